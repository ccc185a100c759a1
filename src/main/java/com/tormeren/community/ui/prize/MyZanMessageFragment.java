/*
 * Shows a paged list of CommunityArticleBean.ListBean items fetched for the current user, inside a
 * pull-to-refresh layout. onViewCreated binds the views and Gson, then initList builds the adapter
 * over zanList, wires refresh, load-more and item clicks, requests page 1 and fills the list from
 * cached JSON. The loadData callback does every network update: a first-page success replaces the
 * items and the cache, a later page appends, and a short page ends paging with a footer. pageIndex
 * moves before each request and steps back when a load-more fails.
 */
package com.tormeren.community.ui.prize;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device.UserSession;
import app.core.StatisticsReporter;
import app.log.BaseToolbarFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.SPUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.community.CommunityApi;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.adapter.CommunityMyZanMessageAdapter;
import com.tormeren.community.ui.config.ConfigViewActivity;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.CommunityArticleBean;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MyZanMessageFragment extends BaseToolbarFragment {

    /**
     * SharedPreferences file name used through SPUtils; the key below holds the JSON array of the
     * last non-empty first page.
     */
    private static final String MY_ZAN_MESSAGE_LIST = "sp_main_my_zan_message_list";
    private static final String MY_ZAN_MESSAGE_DATA_LIST = "sp_main_my_zan_message_data_list";

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private View footView;
    private LinearLayout emptyLayout;
    private Gson gson;
    private int pageIndex = 1;
    private int pageSize = 15;
    private CommunityMyZanMessageAdapter zanAdapter;
    /**
     * Backing list shared with zanAdapter, changed by loadCachedList and the success callback,
     * each followed by notifyDataSetChanged.
     */
    private List<CommunityArticleBean.ListBean> zanList;

    /**
     * Needs gson, zanList and zanAdapter to exist, so it runs at the end of initList; an empty
     * preference or an empty array leaves the list untouched.
     */
    private void loadCachedList() {
        String cache = SPUtils.getInstance(MY_ZAN_MESSAGE_LIST)
                .getString(MY_ZAN_MESSAGE_DATA_LIST);
        if (!TextUtils.isEmpty(cache)) {
            Type typeToken = new TypeToken<List<CommunityArticleBean.ListBean>>() {
            }.getType();
            List<CommunityArticleBean.ListBean> items = gson.fromJson(cache, typeToken);
            if (items != null && items.size() > 0) {
                zanList.clear();
                zanList.addAll(items);
                zanAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initList() {
        zanList = new ArrayList<>();
        zanAdapter = new CommunityMyZanMessageAdapter(activity, CommunityLayoutRes.community_item_my_zan_message, zanList);
        recyclerView.setFocusable(false);
        // The layout manager reports it cannot scroll vertically, so the RecyclerView leaves
        // vertical scrolling to the enclosing views.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL,
                false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(zanAdapter);
        zanAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes zanList directly, which matches the adapter because both share
            // one list. Config-type articles open ConfigViewActivity; all others are reported as a
            // read with source like and routed to the article screen by id and type.
            ArticleList.ArticleBean articleBean = zanList.get(position).convert();
            if (articleBean.isConfigType()) {
                ConfigViewActivity.start(asContext(), articleBean);
            } else {
                StatisticsReporter.reportArticleRead(getContext(),
                        String.valueOf(articleBean.getId()),
                        "like");
                ARouter.getInstance()
                        .build("/community/article")
                        .withString("community_message_id", String.valueOf(articleBean.getId()))
                        .withInt("community_message_type", articleBean.getType())
                        .navigation();
            }
        });

        // Inflated once against the RecyclerView's parent for layout params but not attached;
        // loadData adds it as the end-of-list footer.
        footView = getActivity().getLayoutInflater().inflate(
                CommunityLayoutRes.community_item_foot, (ViewGroup) recyclerView.getParent(), false);

        refreshLayout.setOnRefreshListener((com.scwang.smartrefresh.layout.listener.OnRefreshListener) layout -> {
            pageIndex = 1;
            loadData(false);
        });

        refreshLayout.setOnLoadMoreListener((com.scwang.smartrefresh.layout.listener.OnLoadMoreListener) layout -> {
            pageIndex++;
            loadData(true);
        });
        // Both this load and loadCachedList clear zanList before adding, so cached and fetched
        // items are never mixed in the list.
        pageIndex = 1;
        loadData(false);

        loadCachedList();
    }

    private void initEmptyClick() {
        emptyLayout.setOnClickListener(view -> {
            pageIndex = 1;
            loadData(false);
        });
    }

    public static MyZanMessageFragment newInstance() {
        return new MyZanMessageFragment();
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_layout_fragment_my_zan_message;
    }

    /**
     * Consumes every menu item by returning true; only the home button triggers a back press.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        titleView.setText(getString(StringResourceIds.community_my_collect_title));

        gson = NetClient.getInstance().getGson();

        recyclerView = (RecyclerView) findView(CommunityIdRes.mRecyclerView);
        refreshLayout = (SmartRefreshLayout) findView(CommunityIdRes.mSmartRefreshLayout);
        emptyLayout = (LinearLayout) findView(CommunityIdRes.ll_empty_layout);
        initEmptyClick();
        initList();
    }

    private void loadData(boolean isLoadMore) {

        NetClient.getInstance()
                .getRetrofit().create(CommunityApi.class)
                .getMyZanMessageList(UserSession.getInstance().getUserId(), pageIndex, pageSize)
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<CommunityArticleBean>>() {
                    @Override
                    public void onFailure(String errMsg, int errCode) {
                        super.onFailure(errMsg, errCode);
                        // Undoes the advance made by the load-more listener so the next attempt
                        // asks for the same page: a failed request for page 3 sets pageIndex back
                        // to 2, and the next pull requests 3 again. Refresh failures leave it at
                        // 1.
                        if (isLoadMore && pageIndex > 1) {
                            pageIndex--;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<CommunityArticleBean> model) {
                        // Only a non-empty first page is cached, so an empty or failed refresh
                        // keeps the previous cache.
                        List<CommunityArticleBean.ListBean> list = model.data.getList();
                        if (!isLoadMore && null != list && list.size() > 0) {
                            String cache = gson.toJson(list);
                            SPUtils.getInstance(MY_ZAN_MESSAGE_LIST)
                                    .put(MY_ZAN_MESSAGE_DATA_LIST,
                                            cache);
                        }

                        // A first page drops old items, re-enables paging and removes the end
                        // footer a previous short page may have added.
                        if (!isLoadMore) {
                            zanList.clear();
                            refreshLayout.setEnableLoadMore(true);
                            zanAdapter.removeAllFooterView();
                        }
                        if (null != list) {
                            zanList.addAll(list);
                        }
                        zanAdapter.notifyDataSetChanged();
                        // With pageSize 15, a page of 15 items keeps load-more on; a page of 7, or
                        // a null list, turns it off and shows footView. Clearing the footer layout
                        // first detaches footView if it is still there, since an Android view
                        // cannot be added while it has a parent.
                        if (null == list || list.size() != pageSize) {
                            refreshLayout.setEnableLoadMore(false);
                            ViewGroup layout = zanAdapter.getFooterLayout();
                            if (null != layout) {
                                layout.removeAllViews();
                            }
                            zanAdapter.addFooterView(footView);
                        }
                        // The empty view appears only when a first-page load leaves no items; an
                        // empty later page keeps the list visible.
                        if (!isLoadMore && zanList.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onLoading(boolean isLoadMore) {
                        if (isLoadMore) {
                            refreshLayout.autoRefresh();
                        } else {
                            refreshLayout.finishRefresh(200);
                            refreshLayout.finishLoadMore(200);
                        }
                    }
                });


    }


}
