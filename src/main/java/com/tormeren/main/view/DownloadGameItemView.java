/*
 * Binds one GameBean to a download row and forwards taps to an OnOperateListener. setData stores
 * the bean and fills the icon and name, and setStatus stores the status; both end in bindStatus,
 * which redraws the progress, info text, action button and side icon from the pair. Because
 * bindStatus returns while no bean is set, the status may be given before or after the data. Taps
 * read the bean, status and listener when they happen, so they act on the latest binding.
 */
package com.tormeren.main.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.image.ImageLoader;
import app.log.BaseLayout;

import com.blankj.utilcode.util.TimeUtils;
import com.tormeren.base.widget.TextProgressView;
import com.tormeren.data.bean.GameBean;
import com.tormeren.main.DrawableResourceIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

/**
 * One row of the download manager lists. The status picks what the row shows: 1 downloading
 * (progress, tap pauses), 2 update available (tap starts the update), 3 downloaded (a "more"
 * button in place of the action button). The row performs nothing itself; every tap is reported
 * to the OnOperateListener.
 */
public class DownloadGameItemView extends BaseLayout {
    private ImageView iconView;
    private TextView nameView;
    private TextView infoView;
    private ProgressBar progressBar;
    private TextProgressView statusButton;
    private ImageView deleteOrMoreButton;

    private GameBean bean;
    /**
     * Stays 0 until setStatus is called; 0 and any value other than 1, 2 or 3 leave the views as
     * they were.
     */
    private int status;
    private OnOperateListener onOperateListener;

    public DownloadGameItemView(Context context) {
        super(context);
    }

    public DownloadGameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadGameItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DownloadGameItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void initViews(AttributeSet attrs) {
        iconView = findViewById(ViewIds.iv_icon);
        nameView = findViewById(ViewIds.tv_name);
        infoView = findViewById(ViewIds.tv_update_time_or_size);
        progressBar = findViewById(ViewIds.pb_download);
        statusButton = findViewById(ViewIds.download_status_btn);
        deleteOrMoreButton = findViewById(ViewIds.ib_delete_or_more);

        // Four button callbacks map onto three listener methods: launching and opening the folder
        // both go to onOpen. Each passes the current bean and the action button as the view.
        statusButton.setOnOperateListener(new TextProgressView.OperateListener() {
            @Override
            public void onDownload() {
                if (onOperateListener != null) {
                    onOperateListener.onStart(bean, statusButton);
                }
            }

            @Override
            public void onLaunch() {
                if (onOperateListener != null) {
                    onOperateListener.onOpen(bean, statusButton);
                }
            }

            @Override
            public void onOpenFolder() {
                if (onOperateListener != null) {
                    onOperateListener.onOpen(bean, statusButton);
                }
            }

            @Override
            public void pause() {
                if (onOperateListener != null) {
                    onOperateListener.onPause(bean, statusButton);
                }
            }
        });
        deleteOrMoreButton.setOnClickListener(v -> {
            if (onOperateListener == null) {
                return;
            }
            // Under status 3 the icon is "more" and its tap is reported as onStart with this icon
            // as the view; under any other status the tap goes to onDelete, which carries no bean.
            if (status == 3) {
                onOperateListener.onStart(bean, v);
            } else {
                onOperateListener.onDelete();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes.main_layout_view_download_game_item;
    }

    /**
     * bean must not be null: its thumb and title are read here before bindStatus's null check.
     */
    public void setData(GameBean bean) {
        this.bean = bean;
        ImageLoader.getInstance().loadImage(this, iconView, bean.thumb);
        nameView.setText(bean.title);
        bindStatus();
    }

    public void setStatus(int status) {
        this.status = status;
        bindStatus();
    }

    private void bindStatus() {
        if (bean == null) {
            return;
        }
        // Each case sets the visibility of the progress bar and action button and the side icon
        // itself, so switching status on the same view leaves nothing from the previous status on
        // screen.
        switch (status) {
            case 1:
                progressBar.setVisibility(VISIBLE);
                // progress is on a 0–100 scale: the bar takes it truncated to int and the action
                // button takes it divided by 100; at 100 or more the button gets state 5 with a
                // full fill instead.
                progressBar.setProgress((int) bean.progress);
                infoView.setText(bean.size);
                statusButton.setVisibility(VISIBLE);
                if (bean.progress >= 100) {
                    statusButton.setState(5, 1f);
                } else {
                    statusButton.setState(4, bean.progress / 100);
                }
                deleteOrMoreButton.setImageResource(DrawableResourceIds.main_ic_delete);
                break;
            case 2:
                progressBar.setVisibility(GONE);
                // updateTime is in seconds; multiplying by 1000L keeps the product in long, so
                // 1,700,000,000 s becomes 1,700,000,000,000 ms rather than overflowing int.
                infoView.setText(TimeUtils.millis2String(bean.updateTime * 1000L, "yyyy-MM-dd"));
                statusButton.setVisibility(VISIBLE);
                statusButton.setState(2, 1f);
                deleteOrMoreButton.setImageResource(DrawableResourceIds.main_ic_delete);
                break;
            case 3:
                progressBar.setVisibility(GONE);
                infoView.setText(bean.size);
                statusButton.setVisibility(GONE);
                deleteOrMoreButton.setImageResource(DrawableResourceIds.main_ic_more);
                break;
            default:
                break;
        }
    }

    public void setOnOperateListener(OnOperateListener listener) {
        this.onOperateListener = listener;
    }

    public interface OnOperateListener {
        void onStart(GameBean bean, View view);

        void onPause(GameBean bean, View view);

        void onOpen(GameBean bean, View view);

        void onDelete();
    }
}
