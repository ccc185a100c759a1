/*
 * Binds each message to a row showing the avatar, a line saying who replied or commented, the
 * time, and the content. Unread rows, where isRead is 0, use the primary text colour, and every
 * other isRead value greys the author, time and content text.
 */
package com.tormeren.community.ui.message;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.community.ColorRes;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.data.bean.CommunityMyMessageBean;

import java.util.List;

public class CommunityMyMessageAdapter extends BaseQuickAdapter<CommunityMyMessageBean.Message, BaseViewHolder> {

    /**
     * Used both to load the avatar and to resolve the text colours.
     */
    private Context context;

    public CommunityMyMessageAdapter(Context context, int layoutResId, List<CommunityMyMessageBean.Message> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityMyMessageBean.Message item) {
        ImageLoader.getInstance().loadImage(context, (ImageView)helper.getView(CommunityIdRes.civ_avatar), item.getAvatar());
        // Type "1" reads "replied to my comment". Any other type, including null or empty, reads
        // "commented on my topic".
        if (!TextUtils.isEmpty(item.getType()) && item.getType().equals("1")) {
            helper.setText(CommunityIdRes.tv_author, String.format("%s回复了我的评论", item.getAuthor()));
        } else {
            helper.setText(CommunityIdRes.tv_author, String.format("%s评论了我的主题", item.getAuthor()));
        }
        helper.setText(CommunityIdRes.tv_time, item.getTimeText());
        helper.setText(CommunityIdRes.tv_content, item.getMessage());
        // Example: isRead 0 gives colorTextPrimary, and isRead 1 gives color_b6b6b6. The same rule
        // is repeated for the content and author views below.
        helper.setTextColor(CommunityIdRes.tv_time, ContextCompat.getColor(context, item.getIsRead() == 0 ? ColorRes.colorTextPrimary :
                ColorRes.color_b6b6b6));
        helper.setTextColor(CommunityIdRes.tv_content, ContextCompat.getColor(context, item.getIsRead() == 0 ? ColorRes.colorTextPrimary :
                ColorRes.color_b6b6b6));
        helper.setTextColor(CommunityIdRes.tv_author, ContextCompat.getColor(context, item.getIsRead() == 0 ? ColorRes.colorTextPrimary :
                ColorRes.color_b6b6b6));


    }
}
