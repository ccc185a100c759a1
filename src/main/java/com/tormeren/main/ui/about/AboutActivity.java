/*
 * Hosts the about screen by placing AboutFragment in the fl_container of the shared fragment
 * layout.
 */
package com.tormeren.main.ui.about;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

/**
 * 关于页面
 *
 */
public class AboutActivity extends BaseToolbarActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After the activity is recreated, the fragment manager restores the tagged fragment, so
        // it is added only when no fragment with that tag exists yet.
        if (findFragment(AboutFragment.class.getSimpleName()) == null) {
            AboutFragment aboutFragment = AboutFragment.newInstance();
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(),
                    aboutFragment, AboutFragment.class.getSimpleName(), ViewIds.fl_container);
        }
    }
    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }
}
