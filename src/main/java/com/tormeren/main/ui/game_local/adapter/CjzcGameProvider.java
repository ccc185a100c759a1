/*
 * Renders the view type 3 row, which LocalGameAdapter assigns to one specific package. The icon
 * comes from the installed app and the title from the entry's name. Clicks on open, the article
 * link and more go to the adapter's child click listener, while the settings icon opens
 * "/device/cjzc" with the package name.
 */
package com.tormeren.main.ui.game_local.adapter;

import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

public class CjzcGameProvider extends BaseItemProvider<LocalGameBean, BaseViewHolder> {
    @Override
    public int viewType() {
        return 3;
    }

    @Override
    public int layout() {
        return LayoutRes.main_layout_item_local_game_cjzc;
    }

    @Override
    public void convert(BaseViewHolder helper, LocalGameBean data, int position) {
        helper.setImageDrawable(ViewIds.iv_icon, AppUtils.getAppIcon(data.packageName));
        helper.setText(ViewIds.tv_title, data.name);
        helper.addOnClickListener(ViewIds.tv_open);
        helper.setText(ViewIds.tv_article, data.getArticleTitle());
        // The article id is stored as the view's tag, so a click handler can read it. The link is
        // visible only when that id is non-empty.
        helper.setTag(ViewIds.tv_article, data.getArticleId());
        helper.setVisible(ViewIds.tv_article, !TextUtils.isEmpty(data.getArticleId()));
        helper.addOnClickListener(ViewIds.tv_article);
        helper.setOnClickListener(ViewIds.iv_ciji_key_setting, (v) -> {
            ARouter.getInstance().build("/device/cjzc").withString("package_name", data.packageName).navigation();
        });
        helper.addOnClickListener(ViewIds.tv_more);
    }

}
