/*
 * Lists GameBean records flagged updateAble through an ObjectBox data subscription. The
 * subscription delivers results on the main thread and pushes them into the adapter again whenever
 * the data changes. initData cancels any earlier subscription before creating a new one.
 * onDestroyView cancels and clears it, so no results reach the adapter after the view is gone.
 */
package com.tormeren.main.ui.download;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.BaseToolbarFragment;

import com.tormeren.data.DBManager;
import com.tormeren.data.bean.GameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.download.adapter.DownloadGameStatusAdapter;

import io.objectbox.android.AndroidScheduler;
import io.objectbox.reactive.DataSubscription;
import io.objectbox.reactive.SubscriptionBuilder;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryFilter;

import java.util.List;

public class UpdatesFragment extends BaseToolbarFragment {
    private RecyclerView recyclerView;
    private DownloadGameStatusAdapter adapter;
    private View emptyView;
    /**
     * Handle for the live query; null when no subscription is active.
     */
    private DataSubscription dataSubscription;

    public static UpdatesFragment newInstance() {
        return new UpdatesFragment();
    }


    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_downloaded;
    }

    @Override
    protected void initData() {
        QueryBuilder<GameBean> builder = DBManager.getInstance().getBoxStore().boxFor(GameBean.class).query();
        builder.filter((QueryFilter<GameBean>) bean -> {
            return bean.updateAble;
        });
        // Cancelling first keeps repeated initData calls from leaving several observers writing
        // into the same adapter.
        if (dataSubscription != null) {
            dataSubscription.cancel();
        }
        // subscribe() delivers the current results first, then again after each change to GameBean
        // data.
        SubscriptionBuilder<List<GameBean>> subscription = builder.build().subscribe();
        // Results arrive on the Android main thread, so the observer can update the adapter
        // directly.
        subscription.on(AndroidScheduler.mainThread());
        dataSubscription = subscription.observer((io.objectbox.reactive.DataObserver<List<GameBean>>) gameBeans -> {
            adapter.setNewData(gameBeans);
        });
    }

    @Override
    public void onDestroyView() {
        if (dataSubscription != null) {
            dataSubscription.cancel();
            // Nulling the field lets the next initData skip cancelling a subscription that has
            // already ended.
            dataSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) findView(ViewIds.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DownloadGameStatusAdapter(2);
        recyclerView.setAdapter(adapter);
        emptyView = getLayoutInflater().inflate(LayoutRes.main_layout_view_update_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        adapter.setOperateListener(new DownloadGameStatusAdapter.OperateListener() {
            @Override
            public void onItemPause(GameBean bean, View view, int position) {
            }

            @Override
            public void onItemStart(GameBean bean, View view, int position) {
            }

            @Override
            public void onItemDelete(int position) {
                // Removes only the adapter row; the next delivery from the live query brings back
                // whatever the store still holds.
                adapter.remove(position);
            }


            @Override
            public void onItemOpen(GameBean bean, View view, int position) {
            }
        });
    }
}
