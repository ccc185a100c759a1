/*
 * Drives a floating settings panel with two pairs of seek bars: an upper pair fed from
 * cursorControlSpeedX/Y and a lower pair fed from cursorRJsX/Y. bind must run first, because it
 * fills the fields that applyKey and applyDefault use; it looks up the views, wires the plus/minus
 * buttons, progress listeners and lock icons, and sets the ranges and starting values. The
 * ExpandRelativeLayout holds the shared state: two lock flags, four display units and four stored
 * raw values. When a bar's progress actually changes, whether from a drag, a button or code, its
 * listener refreshes the label and stores the raw value. If that bar's pair is locked, the
 * listener also copies the value to the partner bar.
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
 * 光标速度与右摇杆设置面板。
 *
 * <p>上下两组双滑杆（X/Y），每组可通过锁定图标让两个滑杆联动。
 */
public class CursorSpeedPanel implements PropertyBinder {

    /**
     * Shared state for both pairs: getLocking/setLocking govern the upper pair and
     * getLocking_down/setLocking_down the lower pair, while unit_1..unit_4 and value_1..value_4
     * belong to up bar 1, up bar 2, down bar 1 and down bar 2 in that order.
     */
    private ExpandRelativeLayout panel;

    /**
     * Upper pair, kept as fields because applyKey and applyDefault move them after bind; bar 1
     * pairs with unit_1/value_1 and cursorControlSpeedX, bar 2 with unit_2/value_2 and
     * cursorControlSpeedY.
     */
    private SeekBar upSeekBar1;
    private ImageView upLockIcon;
    private SeekBar upSeekBar2;

    /**
     * Lower pair: bar 1 pairs with unit_3/value_3 and cursorRJsX, bar 2 with unit_4/value_4 and
     * cursorRJsY.
     */
    private SeekBar downSeekBar1;
    private ImageView downLockIcon;
    private SeekBar downSeekBar2;

