package com.tormeren.main.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.viewpager.widget.ViewPager;

import com.tormeren.community.ui.devicehelp.DeviceHelpFragment;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.main.adapter.HomePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.RouterTables;

/** Jobs 1 and 4: the launcher opens MainActivity with its three pages; the tab button picks the device manager. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherOpensThreePagesAndTheDeviceTabButtonSelectsTheDeviceManager() throws Exception {
        RouterTables.register();
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());

        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = activity.findViewById(ViewIds.vp_main);
        HomePagerAdapter adapter = (HomePagerAdapter) pager.getAdapter();
        assertEquals(3, adapter.getCount());
        assertTrue(adapter.getItem(0) instanceof DeviceHelpFragment);
        assertTrue(adapter.getItem(1) instanceof DeviceManagerFragment);
        assertTrue(adapter.getItem(2) instanceof AccountFragment);

        pager.setCurrentItem(2, false);
        activity.findViewById(ViewIds.ll_device_manager).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }
}
