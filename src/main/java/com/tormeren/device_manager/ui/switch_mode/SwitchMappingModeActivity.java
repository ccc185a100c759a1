/*
 * Hosts SwitchMappingModeFragment at the device switch-mode route. The fragment is added to the
 * container only when none with its simple-name tag exists, so a recreated activity keeps the
 * fragment the manager restored instead of adding a second one.
 */
package com.tormeren.device_manager.ui.switch_mode;

import android.os.Bundle;

import app.device2.LayoutRes;
import app.device2.ViewIds;
import app.log.BaseToolbarActivity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tormeren.base.util.ActivityFragmentUtils;

@Route(path = "/device/switch_mode")
public class SwitchMappingModeActivity extends BaseToolbarActivity {

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (findFragment(SwitchMappingModeFragment.class.getSimpleName()) == null) {
            SwitchMappingModeFragment fragment = SwitchMappingModeFragment.newInstance();
            ActivityFragmentUtils.addFragment(getSupportFragmentManager(), fragment, SwitchMappingModeFragment.class.getSimpleName(), ViewIds.fl_container);
        }
    }
}
