/*
 * Loads articles filtered by category, type and id from ArticleRepository and hands the view
 * either the built item list or the error, each flagged with page == 1. Each emitted ArticleList
 * is flattened with fromIterable and classified by the same rule as the recommended list: non-zero
 * cfg_id first, then a non-empty video_file or image, else no image. toList emits once the source
 * completes, so several emitted ArticleLists would become one list. No cache is cleared here.
 */
package com.tormeren.community.ui.detail;

import com.tormeren.base.util.RxUtils;
import com.tormeren.community.repository.ArticleRepository;
import com.tormeren.community.ui.main.item.ArticleWithConfigItem;
import com.tormeren.community.ui.main.item.ArticleWithImageItem;
import com.tormeren.community.ui.main.item.ArticleWithoutImageItem;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;

class ArticleFeedPresenterImpl implements ArticleListPresenter {
    private final ArticleListView view;
    private final ArticleRepository repository;

    ArticleFeedPresenterImpl(ArticleListView view) {
        this.view = view;
        repository = new ArticleRepository();
    }

    @Override
    public void loadArticles(int categoryId, int type, int id, int page, int pageSize) {
        repository.getArticles(categoryId, type, id, page, pageSize)
                .flatMap((Function<ArticleList, ObservableSource<ArticleList.ArticleBean>>) articleList -> Observable.fromIterable(articleList.getList()))
                .map(article -> {
                    if (article.getCfg_id() != 0) {
                        return new ArticleWithConfigItem(article);
                    } else {
                        if (article.getVideo_file() != null && !article.getVideo_file().isEmpty()) {
                            return new ArticleWithImageItem(article);
                        } else if (article.getImage() != null && !article.getImage().isEmpty()) {
                            return new ArticleWithImageItem(article);
                        } else {
                            return new ArticleWithoutImageItem(article);
                        }
                    }
                })
                .toList()
                .toObservable()
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe((Consumer<List>) articles -> view.onArticlesLoaded(page == 1, articles),
                        (Consumer<Throwable>) e -> view.onLoadFailed(page == 1, e));
    }

}
