/*
 * Renders an article that carries a shared device configuration as a list row. It shows the title,
 * game and model names, a compact download count, the author's name and circular avatar, a
 * device-type icon, and a cover image. The cover is the video cover first, then the first attached
 * image, and otherwise the placeholder. ConfigViewHolder performs the view lookups once per
 * inflated layout, and bindViewHolder refills them for each article.
 */
package com.tormeren.community.ui.main.item;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.davidea.viewholders.FlexibleViewHolder;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;
import com.tormeren.community.R;
import com.tormeren.data.bean.ArticleList;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;
import java.util.Locale;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ArticleWithConfigItem extends AbstractModelItem<ArticleList.ArticleBean, ArticleWithConfigItem.ConfigViewHolder> {

    public ArticleWithConfigItem(ArticleList.ArticleBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.community_item_article_with_config;
    }

    @Override
    public ConfigViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ConfigViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ConfigViewHolder holder, int position, List<Object> payloads) {
        // 标题
        holder.title.setText(getData().getTitle());
        // 游戏名称
        holder.gameName.setText(getData().getCfg_info().getGame_name());
        // 设备名称
        holder.platformName.setText(getData().getCfg_info().getModel_name());
        // 下载量
        int downnum = getData().getCfg_info().getDownnum();
        String downnumFormat;
        // Counts from 1000 up are shown in thousands with one decimal place, using the default
        // locale's decimal separator. For example, 1234 becomes 1.234, shown as "1.2k", and 15600
        // becomes "15.6k"; 999 stays "999".
        if (downnum >= 1000) {
            downnumFormat = String.format(Locale.getDefault(), "%.1fk", downnum / 1000f);
        } else {
            downnumFormat = String.valueOf(downnum);
        }
        holder.downloadStatus.setText(downnumFormat);
        // 用户名
        holder.userName.setText(getData().getUsername());
        // 头像
        Glide.with(holder.avatar)
                .load(getData().getAvatar())
                .circleCrop()
                .into(holder.avatar);

        // 设备
        int deviceType = ArticleList.ArticleBean.CfgInfoBean.convertNetDeviceTypeToLocal(getData().getCfg_info().getVersion());
        int mIconResId;
        switch (deviceType) {
            case 1:
                mIconResId = R.drawable.community_device_gamepad_keyboard;
                break;
            case 2:
                mIconResId = R.drawable.community_device_gamepad_half;
                break;
            default:
                mIconResId = R.drawable.community_device_gamepad_whole;
                break;
        }
        holder.deviceIcon.setImageResource(mIconResId);

        // In all three cover branches the image is center-cropped and all four corners are rounded
        // by 13dp, so the fallback has the same shape as a loaded image. Loading the placeholder
        // through Glide rather than setting it directly also replaces any earlier request on a
        // recycled view.
        if (!TextUtils.isEmpty(getData().getVideo_img())) {
            Glide.with(holder.picView)
                    .load(getData().getVideo_img())
                    .error(R.drawable.community_recommend_bg_banner_place_holder)
                    .placeholder(R.drawable.community_recommend_bg_banner_place_holder)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation(
                            new CenterCrop(),
                            new RoundedCornersTransformation(
                                    SizeUtils.dp2px(13f),
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL))))
                    .into(holder.picView);
        } else if (getData().getImage() != null && !getData().getImage().isEmpty()) {
            Glide.with(holder.picView)
                    .load(getData().getImage().get(0).getUrl())
                    .error(R.drawable.community_recommend_bg_banner_place_holder)
                    .placeholder(R.drawable.community_recommend_bg_banner_place_holder)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation(
                            new CenterCrop(),
                            new RoundedCornersTransformation(
                                    SizeUtils.dp2px(13f),
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL))))
                    .into(holder.picView);
        } else {
            Glide.with(holder.picView)
                    .load(R.drawable.community_recommend_bg_banner_place_holder)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation(
                            new CenterCrop(),
                            new RoundedCornersTransformation(
                                    SizeUtils.dp2px(13f),
                                    0,
                                    RoundedCornersTransformation.CornerType.ALL))))
                    .into(holder.picView);
        }
    }

    /**
     * Holds the row's views. Its private fields are read directly by the enclosing item's
     * bindViewHolder.
     */
    public class ConfigViewHolder extends FlexibleViewHolder {
        private TextView title;
        private TextView gameName;
        private TextView platformName;
        private ImageView avatar;
        private ImageView deviceIcon;
        private ImageView picView;
        private TextView userName;
        private TextView downloadStatus;

        /**
         * Looked up once when the row layout is created, then reused on every bind.
         */
        ConfigViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            title = view.findViewById(R.id.tv_title);
            gameName = view.findViewById(R.id.tv_game_name);
            platformName = view.findViewById(R.id.tv_platform_name);
            avatar = view.findViewById(R.id.iv_avatar);
            deviceIcon = view.findViewById(R.id.iv_device);
            picView = view.findViewById(R.id.iv_pic);
            userName = view.findViewById(R.id.tv_user_name);
            downloadStatus = view.findViewById(R.id.tv_download_status);
        }
    }
}
