/*
 * Binds a two-slider property panel inside an ExpandRelativeLayout. bindViews finds the sliders,
 * value labels and plus/minus buttons, sets the captions and tips, hides the locking row, wires
 * listeners, then applies the default max, progress and unit values. Every progress change,
 * whether from a drag, a button, applyKey or applyDefault, passes through onProgressChanged, which
 * rewrites the label as progress times the root's unit and stores the raw progress on root.
 * bindViews must run before applyKey or applyDefault, because those use the slider fields it
 * assigns.
 */
package app.floatview.dualseek;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.ui.contract.PropertyBinder;

import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.float_view.widget.ExpandRelativeLayout;

import java.text.DecimalFormat;

/**
 * 双拖动条属性面板：范围 [0~126]，持续时间 [0~24]
 */
public class DualSeekPanelThree implements PropertyBinder {

    /**
     * Assigned in bindViews; the button lambdas read them at click time, and applyKey and
     * applyDefault dereference them, so they stay null until bindViews has run.
     */
    private SeekBar seekBar1, seekBar2;

    public void bindViews(Context context, ExpandRelativeLayout root, CFGEntity entity) {
        // 从 XML 中查找所有控件
        seekBar1 = root.findViewById(ViewIds.seekbar_1);
        final TextView valueView1 = root.findViewById(ViewIds.value_1);
        Button minus1 = root.findViewById(ViewIds.btn_minus_1);
        Button plus1 = root.findViewById(ViewIds.btn_plus_1);

        seekBar2 = root.findViewById(ViewIds.seekbar_2);
        final TextView valueView2 = root.findViewById(ViewIds.value_2);
        Button minus2 = root.findViewById(ViewIds.btn_minus_2);
        Button plus2 = root.findViewById(ViewIds.btn_plus_2);

        TextView tv1 = root.findViewById(ViewIds.tv_1);
        TextView tv2 = root.findViewById(ViewIds.tv_2);

        ((TextView) root.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
        ((TextView) root.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));

        ((TextView) root.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
        ((TextView) root.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));

        ((TextView) root.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
        ((TextView) root.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

        root.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);  //隐藏锁定

        // The guard keeps the step within getMax, so a click at 126 on the first slider changes
        // nothing; each accepted step fires onProgressChanged.
        if (plus1 != null) {
            plus1.setOnClickListener(v -> {
                if (seekBar1.getProgress() < seekBar1.getMax())
                    seekBar1.setProgress(seekBar1.getProgress() + 1);
            });
        }
        if (minus1 != null) {
            minus1.setOnClickListener(v -> {
                // Stops at 0, so a click at the bottom leaves progress unchanged.
                if (seekBar1.getProgress() > 0)
                    seekBar1.setProgress(seekBar1.getProgress() - 1);
            });
        }
        if (seekBar1 != null) {
            seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // A unit of exactly 1 gives integer text, e.g. progress 63 shows "63"; any
                    // other unit uses two fixed decimals, e.g. 0.04 × 4 shows "0.16".
                    if (root.getUnit_1() == 1) {
                        valueView1.setText(String.valueOf((int) root.getUnit_1() * progress));
                    } else {
                        valueView1.setText(new DecimalFormat("##0.00").format(root.getUnit_1() * progress));
                    }
                    // Root receives the raw slider progress, not the scaled number shown in the
                    // label.
                    root.setValue_1(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        if (plus2 != null) {
            plus2.setOnClickListener(v -> {
                if (seekBar2.getProgress() < seekBar2.getMax())
                    seekBar2.setProgress(seekBar2.getProgress() + 1);
            });
        }
        if (minus2 != null) {
            minus2.setOnClickListener(v -> {
                if (seekBar2.getProgress() > 0)
                    seekBar2.setProgress(seekBar2.getProgress() - 1);
            });
        }
        // The defaults for both sliders below sit inside this block, so they are applied only when
        // seekBar2 was found.
        if (seekBar2 != null) {
            seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (root.getUnit_2() == 1) {
                        valueView2.setText(String.valueOf((int) root.getUnit_2() * progress));
                    } else {
                        valueView2.setText(new DecimalFormat("##0.00").format(root.getUnit_2() * progress));
                    }
                    root.setValue_2(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            //设置最大刻度和默认进度
            seekBar1.setMax(126);
            // setMax comes first because setProgress clamps to the current maximum. This call may
            // fire the listener while unit_1 still holds an earlier value, which is why the labels
            // are recomputed further down.
            seekBar1.setProgress(63);
            root.setUnit_1(1);

            //设置最大刻度和默认进度
            seekBar2.setMax(24);
            seekBar2.setProgress(4);
            // With unit 0.04 the full range 0..24 displays as 0.00..0.96; the default progress 4
            // shows "0.16".
            root.setUnit_2(0.04f);

            // The labels are recomputed here, after both units are set, so the initial text
            // matches the new units even if the listener ran earlier with different ones.
            if (root.getUnit_1() == 1) {
                valueView1.setText(String.valueOf(seekBar1.getProgress() * (int) root.getUnit_1()));
            } else {
                valueView1.setText(new DecimalFormat("##0.00").format(seekBar1.getProgress() * root.getUnit_1()));
            }
            if (root.getUnit_2() == 1) {
                valueView2.setText(String.valueOf(seekBar2.getProgress() * (int) root.getUnit_2()));
            } else {
                valueView2.setText(new DecimalFormat("##0.00").format(seekBar2.getProgress() * root.getUnit_2()));
            }
        }

    }

    @Override
    public void applyKey(CFGPropertyKey key) {
        // range is passed unchanged; the SeekBar clamps values outside 0..126.
        seekBar1.setProgress(key.range);
        // Integer division maps duration to slider steps: 20 gives 4, and 23 also gives 4 because
        // the remainder is dropped; anything above 124 clamps to 24.
        seekBar2.setProgress(key.duration / 5);
    }

    @Override
    public void applyDefault(CFGEntity entity) {
        // The entity is not read; the sliders return to the same 63 and 4 that bindViews sets, and
        // the listener then refreshes the labels and root values.
        seekBar1.setProgress(63);
        seekBar2.setProgress(4);
    }
}
