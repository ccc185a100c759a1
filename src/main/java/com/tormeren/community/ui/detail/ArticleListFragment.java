/*
 * Shows a pull-to-refresh, endlessly scrolling list of article items loaded through
 * ArticleListPresenter, and opens an article when a row is tapped. onCreate reads the type,
 * strategy id and id that every request reuses. onViewCreated connects the RecyclerView, the
 * adapter and the empty and error views, which become siblings of the refresh layout. initData
 * starts the refresh layout's auto refresh, and its listener loads page 1. The presenter answers
 * through onArticlesLoaded or onLoadFailed, where isRefresh tells a page-1 reload apart from a
 * load-more. The show* methods switch between list, empty and error by walking the children of the
 * shared container.
 */
package com.tormeren.community.ui.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import app.core.StatisticsReporter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.base.widget.recyclerview.adapter.ProgressItem;
import com.tormeren.community.R;
import com.tormeren.community.ui.config.ConfigViewActivity;
import com.tormeren.community.ui.main.item.ArticleWithConfigItem;
import com.tormeren.community.ui.main.item.ArticleWithImageItem;
import com.tormeren.community.ui.main.item.ArticleWithoutImageItem;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.CommunityGameCat;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.List;

/**
 * A paged article list for one nav tab or one category. The "type", "strategy_id" and "id"
 * arguments pick the feed. Pages hold 10 items.
 */
public class ArticleListFragment extends BaseToolbarFragment implements ArticleListView, FlexibleAdapter.OnItemClickListener, FlexibleAdapter.EndlessScrollListener, FlexibleAdapter.OnUpdateListener {
    /**
     * Created empty in onViewCreated. Refresh results replace its contents and load-more results
     * are appended to it.
     */
    private FlexibleAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * Progress footer passed to the adapter each time endless scrolling is armed again. It is
     * created once in onCreate, so every page reuses the same instance.
     */
    private ProgressItem footerAdapter;
    /**
     * Stays 0 when the fragment has no arguments bundle. Bundle.getInt also returns 0 for a
     * missing key.
     */
    private int articleType;
    private int strategyId;
    /**
     * The "id" argument (the category's or nav entry's id), passed as the id of loadArticles.
     */
    private int id;
    /**
     * Created in onCreate, before onViewCreated installs the refresh listener that calls it.
     */
    private ArticleListPresenter presenter;
    /**
     * Parent of the refresh layout. It is null until onViewCreated runs, which is why each show*
     * method returns early on null.
     */
    private ViewGroup container;

    /**
     * The layout must contain srl_community and rv_community, which onViewCreated looks up by id.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.community_layout_fragment_detail_inside;
    }

    /**
     * Goes through the refresh layout rather than calling loadData directly, so the spinner shows
     * and the refresh listener runs the page-1 load. The empty and error views also call it as
     * their retry action.
     */
    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    /**
     * Size 0 shows the empty placeholder. Any other value shows the list.
     */
    @Override
    public void onUpdateEmptyView(int size) {
        if (size == 0) {
            showEmpty();
        } else {
            showList();
        }
    }

    /**
     * Reads the three feed keys written by either newInstance. Without arguments all three stay 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            articleType = arguments.getInt("type");
            strategyId = arguments.getInt("strategy_id");
            id = arguments.getInt("id");
        }
        presenter = new ArticleFeedPresenterImpl(this);
        footerAdapter = new ProgressItem();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = (SmartRefreshLayout) findView(R.id.srl_community);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.rv_community);
        initPlaceholders(recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(asContext()));
        // 1 is the vertical orientation, which matches the vertical LinearLayoutManager set above.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(
                getContext(), 1);
        dividerItemDecoration.setDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(),
                R.drawable.shape_divider_list_item));
        recyclerView.addItemDecoration(dividerItemDecoration);
        // Starts with no items and registers this fragment for the adapter listeners it
        // implements. The true argument turns on stable ids.
        adapter = new FlexibleAdapter(null, this, true);
        // Tells the adapter that a full page is 10 items, the same size every load requests.
        adapter.setEndlessPageSize(10);
        recyclerView.setAdapter(adapter);
        // Tapping either placeholder retries by starting a fresh refresh.
        emptyView.setOnClickListener(v -> initData());
        errorView.setOnClickListener(v -> initData());

        // The cast selects the OnRefreshListener overload. Every pull reloads from page 1.
        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) refreshLayout -> loadData());
        // Attaching both placeholders to this parent makes them siblings of the refresh layout, so
        // the show* loops can toggle them against it.
        container = (ViewGroup) refreshLayout.getParent();
        container.addView(emptyView);
        container.addView(errorView);
    }

    /**
     * Always requests the first page of 10 with the arguments captured in onCreate.
     */
    private void loadData() {
        presenter.loadArticles(articleType, strategyId, id, 1, 10);
    }

