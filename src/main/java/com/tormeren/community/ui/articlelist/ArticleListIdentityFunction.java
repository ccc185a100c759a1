/*
 * Singleton RxJava Function that returns its argument cast to List; ArticleListPresenterImpl uses
 * it in flatMapIterable to emit each fetched article singly.
 */
package com.tormeren.community.ui.articlelist;

import io.reactivex.functions.Function;

import java.util.List;

public final class ArticleListIdentityFunction implements Function {
    public static final ArticleListIdentityFunction INSTANCE = new ArticleListIdentityFunction();

    private ArticleListIdentityFunction() {
    }

    @Override
    public final Object apply(Object value) {
        List list = (List) value;
        return list;
    }
}
