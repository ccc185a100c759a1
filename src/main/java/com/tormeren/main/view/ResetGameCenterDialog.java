/*
 * Confirmation dialog: confirm closes it and reports whether the checkbox is ticked, cancel only
 * closes it. The listener is read when confirm is tapped, so it may be set before or after the
 * dialog is shown.
 */
package com.tormeren.main.view;

import android.content.Context;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

/**
 * 重置游戏厅确认弹窗，可勾选是否同时清除本地游戏配置
 */
public class ResetGameCenterDialog extends AlertDialog {

    private OnConfirmListener onConfirmListener;

    public ResetGameCenterDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.main_layout_dialog_reset_game_center);
        CheckBox resetConfigBox = findViewById(ViewIds.cb_reset);
        TextView cancelView = findViewById(ViewIds.tv_cancel);
        TextView confirmView = findViewById(ViewIds.tv_confirm);
        cancelView.setOnClickListener(v -> dismiss());
        // The dialog is dismissed before the listener runs, and the checkbox is read at that tap,
        // not when the dialog opened.
        confirmView.setOnClickListener(v -> {
            dismiss();
            if (onConfirmListener != null) {
                onConfirmListener.onConfirm(resetConfigBox.isChecked());
            }
        });
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.onConfirmListener = listener;
    }

    public interface OnConfirmListener {
        /**
         * @param clearConfig 是否同时清除本地游戏配置
         */
        void onConfirm(boolean clearConfig);
    }
}
