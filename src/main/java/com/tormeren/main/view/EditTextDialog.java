/*
 * Shows a dialog with a title, a hinted text field and cancel and confirm buttons, and passes the
 * typed text plus the dialog itself to a listener when confirm is tapped. The constructor only
 * stores the title and hint, because the views exist only once onCreate has set the content view
 * and looked them up. Cancel dismisses the dialog directly, but confirm leaves dismissing to the
 * listener. The confirm handler reads the listener field at click time, so setListener works
 * whether it is called before or after the dialog is shown.
 */
package com.tormeren.main.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.tormeren.main.ColorIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.ViewIds;

/**
 * 重命名弹窗
 *
 */
public class EditTextDialog extends AlertDialog {

    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    private EditText editText;
    private ConfirmListener listener;
    private String dialogTitle;
    private String hint;


    public EditTextDialog(Context context, String title, String hint) {
        super(context);
        this.dialogTitle = title;
        this.hint = hint;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.main_layout_dialog_edittext);
        if (getWindow() != null)
            getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(ColorIds.color_black_trans)));


        titleView = findViewById(ViewIds.tv_title);
        editText = findViewById(ViewIds.et_rename);
        cancelView = findViewById(ViewIds.tv_cancel);
        confirmView = findViewById(ViewIds.tv_confirm);

        cancelView.setOnClickListener(v -> {
            dismiss();
        });

        confirmView.setOnClickListener(v -> {
            // With no listener set, tapping confirm does nothing and the dialog stays open.
            if (null != listener) {
                String text = editText.getText().toString();
                listener.onConfirm(text, asDialog());
            }
        });

        // This has to run after the findViewById calls above, since bindTexts dereferences
        // titleView and editText.
        bindTexts(this.dialogTitle, this.hint);
        // Let the EditText receive the soft keyboard and show it right away
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Returns this dialog as an AppCompatDialog, so the confirm callback can hand it to the
     * listener.
     */
    private AppCompatDialog asDialog() {
        return this;
    }


    private void bindTexts(String dialogTitle, String hint) {
        this.titleView.setText(dialogTitle);
        this.editText.setHint(hint);

    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    public interface ConfirmListener {

        /**
         * Receives the raw field text, which may be empty; the dialog stays open unless the
         * implementation dismisses it.
         */
        public void onConfirm(String text, AppCompatDialog dialog);
    }


}
