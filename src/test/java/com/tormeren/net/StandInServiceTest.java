package com.tormeren.net;

import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameInCat;
import com.tormeren.main.MainApiService;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Real service calls through NetClient, sent by the app.server setting to the stand-in server.
 */
public class StandInServiceTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        File data = new File(StandInServiceTest.class.getResource("/standin/data.json").toURI());
        server = StandInServer.start(data, 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void gamesOfACategoryComeBackAsBeansPageByPage() {
        MainApiService api = NetClient.getInstance().getRetrofit().create(MainApiService.class);

        // The arguments are page, page size and category id. Category 2 holds 3 games, so at 2 per
        // page there are 2 pages: the first with 2 games, the second with 3 - 2 = 1. blockingFirst
        // waits for each reply on the test thread.
        BaseResponse<GameInCat> first = api.getGamesInCategory(1, 2, "2")
                .compose(NetSchedulers.responseTransformer())
                .blockingFirst();
        BaseResponse<GameInCat> second = api.getGamesInCategory(2, 2, "2")
                .compose(NetSchedulers.responseTransformer())
                .blockingFirst();

        assertEquals(0, first.state);
        assertEquals(3, first.data.total);
        assertEquals(2, first.data.total_page);
        assertEquals(2, first.data.list.size());
        GameBean game = first.data.list.get(0);
        assertEquals("PUBG Mobile", game.title);
        assertEquals("com.tencent.ig", game.packageName);
        assertEquals(2, second.data.cur_page);
        assertEquals(1, second.data.list.size());
        assertEquals("com.dts.freefireth", second.data.list.get(0).packageName);
    }

    @Test
    public void failedStateRunsTheCallbackErrorPath() {
        MainApiService api = NetClient.getInstance().getRetrofit().create(MainApiService.class);
        final List<String> events = new ArrayList<>();

        api.getGamesInCategory(1, 10, "999")
                .compose(NetSchedulers.responseTransformer())
                .subscribe(new ApiCallback<BaseResponse<GameInCat>>() {
                    @Override
                    public void onSuccess(BaseResponse<GameInCat> response) {
                        events.add("success");
                    }

                    @Override
                    public void onFailure(String msg, int code) {
                        events.add("failure " + code + " " + msg);
                    }

                    @Override
                    public void onLoading(boolean loading) {
                        events.add("loading " + loading);
                    }
                });

        // The events are checked straight after subscribe with no waiting, so all three calls must
        // arrive before subscribe returns. startsWith allows more text after the message.
        assertEquals(3, events.size());
        assertEquals("loading true", events.get(0));
        assertEquals("loading false", events.get(1));
        assertTrue(events.get(2), events.get(2).startsWith("failure 1 no such category: 999"));
    }
}
