/*
 * Drives the floating-window flow end to end under Robolectric. A StandInServer loaded from
 * data.json answers the app's requests through NetClient.SERVER_PROPERTY, and a FloatService
 * starts as if the driver had reported a running game package. A FloatSelectMenu bound to that
 * service is clicked, and the service intents the app starts are fed back to the service by hand.
 * The test then takes the newest window-manager overlay, waits for its ViewPager to get pages,
 * closes it, and checks that the ball overlay and the strategy view swap places.
 */
package app.floatview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.floatview.res.ViewIds;

import com.android.motionelf.Await;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.FloatWindowSizeBean;
import com.tormeren.float_view.FloatService;
import com.tormeren.net.NetClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.util.List;

import host.RouterTables;
import standin.server.StandInServer;

/**
 * The menu's game strategy shows the game's strategy pages; closing them leaves
 * the ball that shows them again.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStrategyFloatViewTest {

    /**
     * Shared by every test in the class, started once in startServer and stopped in stopServer.
     */
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        File data = new File(GameStrategyFloatViewTest.class.getResource("/standin/data.json").toURI());
        server = StandInServer.start(data, 0);
        // Points NetClient at this server's address, and stopServer clears the setting again.
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }

    private static List<View> overlays() {
        Context context = RuntimeEnvironment.getApplication();
        // The shadow window manager lists the overlay views it holds, and the test takes the last
        // one as the newest window.
        return ((ShadowWindowManagerImpl) Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE))).getViews();
    }

    @Test
    public void theMenusGameStrategyShowsTheGamesPagesAndTheBallShowsThemAgain() throws Exception {
        RouterTables.register();
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class,
                new Intent("remote_action_running_pkgname_by_driver").putExtra("package_name", "com.tencent.tmgp.sgame"))
                .create().startCommand(0, 1);
        FloatSelectMenu menu = new FloatSelectMenu(service.get());
        menu.bindConfig(false, 0, "In use", "com.tencent.tmgp.sgame", new FloatWindowSizeBean(), new CFGEntity());
        menu.floatView.findViewById(ViewIds.ll_function_3).performClick();
        // Robolectric does not run started services on its own. Each intent the app started is
        // taken from the shadow application and delivered to the same controller, repeating while
        // handling one starts another.
        for (Intent sent; (sent = shadowOf(app).getNextStartedService()) != null; ) {
            service.withIntent(sent).startCommand(0, 1);
        }

        View strategy = overlays().get(overlays().size() - 1);
        ViewPager pager = strategy.findViewById(ViewIds.viewpager);
        // The pages are filled in asynchronously from the server's reply, and the test expects two
        // pages for this package.
        assertTrue(Await.until(() -> pager.getAdapter() != null, 5000));
        assertEquals(2, pager.getAdapter().getCount());

        strategy.findViewById(ViewIds.iv_close).performClick();
        View ball = overlays().get(overlays().size() - 1);
        // Closing removes the strategy overlay and leaves a ball as the newest overlay.
        assertFalse(overlays().contains(strategy));
        // Idling the main looper runs any posted work before the ball is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ball.findViewById(ViewIds.iv_ball).performClick();
        // Clicking the ball adds the same strategy view object back and removes the ball.
        assertTrue(overlays().contains(strategy));
        assertFalse(overlays().contains(ball));
    }
}
