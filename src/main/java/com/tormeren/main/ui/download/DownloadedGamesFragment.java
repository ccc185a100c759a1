package com.tormeren.main.ui.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.AppLog;
import app.common.ui.base.BaseListFragment;

import com.blankj.utilcode.util.i;
import com.tormeren.base.util.RxUtils;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameBean_;
import com.tormeren.main.ColorIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.download.adapter.DownloadGameStatusAdapter;
import com.tormeren.net.NetObserver;
import com.tormeren.net.NetSchedulers;

import io.objectbox.BoxStore;
import io.objectbox.k.a_2;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.b_2;

import java.util.Collections;
import java.util.List;

/**
 * Lists games that are installed or whose progress reached 100, in reversed query order, with a
 * delete popup per row.
 */
public class DownloadedGamesFragment extends BaseListFragment {
    private RecyclerView recyclerView;
    private DownloadGameStatusAdapter adapter;
    private View emptyView;

    public static DownloadedGamesFragment newInstance() {
        return new DownloadedGamesFragment();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_downloaded;
    }

    @Override
    protected void loadData() {
        QueryBuilder<GameBean> builder = DBManager.getInstance().getBoxStore().a(GameBean.class).i();
        builder.a((b_2<GameBean>) bean -> {
            // A game at progress 100 counts as downloaded even when it is not installed.
            return bean.installed || bean.progress == 100;
        });
        // The list is reversed in place before it reaches the adapter.
        a_2.a(builder.a())
                .b((io.reactivex.w.f_2<List>) Collections::reverse)
                .a(NetSchedulers.scheduler()).a(RxUtils.applyIo2MainSchedulers()).a(new NetObserver<List<GameBean>>() {
            @Override
            public void c(List<GameBean> gameBeans) {
                adapter.setNewData(gameBeans);
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) findView(ViewIds.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each download list passes its own value here: 1 for downloading, 2 for updates, 3 for
        // this list.
        adapter = new DownloadGameStatusAdapter(3);
        recyclerView.setAdapter(adapter);
        // The parent is passed only for layout params; attachToRoot is false because the adapter
        // owns the empty view.
        emptyView = getLayoutInflater().inflate(LayoutRes.main_layout_view_downloaded_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        adapter.setOperateListener(new DownloadGameStatusAdapter.OperateListener() {
            @Override
            public void onItemPause(GameBean bean, View view, int position) {
            }

            @Override
            public void onItemStart(GameBean bean, View view, int position) {
                // In this list the start action opens the delete popup instead of starting
                // anything.
                showDeleteMenu(bean, view, position);
            }

            @Override
            public void onItemDelete(int position) {
            }

            @Override
            public void onItemOpen(GameBean bean, View view, int position) {
            }
        });
    }

    private void showDeleteMenu(GameBean bean, View view, int position) {
        View popContentView = LayoutInflater.from(mActivity).inflate(LayoutRes.main_layout_pop_delete_file, null);
        com.zhy.autolayout.e.b_2.a(popContentView);
        PopupWindow mPopWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is given a background and made focusable so that outside touches and back
        // dismiss it.
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(ColorIds.color_black_trans));
        ((TextView) popContentView.findViewById(ViewIds.tv_delete_file)).setOnClickListener(v -> {
            mPopWindow.dismiss();
            deleteGameRecord(bean, position);
        });
        mPopWindow.setFocusable(true);
        mPopWindow.setTouchable(true);
        // The negative x offset moves the popup to the left of the anchor view.
        mPopWindow.showAsDropDown(view, -com.zhy.autolayout.e.b_2.a(80), 0);
    }

    /**
     * Works on the stored record found by packageName, not on the passed bean, inside one store
     * transaction.
     */
    private void deleteGameRecord(GameBean bean, int position) {
        BoxStore boxStore = DBManager.getInstance().getBoxStore();
        boxStore.a(() -> {
            io.objectbox.a_2<GameBean> dataBox = boxStore.a(GameBean.class);
            QueryBuilder<GameBean> queryBuilder = dataBox.i();
            queryBuilder.a(GameBean_.packageName, bean.packageName);
            GameBean data = queryBuilder.a().d();
            if (null != data) {
                AppLog.log("delete local file:" + i.a(data.localPath));
                // The local path is cleared before either box call, whichever branch runs.
                data.localPath = "";
                if (!com.blankj.utilcode.util.b_2.i(data.packageName)) {
                    dataBox.b(data);
                } else {
                    dataBox.a(data);
                }
            }
        }, (internalMemoryIOTaskResult, throwable) -> {
            // Runs whether or not the transaction threw, so the list is always re-read from the
            // store afterwards.
            loadData();
        });
    }
}
