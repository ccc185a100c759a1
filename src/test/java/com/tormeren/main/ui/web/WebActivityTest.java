/*
 * Builds the about screen and taps its user agreement row. It then builds the web screen from the
 * intent that tap started, and checks the toolbar title and the URL the web view loaded.
 */
package com.tormeren.main.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.about.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import host.RouterTables;

/**
 * About's user agreement row opens the in-app web page, titled, on the agreement's page.
 */
@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void theAgreementRowOpensItsPageUnderItsTitle() throws Exception {
        RouterTables.register();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(ViewIds.ov_about_app).performClick();

        // Robolectric only records started activities, so WebActivity is built from the recorded
        // intent. Title and URL therefore come from what the about screen put into that intent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, opened).setup().get();
        assertEquals("User agreement", ((TextView) web.findViewById(ViewIds.tv_title_toolbar)).getText().toString());
        // The shadow web view keeps the last URL passed to it, including its hideTop=1 query.
        assertEquals("http://next.vendor.example/read.php?id=869&hideTop=1",
                shadowOf((WebView) web.findViewById(ViewIds.agent_web_view)).getLastLoadedUrl());
    }
}
