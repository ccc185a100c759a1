/*
 * A bottom sheet that offers, in a four-column grid, the device packages that the database doesn't
 * yet record as installed games. The grid starts loading as soon as the dialog is built, and the
 * result hides the loading view. Choosing an entry asks for confirmation, then sends a remote
 * action through an ARouter-provided service and launches that app.
 */
package com.tormeren.main.ui.game_local;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.base.widget.ConfirmDialog;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameBean_;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.main.StringIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.main.adapter.LocalGameSquareAdapter;
import com.tormeren.net.NetObserver;
import com.tormeren.net.NetSchedulers;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.core.DeviceChecks;

import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * description ：选择游戏
 */
public class GameSelectDialog extends BottomSheetDialogFragment {
    private ImageView closeButton;
    private View contentView;
    private RecyclerView recyclerView;
    private LocalGameSquareAdapter gameSquareAdapter;
    private View loadingView;
    /**
     * Created in onCreateDialog. onDestroyView clears all its pending callbacks and messages by
     * passing a null token.
     */
    private Handler mHandler;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * The content view is built and wired here rather than in onCreateView, so every view field is
     * set before loading starts.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mHandler = new Handler();
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        contentView = View.inflate(getContext(), LayoutRes.main_layout_fragment_game_select, null);
        dialog.setContentView(contentView);
        ((View) contentView.getParent()).setBackgroundColor(getResources().getColor(android.R.color.transparent));
        closeButton = contentView.findViewById(ViewIds.iv_close);
        recyclerView = contentView.findViewById(ViewIds.rv_content);
        loadingView = contentView.findViewById(ViewIds.ll_loading);
        closeButton.setOnClickListener((v) -> {
            dismiss();
        });
        gameSquareAdapter = new LocalGameSquareAdapter(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(gameSquareAdapter);
        gameSquareAdapter.setOnItemClickListener((adapter, view, position) -> {
            showAddConfirm(((LocalGameBean) adapter.getData().get(position)));
        });
        // Loading starts as soon as the dialog is built; loadingView stays until a result
        // arrives.
        loadUninstalledPackages();
        return dialog;
    }

    /**
     * The message inserts the entry's name into the sure_add_ format string. Unlike deletion, this
     * dialog can be cancelled.
     */
    private void showAddConfirm(LocalGameBean gameBean) {
        ConfirmDialog.Builder builder = new ConfirmDialog.Builder();
        builder.setTitle(getString(StringIds.add_custom_game));
        builder.setContent(String.format(getString(StringIds.sure_add_), gameBean.name));
        builder.setNegativeText(getString(StringIds.cancel));
        builder.setPositiveText(getString(StringIds.confirm));
        builder.setCancelable(true);
        builder.setPositiveListener((dialog) -> {
            // The action is skipped when the dialog is no longer attached to an activity, but the
            // confirm dialog is dismissed either way. The application context is passed, and it
            // outlives this dialog.
            if (getActivity() != null && getActivity().getApplicationContext() != null) {
                openAdjustConfig(gameBean, getActivity().getApplicationContext());
            }
            dialog.dismiss();
        });
        builder.setNegativeListener((dialog) -> {
            dialog.dismiss();
        });
        builder.show(getFragmentManager(), "add");
    }

    /**
     * It fetches the provider registered at "/float/provider", sends it the add-game adjust action
     * with the package name as an extra, and then launches the app. Any exception, such as a null
     * or mistyped provider, is caught and printed. If sending the action fails, the app is not
     * launched.
     */
    private void openAdjustConfig(LocalGameBean gameBean, Context context) {
        if (context != null) {
            try {
                DeviceBaseProvider deviceBaseProvider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
                deviceBaseProvider.sendRemoteAction(context, "float_window_action_show_add_game_adjust_config", "package_name", gameBean.packageName);
                AppUtils.launchApp(gameBean.packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The map step compares the device package list with the package names of GameBean rows marked
     * installed. For example, if the device has A, B and C and only B is recorded, the result is A
     * and C, labelled through the PackageManager.
     */
    private void loadUninstalledPackages() {
        Observable.create((ObservableOnSubscribe<List<PackageInfo>>) emitter -> {
            List<PackageInfo> list = DeviceChecks.getInstalledPackages(true);
            emitter.onNext(list);
            emitter.onComplete();
        })
                .map((list) -> {
                    PackageManager packageManager = Utils.getApp().getPackageManager();
                    ArrayList<LocalGameBean> listLocalGames = new ArrayList<>();
                    QueryBuilder<GameBean> builder = DBManager.getInstance().getBoxStore().boxFor(GameBean.class).query();
                    builder.equal(GameBean_.installed, true);
                    List<GameBean> listGameBeans = builder.build().find();
                    ArrayList<String> listPackageNames = new ArrayList<>();
                    for (GameBean gameBean : listGameBeans) {
                        listPackageNames.add(gameBean.packageName);
                    }
                    // only packages not yet known as installed games
                    for (PackageInfo packageInfo : list) {
                        // listPackageNames is an ArrayList, so each check scans every recorded
                        // name.
                        if (!listPackageNames.contains(packageInfo.packageName)) {
                            LocalGameBean bean = new LocalGameBean();
                            bean.packageName = packageInfo.packageName;
                            bean.name = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                            listLocalGames.add(bean);
                        }
                    }
                    return listLocalGames;
                })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .subscribe(new NetObserver<List<LocalGameBean>>() {
                    @Override
                    public void onNext(List<LocalGameBean> localGameBeans) {
                        // An empty result hides loadingView too and leaves the grid empty.
                        loadingView.setVisibility(View.GONE);
                        gameSquareAdapter.setNewData(localGameBeans);
                    }
                });
    }

}
