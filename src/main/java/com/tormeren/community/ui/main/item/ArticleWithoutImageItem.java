/*
 * Renders a text-only article as a list row. It shows the title, description, update time, a
 * circular author avatar and name, and like and comment counts abbreviated with a "k" suffix from
 * 1000 up. TextViewHolder performs the view lookups once per inflated layout, and bindViewHolder
 * fills them for each article.
 */
package com.tormeren.community.ui.main.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import eu.davidea.viewholders.FlexibleViewHolder;

import com.bumptech.glide.Glide;
import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;
import com.tormeren.community.R;
import com.tormeren.data.bean.ArticleList;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;
import java.util.Locale;

public class ArticleWithoutImageItem extends AbstractModelItem<ArticleList.ArticleBean, ArticleWithoutImageItem.TextViewHolder> {

    public ArticleWithoutImageItem(ArticleList.ArticleBean data) {
        super(data);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.community_item_article_without_image;
    }

    @Override
    public TextViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new TextViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, TextViewHolder holder, int position, List<Object> payloads) {
        holder.title.setText(getData().getTitle());
        holder.description.setText(getData().getDescription());
        holder.time.setText(getData().getUpdatetime_text());

        // Unlike the image row, this avatar load sets no placeholder or error drawable.
        Glide.with(holder.avatar)
                .load(getData().getAvatar())
                .circleCrop()
                .into(holder.avatar);
        holder.author.setText(getData().getAuthor());

        int likesNum = getData().getLikes();
        String likesNumFormat;
        // Example: 2500 becomes 2.5, shown as "2.5k"; values below 1000 are printed whole.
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
     * Holds the row's views, which are found once per layout and read directly by the enclosing
     * item when binding.
     */
    public class TextViewHolder extends FlexibleViewHolder {

        private TextView title;
        private TextView time;
        private ImageView avatar;
        private TextView author;
        private TextView likeNum;
        private TextView commentNum;
        private TextView description;

        TextViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            title = view.findViewById(R.id.tv_title);
            time = view.findViewById(R.id.tv_time);
            avatar = view.findViewById(R.id.iv_avatar);
            author = view.findViewById(R.id.tv_user_name);
            likeNum = view.findViewById(R.id.tv_like_num);
            commentNum = view.findViewById(R.id.tv_comment_num);
            description = view.findViewById(R.id.tv_description);
        }
    }
}
