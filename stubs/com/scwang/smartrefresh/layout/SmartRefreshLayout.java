// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which no registry here
// serves: the pull-to-refresh / pull-up-to-load-more layout, handed on to the served 2.x kernel
// (io.github.scwang90:refresh-layout-kernel, package com.scwang.smart.refresh.layout), which is the
// same library under its new package with the same methods (autoRefresh, finishRefresh,
// finishLoadMore, setEnableLoadMore, setOnRefreshListener, setOnLoadMoreListener...).
// What 1.x did and the bare 2.x kernel does not: it came with a default header and footer. This
// class adds the served classic header, and the classic footer, when the layout has none and no
// app-wide creator is set, and keeps load-more off until the app turns it on, as 1.x did.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout
        implements RefreshLayout {

    /** True once this class added the default footer (rather than the layout XML or a creator). */
    private boolean defaultFooter;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        if (!isInEditMode()) {
            if (mRefreshHeader == null && sHeaderCreator == null) {
                setRefreshHeader(new ClassicsHeader(getContext()));
            }
            if (mRefreshFooter == null && sFooterCreator == null) {
                defaultFooter = true;
                boolean enableLoadMore = mEnableLoadMore;
                setRefreshFooter(new ClassicsFooter(getContext()));
                mEnableLoadMore = enableLoadMore;
            }
        }
        // The 2.x kernel turns load-more on whenever a footer is present and load-more was not set
        // by hand; with the default footer, load-more stays as the app (or the XML) left it.
        boolean enableLoadMore = mEnableLoadMore;
        super.onAttachedToWindow();
        if (defaultFooter) {
            mEnableLoadMore = enableLoadMore;
        }
    }
}
