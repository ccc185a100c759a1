/*
 * The test class acts as the SearchView for a SearchPresenterImpl: the presenter hands it response
 * observables, and it subscribes and writes one line per reply into a list. The test searches one
 * keyword, loads that keyword's next page, searches another keyword and loads recommendations. It
 * waits for each line before the next call, so the lines arrive in call order, and then checks all
 * four.
 */
package com.tormeren.main.ui.search.suggest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.motionelf.Await;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.SearchBean;
import com.tormeren.data.bean.SearchRecoBean;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import standin.server.StandInServer;

/**
 * The game search, page by page for one keyword, and its recommendations.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchPresenterImplTest implements SearchView {

    private static StandInServer server;
    /**
     * A CopyOnWriteArrayList, because replies may be added on another thread while the test thread
     * polls its size.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        File data = new File(SearchPresenterImplTest.class.getResource("/standin/data.json").toURI());
        server = StandInServer.start(data, 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // Binds to a subject that never emits, so the lifecycle never cuts off the presenter's
        // streams during the test.
        return RxLifecycle.bind(PublishSubject.create());
    }

    @Override
    public void showSearchResult(Observable<BaseResponse<SearchBean>> response, int page) {
        response.subscribe(reply -> {
            // Each line reads "page N of T:" followed by the titles; the first search gives "page
            // 1 of 1:" and three titles.
            StringBuilder shown = new StringBuilder("page " + page + " of " + reply.data.total_page + ":");
            for (GameBean game : reply.data.list) {
                shown.append(' ').append(game.title);
            }
            results.add(shown.toString());
        });
    }

    @Override
    public void showRecommendations(Observable<BaseResponse<List<SearchRecoBean>>> response) {
        // Only the number of recommendations is recorded, 6 for the served data.
        response.subscribe(reply -> results.add("recommended " + reply.data.size()));
    }

    @Test
    public void aKeywordIsSearchedPageByPageAndANewSearchStartsAgainAtPageOne() throws InterruptedException {
        SearchPresenterImpl presenter = new SearchPresenterImpl(this);
        presenter.search("mobile");
        assertTrue(Await.until(() -> results.size() == 1, 10000));
        presenter.loadNextPage();
        assertTrue(Await.until(() -> results.size() == 2, 10000));
        presenter.search("fire");
        assertTrue(Await.until(() -> results.size() == 3, 10000));
        presenter.loadRecommendations();
        assertTrue(Await.until(() -> results.size() == 4, 10000));

        // The first keyword gives one page of three games.
        assertEquals("page 1 of 1: Mobile Legends PUBG Mobile Call of Duty Mobile", results.get(0));
        // Page 2 of a one-page result still gets a reply, with an empty list, so the line ends at
        // the colon.
        assertEquals("page 2 of 1:", results.get(1));
        // A new keyword starts again at page 1 instead of going on to page 3.
        assertEquals("page 1 of 1: Free Fire", results.get(2));
        assertEquals("recommended 6", results.get(3));
    }
}
