// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.loadmore), which no
// registry here serves: the "load more" row at the end of a paged BaseQuickAdapter. It holds the
// paging state and shows one of three children: loading, failed (tap to retry) or no more data.
// The app ships no layout for it, so unless getLayoutId() names a layout that really exists, the
// row is built in code, using the ids that get*ViewId() return.
package com.chad.library.adapter.base.loadmore;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;

    private final int loadingViewId = View.generateViewId();
    private final int loadFailViewId = View.generateViewId();
    private final int loadEndViewId = View.generateViewId();

    public void setLoadMoreStatus(int loadMoreStatus) {
        mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    /** Shows the child matching the current status; the default status shows none. */
    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END);
    }

    private static void show(BaseViewHolder holder, int viewId, boolean visible) {
        View view = holder.getView(viewId);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** A layout for the row; 0 (the default) builds it in code. */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    protected int getLoadingViewId() {
        return loadingViewId;
    }

    protected int getLoadFailViewId() {
        return loadFailViewId;
    }

    protected int getLoadEndViewId() {
        return loadEndViewId;
    }

    /** Creates the row's view: the layout from getLayoutId() if it exists, else one built in code. */
    public View createView(ViewGroup parent) {
        Context context = parent.getContext();
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            try {
                return LayoutInflater.from(context).inflate(layoutId, parent, false);
            } catch (Resources.NotFoundException ignored) {
                // No such layout in this build: fall through to the view built in code.
            }
        }
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 40)));

        LinearLayout loading = new LinearLayout(context);
        loading.setId(getLoadingViewId());
        loading.setOrientation(LinearLayout.HORIZONTAL);
        loading.setGravity(Gravity.CENTER);
        ProgressBar progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        LinearLayout.LayoutParams progressParams = new LinearLayout.LayoutParams(dp(context, 16), dp(context, 16));
        progressParams.rightMargin = dp(context, 8);
        loading.addView(progress, progressParams);
        loading.addView(text(context, "brvah_loading", "正在加载中..."));
        root.addView(loading, matchParent());

        TextView fail = text(context, "brvah_load_failed", "加载失败，请点我重试");
        fail.setId(getLoadFailViewId());
        root.addView(fail, matchParent());

        TextView end = text(context, "brvah_load_end", "没有更多数据");
        end.setId(getLoadEndViewId());
        root.addView(end, matchParent());

        loading.setVisibility(View.GONE);
        fail.setVisibility(View.GONE);
        end.setVisibility(View.GONE);
        return root;
    }

    /** Uses the app's string of that name when it has one. */
    private static TextView text(Context context, String name, String fallback) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(0xff999999);
        int resId = context.getResources().getIdentifier(name, "string", context.getPackageName());
        if (resId != 0) {
            view.setText(resId);
        } else {
            view.setText(fallback);
        }
        return view;
    }

    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private static int dp(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
