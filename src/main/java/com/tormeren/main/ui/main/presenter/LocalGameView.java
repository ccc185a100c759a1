/*
 * View side of the local game screen. It gets the game list directly and receives the two Boolean
 * check streams to subscribe to itself.
 */
package com.tormeren.main.ui.main.presenter;

import app.log.LifecycleBinder;

import com.tormeren.data.bean.LocalGameBean;

import io.reactivex.Observable;

import java.util.List;

public interface LocalGameView extends LifecycleBinder {
    void showLocalGames(List<LocalGameBean> games, boolean animate);

    void showGamepadConfigResult(Observable<Boolean> result);

    void showFullScreenNotchResult(Observable<Boolean> result);
}
