/*
 * Supplies three results to the local game screen. loadLocalGames watches GameBean rows marked
 * installed, sorts them most recent first, keeps those whose package is still on the device,
 * appends an add-game entry and pushes the list to the view while its lifecycle lasts.
 * checkVivoNotch and checkGamepadConfig each build a one-shot Boolean observable and hand it to
 * the view to subscribe.
 */
package com.tormeren.main.ui.main.presenter;

import app.config.GameConfigRepository;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tormeren.base.util.RomUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameBean_;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.net.NetSchedulers;

import io.objectbox.rx.RxQuery;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Collections;

public class LocalGamePresenterImpl implements LocalGamePresenter {
    private final LocalGameView view;

    public LocalGamePresenterImpl(LocalGameView view) {
        this.view = view;
    }

    public void checkVivoNotch() {
        Observable<Boolean> result = Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            boolean showFullScreenTips = false;
            // The full screen tip is shown only once on Vivo notch devices
            if (RomUtils.isVivoStupidNotch()) {
                // Defaults to true, so the first check on such a device yields true.
                showFullScreenTips = SPUtils.getInstance("sp_main").getBoolean("should_show_full_screen", true);
                // The flag is cleared at once, so every later check yields false; the third
                // argument commits the write synchronously.
                SPUtils.getInstance("sp_main").put("should_show_full_screen", false, true);
            }
            e.onNext(showFullScreenTips);
            e.onComplete();
        }).compose(RxUtils.applyIo2MainSchedulers());

        view.showFullScreenNotchResult(result);
    }

    public void loadLocalGames() {
        QueryBuilder<GameBean> builder = DBManager.getInstance().getBoxStore().boxFor(GameBean.class).query();
        builder.equal(GameBean_.installed, true);
        // Each change to the matching rows runs the map again, so the view always receives a
        // freshly built full list.
        RxQuery.observable(builder.build())
                .map(gameBeans -> {
                    Collections.sort(gameBeans, (o1, o2) -> {
                        // Sorts descending by lastOperateTime, taking the sign of the long
                        // difference rather than narrowing it. For example, o1 at 100 and o2 at
                        // 300 give a diff of 200, which returns 1 and places o2 first.
                        long diff = o2.lastOperateTime - o1.lastOperateTime;
                        return diff > 0 ? 1 : (diff < 0 ? -1 : 0);
                    });

                    ArrayList<LocalGameBean> localGames = new ArrayList<>();

                    for (GameBean gameBean : gameBeans) {
                        // Rows still have to pass AppUtils.isAppInstalled on their packageName; the rest are
                        // left out.
                        if (AppUtils.isAppInstalled(gameBean.packageName)){
                            LocalGameBean localGameBean = new LocalGameBean();
                            localGameBean.id = gameBean.id;
                            // The display name is read from the installed app rather than from the
                            // stored row.
                            localGameBean.name = AppUtils.getAppName(gameBean.packageName);
                            localGameBean.packageName = gameBean.packageName;
                            localGames.add(localGameBean);
                        }
                    }

                    // Trailing "add game" entry
                    LocalGameBean localGameBean = new LocalGameBean();
                    // Type 2 makes LocalGameSquareAdapter render this bean as the add-game tile.
                    // It carries no package name, and since it is added last it always ends the
                    // list.
                    localGameBean.type = 2;
                    localGames.add(localGameBean);

                    return localGames;
                })
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(localGames -> {
                    // The animate flag passed to the view is always true here.
                    view.showLocalGames(localGames, true);
                }, e -> {
                });
    }

    public void checkGamepadConfig() {
        Observable<Boolean> result = Observable.create((ObservableOnSubscribe<Boolean>) e -> {
            CFGEntityList cfgEntityList = GameConfigRepository.loadLocalConfig("test_keymapping");
            // Yields true only when the config exists and holds at least one gamepad entry. A
            // missing config, a missing list or an empty list all yield false.
            if (cfgEntityList != null && cfgEntityList.gamepadList != null && cfgEntityList.gamepadList.size() > 0) {
                e.onNext(true);
            } else {
                e.onNext(false);
            }
            e.onComplete();
        })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());

        // Nothing loads until the view subscribes.
        view.showGamepadConfigResult(result);
    }
}
