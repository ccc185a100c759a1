/*
 * Builds a message dialog's view in code from the arguments Builder stores: a header with an
 * optional centred title and close mark, an optional image, optional content text and a row of
 * buttons. Texts and flags travel in the arguments Bundle, while the three listeners are plain
 * fields set by Builder.build, so only a dialog made by build has them. Each button click goes to
 * its listener, which receives the dialog and decides whether to close it. onStart then makes the
 * window transparent and sizes it to part of the screen width.
 */
package com.tormeren.base.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import app.log.BaseDialogFragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.tormeren.main.R;

/**
 * Message dialog with a title, an optional image and either a negative/positive button pair or a
 * single button, built through {@link Builder}. A button without a listener just closes the
 * dialog.
 */
public class ConfirmDialog extends BaseDialogFragment {

    /**
     * Argument keys shared by Builder.build, which writes them, and onCreateView, which reads
     * them.
     */
    private static final String KEY_TITLE = "title";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_IMAGE = "image";
    private static final String KEY_POSITIVE_TEXT = "positive_text";
    private static final String KEY_NEGATIVE_TEXT = "negative_text";
    private static final String KEY_SINGLE_TEXT = "single_text";
    private static final String KEY_SHOW_CLOSE = "show_close";

    public interface ConfirmListener {
        void onConfirm(DialogFragment dialog);
    }

    /**
     * Set only by Builder.build; a null listener makes its button just dismiss.
     */
    private ConfirmListener positiveListener;
    private ConfirmListener negativeListener;
    private ConfirmListener singleListener;

