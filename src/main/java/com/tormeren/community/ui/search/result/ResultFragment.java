/*
 * Shows the paged search results of one keyword. The arguments bundle carries the filter type, the
 * starting category index, the keyword and the categories; onCreate reads them, and onViewCreated
 * builds the category drop-down and an adapter whose endless page size matches the presenter's.
 * search with page 1 resets everything, and onLoadMore asks for each later page. The presenter
 * answers with showArticles or showError. The fields page and loadedCount are shared by these
 * methods: page tells a first page from a later one, and loadedCount counts the articles received
 * so far.
 */
package com.tormeren.community.ui.search.result;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.StatisticsReporter;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tormeren.base.widget.recyclerview.adapter.NoMoreItem;
import com.tormeren.base.widget.recyclerview.adapter.ProgressItem;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.ui.config.ConfigViewActivity;
import com.tormeren.community.ui.main.item.ArticleWithConfigItem;
import com.tormeren.community.ui.main.item.ArticleWithImageItem;
import com.tormeren.community.ui.main.item.ArticleWithoutImageItem;
import com.tormeren.community.ui.search.SearchCategory;
import com.tormeren.data.bean.ArticleList;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results of one keyword in the chosen device category, ten articles a page. The
 * category is chosen from a drop-down over the categories the activity passes.
 */
