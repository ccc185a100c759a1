/*
 * Keeps game categories in the local ObjectBox store in step with the server. start() opens a live
 * query on the category box and hands it to the view. The first emission of that query triggers
 * one network fetch. When the server list is non-empty and differs from the cached one, the
 * fetch's doOnNext replaces the stored rows, which makes the live query emit the new list.
 */
package com.tormeren.main.ui.main.presenter;

import com.tormeren.base.util.EqualUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.GameCatEntity;
import com.tormeren.main.MainApiService;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;

import io.objectbox.Box;
import io.reactivex.Observable;

import java.util.List;

public class GameCategoryPresenterImpl implements GameCategoryPresenter {
    /**
     * Ensures the network fetch happens once per presenter rather than on every query emission.
     */
    private boolean categoriesLoaded = false;
    /**
     * Latest list emitted by the live query, compared against the server's list before
     * overwriting.
     */
    private List<GameCatEntity> categories;
    private Box<GameCatEntity> categoryBox;

    private final GameCategoryView view;

    public GameCategoryPresenterImpl(GameCategoryView view) {
        this.view = view;
    }

    private void fetchCategories() {
        Observable<BaseResponse<List<GameCatEntity>>> result = NetClient.getInstance().getRetrofit()
                .create(MainApiService.class)
                .getGameCategories()
                .doOnNext(response -> {
                    // Replace the cached categories only when the server list differs
                    if (response.data.size() > 0) {
                        if (!EqualUtils.elementsEqual(response.data, categories)) {
                            if (categoryBox != null) {
                                // Clearing before putting drops stored categories that the server
                                // no longer returns, instead of leaving them beside the new ones.
                                categoryBox.removeAll();
                                categoryBox.put(response.data);
                            }
                        }
                    }
                })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());

        // The view subscribes, and the request and the store update only run then.
        view.showNetworkCategories(result);
    }

    private void observeCategories() {
        categoryBox = DBManager.getInstance().getBoxStore().boxFor(GameCatEntity.class);
        Observable<List<GameCatEntity>> result = io.objectbox.rx.RxQuery.observable(categoryBox.query().build())
                .doOnNext(gameCatEntities -> {
                    categories = gameCatEntities;

                    // Later emissions, including the one caused by storing server data, only
                    // update the cached list.
                    if (categoriesLoaded) return;

                    categoriesLoaded = true;
                    fetchCategories();
                })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());

        view.showGameCategories(result);
    }

    public void start() {
        observeCategories();
    }
}
