/*
 * A settings screen with one switch bound to the boolean sp_main_auto_delete_apk in the sp_main
 * preferences store, read when the view is created and written on each toggle.
 */
package com.tormeren.main.ui.download;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import app.log.BaseToolbarFragment;

import com.blankj.utilcode.util.SPUtils;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;

public class DownloadSettingFragment extends BaseToolbarFragment {
    private SwitchCompat autoDeleteSwitch;

    public static DownloadSettingFragment newInstance() {
        return new DownloadSettingFragment();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_download_setting;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            dispatchBackPress();
        }
        // Returns true for every item, not only home, so any selection is treated as handled.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initToolbar(view);
        titleView.setText(StringIds.download_setting);
        autoDeleteSwitch = (SwitchCompat) findView(ViewIds.switchWidget);
        // Defaults to true when the key has never been written, so the switch starts on until the
        // user turns it off.
        boolean autoDelete = SPUtils.getInstance("sp_main").getBoolean("sp_main_auto_delete_apk", true);
        // The stored value is applied before the listener is attached, so this initial setChecked
        // doesn't write the value straight back; each later toggle is saved at once.
        autoDeleteSwitch.setChecked(autoDelete);
        autoDeleteSwitch.setOnCheckedChangeListener((buttonView, isChecked) ->
                SPUtils.getInstance("sp_main").put("sp_main_auto_delete_apk", isChecked));
    }
}
