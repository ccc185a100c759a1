/*
 * Shows a paged list of games for one category passed in the arguments. onViewCreated builds the
 * list, the placeholder views and the listeners; initData shows the loading placeholder and
 * triggers a pull refresh, whose listener resets page to 1 and calls loadGameList. Each request
 * fetches page `page` of pageSize items, marks install state through GameInstalledMapper, and
 * showGameList replaces the data on page 1 or appends it otherwise, then advances page. The value
 * of page when a response arrives decides between refresh and load-more handling.
 */
package com.tormeren.main.ui.main;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.BaseToolbarFragment;
import app.log.ToastUtils;

import com.tormeren.base.util.RxUtils;
import com.tormeren.base.widget.LoadMoreFooterView;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameCatEntity;
import com.tormeren.data.bean.GameInCat;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.MainApiService;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.adapter.GameItemAdapter;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class GameCatDetailFragment extends
        BaseToolbarFragment {
    /**
     * Next page to request, counted from 1; it grows only after a page is shown, so a failed
     * load-more asks for the same page again.
     */
    private int page = 1;
    private int pageSize = 15;
    private RecyclerView recyclerView;
    private GameCatEntity catEntity;
    private GameItemAdapter adapter;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    private View errorView;
    private View loadingView;

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_game_cat_detail;
    }

    @Override
    protected void initData() {
        adapter.setEmptyView(loadingView);
        refreshLayout.autoRefresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // All setup depends on the arguments being present; newInstance always supplies them.
        if (getArguments() != null) {
            catEntity = (GameCatEntity) getArguments().get("game_cat_bean");
            DBManager.getInstance().getBoxStore().boxFor(GameBean.class);
            refreshLayout = (SmartRefreshLayout) findView(ViewIds.smart_refresh_layout);
            recyclerView = (RecyclerView) findView(ViewIds.rv_content);
            adapter = new GameItemAdapter(null);
            recyclerView.setLayoutManager(new LinearLayoutManager(asContext()));
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(adapter);
            // Placeholders are inflated against the RecyclerView's parent without attaching, so
            // they get layout params but are not added; the adapter shows them as its empty view.
            loadingView = getLayoutInflater().inflate(LayoutRes.base_layout_view_placeholder_loading,
                    (ViewGroup) recyclerView.getParent(), false);
            emptyView = getLayoutInflater().inflate(LayoutRes.base_layout_view_placehoder_empty, (ViewGroup) recyclerView.getParent(), false);
            errorView = getLayoutInflater().inflate(LayoutRes.base_layout_view_placehoder_error, (ViewGroup) recyclerView.getParent(), false);
            // Tapping the empty or error placeholder restarts from page 1 without the refresh
            // animation.
            emptyView.setOnClickListener(v -> {
                page = 1;
                loadGameList();
            });
            errorView.setOnClickListener(v -> {
                page = 1;
                loadGameList();
            });
            adapter.setEnableLoadMore(true);
            adapter.setLoadMoreView(new LoadMoreFooterView());
            // Load-more requests the current page, which showGameList has already advanced past
            // the last shown page.
            adapter.setOnLoadMoreListener(() -> loadGameList(), recyclerView);
            refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) layout -> {
                page = 1;
                loadGameList();
            });
        }
    }

    public static GameCatDetailFragment newInstance(GameCatEntity gameCatEntity) {
        GameCatDetailFragment detailFragment = new GameCatDetailFragment();
        Bundle extra = new Bundle();
        extra.putSerializable("game_cat_bean", gameCatEntity);
        detailFragment.setArguments(extra);
        return detailFragment;
    }

    private void loadGameList() {
        NetClient.getInstance().getRetrofit()
                .create(MainApiService.class)
                .getGamesInCategory(page, pageSize, catEntity.id)
                .compose(NetSchedulers.transformer())
                .map(GameInstalledMapper.INSTANCE)
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<GameInCat>>() {
                    @Override
                    public void onFailure(String msg, int errorCode) {
                        super.onFailure(msg, errorCode);
                        ToastUtils.showError(getString(StringIds.net_state_error));
                        // A failure on page 1 ends the refresh and swaps in the error placeholder;
                        // on a later page it only marks the load-more footer as failed.
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                            adapter.setEmptyView(errorView);
                        } else {
                            adapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<GameInCat> catBaseResponse) {
                        if (page == 1) {
                            refreshLayout.finishRefresh();
                        } else {
                            adapter.loadMoreComplete();
                        }
                        showGameList(catBaseResponse.data);
                    }
                });
    }

    /**
     * With total_page 3, the response for page 3 has cur_page 3 >= 3, so load-more ends and page
     * becomes 4. A total of 0 shows the empty placeholder after the list has been set.
     */
    private void showGameList(GameInCat gameInCat) {
        if (page == 1) {
            adapter.setNewData(gameInCat.list);
        } else {
            adapter.addData(gameInCat.list);
        }
        if (gameInCat.total == 0) {
            adapter.setEmptyView(emptyView);
        }
        if (gameInCat.cur_page >= gameInCat.total_page) {//load more end
            adapter.loadMoreEnd();
        }
        page++;
    }
}
