/*
 * Shows a floating panel with two linked sliders for an X and a Y value and reports the chosen
 * pair back through the caller's Handler. The constructor calls createViews, which inflates an
 * outer panel and an inner ExpandRelativeLayout, wires the plus/minus buttons, seek bars and lock
 * icon, sets defaults and adds the panel to the WindowManager. It then calls applyProperty, which
 * overwrites those defaults from the given property unless isAdjust is true. The
 * ExpandRelativeLayout holds the shared state (lock flag, units, value_1 and value_2) that the
 * listeners write and sendSettings reads. Cancel sends message 105, OK sends message 104 with the
 * values, and dismiss removes the panel.
 */
package app.floatview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.floatview.res.DrawableIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;

import com.tormeren.base.util.FloatWindowParamManager;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.float_view.widget.ExpandRelativeLayout;

import java.text.DecimalFormat;

public class KeyPropertyPanel implements View.OnClickListener {

    private WindowManager windowManager;
    private TextView okButton;
    private TextView cancelButton;
    private Context context;
    private RelativeLayout panelRoot;
    /**
     * Inner slider layout; besides holding the views it keeps the lock flag, the display units and
     * the current 1-based values that sendSettings sends.
     */
    ExpandRelativeLayout expandLayout;
    private RelativeLayout contentLayout;
    private Handler messageHandler;

    /**
     * createViews must run first because applyProperty looks up views inside expandLayout; the
     * panel is already on screen when the constructor returns.
     */
    public KeyPropertyPanel(Context context,
                            Handler handler, CFGPropertyKey prop, boolean isAdjust) {
        this.context = context;
        messageHandler = handler;
        createViews();
        applyProperty(prop, isAdjust);
    }

    /**
     * With isAdjust true the defaults from createViews stay: progress 63 on both bars, shown as
     * 64, locked. Otherwise the lock is on only when both values are equal, and each value v
     * becomes progress v - 1. For example, senty_x 10 gives progress 9, and the bar's listener
     * then stores value 10. The lock is set before the progress so that, when locked, moving
     * seekBar1 also drags seekBar2 to the same equal value.
     */
    private void applyProperty(CFGPropertyKey prop, boolean isAdjust) {
        if(!isAdjust) {
            if(prop.senty_x == prop.senty_y) {
                expandLayout.setLocking(true);
                expandLayout.findViewById(ViewIds.iv_locking).setBackgroundResource(DrawableIds.floatingsetting_locking);
            } else {
                expandLayout.setLocking(false);
                expandLayout.findViewById(ViewIds.iv_locking).setBackgroundResource(DrawableIds.floatingsetting_notlocking);
            }

            ((SeekBar) expandLayout.findViewById(ViewIds.seekbar_1)).setProgress(prop.senty_x - 1);
            ((SeekBar) expandLayout.findViewById(ViewIds.seekbar_2)).setProgress(prop.senty_y - 1);
        }
    }

    /**
     * Sends a new CFGPropertyKey rather than the one passed in, so only type and the two senty
     * fields are filled. The values come from expandLayout, which the seek bar listeners keep at
     * progress + 1. The panel stays on screen; the handler's owner decides whether to dismiss it.
     */
    private void sendSettings() {
        CFGPropertyKey prop = new CFGPropertyKey();
        prop.type = 3;
        prop.senty_x = expandLayout.getValue_1();
        prop.senty_y = expandLayout.getValue_2();
        Message msg = new Message();
        msg.what = 104;
        msg.obj = prop;
        messageHandler.sendMessage(msg);
    }

    /**
     * Listeners are attached before the defaults at the end, so setting the default progress
     * already runs them and fills value_1 and value_2. The window is added last, once every view
     * is set up.
     */
    private void createViews() {
        panelRoot = (RelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_kbmouse, null);
        cancelButton = (TextView) panelRoot.findViewById(ViewIds.tv_cancel);
        okButton = (TextView) panelRoot.findViewById(ViewIds.tv_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);

        contentLayout = (RelativeLayout) panelRoot.findViewById(ViewIds.layout_relativeLayout);

        expandLayout = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);

