/*
 * Lists the games that the database marks as installed and that are still on the device, followed
 * by one trailing add entry. The data goes from an ObjectBox query, through a live RxQuery
 * observable, into a map step that builds LocalGameBean rows, and then to the multi-type adapter.
 * Tapping open launches a game, and long-pressing a type 1 entry offers to delete its stored
 * configuration in a background transaction. The event bus is registered when the view is created
 * and unregistered when it is destroyed, so each view lifetime holds one registration.
 */
package com.tormeren.main.ui.game_local;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config.GameConfigRepository;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import lib.core.game.AppHelper;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameBean_;
import com.tormeren.data.bean.GameChannelBean;
import com.tormeren.data.bean.GameChannelBean_;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.game_local.adapter.LocalGameAdapter;
import com.tormeren.net.NetObserver;
import com.tormeren.net.NetSchedulers;

import io.objectbox.Box;
import io.objectbox.rx.RxQuery;
import io.objectbox.query.QueryBuilder;

import java.util.ArrayList;

/**
 * description ：手机本地游戏列表
 */
public class GameLocalFragment extends BaseToolbarFragment {

    private LocalGameAdapter adapter;
    /**
     * When a fresh list arrives, any dialog held here is dismissed and the field is cleared.
     */
    private GameSelectDialog gameSelectDialog;
    private RecyclerView recyclerView;


    public static GameLocalFragment newInstance() {
        return new GameLocalFragment();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_game_local;
    }

    /**
     * Pairs with registerEventBus in onViewCreated, so the registration ends together with the
     * view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unregisterEventBus();
    }

    /**
     * Every menu item is reported as handled by returning true; only the home item acts, and it
     * finishes the host activity.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
        }
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        titleView.setText(StringIds.my_game);
        recyclerView = findView(ViewIds.rv_content);
        adapter = new LocalGameAdapter(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setAdapter(adapter);
        // Child clicks come from the providers: tv_open launches the game by its package name,
        // while ll_add on the add entry only shows a placeholder toast.
        adapter.setOnItemChildClickListener((adapter, view1, position) -> {
            if (view1.getId() == ViewIds.tv_open) {
                LocalGameBean localGameBean = ((LocalGameBean) adapter.getData().get(position));
                AppHelper.launchGame(activity, localGameBean.packageName);
            }
            if (view1.getId() == ViewIds.ll_add) {
                ToastUtils.show("todo...");
            }
        });
        // Only entries of type 1 can be deleted. For any other entry it returns false, so the long
        // press is not consumed.
        adapter.setOnItemLongClickListener((adapter, view1, position) -> {
            LocalGameBean localGameBean = ((LocalGameBean) adapter.getData().get(position));
            if (localGameBean.type == 1) {
                showDeleteConfirm(localGameBean);
                return true;
            }
            return false;
        });
        // The list load is started before the event bus registration; the adapter already exists,
        // so the first emission has somewhere to go.
        loadLocalGames();
        registerEventBus();
    }

    /**
     * The dialog can't be cancelled by tapping outside it, so the user must choose a button. The
     * positive button closes the dialog first and then starts the deletion.
     */
    private void showDeleteConfirm(LocalGameBean localGameBean) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(StringIds.delete_config));
        builder.setContent(getString(StringIds.delete_local_game_config));
        builder.setNegativeText(getString(StringIds.cancel));
        builder.setPositiveText(getString(StringIds.confirm));
        builder.setCancelable(false);
        builder.setPositiveListener((dialog) -> {
            dialog.dismiss();
            deleteGame(localGameBean);
        });
        builder.setNegativeListener((dialog) -> {
            dialog.dismiss();
        });
        builder.show(getFragmentManager(), "delete");
    }

    /**
     * Everything inside runs as one asynchronous ObjectBox transaction. First it deletes the
     * stored configs for the package, and then it may remove the game record. For example, if two
     * channel rows still name the package, the count is 2 and the GameBean is kept.
     */
    private void deleteGame(LocalGameBean localGameBean) {
        showLoading(getString(StringIds.deleting), false);
        DBManager.getInstance().getBoxStore().runInTxAsync(() -> {
            String packageName = localGameBean.packageName;
            GameConfigRepository.deleteConfigs(packageName);
            QueryBuilder<GameChannelBean> channelBuilder = DBManager.getInstance().getBoxStore().boxFor(GameChannelBean.class).query();
            channelBuilder.equal(GameChannelBean_.packageName, packageName);
            long count = channelBuilder.build().find().size();
            // the game entry is only removed once no channel refers to its package any more
            if (count == 0) {
                Box<GameBean> boxGame = DBManager.getInstance().getBoxStore().boxFor(GameBean.class);
                QueryBuilder<GameBean> builder = boxGame.query();
                builder.equal(GameBean_.packageName, packageName);
                // findFirst removes only one record; if several GameBean rows shared the package,
                // the rest would remain.
                GameBean gameBean = builder.build().findFirst();
                if (gameBean != null) {
                    boxGame.remove(gameBean);
                }
            }
        }, (result, error) -> {
            // Runs on success and on failure alike, so the loading state always ends; a failure
            // is reported to the user.
            dismissLoading();
            if (error != null) {
                // The exception message is placed into the delete_failed_ format string.
                ToastUtils.showError(Utils.getApp().getString(StringIds.delete_failed_, error.getMessage()));
            }
        });
    }

    /**
     * RxQuery re-emits whenever the queried box changes, so removing a GameBean refreshes this
     * list without an explicit reload. Each emission keeps only the packages that the system still
     * reports as installed, and takes the display name from the app's current label rather than
     * from the database. For example, with three installed records where one app was removed from
     * the phone, the list holds two games plus the add entry. With no records, it holds only the
     * add entry.
     */
    private void loadLocalGames() {
        QueryBuilder<GameBean> gameBuilder = DBManager.getInstance().getBoxStore().boxFor(GameBean.class).query();
        gameBuilder.equal(GameBean_.installed, true);
        RxQuery.observable(gameBuilder.build()).map(list -> {
            ArrayList<LocalGameBean> list1 = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                GameBean gameBean = list.get(i);
                if (AppUtils.isAppInstalled(gameBean.packageName)) {
                    LocalGameBean localGameBean = new LocalGameBean();
                    localGameBean.id = gameBean.id;
                    localGameBean.thumb = gameBean.thumb;
                    localGameBean.name = AppUtils.getAppName(gameBean.packageName);
                    localGameBean.packageName = gameBean.packageName;
                    list1.add(localGameBean);
                }
            }
            // trailing "add" entry
            LocalGameBean localGameBean = new LocalGameBean();
            localGameBean.type = 2;
            list1.add(localGameBean);
            return list1;
        }).compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new NetObserver<ArrayList<LocalGameBean>>() {
                    @Override
                    public void onNext(ArrayList<LocalGameBean> data) {
                        if (gameSelectDialog != null) {
                            gameSelectDialog.dismiss();
                            gameSelectDialog = null;
                        }
                        adapter.setNewData(data);
                    }
                });
    }

}
