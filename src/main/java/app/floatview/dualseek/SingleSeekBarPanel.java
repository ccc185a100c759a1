/*
 * Single-pair form of the sensitivity panel: two SeekBars under double_seekbar_up, each with
 * plus/minus buttons and a value label, plus one lock icon. bindViews must run before applyKey or
 * applyDefault, since it fills the fields they use. Each bar's listener formats its label with the
 * panel's unit factor, stores the raw progress in value_1 or value_2 on the panel, and, while
 * getLocking is true, copies the progress to the other bar.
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
public class SingleSeekBarPanel implements PropertyBinder {

    /**
     * Holds the lock flag, unit factors and stored values that every listener reads and writes.
     */
    private ExpandRelativeLayout panel;
    private SeekBar seekBar1;
    private SeekBar seekBar2;
    /**
     * Found from the whole panel rather than from the row layout.
     */
    private ImageView upLockIcon;

    /**
     * 绑定视图。
     * @param context Android 上下文环境。
     * @param panel 面板布局容器。
     * @param cfg 当前的配置实体。
     */
    public void bindViews(Context context, ExpandRelativeLayout panel, CFGEntity cfg) {
        // Kept so applyKey and applyDefault, called later, can reach the lock flag.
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

        // All bar, button and label lookups are scoped to this row layout.
        LinearLayout ll_same_angle_sencitive = (LinearLayout) panel.findViewById(ViewIds.double_seekbar_up);

        seekBar1 = (SeekBar) ll_same_angle_sencitive.findViewById(ViewIds.seekbar_1);
        tv_value_1 = (TextView) ll_same_angle_sencitive.findViewById(ViewIds.value_1);
        btn_minus_1 = (Button) ll_same_angle_sencitive.findViewById(ViewIds.btn_minus_1);
        btn_plus_1 = (Button) ll_same_angle_sencitive.findViewById(ViewIds.btn_plus_1);

        seekBar2 = (SeekBar) ll_same_angle_sencitive.findViewById(ViewIds.seekbar_2);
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

        tip_1_left.setText(context.getString(StringRes.str_lib_text_138));
        tip_1_right.setText(context.getString(StringRes.str_lib_text_139));
        tip_2_left.setText(context.getString(StringRes.str_lib_text_138));
        tip_2_right.setText(context.getString(StringRes.str_lib_text_139));

        // Steps of one, bounded by 0 and getMax(); the setProgress call already runs the listener,
        // which mirrors when locked, so the mirror here sets the same value again.
        if (btn_plus_1 != null) {
            btn_plus_1.setOnClickListener(v -> {
                if (seekBar1.getProgress() < seekBar1.getMax()) {
                    seekBar1.setProgress(seekBar1.getProgress() + 1);
                    // 锁定时两条进度条保持一致
                    if (panel.getLocking()) {
                        seekBar2.setProgress(seekBar1.getProgress());
                    }
                }
            });
        }

        if (btn_minus_1 != null) {
            btn_minus_1.setOnClickListener(v -> {
                if (seekBar1.getProgress() > 0) {
                    seekBar1.setProgress(seekBar1.getProgress() - 1);
                    if (panel.getLocking()) {
                        seekBar2.setProgress(seekBar1.getProgress());
                    }
                }
            });
        }

        if (seekBar1 != null) {
            // A local that is never reassigned, so the anonymous listener can capture it;
            // tv_value_1 is assigned twice and cannot be.
            TextView finalTv_value_ = tv_value_1;
            seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                    // Unit 1.0 shows the plain integer; any other unit shows two decimals, e.g.
                    // progress 30 at unit 0.5 shows 15.00.
                    if (panel.getUnit_1() == 1.0f) {
                        // The cast applies to the unit, not the product, so with unit 1.0 this
                        // shows progress unchanged.
                        finalTv_value_.setText(String.valueOf((int) panel.getUnit_1() * progress));
                    } else {
                        DecimalFormat df = new DecimalFormat("##0.00");//保留两位小数   ##0.00
                        finalTv_value_.setText(df.format(progress * panel.getUnit_1()));
                    }
                    // The raw progress is stored, not the scaled number.
                    panel.setValue_1(progress);

                    // When locked, the partner's listener sets this bar back to the same progress,
                    // which SeekBar does not report as a change, so the two listeners do not loop.
                    if (panel.getLocking()) {
                        seekBar2.setProgress(progress);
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
        // Same step logic with the two bars swapped.
        if (btn_plus_2 != null) {
            btn_plus_2.setOnClickListener(v -> {
                if (seekBar2.getProgress() < seekBar2.getMax()) {
                    seekBar2.setProgress(seekBar2.getProgress() + 1);
                    if (panel.getLocking()) {
                        seekBar1.setProgress(seekBar2.getProgress());
                    }
                }

            });
        }

        if (btn_minus_2 != null) {
            btn_minus_2.setOnClickListener(v -> {
                if (seekBar2.getProgress() > 0) {
                    seekBar2.setProgress(seekBar2.getProgress() - 1);
                    if (panel.getLocking()) {
                        seekBar1.setProgress(seekBar2.getProgress());
                    }
                }
            });
        }
        // Mirror of the first listener, using unit_2 and value_2 and pushing to seekBar1 and
        // value_1 when locked.
        if (seekBar2 != null) {
            TextView finalTv_value_ = tv_value_2;
            seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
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
                        seekBar1.setProgress(progress);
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

        // Turning the lock on copies bar 1 into bar 2 before the flag is set, so bar 2's listener
        // stores value_2 without pushing back; turning it off leaves both bars as they are.
        if (upLockIcon != null) {
            upLockIcon.setOnClickListener(v -> {
                if (panel.getLocking()) {
                    upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                    panel.setLocking(false);
                } else {
                    seekBar2.setProgress(seekBar1.getProgress());
                    upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
                    panel.setLocking(true);
                }

            });
        }
        // Listeners are already attached, so the setProgress calls below run them and fill value_1
        // and value_2; unlocked, the bars keep separate start values.
        panel.setLocking(false);
        upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        // Max and unit are set before the progress so the listener formats with the unit chosen
        // here; both bars range 0 to 126.
        seekBar1.setMax(126);
        panel.setUnit_1(1.0f);
        seekBar1.setProgress(20);

        seekBar2.setMax(126);
        panel.setUnit_2(1.0f);

        seekBar2.setProgress(15);

        // Labels are rewritten with the listeners' formatting; with the values above they read 20
        // and 15.
        if (panel.getUnit_1() == 1.0f) {
            tv_value_1.setText(String.valueOf(seekBar1.getProgress() * (int) panel.getUnit_1()));
        } else {
            DecimalFormat df = new DecimalFormat("##0.00");//保留两位小数   ##0.00
            tv_value_1.setText(df.format(seekBar1.getProgress() * panel.getUnit_1()));
        }

        if (panel.getUnit_2() == 1.0f) {
            tv_value_2.setText(String.valueOf(seekBar2.getProgress() * (int) panel.getUnit_2()));
        } else {
            DecimalFormat df2 = new DecimalFormat("##0.00");//保留两位小数   ##0.00
            tv_value_2.setText(df2.format(seekBar2.getProgress() * panel.getUnit_2()));
        }

    }

    /**
     * 将按键属性的值应用到视图上
     * @param key 持有数据的按键属性
     */
    @Override
    public void applyKey(CFGPropertyKey key) {
        // Equal values mean the pair is shown locked; otherwise it is shown unlocked.
        int centerKey_wheel_sen_tv = key.senty_x;
        int centerKey_wheel_sen_tv_down = key.senty_y;

        // The lock is set before the bars move, so with 30 and 50 bar 1 gets 30 without
        // overwriting bar 2, which then gets 50.
        if (centerKey_wheel_sen_tv == centerKey_wheel_sen_tv_down) {
            panel.setLocking(true);
            upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
        } else {
            panel.setLocking(false);
            upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        }
        // SeekBar clamps progress into 0 to 126, so a larger key value is shown and stored as 126.
        seekBar1.setProgress(centerKey_wheel_sen_tv);
        seekBar2.setProgress(centerKey_wheel_sen_tv_down);

    }

    @Override
    public void applyDefault(CFGEntity entity) {
        // Restores the bindViews start state, unlocked at 20 and 15; max and unit are left as
        // bindViews set them.
        panel.setLocking(false);
        upLockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);

        seekBar1.setProgress(20);
        seekBar2.setProgress(15);
    }
}
