package com.tormeren.base.widget;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.tormeren.main.R;

/**
 * Load-more row of the BaseQuickAdapter lists: a spinner while loading, a retry line on failure
 * and a no-more-data line at the end.
 */
public class LoadMoreFooterView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.base_layout_load_more_footer;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
