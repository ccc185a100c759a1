/*
 * Checks that the community search screen takes its category filter from the last device stored in
 * preferences. A StandInServer is started from the bundled data.json fixture, and its address goes
 * into the system property that NetClient names. The last device is then written to shared
 * preferences before the activity is built, so both are in place when it is created.
 */
package com.tormeren.community.ui.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.StringResourceIds;
import com.tormeren.net.NetClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import standin.server.StandInServer;

/**
 * The community search filters on the category of the last device: a combo pad picks the combo
 * category.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void theLastDeviceChoosesTheCategoryFilter() throws Exception {
        StandInServer server = StandInServer.start(new File(getClass().getResource("/standin/data.json").toURI()), 0);
        System.setProperty(NetClient.SERVER_PROPERTY, server.getAddress());
        SPUtils.getInstance("sp_main").put("app_start_data_statistics", "{\"deviceID\":\"7\",\"deviceName\":\"Nimbus Wasp2\"}");
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // Runs the tasks queued on the main looper, so work the activity posted during setup has
        // finished before the label is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView category = search.findViewById(CommunityIdRes.tv_category);
        assertEquals(search.getString(StringResourceIds.community_device_category_half), category.getText().toString());
        // Clears the server setting so later tests in the same JVM do not reach this stopped
        // server.
        System.clearProperty(NetClient.SERVER_PROPERTY);
        server.stop();
    }
}
