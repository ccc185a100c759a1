/*
 * Binds each liked-article row by first converting the list bean into an ArticleBean, then filling
 * the avatar, author, update time and title from it.
 */
package com.tormeren.community.adapter;

import android.content.Context;
import android.widget.ImageView;

import app.image.ImageLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.CommunityArticleBean;

import java.util.List;

/**
 * The articles the user has liked: author, avatar, title and update time of each.
 */
public class CommunityMyZanMessageAdapter extends BaseQuickAdapter<CommunityArticleBean.ListBean, BaseViewHolder> {

    private Context context;

    public CommunityMyZanMessageAdapter(Context context, int layoutResId, List<CommunityArticleBean.ListBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityArticleBean.ListBean item) {
        // item.convert() is called again on every bind of the row.
        ArticleList.ArticleBean article = item.convert();
        // The avatar is loaded through the shared ImageLoader with the context given to the
        // constructor. All four view ids must exist in the layoutResId passed in.
        ImageLoader.getInstance().loadImage(context, (ImageView) helper.getView(CommunityIdRes.civ_avatar), article.getAvatar());
        helper.setText(CommunityIdRes.tv_author, article.getAuthor());
        helper.setText(CommunityIdRes.tv_time, article.getUpdatetime_text());
        helper.setText(CommunityIdRes.tv_title, article.getTitle());
    }
}
