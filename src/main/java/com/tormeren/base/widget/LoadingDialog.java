/*
 * Builds a dark rounded card holding a spinner and an optional message line entirely in code, with
 * no layout file, and shows it as a dialog. The message lives in the fragment arguments:
 * newInstance stores it, setMessage can change it at any time, and onCreateView reads it back when
 * the view is built. messageView is non-null only between onCreateView and onDestroyView. onStart
 * clears the window background so that only the card is seen.
 */
package com.tormeren.base.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.log.BaseDialogFragment;

import com.blankj.utilcode.util.SizeUtils;

/**
 * Spinner with an optional message, shown while a request runs.
 */
public class LoadingDialog extends BaseDialogFragment {

    /**
     * Argument key shared by newInstance, setMessage and onCreateView, so all three read and write
     * the same value.
     */
    private static final String KEY_MESSAGE = "message";

    /**
     * Null before the view is built and again after onDestroyView; setMessage checks it before
     * touching the view.
     */
    private TextView messageView;

    public static LoadingDialog newInstance(String message) {
        LoadingDialog dialog = new LoadingDialog();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MESSAGE, message);
        dialog.setArguments(bundle);
        return dialog;
    }

    /**
     * Kept in the arguments, so it also applies when the view is created later.
     */
    public void setMessage(String message) {
        getArguments().putString(KEY_MESSAGE, message);
        if (messageView != null) {
            messageView.setText(message);
            // An empty or null message hides the line so the spinner stands alone. GONE also drops
            // the line's 12dp top margin from the layout.
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        int padding = SizeUtils.dp2px(20);
        root.setPadding(padding, padding, padding, padding);
        // Padding is 20dp on every side, and a minimum width of 120dp keeps the card from
        // shrinking to the width of the spinner.
        root.setMinimumWidth(SizeUtils.dp2px(120));
        GradientDrawable background = new GradientDrawable();
        // Translucent black with rounded 8dp corners; the window behind it is made transparent in
        // onStart.
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(SizeUtils.dp2px(8));
        root.setBackground(background);

        root.addView(new ProgressBar(inflater.getContext()));

        messageView = new TextView(inflater.getContext());
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(14);
        messageView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.topMargin = SizeUtils.dp2px(12);
        root.addView(messageView, params);

        // Uses the same visibility rule as setMessage, so a message set before the view existed
        // shows the same way.
        String message = getArguments().getString(KEY_MESSAGE);
        messageView.setText(message);
        messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart. Making its background transparent leaves only the
        // rounded card visible, and this runs again on each start.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the reference means a later setMessage only updates the arguments and never
        // writes to a detached view.
        messageView = null;
    }
}