public class ResultFragment extends BaseToolbarFragment implements ResultView,
        FlexibleAdapter.OnItemClickListener, FlexibleAdapter.EndlessScrollListener {

    private static final String P_FILTER_TYPE = "filter_type";
    private static final String P_FILTER_INDEX = "filter_index";
    private static final String P_KEYWORD = "keyword";
    private static final String P_CATEGORIES = "categories";
    /**
     * Every request is sent with this sort value.
     */
    private static final int SORT_DEFAULT = 0;

    private int filterType;
    private int filterIndex;
    private String keyword;
    private ArrayList<SearchCategory> categories;

    /**
     * Page of the latest request, read by showArticles and showError to choose between replacing
     * the list and appending to it.
     */
    private int page;
    /**
     * Sum of the article counts received since the last page-1 search, compared with the server's
     * total to decide whether more pages exist.
     */
    private int loadedCount;
    private TextView categoryView;
    private FlexibleAdapter adapter;
    private ProgressItem progressItem;
    private ResultActions presenter;
    /**
     * Time in milliseconds of the last accepted item tap.
     */
    private long lastClickTime;

    /**
     * filterIndex must be a valid position in categories, because onViewCreated and search read
     * that entry directly.
     */
    public static ResultFragment newInstance(int filterType, int filterIndex, String keyword, ArrayList<SearchCategory> categories) {
        Bundle args = new Bundle();
        args.putInt(P_FILTER_TYPE, filterType);
        args.putInt(P_FILTER_INDEX, filterIndex);
        args.putString(P_KEYWORD, keyword);
        args.putParcelableArrayList(P_CATEGORIES, categories);
        ResultFragment fragment = new ResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_fragment_search_result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown as the loading footer while a further page is on its way.
        progressItem = new ProgressItem();
        presenter = new ResultPresenter(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            filterType = arguments.getInt(P_FILTER_TYPE);
            filterIndex = arguments.getInt(P_FILTER_INDEX);
            keyword = arguments.getString(P_KEYWORD);
            // Without arguments the fields keep their defaults and categories stays null.
            categories = arguments.getParcelableArrayList(P_CATEGORIES);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        categoryView = findView(CommunityIdRes.tv_category);
        categoryView.setText(categories.get(filterIndex).getName());
        categoryView.setOnClickListener(v -> {
            DeviceCategoryPopup popup = new DeviceCategoryPopup(getContext(), categories);
            popup.setOnCategoryClickListener((popupWindow, position) -> {
                popupWindow.dismiss();
                filterIndex = position;
                categoryView.setText(categories.get(position).getName());
                // A new category re-runs the search from page 1 only when a keyword is already
                // set; otherwise only the label changes.
                if (keyword != null && keyword.length() > 0) {
                    search(keyword, 1);
                }
            });
            popup.showAsDropDown(categoryView);
        });
        RecyclerView recyclerView = findView(CommunityIdRes.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty. Passing this registers the fragment for the adapter's item
        // clicks.
        adapter = new FlexibleAdapter<>(null, this);
        // Uses the same size as the presenter's requests, so the adapter's paging matches what
        // each request returns.
        adapter.setEndlessPageSize(ResultPresenter.PAGE_SIZE);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Page 1 starts a new search and drops whatever an earlier search still has on the way.
     */
    public void search(String keyword, int page) {
        this.keyword = keyword;
        this.page = page;
        if (page == 1) {
            // Old requests are dropped before the new one starts, so late pages of an earlier
            // search never reach showArticles.
            presenter.clearResults();
            loadedCount = 0;
            // The adapter is null when search runs before the view exists; then only the request
            // is sent, and its result fills the list later.
            if (adapter != null) {
                adapter.removeAllScrollableFooters();
                adapter.updateDataSet(null);
            }
        }
        // The category type always comes from the current filterIndex, so later pages keep the
        // category of the first one.
        presenter.loadArticles(page, categories.get(filterIndex).getType(), keyword, SORT_DEFAULT, filterType);
    }

    @Override
    public void showArticles(int totalCount, ArrayList<ArticleList.ArticleBean> articles) {
        List<IFlexible> items = new ArrayList<>();
        for (ArticleList.ArticleBean article : articles) {
            // A nonzero config id wins. Otherwise a non-empty video or image gives the image item.
            // Example: cfg_id 0, video "" and image "a.jpg" give ArticleWithImageItem.
            if (article.getCfg_id() != 0) {
                items.add(new ArticleWithConfigItem(article));
            } else if ((article.getVideo_file() != null && !article.getVideo_file().isEmpty())
                    || (article.getImage() != null && !article.getImage().isEmpty())) {
                items.add(new ArticleWithImageItem(article));
            } else {
                items.add(new ArticleWithoutImageItem(article));
            }
        }
        // Counted before the checks below, so the check sees this page too.
        loadedCount += articles.size();
        if (page == 1) {
            // An empty first page shows EmptyItem, which onItemClick ignores.
            if (items.isEmpty()) {
                items.add(new EmptyItem());
            }
            adapter.updateDataSet(items);
        } else {
            // Later pages are appended, which also ends the adapter's load-more state.
            adapter.onLoadMoreComplete(items);
        }
        // More pages are assumed while fewer than the total have arrived and the last page was not
        // empty. Example: with a total of 23, pages of 10, 10 and 3 reach 23 and show the no-more
        // footer. A search with no results leaves loadedCount at 0 and adds no footer.
        if (loadedCount < totalCount && !articles.isEmpty()) {
            adapter.setEndlessScrollListener(this, progressItem);
        } else if (loadedCount > 0) {
            noMoreLoad(loadedCount);
        }
    }

    @Override
    public void showError(Throwable t) {
        ToastUtils.show(getString(StringResourceIds.api_error_notice));
        // A failed later page completes load-more with no items, which removes the progress
        // footer. A failed first page leaves the list as it was.
        if (page > 1) {
            adapter.onLoadMoreComplete((List) null);
        }
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        // Asks for the page after the one last requested, keeping the current keyword and
        // category.
        search(keyword, page + 1);
    }

    @Override
    public void noMoreLoad(int newItemsSize) {
        // Earlier footers are removed first, so only one NoMoreItem is shown.
        adapter.removeAllScrollableFooters();
        adapter.addScrollableFooter(new NoMoreItem(getString(StringResourceIds.no_more_data)));
    }

    @Override
    public boolean onItemClick(View view, int position) {
        // 防快速点击
        if (System.currentTimeMillis() - lastClickTime < 500) {
            return false;
        }
        // Updated only for accepted taps, so the 500 ms window counts from the last tap that went
        // through.
        lastClickTime = System.currentTimeMillis();
        IFlexible item = adapter.getItem(position);
        ArticleList.ArticleBean article;
        // Config articles open the config viewer. Image and text articles open the article page
        // with their title, id and type. Any other item, such as EmptyItem, does nothing.
        if (item instanceof ArticleWithConfigItem) {
            article = ((ArticleWithConfigItem) item).getData();
            // Each opened article is reported as read, with "search" as its source.
            StatisticsReporter.reportArticleRead(getContext(), String.valueOf(article.getId()), "search");
            ConfigViewActivity.start(getContext(), article);
        } else if (item instanceof ArticleWithImageItem || item instanceof ArticleWithoutImageItem) {
            article = item instanceof ArticleWithImageItem
                    ? ((ArticleWithImageItem) item).getData() : ((ArticleWithoutImageItem) item).getData();
            StatisticsReporter.reportArticleRead(getContext(), String.valueOf(article.getId()), "search");
            ARouter.getInstance().build("/community/article")
                    .withString("community_message_title", article.getTitle())
                    .withString("community_message_id", String.valueOf(article.getId()))
                    .withInt("community_message_type", article.getType())
                    .navigation();
        }
        // False in every case, so the adapter does not treat the tap as activating the item.
        return false;
    }
}
