/*
 * Drives two pairs of sensitivity SeekBars inside an ExpandRelativeLayout: an upper pair under
 * double_seekbar_up and a lower pair under double_seekbar_down, each with plus/minus step buttons,
 * a value label per bar and a lock icon. bindViews must run first, because it looks up the views
 * into the fields that applyKey and applyDefault later dereference. Every progress change goes
 * through the bar's OnSeekBarChangeListener, which formats the label with the panel's unit factor
 * and writes the raw progress into one of the panel's value_1 to value_4 slots. While a pair's
 * lock flag on the panel is set, moving one bar copies its progress to its partner, so the two
 * bars stay equal.
 */
package app.floatview.dualseek;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.floatview.res.DrawableIds;
import app.floatview.res.ViewIds;
import app.floatview.res.StringRes;
import app.ui.contract.PropertyBinder;

import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.float_view.widget.ExpandRelativeLayout;

import java.text.DecimalFormat;

// 灵敏度相关管理组件，处理摇杆灵敏度的复杂逻辑
// 一个微型功能模块：SeekBar双联动管理器
public class DoubleSeekBarPanel2 implements PropertyBinder {

    /**
     * Shared state for every listener: the lock flags, the unit factors and the stored values for
     * all four bars are read and written through this object, not kept in this class.
     */
    private ExpandRelativeLayout panel;

    /**
     * Upper pair, linked by the panel's getLocking flag and stored in value_1 and value_2.
     */
    private SeekBar upSeekBar1;
    private SeekBar upSeekBar2;
    /**
     * Found from the whole panel, not from the upper row layout, unlike downLockIcon.
     */
    private ImageView upLockIcon;

    /**
     * Lower pair, linked by getLocking_down and stored in value_3 and value_4; its lock is
     * independent of the upper one.
     */
    private SeekBar downSeekBar1;
    private SeekBar downSeekBar2;
    private ImageView downLockIcon;

