/*
 * Binds a layout's two SeekBars, their plus/minus buttons and their value labels, and keeps the
 * layout's two stored values equal to the bars' progress. setupView finds the views, sets the
 * fixed texts, attaches listeners, then sets ranges, units and starting positions. applyKey and
 * applyDefault later move the bars, which works only after setupView has filled both fields. Every
 * progress change, whether from a drag, a button or those methods, runs the bar's listener, which
 * rewrites its label and calls setValue_1 or setValue_2.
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
 * Property panel with two SeekBars, each driven by its own listener,
 * plus/minus buttons and a value label.
 */
public class DualSeekBarPanel implements PropertyBinder {

    /**
     * Assigned in setupView and read by applyKey and applyDefault, so those calls depend on
     * setupView having run first.
     */
    private SeekBar seekBar1;
    private SeekBar seekBar2;

    public void setupView(Context ctx, ExpandRelativeLayout vg, CFGEntity device) {
        seekBar1 = vg.findViewById(ViewIds.seekbar_1);
        final TextView value1 = vg.findViewById(ViewIds.value_1);
        final Button btn_minus_1 = vg.findViewById(ViewIds.btn_minus_1);
        final Button btn_plus_1 = vg.findViewById(ViewIds.btn_plus_1);
        seekBar2 = vg.findViewById(ViewIds.seekbar_2);
        final TextView value2 = vg.findViewById(ViewIds.value_2);
        final Button btn_minus_2 = vg.findViewById(ViewIds.btn_minus_2);
        final Button btn_plus_2 = vg.findViewById(ViewIds.btn_plus_2);
        final TextView tv_1 = vg.findViewById(ViewIds.tv_1);
        final TextView tv_2 = vg.findViewById(ViewIds.tv_2);
        final TextView textView = vg.findViewById(ViewIds.tv_1);
        textView.setText(ctx.getString(StringRes.str_lib_text_359));
        final TextView textView2 = vg.findViewById(ViewIds.tv_2);
        textView2.setText(ctx.getString(StringRes.str_lib_text_360));
        ((TextView) vg.findViewById(ViewIds.tip_left_1))
                .setText(ctx.getString(StringRes.str_lib_text_317));
        ((TextView) vg.findViewById(ViewIds.tip_right_1))
                .setText(ctx.getString(StringRes.str_lib_text_318));
        ((TextView) vg.findViewById(ViewIds.tip_left_2))
                .setText(ctx.getString(StringRes.str_lib_text_139));
        ((TextView) vg.findViewById(ViewIds.tip_right_2))
                .setText(ctx.getString(StringRes.str_lib_text_138));
        // Hides the locking section, leaving only the two bars and their labels visible.
        vg.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        // Plus steps the bar up by one and does nothing once progress equals getMax, e.g. at 126
        // on the first bar; setProgress fires the listener below, so label and layout value
        // follow.
        if (btn_plus_1 != null) {
            btn_plus_1.setOnClickListener(v -> {
                if (seekBar1.getProgress() < seekBar1.getMax()) {
                    seekBar1.setProgress(seekBar1.getProgress() + 1);
                }
            });
        }
        if (btn_minus_1 != null) {
            btn_minus_1.setOnClickListener(v -> {
                if (seekBar1.getProgress() > 0) {
                    seekBar1.setProgress(seekBar1.getProgress() - 1);
                }
            });
        }
        if (seekBar1 != null) {
            seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // A unit of exactly 1.0 shows a plain integer; any other unit shows progress
                    // times unit with two decimals, e.g. progress 4 with unit 0.04 gives "0.16".
                    if (vg.getUnit_1() == 1.0f) {
                        value1.setText(String.valueOf((int) vg.getUnit_1() * progress));
                    } else {
                        value1.setText(
                                new DecimalFormat("##0.00").format(progress * vg.getUnit_1()));
                    }
                    // The layout stores the raw progress, not the scaled number shown in the
                    // label.
                    vg.setValue_1(progress);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
        if (btn_plus_2 != null) {
            btn_plus_2.setOnClickListener(v -> {
                if (seekBar2.getProgress() < seekBar2.getMax()) {
                    seekBar2.setProgress(seekBar2.getProgress() + 1);
                }
            });
        }
        if (btn_minus_2 != null) {
            btn_minus_2.setOnClickListener(v -> {
                if (seekBar2.getProgress() > 0) {
                    seekBar2.setProgress(seekBar2.getProgress() - 1);
                }
            });
        }
        if (seekBar2 != null) {
            seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (vg.getUnit_2() == 1.0f) {
                        value2.setText(String.valueOf((int) vg.getUnit_2() * progress));
                    } else {
                        value2.setText(
                                new DecimalFormat("##0.00").format(progress * vg.getUnit_2()));
                    }
                    vg.setValue_2(progress);
                }

                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            // The first bar spans 0 to 126 and starts at 63; the second spans 0 to 24 and starts
            // at 4. These setProgress calls run the listeners while the units may still hold
            // earlier values, so both labels are rendered again below once the units are set.
            seekBar1.setMax(126);
            seekBar1.setProgress(63);
            vg.setUnit_1(1.0f);
            seekBar2.setMax(24);
            seekBar2.setProgress(4);
            vg.setUnit_2(0.04f);
            // With unit 1.0 the first label reads "63".
            if (vg.getUnit_1() == 1.0f) {
                value1.setText(String.valueOf(seekBar1.getProgress() * (int) vg.getUnit_1()));
            } else {
                value1.setText(new DecimalFormat("##0.00")
                        .format(seekBar1.getProgress() * vg.getUnit_1()));
            }
            // With unit 0.04 the second label reads 4 × 0.04 = "0.16"; at its maximum of 24 it
            // would read "0.96".
            if (vg.getUnit_2() == 1.0f) {
                value2.setText(
                        String.valueOf(seekBar2.getProgress() * (int) vg.getUnit_2()));
            } else {
                value2.setText(new DecimalFormat("##0.00")
                        .format(seekBar2.getProgress() * vg.getUnit_2()));
            }
        }
    }

    /**
     * The bars' listeners carry these new positions into the labels and layout values; SeekBar
     * clamps out-of-range progress, e.g. a range of 200 lands at 126.
     */
    @Override
    public void applyKey(CFGPropertyKey key) {
        seekBar1.setProgress(key.range);
        // Integer division, so durations 20 through 24 all give progress 4, shown as 0.16.
        seekBar2.setProgress(key.duration / 5);
    }

    /**
     * Restores the starting positions set in setupView, 63 and 4.
     */
    @Override
    public void applyDefault(CFGEntity device) {
        seekBar1.setProgress(63);
        seekBar2.setProgress(4);
    }
}
