/*
 * Tests switching an x8 pad between T mode and tradition mode. Each test links a StandInGamepad,
 * feeds FloatService the service intents the app starts through deliver, and waits on the sticky
 * connection state. One test checks the activation flow's result page with and without the pad
 * receiving the switch. The other clicks the tradition card, checks the gamepad header and the
 * card's checkbox and readability, then opens the overlay editor. Native graphics mode makes
 * drawing into a bitmap yield real pixels for the colour check.
 */
package com.tormeren.device_manager.ui.switch_mode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.device2.DrawableIds;
import app.device2.StringIds;
import app.device2.ViewIds;

import com.alibaba.android.arouter.launcher.ARouter;
import com.android.motionelf.Await;
import com.tormeren.device_manager.ui.device_active.DriverActivationActivity;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.float_view.FloatProvider;
import com.tormeren.float_view.FloatService;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

import host.RouterTables;
import standin.gamepad.StandInGamepad;

/**
 * The gamepad switched from T mode to tradition mode reports the new mode, the
 * mode cards show their names readably and the pad's firmware, and the key-mapping editor then
 * offers the tradition mouse editor. The mode-change result page names the pad's mode.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SwitchMappingModeActivityTest {

    /**
     * Always returns true, so it can be chained with && inside a wait condition and run on every
     * poll.
     */
    private static boolean deliver(ServiceController<FloatService> service) {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            service.withIntent(intent).startCommand(0, 0);
        }
        return true;
    }

    /** The editor's mapping button, where the editor shows it. */
    private static View mappingButton(ShadowWindowManagerImpl windows) {
        // Returns the visible view with id 106 from the first window that shows one; null when
        // none does yet.
        for (View window : windows.getViews()) {
            if (window.findViewById(106) != null && window.findViewById(106).getVisibility() == View.VISIBLE) {
                return window.findViewById(106);
            }
        }
        return null;
    }

    /**
     * A state that exists but is not connected is reported as null, the same as no state.
     */
    private static BluetoothConnectStateEvent state() {
        BluetoothConnectStateEvent state = EventBus.getDefault().getStickyEvent(BluetoothConnectStateEvent.class);
        return state != null && state.isConnected() ? state : null;
    }

    /** The card's mode name is drawn in another colour than the card behind it; the card shows the firmware. */
    private static void assertReadable(View card) {
        View root = card.findViewById(ViewIds.cl_root);
        TextView name = card.findViewById(ViewIds.tv_mode_name);
        // Renders the card root's background into a bitmap of the root's size, then samples the
        // pixel under the centre of the mode name; for example, left 40 and width 100 give x 90.
        Bitmap background = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.getBackground().setBounds(0, 0, root.getWidth(), root.getHeight());
        root.getBackground().draw(new Canvas(background));
        // The text colour must differ from that pixel, so a name drawn in the card's own colour
        // fails.
        assertNotEquals(name.getCurrentTextColor(), background.getPixel(name.getLeft() + name.getWidth() / 2, name.getTop() + name.getHeight() / 2));
        assertTrue(((TextView) card.findViewById(ViewIds.tv_firmware_version)).getText().toString().contains("5.7.9.0"));
    }

    /** From the activation page: flash play, then the mode button; returns the result page's text. */
    private static String resultOfFlashPlay(ServiceController<FloatService> service, boolean padSwitches) throws Exception {
        ARouter.getInstance().build("/device/activation").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        DriverActivationActivity screen = Robolectric.buildActivity(DriverActivationActivity.class, intent).setup().get();
        screen.findViewById(ViewIds.ll_flash_play).performClick();
        // Idles the main looper so the flash play click is processed before the mode button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(ViewIds.btn_click).performClick();
        // With padSwitches false, the || short-circuits and deliver never runs, so FloatService
        // gets none of the started intents and the pad keeps its mode. The wait then ends when
        // tv_next appears.
        assertTrue(Await.until(() -> (!padSwitches || deliver(service)) && screen.findViewById(ViewIds.tv_next) != null, 5000));
        return ((TextView) screen.findViewById(ViewIds.tv_desc)).getText().toString();
    }

    @Test
    public void theResultPageNamesTheModeOfThePad() throws Exception {
        RouterTables.register();
        Application application = RuntimeEnvironment.getApplication();
        StandInGamepad.link(application, "tormeren x8", "00:11:22:33:44:55", "5.7.9.0");
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class).create();
        // Waits up to 10 seconds for a connected state in T mode.
        assertTrue(Await.until(() -> deliver(service) && state() != null && state().isTMode(), 10000));
        // Asks for a mode switch through the float provider; the next line waits until the state
        // reports driver mode.
        new FloatProvider().sendRemoteAction(application, "remote_action_switch_mode");
        assertTrue(Await.until(() -> deliver(service) && state().isDriverMode(), 5000));

        // The switch is not handed to the pad: a second later it is still in tradition mode.
        assertEquals(application.getString(StringIds.change_type_to_tradition), resultOfFlashPlay(service, false));
        // The second call delivers the intents, so the pad is switched and the page names flash
        // play.
        assertEquals(application.getString(StringIds.change_type_to_flash_play), resultOfFlashPlay(service, true));
    }

    @Test
    public void theGamepadTakesTraditionModeAndTheMouseEditorOpens() throws Exception {
        RouterTables.register();
        Application application = RuntimeEnvironment.getApplication();
        StandInGamepad gamepad = StandInGamepad.link(application, "tormeren x8", "00:11:22:33:44:55", "5.7.9.0");
        ServiceController<FloatService> service = Robolectric.buildService(FloatService.class).create();
        assertTrue(Await.until(() -> deliver(service) && state() != null && state().isTMode(), 10000));

        // Built without an intent; the tradition card is sv_driver_mode.
        SwitchMappingModeActivity screen = Robolectric.buildActivity(SwitchMappingModeActivity.class).setup().get();
        View driverMode = screen.findViewById(ViewIds.sv_driver_mode);
        driverMode.performClick();
        assertTrue(Await.until(() -> deliver(service) && state().isDriverMode(), 5000));
        // After the switch, byte 11 of the gamepad's header packet must be 0.
        assertEquals(0, gamepad.headerPacket()[11]);
        ImageView checkbox = driverMode.findViewById(ViewIds.iv_state); // the screen takes the new mode on the main thread
        // The checkbox's drawable must come from the checked resource; it is awaited because the
        // screen updates on the main thread.
        assertTrue(Await.until(() -> shadowOf(checkbox.getDrawable()).getCreatedFromResId() == DrawableIds.device_switch_checkbox_yes, 5000));
        assertReadable(driverMode);
        // Both cards, the selected one and the other, must be readable.
        assertReadable(screen.findViewById(ViewIds.sv_t_mode));

        // The remote action with a package_name extra opens the game adjust config overlay, where
        // the mapping button is then awaited and clicked.
        new FloatProvider().sendRemoteAction(application, "float_window_action_show_add_game_adjust_config", "package_name", "com.example.race");
        ShadowWindowManagerImpl windows = Shadow.extract(application.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(Await.until(() -> deliver(service) && mappingButton(windows) != null, 5000));
        mappingButton(windows).performClick();
        List<View> shown = windows.getViews();
        // The last window added must hold layout_wait_click from the float view's own resources,
        // not from app.device2.
        assertNotNull(shown.get(shown.size() - 1).findViewById(app.floatview.res.ViewIds.layout_wait_click));
    }
}
