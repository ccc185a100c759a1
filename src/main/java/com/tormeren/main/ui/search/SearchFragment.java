/*
 * Runs the game search screen. On view creation it wires the search box, list and placeholder
 * views to a SearchPresenterImpl and asks for recommendations. Typing, the enter or search key, or
 * tapping the empty or error placeholder calls searchGames, which starts a presenter search and
 * shows a loading placeholder. The presenter hands back observables. Recommendations appear only
 * while the result list is empty, and paged search results fill or extend the list, with
 * searchGeneration used to ignore replies for older keywords.
 */
package com.tormeren.main.ui.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.BaseToolbarFragment;
import app.log.ToastUtils;

import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.widget.LoadMoreFooterView;
import com.tormeren.data.bean.SearchBean;
import com.tormeren.data.bean.SearchRecoBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.adapter.GameItemAdapter;
import com.tormeren.main.ui.search.suggest.SearchPresenterImpl;
import com.tormeren.main.ui.search.suggest.SearchView;
import com.tormeren.main.view.SearchRecoView;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public class SearchFragment extends BaseToolbarFragment implements SearchView {
    private EditText searchEdit;
    private ImageView clearButton;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private SearchRecoView recoView;

    private GameItemAdapter adapter;
    private SearchPresenterImpl presenter;
    private View searchEmptyView;
    private View searchLoadingView;
    private View searchErrorView;
    // Counts searches started, so replies belonging to an earlier keyword are dropped.
    private int searchGeneration;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_search;
    }

    @Override
    public void showRecommendations(Observable<BaseResponse<List<SearchRecoBean>>> result) {
        result.compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<List<SearchRecoBean>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<SearchRecoBean>> listBaseResponse) {
                        // Recommendations that arrive after results are already listed are
                        // dropped, so they never cover the results.
                        if (adapter.getData().size() == 0) {
                            recoView.setVisibility(View.VISIBLE);
                            recoView.setData(listBaseResponse.data);
                        }
                    }
                });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        presenter = new SearchPresenterImpl(this);

        backButton = findView(ViewIds.iv_back);
        searchEdit = findView(ViewIds.et_search);
        clearButton = findView(ViewIds.iv_clear);
        recoView = findView(ViewIds.search_reco_view);
        recyclerView = findView(ViewIds.rv_content);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no data; results arrive later through setNewData and addData.
        adapter = new GameItemAdapter(null);
        recyclerView.setAdapter(adapter);
        // Each placeholder is inflated against the list's parent for its layout params but not
        // attached; the adapter shows it as its empty view when needed.
        searchLoadingView = getLayoutInflater().inflate(LayoutRes.base_layout_view_placeholder_loading, (ViewGroup) recyclerView.getParent(), false);
        searchEmptyView = getLayoutInflater().inflate(LayoutRes.main_layout_view_search_empty, (ViewGroup) recyclerView.getParent(), false);
        searchErrorView = getLayoutInflater().inflate(LayoutRes.base_layout_view_placehoder_error, (ViewGroup) recyclerView.getParent(), false);
        // Tapping the empty or error placeholder repeats the search with the current text.
        searchEmptyView.setOnClickListener(v -> {
            searchGames();
        });
        searchErrorView.setOnClickListener(v -> {
            searchGames();
        });

        adapter.setEnableLoadMore(true);
        adapter.setLoadMoreView(new LoadMoreFooterView());
        // Scrolling near the end of the list asks the presenter for the next page.
        adapter.setOnLoadMoreListener(() -> {
            presenter.loadNextPage();
        }, recyclerView);

        backButton.setOnClickListener(v -> {
            dispatchBackPress();
        });

        clearButton.setOnClickListener(v -> {
            // Clearing the text fires afterTextChanged, so searchGames runs with an empty keyword
            // and shows the input prompt toast.
            searchEdit.setText("");
        });

        searchEdit.requestFocus();
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is visible only while the box holds text.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including each typed character, starts a new search and advances
                // searchGeneration.
                searchGames();
            }
        });
        searchEdit.setOnEditorActionListener((textView, i, keyEvent) -> {
            // For soft-keyboard actions keyEvent is often null, so this mainly catches hardware
            // enter or search keys. Returning false leaves the event to the default handling.
            if (keyEvent != null && (keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER || keyEvent.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                searchGames();
            }

            return false;
        });

        presenter.loadRecommendations();
    }

    /**
     * An empty or all-space keyword only shows a prompt toast. Otherwise it hides recommendations,
     * advances the counter before asking the presenter so earlier replies become stale, and sets
     * the loading placeholder as the empty view. Returns false in both cases.
     */
    private boolean searchGames() {
        String keyword = searchEdit.getText().toString().trim();
        if (StringUtils.isEmpty(keyword)) {
            ToastUtils.show(getString(StringIds.please_input_search_content));
        } else {
            recoView.setVisibility(View.GONE);
            searchGeneration++;
            presenter.search(keyword);
            adapter.setEmptyView(searchLoadingView);
        }
        return false;
    }

    @Override
    public void showSearchResult(Observable<BaseResponse<SearchBean>> result, final int page) {
        // Captures the counter when this stream is handed over. If another search starts before
        // the reply arrives, the counter has moved on and the reply is dropped. For example, after
        // typing "a" then "ab", the first stream holds 1 while the counter is 2, so its reply is
        // ignored.
        final int generation = searchGeneration;
        result.compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<SearchBean>>() {
                    @Override
                    public void onError(Throwable e) {
                        // The base error handling runs before the staleness check, so it also
                        // applies to stale replies.
                        super.onError(e);
                        if (generation != searchGeneration) {
                            return;
                        }
                        // A first-page failure shows the tappable error placeholder, while a
                        // later-page failure only ends load-more.
                        if (page == 1) {
                            adapter.setEmptyView(searchErrorView);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<SearchBean> searchBeanBaseResponse) {
                        if (generation != searchGeneration) {
                            return;
                        }
                        SearchBean searchBean = searchBeanBaseResponse.data;
                        // Page 1 replaces the whole list, discarding earlier results. Later pages
                        // first finish the pending load-more and then append.
                        if (searchBean.cur_page == 1) {
                            adapter.setNewData(searchBean.list);
                        } else {
                            adapter.loadMoreComplete();
                            adapter.addData(searchBean.list);
                        }

                        // On the last page, for example cur_page 3 of total_page 3, load-more is
                        // switched off. A result that fits on one page therefore ends load-more
                        // immediately.
                        if (searchBeanBaseResponse.data.cur_page == searchBeanBaseResponse.data.total_page)
                            adapter.loadMoreEnd();

                        // A total of 0 swaps the loading placeholder for the empty one, which can
                        // be tapped to search again.
                        if (searchBeanBaseResponse.data.total == 0) {
                            adapter.setEmptyView(searchEmptyView);
                        }
                    }
                });
    }
}
