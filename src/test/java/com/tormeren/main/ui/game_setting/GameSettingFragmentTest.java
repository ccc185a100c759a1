/*
 * Drives the game settings screen's reset of the game center and checks what it removes. The
 * helper seeds a config file, a preference and a file in the app's files directory, taps reset,
 * sets the dialog's checkbox and confirms. It then waits for the sticky ExitAppEvent before
 * checking what is left. Both tests reuse that helper, differ only in whether the box is ticked,
 * and check whether the config file survived.
 */
package com.tormeren.main.ui.game_setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.CheckBox;

import com.android.motionelf.Await;
import com.blankj.utilcode.util.SPUtils;
import com.tormeren.data.DataConstant;
import com.tormeren.data.event.ExitAppEvent;
import com.tormeren.main.ViewIds;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import host.RouterTables;

/**
 * Resetting the game center wipes the app's data, the game configs only when asked, and
 * ends the app.
 */
@RunWith(RobolectricTestRunner.class)
public class GameSettingFragmentTest {

    @After
    public void tearDown() {
        // Sticky events outlive a test on the shared default bus; without clearing them, the next
        // reset's wait for ExitAppEvent would pass at once on the previous test's event.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Returns the seeded config file so each caller can check whether it still exists; it lives
     * under DataConstant.CONFIG_PATH, outside the files directory that the reset empties in both
     * tests.
     */
    private static File reset(boolean clearConfigs) throws Exception {
        RouterTables.register();
        File config = new File(DataConstant.CONFIG_PATH, "com.example.race.local.fdg");
        // mkdirs and createNewFile return false rather than throwing when the directory or file
        // already exists, so seeding works on a path left from an earlier run.
        config.getParentFile().mkdirs();
        config.createNewFile();
        // Seeds a preference key so the reset can be shown to remove it; the third argument asks
        // for a commit rather than an apply.
        SPUtils.getInstance("sp_main").put("sp_main_forbid_marco", false, true);
        GameSettingActivity activity = Robolectric.buildActivity(GameSettingActivity.class).setup().get();
        // Created after setup, so the activity's own startup cannot have removed it before the
        // reset does.
        new File(activity.getFilesDir(), "game.txt").createNewFile();

        activity.findViewById(ViewIds.gsv_rest_game_center).performClick();
        // The confirmation dialog is taken as the latest one Robolectric has shown, so the click
        // must open it synchronously.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(ViewIds.cb_reset)).setChecked(clearConfigs);
        dialog.findViewById(ViewIds.tv_confirm).performClick();

        // The reset finishes on its own schedule, so the test polls for the sticky ExitAppEvent as
        // the sign it is done, with 10000 as the limit.
        assertTrue(Await.until(() -> EventBus.getDefault().getStickyEvent(ExitAppEvent.class) != null, 10000));
        // The exit event must leave the driver process alone.
        assertFalse(EventBus.getDefault().getStickyEvent(ExitAppEvent.class).mKillDriverPID);
        assertFalse(SPUtils.getInstance("sp_main").contains("sp_main_forbid_marco"));
        // Zero entries means the seeded game.txt and everything else under the files directory are
        // gone.
        assertEquals(0, activity.getFilesDir().list().length);
        return config;
    }

    @Test
    public void aResetClearsPreferencesAndFilesButKeepsTheGameConfigs() throws Exception {
        // Box unticked: the config file must still exist after the reset.
        assertTrue(reset(false).exists());
    }

    @Test
    public void aResetWithTheBoxTickedAlsoClearsTheGameConfigs() throws Exception {
        // Box ticked: the reset must also delete the config file.
        assertFalse(reset(true).exists());
    }
}
