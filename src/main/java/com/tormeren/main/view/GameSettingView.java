/*
 * Builds one settings row with an icon, a title, an optional notice line and a right arrow,
 * configured from the GameSettingView XML attributes. getLayoutId names the layout, and initViews
 * looks up the four child views, reads the styled attributes and passes them to bindView.
 * setOnClickListener wraps every listener in a throttle that shares the lastClickTime field, so
 * repeated taps within 500 ms are dropped.
 */
package com.tormeren.main.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import app.log.BaseLayout;

import com.blankj.utilcode.util.StringUtils;
import com.tormeren.main.DrawableResourceIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.StyleableIds;
import com.tormeren.main.ViewIds;

/**
 * 游戏设置 页面封装的View
 */
public class GameSettingView extends BaseLayout {
    private ImageView icon;
    private TextView title;
    private TextView notice;
    private ImageView arrow;
    /**
     * Time in milliseconds of the last click that was passed on; it starts at 0, so the first
     * click always gets through.
     */
    private long lastClickTime;

    public GameSettingView(Context context) {
        super(context);
    }

    public GameSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GameSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GameSettingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        icon = findViewById(ViewIds.iv_icon);
        title = findViewById(ViewIds.tv_title);
        notice = findViewById(ViewIds.tv_notice);
        arrow = findViewById(ViewIds.iv_arrow_right);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, StyleableIds.GameSettingView);
        if (typedArray != null) {
            // Falls back to the device help drawable when gsv_icon is not set in XML.
            int iconResId = typedArray.getResourceId(StyleableIds.GameSettingView_gsv_icon, DrawableResourceIds.main_ic_home_device_help);
            String titleText = typedArray.getString(StyleableIds.GameSettingView_gsv_title);
            String noticeText = typedArray.getString(StyleableIds.GameSettingView_gsv_notice);
            // The arrow is shown unless gsv_showArrow is explicitly false.
            boolean showArrow = typedArray.getBoolean(StyleableIds.GameSettingView_gsv_showArrow, true);
            bindView(iconResId, titleText, noticeText, showArrow);
            // The typed array is recycled only after every value has been read, because it must
            // not be used once recycled.
            typedArray.recycle();
        }
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.main_layout_view_game_setting;
    }

    private void bindView(int iconResId, String titleText, String noticeText, boolean showArrow) {
        this.icon.setImageResource(iconResId);
        this.title.setText(titleText);
        // The notice is only made visible for non-empty text; otherwise it keeps whatever
        // visibility the layout gives it.
        if (!StringUtils.isEmpty(noticeText)) {
            this.notice.setVisibility(VISIBLE);
            this.notice.setText(noticeText);
        }
        if (showArrow) {
            this.arrow.setVisibility(VISIBLE);
        } else {
            this.arrow.setVisibility(GONE);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Ignore clicks that follow the previous one within 500 ms
        super.setOnClickListener(v -> {
            // A null listener still installs the wrapper, so the view stays clickable but its
            // clicks do nothing.
            if (l != null) {
                // Dropped clicks do not reset the timer: with a click passed at 1000 ms, a tap at
                // 1300 ms (300 < 500) is ignored and one at 1600 ms (600) goes through.
                if (System.currentTimeMillis() - this.lastClickTime < 500) return;
                this.lastClickTime = System.currentTimeMillis();
                l.onClick(v);
            }
        });
    }
}
