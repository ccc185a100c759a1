/*
 * Hosts DownloadSettingFragment in the shared single-container layout. start launches it from any
 * Context with an explicit Intent. onCreate adds the fragment, tagged with its simple class name,
 * only when no fragment with that tag exists yet.
 */
package com.tormeren.main.ui.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

public class DownloadSettingActivity extends BaseToolbarActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself, so this tag check
        // stops a second copy from being stacked in fl_container.
        if (findFragment(DownloadSettingFragment.class.getSimpleName()) == null) {
            DownloadSettingFragment fragment = DownloadSettingFragment.newInstance();
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), fragment,
                    DownloadSettingFragment.class.getSimpleName(), ViewIds.fl_container);

        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }
}
