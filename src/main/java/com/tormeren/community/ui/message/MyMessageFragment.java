/*
 * Shows the signed-in user's messages with pull-to-refresh and paged load-more, 15 per page. The
 * shared messages list backs the adapter, so each request mutates it and then notifies the
 * adapter. A non-empty first page is saved as JSON in shared preferences and read back when the
 * list starts, so entries appear before the network answers. The page counter resets to 1 on
 * refresh, grows before each load-more, and is stepped back if that load-more fails. Tapping a
 * message routes by its type and marks it read locally.
 */
package com.tormeren.community.ui.message;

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
import com.tormeren.data.bean.CommunityMyMessageBean;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyMessageFragment extends BaseToolbarFragment {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private LinearLayout emptyLayout;
    /**
     * A 1-based page number sent with each request.
     */
    private int page = 1;
    /**
     * Also used to detect the last page: a shorter page ends paging.
     */
    private int pageSize = 15;
    /**
     * This same instance is handed to the adapter, so changes here plus a notify call redraw the
     * list.
     */
    private List<CommunityMyMessageBean.Message> messages;
    private CommunityMyMessageAdapter adapter;
    /**
     * Added once the last page is reached, and removed again on refresh.
     */
    private View footerView;
    private Gson gson;

    /**
     * Reads back the JSON saved by onSuccess. Nothing changes when the cache is absent, empty, or
     * parses to no entries.
     */
    private void loadCachedMessages() {
        SPUtils spUtils = SPUtils.getInstance("sp_main_my_message_list");
        String messageList = spUtils.getString("sp_main_my_message_data_list");
        if (!TextUtils.isEmpty(messageList)) {
            List<CommunityMyMessageBean.Message> datas = gson.fromJson(messageList, new TypeToken<List<CommunityMyMessageBean.Message>>() {
            }.getType());
            if (datas != null && datas.size() > 0) {
                messages.clear();
                messages.addAll(datas);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void initList() {
        messages = new ArrayList<>();
        adapter = new CommunityMyMessageAdapter(activity, CommunityLayoutRes.community_item_my_message, messages);
        recyclerView.setFocusable(false);
        // Refusing vertical scrolling means the RecyclerView itself never scrolls; only the
        // layouts around it can.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes messages directly, since no header view is added.
            CommunityMyMessageBean.Message message = messages.get(position);
            // Type "1" opens the comment detail with the info id, comment id, a from-message flag
            // and the message id. Type "2" reports an article read and then opens the article. Any
            // other type opens nothing but is still marked read below.
            if ("1".equalsIgnoreCase(message.getType())) {
                ARouter.getInstance().build("/community/item_detail")
                        .withString("community_message_id", message.getInfoId())
                        .withString("community_message_item_id", message.getCommentId())
                        .withBoolean("community_comment_detail_from_message", true)
                        .withString("message_id", message.getId())
                        .navigation();
            } else if ("2".equalsIgnoreCase(message.getType())) {
                StatisticsReporter.reportArticleRead(getContext(), String.valueOf(message.getInfoId()),
                        "message");
                ARouter.getInstance().build("/community/article")
                        .withString("community_message_id", message.getInfoId())
                        .withString("message_id", message.getId())
                        .navigation();
            }
            // Marks the message read only in the local list and redraws that one row, which turns
            // its text grey.
            if (message.getIsRead() == 0) {
                message.setIsRead(1);
                adapter.notifyItemChanged(position);
            }
        });
        // Inflated against the list's parent for layout params but not attached to it; onSuccess
        // adds it as the adapter footer.
        footerView = getActivity().getLayoutInflater().inflate(CommunityLayoutRes.community_item_foot,
                (ViewGroup) recyclerView.getParent(), false);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts from the first page.
            page = 1;
            requestMessages(false);
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // The page is raised before the request, and onFailure lowers it again, so a failed
            // load-more retries the same page.
            page++;
            requestMessages(true);
        });
        page = 1;
        // The request starts first and the cache is shown right after. A successful first-page
        // response clears the cached entries and replaces them.
        requestMessages(false);
        loadCachedMessages();
    }

    private void initEmptyView() {
        // Tapping the empty view retries the first page.
        emptyLayout.setOnClickListener(v -> {
            page = 1;
            requestMessages(false);
        });
    }

    public static MyMessageFragment newInstance() {
        return new MyMessageFragment();
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_layout_fragment_message;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        // Returns true for every menu item, so all of them are reported as handled.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        titleView.setText(getString(StringResourceIds.main_my_message));
        recyclerView = (RecyclerView) findView(CommunityIdRes.mRecyclerView);
        refreshLayout = (SmartRefreshLayout) findView(CommunityIdRes.mSmartRefreshLayout);
        emptyLayout = (LinearLayout) findView(CommunityIdRes.ll_empty_layout);
        gson = NetClient.getInstance().getGson();
        initEmptyView();
        initList();
    }

    private void requestMessages(boolean isLoadMore) {

        // Sends the current page and pageSize with the session token; isLoadMore decides whether
        // results replace the list or are appended.
        NetClient.getInstance().getRetrofit()
                .create(CommunityApi.class)
                .getMyMessages(UserSession.getInstance().getToken(), page, pageSize)
                .compose(NetSchedulers.transformer())
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse<CommunityMyMessageBean>>() {

                    @Override
                    public void onFailure(String message, int code) {
                        super.onFailure(message, code);
                        // Undoes the increment made by the load-more listener.
                        if (isLoadMore) {
                            page--;
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<CommunityMyMessageBean> response) {

                        List<CommunityMyMessageBean.Message> datas = response.data.getList();
                        // Only a non-empty first page is cached; an empty first page leaves the
                        // previous cache in place.
                        if (!isLoadMore && datas != null && datas.size() > 0) {
                            String messageList = gson.toJson(datas);
                            SPUtils spUtils = SPUtils.getInstance("sp_main_my_message_list");
                            spUtils.put("sp_main_my_message_data_list", messageList);
                        }
                        // A refresh undoes any earlier last-page state by turning load-more back
                        // on and removing the footer.
                        if (!isLoadMore) {
                            messages.clear();
                            refreshLayout.setEnableLoadMore(true);
                            adapter.removeAllFooterView();
                        }
                        if (datas != null) {
                            messages.addAll(datas);
                        }
                        adapter.notifyDataSetChanged();
                        // A short page ends paging. For example, 7 items with pageSize 15 disables
                        // load-more and shows the footer. A full page of exactly 15 keeps
                        // load-more on, and the next request then returns 0, which also ends it. A
                        // null list changes nothing here.
                        if (null != datas && datas.size() != pageSize) {
                            refreshLayout.setEnableLoadMore(false);
                            adapter.addFooterView(footerView);
                        }
                        // The empty view shows only when a refresh leaves the list empty; a
                        // load-more never shows it.
                        if (!isLoadMore && messages.size() == 0) {
                            recyclerView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            recyclerView.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onLoading(boolean flag) {
                        if (flag) {
                            refreshLayout.autoRefresh();
                        } else {
                            // Closes both the refresh and load-more indicators after a 200 ms
                            // delay, whichever kind of request was running.
                            refreshLayout.finishRefresh(200);
                            refreshLayout.finishLoadMore(200);
                        }
                    }
                });
    }
}
