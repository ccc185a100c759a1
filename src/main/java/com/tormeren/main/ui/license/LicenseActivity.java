/*
 * Screen that hosts LicenseFragment inside the shared single-container layout; the static start
 * method opens it from any Context.
 */
package com.tormeren.main.ui.license;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

public class LicenseActivity extends BaseToolbarActivity {

    public static void start(Context con) {
        Intent intent = new Intent(con, LicenseActivity.class);
        con.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment manager restores its fragments after recreation, so this tag lookup stops a
        // second LicenseFragment from being added into fl_container.
        if (findFragment(LicenseFragment.class.getSimpleName()) == null) {
            LicenseFragment fragment = LicenseFragment.newInstance();
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(),
                    fragment, LicenseFragment.class.getSimpleName(), ViewIds.fl_container);
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }
}
