/*
 * Opens two rows of the home feed served by a StandInServer and checks what the detail screen
 * shows for each. The server is started once for the class from the shared data file, and
 * NetClient is pointed at it through a system property that stopServer clears. The open helper
 * clicks a row, builds a real ArticleDetailActivity from the started intent, and returns its title
 * joined to the HTML loaded into its WebView.
 */
package com.tormeren.community.ui.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.motionelf.Await;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.main.ui.main.MainActivity;
import com.tormeren.net.NetClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import host.RouterTables;
import standin.server.StandInServer;

/**
 * An article of the home feed and the device header's notice open in the detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ArticleDetailActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 is passed, and the address actually in use is read back from getAddress.
        server = StandInServer.start(new File(ArticleDetailActivityTest.class.getResource("/standin/data.json").toURI()), 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }

    private static String open(RecyclerView feed, int position) throws InterruptedException {
        // Runs the main looper one second ahead so the feed binds its rows and queued posts run
        // before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        feed.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Robolectric only records the started activity, so the test polls for the intent and then
        // builds the screen from it.
        assertTrue(Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        TextView title = detail.findViewById(CommunityIdRes.tv_message_title);
        // The title is filled only after the detail request returns, so this waits up to 10
        // seconds.
        assertTrue(Await.until(() -> title.length() > 0, 10000));
        return title.getText() + ": " + shadowOf((WebView) detail.findViewById(CommunityIdRes.wv_detail)).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void anArticleOfTheFeedAndTheDevicesNoticeShowTheirText() throws Exception {
        RouterTables.register();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView feed = main.findViewById(CommunityIdRes.rv_community);
        // Needs more than three rows because position 3 is opened first.
        assertTrue(Await.until(() -> feed.getAdapter().getItemCount() > 3, 10000));

        assertEquals("Jungle routes: <p>Start at the blue buff.</p>", open(feed, 3));
        Thread.sleep(500); // the feed drops a tap within 500 ms of the last one
        assertEquals("Firmware 5.1.2: Update the gamepad firmware for lower latency.", open(feed, 0));
    }
}
