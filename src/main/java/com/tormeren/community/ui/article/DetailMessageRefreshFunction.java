/*
 * Singleton RxJava mapping function with the same body as DetailMessagePrepareFunction: casts to
 * CommunityDetailMessageBean, calls prepareMessage, and returns the same object.
 */
package com.tormeren.community.ui.article;

import com.tormeren.data.bean.CommunityDetailMessageBean;

import io.reactivex.functions.Function;

public final class DetailMessageRefreshFunction implements Function {
    public static final DetailMessageRefreshFunction INSTANCE = new DetailMessageRefreshFunction();

    private DetailMessageRefreshFunction() {
    }

    @Override
    public final Object apply(Object o) {
        // Any other item type throws ClassCastException, which errors the stream.
        CommunityDetailMessageBean message = (CommunityDetailMessageBean) o;
        ArticleDetailPresenterImpl.prepareMessage(message);
        return message;
    }
}
