/*
 * A settings-style row with an icon, title, notice icon, notice text and arrow, built on
 * BaseLayout with the layout from getLayoutId. initViews binds the children, reads the XML
 * attributes and hands them to setContent, which shows only the parts that were given. Public
 * setters switch the notice parts. setOnClickListener wraps the listener so that clicks within 500
 * ms of the last accepted one are dropped.
 */
package com.tormeren.base.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.res.RId;
import app.res.RLayout;
import app.res.RStyleable;
import app.log.BaseLayout;

import com.blankj.utilcode.util.StringUtils;

/**
 * 操作集控件
 */

public class OperateView extends BaseLayout {

    private ImageView iconView;
    private TextView titleView;
    private ImageView noticeIconView;
    private TextView noticeTextView;
    private ImageView arrowView;

    public OperateView(Context context) {
        super(context);
    }

    public OperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OperateView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        // These lookups need the layout's children to be present already.
        iconView = (ImageView) findViewById(RId.iv_icon);
        titleView = (TextView) findViewById(RId.tv_title);
        noticeIconView = (ImageView) findViewById(RId.iv_notice);
        noticeTextView = (TextView) findViewById(RId.tv_notice);
        arrowView = (ImageView) findViewById(RId.iv_arrow);

        //获取资源数据
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                RStyleable.OperateView);

        if (typedArray != null) {
            // -1 marks "no icon", and setContent checks for it.
            int icon = typedArray.getResourceId(RStyleable.OperateView_ov_icon, -1);
            String title = typedArray.getString(RStyleable.OperateView_ov_title);
            String notice = typedArray.getString(RStyleable.OperateView_ov_notice);
            // The arrow shows when the attribute is absent.
            boolean arrow = typedArray.getBoolean(RStyleable.OperateView_ov_showArrow, true);

            setContent(icon, title, notice, arrow);
            typedArray.recycle();
        }
    }

    /**
     * 返回布局
     */
    @Override
    protected int getLayoutId() {
        return RLayout.main_layout_view_operate;
    }

    /**
     * 是否显示消息提示图标
     *
     * @param visible 状态
     */
    public void setNoticeIconVisible(boolean visible) {
        if (visible) {
            noticeIconView.setVisibility(View.VISIBLE);
        } else {
            noticeIconView.setVisibility(View.GONE);
        }
    }

    /**
     * 根据消息数量显示提示图标
     *
     * @param messageCount 消息数量
     */
    public void setMessageNotice(int messageCount) {
        // A zero or negative count hides the icon.
        if (messageCount > 0) {
            noticeIconView.setVisibility(View.VISIBLE);
        } else {
            noticeIconView.setVisibility(View.GONE);
        }
    }

    /**
     * 消息信息描述
     *
     * @param notice 信息描述
     */
    public void setNotice(String notice) {
        // Always made visible, even for an empty notice, unlike setContent, which skips empty
        // text.
        noticeTextView.setVisibility(View.VISIBLE);
        noticeTextView.setText(notice);
    }

    /**
     * 设置内容
     *
     * @param icon       图标资源ID
     * @param title      标题
     * @param notice     描述
     * @param showArrows 是否显示箭头
     */
    private void setContent(int icon, String title, String notice, boolean showArrows) {
        // Icon, title and notice only ever become visible here, and otherwise keep the layout's
        // own visibility. Only the arrow is set both ways.
        if (icon != -1) {
            iconView.setVisibility(View.VISIBLE);
            iconView.setImageResource(icon);
        }

        if (!StringUtils.isEmpty(title)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (!StringUtils.isEmpty(notice)) {
            noticeTextView.setVisibility(View.VISIBLE);
            noticeTextView.setText(notice);
        }

        if (showArrows) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * Time of the last accepted click. It starts at 0, so the first click always passes.
     */
    private long lastClickTime;

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        // Passing null still installs a wrapper, which does nothing.
        super.setOnClickListener((v -> {
            if (onClickListener != null) {
                // With a click accepted at 1000 ms, one at 1300 is dropped and one at 1600 passes.
                // Dropped clicks do not move lastClickTime.
                if ((System.currentTimeMillis() - lastClickTime) < 500L) {
                    return;
                }
                lastClickTime = System.currentTimeMillis();
                onClickListener.onClick(v);
            }
        }));
    }

}
