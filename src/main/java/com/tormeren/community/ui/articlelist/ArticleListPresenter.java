package com.tormeren.community.ui.articlelist;

import app.log.ViewMarker;

/**
 * 文章列表 Presenter 层接口
 *
 */
public interface ArticleListPresenter extends ViewMarker {
}
