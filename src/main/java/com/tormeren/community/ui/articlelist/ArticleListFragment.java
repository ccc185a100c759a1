/*
 * Shows a paged list of recommended articles in a pull-to-refresh RecyclerView and opens the
 * matching screen when one is tapped. ArticleListPresenterImpl loads pages and answers through
 * showArticles or showError, with clear set to true for page 1. Page 1 replaces the data set and
 * decides whether endless scrolling stays on, while later pages are appended through
 * onLoadMoreComplete. Pages are requested from onStart until a first page arrives, from
 * pull-to-refresh and from onLoadMore. refreshLayout and adapter exist only after onViewCreated,
 * and firstLoad decides both the onStart load and whether a refresh clears the repository cache.
 */
package com.tormeren.community.ui.articlelist;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.BaseToolbarFragment;
import app.log.ToastUtils;

import com.tormeren.base.widget.recyclerview.adapter.NoMoreItem;
import com.tormeren.base.widget.recyclerview.adapter.ProgressItem;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;
import com.tormeren.community.ui.config.ConfigViewActivity;
import com.tormeren.community.ui.main.item.ArticleWithConfigItem;
import com.tormeren.community.ui.main.item.ArticleWithImageItem;
import com.tormeren.community.ui.main.item.ArticleWithoutImageItem;
import com.tormeren.data.bean.ArticleList;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.core.StatisticsReporter;
import com.alibaba.android.arouter.launcher.ARouter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * 文章列表界面
 */
