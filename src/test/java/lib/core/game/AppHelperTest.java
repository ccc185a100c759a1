/*
 * Tests the overlay permission flow with Robolectric shadows. With overlays denied,
 * AppHelper.checkPermission returns false, opens the overlay permission settings and starts
 * FloatService, which the test runs by hand. Once overlays are allowed and a second of main-looper
 * time has passed, the newest window view should be a banner with the click_to_jump text. Tapping
 * that banner should start MainActivity.
 */
package lib.core.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.tormeren.float_view.FloatService;
import com.tormeren.main.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import host.RouterTables;

/**
 * Once the overlay permission that checkPermission asked for is granted, a banner says
 * so; its tap opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    @Test
    public void grantingTheOverlayPermissionShowsTheBannerWhoseTapOpensTheHomeScreen() throws Exception {
        RouterTables.register();
        Application app = RuntimeEnvironment.getApplication();
        // Overlays start denied, so checkPermission takes the path that asks for them.
        ShadowSettings.setCanDrawOverlays(false);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertFalse(AppHelper.checkPermission(activity));
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        // Robolectric only records the service start, so the recorded intent is used to create
        // FloatService and deliver its first start command.
        Robolectric.buildService(FloatService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        ShadowSettings.setCanDrawOverlays(true);
        // Advancing the main looper by one second runs the work posted in that span, after which
        // the banner is expected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<View> overlays = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The banner is taken to be the most recently added window view.
        TextView banner = (TextView) overlays.get(overlays.size() - 1);
        assertEquals(app.getString(com.tormeren.main.R.string.click_to_jump), banner.getText().toString());
        banner.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
