/*
 * Opens CommunityGameDetailActivity three times for sections of type 2 with no nav tabs, against a
 * server holding two extra type 2 articles in sections 9 and 10. Sections 9 and 10 must each list
 * exactly their one article. Section 11, which has none, must hide its list and show the
 * empty-holder text. The open helper passes a built section as the game_cat extra and returns the
 * activity's list, and onlyTitle waits for rows and then requires exactly one.
 */
package com.tormeren.community.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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
 * Game sections without tabs each list only the articles of their own type and section,
 * and one without articles shows the empty state.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherDetailFragmentTest {

    @Test
    public void eachSectionWithoutTabsListsOnlyItsArticles() throws Exception {
        RouterTables.register();
        JsonObject data = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/standin/data.json"))).getAsJsonObject();
        // Both added articles share type 2 and strategy 5 and differ only in cat_id, so only the
        // section filter tells them apart.
        data.getAsJsonArray("articles").add(JsonParser.parseString(
                "{\"id\":8,\"type\":2,\"strategy_id\":5,\"cat_id\":9,\"title\":\"Tier list\",\"updatetime\":1700000100,\"image\":[]}"));
        data.getAsJsonArray("articles").add(JsonParser.parseString(
                "{\"id\":9,\"type\":2,\"strategy_id\":5,\"cat_id\":10,\"title\":\"Drift lines\",\"updatetime\":1700000200,\"image\":[]}"));
        StandInServer server = StandInServer.start(data, 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        assertEquals("Tier list", onlyTitle(open(9)));
        assertEquals("Drift lines", onlyTitle(open(10)));
        // No article has cat_id 11, so this list should stay empty.
        RecyclerView none = open(11);
        ArrayList<View> shownHolders = new ArrayList<>();
        assertTrue(Await.until(() -> {
            // findViewsWithText appends to the list, so it is cleared on each poll.
            shownHolders.clear();
            none.getRootView().findViewsWithText(shownHolders, none.getContext().getString(R.string.empty_holder), View.FIND_VIEWS_WITH_TEXT);
            // Passes only once the list is hidden and the empty-holder text is found in the same
            // window.
            return !none.isShown() && !shownHolders.isEmpty();
        }, 10000));
        server.stop();
    }

    private static RecyclerView open(int sectionId) {
        CommunityGameCat section = new CommunityGameCat();
        section.id = sectionId;
        // Type "2" matches the added articles' type, and an empty nav gives a section without
        // tabs.
        section.type = "2";
        section.title = "Arena";
        section.nav = new ArrayList<>();
        CommunityGameDetailActivity activity = Robolectric.buildActivity(CommunityGameDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommunityGameDetailActivity.class).putExtra("game_cat", section)).setup().get();
        return activity.findViewById(R.id.rv_community);
    }

    private static String onlyTitle(RecyclerView list) throws Exception {
        // Waits for the first row, then requires exactly one, so an article from another section
        // would fail.
        assertTrue(Await.until(() -> list.getAdapter().getItemCount() > 0, 10000));
        assertEquals(1, list.getAdapter().getItemCount());
        // The adapter is a FlexibleAdapter, and its first item wraps the ArticleBean being shown.
        ArticleList.ArticleBean shown = ((AbstractModelItem<ArticleList.ArticleBean, ?>) ((eu.davidea.flexibleadapter.FlexibleAdapter<?>) list.getAdapter()).getItem(0)).getData();
        return shown.getTitle();
    }
}
