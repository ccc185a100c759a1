/*
 * Renders one comment in the detail list: avatar, nickname line, time, linked content, a delete
 * button shown only to the comment's author, and a like counter whose icon and color show the
 * liked state. The item's CommentBean is the single source for all of this. A like change is
 * applied by changing that bean during a partial rebind with a Boolean payload. Clicks on delete
 * and the like counter are routed to the FlexibleViewHolder's own click handling.
 */
package com.tormeren.community.ui.comment.detail;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.device.UserSession;
import app.log.ToastUtils;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.tormeren.base.util.Utils;
import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;
import com.tormeren.base.widget.superlink.SuperLinkTextView;
import com.tormeren.community.ColorRes;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.util.CommentTextUtils;
import com.tormeren.data.bean.CommentBean;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

import eu.davidea.viewholders.FlexibleViewHolder;

public class CommentItem extends AbstractModelItem<CommentBean, CommentItem.CommentViewHolder> {
    public CommentItem(CommentBean data) {
        super(data);
    }

    // layout of the item
    @Override
    public int getLayoutRes() {
        return CommunityLayoutRes.community_item_comment_detail;
    }

    // creates the view holder
    @Override
    public CommentViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new CommentViewHolder(view, adapter);
    }

    // binds the comment; a Boolean payload only updates the like state
    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final CommentViewHolder holder,
                  int pos, List<Object> payloads) {
        // Only the first payload is checked. True adds one like and sets is_zan to 1, and false
        // subtracts one and sets it to 0. Example: zan 4 with payload true becomes 5 with the
        // selected icon. Because the bean itself changes, each such payload counts again, and a
        // later full rebind keeps the new value.
        if (payloads.size() > 0 && payloads.get(0) instanceof Boolean) {
            if ((boolean) payloads.get(0)) {
                getData().setZan(getData().getZan() + 1);
                getData().setIs_zan("1");
            } else {
                getData().setZan(getData().getZan() - 1);
                getData().setIs_zan("0");
            }
        } else {
            // This full bind runs when there is no payload or the first payload is not a Boolean.
            // A failed avatar load shows the default avatar.
            Glide.with(holder.avatarView).load(getData().getUser().getAvatar()).circleCrop()
                    .error(DrawableResources.main_ic_default_avatar)
                    .into(holder.avatarView);
            holder.timeView.setText(getData().getTm_text());
            holder.contentView.setText(CommentTextUtils.formatContent(getData().getContent()));
            holder.contentView.setSuperLinkClickListener((view, content) -> CommentTextUtils.openLink(view.getContext(), content));

            // Delete is visible only when the signed-in user id matches from_userid, ignoring
            // case. Both branches set visibility because holders are recycled across rows.
            if (UserSession.getInstance().getUserId().equalsIgnoreCase(getData().getFrom_userid())) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.GONE);
            }
            // Two separate span objects are needed, because setting the same span again on a text
            // moves it rather than adding a second one. Both use the primary text color.
            ForegroundColorSpan fSpan = new ForegroundColorSpan(ContextCompat.getColor(holder.nicknameView.getContext(), ColorRes.colorTextPrimary));
            ForegroundColorSpan sSpan = new ForegroundColorSpan(ContextCompat.getColor(holder.nicknameView.getContext(), ColorRes.colorTextPrimary));
            if (!TextUtils.isEmpty(getData().getUser().getTo_username())) {
                // Example: username A and to_username B give "A 回复 B" of length 6. The first span
                // covers 0 to 1, and the second starts at 6 minus 1, so it colors exactly the
                // trailing name.
                String name = String.format("%s 回复 %s", getData().getUser().getUsername(), getData().getUser().getTo_username());
                SpannableStringBuilder ssb = new SpannableStringBuilder(name);
                String fromUserName = getData().getUser().getUsername();
                ssb.setSpan(fSpan, 0, fromUserName.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                int start = ssb.length() - getData().getUser().getTo_username().length();
                int end = ssb.length();
                ssb.setSpan(sSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.nicknameView.setText(ssb);
            } else {
                // With no reply target, only the sender's name is shown, colored across its full
                // length.
                String name = String.format("%s", getData().getUser().getUsername());
                SpannableStringBuilder ssb = new SpannableStringBuilder(name);
                ssb.setSpan(fSpan, 0, 0 + getData().getUser().getUsername().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                holder.nicknameView.setText(ssb);
            }

            // A long press copies the content text. The toast shows and the event is consumed only
            // when copying succeeded, so a failed copy leaves the long press unconsumed.
            holder.itemView.setOnLongClickListener(v -> {
                boolean phoneNum = Utils.copyToClipboard(v.getContext(), holder.contentView.getText().toString());
                if (phoneNum) {
                    ToastUtils.show(v.getResources().getString(StringResourceIds.copy_success));
                }
                return phoneNum;
            });
            // The same copy handler is attached to the content view itself.
            holder.contentView.setOnLongClickListener(v -> {
                boolean phoneNum = Utils.copyToClipboard(v.getContext(), holder.contentView.getText().toString());
                if (phoneNum) {
                    ToastUtils.show(v.getResources().getString(StringResourceIds.copy_success));
                }
                return phoneNum;
            });

        }
        // This runs on both paths, so a like payload refreshes the count, icon and color from the
        // bean just updated above.
        holder.likeCountView.setText(String.valueOf(getData().getZan()));
        // The liked state is the string "1", compared ignoring case. Any other value, including
        // null, shows the normal icon and the c0c0c0 color.
        Drawable d = holder.likeCountView.getResources().getDrawable("1".equalsIgnoreCase(getData().getIs_zan()) ?
                DrawableResources.community_image_zan_select : DrawableResources.community_image_zan_normal);
        // setCompoundDrawables uses the drawable's bounds as given, so they must be set here. The
        // icon is fixed at 12dp square whatever its intrinsic size.
        d.setBounds(0, 0, SizeUtils.dp2px(12), SizeUtils.dp2px(12));
        holder.likeCountView.setCompoundDrawables(d, null, null, null);
        holder.likeCountView.setTextColor(ContextCompat.getColor(holder.contentView.getContext(),
                "1".equalsIgnoreCase(getData().getIs_zan()) ? ColorRes.colorTextPrimary : ColorRes.color_c0c0c0));
    }

    /**
     * Caches the row's views so that each bind skips repeated lookups.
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
            // Delete and the like counter use this holder as their click listener, so their clicks
            // are handled by FlexibleViewHolder's onClick rather than by this item.
            deleteView.setOnClickListener(this);
            likeCountView.setOnClickListener(this);
        }
    }
}
