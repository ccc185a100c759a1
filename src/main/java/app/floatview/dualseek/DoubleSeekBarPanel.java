/*
 * Runs a settings panel with two pairs of seek bars, an upper pair and a lower pair. Each pair has
 * a lock toggle, plus and minus step buttons and value labels. init looks up the views, wires the
 * listeners and loads the starting ranges and positions; applyKey and applyDefault then move the
 * bars. Each progress change in this file goes through a setProgress call that fires the bars'
 * change listeners. Those listeners are the only code that formats the labels and writes value_1
 * to value_4 into the shared ExpandRelativeLayout, which also holds the two lock flags and four
 * units. init must run first, since the other two methods use the fields it fills.
 */
package app.floatview.dualseek;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.floatview.res.DrawableIds;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.ui.contract.PropertyBinder;

import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.float_view.widget.ExpandRelativeLayout;

import java.text.DecimalFormat;

/**
 * Implements PropertyBinder so a caller can push a saved key's values, or the defaults, into the
 * panel once init has run.
 */
public class DoubleSeekBarPanel implements PropertyBinder {

    /**
     * The upper pair uses value_1 and value_2, unit_1 and unit_2, and follows the getLocking flag;
     * the lower pair uses value_3 and value_4, unit_3 and unit_4, and follows getLocking_down.
     */
    private SeekBar upSeekBar1;
    private SeekBar upSeekBar2;
    private SeekBar downSeekBar1;
    private SeekBar downSeekBar2;
    private ImageView upLockButton;
    private ImageView downLockButton;
    /**
     * Holds the lock flags, units and stored values; the listeners read the lock flag on every
     * change, so flipping a flag takes effect on the very next move.
     */
    private ExpandRelativeLayout expandLayout;

