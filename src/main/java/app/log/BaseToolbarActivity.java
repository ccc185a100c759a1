/*
 * Activity base that sets its content view from getLayoutResId in onCreate. It adds toolbar setup,
 * a reusable loading dialog, optional event-bus registration and analytics session calls on pause
 * and resume. The toolbar home button goes through the same back-press path as the system back
 * key. initToolbar must run after onCreate has set the content view, since it looks up the toolbar
 * views by id.
 */
package app.log;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.tormeren.base.util.ActivityFragmentUtils;
import com.tormeren.base.widget.LoadingDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.analytics.MobclickAgent;

import xiaofei.library.hermeseventbus.HermesEventBus;

import app.res.RId;

public abstract class BaseToolbarActivity extends BaseActivity implements ToolbarHost {


    protected Toolbar toolbar;
    protected TextView titleView;
    private LoadingDialog loadingDialog;

    protected abstract int getLayoutResId();

    protected void registerEventBus() {
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        HermesEventBus.getDefault().unregister(this);
    }

    public void showLoading(String strLoading, boolean cancelAble) {
        // One dialog is kept and reused: later calls only change its message and cancel flag
        // before showing it again. After dismissLoading clears the field, the next call builds a
        // new one.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(strLoading);
        } else {
            loadingDialog.setMessage(strLoading);
        }
        loadingDialog.setCancelable(cancelAble);
        ActivityFragmentUtils.showDialogFragment(getSupportFragmentManager(), loadingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses any visible loading dialog as the activity goes away.
        dismissLoading();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            handleBackPress();
            return true;
        }
        // Other menu items are reported unhandled.
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            ActivityFragmentUtils.dismissFragment(getSupportFragmentManager(), loadingDialog);
            loadingDialog = null;
        }
    }

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    protected void initToolbar() {
        AppBarLayout appBarLayout = findViewById( RId.app_bar_layout);
        toolbar = findViewById( RId.toolbar);
        titleView = findViewById( RId.tv_title_toolbar);
        setSupportActionBar(toolbar);
        // Home is shown as up and the default title is hidden.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }
}