    /**
     * Both double-seekbar layouts use the same child ids, so each lookup runs inside its own
     * layout to tell the upper and lower pairs apart.
     */
    public void bind(Context context, ExpandRelativeLayout panel, CFGEntity entity) {
        this.panel = panel;

        LinearLayout upSeekBarLayout = panel.findViewById(ViewIds.double_seekbar_up);
        upSeekBar1 = upSeekBarLayout.findViewById(ViewIds.seekbar_1);
        TextView upValueTv1 = upSeekBarLayout.findViewById(ViewIds.value_1);
        Button upSeekBar1Plus = upSeekBarLayout.findViewById(ViewIds.btn_plus_1);
        Button upSeekBar1Mins = upSeekBarLayout.findViewById(ViewIds.btn_minus_1);
        upSeekBar2 = upSeekBarLayout.findViewById(ViewIds.seekbar_2);
        TextView upValueTv2 = upSeekBarLayout.findViewById(ViewIds.value_2);
        Button upSeekBar2Plus = upSeekBarLayout.findViewById(ViewIds.btn_plus_2);
        Button upSeekBar2Mins = upSeekBarLayout.findViewById(ViewIds.btn_minus_2);
        // Looked up on the whole panel rather than inside upSeekBarLayout, unlike the lower lock
        // icon.
        upLockIcon = panel.findViewById(ViewIds.iv_locking);

        TextView upTextTv1 = upSeekBarLayout.findViewById(ViewIds.tv_1);
        TextView upTextTv2 = upSeekBarLayout.findViewById(ViewIds.tv_2);

        upTextTv1.setText(context.getString(StringRes.str_lib_text_142));
        upTextTv2.setText(context.getString(StringRes.str_lib_text_140));

        TextView upTipLeftTv1 = upSeekBarLayout.findViewById(ViewIds.tip_left_1);
        TextView upTipRightTv1 = upSeekBarLayout.findViewById(ViewIds.tip_right_1);
        TextView upTipLeftTv2 = upSeekBarLayout.findViewById(ViewIds.tip_left_2);
        TextView upTipRightTv2 = upSeekBarLayout.findViewById(ViewIds.tip_right_2);

        // All four bars get the same pair of tip strings, str_lib_text_138 on the left and
        // str_lib_text_139 on the right.
        upTipLeftTv1.setText(context.getString(StringRes.str_lib_text_138));
        upTipRightTv1.setText(context.getString(StringRes.str_lib_text_139));
        upTipLeftTv2.setText(context.getString(StringRes.str_lib_text_138));
        upTipRightTv2.setText(context.getString(StringRes.str_lib_text_139));

        LinearLayout downSeekBarLayout = panel.findViewById(ViewIds.double_seekbar_down);
        downSeekBar1 = downSeekBarLayout.findViewById(ViewIds.seekbar_1);
        TextView downValueTv1 = downSeekBarLayout.findViewById(ViewIds.value_1);
        Button downSeekBar1Plus = downSeekBarLayout.findViewById(ViewIds.btn_plus_1);
        Button downSeekBar1Mins = downSeekBarLayout.findViewById(ViewIds.btn_minus_1);
        downSeekBar2 = downSeekBarLayout.findViewById(ViewIds.seekbar_2);
        TextView downValueTv2 = downSeekBarLayout.findViewById(ViewIds.value_2);
        Button downSeekBar2Plus = downSeekBarLayout.findViewById(ViewIds.btn_plus_2);
        Button downSeekBar2Mins = downSeekBarLayout.findViewById(ViewIds.btn_minus_2);
        downLockIcon = downSeekBarLayout.findViewById(ViewIds.iv_locking);

        TextView downTextTv1 = downSeekBarLayout.findViewById(ViewIds.tv_1);
        TextView downTextTv2 = downSeekBarLayout.findViewById(ViewIds.tv_2);

        downTextTv1.setText(context.getString(StringRes.right_joysticks_associate_notice_x));
        downTextTv2.setText(context.getString(StringRes.right_joysticks_associate_notice_y));

        TextView downTipLeftTv1 = downSeekBarLayout.findViewById(ViewIds.tip_left_1);
        TextView downTipRightTv1 = downSeekBarLayout.findViewById(ViewIds.tip_right_1);
        TextView downTipLeftTv2 = downSeekBarLayout.findViewById(ViewIds.tip_left_2);
        TextView downTipRightTv2 = downSeekBarLayout.findViewById(ViewIds.tip_right_2);

        downTipLeftTv1.setText(context.getString(StringRes.str_lib_text_138));
        downTipRightTv1.setText(context.getString(StringRes.str_lib_text_139));
        downTipLeftTv2.setText(context.getString(StringRes.str_lib_text_138));
        downTipRightTv2.setText(context.getString(StringRes.str_lib_text_139));

        // A button is wired only when the layout contains it.
        if (upSeekBar1Plus != null) {
            upSeekBar1Plus.setOnClickListener(v -> {
                // Steps by one only while below getMax(), so with the max of 127 a click at 127
                // does nothing; when the upper pair is locked, the partner bar is set to the new
                // value too.
                if (upSeekBar1.getProgress() < upSeekBar1.getMax()) {
                    upSeekBar1.setProgress(upSeekBar1.getProgress() + 1);
                    if (panel.getLocking()) {
                        upSeekBar2.setProgress(upSeekBar1.getProgress());
                    }
                }
            });
        }

        if (upSeekBar1Mins != null) {
            upSeekBar1Mins.setOnClickListener(v -> {
                // The lower bound is 0; a click at 0 is ignored rather than passed on to
                // setProgress.
                if (upSeekBar1.getProgress() > 0) {
                    upSeekBar1.setProgress(upSeekBar1.getProgress() - 1);
                    if (panel.getLocking()) {
                        upSeekBar2.setProgress(upSeekBar1.getProgress());
                    }
                }
            });
        }

        if (upSeekBar1 != null) {
            upSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // A unit of exactly 1 prints a whole number, so progress 100 shows "100"; any
                    // other unit prints progress × unit with two decimals, so 37 × 0.5 shows
                    // "18.50".
                    if (panel.getUnit_1() == 1f) {
                        upValueTv1.setText(String.valueOf(progress * (int) panel.getUnit_1()));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        String number = decimalFormat.format(progress * panel.getUnit_1());
                        upValueTv1.setText(number);
                    }
                    // The panel stores the raw progress, not the scaled number shown in the label.
                    panel.setValue_1(progress);

                    // Mirroring fires bar 2's listener, which stores value_2 and, with the lock
                    // still on, sets bar 1 back to the same progress. That call leaves the
                    // progress unchanged, so SeekBar raises no further callback and the exchange
                    // stops.
                    if (panel.getLocking()) {
                        upSeekBar2.setProgress(progress);
                        panel.setValue_2(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        if (upSeekBar2Plus != null) {
            upSeekBar2Plus.setOnClickListener(v -> {
                if (upSeekBar2.getProgress() < upSeekBar2.getMax()) {
                    upSeekBar2.setProgress(upSeekBar2.getProgress() + 1);
                    if (panel.getLocking()) {
                        upSeekBar1.setProgress(upSeekBar2.getProgress());
                    }
                }
            });
        }

        if (upSeekBar2Mins != null) {
            upSeekBar2Mins.setOnClickListener(v -> {
                if (upSeekBar2.getProgress() > 0) {
                    upSeekBar2.setProgress(upSeekBar2.getProgress() - 1);
                    if (panel.getLocking()) {
                        upSeekBar1.setProgress(upSeekBar2.getProgress());
                    }
                }
            });
        }

        if (upSeekBar2 != null) {
            upSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Same formatting as bar 1, scaled by unit_2.
                    if (panel.getUnit_2() == 1f) {
                        upValueTv2.setText(String.valueOf(progress * (int) panel.getUnit_2()));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        String number = decimalFormat.format(progress * panel.getUnit_2());
                        upValueTv2.setText(number);
                    }
                    panel.setValue_2(progress);

                    // Same two-way mirroring as bar 1 but in the other direction: with the lock
                    // on, moving Y also moves X and rewrites value_1.
                    if (panel.getLocking()) {
                        upSeekBar1.setProgress(progress);
                        panel.setValue_1(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        if (downSeekBar1Plus != null) {
            downSeekBar1Plus.setOnClickListener(v -> {
                if (downSeekBar1.getProgress() < downSeekBar1.getMax()) {
                    downSeekBar1.setProgress(downSeekBar1.getProgress() + 1);
                    // The lower pair follows its own flag, getLocking_down, so locking one pair
                    // never affects the other.
                    if (panel.getLocking_down()) {
                        downSeekBar2.setProgress(downSeekBar1.getProgress());
                    }
                }
            });
        }

        if (downSeekBar1Mins != null) {
            downSeekBar1Mins.setOnClickListener(v -> {
                if (downSeekBar1.getProgress() > 0) {
                    downSeekBar1.setProgress(downSeekBar1.getProgress() - 1);
                    if (panel.getLocking_down()) {
                        downSeekBar2.setProgress(downSeekBar1.getProgress());
                    }
                }
            });
        }

        if (downSeekBar1 != null) {
            downSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Label formatting for the lower X bar, scaled by unit_3; as above, a unit of
                    // 1 gives an integer and any other unit gives two decimals.
                    if (panel.getUnit_3() == 1f) {
                        downValueTv1.setText(String.valueOf(progress * (int) panel.getUnit_3()));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        String number = decimalFormat.format(progress * panel.getUnit_3());
                        downValueTv1.setText(number);
                    }
                    panel.setValue_3(progress);

                    // With the lower lock on, X is copied to lower bar 2 and value_4. Bar 2's
                    // listener then sets X to its current value, which raises no callback.
                    if (panel.getLocking_down()) {
                        downSeekBar2.setProgress(progress);
                        panel.setValue_4(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        if (downSeekBar2Plus != null) {
            downSeekBar2Plus.setOnClickListener(v -> {
                if (downSeekBar2.getProgress() < downSeekBar2.getMax()) {
                    downSeekBar2.setProgress(downSeekBar2.getProgress() + 1);
                    if (panel.getLocking_down()) {
                        downSeekBar1.setProgress(downSeekBar2.getProgress());
                    }
                }
            });
        }

        if (downSeekBar2Mins != null) {
            downSeekBar2Mins.setOnClickListener(v -> {
                if (downSeekBar2.getProgress() > 0) {
                    downSeekBar2.setProgress(downSeekBar2.getProgress() - 1);
                    if (panel.getLocking_down()) {
                        downSeekBar1.setProgress(downSeekBar2.getProgress());
                    }
                }
            });
        }

        if (downSeekBar2 != null) {
            downSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Label formatting for the lower Y bar, scaled by unit_4.
                    if (panel.getUnit_4() == 1f) {
                        downValueTv2.setText(String.valueOf(progress * (int) panel.getUnit_4()));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        String number = decimalFormat.format(progress * panel.getUnit_4());
                        downValueTv2.setText(number);
                    }
                    panel.setValue_4(progress);

                    // Mirrors Y back onto lower bar 1 and value_3 while the lower lock is on.
                    if (panel.getLocking_down()) {
                        downSeekBar1.setProgress(progress);
                        panel.setValue_3(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        if (upLockIcon != null) {
            upLockIcon.setOnClickListener(v -> {
                // Unlocking only swaps the icon and clears the flag; both bars keep their current
                // values and move independently from then on.
                if (panel.getLocking()) {
                    upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                    panel.setLocking(false);
                } else {
                    // The copy happens while the flag is still false, so bar 2's listener stores
                    // value_2 without pushing back to bar 1. Only after that is the flag set, so
                    // both bars start the locked state at bar 1's value.
                    upSeekBar2.setProgress(upSeekBar1.getProgress());
                    upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
                    panel.setLocking(true);
                }
            });
        }

        if (downLockIcon != null) {
            downLockIcon.setOnClickListener(v -> {
                // Lower lock toggle, following the same rules: unlocking keeps the values, and
                // locking first copies lower bar 1 into bar 2 and then sets the flag.
                if (panel.getLocking_down()) {
                    downLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                    panel.setLocking_down(false);
                } else {
                    downSeekBar2.setProgress(downSeekBar1.getProgress());
                    downLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
                    panel.setLocking_down(true);
                }
            });
        }

        // Both pairs start locked, and the flags are set before any progress so that the starting
        // values below already move in pairs.
        panel.setLocking(true);
        upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
        panel.setLocking_down(true);
        downLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);

        // Each bar gets the range 0–127 and unit 1 before its progress is set, so its own listener
        // formats as an integer. The upper bars start at 100 and the lower bars at 0.
        upSeekBar1.setMax(127);
        panel.setUnit_1(1);
        upSeekBar1.setProgress(100);
        upSeekBar2.setMax(127);
        panel.setUnit_2(1);
        upSeekBar2.setProgress(100);
        downSeekBar1.setMax(127);
        panel.setUnit_3(1);
        downSeekBar1.setProgress(0);
        downSeekBar2.setMax(127);
        panel.setUnit_4(1);
        downSeekBar2.setProgress(0);

        // The labels are written here directly because setProgress raises no callback when the
        // progress already equals the target. For example, a lower bar already at 0 would
        // otherwise keep an empty label.
        if (panel.getUnit_1() == 1f) {
            upValueTv1.setText(String.valueOf(upSeekBar1.getProgress() * (int) panel.getUnit_1()));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String number = decimalFormat.format(upSeekBar1.getProgress() * panel.getUnit_1());
            upValueTv1.setText(number);
        }

        if (panel.getUnit_2() == 1f) {
            upValueTv2.setText(String.valueOf(upSeekBar2.getProgress() * (int) panel.getUnit_2()));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String number = decimalFormat.format(upSeekBar2.getProgress() * panel.getUnit_2());
            upValueTv2.setText(number);
        }

        // Lower labels are refreshed the same way, with unit_3 and unit_4; since both units are 1,
        // a progress of 0 shows "0".
        if (panel.getUnit_3() == 1f) {
            downValueTv1.setText(String.valueOf(downSeekBar1.getProgress() * (int) panel.getUnit_3()));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String number = decimalFormat.format(downSeekBar1.getProgress() * panel.getUnit_3());
            downValueTv1.setText(number);
        }

        if (panel.getUnit_4() == 1f) {
            downValueTv2.setText(String.valueOf(downSeekBar2.getProgress() * (int) panel.getUnit_4()));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            String number = decimalFormat.format(downSeekBar2.getProgress() * panel.getUnit_4());
            downValueTv2.setText(number);
        }
    }

    /**
     * The lock state is chosen from the key before the bars move. With X=30 and Y=30 the pair
     * locks, and the second setProgress repeats a value the mirror has already set. With X=30 and
     * Y=45 the pair unlocks, so setting Y does not drag X along. SeekBar clamps values outside
     * 0–127. bind must have run first.
     */
    @Override
    public void applyKey(CFGPropertyKey key) {
        if (key.cursorControlSpeedX == key.cursorControlSpeedY) {
            panel.setLocking(true);
            upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
        } else {
            panel.setLocking(false);
            upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        }
        upSeekBar1.setProgress(key.cursorControlSpeedX);
        upSeekBar2.setProgress(key.cursorControlSpeedY);

        // The lower pair follows the same rule, using cursorRJsX and cursorRJsY with the lower
        // lock flag.
        if (key.cursorRJsX == key.cursorRJsY) {
            panel.setLocking_down(true);
            downLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
        } else {
            panel.setLocking_down(false);
            downLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        }
        downSeekBar1.setProgress(key.cursorRJsX);
        downSeekBar2.setProgress(key.cursorRJsY);
    }

    /**
     * Turns both locks on, then sets each bar in turn. Because every setProgress drags its locked
     * partner along, the later call of each pair decides the result: the upper pair ends at 15 and
     * 15, the lower pair at 20 and 20, and value_1..value_4 follow through the listeners.
     */
    @Override
    public void applyDefault(CFGEntity entity) {
        panel.setLocking(true);
        upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
        panel.setLocking_down(true);
        downLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);

        upSeekBar1.setProgress(20);
        upSeekBar2.setProgress(15);

        downSeekBar1.setProgress(40);
        downSeekBar2.setProgress(20);
    }
}
