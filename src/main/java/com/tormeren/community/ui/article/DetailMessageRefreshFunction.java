package com.tormeren.community.ui.article;

import com.tormeren.data.bean.CommunityDetailMessageBean;

import io.reactivex.w.h;

/**
 * Stateless shared instance that runs ArticleDetailPresenterImpl.refreshMessage. It returns the
 * same object it received.
 */
public final class DetailMessageRefreshFunction implements h {
    public static final DetailMessageRefreshFunction INSTANCE = new DetailMessageRefreshFunction();

    private DetailMessageRefreshFunction() {
    }

    @Override
    public final Object c(Object o) {
        CommunityDetailMessageBean message = (CommunityDetailMessageBean) o;
        ArticleDetailPresenterImpl.refreshMessage(message);
        return message;
    }
}
