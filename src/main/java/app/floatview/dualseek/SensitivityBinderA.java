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
 * Drives two seek bars; bindView must run before applyKey or applyDefault, which use the stored
 * bars.
 */
public class SensitivityBinderA implements PropertyBinder {
    private SeekBar seekBar1;
    private SeekBar seekBar2;

    public void bindView(Context context, final ExpandRelativeLayout layout, CFGEntity template) {
        seekBar1 = layout.findViewById(ViewIds.seekbar_1);
        final TextView value1 = layout.findViewById(ViewIds.value_1);
        final Button minus1 = layout.findViewById(ViewIds.btn_minus_1);
        final Button plus1 = layout.findViewById(ViewIds.btn_plus_1);

        seekBar2 = layout.findViewById(ViewIds.seekbar_2);
        final TextView value2 = layout.findViewById(ViewIds.value_2);
        final Button minus2 = layout.findViewById(ViewIds.btn_minus_2);
        final Button plus2 = layout.findViewById(ViewIds.btn_plus_2);
        final TextView title1 = layout.findViewById(ViewIds.tv_1);
        final TextView title2 = layout.findViewById(ViewIds.tv_2);

        ((TextView) layout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
        ((TextView) layout.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
        ((TextView) layout.findViewById(ViewIds.tip_left_1)).setText(
                context.getString(StringRes.str_lib_text_317));
        ((TextView) layout.findViewById(ViewIds.tip_right_1)).setText(
                context.getString(StringRes.str_lib_text_318));
        ((TextView) layout.findViewById(ViewIds.tip_left_2)).setText(
                context.getString(StringRes.str_lib_text_139));
        ((TextView) layout.findViewById(ViewIds.tip_right_2)).setText(
                context.getString(StringRes.str_lib_text_138));

        // The locking row is hidden for this property.
        layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);

        if (plus1 != null) {
            plus1.setOnClickListener(view -> {
                // Plus stops at the bar's max and minus stops at 0, one step per click.
                if (seekBar1.getProgress() < seekBar1.getMax()) {
                    seekBar1.setProgress(seekBar1.getProgress() + 1);
                }
            });
        }

        if (minus1 != null) {
            minus1.setOnClickListener(view -> {
                if (seekBar1.getProgress() > 0) {
                    seekBar1.setProgress(seekBar1.getProgress() - 1);
                }
            });
        }

        if (seekBar1 != null) {
            seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Unit 1 shows whole numbers; other units show two decimals, e.g. progress 4
                    // at unit 0.04 shows "0.16".
                    if (layout.getUnit_1() == 1) {
                        value1.setText(String.valueOf((int) layout.getUnit_1() * progress));
                    } else {
                        value1.setText(new DecimalFormat("##0.00").format(
                                progress * layout.getUnit_1()));
                    }
                    // The layout keeps the raw step count, not the scaled value.
                    layout.setValue_1(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
        }

        if (plus2 != null) {
            plus2.setOnClickListener(view -> {
                if (seekBar2.getProgress() < seekBar2.getMax()) {
                    seekBar2.setProgress(seekBar2.getProgress() + 1);
                }
            });
        }

        if (minus2 != null) {
            minus2.setOnClickListener(view -> {
                if (seekBar2.getProgress() > 0) {
                    seekBar2.setProgress(seekBar2.getProgress() - 1);
                }
            });
        }

        if (seekBar2 != null) {
            seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (layout.getUnit_2() == 1) {
                        value2.setText(String.valueOf((int) layout.getUnit_2() * progress));
                    } else {
                        value2.setText(new DecimalFormat("##0.00").format(
                                progress * layout.getUnit_2()));
                    }
                    layout.setValue_2(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });

            // Bar 1 runs 0 to 126 with default 63; bar 2 runs 0 to 24 at 0.04 per step, so 0.00 to
            // 0.96 with default 0.16.
            seekBar1.setMax(126);
            seekBar1.setProgress(63);
            layout.setUnit_1(1);

            seekBar2.setMax(24);
            seekBar2.setProgress(4);
            layout.setUnit_2(0.04f);

            // Labels are redrawn here because listener calls from the setProgress lines above ran
            // before the units were set.
            if (layout.getUnit_1() == 1) {
                value1.setText(String.valueOf(
                        seekBar1.getProgress() * (int) layout.getUnit_1()));
            } else {
                value1.setText(new DecimalFormat("##0.00").format(
                        seekBar1.getProgress() * layout.getUnit_1()));
            }

            if (layout.getUnit_2() == 1) {
                value2.setText(String.valueOf(
                        seekBar2.getProgress() * (int) layout.getUnit_2()));
            } else {
                value2.setText(new DecimalFormat("##0.00").format(
                        seekBar2.getProgress() * layout.getUnit_2()));
            }
        }
    }

    @Override
    public void applyKey(CFGPropertyKey entity) {
        // Range maps straight to steps; the SeekBar clamps values outside 0 to 126.
        seekBar1.setProgress(entity.range);
        // Duration is stored in units of 5 per step; 20 gives step 4, and 22 also gives 4 after
        // integer division.
        seekBar2.setProgress(entity.duration / 5);
    }

    @Override
    public void applyDefault(CFGEntity dbInfo) {
        // Same defaults as bindView; dbInfo is not read.
        seekBar1.setProgress(63);
        seekBar2.setProgress(4);
    }
}
