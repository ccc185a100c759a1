package com.tormeren.community.ui.article;

import app.log.ViewMarker;

/**
 * View contract with two callbacks, each taking a URL and a name.
 */
public interface ArticleNoticeView extends ViewMarker {
    void showNotice(String url, String name);

    void showWarning(String url, String name);
}
