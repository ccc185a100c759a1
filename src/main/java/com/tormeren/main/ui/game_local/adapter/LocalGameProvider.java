/*
 * Renders the ordinary game row (view type 1). The icon comes from the installed app and the title
 * from the entry's name. The open button and the article link are registered as child click
 * targets, which the fragment's listener handles by view id.
 */
package com.tormeren.main.ui.game_local.adapter;

import android.text.TextUtils;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

public class LocalGameProvider extends BaseItemProvider<LocalGameBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 1;
    }

    @Override
    public int layout() {
        return LayoutRes.main_layout_item_local_game;
    }

    @Override
    public void convert(BaseViewHolder helper, LocalGameBean data, int position) {
        helper.setImageDrawable(ViewIds.iv_icon, AppUtils.getAppIcon(data.packageName));
        helper.setText(ViewIds.tv_title, data.name);
        helper.setText(ViewIds.tv_article, data.getArticleTitle());
        // The article id travels as the view's tag so a click handler can read it. An empty or
        // missing id hides the link.
        helper.setTag(ViewIds.tv_article, data.getArticleId());
        helper.setVisible(ViewIds.tv_article, !TextUtils.isEmpty(data.getArticleId()));
        helper.addOnClickListener(ViewIds.tv_article);
        helper.addOnClickListener(ViewIds.tv_open);
    }

}