public class ArticleListFragment extends BaseToolbarFragment
        implements ArticleListView,
        FlexibleAdapter.OnItemClickListener,
        FlexibleAdapter.EndlessScrollListener {

    /**
     * Returns a fresh instance typed as the base class, with no arguments Bundle.
     */
    public static BaseToolbarFragment newInstance() {
        return new ArticleListFragment();
    }

    /**
     * Parent FrameLayout of refreshLayout, to which emptyView and errorView are added, so the two
     * toggle methods switch states by walking its children; null until onViewCreated.
     */
    private FrameLayout container;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Created in onCreate with this fragment as its view, so results come back through
     * showArticles and showError.
     */
    private ArticleListPresenterImpl presenter;
    private FlexibleAdapter adapter;
    /**
     * Loading footer handed to the adapter when a full first page turns endless scrolling on;
     * created once per fragment, so it outlives recreated views.
     */
    private ProgressItem itemAdapter;

    /**
     * Time in ms of the last accepted tap; it starts at 0, so the first tap always passes the 500
     * ms guard.
     */
    private long lastClickTime;
    /**
     * Cleared by showArticles; while true, onStart requests page 1 and a pull-to-refresh does not
     * clear the repository cache.
     */
    private boolean firstLoad = true;
    // 首次加载成功前为 true

    /**
     * 显示内容View，隐藏占位View
     */
    private void showContentViews() {
        // Does nothing until onViewCreated has set container.
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Every child except the two placeholders is shown, and both placeholders are hidden.
            if (child != emptyView && child != errorView) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏内容View，显示占位View
     */
    private void showEmptyViews() {
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Only errorView is made visible; every other child, emptyView and the refresh layout
            // included, is hidden.
            if (child == errorView) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_fragment_recycler_view;
    }

    @Override
    protected void refreshData() {
        // Starting the refresh animation triggers the OnRefreshListener set in onViewCreated,
        // which loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void noMoreLoad(int newItemsSize) {
        // Removing existing footers first leaves just one NoMoreItem even when this runs again
        // after a later refresh.
        adapter.removeAllScrollableFooters();
        adapter.addScrollableFooter(new NoMoreItem(getString(StringResourceIds.no_more_data)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        itemAdapter = new ProgressItem();
        // 使用 MVP 模式
        presenter = new ArticleListPresenterImpl(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (firstLoad) {
            // Requests page 1 with 10 items without clearing the cache; because firstLoad stays
            // true until a page arrives, a failed first load is retried on the next start.
            presenter.loadArticles(1, 10, false);
        }
    }

    @Override
    public void onStop() {
        // Ends any running refresh as failed, so the header is not left spinning while the
        // fragment is stopped.
        refreshLayout.finishRefresh(false);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The placeholders are used only after initPlaceholders has run with the list.
        refreshLayout = (SmartRefreshLayout) findView(CommunityIdRes.srl_community);
        recyclerView = (RecyclerView) findView(CommunityIdRes.rv_community);
        initPlaceholders(recyclerView);
        // The cast relies on the refresh layout's parent being a FrameLayout; both placeholders
        // start hidden and become its siblings.
        container = (FrameLayout) refreshLayout.getParent();
        emptyView.setVisibility(View.GONE);
        container.addView(emptyView);
        errorView.setVisibility(View.GONE);
        container.addView(errorView);
        recyclerView.setLayoutManager(new LinearLayoutManager(asContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), DrawableResources.shape_divider_list_item));
        recyclerView.addItemDecoration(divider);
        // Starts with no items and registers this fragment for clicks; the third argument turns on
        // stable ids.
        adapter = new FlexibleAdapter<>(null, this, true);
        // The endless page size matches the 10 items requested per page.
        adapter.setEndlessPageSize(10);
        recyclerView.setAdapter(adapter);
        // A tap on either placeholder makes the same refreshLayout.autoRefresh() call as refreshData.
        emptyView.setOnClickListener(v -> refreshLayout.autoRefresh());
        errorView.setOnClickListener(v -> refreshLayout.autoRefresh());
        // The lambda parameter shadows the field. Passing !firstLoad makes a pull-to-refresh after
        // the first page clear the repository cache, while a refresh before that keeps it.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> presenter.loadArticles(1, 10, !firstLoad));
    }


    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        // currentPage comes from the adapter's endless scrolling; the result arrives with clear
        // set to true only when it equals 1.
        presenter.loadArticles(currentPage, 10, false);
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // Ignored taps do not move lastClickTime. With an accepted tap at 1000 ms, a tap at 1400
        // (400 ms later) is dropped and one at 1600 (600 ms later) passes.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            // 防快速点击
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        // The item class chosen by the presenter decides the target. Config items open
        // ConfigViewActivity, and both other article items go to the article route with title, id
        // and type. Any other item, such as a footer, only updates lastClickTime.
        IFlexible article = adapter.getItem(position);
        if (article instanceof ArticleWithConfigItem) {
            ArticleList.ArticleBean item = ((ArticleWithConfigItem) article).getData();
            // Each branch reports the read with the source "recommend" before navigating.
            StatisticsReporter.reportArticleRead(getContext(), String.valueOf(item.getId()), "recommend");
            // 有配置信息直接进入配置详情
            ConfigViewActivity.start(asContext(), item);
        } else if (article instanceof ArticleWithImageItem) {
            ArticleList.ArticleBean item = ((ArticleWithImageItem) article).getData();
            // 统计阅读点击
            StatisticsReporter.reportArticleRead(getContext(), String.valueOf(item.getId()), "recommend");

            // 不管是图文还是视频
            ARouter.getInstance().build("/community/article")
                    .withString("community_message_title", item.getTitle())
                    .withString("community_message_id", String.valueOf(item.getId()))
                    .withInt("community_message_type", item.getType())
                    .navigation();
        } else if (article instanceof ArticleWithoutImageItem) {
            ArticleList.ArticleBean item = ((ArticleWithoutImageItem) article).getData();
            // 统计阅读点击
            StatisticsReporter.reportArticleRead(getContext(), String.valueOf(item.getId()), "recommend");

            // 不管是图文还是视频
            ARouter.getInstance().build("/community/article")
                    .withString("community_message_title", item.getTitle())
                    .withString("community_message_id", String.valueOf(item.getId()))
                    .withInt("community_message_type", item.getType())
                    .navigation();
        }

        // Every path returns false.
        return false;
    }

    @Override
    public <T extends IFlexible> void showArticles(boolean clear, List<T> items) {
        if (clear) {
            showContentViews();
            // Page 1 replaces the whole data set, so a refresh drops pages loaded earlier.
            adapter.updateDataSet(items);
            refreshLayout.finishRefresh(0);
            // The first page counts as full when size − 3 is a multiple of 10. With 13 or 23
            // items, itemAdapter goes to setEndlessScrollListener; with 12 items, noMoreLoad runs. An empty list gives
            // −3 % 10 = −3 in Java, so it goes to noMoreLoad.
            if ((items.size() - 3) % 10 == 0) {
                adapter.setEndlessScrollListener(this, itemAdapter);
            } else {
                noMoreLoad(items.size());
            }
        } else {
            // Later pages are appended, which ends the adapter's pending load-more.
            adapter.onLoadMoreComplete(items);
        }
        if (firstLoad) {
            // Cleared after any delivered page, even an empty one, which stops the onStart reload.
            firstLoad = false;
        }


    }

    @Override
    public void showError(boolean clear, Throwable e) {
        if (clear) {
            // A failed first page shows the placeholders only when the adapter is empty. Otherwise
            // the visible views are left as they are.
            if (adapter.isEmpty()) {
                showEmptyViews();
            }
            // The refresh is ended whether or not the placeholders were shown.
            refreshLayout.finishRefresh(0);
        } else {
            // A failed later page only shows a toast and passes null to onLoadMoreComplete.
            ToastUtils.show(getString(StringResourceIds.api_error_notice));
            adapter.onLoadMoreComplete((List) null);
        }
    }
}
