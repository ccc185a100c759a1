/*
 * Feeds the search history screen from two sources: the server, for hot keywords and hot articles,
 * and a keyword list stored as JSON in SharedPreferences. The stored list is read fresh through
 * readHistory on each call and rewritten whole on each save. clearHistory removes the key and
 * shows an empty list, so a later read starts from nothing.
 */
package com.tormeren.community.ui.search.history;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.reflect.TypeToken;
import com.tormeren.base.util.RxUtils;
import com.tormeren.community.repository.ArticleRepository;
import com.tormeren.data.bean.LocalCommunitySearchHistoryBean;
import com.tormeren.net.NetClient;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Hot keywords and hot articles come from the server; the search history is kept on the device,
 * newest first, as JSON in the SP "sp_community_search_history".
 */
class HistoryPresenter implements HistoryActions {

    private static final String SP_SEARCH_HISTORY = "sp_community_search_history";
    private static final String KEY_SEARCH_HISTORY = "search_history";
    /**
     * Number of hot articles asked for, all from the first page of recommendations.
     */
    private static final int HOT_ARTICLE_COUNT = 5;

    private final HistoryView view;
    private final ArticleRepository repository;

    HistoryPresenter(HistoryView view) {
        this.view = view;
        repository = new ArticleRepository();
    }

    /**
     * A failed request hides its section, as an empty list does.
     */
    @Override
    public void loadHotKeywords() {
        // The two requests run on their own, and each result or error goes to its own view method.
        // bindToLifecycle ends them together with the view.
        repository.getHotKeywords()
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(view::showHotKeywords, throwable -> view.showHotKeywords(null));
        repository.getRecommendArticles(1, HOT_ARTICLE_COUNT)
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(view.bindToLifecycle())
                .subscribe(view::showArticles, throwable -> view.showArticles(null));
    }

    /**
     * The keyword moves to the front; an older entry with the same keyword is dropped.
     */
    @Override
    public void saveKeyword(String keyword) {
        // readHistory never returns null, so a first save starts from an empty list.
        List<LocalCommunitySearchHistoryBean> histories = readHistory();
        Iterator<LocalCommunitySearchHistoryBean> iterator = histories.iterator();
        while (iterator.hasNext()) {
            // The match is exact and case-sensitive, and every earlier copy of the keyword is
            // removed, not just the first.
            if (keyword.equals(iterator.next().keyword)) {
                iterator.remove();
            }
        }
        LocalCommunitySearchHistoryBean history = new LocalCommunitySearchHistoryBean();
        history.keyword = keyword;
        // Index 0 keeps the list newest first. Example: stored ["b", "a"] and saving "a" gives
        // ["a", "b"].
        histories.add(0, history);
        SPUtils.getInstance(SP_SEARCH_HISTORY)
                .put(KEY_SEARCH_HISTORY, NetClient.getInstance().getGson().toJson(histories));
    }

    @Override
    public void loadSearchHistory() {
        view.showSearchHistory(readHistory());
    }

    @Override
    public void clearHistory() {
        SPUtils.getInstance(SP_SEARCH_HISTORY).remove(KEY_SEARCH_HISTORY);
        view.showSearchHistory(new ArrayList<>());
    }

    private List<LocalCommunitySearchHistoryBean> readHistory() {
        // With nothing stored this reads an empty string, and Gson returns null for empty input,
        // which is why the next lines fall back to a new list.
        String json = SPUtils.getInstance(SP_SEARCH_HISTORY).getString(KEY_SEARCH_HISTORY, "");
        List<LocalCommunitySearchHistoryBean> histories = NetClient.getInstance().getGson()
                .fromJson(json, new TypeToken<List<LocalCommunitySearchHistoryBean>>() {
                }.getType());
        return histories != null ? histories : new ArrayList<>();
    }
}
