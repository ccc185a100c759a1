/*
 * Exercises the device card and the game list on MainActivity's device manager page, with a linked
 * StandInGamepad and a FloatService driven by hand. Robolectric only records services started
 * through the application. deliver() drains those intents, feeds each one for FloatService into a
 * single service controller and records its action and package. It is called inside every wait so
 * that the service keeps up with the screen. The test checks the card's three actions with the
 * default hardware value, changes Build.HARDWARE and checks they are held back, then pauses and
 * resumes the activity around a new install.
 */
package com.tormeren.main.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.cfg.DeviceState;

import com.android.motionelf.Await;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.GameBean;
import com.tormeren.device_manager.ui.mapping_test.MappingTestActivity;
import com.tormeren.device_manager.ui.switch_mode.SwitchMappingModeActivity;
import com.tormeren.float_view.FloatService;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import host.RouterTables;
import standin.gamepad.StandInGamepad;

/**
 * With the stand-in pad connected in T mode the dashboard's device card offers the mode
 * switch, start game and key test; on a MediaTek chip, where T mode can't run, it holds
 * all three back. The game list follows the installed games while the dashboard shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagerFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each entry joins an intent action and its package_name extra with a space, e.g.
     * "remote_action_start_game com.example.race"; a missing extra shows as null.
     */
    private final List<String> floatActions = new ArrayList<>();
    /**
     * Created once in the test and shared by every deliver() call, so all start commands reach the
     * same service instance.
     */
    private ServiceController<FloatService> service;

    /**
     * Always returns true so it can lead a && chain inside Await.until, draining the started
     * services on each poll before the real condition is checked.
     */
    private boolean deliver() {
        // getNextStartedService removes each intent as it returns it, so the loop ends once the
        // queue is empty and no intent is delivered twice.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (intent.getComponent().getClassName().equals(FloatService.class.getName())) {
                floatActions.add(intent.getAction() + " " + intent.getStringExtra("package_name"));
                // Intents for other services are taken off the queue without being run.
                service.withIntent(intent).startCommand(0, 0);
            }
        }
        return true;
    }

    /**
     * Consumes the next started-activity intent and returns its class name, or null when nothing
     * has started since the last call.
     */
    private String nextScreen() {
        Intent started = shadowOf(app).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    /** Taps start game on the game's row, then the card's key test. */
    private void startGameAndKeyTest(View card, RecyclerView games) throws Exception {
        // Cleared so the later checks see only the actions these two taps caused.
        floatActions.clear();
        // Position 0 is the first game row, and its open button starts that game.
        games.findViewHolderForAdapterPosition(0).itemView.findViewById(ViewIds.tv_open).performClick();
        Thread.sleep(300); // the card's buttons drop a click within 250 ms of the last one
        card.findViewById(ViewIds.tv_action).performClick();
        // The taps may have sent FloatService new start commands; delivering them here records
        // their actions before the caller checks them.
        deliver();
    }

    /** Installs the game and records it as installed, as the game scan does. */
    private void installGame(String packageName) {
        // The shadow package manager needs a PackageInfo whose ApplicationInfo carries the same
        // package name for the package to count as installed.
        PackageInfo game = new PackageInfo();
        game.packageName = packageName;
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(game);
        GameBean row = new GameBean();
        row.packageName = packageName;
        row.installed = true;
        // The row is stored with installed set, matching the package just added.
        DBManager.getInstance().getBoxStore().boxFor(GameBean.class).put(row);
    }

    @Test
    public void theCardOffersTheModeSwitchStartGameAndKeyTestUnlessTheChipIsMediaTek() throws Exception {
        RouterTables.register();
        installGame("com.example.race");
        // The pad is linked before FloatService exists; the wait below keeps delivering the
        // service's start commands until DeviceState reports it as connected and in tMode.
        StandInGamepad.link(app, "tormeren x9", "00:11:22:33:44:55", "5.7.9.0");
        service = Robolectric.buildService(FloatService.class).create();
        assertTrue(Await.until(() -> deliver() && DeviceState.getInstance().connected && DeviceState.getInstance().tMode, 10000));

        // Built from the launch intent for the app's own package, the way a start from the
        // launcher arrives.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        MainActivity activity = controller.get();
        // Tapping the device manager tab shows the page that holds the card and the game list.
        activity.findViewById(ViewIds.ll_device_manager).performClick();
        RecyclerView games = activity.findViewById(ViewIds.rv_game);
        View card = activity.findViewById(ViewIds.dmv_device_connect_state);
        View switchIcon = card.findViewById(ViewIds.iv_switch);
        TextView action = card.findViewById(ViewIds.tv_action);
        // Waits until the list has a row at position 1, so at least two rows, and the card's
        // action reads key test.
        assertTrue(Await.until(() -> deliver() && games.findViewHolderForAdapterPosition(1) != null
                && action.getText().toString().equals(activity.getString(StringIds.key_test)), 10000));

        assertEquals(View.VISIBLE, switchIcon.getVisibility());
        // The tap must start SwitchMappingModeActivity; nextScreen consumes that intent, so the
        // later check starts from an empty queue.
        switchIcon.performClick();
        assertEquals(SwitchMappingModeActivity.class.getName(), nextScreen());
        // Waits out the card's 250 ms click guard before the next tap.
        Thread.sleep(300);
        startGameAndKeyTest(card, games);
        // Starting the game went through FloatService as a start-game action for the game's
        // package.
        assertTrue(floatActions.contains("remote_action_start_game com.example.race"));
        // The key test opens MappingTestActivity.
        assertEquals(MappingTestActivity.class.getName(), nextScreen());

        // A MediaTek chip, where T mode can't run: back on the dashboard the card redraws.
        ReflectionHelpers.setStaticField(Build.class, "HARDWARE", "mt6765");
        ((ViewPager) activity.findViewById(ViewIds.vp_main)).setCurrentItem(0, false);
        // Page 0 is shown first, so this tap is a real change of page back to the device manager.
        activity.findViewById(ViewIds.ll_device_manager).performClick();
        // INVISIBLE, not GONE, is the state the card uses to hold back the switch icon.
        assertTrue(Await.until(() -> deliver() && switchIcon.getVisibility() == View.INVISIBLE, 10000));
        startGameAndKeyTest(card, games);
        // None of the actions recorded since the taps is a start-game action.
        assertTrue(floatActions.stream().noneMatch(a -> a.startsWith("remote_action_start_game")));
        // Neither tap opened a screen, the key test included.
        assertNull(nextScreen());

        // Paused, the dashboard leaves its games as they are; resumed, it lists the one installed
        // meanwhile.
        int listed = games.getAdapter().getItemCount();
        // While the activity is paused, the new install must not reach the list.
        controller.pause();
        installGame("com.example.kart");
        // With assertFalse on a 1000 wait, the count must stay unchanged for the whole wait, not
        // merely at one instant.
        assertFalse(Await.until(() -> games.getAdapter().getItemCount() > listed, 1000));
        controller.resume();
        // Exactly one more row after the resume: the new game is added once, not once per refresh.
        assertTrue(Await.until(() -> games.getAdapter().getItemCount() == listed + 1, 10000));
    }
}
