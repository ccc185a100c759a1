/*
 * Toolbar activity, reached through its router path, that hosts a ConnectGuideFragment built from
 * the connect type passed in the intent.
 */
package com.tormeren.device_manager.ui.connection;

import android.os.Bundle;
import android.view.MenuItem;

import app.log.BaseToolbarActivity;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.device2.ViewIds;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;

@Route(path = "/device/keyboard_connection")
public class KeyboardMouseConnectGuideActivity extends BaseToolbarActivity {

    @Autowired(name = "type")
    int connectType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before the fragment is built, because newInstance reads connectType;
        // without it the type stays 0.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        // Skips creating a fragment when one found by the fragment's simple class name already
        // exists, such as after the activity is recreated.
        if (FragmentUtils.findFragment(getSupportFragmentManager(), ConnectGuideFragment.class.getSimpleName()) == null) {
            ConnectGuideFragment fragment = ConnectGuideFragment.newInstance(connectType);
            FragmentUtils.replace(getSupportFragmentManager(), fragment, ViewIds.fl_container);
        }
        // The toolbar is initialised before the title is set, because titleView is used directly
        // on the next line.
        initToolbar();
        titleView.setText(StringIds.connect_guide);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.activity_fragment_with_toolbar;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button calls handleBackPress, and every menu item reports true whether
        // or not it was handled.
        if (item.getItemId() == android.R.id.home) {
            handleBackPress();
        }
        return true;
    }
}
