/*
 * Tests ArticleFeedPresenterImpl by acting as its ArticleListView. Each callback appends one line
 * to results, naming whether it was a refresh or a later page and, for each item, its title and
 * the item class chosen for it. Each test starts a StandInServer from the shared data plus four
 * articles built by article. The property set in setUp is cleared in tearDown. The tests wait for
 * the expected number of lines and compare them as strings.
 */
package com.tormeren.community.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.motionelf.Await;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;
import com.tormeren.community.ui.main.item.ArticleWithConfigItem;
import com.tormeren.community.ui.main.item.ArticleWithImageItem;
import com.tormeren.community.ui.main.item.ArticleWithoutImageItem;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.net.ApiException;
import com.tormeren.net.NetClient;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import eu.davidea.flexibleadapter.items.IFlexible;
import io.reactivex.subjects.PublishSubject;
import standin.server.StandInServer;

/**
 * The article pages of a game section, each article shown by the item for its content.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleFeedPresenterImplTest implements ArticleListView {

    private final List<String> results = new ArrayList<>();
    private StandInServer server;

    @Before
    public void setUp() throws Exception {
        JsonObject data = JsonParser.parseReader(new InputStreamReader(
                getClass().getResourceAsStream("/standin/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        // Three articles go to section 5 and one to section 6. updatetime grows with age, so
        // Config at 1700000400 is the newest in section 5, and Elsewhere, though newest overall,
        // is in another section.
        data.getAsJsonArray("articles").add(article(2, 5, "Config", 400, "\"cfg_id\":3,\"image\":[{\"url\":\"a.png\"}]"));
        data.getAsJsonArray("articles").add(article(3, 5, "Video", 300, "\"video_file\":\"v.mp4\",\"image\":[]"));
        data.getAsJsonArray("articles").add(article(4, 5, "Pictures", 200, "\"image\":[{\"url\":\"b.png\"}]"));
        data.getAsJsonArray("articles").add(article(5, 6, "Elsewhere", 500, "\"image\":[]"));
        server = StandInServer.start(data, 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
    }

    @After
    public void tearDown() {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }

    /**
     * Builds JSON by string concatenation, so title must not need escaping, and content is spliced
     * in as extra fields.
     */
    private static JsonObject article(int id, int strategyId, String title, int age, String content) {
        return JsonParser.parseString("{\"id\":" + id + ",\"type\":0,\"strategy_id\":" + strategyId + ",\"title\":\"" + title
                + "\",\"updatetime\":" + (1700000000 + age) + "," + content + "}").getAsJsonObject();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        // The subject never emits, so the transformer never ends the presenter's streams during a
        // test.
        return RxLifecycle.bind(PublishSubject.create());
    }

    @Override
    public <T extends IFlexible> void onArticlesLoaded(boolean isRefresh, List<T> list) {
        StringBuilder shown = new StringBuilder(isRefresh ? "refresh:" : "more:");
        for (T item : list) {
            // Unchecked cast: each item the presenter passes is expected to wrap an ArticleBean.
            ArticleList.ArticleBean article = ((AbstractModelItem<ArticleList.ArticleBean, ?>) item).getData();
            // Any other item class is written as ?, which fails the string comparison.
            String kind = item instanceof ArticleWithConfigItem ? "config"
                    : item instanceof ArticleWithImageItem ? "image"
                    : item instanceof ArticleWithoutImageItem ? "text" : "?";
            shown.append(' ').append(article.getTitle()).append('/').append(kind);
        }
        results.add(shown.toString());
    }

    @Override
    public void onLoadFailed(boolean isRefresh, Throwable t) {
        // Expects failures as ApiException, and its code goes into the line.
        results.add((isRefresh ? "refresh" : "more") + " failed " + ((ApiException) t).getCode());
    }

    @Test
    public void aSectionsArticlesComeNewestFirstEachAsItsKindOfItem() throws InterruptedException {
        ArticleFeedPresenterImpl presenter = new ArticleFeedPresenterImpl(this);
        // The fourth argument is 1 here and 2 in the next call; only the first call is reported as
        // a refresh.
        presenter.loadArticles(0, 5, 0, 1, 3);
        assertTrue(Await.until(() -> results.size() == 1, 10000));
        // Ordered 400, 300, 200 by updatetime; the video with an empty image list still gets the
        // image item.
        assertEquals("refresh: Config/config Video/image Pictures/image", results.get(0));

        presenter.loadArticles(0, 5, 0, 2, 3);
        assertTrue(Await.until(() -> results.size() == 2, 10000));
        // The next page holds the article from the shared data file.
        assertEquals("more: Jungle routes/text", results.get(1));
    }

    @Test
    public void aFailedFirstPageReachesTheViewAsANetworkError() throws Exception {
        int closedPort;
        // Binding port 0 and closing the socket leaves a local port with nothing listening, so the
        // request is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Overrides the address set in setUp; tearDown still clears it.
        System.setProperty(NetClient.SERVER_PROPERTY, "http://127.0.0.1:" + closedPort);
        new ArticleFeedPresenterImpl(this).loadArticles(0, 5, 0, 1, 3);
        assertTrue(Await.until(() -> results.size() == 1, 10000));
        // The refused connection reaches onLoadFailed with code -101.
        assertEquals("refresh failed -101", results.get(0));
    }
}
