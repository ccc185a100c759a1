/*
 * Lists GameBean records that are installed or at progress 100, in reverse of query order, and
 * lets the user delete a game's downloaded file from a popup menu. initData builds a live
 * ObjectBox query, pushes each result into the adapter, and keeps its Disposable so a later
 * initData call or onDestroy can end the previous stream. The delete runs as an async transaction,
 * and its callback calls initData again.
 */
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
import app.log.BaseToolbarFragment;

import com.blankj.utilcode.util.FileUtils;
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
import io.objectbox.rx.RxQuery;
import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryFilter;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.List;

public class DownloadedGamesFragment extends BaseToolbarFragment {
    private RecyclerView recyclerView;
    private DownloadGameStatusAdapter adapter;
    private View emptyView;
    /**
     * Captured in doOnSubscribe. It is disposed before each new query and in onDestroy, so only
     * one query stream feeds the adapter at a time.
     */
    private Disposable queryDisposable;

    public static DownloadedGamesFragment newInstance() {
        return new DownloadedGamesFragment();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_downloaded;
    }

    @Override
    protected void initData() {
        // Ends the previous live query, so repeated initData calls don't leave several streams all
        // writing into the same adapter.
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        QueryBuilder<GameBean> builder = DBManager.getInstance().getBoxStore().boxFor(GameBean.class).query();
        builder.filter((QueryFilter<GameBean>) bean -> {
            // A game appears once it is installed, or once its progress reaches 100 even if it
            // isn't installed yet.
            return bean.installed || bean.progress == 100;
        });
        // RxQuery.observable emits the current results and emits again whenever the GameBean box
        // changes, so the list refreshes without a manual reload. Collections.reverse flips each
        // list in place, so query order A, B, C is shown as C, B, A.
        RxQuery.observable(builder.build())
                .doOnNext((io.reactivex.functions.Consumer<List>) Collections::reverse)
                .compose(NetSchedulers.transformer()).compose(RxUtils.applyIo2MainSchedulers())
                .doOnSubscribe(d -> queryDisposable = d).subscribe(new NetObserver<List<GameBean>>() {
            @Override
            public void onNext(List<GameBean> gameBeans) {
                adapter.setNewData(gameBeans);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (queryDisposable != null) {
            queryDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = (RecyclerView) findView(ViewIds.rv_content);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new DownloadGameStatusAdapter(3);
        recyclerView.setAdapter(adapter);
        emptyView = getLayoutInflater().inflate(LayoutRes.main_layout_view_downloaded_empty, (ViewGroup) recyclerView.getParent(), false);
        adapter.setEmptyView(emptyView);
        adapter.setOperateListener(new DownloadGameStatusAdapter.OperateListener() {
            @Override
            public void onItemPause(GameBean bean, View view, int position) {
            }

            @Override
            public void onItemStart(GameBean bean, View view, int position) {
                // In this list the start action opens the delete popup, anchored to the tapped
                // view.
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
        View popContentView = LayoutInflater.from(activity).inflate(LayoutRes.main_layout_pop_delete_file, null);
        com.zhy.autolayout.utils.AutoUtils.autoSize(popContentView);
        PopupWindow mPopWindow = new PopupWindow(popContentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopWindow.setBackgroundDrawable(getResources().getDrawable(ColorIds.color_black_trans));
        ((TextView) popContentView.findViewById(ViewIds.tv_delete_file)).setOnClickListener(v -> {
            // The popup is dismissed before the delete starts, so it closes while the transaction
            // runs in the background.
            mPopWindow.dismiss();
            deleteGameRecord(bean, position);
        });
        mPopWindow.setFocusable(true);
        mPopWindow.setTouchable(true);
        // Drops below the anchor, shifted left by 80 units that AutoUtils scales to the screen
        // width.
        mPopWindow.showAsDropDown(view, -com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(80), 0);
    }

    private void deleteGameRecord(GameBean bean, int position) {
        BoxStore boxStore = DBManager.getInstance().getBoxStore();
        // The record is looked up again by package name inside the transaction, so the delete acts
        // on the stored state rather than on the possibly stale bean passed in.
        boxStore.runInTxAsync(() -> {
            io.objectbox.Box<GameBean> dataBox = boxStore.boxFor(GameBean.class);
            QueryBuilder<GameBean> queryBuilder = dataBox.query();
            queryBuilder.equal(GameBean_.packageName, bean.packageName);
            GameBean data = queryBuilder.build().findFirst();
            // findFirst gives null when no record matches, for example when it was already
            // removed; in that case nothing is deleted or written.
            if (null != data) {
                // FileUtils.delete reports whether the file was removed. That result is only
                // logged, and localPath is cleared either way.
                AppLog.logMessage("delete local file:" + FileUtils.delete(data.localPath));
                data.localPath = "";
                // If the app is no longer installed, the whole record is removed. If it is
                // installed, the record is saved with an empty localPath and still passes the
                // installed filter.
                if (!com.blankj.utilcode.util.AppUtils.isAppInstalled(data.packageName)) {
                    dataBox.remove(data);
                } else {
                    dataBox.put(data);
                }
            }
        }, (internalMemoryIOTaskResult, throwable) -> {
            // Runs whether the transaction succeeded or threw. initData disposes the old stream
            // and builds a fresh query, so the list reflects the change.
            initData();
        });
    }
}
