/*
 * Renders one comment row of a FlexibleAdapter list and applies like toggles in place. The item
 * wraps a comment bean together with the CommentCount handed to its constructor. bindViewHolder
 * does a full bind (avatar, name, time, HTML content with tappable links, and a delete button only
 * for the comment's author) unless the first payload is a Boolean, in which case it only changes
 * the bean's like count and like flag. Both paths then redraw the like counter from the bean. The
 * view holder passes itself as the click listener for the delete and like views, so those taps go
 * through FlexibleViewHolder's click handling.
 */
package com.tormeren.community.ui.comment;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.device.UserSession;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;
import com.tormeren.base.widget.superlink.SuperLinkTextView;
import com.tormeren.community.ColorRes;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;
import com.tormeren.community.util.CommentTextUtils;
import com.tormeren.data.bean.CommunityCommentMessageListBean;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

/**
 * One comment of an article. It keeps the CommentCount of the load it came from, so removing it
 * can lower the total shown for the whole list.
 */
public class CommentItem extends AbstractModelItem<CommunityCommentMessageListBean.ListBean, CommentItem.CommentViewHolder> {

    /**
     * The instance the creator passed in, returned as-is by getCommentCount; items built with the
     * same object share it, so a change made through one item is seen by all of them.
     */
    private final CommentCount commentCount;

    CommentItem(CommunityCommentMessageListBean.ListBean data, CommentCount commentCount) {
        super(data);
        this.commentCount = commentCount;
    }

    CommentCount getCommentCount() {
        return commentCount;
    }

    @Override
    public int getLayoutRes() {
        return CommunityLayoutRes.community_item_comment_detail;
    }

    @Override
    public CommentViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new CommentViewHolder(view, adapter);
    }

    /**
     * A Boolean payload only updates the like state: true adds one like, false removes one.
     */
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, CommentViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is checked. An empty payload list, or a first payload that is not
        // a Boolean, takes the full-bind branch.
        if (payloads.size() > 0 && payloads.get(0) instanceof Boolean) {
            if ((boolean) payloads.get(0)) {
                // The bean itself is changed, so a later full bind shows the new values. Example:
                // zan 4 with payload true becomes 5 and is_zan "1"; payload false then brings it
                // back to 4 and "0".
                getData().setZan(getData().getZan() + 1);
                getData().setIs_zan("1");
            } else {
                getData().setZan(getData().getZan() - 1);
                getData().setIs_zan("0");
            }
        } else {
            // Glide shows the default avatar when the user's avatar fails to load, and circleCrop
            // makes it round.
            Glide.with(holder.avatarView).load(getData().getUser().getAvatar()).circleCrop()
                    .error(DrawableResources.main_ic_default_avatar)
                    .into(holder.avatarView);
            holder.nicknameView.setText(getData().getUser().getUsername());
            holder.timeView.setText(getData().getTm_text());
            // formatContent turns line breaks into <br> before decoding the HTML, and a null
            // content gives empty text. The link listener opens each tapped link in the app's web
            // page.
            holder.contentView.setText(CommentTextUtils.formatContent(getData().getContent()));
            holder.contentView.setSuperLinkClickListener((view, content) -> CommentTextUtils.openLink(view.getContext(), content));
            // Both branches set the visibility, so a recycled holder never keeps the delete button
            // of an earlier row. The ids are compared ignoring case.
            if (UserSession.getInstance().getUserId().equalsIgnoreCase(getData().getFrom_userid())) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
        }
        // Only "1", in any case, counts as liked; any other value, null included, shows the normal
        // icon and the grey color.
        boolean liked = "1".equalsIgnoreCase(getData().getIs_zan());
        holder.likeCountView.setText(String.valueOf(getData().getZan()));
        Drawable drawable = holder.likeCountView.getResources().getDrawable(liked ?
                DrawableResources.community_image_zan_select : DrawableResources.community_image_zan_normal);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set here to a 12
        // dp square. Without this the icon would not get a size.
        drawable.setBounds(0, 0, SizeUtils.dp2px(12), SizeUtils.dp2px(12));
        holder.likeCountView.setCompoundDrawables(drawable, null, null, null);
        holder.likeCountView.setTextColor(ContextCompat.getColor(holder.likeCountView.getContext(),
                liked ? ColorRes.colorTextPrimary : ColorRes.color_c0c0c0));
    }

    /**
     * Inner class, so each holder is tied to an item instance. It caches the row's views once,
     * when it is created.
     */
    public class CommentViewHolder extends FlexibleViewHolder {
        private ImageView avatarView;
        private TextView nicknameView;
        private TextView timeView;
        private TextView likeCountView;
        private TextView deleteView;
        private SuperLinkTextView contentView;

        CommentViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            avatarView = view.findViewById(CommunityIdRes.iv_avatar);
            nicknameView = view.findViewById(CommunityIdRes.tv_nickname);
            timeView = view.findViewById(CommunityIdRes.tv_time);
            likeCountView = view.findViewById(CommunityIdRes.tv_like_num);
            deleteView = view.findViewById(CommunityIdRes.btn_delete);
            contentView = view.findViewById(CommunityIdRes.tv_content);
            // The holder is the listener for both buttons, so the delete and like taps reach the
            // adapter's click handling with this holder's position.
            deleteView.setOnClickListener(this);
            likeCountView.setOnClickListener(this);
        }
    }
}