        ((TextView) expandLayout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_142));
        ((TextView) expandLayout.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_140));
        // The inner slider layout lives inside the outer panel's content area, between its OK and
        // Cancel buttons.
        contentLayout.addView(expandLayout);

        ((TextView) expandLayout.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_205));

        final SeekBar seekBar1 = (SeekBar) expandLayout.findViewById(ViewIds.seekbar_1);
        final TextView value1 = (TextView) expandLayout.findViewById(ViewIds.value_1);
        final Button minus1 = (Button) expandLayout.findViewById(ViewIds.btn_minus_1);
        final Button plus1 = (Button) expandLayout.findViewById(ViewIds.btn_plus_1);
        final SeekBar seekBar2 = (SeekBar) expandLayout.findViewById(ViewIds.seekbar_2);
        final TextView value2 = (TextView) expandLayout.findViewById(ViewIds.value_2);
        final Button minus2 = (Button) expandLayout.findViewById(ViewIds.btn_minus_2);
        final Button plus2 = (Button) expandLayout.findViewById(ViewIds.btn_plus_2);
        final ImageView lockIcon = (ImageView) expandLayout.findViewById(ViewIds.iv_locking);

        // The bound check keeps progress within 0..max, so a press at 126 does nothing. When
        // locked, the second bar is moved to the same progress.
        plus1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (seekBar1.getProgress() < seekBar1.getMax()) {
                    seekBar1.setProgress(seekBar1.getProgress() + 1);
                    if (expandLayout.getLocking())
                        seekBar2.setProgress(seekBar1.getProgress());
                }
            }
        });

        // Mirror of plus1: it stops at progress 0, which is value 1.
        minus1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (seekBar1.getProgress() > 0) {
                    seekBar1.setProgress(seekBar1.getProgress() - 1);
                    if (expandLayout.getLocking())
                        seekBar2.setProgress(seekBar1.getProgress());
                }
            }
        });

        // Progress p is shown as (p + 1) * unit. With unit 1.0 it is printed as an integer, so p
        // 63 shows "64". Any other unit gets two decimals, so unit 0.5 and p 63 show "32.00". The
        // stored value is always p + 1, whatever the unit. When locked, seekBar2 and value_2 are
        // pushed to the same progress, and seekBar2's listener echoes back the same progress, so
        // the pair stays equal.
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                if (expandLayout.getUnit_1() == 1.0f) {
                    value1.setText(String.valueOf((arg1 + 1) * (int) expandLayout.getUnit_1()));
                } else {
                    DecimalFormat df = new DecimalFormat("##0.00");
                    value1.setText(df.format((arg1 + 1) * expandLayout.getUnit_1()));
                }
                expandLayout.setValue_1(arg1 + 1);
                if (expandLayout.getLocking()) {
                    seekBar2.setProgress(arg1);
                    expandLayout.setValue_2(arg1 + 1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });

        // Same as plus1 with the bars swapped: it is bounded by seekBar2's max and mirrors into
        // seekBar1 when locked.
        plus2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (seekBar2.getProgress() < seekBar2.getMax()) {
                    seekBar2.setProgress(seekBar2.getProgress() + 1);
                    if (expandLayout.getLocking())
                        seekBar1.setProgress(seekBar2.getProgress());
                }
            }
        });

        // Same as minus1 with the bars swapped.
        minus2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (seekBar2.getProgress() > 0) {
                    seekBar2.setProgress(seekBar2.getProgress() - 1);
                    if (expandLayout.getLocking())
                        seekBar1.setProgress(seekBar2.getProgress());
                }
            }
        });

        // Same rule as seekBar1's listener: it shows (p + 1) * unit_2, stores p + 1 in value_2,
        // and when locked copies into seekBar1 and value_1.
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                if (expandLayout.getUnit_2() == 1.0f) {
                    value2.setText(String.valueOf((arg1 + 1) * (int) expandLayout.getUnit_2()));
                } else {
                    DecimalFormat df = new DecimalFormat("##0.00");
                    value2.setText(df.format((arg1 + 1) * expandLayout.getUnit_2()));
                }
                expandLayout.setValue_2(arg1 + 1);
                if (expandLayout.getLocking()) {
                    seekBar1.setProgress(arg1);
                    expandLayout.setValue_1(arg1 + 1);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {
            }
        });
        // Locking first copies seekBar1's progress into seekBar2 while the lock is still off, so
        // the pair starts equal and seekBar2's listener only updates its own value. Unlocking
        // leaves both values as they are.
        lockIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (expandLayout.getLocking()) {
                    lockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                    expandLayout.setLocking(false);
                } else {
                    seekBar2.setProgress(seekBar1.getProgress());
                    lockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
                    expandLayout.setLocking(true);
                }
            }
        });

        // Max 126 gives values 1..127, and progress 63 gives the starting value 64 on both axes,
        // locked.
        seekBar1.setMax(126);
        seekBar1.setProgress(63);
        expandLayout.setUnit_1(1.0f);
        seekBar2.setMax(126);
        seekBar2.setProgress(63);
        expandLayout.setUnit_2(1.0f);
        expandLayout.setLocking(true);

        // The labels are written again here because the listeners ran at the setProgress calls
        // above before the units were set to 1.0.
        if (expandLayout.getUnit_1() == 1.0f) {
            value1.setText(String.valueOf((seekBar1.getProgress() + 1) * (int) expandLayout.getUnit_1()));
        } else {
            DecimalFormat df = new DecimalFormat("##0.00");
            value1.setText(df.format((seekBar1.getProgress() + 1) * expandLayout.getUnit_1()));
        }
        if (expandLayout.getUnit_2() == 1.0f) {
            value2.setText(String.valueOf((seekBar2.getProgress() + 1) * (int) expandLayout.getUnit_2()));
        } else {
            DecimalFormat df = new DecimalFormat("##0.00");
            value2.setText(df.format((seekBar2.getProgress() + 1) * expandLayout.getUnit_2()));
        }

        // The panel is attached as soon as it is built, so dismiss must be called to take it off
        // the window.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(panelRoot, FloatWindowParamManager.getFloatLayoutParam(true, true));
    }

    /**
     * Buttons are told apart by reference. Neither branch removes the panel.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            messageHandler.sendEmptyMessage(105);
        } else if (v == okButton) {
            sendSettings();
        }
    }

    /**
     * The null check makes a second call do nothing, because panelRoot and windowManager are
     * cleared after the view is removed.
     */
    public void dismiss() {
        if (panelRoot != null) {
            panelRoot.setVisibility(View.GONE);
            windowManager.removeView(panelRoot);
            windowManager = null;
            panelRoot = null;
        }
    }

}