    /**
     * 绑定视图。
     * @param context Android 上下文环境。
     * @param panel 面板布局容器。
     * @param cfg 当前的配置实体。
     */
    public void bindViews(Context context, ExpandRelativeLayout panel, CFGEntity cfg) {
        // Kept in the field so applyKey and applyDefault, which run after this method, can reach
        // the lock flags.
        this.panel = panel;

        TextView tip_1_left = null;
        TextView tip_1_right = null;
        TextView tip_2_left = null;
        TextView tip_2_right = null;

        Button btn_minus_1 = null;
        Button btn_plus_1 = null;
        TextView tv_1 = null;

        Button btn_minus_2 = null;
        Button btn_plus_2 = null;
        TextView tv_2 = null;

        TextView tv_value_1 = null;
        TextView tv_value_2 = null;

        // Both rows reuse the same child ids (seekbar_1, value_1, btn_minus_1 and so on), so each
        // lookup is scoped to its row layout to pick the right copy.
        LinearLayout ll_same_angle_sencitive = (LinearLayout) panel.findViewById(ViewIds.double_seekbar_up);

        upSeekBar1 = (SeekBar) ll_same_angle_sencitive.findViewById(ViewIds.seekbar_1);
        tv_value_1 = (TextView) ll_same_angle_sencitive.findViewById(ViewIds.value_1);
        btn_minus_1 = (Button) ll_same_angle_sencitive.findViewById(ViewIds.btn_minus_1);
        btn_plus_1 = (Button) ll_same_angle_sencitive.findViewById(ViewIds.btn_plus_1);

        upSeekBar2 = (SeekBar) ll_same_angle_sencitive.findViewById(ViewIds.seekbar_2);
        tv_value_2 = (TextView) ll_same_angle_sencitive.findViewById(ViewIds.value_2);
        btn_minus_2 = (Button) ll_same_angle_sencitive.findViewById(ViewIds.btn_minus_2);
        btn_plus_2 = (Button) ll_same_angle_sencitive.findViewById(ViewIds.btn_plus_2);

        tip_1_left = (TextView) ll_same_angle_sencitive.findViewById(ViewIds.tip_left_1);
        tip_1_right = (TextView) ll_same_angle_sencitive.findViewById(ViewIds.tip_right_1);
        tip_2_left = (TextView) ll_same_angle_sencitive.findViewById(ViewIds.tip_left_2);
        tip_2_right = (TextView) ll_same_angle_sencitive.findViewById(ViewIds.tip_right_2);

        upLockIcon = (ImageView) panel.findViewById(ViewIds.iv_locking);
        tv_1 = ll_same_angle_sencitive.findViewById(ViewIds.tv_1);
        tv_1.setText(context.getString(StringRes.str_lib_text_142));
        tv_2 = ll_same_angle_sencitive.findViewById(ViewIds.tv_2);
        tv_2.setText(context.getString(StringRes.str_lib_text_140));

        // All four bars, in both rows, share the same pair of left and right tip strings.
        tip_1_left.setText(context.getString(StringRes.str_lib_text_138));
        tip_1_right.setText(context.getString(StringRes.str_lib_text_139));
        tip_2_left.setText(context.getString(StringRes.str_lib_text_138));
        tip_2_right.setText(context.getString(StringRes.str_lib_text_139));

        // The lower row is resolved the same way, with the same child ids looked up inside
        // double_seekbar_down.
        LinearLayout ll_diff_angle_sencitive = (LinearLayout) panel.findViewById(ViewIds.double_seekbar_down);
        downSeekBar1 = (SeekBar) ll_diff_angle_sencitive.findViewById(ViewIds.seekbar_1);


        TextView tv_pitch_value = (TextView) ll_diff_angle_sencitive.findViewById(ViewIds.value_1);
        Button btn_pitch_minus = (Button) ll_diff_angle_sencitive.findViewById(ViewIds.btn_minus_1);
        Button btn_pitch_plus = (Button) ll_diff_angle_sencitive.findViewById(ViewIds.btn_plus_1);

        downSeekBar2 = (SeekBar) ll_diff_angle_sencitive.findViewById(ViewIds.seekbar_2);
        TextView tv_yaw_value = (TextView) ll_diff_angle_sencitive.findViewById(ViewIds.value_2);
        Button btn_yaw_minus = (Button) ll_diff_angle_sencitive.findViewById(ViewIds.btn_minus_2);
        Button btn_yaw_plus = (Button) ll_diff_angle_sencitive.findViewById(ViewIds.btn_plus_2);

        downLockIcon = (ImageView) ll_diff_angle_sencitive.findViewById(ViewIds.iv_locking);
        ((TextView) ll_diff_angle_sencitive.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.right_joysticks_associate_notice_x));
        ((TextView) ll_diff_angle_sencitive.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.right_joysticks_associate_notice_y));

        ((TextView) ll_diff_angle_sencitive.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_138));
        ((TextView) ll_diff_angle_sencitive.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_139));
        ((TextView) ll_diff_angle_sencitive.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_138));
        ((TextView) ll_diff_angle_sencitive.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_139));

        // Step buttons move a bar by one and stop at 0 and getMax(). The setProgress call already
        // runs the bar's listener, which mirrors to the partner when locked, so the mirror inside
        // this handler sets the same value a second time.
        if (btn_plus_1 != null) {
            btn_plus_1.setOnClickListener(v -> {
                // At the top of the range the press does nothing, e.g. at 126 of 126 the bar stays
                // at 126.
                if (upSeekBar1.getProgress() < upSeekBar1.getMax()) {
                    upSeekBar1.setProgress(upSeekBar1.getProgress() + 1);
                    // 锁定时两条进度条保持一致
                    if (panel.getLocking()) {
                        upSeekBar2.setProgress(upSeekBar1.getProgress());
                    }
                }
            });
        }

        if (btn_minus_1 != null) {
            btn_minus_1.setOnClickListener(v -> {
                if (upSeekBar1.getProgress() > 0) {
                    upSeekBar1.setProgress(upSeekBar1.getProgress() - 1);
                    if (panel.getLocking()) {
                        upSeekBar2.setProgress(upSeekBar1.getProgress());
                    }
                }
            });
        }

        if (upSeekBar1 != null) {
            // Copied into a local that is never reassigned so the anonymous listener can capture
            // it; tv_value_1 itself is assigned twice above and so cannot be captured.
            TextView finalTv_value_ = tv_value_1;
            upSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Unit 1.0 shows the raw integer; any other unit shows progress times unit
                    // with two decimals, e.g. progress 25 at unit 0.1 shows 2.50.
                    if (panel.getUnit_1() == 1.0f) {
                        // The cast applies to the unit before the multiply, so with unit 1.0 this
                        // is simply progress: 20 shows as 20.
                        finalTv_value_.setText(String.valueOf((int) panel.getUnit_1() * progress));
                    } else {
                        // The pattern always prints two fraction digits and at least one integer
                        // digit, so 0.5 shows as 0.50.
                        DecimalFormat df = new DecimalFormat("##0.00");//保留两位小数   ##0.00
                        finalTv_value_.setText(df.format(progress * panel.getUnit_1()));
                    }
                    // The raw progress, not the scaled value, is what the panel stores.
                    panel.setValue_1(progress);

                    // When locked, the partner bar takes this progress; its own listener then
                    // stores value_2 and sets this bar back to the same progress, which SeekBar
                    // does not report as a change, so the exchange ends there.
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
        // Same step logic as the first bar's buttons, with the two upper bars swapped.
        if (btn_plus_2 != null) {
            btn_plus_2.setOnClickListener(v -> {
                if (upSeekBar2.getProgress() < upSeekBar2.getMax()) {
                    upSeekBar2.setProgress(upSeekBar2.getProgress() + 1);
                    if (panel.getLocking()) {
                        upSeekBar1.setProgress(upSeekBar2.getProgress());
                    }
                }

            });
        }

        if (btn_minus_2 != null) {
            btn_minus_2.setOnClickListener(v -> {
                if (upSeekBar2.getProgress() > 0) {
                    upSeekBar2.setProgress(upSeekBar2.getProgress() - 1);
                    if (panel.getLocking()) {
                        upSeekBar1.setProgress(upSeekBar2.getProgress());
                    }
                }
            });
        }
        // Mirror of the first bar's listener: scaled by unit_2, stored in value_2, and when locked
        // pushed to upSeekBar1 and value_1.
        if (upSeekBar2 != null) {
            TextView finalTv_value_ = tv_value_2;
            upSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (panel.getUnit_2() == 1.0f) {
                        finalTv_value_.setText(String.valueOf((int) panel.getUnit_2() * progress));
                    } else {
                        DecimalFormat df2 = new DecimalFormat("##0.00");//保留两位小数   ##0.00
                        finalTv_value_.setText(df2.format(progress * panel.getUnit_2()));
                    }
                    panel.setValue_2(progress);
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


        // Lower row buttons follow the upper pattern but check getLocking_down, so toggling one
        // pair's lock never links the other pair.
        if (btn_pitch_plus != null) {
            btn_pitch_plus.setOnClickListener(v -> {
                if (downSeekBar1.getProgress() < downSeekBar1.getMax()) {
                    downSeekBar1.setProgress(downSeekBar1.getProgress() + 1);
                    if (panel.getLocking_down()) {
                        downSeekBar2.setProgress(downSeekBar1.getProgress());
                    }
                }
            });
        }

        if (btn_pitch_minus != null) {
            btn_pitch_minus.setOnClickListener(v -> {
                if (downSeekBar1.getProgress() > 0) {
                    downSeekBar1.setProgress(downSeekBar1.getProgress() - 1);
                    if (panel.getLocking_down()) downSeekBar2.setProgress(downSeekBar1.getProgress());
                }
            });
        }

        // Lower first bar: scaled by unit_3, stored in value_3, and copied to downSeekBar2 and
        // value_4 while the lower lock is on.
        if (downSeekBar1 != null) {
            TextView finalTv_pitch_value = tv_pitch_value;
            downSeekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    if (panel.getUnit_3() == 1.0f) {
                        finalTv_pitch_value.setText(String.valueOf((int) panel.getUnit_3() * progress));
                    } else {
                        DecimalFormat df3 = new DecimalFormat("##0.00");//保留两位小数   ##0.00
                        finalTv_pitch_value.setText(df3.format(progress * panel.getUnit_3()));
                    }
                    panel.setValue_3(progress);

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
        if (btn_yaw_plus != null) {
            btn_yaw_plus.setOnClickListener(v -> {
                if (downSeekBar2.getProgress() < downSeekBar2.getMax()) {
                    downSeekBar2.setProgress(downSeekBar2.getProgress() + 1);
                    if (panel.getLocking_down()) {
                        downSeekBar1.setProgress(downSeekBar2.getProgress());
                    }
                }
            });
        }

        if (btn_yaw_minus != null) {
            btn_yaw_minus.setOnClickListener(v -> {
                if (downSeekBar2.getProgress() > 0) {
                    downSeekBar2.setProgress(downSeekBar2.getProgress() - 1);
                    if (panel.getLocking_down()) {
                        downSeekBar1.setProgress(downSeekBar2.getProgress());
                    }
                }
            });
        }
        // Lower second bar: scaled by unit_4, stored in value_4, and copied to downSeekBar1 and
        // value_3 while the lower lock is on.
        if (downSeekBar2 != null) {
            TextView finalTv_yaw_value = tv_yaw_value;
            downSeekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    if (panel.getUnit_4() == 1.0f) {
                        finalTv_yaw_value.setText(String.valueOf((int) panel.getUnit_4() * progress));
                    } else {
                        DecimalFormat df4 = new DecimalFormat("##0.00");//保留两位小数   ##0.00
                        finalTv_yaw_value.setText(df4.format(progress * panel.getUnit_4()));
                    }
                    panel.setValue_4(progress);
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
        // Toggles the upper lock. Turning it on first copies bar 1 into bar 2 while the flag is
        // still false, so bar 2's listener stores value_2 without pushing back, and only then sets
        // the flag; turning it off leaves both bars where they are.
        if (upLockIcon != null) {
            upLockIcon.setOnClickListener(v -> {
                if (panel.getLocking()) {
                    upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                    panel.setLocking(false);
                } else {
                    upSeekBar2.setProgress(upSeekBar1.getProgress());
                    upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
                    panel.setLocking(true);
                }

            });
        }


        if (downLockIcon != null) {


            // Same toggle for the lower pair: downSeekBar1 is copied into downSeekBar2 before
            // getLocking_down is set.
            downLockIcon.setOnClickListener(v -> {
                if (panel.getLocking_down()) {
                    downLockIcon.setBackgroundResource((DrawableIds.floatingsetting_notlocking));
                    panel.setLocking_down(false);
                } else {
                    downSeekBar2.setProgress(downSeekBar1.getProgress());
                    downLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
                    panel.setLocking_down(true);
                }

            });
        }
        // Start state: upper pair unlocked, lower pair locked. The listeners are already attached,
        // so each setProgress below runs them and fills value_1 to value_4.
        panel.setLocking(false);
        upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        panel.setLocking_down(true);
        downLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);

        // Max and unit are both set before the progress, so the listener already formats with the
        // unit chosen here; the upper bars range 0 to 126 and the lower bars 0 to 255.
        upSeekBar1.setMax(126);
        panel.setUnit_1(1.0f);
        upSeekBar1.setProgress(20);

        upSeekBar2.setMax(126);
        panel.setUnit_2(1.0f);

        // The upper bars are unlocked, so they keep separate start values of 20 and 15.
        upSeekBar2.setProgress(15);

        downSeekBar1.setMax(255);
        panel.setUnit_3(1.0f);

        // The lower pair is locked at this point, so 40 is mirrored to downSeekBar2, and the 20
        // set below is mirrored back, leaving both lower bars and value_3 and value_4 at 20.
        downSeekBar1.setProgress(40);

        downSeekBar2.setMax(255);
        panel.setUnit_4(1.0f);


        downSeekBar2.setProgress(20);


        // Labels are rewritten from the final progress with the same formatting the listeners use;
        // with the values above they read 20, 15, 20 and 20.
        if (panel.getUnit_1() == 1.0f) {
            tv_value_1.setText(String.valueOf(upSeekBar1.getProgress() * (int) panel.getUnit_1()));
        } else {
            DecimalFormat df = new DecimalFormat("##0.00");//保留两位小数   ##0.00
            tv_value_1.setText(df.format(upSeekBar1.getProgress() * panel.getUnit_1()));
        }

        if (panel.getUnit_2() == 1.0f) {
            tv_value_2.setText(String.valueOf(upSeekBar2.getProgress() * (int) panel.getUnit_2()));
        } else {
            DecimalFormat df2 = new DecimalFormat("##0.00");//保留两位小数   ##0.00
            tv_value_2.setText(df2.format(upSeekBar2.getProgress() * panel.getUnit_2()));
        }

        if (panel.getUnit_3() == 1.0f) {
            tv_pitch_value.setText(String.valueOf(downSeekBar1.getProgress() * (int) panel.getUnit_3()));
        } else {
            DecimalFormat df3 = new DecimalFormat("##0.00");//保留两位小数   ##0.00
            tv_pitch_value.setText(df3.format(downSeekBar1.getProgress() * panel.getUnit_3()));
        }


        if (panel.getUnit_4() == 1.0f) {
            tv_yaw_value.setText(String.valueOf(downSeekBar2.getProgress() * (int) panel.getUnit_4()));
        } else {
            DecimalFormat df4 = new DecimalFormat("##0.00");//保留两位小数   ##0.00
            tv_yaw_value.setText(df4.format(downSeekBar2.getProgress() * panel.getUnit_4()));
        }

    }

    /**
     * 将按键属性的值应用到视图上
     * @param key 持有数据的按键属性
     */
    @Override
    public void applyKey(CFGPropertyKey key) {
        // The upper pair takes senty_x and senty_y and the lower pair takes senVisualRJsX and
        // senVisualRJsY; a pair is shown locked exactly when its two values are equal.
        int centerKey_wheel_sen_tv = key.senty_x;
        int centerKey_wheel_sen_tv_down = key.senty_y;
        int centerKey_pitch_sen_tv = key.senVisualRJsX;
        int centerKey_yaw_sen_tv = key.senVisualRJsY;  // 第四个SeekBar，y轴方向灵敏度

        // The lock is decided before the bars move. With different values, e.g. 30 and 50, the
        // lock goes off first, so setting bar 1 to 30 does not overwrite bar 2, which then gets
        // 50; with equal values the mirroring writes the same number to both.
        if (centerKey_wheel_sen_tv == centerKey_wheel_sen_tv_down) {
            panel.setLocking(true);
            upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
        } else {
            panel.setLocking(false);
            upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        }
        // SeekBar clamps progress into 0 to getMax(), so a key value above 126 here, or above 255
        // for the lower bars, is shown and stored as the maximum.
        upSeekBar1.setProgress(centerKey_wheel_sen_tv);
        upSeekBar2.setProgress(centerKey_wheel_sen_tv_down);

        if (centerKey_pitch_sen_tv == centerKey_yaw_sen_tv) {
            panel.setLocking_down(true);
            downLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
        } else {
            panel.setLocking_down(false);
            downLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        }
        downSeekBar1.setProgress(centerKey_pitch_sen_tv);
        downSeekBar2.setProgress(centerKey_yaw_sen_tv);

    }

    @Override
    public void applyDefault(CFGEntity entity) {
        // Restores the same lock and progress start state as bindViews; max and unit are left as
        // bindViews set them.
        panel.setLocking(false);
        upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);

        panel.setLocking_down(true);
        downLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);

        upSeekBar1.setProgress(20);
        upSeekBar2.setProgress(15);
        // With the lower lock on, 40 is mirrored to the second bar and then 20 overrides both, so
        // both lower bars end at 20.
        downSeekBar1.setProgress(40);
        downSeekBar2.setProgress(20);
    }
}
