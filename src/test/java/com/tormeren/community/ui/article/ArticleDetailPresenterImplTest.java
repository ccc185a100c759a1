package com.tormeren.community.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.motionelf.Await;
import com.tormeren.data.bean.CommunityDetailMessageBean;
import com.tormeren.net.ApiException;
import com.tormeren.net.NetClient;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;
import standin.server.StandInServer;

/**
 * Job 27: the article detail loads a notice for its device, and a post that is gone is an error.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailPresenterImplTest implements ArticleDetailView {

    private static StandInServer server;
    private final List<String> results = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        File data = new File(ArticleDetailPresenterImplTest.class.getResource("/standin/data.json").toURI());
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
        return RxLifecycle.bind(PublishSubject.create());
    }

    @Override
    public void showError(Throwable e) {
        results.add("error " + ((ApiException) e).getCode());
    }

    @Override
    public void showDetail(CommunityDetailMessageBean message) {
        results.add(message.getTitle());
    }

    @Test
    public void aNoticeOfTheDeviceIsShownAndAMissingPostIsAnError() throws InterruptedException {
        ArticleDetailPresenterImpl presenter = new ArticleDetailPresenterImpl(this);
        presenter.showNotice("9", "1");
        assertTrue(Await.until(() -> results.size() == 1, 10000));
        assertEquals("Firmware 5.1.2", results.get(0));

        presenter.showNotice("5", "1");
        presenter.showWarning("404", "");
        assertTrue(Await.until(() -> results.size() == 3, 10000));
        assertEquals("error -10000", results.get(1));
        assertEquals("error -10000", results.get(2));
    }
}