    /**
     * Must be called once with the inflated layout before applyKey or applyDefault; context is
     * only used to load the label strings.
     */
    public void init(Context context, ExpandRelativeLayout expandLayout, CFGEntity entity) {
        this.expandLayout = expandLayout;

        // Both containers use the same child ids, so each lookup is scoped to its container to
        // keep the upper and lower views apart.
        LinearLayout upContainer = expandLayout.findViewById(ViewIds.double_seekbar_up);
        upSeekBar1 = upContainer.findViewById(ViewIds.seekbar_1);
        TextView upValueView1 = upContainer.findViewById(ViewIds.value_1);
        Button upMinus1 = upContainer.findViewById(ViewIds.btn_minus_1);
        Button upPlus1 = upContainer.findViewById(ViewIds.btn_plus_1);
        upSeekBar2 = upContainer.findViewById(ViewIds.seekbar_2);
        TextView upValueView2 = upContainer.findViewById(ViewIds.value_2);
        Button upMinus2 = upContainer.findViewById(ViewIds.btn_minus_2);
        Button upPlus2 = upContainer.findViewById(ViewIds.btn_plus_2);
        upLockButton = expandLayout.findViewById(ViewIds.iv_locking);
        TextView upTvValue1 = upContainer.findViewById(ViewIds.tv_1);
        TextView upTvValue2 = upContainer.findViewById(ViewIds.tv_2);
        TextView upTipLeft1 = upContainer.findViewById(ViewIds.tip_left_1);
        TextView upTipRight1 = upContainer.findViewById(ViewIds.tip_right_1);
        TextView upTipLeft2 = upContainer.findViewById(ViewIds.tip_left_2);
        TextView upTipRight2 = upContainer.findViewById(ViewIds.tip_right_2);
        upTvValue1.setText(context.getString(StringRes.str_lib_text_142));
        upTvValue2.setText(context.getString(StringRes.str_lib_text_140));
        // The two bars in each pair share the same pair of end tip strings; only the row titles
        // differ between bars.
        upTipLeft1.setText(context.getString(StringRes.str_lib_text_138));
        upTipRight1.setText(context.getString(StringRes.str_lib_text_139));
        upTipLeft2.setText(context.getString(StringRes.str_lib_text_138));
        upTipRight2.setText(context.getString(StringRes.str_lib_text_139));

        // The lower lock button is searched inside this container, while the upper one was
        // searched from the whole expand layout.
        LinearLayout downContainer = expandLayout.findViewById(ViewIds.double_seekbar_down);
        downSeekBar1 = downContainer.findViewById(ViewIds.seekbar_1);
        TextView downValueView1 = downContainer.findViewById(ViewIds.value_1);
        Button downMinus1 = downContainer.findViewById(ViewIds.btn_minus_1);
        Button downPlus1 = downContainer.findViewById(ViewIds.btn_plus_1);
        downSeekBar2 = downContainer.findViewById(ViewIds.seekbar_2);
        TextView downValueView2 = downContainer.findViewById(ViewIds.value_2);
        Button downMinus2 = downContainer.findViewById(ViewIds.btn_minus_2);
        Button downPlus2 = downContainer.findViewById(ViewIds.btn_plus_2);
        downLockButton = downContainer.findViewById(ViewIds.iv_locking);
        TextView downTvValue1 = downContainer.findViewById(ViewIds.tv_1);
        TextView downTvValue2 = downContainer.findViewById(ViewIds.tv_2);
        TextView downTipLeft1 = downContainer.findViewById(ViewIds.tip_left_1);
        TextView downTipRight1 = downContainer.findViewById(ViewIds.tip_right_1);
        TextView downTipLeft2 = downContainer.findViewById(ViewIds.tip_left_2);
        TextView downTipRight2 = downContainer.findViewById(ViewIds.tip_right_2);
        downTvValue1.setText(context.getString(StringRes.right_joysticks_associate_notice_x));
        downTvValue2.setText(context.getString(StringRes.right_joysticks_associate_notice_y));
        downTipLeft1.setText(context.getString(StringRes.str_lib_text_138));
        downTipRight1.setText(context.getString(StringRes.str_lib_text_139));
        downTipLeft2.setText(context.getString(StringRes.str_lib_text_138));
        downTipRight2.setText(context.getString(StringRes.str_lib_text_139));
        // Each step button is wired only if the layout has it. Plus stops at the bar's max and
        // minus stops at zero, so a press never requests an out-of-range progress.
        if (upPlus1 != null) {
            upPlus1.setOnClickListener(v -> {
                if (upSeekBar1.getProgress() < upSeekBar1.getMax()) {
                    upSeekBar1.setProgress(upSeekBar1.getProgress() + 1);
                    // With the pair locked the partner bar is moved to match. A setProgress with
                    // an unchanged value fires no change callback, so the mirroring between the
                    // two listeners stops after one round.
                    if (expandLayout.getLocking()) {
                        upSeekBar2.setProgress(upSeekBar1.getProgress());
                    }
                }
            });
        }
        if (upMinus1 != null) {
            upMinus1.setOnClickListener(v -> {
                if (upSeekBar1.getProgress() > 0) {
                    upSeekBar1.setProgress(upSeekBar1.getProgress() - 1);
                    if (expandLayout.getLocking()) {
                        upSeekBar2.setProgress(upSeekBar1.getProgress());
                    }
                }
            });
        }
        if (upSeekBar1 != null) {
            upSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // A unit of exactly 1 shows a whole number. Any other unit shows progress
                    // times unit with two decimals, for example progress 15 with unit 0.5 gives
                    // 7.50.
                    if (expandLayout.getUnit_1() == 1) {
                        upValueView1.setText(String.valueOf(progress * (int) expandLayout.getUnit_1()));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        String text = decimalFormat.format(progress * expandLayout.getUnit_1());
                        upValueView1.setText(text);
                    }
                    // The stored value is the raw progress, not the scaled number shown. While
                    // locked, the partner's bar and stored value are set too, so both stay equal.
                    expandLayout.setValue_1(progress);
                    if (expandLayout.getLocking()) {
                        upSeekBar2.setProgress(progress);
                        expandLayout.setValue_2(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
        }
        // Step buttons for upper bar 2 behave like those of bar 1 but drive bar 1 as the partner
        // when locked.
        if (upPlus2 != null) {
            upPlus2.setOnClickListener(v -> {
                if (upSeekBar2.getProgress() < upSeekBar2.getMax()) {
                    upSeekBar2.setProgress(upSeekBar2.getProgress() + 1);
                    if (expandLayout.getLocking()) {
                        upSeekBar1.setProgress(upSeekBar2.getProgress());
                    }
                }
            });
        }
        if (upMinus2 != null) {
            upMinus2.setOnClickListener(v -> {
                if (upSeekBar2.getProgress() > 0) {
                    upSeekBar2.setProgress(upSeekBar2.getProgress() - 1);
                    if (expandLayout.getLocking()) {
                        upSeekBar1.setProgress(upSeekBar2.getProgress());
                    }
                }
            });
        }
        // Same as the first upper listener with the roles swapped: while locked, changes here
        // drive upSeekBar1 and value_1.
        if (upSeekBar2 != null) {
            upSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (expandLayout.getUnit_2() == 1) {
                        upValueView2.setText(String.valueOf(progress * (int) expandLayout.getUnit_2()));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        String text = decimalFormat.format(progress * expandLayout.getUnit_2());
                        upValueView2.setText(text);
                    }
                    expandLayout.setValue_2(progress);
                    if (expandLayout.getLocking()) {
                        upSeekBar1.setProgress(progress);
                        expandLayout.setValue_1(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
        }
        // The lower pair repeats the upper logic but reads getLocking_down and writes value_3 and
        // value_4, so the two pairs lock independently of each other.
        if (downPlus1 != null) {
            downPlus1.setOnClickListener(v -> {
                if (downSeekBar1.getProgress() < downSeekBar1.getMax()) {
                    downSeekBar1.setProgress(downSeekBar1.getProgress() + 1);
                    if (expandLayout.getLocking_down()) {
                        downSeekBar2.setProgress(downSeekBar1.getProgress());
                    }
                }
            });
        }
        if (downMinus1 != null) {
            downMinus1.setOnClickListener(v -> {
                if (downSeekBar1.getProgress() > 0) {
                    downSeekBar1.setProgress(downSeekBar1.getProgress() - 1);
                    if (expandLayout.getLocking_down()) {
                        downSeekBar2.setProgress(downSeekBar1.getProgress());
                    }
                }
            });
        }
        if (downSeekBar1 != null) {
            downSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (expandLayout.getUnit_3() == 1) {
                        downValueView1.setText(String.valueOf(progress * (int) expandLayout.getUnit_3()));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        String text = decimalFormat.format(progress * expandLayout.getUnit_3());
                        downValueView1.setText(text);
                    }
                    expandLayout.setValue_3(progress);
                    if (expandLayout.getLocking_down()) {
                        downSeekBar2.setProgress(progress);
                        expandLayout.setValue_4(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
        }
        if (downPlus2 != null) {
            downPlus2.setOnClickListener(v -> {
                if (downSeekBar2.getProgress() < downSeekBar2.getMax()) {
                    downSeekBar2.setProgress(downSeekBar2.getProgress() + 1);
                    if (expandLayout.getLocking_down()) {
                        downSeekBar1.setProgress(downSeekBar2.getProgress());
                    }
                }
            });
        }
        if (downMinus2 != null) {
            downMinus2.setOnClickListener(v -> {
                if (downSeekBar2.getProgress() > 0) {
                    downSeekBar2.setProgress(downSeekBar2.getProgress() - 1);
                    if (expandLayout.getLocking_down()) {
                        downSeekBar1.setProgress(downSeekBar2.getProgress());
                    }
                }
            });
        }
        // While the lower lock is on, changes here drive downSeekBar1 and value_3.
        if (downSeekBar2 != null) {
            downSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (expandLayout.getUnit_4() == 1) {
                        downValueView2.setText(String.valueOf(progress * (int) expandLayout.getUnit_4()));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        String text = decimalFormat.format(progress * expandLayout.getUnit_4());
                        downValueView2.setText(text);
                    }
                    expandLayout.setValue_4(progress);
                    if (expandLayout.getLocking_down()) {
                        downSeekBar1.setProgress(progress);
                        expandLayout.setValue_3(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });
        }
        // Locking first copies bar 1 onto bar 2 while the flag is still off, so bar 2's listener
        // updates only value_2 and the pair starts out equal. Unlocking keeps the current
        // positions and only flips the flag and the icon.
        if (upLockButton != null) {
            upLockButton.setOnClickListener(v -> {
                if (expandLayout.getLocking()) {
                    upLockButton.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                    expandLayout.setLocking(false);
                } else {
                    upSeekBar2.setProgress(upSeekBar1.getProgress());
                    upLockButton.setBackgroundResource(DrawableIds.floatingsetting_locking);
                    expandLayout.setLocking(true);
                }
            });
        }
        // Same toggle for the lower pair, using the down flag and the lower bars.
        if (downLockButton != null) {
            downLockButton.setOnClickListener(v -> {
                if (expandLayout.getLocking_down()) {
                    downLockButton.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                    expandLayout.setLocking_down(false);
                } else {
                    downSeekBar2.setProgress(downSeekBar1.getProgress());
                    downLockButton.setBackgroundResource(DrawableIds.floatingsetting_locking);
                    expandLayout.setLocking_down(true);
                }
            });
        }
        // Starting state: upper pair unlocked, lower pair locked. These lines assume both lock
        // buttons and all four bars were found in the layout.
        expandLayout.setLocking(false);
        upLockButton.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        expandLayout.setLocking_down(true);
        downLockButton.setBackgroundResource(DrawableIds.floatingsetting_locking);
        // Ranges are 0 to 126 for the upper bars and 0 to 255 for the lower bars, and each bar's
        // max is set just before its own progress. The lower lock is on and its listeners are
        // already attached. Setting downSeekBar1 to 40 mirrors 40 onto bar 2, then setting bar 2
        // to 20 mirrors back, so both lower bars and value_3 and value_4 end at 20. The unlocked
        // upper bars keep 20 and 15.
        upSeekBar1.setMax(126);
        expandLayout.setUnit_1(1);
        upSeekBar1.setProgress(20);
        upSeekBar2.setMax(126);
        expandLayout.setUnit_2(1);
        upSeekBar2.setProgress(15);
        downSeekBar1.setMax(255);
        expandLayout.setUnit_3(1);
        downSeekBar1.setProgress(40);
        downSeekBar2.setMax(255);
        expandLayout.setUnit_4(1);
        downSeekBar2.setProgress(20);
        // Labels are rewritten from the final positions because the listeners may not have run
        // with the right unit. Bar 2's mirrored update happens before setUnit_4, and a setProgress
        // to the current value fires no callback at all.
        if (expandLayout.getUnit_1() == 1) {
            upValueView1.setText(String.valueOf(upSeekBar1.getProgress() * (int) expandLayout.getUnit_1()));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String text = decimalFormat.format(upSeekBar1.getProgress() * expandLayout.getUnit_1());
            upValueView1.setText(text);
        }
        if (expandLayout.getUnit_2() == 1) {
            upValueView2.setText(String.valueOf(upSeekBar2.getProgress() * (int) expandLayout.getUnit_2()));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String text = decimalFormat.format(upSeekBar2.getProgress() * expandLayout.getUnit_2());
            upValueView2.setText(text);
        }
        if (expandLayout.getUnit_3() == 1) {
            downValueView1.setText(String.valueOf(downSeekBar1.getProgress() * (int) expandLayout.getUnit_3()));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String text = decimalFormat.format(downSeekBar1.getProgress() * expandLayout.getUnit_3());
            downValueView1.setText(text);
        }
        if (expandLayout.getUnit_4() == 1) {
            downValueView2.setText(String.valueOf(downSeekBar2.getProgress() * (int) expandLayout.getUnit_4()));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String text = decimalFormat.format(downSeekBar2.getProgress() * expandLayout.getUnit_4());
            downValueView2.setText(text);
        }
    }

    /**
     * The lock state comes from equality and is set before any bar moves. If the lock were left on
     * with senty_x 30 and senty_y 50, setting 30 would copy to bar 2 and setting 50 would copy
     * back, ending at 50 and 50. Unlocking first keeps 30 and 50. Values beyond a bar's max are
     * clamped by SeekBar.
     */
    @Override
    public void applyKey(CFGPropertyKey key) {
        if (key.senty_x == key.senty_y) {
            expandLayout.setLocking(true);
            upLockButton.setBackgroundResource(DrawableIds.floatingsetting_locking);
        } else {
            expandLayout.setLocking(false);
            upLockButton.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        }
        // Each setProgress goes through the listeners, which refresh the labels and write value_1
        // and value_2. With equal values and the lock on, the second set finds the partner already
        // equal.
        upSeekBar1.setProgress(key.senty_x);
        upSeekBar2.setProgress(key.senty_y);

        // The same rule is applied to sentyRJsX and sentyRJsY for the lower pair, writing value_3
        // and value_4 through its listeners.
        if (key.sentyRJsX == key.sentyRJsY) {
            expandLayout.setLocking_down(true);
            downLockButton.setBackgroundResource(DrawableIds.floatingsetting_locking);
        } else {
            expandLayout.setLocking_down(false);
            downLockButton.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        }
        downSeekBar1.setProgress(key.sentyRJsX);
        downSeekBar2.setProgress(key.sentyRJsY);
    }

    /**
     * Restores the same lock states and positions as init but leaves the ranges and units as init
     * set them, so init must have run first. With the lower lock on, the 40 then 20 sequence again
     * leaves both lower bars and their stored values at 20.
     */
    @Override
    public void applyDefault(CFGEntity entity) {
        expandLayout.setLocking(false);
        upLockButton.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        expandLayout.setLocking_down(true);
        downLockButton.setBackgroundResource(DrawableIds.floatingsetting_locking);
        upSeekBar1.setProgress(20);
        upSeekBar2.setProgress(15);
        downSeekBar1.setProgress(40);
        downSeekBar2.setProgress(20);
    }
}
