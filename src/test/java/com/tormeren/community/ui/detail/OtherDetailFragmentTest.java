package com.tormeren.community.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.android.motionelf.Await;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;
import com.tormeren.community.R;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.CommunityGameCat;
import com.tormeren.net.NetClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.util.ArrayList;

import host.RouterTables;
import standin.server.StandInServer;

/**
 * Job 28: a game section without tabs lists the articles of its own type.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherDetailFragmentTest {

    @Test
    public void aSectionWithoutTabsListsItsArticles() throws Exception {
        RouterTables.register();
        JsonObject data = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/standin/data.json"))).getAsJsonObject();
        data.getAsJsonArray("articles").add(JsonParser.parseString(
                "{\"id\":8,\"type\":2,\"strategy_id\":5,\"title\":\"Tier list\",\"updatetime\":1700000100,\"image\":[]}"));
        StandInServer server = StandInServer.start(data, 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        CommunityGameCat section = new CommunityGameCat();
        section.id = 9;
        section.type = "2";
        section.title = "Arena";
        section.nav = new ArrayList<>();
        CommunityGameDetailActivity activity = Robolectric.buildActivity(CommunityGameDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityGameDetailActivity.class).putExtra("game_cat", section)).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_community);
        assertTrue(Await.until(() -> list.getAdapter().getItemCount() > 0, 10000));
        assertEquals(1, list.getAdapter().getItemCount());
        ArticleList.ArticleBean shown = ((AbstractModelItem<ArticleList.ArticleBean, ?>) ((eu.davidea.flexibleadapter.FlexibleAdapter<?>) list.getAdapter()).getItem(0)).getData();
        assertEquals("Tier list", shown.getTitle());
        server.stop();
    }
}
