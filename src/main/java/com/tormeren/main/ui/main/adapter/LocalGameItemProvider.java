/*
 * Fills an installed-game tile in the same square layout as the add-game tile. The icon is fetched
 * from the system by the bean's packageName, and the label is the bean's name.
 */
package com.tormeren.main.ui.main.adapter;

import com.blankj.utilcode.util.AppUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

public class LocalGameItemProvider extends BaseItemProvider<LocalGameBean, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder helper, LocalGameBean data, int position) {
        helper.setImageDrawable(ViewIds.iv_icon, AppUtils.getAppIcon(data.packageName));
        helper.setText(ViewIds.tv_name, data.name);
    }

    @Override
    public int layout() {
        return LayoutRes.main_layout_item_local_game_square;
    }

    @Override
    public int viewType() {
        // This value must match what LocalGameSquareAdapter.getViewType returns for beans whose
        // type is 1.
        return 1;
    }
}
