/*
 * Drives a floating settings panel with three sliders: X and Y sensitivity, which a lock icon can
 * tie together, and a visual joystick speed. bindView looks up the views and wires the plus/minus
 * buttons and slider listeners. Those listeners write each slider's raw progress into the shared
 * ExpandRelativeLayout (value_1 to value_3, alongside the lock flag and units) and refresh the
 * value labels, and bindView then seeds default values. applyDefault and applyKey later reset or
 * load values through the same sliders. They rely on bindView having run first to fill the fields.
 */
package app.floatview.dualseek;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.log.AppLog;
import app.floatview.res.DrawableIds;
import app.floatview.res.ViewIds;
import app.floatview.res.StringRes;
import app.ui.contract.PropertyBinder;

import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.float_view.widget.ExpandRelativeLayout;

import java.text.DecimalFormat;

public class SensitivityPanel implements PropertyBinder {

    /**
     * Same object as the propertyView passed to bindView; it holds the lock flag, the per-slider
     * units and the raw progress values that the listeners write.
     */
    private ExpandRelativeLayout container;
    private SeekBar seekBarX;
    private SeekBar seekBarY;
    private SeekBar visualSeekBar;
    /**
     * Its background drawable is kept matching the container's lock flag: the locking image when
     * the flag is true, the not-locking image when it is false.
     */
    private ImageView lockIcon;

