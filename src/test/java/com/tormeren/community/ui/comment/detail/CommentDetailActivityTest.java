package com.tormeren.community.ui.comment.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.motionelf.Await;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.net.NetClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import host.RouterTables;
import standin.server.StandInServer;

/**
 * Job 32: a comment thread opened as from a message shows its floor, and a reply sent there
 * becomes the first row.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentDetailActivityTest {

    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(new File(CommentDetailActivityTest.class.getResource("/standin/data.json").toURI()), 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }

    @Test
    public void aReplyInTheFloorBecomesItsFirstRow() throws Exception {
        RouterTables.register();
        ARouter.getInstance().build("/community/item_detail")
                .withString("community_message_id", "1")
                .withString("community_message_item_id", "1")
                .withBoolean("community_comment_detail_from_message", true)
                .navigation();
        assertTrue(Await.until(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 5000));
        CommentDetailActivity thread = Robolectric.buildActivity(CommentDetailActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        TextView floor = thread.findViewById(CommunityIdRes.tv_content);
        assertTrue(Await.until(() -> floor.length() > 0, 10000));
        assertEquals("Works for me.", floor.getText().toString());

        ((EditText) thread.findViewById(CommunityIdRes.et_content)).setText("Same here.");
        thread.findViewById(CommunityIdRes.tv_send).performClick();
        RecyclerView replies = thread.findViewById(CommunityIdRes.recycler_view);
        assertTrue(Await.until(() -> replies.findViewHolderForAdapterPosition(0) != null, 10000));
        TextView reply = replies.findViewHolderForAdapterPosition(0).itemView.findViewById(CommunityIdRes.tv_content);
        assertEquals("Same here.", reply.getText().toString());
    }
}