    /**
     * Hides the empty and error views and makes every other child of container visible, which
     * includes the refresh layout.
     */
    private void showList() {
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); ++i) {
            View view = container.getChildAt(i);
            if (view == emptyView || view == errorView) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The empty state shows emptyView and hides all other children.
     */
    private void showEmpty() {
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); ++i) {
            View view = container.getChildAt(i);
            if (view == emptyView) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Mirror of showEmpty for the error view. The error view is clickable and retries through
     * initData.
     */
    private void showError() {
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); ++i) {
            View view = container.getChildAt(i);
            if (view == errorView) {
                view.setVisibility(View.VISIBLE);
            } else {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The parameter order (strategyId, id, type) differs from the order of the keys. For example,
     * OtherDetailFragment passes 5, the category id and the parsed type.
     */
    public static ArticleListFragment newInstance(int strategyId, int id, int type) {
        ArticleListFragment articleListFragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("strategy_id", strategyId);
        bundle.putInt("id", id);
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }

    /**
     * Copies a nav entry's type, strategy_id and id. GameNavPagerAdapter uses it to build one page
     * per tab.
     */
    public static ArticleListFragment newInstance(CommunityGameCat.NavBean navBean) {
        ArticleListFragment articleListFragment = new ArticleListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", navBean.type);
        bundle.putInt("strategy_id", navBean.strategy_id);
        bundle.putInt("id", navBean.id);
        articleListFragment.setArguments(bundle);
        return articleListFragment;
    }

    /**
     * A refresh replaces the data and stops the spinner, while a load-more appends through
     * onLoadMoreComplete. Either way the list is shown first, so a reload that follows the error
     * view brings the list back.
     */
    @Override
    public <T extends IFlexible> void onArticlesLoaded(boolean isRefresh, List<T> list) {
        showList();
        if (isRefresh) {
            adapter.updateDataSet(list);
            refreshLayout.finishRefresh();
        } else {
            adapter.onLoadMoreComplete(list);
        }
        // A full page suggests more items may follow
        if (!list.isEmpty() && list.size() % 10 == 0) {
            // An empty page does not pass this check, and neither does a page of 7 items.
            adapter.setEndlessScrollListener(this, footerAdapter);
        }
    }

    /**
     * A failed refresh stops the spinner and shows the error view. A failed load-more leaves the
     * existing rows and shows a toast. Passing null to onLoadMoreComplete ends the pending load
     * without adding items.
     */
    @Override
    public void onLoadFailed(boolean isRefresh, Throwable t) {
        if (isRefresh) {
            refreshLayout.finishRefresh();
            showError();
        } else {
            ToastUtils.show(getString(R.string.api_error_notice));
            adapter.onLoadMoreComplete((List) null);
        }
    }

    /**
     * Asks for the page after the adapter's current one. If the adapter reports page 1 after the
     * first 10 items, page 2 is requested.
     */
    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        presenter.loadArticles(articleType, strategyId, id, currentPage + 1, 10);
    }

    /**
     * Time in ms of the last accepted click. It starts at 0, so the first click always passes.
     */
    private long lastClickTime;

    /**
     * Each of the three article item types reports a read tagged "strategy" before opening. Config
     * items open ConfigViewActivity. Items with and without an image open the article route with
     * the title, the id as a string and the type. Any other item, such as the progress footer,
     * does nothing.
     */
    @Override
    public boolean onItemClick(View view, int position) {
        // Ignore clicks within 500 ms of the previous one
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return false;
        }
        // Updated only for accepted clicks, so a burst of taps is timed from the first one that
        // got through.
        lastClickTime = System.currentTimeMillis();
        IFlexible item = adapter.getItem(position);
        if (item instanceof ArticleWithConfigItem) {
            ArticleList.ArticleBean articleBean = ((ArticleWithConfigItem) item).getData();
            StatisticsReporter.reportArticleRead(getContext(), String.valueOf(articleBean.getId()), "strategy");
            ConfigViewActivity.start(asContext(), articleBean);
        } else if (item instanceof ArticleWithImageItem) {
            ArticleList.ArticleBean articleBean = ((ArticleWithImageItem) item).getData();
            StatisticsReporter.reportArticleRead(getContext(), String.valueOf(articleBean.getId()), "strategy");
            ARouter.getInstance()
                    .build("/community/article")
                    .withString("community_message_title", articleBean.getTitle())
                    .withString("community_message_id", String.valueOf(articleBean.getId()))
                    .withInt("community_message_type", articleBean.getType())
                    .navigation();
        } else if (item instanceof ArticleWithoutImageItem) {
            ArticleList.ArticleBean articleBean = ((ArticleWithoutImageItem) item).getData();
            StatisticsReporter.reportArticleRead(getContext(), String.valueOf(articleBean.getId()), "strategy");
            ARouter.getInstance()
                    .build("/community/article")
                    .withString("community_message_title", articleBean.getTitle())
                    .withString("community_message_id", String.valueOf(articleBean.getId()))
                    .withInt("community_message_type", articleBean.getType())
                    .navigation();
        }
        // Returns false on every path, so the adapter does not activate the tapped item.
        return false;
    }

    @Override
    public void noMoreLoad(int size) {

    }
}
