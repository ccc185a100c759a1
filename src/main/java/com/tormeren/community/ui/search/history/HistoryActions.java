/*
 * Operations the search history screen asks of its presenter: loading hot keywords and stored
 * history, saving a keyword, and clearing history.
 */
package com.tormeren.community.ui.search.history;

import app.log.ViewMarker;

public interface HistoryActions extends ViewMarker {
    void loadHotKeywords();

    void saveKeyword(String keyword);

    void loadSearchHistory();

    void clearHistory();
}
