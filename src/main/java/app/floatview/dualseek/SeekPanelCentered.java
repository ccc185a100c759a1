/*
 * Binds one slider, its value label and plus/minus buttons to value_1 of a floating-panel layout,
 * with a 0–126 range that starts at the midpoint 63. setup must run before applyKey or
 * applyDefault, because it stores the bar they use and attaches the listener that carries every
 * progress change, from touch, buttons or code, into value_1 and the label. applyKey loads a saved
 * radius and applyDefault returns to 63.
 */
package app.floatview.dualseek;

import android.content.Context;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import app.floatview.res.ViewIds;
import app.floatview.res.StringRes;
import app.ui.contract.PropertyBinder;

import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.float_view.widget.ExpandRelativeLayout;

/**
 * SeekPanelCentered - 居中滑块绑定（0~126，默认63）
 */
public class SeekPanelCentered implements PropertyBinder {
    /**
     * Null until setup assigns it; applyKey and applyDefault rely on it.
     */
    private SeekBar seekBar;

    public void setup(Context context, ExpandRelativeLayout layout, CFGEntity cfgEntity) {
        seekBar = layout.findViewById(ViewIds.seekbar_1);
        TextView valueTv = layout.findViewById(ViewIds.value_1);
        Button btnMinus = layout.findViewById(ViewIds.btn_minus_1);
        Button btnPlus = layout.findViewById(ViewIds.btn_plus_1);

        TextView titleTv = layout.findViewById(ViewIds.tv_1);
        titleTv.setText(context.getString(StringRes.str_lib_text_429));
        TextView tipLeftTv = layout.findViewById(ViewIds.tip_left_1);
        tipLeftTv.setText(context.getString(StringRes.str_lib_text_138));
        TextView tipRightTv = layout.findViewById(ViewIds.tip_right_1);
        tipRightTv.setText(context.getString(StringRes.str_lib_text_139));

        // Button click listeners
        if (btnPlus != null) {
            // Moves up by one and stops at max; setProgress triggers onProgressChanged, so value_1
            // and the label stay in step.
            btnPlus.setOnClickListener(v -> {
                int currentProgress = seekBar.getProgress();
                int maxProgress = seekBar.getMax();
                if (currentProgress < maxProgress) {
                    seekBar.setProgress(currentProgress + 1);
                }
            });
        }

        if (btnMinus != null) {
            // The floor is the literal 0, so a press at 0 does nothing.
            btnMinus.setOnClickListener(v -> {
                int currentProgress = seekBar.getProgress();
                int minProgress = 0;
                if (currentProgress > minProgress) {
                    seekBar.setProgress(currentProgress - 1);
                }
            });
        }

        // SeekBar progress change listener
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Shows progress times the unit truncated to int, e.g. 63 × 1 gives "63",
                    // while value_1 keeps the raw progress.
                    valueTv.setText(String.valueOf((int) layout.getUnit_1() * progress));
                    layout.setValue_1(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        // The listener is already attached, so setProgress(63) fires it if the bar was elsewhere,
        // before setUnit_1 has run.
        seekBar.setMax(126);
        seekBar.setProgress(63);
        layout.setUnit_1(1f);

        // Rewriting the label after the unit is set covers the case where the bar was already at
        // 63 and no callback ran.
        valueTv.setText(String.valueOf(seekBar.getProgress() * (int) layout.getUnit_1()));
    }

    @Override
    public void applyKey(CFGPropertyKey cfgPropertyKey) {
        // SeekBar clamps radius into 0..126, and any change reaches value_1 through the listener.
        seekBar.setProgress(cfgPropertyKey.radius);
    }

    @Override
    public void applyDefault(CFGEntity cfgEntity) {
        // 63 is half of the 126 maximum, matching the start value used in setup.
        seekBar.setProgress(63);
    }
}
