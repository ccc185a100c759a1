/*
 * View side of the category screen. It receives the stored-category stream and the server request
 * stream and subscribes to each itself.
 */
package com.tormeren.main.ui.main.presenter;

import app.log.LifecycleBinder;

import com.tormeren.data.bean.GameCatEntity;
import com.tormeren.net.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

public interface GameCategoryView extends LifecycleBinder {
    void showGameCategories(Observable<List<GameCatEntity>> result);

    void showNetworkCategories(Observable<BaseResponse<List<GameCatEntity>>> result);
}
