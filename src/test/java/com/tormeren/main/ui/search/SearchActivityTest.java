/*
 * Shares one StandInServer across the class: it starts before all tests and stops after them, and
 * its address reaches NetClient through a system property. The test types a keyword into
 * SearchActivity, waits for the first result row and checks its category. It then taps that row's
 * more button and builds GameCatActivity from the intent the tap started. Finally it waits for the
 * category pager, and then the shown page's game list, to fill.
 */
package com.tormeren.main.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.motionelf.Await;
import com.tormeren.main.ViewIds;
import com.tormeren.main.adapter.GameItemAdapter;
import com.tormeren.main.ui.game_cat_detail.GameCatActivity;
import com.tormeren.net.NetClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.server.StandInServer;

/**
 * A search lists the matching category, whose "more" opens the category page on it with
 * its games.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // This overload loads data.json as a file, found through the class's resource URL.
        server = StandInServer.start(new File(SearchActivityTest.class.getResource("/standin/data.json").toURI()), 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void aCategoryFoundBySearchOpensWithItsGames() throws Exception {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(ViewIds.et_search)).setText("shoot");
        RecyclerView results = search.findViewById(ViewIds.rv_content);
        // Results arrive from the server asynchronously; the row exists once position 0 has a view
        // holder.
        assertTrue(Await.until(() -> results.findViewHolderForAdapterPosition(0) != null, 10000));
        TextView category = results.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tv_game_cat);
        assertEquals("Shooter", category.getText().toString());

        results.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tv_more).performClick();
        // Robolectric does not launch started activities, so the page is built from the recorded
        // intent along with the extras the tap put on it.
        GameCatActivity page = Robolectric.buildActivity(GameCatActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        ViewPager pager = page.findViewById(ViewIds.vp_game_category);
        // Three categories with index 1 selected: the page opens on the searched category, not on
        // the first one.
        assertTrue(Await.until(() -> pager.getAdapter().getCount() == 3 && pager.getCurrentItem() == 1, 10000));
        assertEquals("Shooter", pager.getAdapter().getPageTitle(1));
        // instantiateItem returns the fragment the adapter holds for index 1, so its view can be
        // searched for the game list.
        Fragment shown = (Fragment) pager.getAdapter().instantiateItem(pager, 1);
        GameItemAdapter games = (GameItemAdapter) ((RecyclerView) shown.getView().findViewById(ViewIds.rv_content)).getAdapter();
        // The game list loads separately from the pager, so the test waits until it holds three
        // games.
        assertTrue(Await.until(() -> games.getData().size() == 3, 10000));
        assertEquals("PUBG Mobile", games.getData().get(0).title);
    }
}
