/*
 * Update prompt built through Builder: build copies the builder's values into final fields, and
 * onCreate wires the buttons from them when the dialog is first shown. In force mode the cancel
 * button is hidden and confirm goes to onForceUpdateListener; otherwise cancel and confirm each go
 * to their own listener. No button dismisses the dialog; each listener gets the dialog and closes
 * it if needed.
 */
package com.tormeren.main.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

/**
 * 版本更新弹窗。强制更新时只有一个更新按钮，且不能取消
 */
public class UpdateDialog extends AlertDialog {

    private final String content;
    private final boolean forceUpdate;
    private final OnClickListener onForceUpdateListener;
    private final OnClickListener onCancelListener;
    private final OnClickListener onConfirmListener;

    private UpdateDialog(Context context, Builder builder) {
        super(context);
        this.content = builder.content;
        this.forceUpdate = builder.forceUpdate;
        this.onForceUpdateListener = builder.onForceUpdateListener;
        this.onCancelListener = builder.onCancelListener;
        this.onConfirmListener = builder.onConfirmListener;
        // Whether back or an outside tap can cancel comes only from the builder's cancelable flag,
        // true by default; setForceUpdate does not change it, so a forced prompt that must not be
        // cancelled needs both set.
        setCancelable(builder.cancelable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.main_layout_dialog_update);
        TextView contentView = findViewById(ViewIds.tv_content);
        TextView cancelView = findViewById(ViewIds.tv_cancel);
        TextView confirmView = findViewById(ViewIds.tv_confirm);
        contentView.setText(content);
        // onConfirmListener is never used in force mode, and onForceUpdateListener never outside
        // it.
        if (forceUpdate) {
            cancelView.setVisibility(View.GONE);
            confirmView.setOnClickListener(v -> {
                if (onForceUpdateListener != null) {
                    onForceUpdateListener.onClick(this);
                }
            });
        } else {
            cancelView.setOnClickListener(v -> {
                if (onCancelListener != null) {
                    onCancelListener.onClick(this);
                }
            });
            confirmView.setOnClickListener(v -> {
                if (onConfirmListener != null) {
                    onConfirmListener.onClick(this);
                }
            });
        }
    }

    /**
     * Inside this class this name means this interface, not the OnClickListener nested in
     * DialogInterface that AlertDialog inherits.
     */
    public interface OnClickListener {
        void onClick(UpdateDialog dialog);
    }

    public static class Builder {
        private String content;
        private boolean forceUpdate;
        private boolean cancelable = true;
        private OnClickListener onForceUpdateListener;
        private OnClickListener onCancelListener;
        private OnClickListener onConfirmListener;

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setForceUpdate(boolean forceUpdate) {
            this.forceUpdate = forceUpdate;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setOnForceUpdateListener(OnClickListener listener) {
            this.onForceUpdateListener = listener;
            return this;
        }

        public Builder setOnCancelListener(OnClickListener listener) {
            this.onCancelListener = listener;
            return this;
        }

        public Builder setOnConfirmListener(OnClickListener listener) {
            this.onConfirmListener = listener;
            return this;
        }

        /**
         * Builder changes made after build do not reach a dialog already built.
         */
        public UpdateDialog build(Context context) {
            return new UpdateDialog(context, this);
        }
    }
}
