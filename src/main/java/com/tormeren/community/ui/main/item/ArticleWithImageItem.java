/*
 * Renders an article that has a video or at least one image as a list row; the presenter picks
 * this row for both cases. It binds the title, update time, author avatar and name, and a video
 * mark. It loads a cover from the video cover first, then the first attached image, and otherwise
 * shows a placeholder. Like and comment counts are abbreviated with a "k" suffix from 1000 up.
 * ImageViewHolder performs the view lookups once per inflated layout.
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

public class ArticleWithImageItem extends AbstractModelItem<ArticleList.ArticleBean, ArticleWithImageItem.ImageViewHolder> {

    public ArticleWithImageItem(ArticleList.ArticleBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.community_item_article_with_image;
    }

    @Override
    public ImageViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ImageViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ImageViewHolder holder, int position, List<Object> payloads) {
        holder.title.setText(getData().getTitle());
        holder.time.setText(getData().getUpdatetime_text());

        // The default avatar drawable covers both the loading time and a failed or missing avatar
        // URL.
        Glide.with(holder.avatar)
                .load(getData().getAvatar())
                .placeholder(R.drawable.main_ic_default_avatar)
                .error(R.drawable.main_ic_default_avatar)
                .circleCrop()
                .into(holder.avatar);
        holder.author.setText(getData().getAuthor());
        // TextUtils.isEmpty treats null as empty, so the mark is hidden when there is no video
        // file at all.
        if (!TextUtils.isEmpty(getData().getVideo_file())) {
            holder.videoMark.setVisibility(View.VISIBLE);
        } else {
            holder.videoMark.setVisibility(View.GONE);
        }

        // In this branch only the top corners are rounded and no CenterCrop is applied. The image
        // branch below crops first and then rounds the same corners.
        if (!TextUtils.isEmpty(getData().getVideo_img())) {
            Glide.with(holder.cover)
                    .load(getData().getVideo_img())
                    .placeholder(R.drawable.community_recommend_bg_banner_place_holder)
                    .error(R.drawable.community_recommend_bg_banner_place_holder)
                    .apply(RequestOptions.bitmapTransform(new RoundedCornersTransformation(
                            SizeUtils.dp2px(13f),
                            0,
                            RoundedCornersTransformation.CornerType.TOP)))
                    .into(holder.cover);
        } else if (getData().getImage() != null && !getData().getImage().isEmpty()) {
            Glide.with(holder.cover)
                    .load(getData().getImage().get(0).getUrl())
                    .placeholder(R.drawable.community_recommend_bg_banner_place_holder)
                    .error(R.drawable.community_recommend_bg_banner_place_holder)
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation(
                            new CenterCrop(),
                            new RoundedCornersTransformation(
                                    SizeUtils.dp2px(13f),
                                    0,
                                    RoundedCornersTransformation.CornerType.TOP))))
                    .into(holder.cover);
        } else {
            // Clearing cancels any Glide request still attached to a recycled holder. Otherwise a
            // late image from a previously bound article could overwrite the placeholder.
            Glide.with(holder.cover).clear(holder.cover);
            holder.cover.setImageResource(R.drawable.community_recommend_bg_banner_place_holder);
        }

        int likesNum = getData().getLikes();
        String likesNumFormat;
        // Example: 1000 becomes "1.0k" and 2345 becomes "2.3k", while 987 stays "987"; the decimal
        // separator follows the default locale.
        if (likesNum >= 1000) {
            likesNumFormat = String.format(Locale.getDefault(), "%.1fk", likesNum / 1000f);
        } else {
            likesNumFormat = String.valueOf(likesNum);
        }
        holder.likeNum.setText(likesNumFormat);

        int commentsNum = getData().getComments();
        String commentsNumFormat;
        // Follows the same thousands rule as the like count.
        if (commentsNum >= 1000) {
            commentsNumFormat = String.format(Locale.getDefault(), "%.1fk", commentsNum / 1000f);
        } else {
            commentsNumFormat = String.valueOf(commentsNum);
        }
        holder.commentNum.setText(commentsNumFormat);
    }

    /**
     * Holds the row's views; the enclosing item reads its private fields directly while binding.
     */
    public class ImageViewHolder extends FlexibleViewHolder {
        private ImageView cover;
        private TextView title;
        private TextView time;
        private ImageView avatar;
        private TextView author;
        private TextView likeNum;
        private TextView commentNum;
        private ImageView videoMark;

        ImageViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            cover = view.findViewById(R.id.iv_pic);
            title = view.findViewById(R.id.tv_title);
            time = view.findViewById(R.id.tv_time);
            avatar = view.findViewById(R.id.iv_avatar);
            author = view.findViewById(R.id.tv_user_name);
            likeNum = view.findViewById(R.id.tv_like_num);
            commentNum = view.findViewById(R.id.tv_comment_num);
            videoMark = view.findViewById(R.id.iv_video_mark);
        }
    }
}
