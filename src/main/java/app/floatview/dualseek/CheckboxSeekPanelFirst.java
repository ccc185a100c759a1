/*
 * Binds a floating-panel layout's slider, its value label, its plus and minus buttons and two
 * image checkboxes to the layout's stored values. setup must run first: it stores the views in
 * fields, attaches every listener and sets a 0–126 range starting at 50. Every progress change,
 * whether from touch, the buttons or code, goes through one listener into value_1 and the label.
 * The checkboxes write value_3 (4 or 0) and value_4 (2 or 0). applyKey restores a saved key by
 * replaying checkbox clicks, while applyDefault resets the same state directly.
 */
package app.floatview.dualseek;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.floatview.res.DrawableIds;
import app.floatview.res.ViewIds;
import app.floatview.res.StringRes;
import app.ui.contract.PropertyBinder;

import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.float_view.widget.ExpandRelativeLayout;

/**
 * CheckboxSeekPanelFirst - 带复选框的SeekBar绑定（2个复选框）
 */
public class CheckboxSeekPanelFirst implements PropertyBinder {
    /**
     * Held after setup so applyKey and applyDefault can drive the same views; these fields stay
     * null until setup has run.
     */
    private SeekBar seekBar;
    /**
     * Each box's checked state is a Boolean kept in its view tag; the background drawable only
     * mirrors it.
     */
    private ImageView checkboxOne, checkboxTwo;
    private ExpandRelativeLayout layout;

    public void setup(Context context, ExpandRelativeLayout layout, CFGEntity cfgEntity) {
        this.layout = layout;
        seekBar = layout.findViewById(ViewIds.seekbar_1);
        TextView valueTv = layout.findViewById(ViewIds.value_1);
        Button btnMinus = layout.findViewById(ViewIds.btn_minus_1);
        Button btnPlus = layout.findViewById(ViewIds.btn_plus_1);
        checkboxOne = layout.findViewById(ViewIds.checkbox_1);
        checkboxTwo = layout.findViewById(ViewIds.checkbox_2);
        // Seeding the tag with false lets the click listeners unbox it with (boolean); an unset
        // tag would be null there.
        if (checkboxOne != null)
            checkboxOne.setTag(false);
        if (checkboxTwo != null)
            checkboxTwo.setTag(false);

        TextView titleTv = layout.findViewById(ViewIds.tv_1);
        titleTv.setText(context.getString(StringRes.str_lib_text_85));
        TextView tipLeftTv = layout.findViewById(ViewIds.tip_left_1);
        tipLeftTv.setText(context.getString(StringRes.str_lib_text_317));
        TextView tipRightTv = layout.findViewById(ViewIds.tip_right_1);
        tipRightTv.setText(context.getString(StringRes.str_lib_text_318));

        // Button click listeners
        if (btnPlus != null) {
            // Steps up by one and stops at the bar's max (126 after setup); setProgress then runs
            // onProgressChanged, so value_1 and the label follow.
            btnPlus.setOnClickListener(v -> {
                int currentProgress = seekBar.getProgress();
                int maxProgress = seekBar.getMax();
                if (currentProgress < maxProgress) {
                    seekBar.setProgress(currentProgress + 1);
                }
            });
        }

        if (btnMinus != null) {
            // The floor is the literal 0, not a value read from the bar, so a press at 0 does
            // nothing.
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
                    // The label shows progress times the unit truncated to int, e.g. unit 1f and
                    // progress 50 give "50"; a unit of 1.5f would count as 1.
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

        if (checkboxOne != null) {
            // 复选框点击响应事件
            checkboxOne.setOnClickListener((v) -> {
                // Reads the tag, writes value_3 (4 when turning on, 0 when turning off), then
                // flips the tag and drawable so the next click takes the other branch.
                if ((boolean) checkboxOne.getTag()) {
                    layout.setValue_3(0);
                    checkboxOne.setTag(false);
                    checkboxOne.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                } else {
                    layout.setValue_3(4);
                    checkboxOne.setTag(true);
                    checkboxOne.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                }
            });
        }

        if (checkboxTwo != null) {
            // 复选框点击响应事件
            checkboxTwo.setOnClickListener((v) -> {
                // value_4 is 2 when on, so with both boxes on value_3 + value_4 is 6, the figure
                // applyKey's switch decodes.
                if ((boolean) checkboxTwo.getTag()) {
                    layout.setValue_4(0);
                    checkboxTwo.setTag(false);
                    checkboxTwo.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                } else {
                    layout.setValue_4(2);
                    checkboxTwo.setTag(true);
                    checkboxTwo.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                }
            });
        }

        // The listener is already attached, so if the bar was not at 50, setProgress runs it and
        // writes value_1 before setUnit_1 below has run.
        seekBar.setMax(126);
        seekBar.setProgress(50);
        layout.setUnit_1(1f);

        // Rewriting the label after the unit is set covers the case where the listener did not
        // fire because the bar was already at 50.
        valueTv.setText(String.valueOf(seekBar.getProgress() * (int) layout.getUnit_1()));
    }

    @Override
    public void applyKey(CFGPropertyKey cfgPropertyKey) {
        // SeekBar clamps radius into 0..126; any change reaches value_1 through the listener.
        seekBar.setProgress(cfgPropertyKey.radius);
        // Only the tags are cleared, so each performClick below finds false and turns its box on.
        checkboxOne.setTag(false);
        checkboxTwo.setTag(false);
        // js_link minus 8 equals value_3 + value_4: js_link 14 gives 6 and clicks both boxes (4
        // and 2), 12 gives 4, 10 gives 2, and 8 or any other value clicks nothing.
        switch (cfgPropertyKey.js_link - 8) {
            default:
            case 0:
                break;
            case 2:
                checkboxTwo.performClick();
                break;
            case 4:
                checkboxOne.performClick();
                break;
            case 6:
                checkboxOne.performClick();
                checkboxTwo.performClick();
                break;
        }
    }

    @Override
    public void applyDefault(CFGEntity cfgEntity) {
        // Resets without going through the click listeners: value_3, value_4, tags and drawables
        // go to off, and setProgress(50) updates value_1 through the listener if the bar was
        // elsewhere.
        seekBar.setProgress(50);
        layout.setValue_3(0);
        checkboxOne.setTag(false);
        checkboxOne.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
        layout.setValue_4(0);
        checkboxTwo.setTag(false);
        checkboxTwo.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
    }
}
