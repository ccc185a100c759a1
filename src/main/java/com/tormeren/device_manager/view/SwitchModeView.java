/*
 * A selectable card showing a mode name, a firmware version and a description. Text can come from
 * XML attributes read when the views are bound, or later from setDesc and setVersionName. setState
 * switches the background, check icon and name color between the selected and unselected looks.
 */
package com.tormeren.device_manager.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.log.BaseLayout;
import app.core.device.ColorIds;
import app.device2.DrawableIds;
import app.device2.LayoutRes;
import app.device2.StringIds;
import app.core.device.StyleableIds;
import app.device2.ViewIds;

public class SwitchModeView extends BaseLayout {
    private ConstraintLayout rootLayout;
    private ImageView stateIcon;
    private TextView modeNameText;
    private TextView versionText;
    private TextView descText;

    public SwitchModeView(Context context) {
        super(context);
    }

    public SwitchModeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwitchModeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwitchModeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        // The layout given by getLayoutId must contain all five ids, since the methods below use
        // these fields without null checks.
        rootLayout = findViewById(ViewIds.cl_root);
        stateIcon = findViewById(ViewIds.iv_state);
        modeNameText = findViewById(ViewIds.tv_mode_name);
        versionText = findViewById(ViewIds.tv_firmware_version);
        descText = findViewById(ViewIds.tv_desc);

        // An attribute not set in XML reads as null, and setText shows that as empty text.
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, StyleableIds.SwitchModeView);
        if (null != attributes) {
            String name = attributes.getString(StyleableIds.SwitchModeView_sv_mode_name);
            String version = attributes.getString(StyleableIds.SwitchModeView_sv_version);
            String desc = attributes.getString(StyleableIds.SwitchModeView_sv_desc);

            bindInfo(name, version, desc);

            // recycle hands the array back to the framework's pool, so it must not be read after
            // this point.
            attributes.recycle();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.device_layout_view_switch_mode;
    }

    /**
     * Both branches set all three parts, so repeated calls with either value always leave a
     * consistent look.
     */
    public void setState(boolean isSelect) {
        if (isSelect) {
            rootLayout.setBackgroundResource(DrawableIds.apex_bg_white_5_stroke_blue);
            stateIcon.setImageResource(DrawableIds.device_switch_checkbox_yes);
            modeNameText.setTextColor(getContext().getResources().getColor(ColorIds.colorPrimary));
        } else {
            rootLayout.setBackgroundResource(DrawableIds.apex_bg_white_5_stroke_gray);
            stateIcon.setImageResource(DrawableIds.device_switch_checkbox_no);
            modeNameText.setTextColor(getContext().getResources().getColor(ColorIds.colorTextTertiary));
        }
    }

    public void setDesc(String desc) {
        descText.setText(desc);
    }

    public void setVersionName(String version) {
        // The string resource is used as a format pattern with the version as its single argument,
        // while bindInfo shows the XML version text unformatted.
        versionText.setText(String.format(getContext().getString(StringIds.device_firmware_version_), version));
    }

    private void bindInfo(String modeName, String version, String desc) {
        modeNameText.setText(modeName);
        versionText.setText(version);
        descText.setText(desc);
    }
}