    /**
     * Must run before applyDefault or applyKey, since it assigns the fields they use. Listeners
     * are attached before the initial values are set, so the setProgress calls at the end already
     * push values into the container.
     */
    public void bindView(Context context, ExpandRelativeLayout propertyView, CFGEntity entity) {
        container = propertyView;

        // 第一部分 - 灵敏度 X & Y
        LinearLayout upContainer = (LinearLayout) propertyView.findViewById(ViewIds.double_seekbar_up);
        // The up and down groups reuse the same child ids, so each lookup is scoped to its own
        // group to pick the right slider, label and buttons.
        seekBarX = upContainer.findViewById(ViewIds.seekbar_1);
        TextView tvValue1 = upContainer.findViewById(ViewIds.value_1);
        Button btnMinus1 = upContainer.findViewById(ViewIds.btn_minus_1);
        Button btnPlus1 = upContainer.findViewById(ViewIds.btn_plus_1);

        seekBarY = upContainer.findViewById(ViewIds.seekbar_2);
        TextView tvValue2 = upContainer.findViewById(ViewIds.value_2);
        Button btnMinus2 = upContainer.findViewById(ViewIds.btn_minus_2);
        Button btnPlus2 = upContainer.findViewById(ViewIds.btn_plus_2);
        lockIcon = (ImageView) propertyView.findViewById(ViewIds.iv_locking);
        TextView tvTitle1 = (TextView) upContainer.findViewById(ViewIds.tv_1);
        TextView tvTitle2 = (TextView) upContainer.findViewById(ViewIds.tv_2);
        TextView tip_left_1 = (TextView) upContainer.findViewById(ViewIds.tip_left_1);
        TextView tip_right_1 = (TextView) upContainer.findViewById(ViewIds.tip_right_1);
        TextView tip_left_2 = (TextView) upContainer.findViewById(ViewIds.tip_left_2);
        TextView tip_right_2 = (TextView) upContainer.findViewById(ViewIds.tip_right_2);
        tvTitle1.setText(context.getString(StringRes.str_lib_text_142));
        tvTitle2.setText(context.getString(StringRes.str_lib_text_140));
        tip_left_1.setText(context.getString(StringRes.str_lib_text_138));
        tip_right_1.setText(context.getString(StringRes.str_lib_text_139));
        tip_left_2.setText(context.getString(StringRes.str_lib_text_138));
        tip_right_2.setText(context.getString(StringRes.str_lib_text_139));
        // 第二部分 - 软件可视摇杆速度
        LinearLayout downContainer = (LinearLayout) propertyView.findViewById(ViewIds.double_seekbar_down);
        visualSeekBar = downContainer.findViewById(ViewIds.seekbar_1);
        TextView tvValue3 = downContainer.findViewById(ViewIds.value_1);
        Button btnMinus3 = downContainer.findViewById(ViewIds.btn_minus_1);
        Button btnPlus3 = downContainer.findViewById(ViewIds.btn_plus_1);
        TextView tvTitle3 = (TextView) downContainer.findViewById(ViewIds.tv_1);
        TextView tip_left_3 = (TextView) downContainer.findViewById(ViewIds.tip_left_1);
        TextView tip_right_3 = (TextView) downContainer.findViewById(ViewIds.tip_right_1);
        tvTitle3.setText(context.getString(StringRes.str_lib_text_174));
        tip_left_3.setText(context.getString(StringRes.str_lib_text_138));
        tip_right_3.setText(context.getString(StringRes.str_lib_text_139));

        // 第一部分加减按钮监听
        if (btnPlus1 != null) {
            // Plus and minus step by one and stop at max or zero. When locked, Y is copied from X;
            // X's own listener also copies to Y when locked, so either path leaves both equal.
            btnPlus1.setOnClickListener(v -> {
                if (seekBarX.getProgress() < seekBarX.getMax()) {
                    seekBarX.setProgress(seekBarX.getProgress() + 1);
                    if (propertyView.getLocking()) {
                        seekBarY.setProgress(seekBarX.getProgress());
                    }
                }
            });
        }
        if (btnMinus1 != null) {
            btnMinus1.setOnClickListener(v -> {
                if (seekBarX.getProgress() > 0) {
                    seekBarX.setProgress(seekBarX.getProgress() - 1);
                    if (propertyView.getLocking()) {
                        seekBarY.setProgress(seekBarX.getProgress());
                    }
                }
            });
        }
        if (seekBarX != null) {
            seekBarX.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // A unit of exactly 1.0 shows the progress as an integer; any other unit shows
                    // progress times unit with two decimals, e.g. progress 20 at unit 0.05 gives
                    // "1.00". The container stores the raw progress, not the scaled number.
                    if (propertyView.getUnit_1() == 1.0f) {
                        tvValue1.setText("" + (int) (progress * propertyView.getUnit_1()));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        tvValue1.setText(decimalFormat.format(progress * propertyView.getUnit_1()));
                    }
                    propertyView.setValue_1(progress);
                    // When locked, Y is set to the same progress; Y's listener then sets X to the
                    // value X already holds, so the mutual updates settle after one round.
                    if (propertyView.getLocking()) {
                        seekBarY.setProgress(progress);
                        propertyView.setValue_2(progress);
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
        // Mirror of the X controls: Y's buttons and listener drive X in the same way while the
        // lock is on.
        if (btnPlus2 != null) {
            btnPlus2.setOnClickListener(v -> {
                if (seekBarY.getProgress() < seekBarY.getMax()) {
                    seekBarY.setProgress(seekBarY.getProgress() + 1);
                    if (propertyView.getLocking()) {
                        seekBarX.setProgress(seekBarY.getProgress());
                    }
                }
            });
        }
        if (btnMinus2 != null) {
            btnMinus2.setOnClickListener(v -> {
                if (seekBarY.getProgress() > 0) {
                    seekBarY.setProgress(seekBarY.getProgress() - 1);
                    if (propertyView.getLocking()) {
                        seekBarX.setProgress(seekBarY.getProgress());
                    }
                }
            });
        }
        if (seekBarY != null) {
            seekBarY.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (propertyView.getUnit_2() == 1.0f) {
                        tvValue2.setText("" + (int) (progress * propertyView.getUnit_2()));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        tvValue2.setText(decimalFormat.format(progress * propertyView.getUnit_2()));
                    }
                    propertyView.setValue_2(progress);
                    if (propertyView.getLocking()) {
                        seekBarX.setProgress(progress);
                        propertyView.setValue_1(progress);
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
        // 第二部分加减按钮监听
        if (btnPlus3 != null) {
            // The visual speed slider has no lock link; it only updates its own label and value_3.
            btnPlus3.setOnClickListener(v -> {
                if (visualSeekBar.getProgress() < visualSeekBar.getMax()) {
                    visualSeekBar.setProgress(visualSeekBar.getProgress() + 1);
                }
            });
        }
        if (btnMinus3 != null) {
            btnMinus3.setOnClickListener(v -> {
                if (visualSeekBar.getProgress() > 0) {
                    visualSeekBar.setProgress(visualSeekBar.getProgress() - 1);
                }
            });
        }
        if (visualSeekBar != null) {
            visualSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (propertyView.getUnit_3() == 1.0f) {
                        tvValue3.setText("" + (int) (progress * propertyView.getUnit_3()));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        tvValue3.setText(decimalFormat.format(progress * propertyView.getUnit_3()));
                    }
                    propertyView.setValue_3(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        // 第一部分 - 关联调节按钮监听
        if (lockIcon != null) {
            // Turning the lock on first copies X onto Y so both start equal; turning it off leaves
            // both values as they are.
            lockIcon.setOnClickListener(v -> {
                if (propertyView.getLocking()) {
                    lockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                    propertyView.setLocking(false);
                } else {
                    seekBarY.setProgress(seekBarX.getProgress());
                    lockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
                    propertyView.setLocking(true);
                }
            });
        }

        // 第一部分设置组件初始值
        container.setLocking(false);
        lockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        // Max is set before progress because SeekBar clamps progress to the current max; X and Y
        // range from 0 to 126, the visual speed from 0 to 40.
        seekBarX.setMax(126);
        container.setUnit_1(1);
        seekBarX.setProgress(20);
        seekBarY.setMax(126);
        container.setUnit_2(1);
        seekBarY.setProgress(15);
        visualSeekBar.setMax(40);
        container.setUnit_3(1);
        visualSeekBar.setProgress(15);
        int count = 0;
        int tempSenX = 0;
        int tempSenY = 0;
        // Scans every key for type 3, counting them and keeping the sensitivities of the last one
        // seen.
        for (int i = 0; i < entity.keyList.size(); i++) {
            if (entity.keyList.get(i).type == 3) {
                AppLog.logInfo("acmetestdata ModelFlashplayPropertyKeyFpsAssistShootImpl 000:" + entity.keyList.get(i).toString());
                count++;
                tempSenX = entity.keyList.get(i).senty_x;
                tempSenY = entity.keyList.get(i).senty_y;
            }
        }
        // Only a single type-3 key overrides the defaults; with none, or with two or more, X stays
        // 20 and Y stays 15.
        if (count == 1) {
            seekBarX.setProgress(tempSenX);
            seekBarY.setProgress(tempSenY);
        }
        // Labels are written directly here as well, so they show the current progress even where a
        // setProgress call left the value unchanged and no listener callback ran.
        if (container.getUnit_1() == 1.0f) {
            tvValue1.setText("" + (int) (seekBarX.getProgress() * container.getUnit_1()));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            tvValue1.setText(decimalFormat.format(seekBarX.getProgress() * container.getUnit_1()));
        }
        if (container.getUnit_2() == 1.0f) {
            tvValue2.setText("" + (int) (seekBarY.getProgress() * container.getUnit_2()));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            tvValue2.setText(decimalFormat.format(seekBarY.getProgress() * container.getUnit_2()));
        }
        if (container.getUnit_3() == 1.0f) {
            tvValue3.setText("" + (int) (visualSeekBar.getProgress() * container.getUnit_3()));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            tvValue3.setText(decimalFormat.format(visualSeekBar.getProgress() * container.getUnit_3()));
        }
    }

    /**
     * Resets the sliders to 20, 15 and 15 with the lock off, then applies the same single type-3
     * key rule as bindView. Maximums and units are not touched, so the values set in bindView stay
     * in force.
     */
    @Override
    public void applyDefault(CFGEntity entity) {
        // 第一部分设置组件初始值
        container.setLocking(false);
        lockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        seekBarX.setProgress(20);
        seekBarY.setProgress(15);
        visualSeekBar.setProgress(15);

        int count = 0;
        int tempSenX = 0;
        int tempSenY = 0;
        for (int i = 0; i < entity.keyList.size(); i++) {
            if (entity.keyList.get(i).type == 3) {
                AppLog.logInfo("acmetestdata ModelFlashplayPropertyKeyFpsAssistShootImpl 111:" + entity.keyList.get(i).toString());
                count++;
                tempSenX = entity.keyList.get(i).senty_x;
                tempSenY = entity.keyList.get(i).senty_y;
            }
        }
        if (count == 1) {
            seekBarX.setProgress(tempSenX);
            seekBarY.setProgress(tempSenY);
        }
    }

    @Override
    public void applyKey(CFGPropertyKey key) {
        // Equal X and Y sensitivities turn the lock on; different ones turn it off. The lock is
        // decided before the sliders move, so a lock left on from before cannot pull Y onto X's
        // new value.
        if (key.senty_x == key.senty_y) {
            container.setLocking(true);
            lockIcon.setBackgroundResource(DrawableIds.floatingsetting_locking);
        } else {
            container.setLocking(false);
            lockIcon.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
        }
        // SeekBar clamps out-of-range progress, so a sensitivity above 126 shows as 126 and a
        // negative one as 0.
        seekBarX.setProgress(key.senty_x);
        seekBarY.setProgress(key.senty_y);
        // A negative senVisualRJsX falls back to the default speed of 15, while 0 and above are
        // applied as given; e.g. -1 gives 15 and 0 gives 0.
        final int senVisualRJsX = key.senVisualRJsX;
        if (senVisualRJsX > -1) {
            visualSeekBar.setProgress(senVisualRJsX);
        } else {
            visualSeekBar.setProgress(15);
        }
    }
}
