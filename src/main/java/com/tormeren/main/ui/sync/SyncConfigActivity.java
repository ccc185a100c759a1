/*
 * Routed screen that hosts one SyncConfigFragment in fl_container. It forwards the
 * sync_config_share flag from the launching intent to the fragment.
 */
package com.tormeren.main.ui.sync;

import android.content.Intent;
import android.os.Bundle;

import app.log.BaseToolbarActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

@Route(path = "/main/sync_config")
public class SyncConfigActivity extends BaseToolbarActivity {

    private boolean shareConfig;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            // A missing intent or a missing extra both leave the flag false.
            shareConfig = intent.getBooleanExtra("sync_config_share", false);
        }
        // The lookup uses the same tag that addFragment uses, so a recreated activity whose
        // fragment manager has already restored the fragment does not add a second one.
        if (findFragment(SyncConfigFragment.class.getSimpleName()) == null) {
            SyncConfigFragment fragment = SyncConfigFragment.newInstance(shareConfig);
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), fragment, SyncConfigFragment.class.getSimpleName(), ViewIds.fl_container);
        }
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }
}
