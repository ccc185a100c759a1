/*
 * Hosts DownloadManagerFragment in the single-container layout and implements DownloadStatusHost,
 * which that fragment's onAttach casts its context to. start launches it from any Context.
 * onCreate adds the fragment, tagged with its simple class name, only if the fragment manager
 * doesn't already hold one with that tag, as happens after recreation.
 */
package com.tormeren.main.ui.download;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

public class DownloadStatusActivity extends BaseToolbarActivity implements DownloadManagerFragment.DownloadStatusHost {

    public static void start(Context context) {
        Intent intent = new Intent(context, DownloadStatusActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (findFragment(DownloadManagerFragment.class.getSimpleName()) == null) {
            DownloadManagerFragment fragment = DownloadManagerFragment.newInstance();
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), fragment,
                    DownloadManagerFragment.class.getSimpleName(), ViewIds.fl_container);

        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }
}
