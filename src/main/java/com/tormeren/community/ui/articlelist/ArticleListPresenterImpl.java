/*
 * Loads a page of recommended articles from ArticleRepository, turns each article into the list
 * item class the fragment renders, and passes the page to ArticleListView. Success and failure are
 * both reported with clear set to page == 1, so page 1 replaces the list and later pages append.
 */
package com.tormeren.community.ui.articlelist;

import com.tormeren.base.util.RxUtils;
import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;
import com.tormeren.community.repository.ArticleRepository;
import com.tormeren.community.ui.main.item.ArticleWithConfigItem;
import com.tormeren.community.ui.main.item.ArticleWithImageItem;
import com.tormeren.community.ui.main.item.ArticleWithoutImageItem;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 文章列表 Presenter 层实现
 *
 */
class ArticleListPresenterImpl implements ArticleListPresenter {
    private final ArticleListView view;
    private final ArticleRepository repository;

    ArticleListPresenterImpl(ArticleListView view) {
        this.view = view;
        repository = new ArticleRepository();
    }

    /**
     * refresh clears the repository cache before fetching; the fragment passes true only for a
     * pull-to-refresh after its first page arrived.
     */
    public void loadArticles(int page, int pageSize, boolean refresh) {

        if (refresh) {
            repository.clearCache();
        }

        fetchArticles(page, pageSize)
                .compose(NetSchedulers.responseTransformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                // 绑定界面生命周期，界面销毁后不再回调
                .compose(view.bindToLifecycle())
                .subscribe((Consumer<List>) articles -> view.showArticles(page == 1, articles),
                        (Consumer<Throwable>) e -> {
                            // A failure on page 1 lets the view show its placeholders, and a
                            // failure on a later page ends the load-more.
                            view.showError(page == 1, e);
                        });
    }


    /**
     * Flattens the fetched list into single articles, maps each one to an item and gathers them
     * back into one list. A non-zero cfg_id wins. Otherwise a non-empty video_file or image gives
     * ArticleWithImageItem: cfg_id 0 with an empty video_file and image "a.jpg" is an image item,
     * while cfg_id 0 with both empty or null gives ArticleWithoutImageItem.
     */
    private Observable<List<AbstractModelItem>> fetchArticles(int page, int pageSize) {
        return repository.getRecommendArticles(page, pageSize)
                .flatMapIterable((io.reactivex.functions.Function<Object, Iterable<com.tormeren.data.bean.ArticleList.ArticleBean>>) ArticleListIdentityFunction.INSTANCE)
                .<AbstractModelItem>map(article -> {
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
                .toObservable();

    }
}