    /**
     * The listeners are not kept in the saved state, so a dialog restored after a rotation or a
     * process restart closes instead of offering buttons that would run none of them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        Bundle args = getArguments();

        // The root draws the white rounded background itself, which shows because onStart makes
        // the window background transparent.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = SizeUtils.dp2px(20);
        root.setPadding(padding, padding, padding, SizeUtils.dp2px(8));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(SizeUtils.dp2px(8));
        root.setBackground(background);

        // The header is added even when it stays empty, and it holds the title and close mark in
        // one overlapping frame: the title spans the width centred, and the close mark sits at the
        // top end over it.
        FrameLayout header = new FrameLayout(context);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        String title = args.getString(KEY_TITLE);
        // An empty or missing title adds no view.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextSize(17);
            titleView.setTextColor(Color.BLACK);
            titleView.setGravity(Gravity.CENTER);
            header.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        if (args.getBoolean(KEY_SHOW_CLOSE)) {
            TextView closeView = new TextView(context);
            closeView.setText("\u00D7");
            closeView.setTextSize(20);
            closeView.setTextColor(Color.GRAY);
            closeView.setOnClickListener(v -> dismiss());
            header.addView(closeView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.TOP));
        }

        // getInt yields 0 both for a missing key and for Builder's default, so 0 means no image;
        // any other value is a resource passed to Glide.
        int image = args.getInt(KEY_IMAGE);
        if (image != 0) {
            ImageView imageView = new ImageView(context);
            imageView.setAdjustViewBounds(true);
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageParams.topMargin = SizeUtils.dp2px(12);
            root.addView(imageView, imageParams);
            // Glide.with(this) ties the load to this fragment's lifecycle.
            Glide.with(this).load(image).into(imageView);
        }

        String content = args.getString(KEY_CONTENT);
        if (!TextUtils.isEmpty(content)) {
            TextView contentView = new TextView(context);
            contentView.setText(content);
            contentView.setTextSize(14);
            contentView.setTextColor(Color.DKGRAY);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            contentParams.topMargin = SizeUtils.dp2px(12);
            root.addView(contentView, contentParams);
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        // The row is 48 dp high whatever the buttons hold.
        LinearLayout.LayoutParams buttonsParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(48));
        buttonsParams.topMargin = SizeUtils.dp2px(12);
        root.addView(buttons, buttonsParams);
        String singleText = args.getString(KEY_SINGLE_TEXT);
        // A single text, even an empty one, wins over the pair: this null check differs from the
        // isEmpty checks above, so setSingleText("") still gives one blank button and ignores the
        // negative and positive texts.
        if (singleText != null) {
            addButton(buttons, singleText, true, singleListener);
        } else {
            String negativeText = args.getString(KEY_NEGATIVE_TEXT);
            // The negative button is added first so it sits at the start of the row, with the
            // positive one after it.
            if (negativeText != null) {
                addButton(buttons, negativeText, false, negativeListener);
            }
            String positiveText = args.getString(KEY_POSITIVE_TEXT);
            if (positiveText != null) {
                addButton(buttons, positiveText, true, positiveListener);
            }
        }
        return root;
    }

    /**
     * Adds a text button that takes an equal share of the row through zero width and weight 1, so
     * one button fills the row and two take half each; primary buttons use colorPrimary and the
     * others are grey. A click runs the listener with this dialog and leaves closing to it, or
     * dismisses when there is no listener.
     */
    private void addButton(LinearLayout buttons, String text, boolean primary, ConfirmListener listener) {
        TextView button = new TextView(buttons.getContext());
        button.setText(text);
        button.setTextSize(15);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(primary ? ContextCompat.getColor(buttons.getContext(), R.color.colorPrimary) : Color.GRAY);
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm(this);
            } else {
                dismiss();
            }
        });
        buttons.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    @Override
    public void onStart() {
        super.onStart();
        // A transparent window background lets the rounded white root show its corners instead of
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Width is 80 percent of the screen, for example 864 px on a 1080 px wide screen; height
        // follows the content.
        getDialog().getWindow().setLayout((int) (ScreenUtils.getScreenWidth() * 0.8f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Collects texts, flags and listeners, then hands them to a new dialog in build; nothing
     * reaches a dialog before build is called.
     */
    public static class Builder {
        private String title;
        private String content;
        private int image;
        private String positiveText;
        private String negativeText;
        private String singleText;
        /**
         * Dialogs can be cancelled unless this is turned off; the close mark stays hidden unless
         * setShowClose turns it on.
         */
        private boolean cancelable = true;
        private boolean showClose;
        private ConfirmListener positiveListener;
        private ConfirmListener negativeListener;
        private ConfirmListener singleListener;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setImage(int image) {
            this.image = image;
            return this;
        }

        public Builder setPositiveText(String positiveText) {
            this.positiveText = positiveText;
            return this;
        }

        public Builder setNegativeText(String negativeText) {
            this.negativeText = negativeText;
            return this;
        }

        /**
         * A single button replaces the negative and positive pair.
         */
        public Builder setSingleText(String singleText) {
            this.singleText = singleText;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setShowClose(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder setPositiveListener(ConfirmListener positiveListener) {
            this.positiveListener = positiveListener;
            return this;
        }

        public Builder setNegativeListener(ConfirmListener negativeListener) {
            this.negativeListener = negativeListener;
            return this;
        }

        public Builder setSingleListener(ConfirmListener singleListener) {
            this.singleListener = singleListener;
            return this;
        }

        /**
         * The texts go into the arguments; the listeners are held only by this instance.
         */
        public ConfirmDialog build() {
            ConfirmDialog dialog = new ConfirmDialog();
            Bundle bundle = new Bundle();
            bundle.putString(KEY_TITLE, title);
            bundle.putString(KEY_CONTENT, content);
            // An unset image stays 0, which onCreateView treats as no image.
            bundle.putInt(KEY_IMAGE, image);
            bundle.putString(KEY_POSITIVE_TEXT, positiveText);
            bundle.putString(KEY_NEGATIVE_TEXT, negativeText);
            bundle.putString(KEY_SINGLE_TEXT, singleText);
            bundle.putBoolean(KEY_SHOW_CLOSE, showClose);
            // Null texts are stored as null entries and read back as null, so onCreateView skips
            // the buttons for them.
            dialog.setArguments(bundle);
            dialog.setCancelable(cancelable);
            // Handed over as fields rather than through the Bundle, so they are lost when the
            // fragment is recreated from saved state.
            dialog.positiveListener = positiveListener;
            dialog.negativeListener = negativeListener;
            dialog.singleListener = singleListener;
            return dialog;
        }

        public void show(FragmentManager fragmentManager, String tag) {
            // Builds a fresh dialog on each call, so calling this twice shows two dialogs under
            // the given tag.
            build().show(fragmentManager, tag);
        }
    }
}
