/*
 * Shows the device connection card: a state icon and texts, an action button that asks to connect
 * or disconnect, a switch icon, and a spinning loading indicator. The owner pushes state in
 * through updateState, whose isConnected flag decides which listener method the action button
 * calls. setLoading shows or hides the spinner. Both buttons share one click timestamp, so only
 * the first of two clicks 250 ms or less apart is acted on.
 */
package com.tormeren.main.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.BaseLayout;

import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

/**
 * 设备管理信息
 */

public class DeviceManagerView extends BaseLayout {

    private ImageView stateIcon;
    private TextView stateText;
    private TextView stateNoticeText;
    private TextView actionText;
    private RelativeLayout loadingLayout;
    private ImageView loadingIcon;
    private ImageView switchIcon;

    /**
     * Mirrors the last setLoading argument and is reported by isLoading.
     */
    private boolean loading;
    /**
     * Kept so a new spinner can cancel the old one and setLoading(false) can stop it.
     */
    private ObjectAnimator loadingAnimator;

    /**
     * Set only by updateState and false until then, so the action button calls onConnect first.
     */
    private boolean connected;

    private OperateListener operateListener;
    /**
     * Time of the last accepted click, in milliseconds, shared by both click handlers.
     */
    private long lastClickTime;

    public DeviceManagerView(Context context) {
        super(context);
    }

    public DeviceManagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DeviceManagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DeviceManagerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        stateIcon = findViewById(ViewIds.iv_icon_state);
        stateText = findViewById(ViewIds.tv_state);
        stateNoticeText = findViewById(ViewIds.tv_state_notice);
        actionText = findViewById(ViewIds.tv_action);
        loadingLayout = findViewById(ViewIds.rl_loading);
        loadingIcon = findViewById(ViewIds.iv_loading);
        switchIcon = findViewById(ViewIds.iv_switch);

        actionText.setOnClickListener(v -> {
            long time = System.currentTimeMillis();
            // Clicks within 250 ms of the last accepted click on either button are dropped. For
            // example, an action tap at 1000 ms blocks a switch tap at 1200 ms, but one at 1300 ms
            // goes through; only accepted clicks update the time.
            if (time - lastClickTime > 250) {
                lastClickTime = time;

                // With no listener set, an accepted click still moves the timestamp but calls
                // nothing.
                if (operateListener != null) {
                    if (connected) {
                        operateListener.onDisconnect();
                    } else {
                        operateListener.onConnect();
                    }
                }
            }
        });
        switchIcon.setOnClickListener(v -> {
            long time = System.currentTimeMillis();
            if (time - lastClickTime > 250) {
                lastClickTime = time;
                if (operateListener != null) {
                    operateListener.onSwitch();
                }
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.main_layout_view_device_manager;
    }

    /**
     * 设备信息更新
     *
     * @param stateIcon  连接状态图标
     * @param state      连接状态文本
     * @param stateNotice 帮助信息
     * @param action     动作
     * @param actionRes  动作样式
     * @param actionColor 文本颜色
     * @param isConnected 是否链接设备
     * @param actionShow 动作按钮 是否显示
     * @param switchShow 切换按钮 是否显示
     */
    public void updateState(int stateIcon, String state, String stateNotice, String action, int actionRes, int actionColor, boolean isConnected, boolean actionShow, boolean switchShow) {
        // When true, the next action click calls onDisconnect; when false, it calls onConnect.
        this.connected = isConnected;
        this.stateIcon.setImageResource(stateIcon);
        this.stateText.setText(state);
        this.stateNoticeText.setText(stateNotice);

        this.actionText.setBackgroundResource(actionRes);
        // actionColor is a color resource id resolved through the resources, not a raw color
        // value.
        this.actionText.setTextColor(getResources().getColor(actionColor));
        this.actionText.setText(action);

        // INVISIBLE keeps the hidden view's space in the layout, so the other views do not shift.
        actionText.setVisibility(actionShow ? VISIBLE : INVISIBLE);
        switchIcon.setVisibility(switchShow ? VISIBLE : INVISIBLE);
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            // 显示连接中的动画
            loadingLayout.setVisibility(VISIBLE);
            // Any previous animator is cancelled before it is replaced, so repeated true calls
            // leave a single rotation running.
            if (loadingAnimator != null) {
                loadingAnimator.cancel();
            }
            // Turns the icon from 0 to 360 degrees every 600 ms at constant speed, restarting from
            // 0 with no end.
            loadingAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0F, 360F);
            loadingAnimator.setRepeatCount(-1);
            loadingAnimator.setRepeatMode(ObjectAnimator.RESTART);
            loadingAnimator.setInterpolator(new LinearInterpolator());
            loadingAnimator.setDuration(600);
            loadingAnimator.start();
        } else {
            // The animator is cancelled and dropped only if it is running; the loading layout is
            // hidden in either case.
            if (loadingAnimator != null && loadingAnimator.isRunning()) {
                loadingAnimator.cancel();
                loadingAnimator = null;
            }
            loadingLayout.setVisibility(GONE);
        }
    }

    public void setOperateListener(OperateListener listener) {
        this.operateListener = listener;
    }

    public interface OperateListener {

        /**
         * 连接
         */
        void onConnect();

        /**
         * 断开连接
         */
        void onDisconnect();

        /**
         * 切换到另一设备
         */
        void onSwitch();
    }
}
