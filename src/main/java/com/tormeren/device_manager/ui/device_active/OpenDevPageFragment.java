/*
 * Guides the user to turn on developer options. onViewCreated binds the views, wires the checkbox
 * and button, and calls updateNotice to pick ROM-specific text and a picture. On Android 9 and
 * later outside Vivo, each onResume rechecks the developer setting and, once it is on, hands
 * control to the host activity through OpenDevPageListener. On Vivo and older Android the user
 * confirms by hand with the checkbox, which turns the button into a next action that goes back.
 */
package com.tormeren.device_manager.ui.device_active;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import app.device.FloatRouter;
import app.image.ImageLoader;
import app.log.BaseToolbarFragment;
import app.log.ToastUtils;
import app.device2.DrawableIds;
import app.device2.StringIds;
import app.device2.LayoutRes;
import app.device2.ViewIds;


import com.tormeren.base.util.DevelopmentUtils;
import com.tormeren.base.util.IntentUtil;
import com.tormeren.base.util.RomUtils;

/**
 * 引导用户打开开发者选项
 */

public class OpenDevPageFragment extends BaseToolbarFragment {
    /**
     * Set only when the host activity implements the interface; otherwise it stays null.
     */
    private OpenDevPageListener listener;

    private CheckedTextView checkBox;
    private Button openButton;
    private TextView noticeText;
    private ImageView noticeImage;


    /**
     * Starts from the Huawei resources. Checks run in order MIUI, Huawei, Vivo, Meizu, Samsung,
     * and the first match wins; any other ROM keeps the Huawei text and picture.
     */
    private void updateNotice() {
        int noticeResId = StringIds.open_dev_page_notice_huawei;
        int imageResId = DrawableIds.device_bg_open_dev_page_huawei;
        if (RomUtils.isMiuiRom()) {
            noticeResId = StringIds.open_dev_page_notice_miui;
            imageResId = DrawableIds.device_bg_open_dev_xiaomi;
        } else if (RomUtils.isHuaweiRom()) {
            noticeResId = StringIds.open_dev_page_notice_huawei;
            imageResId = DrawableIds.device_bg_open_dev_page_huawei;
        } else if (RomUtils.isVivoRom()) {
            noticeResId = StringIds.open_dev_page_notice_vivo;
            imageResId = DrawableIds.device_bg_open_dev_vivo;
        } else if (RomUtils.isMeizuRom()) {
            noticeResId = StringIds.open_dev_page_notice_meizu;
            imageResId = DrawableIds.device_bg_open_dev_meizu;
        } else if (com.blankj.utilcode.util.RomUtils.isSamsung()) {
            noticeResId = StringIds.open_dev_page_notice_samsung;
            imageResId = DrawableIds.device_bg_open_dev_page_samsung;
        }
        noticeText.setText(noticeResId);
        ImageLoader.getInstance().loadResourceImage(this, noticeImage, imageResId);
    }

    public static OpenDevPageFragment newInstance() {
        return new OpenDevPageFragment();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.device_fragment_open_dev_page;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof OpenDevPageListener) {
            listener = (OpenDevPageListener) activity;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean isOpened = DevelopmentUtils.isDevelopmentSettingsReallyEnabled(getContext());
        // Same condition that hides the checkbox in onViewCreated: where there is no checkbox,
        // this automatic check is the only way onward.
        if (!RomUtils.isVivoRom() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && isOpened) {
            listener.requestOpenDevSettings();
        }

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        noticeText = findView(ViewIds.tv_open_dev_notice);
        noticeImage = findView(ViewIds.iv_notice);
        openButton = findView(ViewIds.btn_open);
        checkBox = findView(ViewIds.ctv_open);
        if (!RomUtils.isVivoRom() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            checkBox.setVisibility(View.GONE);
        }
        // The box is toggled by hand; its state switches the button between next and go to USB
        // debugging.
        checkBox.setOnClickListener(v -> {
            checkBox.toggle();
            openButton.setText(checkBox.isChecked() ? StringIds.next : StringIds.go_to_open_usb_debug);
        });
        // If the box is checked, the user is done and leaves by back press. Otherwise the About
        // phone screen is opened; on MIUI a floating-window action is also started, and if the
        // screen cannot be opened a toast asks the user to do it by hand.
        openButton.setOnClickListener(v -> {
            if (checkBox.isChecked()) {
                dispatchBackPress();
            } else {
                if (IntentUtil.goAboutPhone(getContext())) {
                    if (RomUtils.isMiuiRom()) {
                        FloatRouter.openFloat(getContext(), "float_window_action_dev_check_page_show");
                    }
                } else {
                    ToastUtils.show(getString(StringIds.open_dev_page_menual));
                }
            }
        });
        updateNotice();
    }

    public interface OpenDevPageListener {
        void requestOpenDevSettings();
    }
}
