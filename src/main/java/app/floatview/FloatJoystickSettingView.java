/*
 * Shows a floating overlay window for editing one joystick mapping's settings and hands the result
 * back through a Handler. The constructor first adds the window. It then builds the settings panel
 * from the given CFGPropertyJS, restoring saved values unless isFirst is set, and finally
 * registers on HermesEventBus. Each key-capture button sets waitingForKey and pendingKeyIndex and
 * shows a wait overlay. The next BluetoothDeviceOperateEvent is decoded in handleKeyData, and the
 * first key found fills the chosen slot. OK writes the slider, checkbox and key state back into
 * the same property object and sends it as message 106, while Cancel sends 107; dismiss
 * unregisters from the bus and removes the window.
 */
package app.floatview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.cfg.DeviceState;
import app.cfg.KeyIconResolver;
import app.core.DeviceChecks;
import app.device.BleDeviceUtils;
import app.device.PacketDecoder;
import app.floatview.res.DrawableIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.log.AppLog;

import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.FloatWindowParamManager;
import com.tormeren.data.bean.CFGPropertyJS;
import com.tormeren.data.bean.CFGSubPropertyJSLinkKey;
import com.tormeren.data.bean.CFGSubPropertyKey;
import com.tormeren.data.event.BaseDeviceEvent;
import com.tormeren.data.event.BluetoothDeviceOperateEvent;
import com.tormeren.float_view.widget.ExpandRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Acts as the OnClickListener for the cancel, OK and question-close views only. Every other
 * control gets its own listener inside createExpandLayout, initSeekBars or the radius-change
 * helpers.
 */
public class FloatJoystickSettingView implements View.OnClickListener {

    private Context context;
    private RelativeLayout keyboardLayout;
    private WindowManager windowManager;

    private Handler handler;
    private RelativeLayout contentLayout;

    /**
     * deviceType and skinName are passed to every KeyIconResolver call, so key names, key ids and
     * icons all depend on them.
     */
    private final int deviceType;
    private final String skinName;
    private TextView cancelView;
    private TextView okView;
    private View questionLayout;
    private TextView questionDesc;
    private Button questionCloseButton;

    /**
     * Holds the two main slider values between changes. The seekbar listeners write value_1 and
     * value_2 into it and sendPropertyMessage reads them back, so it, not the SeekBars, is the
     * source for radius and start_delay.
     */
    ExpandRelativeLayout expandLayout;
    /**
     * Written by both the senior_seekbar_3 and the ben_seekbar_3 listeners, so whichever slider
     * moved last decides the ban value saved on OK.
     */
    private int banValue = 0;
    /**
     * Mirrors the edge_dframe_seekbar_3 progress (0..126) and is copied to property.edge_dframe on
     * OK.
     */
    private int edgeDframeValue = 0;


    /**
     * Replaced by the caller's instance in setProperty. sendPropertyMessage mutates that same
     * instance and sends it as the message object. The shield key and the radius-change key are
     * written into it directly while capturing.
     */
    private CFGPropertyJS property = new CFGPropertyJS();
    /**
     * Overlay shown while a key capture is pending; tapping it cancels the wait.
     */
    private View waitClickLayout;
    /**
     * Gate for handleKeyData: device reports are ignored unless a capture button has set this. It
     * is cleared once a key is taken or the overlay is tapped.
     */
    private boolean waitingForKey = false;
    // 1, 2: link keys, 3: shield key, 4: radius change key
    private int pendingKeyIndex = -1;
    private final String versionName;
    /**
     * Slots 1 and 2 for the two link keys. An entry is put whenever the matching key_value icon is
     * made visible and removed when that icon is hidden.
     */
    private SparseArray<CFGSubPropertyJSLinkKey> linkKeys = new SparseArray<>();
    /**
     * Chooses between the basic and the advanced panel variant in createExpandLayout.
     */
    private final boolean isAdvanced;

    /**
     * Order matters here. initViews must create contentLayout and waitClickLayout before
     * setProperty builds the panel into them, and bus registration comes last so no key event
     * reaches handleKeyData before expandLayout exists.
     */
    public FloatJoystickSettingView(Context ctx, Handler h, CFGPropertyJS property, boolean isFirst, boolean isAdvanced,
                                    int deviceType, String skinName, String versionName) {
        this.context = ctx;
        this.handler = h;
        this.isAdvanced = isAdvanced;
        this.deviceType = deviceType;
        this.skinName = skinName;
        this.versionName = versionName;
        initViews();
        this.setProperty(property, isFirst);
        // Paired with onWindowHidden in dismiss.
        DeviceChecks.onWindowShown(context);
        registerEvents();
    }

    /**
     * Inflates the settings panel, sets its labels, shows the variant chosen by isAdvanced,
     * attaches it to contentLayout and then wires the sliders through initSeekBars. Each call adds
     * a new panel and replaces expandLayout.
     */
    private void createExpandLayout() {
        expandLayout = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_joystick, null);
        expandLayout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
        ((TextView) expandLayout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_85));
        ((TextView) expandLayout.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_316));
        ((TextView) expandLayout.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
        ((TextView) expandLayout.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
        ((TextView) expandLayout.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
        ((TextView) expandLayout.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
        // The basic variant hides only the radius-change row. The advanced variant hides the basic
        // setting rows and the ban controls, and instead offers the two-way mode checkboxes and,
        // depending on the parsed version, the WASD and radius-change rows.
        if (!isAdvanced) {
            expandLayout.findViewById(ViewIds.ll_change_radius).setVisibility(View.GONE);
        } else {
            expandLayout.findViewById(ViewIds.layout_setting).setVisibility(View.GONE);
            expandLayout.findViewById(ViewIds.switch_setting).setVisibility(View.GONE);
            expandLayout.findViewById(ViewIds.layout_center_ban_time).setVisibility(View.GONE);
            expandLayout.findViewById(ViewIds.layout_ban).setVisibility(View.GONE);
            // The parsed version is compared against two thresholds below. Below the first
            // threshold, neither optional row is touched here.
            int ver = BleDeviceUtils.parseVersion(versionName);
            if (ver >= 0x1670) {
                expandLayout.findViewById(ViewIds.ll_wasd_change).setVisibility(View.VISIBLE);
            }
            // Both checkboxes start unselected with a Boolean tag. The click listeners below unbox
            // that tag, so it must be set before either box can be clicked. sendPropertyMessage
            // reads the tag, not the drawable.
            expandLayout.findViewById(ViewIds.checkbox_3_image).setTag(false);
            expandLayout.findViewById(ViewIds.checkbox_3_image).setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
            expandLayout.findViewById(ViewIds.checkbox_4_image).setTag(false);
            expandLayout.findViewById(ViewIds.checkbox_4_image).setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
            ImageView checkbox_3_image = expandLayout.findViewById(ViewIds.checkbox_3_image);
            ImageView checkbox_4_image = expandLayout.findViewById(ViewIds.checkbox_4_image);
            // The two checkboxes act as a radio pair. Tapping either one flips the pair, so
            // exactly one is selected after any tap, even though both start unselected here.
            checkbox_3_image.setOnClickListener(v -> {
                Boolean selected = (Boolean) checkbox_3_image.getTag();
                if (selected) {
                    checkbox_3_image.setTag(false);
                    checkbox_3_image.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                    checkbox_4_image.setTag(true);
                    checkbox_4_image.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                } else {
                    checkbox_3_image.setTag(true);
                    checkbox_3_image.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                    checkbox_4_image.setTag(false);
                    checkbox_4_image.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                }
            });
            checkbox_4_image.setOnClickListener(v -> {
                Boolean selected = (Boolean) checkbox_4_image.getTag();
                if (selected) {
                    checkbox_3_image.setTag(true);
                    checkbox_3_image.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                    checkbox_4_image.setTag(false);
                    checkbox_4_image.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                } else {
                    checkbox_3_image.setTag(false);
                    checkbox_3_image.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                    checkbox_4_image.setTag(true);
                    checkbox_4_image.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                }
            });
            // The radius-change row has a higher version threshold than the WASD row. Below it,
            // setupRadiusChangeLayout is not called and property.keyRadiusChange is neither shown
            // nor editable in this window.
            if (ver >= 0x169e) {
                setupRadiusChangeLayout(expandLayout);
            }
        }

        // contentLayout comes from initViews, so this method must not run before it.
        contentLayout.addView(expandLayout);
        ((TextView) expandLayout.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_221));
        // initSeekBars looks up every control in the new expandLayout, so it must follow the
        // inflate above.
        initSeekBars();
    }

    /**
     * Wires every slider with its plus/minus buttons and value label, the help icons, the
     * senior-settings toggle and the three key-capture buttons, then sets the default ranges and
     * positions. It runs on every createExpandLayout call and again when setProperty gets isFirst,
     * each time resetting the sliders to their defaults.
     */
    private void initSeekBars() {
        final SeekBar seekBar1 = (SeekBar) expandLayout.findViewById(ViewIds.seekbar_1);
        final TextView value_1 = (TextView) expandLayout.findViewById(ViewIds.value_1);
        final Button minus_1 = (Button) expandLayout.findViewById(ViewIds.btn_minus_1);
        final Button plus_1 = (Button) expandLayout.findViewById(ViewIds.btn_plus_1);

        final SeekBar seekBar2 = (SeekBar) expandLayout.findViewById(ViewIds.seekbar_2);
        final TextView value_2 = (TextView) expandLayout.findViewById(ViewIds.value_2);
        final Button minus_2 = (Button) expandLayout.findViewById(ViewIds.btn_minus_2);
        final Button plus_2 = (Button) expandLayout.findViewById(ViewIds.btn_plus_2);

        final View seniorSetting = (View) expandLayout.findViewById(ViewIds.layout_senior_setting);
        final View switchSetting = (View) expandLayout.findViewById(ViewIds.switch_setting);
        final ImageView switchSettingImage = (ImageView) expandLayout.findViewById(ViewIds.switch_setting_image);
        ImageView value3Question1 = (ImageView) expandLayout.findViewById(ViewIds.question_1);
        ImageView value3Question2 = (ImageView) expandLayout.findViewById(ViewIds.question_2);
        ImageView value3Question3 = (ImageView) expandLayout.findViewById(ViewIds.question_3);

        final SeekBar benSeekBar3 = (SeekBar) expandLayout.findViewById(ViewIds.ben_seekbar_3);
        final TextView benValue3 = (TextView) expandLayout.findViewById(ViewIds.ben_value_3);
        final Button minusBen3 = (Button) expandLayout.findViewById(ViewIds.btn_ben_minus_3);
        final Button plusBen3 = (Button) expandLayout.findViewById(ViewIds.btn_ben_plus_3);

        final SeekBar seekBarEdgeDframe3 = (SeekBar) expandLayout.findViewById(ViewIds.edge_dframe_seekbar_3);
        final TextView valueEdgeDframe3 = (TextView) expandLayout.findViewById(ViewIds.edge_dframe_value_3);
        final Button minusEdgeDframe3 = (Button) expandLayout.findViewById(ViewIds.btn_edge_dframe_minus_3);
        final Button plusEdgeDframe3 = (Button) expandLayout.findViewById(ViewIds.btn_edge_dframe_plus_3);
        // Range is 0..126. Progress is set before the listener is attached, so this initial 0 does
        // not pass through it; edgeDframeValue already starts at 0 to match.
        seekBarEdgeDframe3.setProgress(0);
        seekBarEdgeDframe3.setMax(126);

        // All three help icons share one question overlay and only swap its text. The overlay is
        // closed by questionCloseButton in onClick.
        value3Question1.setOnClickListener(v -> {
            questionDesc.setText(context.getString(StringRes.str_lib_text_223));
            questionLayout.setVisibility(View.VISIBLE);
        });
        value3Question2.setOnClickListener(v -> {
            questionDesc.setText(context.getString(StringRes.str_lib_text_224));
            questionLayout.setVisibility(View.VISIBLE);
        });
        value3Question3.setOnClickListener(v -> {
            questionDesc.setText(context.getString(StringRes.str_lib_text_225));
            questionLayout.setVisibility(View.VISIBLE);
        });
        // Plus and minus step by one and stay within 0..max. With locking on, the other slider is
        // moved to the same progress; only these buttons mirror, a drag on the bar does not.
        plus_1.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seekBar1.getProgress() < seekBar1.getMax()) {
                    seekBar1.setProgress(seekBar1.getProgress() + 1);
                    if (expandLayout.getLocking()) {
                        seekBar2.setProgress(seekBar1.getProgress());
                    }
                }

            }
        });
        minus_1.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (seekBar1.getProgress() > 0) {
                    seekBar1.setProgress(seekBar1.getProgress() - 1);
                    if (expandLayout.getLocking()) {
                        seekBar2.setProgress(seekBar1.getProgress());
                    }
                }

            }
        });
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                // The label shows (progress + 1) × unit, so the radius runs 1..127 for max 126.
                // For example, progress 63 with unit 1 shows 64; a unit of 0.5 would show 32.00
                // through the two-decimal format.
                if ((int) expandLayout.getUnit_1() == 1) {
                    value_1.setText(String.valueOf(((int) ((progress + 1) * (int) expandLayout.getUnit_1()))));
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                    value_1.setText(decimalFormat.format(((float) ((progress + 1) * expandLayout.getUnit_1()))));
                }
                // The stored value is progress + 1, the same as the label when the unit is 1;
                // sendPropertyMessage takes the radius from here.
                expandLayout.setValue_1(progress + 1);
            }
        });
        plus_2.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seekBar2.getProgress() < seekBar2.getMax()) {
                    seekBar2.setProgress(seekBar2.getProgress() + 1);
                    if (expandLayout.getLocking()) {
                        seekBar1.setProgress(seekBar2.getProgress());
                    }
                }

            }
        });
        minus_2.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                if (seekBar2.getProgress() > 0) {
                    seekBar2.setProgress(seekBar2.getProgress() - 1);
                    if (expandLayout.getLocking()) {
                        seekBar1.setProgress(seekBar2.getProgress());
                    }
                }

            }
        });
        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                // Unlike slider 1, there is no +1 offset: the value is the progress itself, 0..6.
                // sendPropertyMessage multiplies it by 5, giving a start_delay of 0..30.
                if (expandLayout.getUnit_2() == 1) {
                    value_2.setText(String.valueOf(((int) (progress * (int) expandLayout.getUnit_2()))));
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                    value_2.setText(decimalFormat.format(((float) ((progress) * expandLayout.getUnit_2()))));
                }
                expandLayout.setValue_2(progress);
            }
        });

        // Same bounded one-step buttons as the main sliders, without mirroring.
        plusBen3.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (benSeekBar3.getProgress() < benSeekBar3.getMax()) {
                    benSeekBar3.setProgress(benSeekBar3.getProgress() + 1);
                }

            }
        });
        minusBen3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (benSeekBar3.getProgress() > 0) {
                    benSeekBar3.setProgress(benSeekBar3.getProgress() - 1);
                }

            }
        });
        benSeekBar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }


            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                benValue3.setText(String.valueOf(progress));
                // Shares banValue with the senior_seekbar_3 listener below; the last change from
                // either slider wins.
                banValue = progress;
            }
        });

        plusEdgeDframe3.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seekBarEdgeDframe3.getProgress() < seekBarEdgeDframe3.getMax()) {
                    seekBarEdgeDframe3.setProgress(seekBarEdgeDframe3.getProgress() + 1);
                }

            }
        });
        minusEdgeDframe3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (seekBarEdgeDframe3.getProgress() > 0) {
                    seekBarEdgeDframe3.setProgress(seekBarEdgeDframe3.getProgress() - 1);
                }

            }
        });
        seekBarEdgeDframe3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }


            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                valueEdgeDframe3.setText(String.valueOf(progress));
                // Only this listener updates edgeDframeValue, so the saved edge value always
                // follows this slider.
                edgeDframeValue = progress;
            }
        });

        // Toggles the senior section and its arrow icon. setProperty opens the section up front
        // when saved senior data exists.
        switchSetting.setOnClickListener(v -> {
            if (seniorSetting.getVisibility() == View.GONE) {
                switchSettingImage.setBackgroundResource(DrawableIds.floatingsetting_icon_up);
                seniorSetting.setVisibility(View.VISIBLE);
            } else {
                switchSettingImage.setBackgroundResource(DrawableIds.floatingsetting_icon_down);
                seniorSetting.setVisibility(View.GONE);
            }
        });

        final Button minus_senior_1 = (Button) expandLayout.findViewById(ViewIds.btn_senior_minus_1);
        final SeekBar seekBar_senior_1 = (SeekBar) expandLayout.findViewById(ViewIds.senior_seekbar_1);
        final Button plus_senior_1 = (Button) expandLayout.findViewById(ViewIds.btn_senior_plus_1);
        final TextView value_senior_1 = (TextView) expandLayout.findViewById(ViewIds.senior_value_1);
        // Progress 63 shows 64, because the label is progress + 1. sendPropertyMessage parses this
        // label text as link key 1's radius, so the text must stay a plain integer.
        seekBar_senior_1.setProgress(64 - 1);
        value_senior_1.setText(String.valueOf(seekBar_senior_1.getProgress() + 1));
        minus_senior_1.setOnClickListener(v -> {
            if (seekBar_senior_1.getProgress() > 0) {
                seekBar_senior_1.setProgress(seekBar_senior_1.getProgress() - 1);
            }
        });
        plus_senior_1.setOnClickListener(v -> {
            if (seekBar_senior_1.getProgress() < seekBar_senior_1.getMax()) {
                seekBar_senior_1.setProgress(seekBar_senior_1.getProgress() + 1);
            }
        });
        seekBar_senior_1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                value_senior_1.setText(String.valueOf(progress + 1));
            }
        });

        final Button minus_senior_2 = (Button) expandLayout.findViewById(ViewIds.btn_senior_minus_2);
        final SeekBar seekBar_senior_2 = (SeekBar) expandLayout.findViewById(ViewIds.senior_seekbar_2);
        final Button plus_senior_2 = (Button) expandLayout.findViewById(ViewIds.btn_senior_plus_2);
        final TextView value_senior_2 = (TextView) expandLayout.findViewById(ViewIds.senior_value_2);
        // Same default as the first senior slider; this label becomes link key 2's radius on OK.
        seekBar_senior_2.setProgress(64 - 1);
        value_senior_2.setText(String.valueOf(seekBar_senior_2.getProgress() + 1));
        minus_senior_2.setOnClickListener(v -> {
            if (seekBar_senior_2.getProgress() > 0) {
                seekBar_senior_2.setProgress(seekBar_senior_2.getProgress() - 1);
            }
        });
        plus_senior_2.setOnClickListener(v -> {
            if (seekBar_senior_2.getProgress() < seekBar_senior_2.getMax()) {
                seekBar_senior_2.setProgress(seekBar_senior_2.getProgress() + 1);
            }
        });
        seekBar_senior_2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                value_senior_2.setText(String.valueOf(progress + 1));
            }
        });

        final Button minus_senior_3 = (Button) expandLayout.findViewById(ViewIds.btn_senior_minus_3);
        final SeekBar seekBar_senior_3 = (SeekBar) expandLayout.findViewById(ViewIds.senior_seekbar_3);
        final Button plus_senior_3 = (Button) expandLayout.findViewById(ViewIds.btn_senior_plus_3);
        final TextView value_senior_3 = (TextView) expandLayout.findViewById(ViewIds.senior_value_3);
        // The third senior slider has no offset, and its progress goes straight into banValue.
        seekBar_senior_3.setProgress(0);
        value_senior_3.setText(String.valueOf(seekBar_senior_3.getProgress()));
        minus_senior_3.setOnClickListener(v -> {
            if (seekBar_senior_3.getProgress() > 0) {
                seekBar_senior_3.setProgress(seekBar_senior_3.getProgress() - 1);
            }
        });
        plus_senior_3.setOnClickListener(v -> {
            if (seekBar_senior_3.getProgress() < seekBar_senior_3.getMax()) {
                seekBar_senior_3.setProgress(seekBar_senior_3.getProgress() + 1);
            }
        });
        seekBar_senior_3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {


            @Override
            public void onStopTrackingTouch(SeekBar arg0) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar arg0) {
            }

            @Override
            public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
                value_senior_3.setText(String.valueOf(progress));
                banValue = progress;
            }
        });

        final TextView keyValue1 = (TextView) expandLayout.findViewById(ViewIds.key_value_1);
        final TextView keyValue2 = (TextView) expandLayout.findViewById(ViewIds.key_value_2);
        final TextView keyValue3 = (TextView) expandLayout.findViewById(ViewIds.key_value_3);
        final TextView keyButton1 = (TextView) expandLayout.findViewById(ViewIds.key_button_1);
        final TextView keyButton2 = (TextView) expandLayout.findViewById(ViewIds.key_button_2);
        final TextView keyButton3 = (TextView) expandLayout.findViewById(ViewIds.key_button_3);

        // Each key button toggles on the icon's visibility. A visible icon means a key is set, so
        // the tap deletes it: it hides the icon, resets the button text and drops the linkKeys
        // entry. Otherwise the tap starts a capture for slot 1, which handleKeyData fills from the
        // next decoded device key.
        keyButton1.setOnClickListener(v -> {
            if (keyValue1.getVisibility() == View.VISIBLE) {
                keyValue1.setVisibility(View.GONE);
                keyButton1.setText(context.getString(StringRes.str_lib_text_319));
                linkKeys.remove(1);
            } else {
                waitingForKey = true;
                pendingKeyIndex = 1;
                waitClickLayout.setVisibility(View.VISIBLE);
            }
        });
        keyButton2.setOnClickListener(v -> {
            if (keyValue2.getVisibility() == View.VISIBLE) {
                keyValue2.setVisibility(View.GONE);
                keyButton2.setText(context.getString(StringRes.str_lib_text_319));
                linkKeys.remove(2);
            } else {
                waitingForKey = true;
                pendingKeyIndex = 2;
                waitClickLayout.setVisibility(View.VISIBLE);
            }
        });
        keyButton3.setOnClickListener(v -> {
            if (keyValue3.getVisibility() == View.VISIBLE) {
                keyValue3.setVisibility(View.GONE);
                keyButton3.setText(context.getString(StringRes.str_lib_text_319));
                // The shield key lives directly on property rather than in linkKeys, so deleting
                // it clears the field itself.
                property.shield_key = null;
            } else {
                waitingForKey = true;
                pendingKeyIndex = 3;
                waitClickLayout.setVisibility(View.VISIBLE);
            }
        });

        // Defaults: the radius slider is 0..126 at 63 (radius 64) and the delay slider is 0..6 at
        // 1 (start_delay 5). The listeners are already attached, so a change made here reaches
        // onProgressChanged and updates expandLayout's stored values.
        seekBar1.setMax(126);
        seekBar1.setProgress(63);
        expandLayout.setUnit_1(1);
        seekBar2.setMax(6);
        seekBar2.setProgress(1);
        expandLayout.setUnit_2(1);
        // Same formulas as the listeners, run again because the units are set only after the
        // progress. With both units at 1, the labels show 64 and 1.
        if (expandLayout.getUnit_1() == 1) {
            value_1.setText(String.valueOf(((int) ((seekBar1.getProgress() + 1) * (int) expandLayout.getUnit_1()))));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            value_1.setText(decimalFormat.format(((float) ((seekBar1.getProgress() + 1) * expandLayout.getUnit_1()))));
        }
        if (expandLayout.getUnit_2() == 1) {
            value_2.setText(String.valueOf(((int) (seekBar2.getProgress() * (int) expandLayout.getUnit_2()))));
        } else {
            DecimalFormat decimalFormat = new DecimalFormat("##0.00");
            value_2.setText(decimalFormat.format(((float) (seekBar2.getProgress() * expandLayout.getUnit_2()))));
        }
    }


    /**
     * Counterpart of registerEvents, called from dismiss.
     */
    protected void unregisterEvents() {
        HermesEventBus.getDefault().unregister(this);
    }

    /**
     * Cancel sends message 107 with no payload; OK builds and sends 106. Neither branch removes
     * the window, which is left to dismiss.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            // cancel
            handler.sendEmptyMessage(107);
        } else if (v == okView) {
            sendPropertyMessage();
        } else if (v == questionCloseButton) {
            questionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * MAIN thread mode delivers on the UI thread, which handleKeyData needs because it changes
     * views. Other BaseDeviceEvent subtypes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDeviceEvent event) {
        if (event instanceof BluetoothDeviceOperateEvent) {
            BluetoothDeviceOperateEvent bluetoothDeviceOperateEvent = (BluetoothDeviceOperateEvent) event;
            this.handleKeyData(bluetoothDeviceOperateEvent.value);
        }
    }

    /**
     * Keeps the caller's property by reference, rebuilds the panel, and, unless isFirst, restores
     * the saved values when property.type is 1. Restoring goes through setProgress, so the slider
     * listeners also refresh expandLayout's stored values and banValue.
     */
    public void setProperty(CFGPropertyJS property, boolean isFirst) {
        this.property = property;
        AppLog.logInfo("acmetestdata CFGPropertyJS:" + this.property.toString());
        createExpandLayout();
        if (!isFirst) {
            if (this.property.type == 1) {
                SeekBar seekBar1 = (SeekBar) expandLayout.findViewById(ViewIds.seekbar_1);
                SeekBar seekBar2 = (SeekBar) expandLayout.findViewById(ViewIds.seekbar_2);
                SeekBar seniorSeekBar3 = (SeekBar) expandLayout.findViewById(ViewIds.senior_seekbar_3);
                SeekBar benSeekBar3 = (SeekBar) expandLayout.findViewById(ViewIds.ben_seekbar_3);
                SeekBar edgeDframeSeekBar3 = (SeekBar) expandLayout.findViewById(ViewIds.edge_dframe_seekbar_3);

                // Inverse of the listeners' mapping: radius 64 becomes progress 63 and start_delay
                // 15 becomes progress 3. Integer division drops any remainder, so a saved
                // start_delay of 12 restores as 2 and is written back as 10 on OK.
                seekBar1.setProgress(this.property.radius - 1);
                seekBar2.setProgress(this.property.start_delay / 5);
                ((TextView) expandLayout.findViewById(ViewIds.value_1)).setText(String.valueOf(this.property.radius));
                ((TextView) expandLayout.findViewById(ViewIds.value_2)).setText(String.valueOf(this.property.start_delay / 5));
                // Both ban sliders are set to the saved ban and banValue follows, so either slider
                // shows it.
                seniorSeekBar3.setProgress(this.property.ban);
                banValue = this.property.ban;

                benSeekBar3.setProgress(this.property.ban);
                edgeDframeSeekBar3.setProgress(this.property.edge_dframe);
                edgeDframeValue = this.property.edge_dframe;
                banValue = this.property.ban;
                // A saved shield key shows its icon from key_id and switches its button to delete.
                if (this.property.shield_key != null) {
                    expandLayout.findViewById(ViewIds.key_value_3).setVisibility(View.VISIBLE);
                    expandLayout.findViewById(ViewIds.key_value_3).setBackgroundResource(KeyIconResolver.getKeyIcon(this.property.shield_key.key_id, skinName, deviceType));
                    ((TextView) expandLayout.findViewById(ViewIds.key_button_3)).setText(context.getString(StringRes.delete));
                }
                // r_link_keys fills the slots in list order: element 0 goes to slot 1 and element
                // 1 to slot 2. Each gets its icon, a delete label, its senior slider at radius - 1
                // and a linkKeys entry. Elements after the second are not shown.
                if (this.property.r_link_keys.size() > 0) {
                    expandLayout.findViewById(ViewIds.key_value_1).setVisibility(View.VISIBLE);
                    CFGSubPropertyJSLinkKey key = this.property.r_link_keys.get(0);
                    // The icon is resolved from the key name through getKeyId rather than from the
                    // stored key_id.
                    int keyNum = KeyIconResolver.getKeyId(key.key, deviceType);
                    expandLayout.findViewById(ViewIds.key_value_1).setBackgroundResource(KeyIconResolver.getKeyIcon(keyNum, skinName, deviceType));
                    ((TextView) expandLayout.findViewById(ViewIds.key_button_1)).setText(context.getString(StringRes.delete));
                    ((SeekBar) expandLayout.findViewById(ViewIds.senior_seekbar_1)).setProgress(key.radius - 1);
                    linkKeys.put(1, key);
                }
                if (this.property.r_link_keys.size() > 1) {
                    expandLayout.findViewById(ViewIds.key_value_2).setVisibility(View.VISIBLE);
                    CFGSubPropertyJSLinkKey key = this.property.r_link_keys.get(1);
                    int keyNum = KeyIconResolver.getKeyId(key.key, deviceType);
                    expandLayout.findViewById(ViewIds.key_value_2).setBackgroundResource(KeyIconResolver.getKeyIcon(keyNum, skinName, deviceType));
                    ((TextView) expandLayout.findViewById(ViewIds.key_button_2)).setText(context.getString(StringRes.delete));
                    ((SeekBar) expandLayout.findViewById(ViewIds.senior_seekbar_2)).setProgress(key.radius - 1);
                    linkKeys.put(2, key);
                }
                // The senior section opens when any senior value is set, so saved link keys, a
                // shield key or a ban are visible without tapping the toggle.
                if (this.property.r_link_keys.size() > 0 || this.property.shield_key != null || this.property.ban > 0) {
                    expandLayout.findViewById(ViewIds.switch_setting_image).setBackgroundResource(DrawableIds.floatingsetting_icon_up);
                    expandLayout.findViewById(ViewIds.layout_senior_setting).setVisibility(View.VISIBLE);
                }
                ImageView checkbox3 = expandLayout.findViewById(ViewIds.checkbox_3_image);
                ImageView checkbox4 = expandLayout.findViewById(ViewIds.checkbox_4_image);
                // js_mode 0 selects checkbox 3 and any positive value selects checkbox 4.
                // sendPropertyMessage writes back only 0 or 1, so a saved 2 is saved again as 1.
                // These tags are set in both panel variants.
                if (this.property.js_mode > 0) {
                    checkbox3.setTag(false);
                    checkbox3.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                    checkbox4.setTag(true);
                    checkbox4.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                } else {
                    checkbox3.setTag(true);
                    checkbox3.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                    checkbox4.setTag(false);
                    checkbox4.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                }
            }
        } else {
            // isFirst re-applies the defaults on the panel just built.
            initSeekBars();
        }
    }

    /**
     * The isRegistered check keeps a second call from registering this object twice.
     */
    protected void registerEvents() {
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    /**
     * Inflates the window root, finds the shared overlays and buttons, and adds the root to the
     * WindowManager at once. The window therefore appears before the settings panel is placed into
     * contentLayout.
     */
    private void initViews() {
        keyboardLayout = (RelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_kb_joystick, null);
        waitClickLayout = keyboardLayout.findViewById(ViewIds.layout_wait_click);
        ((TextView) waitClickLayout.findViewById(ViewIds.wait_click_text)).setText(KeyIconResolver.getWaitClickText(context, deviceType));
        // Tapping the wait overlay cancels the capture. pendingKeyIndex is left as is, but
        // handleKeyData ignores reports while waitingForKey is false.
        waitClickLayout.setOnClickListener(v -> {
            waitingForKey = false;
            waitClickLayout.setVisibility(View.GONE);
        });

        cancelView = (TextView) keyboardLayout.findViewById(ViewIds.tv_cancel);
        okView = (TextView) keyboardLayout.findViewById(ViewIds.tv_ok);

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);

        questionLayout = keyboardLayout.findViewById(ViewIds.layout_question);
        questionDesc = (TextView) keyboardLayout.findViewById(ViewIds.question_desc);
        questionCloseButton = (Button) keyboardLayout.findViewById(ViewIds.layout_question_close);
        questionCloseButton.setOnClickListener(this);

        contentLayout = (RelativeLayout) keyboardLayout.findViewById(ViewIds.layout_relativeLayout);

        // The window manager is kept for removeView in dismiss.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams newParams = FloatWindowParamManager
                .getFloatLayoutParam(true, true);
        windowManager.addView(keyboardLayout, newParams);
    }

    /**
     * Copies the panel state into property. type is forced to 1 so that setProperty restores the
     * values next time. Radius and delay come from expandLayout, ban and edge from the shared
     * fields, and js_mode from checkbox 3's tag.
     */
    private void sendPropertyMessage() {

        this.property.type = 1;
        this.property.radius = expandLayout.getValue_1();
        // Example: a delay slider at 3 gives a start_delay of 15.
        this.property.start_delay = expandLayout.getValue_2() * 5;
        this.property.ban = this.banValue;

        ImageView checkbox3 = expandLayout.findViewById(ViewIds.checkbox_3_image);
        // A tag that is null or anything other than Boolean.TRUE counts as not selected and gives
        // js_mode 1.
        if (Boolean.TRUE.equals(checkbox3.getTag())) {
            this.property.js_mode = 0;
        } else {
            this.property.js_mode = 1;
        }

        this.property.ban = this.banValue;
        this.property.edge_dframe = edgeDframeValue;
        // The senior labels hold the radius as progress + 1 and are parsed back here; for example,
        // a slider at 40 saves radius 41. This relies on a slot's icon being visible only while
        // linkKeys holds its entry, which the put and remove calls in this class keep in step.
        if (expandLayout.findViewById(ViewIds.key_value_1).getVisibility() == View.VISIBLE) {
            linkKeys.get(1).radius = Integer.parseInt(((TextView) expandLayout.findViewById(ViewIds.senior_value_1)).getText().toString());
        }
        if (expandLayout.findViewById(ViewIds.key_value_2).getVisibility() == View.VISIBLE) {
            linkKeys.get(2).radius = Integer.parseInt(((TextView) expandLayout.findViewById(ViewIds.senior_value_2)).getText().toString());
        }
        // The list is rebuilt from the slots in order. If only slot 2 holds a key, it becomes
        // element 0 and reopens in slot 1.
        this.property.r_link_keys.clear();
        if (linkKeys.get(1) != null) {
            this.property.r_link_keys.add(linkKeys.get(1));
        }
        if (linkKeys.get(2) != null) {
            this.property.r_link_keys.add(linkKeys.get(2));
        }

        // The message carries the same property instance this view keeps and has just mutated.
        Message message = new Message();
        // joystick property set
        message.what = 106;
        message.obj = property;
        handler.sendMessage(message);

    }

    /**
     * Shows the radius-change row in one of two states, based on property.keyRadiusChange. A set
     * key shows its icon and a delete action; an empty value hides the icon and offers add, which
     * starts a capture for slot 4.
     */
    private void setupRadiusChangeLayout(ExpandRelativeLayout layout) {
        ((LinearLayout) layout.findViewById(ViewIds.ll_change_radius)).setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(property.keyRadiusChange)) {
            int keyNum = KeyIconResolver.getKeyId(property.keyRadiusChange, deviceType);
            int r = KeyIconResolver.getKeyIcon(keyNum, skinName, deviceType);
            ImageView imageView = layout.findViewById(ViewIds.iv_change_radius);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(r);
            TextView textView = layout.findViewById(ViewIds.tv_change_radius);
            // setText with a resource id loads the string from resources.
            textView.setText(StringRes.delete);
            textView.setOnClickListener(v -> {
                resetRadiusChange(textView, imageView);
            });
        } else {
            TextView textView = layout.findViewById(ViewIds.tv_change_radius);
            textView.setText(StringRes.add);
            layout.findViewById(ViewIds.iv_change_radius).setVisibility(View.GONE);
            bindAddRadiusClick(textView);
        }
    }

    /**
     * Clears the key on property and returns the row to the add state, rebinding the click so the
     * next tap starts a capture.
     */
    private void resetRadiusChange(TextView textView, ImageView imageView) {
        property.keyRadiusChange = "";
        textView.setText(StringRes.add);
        imageView.setVisibility(View.GONE);
        bindAddRadiusClick(textView);
    }

    /**
     * Starts a capture for the radius-change key. handleKeyData case 4 then fills the row and
     * rebinds the text to delete.
     */
    private void bindAddRadiusClick(TextView textView) {
        textView.setOnClickListener(v -> {
            waitClickLayout.setVisibility(View.VISIBLE);
            waitingForKey = true;
            pendingKeyIndex = 4;
        });
    }

    /**
     * The null check means window removal and onWindowHidden happen only once per shown window. A
     * later call only unregisters again.
     */
    public void dismiss() {
        unregisterEvents();
        if (keyboardLayout != null) {
            keyboardLayout.setVisibility(View.GONE);
            windowManager.removeView(keyboardLayout);
            windowManager = null;
            keyboardLayout = null;
            DeviceChecks.onWindowHidden(context);
        }
    }

    /**
     * Turns one device report into key numbers and assigns the first one to the slot in
     * pendingKeyIndex. Decoding reads bytes 4, 5, 8 and 9 and depends on DeviceState's device
     * mode; modes other than 0, 1 and 2 yield no key.
     */
    public void handleKeyData(byte[] data) {
        if (!waitingForKey) return;
        if (!PacketDecoder.isValidLongOrShortPacket(data)) return;
        // & 0xFF turns each signed Java byte into 0..255, so the bit tests and equality checks
        // against values such as 0x80 work.
        int byte_0 = data[4] & 0xFF;
        int byte_1 = data[5] & 0xFF;
        int byte_4 = data[8] & 0xFF;
        int byte_5 = data[9] & 0xFF;
        List<Integer> pressedKeys = new ArrayList<>();
        // Modes 0 and 2 read the report as a bitmap. byte_0 bits give keys 0..7, byte_1 bits give
        // 8..15, three bits of byte_4 give 18, 19 and 20, and the low six bits of byte_5 give
        // 37..42. Several keys can be reported at once.
        if (DeviceState.getInstance().getDeviceMode() == 0) {
            if ((byte_0 & 0x1) != 0) pressedKeys.add(0);
            if ((byte_0 & 0x2) != 0) pressedKeys.add(1);
            if ((byte_0 & 0x4) != 0) pressedKeys.add(2);
            if ((byte_0 & 0x8) != 0) pressedKeys.add(3);
            if ((byte_0 & 0x10) != 0) pressedKeys.add(4);
            if ((byte_0 & 0x20) != 0) pressedKeys.add(5);
            if ((byte_0 & 0x80) != 0) pressedKeys.add(7);
            if ((byte_1 & 0x1) != 0) pressedKeys.add(8);
            // Key 6 is tested after keys 7 and 8, and only the first list entry is used. So with
            // byte_0 = 0xC0 the list is [7, 6] and key 7 wins.
            if ((byte_0 & 0x40) != 0) pressedKeys.add(6);
            if ((byte_1 & 0x2) != 0) pressedKeys.add(9);
            if ((byte_1 & 0x4) != 0) pressedKeys.add(10);
            if ((byte_1 & 0x8) != 0) pressedKeys.add(11);
            if ((byte_1 & 0x10) != 0) pressedKeys.add(12);
            if ((byte_1 & 0x20) != 0) pressedKeys.add(13);
            if ((byte_1 & 0x40) != 0) pressedKeys.add(14);
            if ((byte_1 & 0x80) != 0) pressedKeys.add(15);
            if ((byte_4 & 0x10) != 0) pressedKeys.add(18);
            if ((byte_4 & 0x8) != 0) pressedKeys.add(19);
            if ((byte_4 & 0x1) != 0) pressedKeys.add(20);
            if ((byte_5 & 0x1) != 0) pressedKeys.add(37);
            if ((byte_5 & 0x2) != 0) pressedKeys.add(38);
            if ((byte_5 & 0x4) != 0) pressedKeys.add(39);
            if ((byte_5 & 0x8) != 0) pressedKeys.add(40);
            if ((byte_5 & 0x10) != 0) pressedKeys.add(41);
            if ((byte_5 & 0x20) != 0) pressedKeys.add(42);
        } else if (DeviceState.getInstance().getDeviceMode() == 1) {
            // Mode 1 is value-coded rather than a bitmap, and it is skipped when byte_1 is 0,
            // byte_4 is 0 and byte_5 is 0x80. byte_1 is taken as a key number as is. byte_4 and
            // byte_5 must each equal one exact value, so byte_4 = 0x03, for example, adds nothing.
            if (byte_1 != 0 || byte_4 != 0 || byte_5 != Integer.parseInt("80", 16)) {
                if (byte_1 != 0) pressedKeys.add(byte_1);
                // Example: byte_1 = 0, byte_4 = 0x20 and byte_5 = 0x80 pass the check because
                // byte_4 is nonzero, and give [108].
                if (byte_4 == Integer.parseInt("01", 16) || byte_4 == Integer.parseInt("10", 16)) {
                    pressedKeys.add(109);
                }
                if (byte_4 == Integer.parseInt("02", 16) || byte_4 == Integer.parseInt("20", 16)) {
                    pressedKeys.add(108);
                }
                if (byte_4 == Integer.parseInt("04", 16) || byte_4 == Integer.parseInt("40", 16)) {
                    pressedKeys.add(111);
                }
                if (byte_4 == Integer.parseInt("08", 16) || byte_4 == Integer.parseInt("80", 16)) {
                    pressedKeys.add(110);
                }
                // Each of the byte_5 values 0x81 to 0xc0 maps to one key from 100 to 106. byte_1
                // is added first, so its key wins when both carry one.
                if (byte_5 == Integer.parseInt("81", 16)) {
                    pressedKeys.add(100);
                }
                if (byte_5 == Integer.parseInt("82", 16)) {
                    pressedKeys.add(101);
                }
                if (byte_5 == Integer.parseInt("84", 16)) {
                    pressedKeys.add(102);
                }
                if (byte_5 == Integer.parseInt("90", 16)) {
                    pressedKeys.add(104);
                }
                if (byte_5 == Integer.parseInt("88", 16)) {
                    pressedKeys.add(103);
                }
                if (byte_5 == Integer.parseInt("a0", 16)) {
                    pressedKeys.add(105);
                }
                if (byte_5 == Integer.parseInt("c0", 16)) {
                    pressedKeys.add(106);
                }
            }
        } else if (DeviceState.getInstance().getDeviceMode() == 2) {
            // Same bitmap decoding as mode 0, including the later test of key 6.
            if ((byte_0 & 0x1) != 0) pressedKeys.add(0);
            if ((byte_0 & 0x2) != 0) pressedKeys.add(1);
            if ((byte_0 & 0x4) != 0) pressedKeys.add(2);
            if ((byte_0 & 0x8) != 0) pressedKeys.add(3);
            if ((byte_0 & 0x10) != 0) pressedKeys.add(4);
            if ((byte_0 & 0x20) != 0) pressedKeys.add(5);
            if ((byte_0 & 0x80) != 0) pressedKeys.add(7);
            if ((byte_1 & 0x1) != 0) pressedKeys.add(8);
            if ((byte_0 & 0x40) != 0) pressedKeys.add(6);
            if ((byte_1 & 0x2) != 0) pressedKeys.add(9);
            if ((byte_1 & 0x4) != 0) pressedKeys.add(10);
            if ((byte_1 & 0x8) != 0) pressedKeys.add(11);
            if ((byte_1 & 0x10) != 0) pressedKeys.add(12);
            if ((byte_1 & 0x20) != 0) pressedKeys.add(13);
            if ((byte_1 & 0x40) != 0) pressedKeys.add(14);
            if ((byte_1 & 0x80) != 0) pressedKeys.add(15);
            if ((byte_4 & 0x10) != 0) pressedKeys.add(18);
            if ((byte_4 & 0x8) != 0) pressedKeys.add(19);
            if ((byte_4 & 0x1) != 0) pressedKeys.add(20);
            if ((byte_5 & 0x1) != 0) pressedKeys.add(37);
            if ((byte_5 & 0x2) != 0) pressedKeys.add(38);
            if ((byte_5 & 0x4) != 0) pressedKeys.add(39);
            if ((byte_5 & 0x8) != 0) pressedKeys.add(40);
            if ((byte_5 & 0x10) != 0) pressedKeys.add(41);
            if ((byte_5 & 0x20) != 0) pressedKeys.add(42);
        }
        // No key decoded: return without clearing the wait, so the overlay stays up for the next
        // report.
        if (pressedKeys.size() == 0) return;
        // Only pressedKeys.get(0) is used; any other keys pressed at the same time are dropped.
        switch (pendingKeyIndex) {
            case 1: {
                CFGSubPropertyJSLinkKey key = new CFGSubPropertyJSLinkKey();
                key.key_id = pressedKeys.get(0);
                key.key = KeyIconResolver.getKeyName(pressedKeys.get(0), deviceType);
                // A new link key starts at radius 63. While its icon is visible,
                // sendPropertyMessage overwrites this with the senior slider label, whose position
                // is left unchanged here.
                key.radius = 63;
                linkKeys.put(1, key);
                expandLayout.findViewById(ViewIds.key_value_1).setVisibility(View.VISIBLE);
                expandLayout.findViewById(ViewIds.key_value_1).setBackgroundResource(KeyIconResolver.getKeyIcon(pressedKeys.get(0), skinName, deviceType));
                ((TextView) expandLayout.findViewById(ViewIds.key_button_1)).setText(context.getString(StringRes.delete));
                break;
            }
            case 2: {
                CFGSubPropertyJSLinkKey key = new CFGSubPropertyJSLinkKey();
                key.key_id = pressedKeys.get(0);
                key.key = KeyIconResolver.getKeyName(pressedKeys.get(0), deviceType);
                key.radius = 63;
                linkKeys.put(2, key);
                expandLayout.findViewById(ViewIds.key_value_2).setVisibility(View.VISIBLE);
                expandLayout.findViewById(ViewIds.key_value_2).setBackgroundResource(KeyIconResolver.getKeyIcon(pressedKeys.get(0), skinName, deviceType));
                ((TextView) expandLayout.findViewById(ViewIds.key_button_2)).setText(context.getString(StringRes.delete));
                break;
            }
            case 3: {
                // Replaces any earlier shield key on property.
                property.shield_key = new CFGSubPropertyKey();
                property.shield_key.key_id = pressedKeys.get(0);
                property.shield_key.key = KeyIconResolver.getKeyName(pressedKeys.get(0), deviceType);
                expandLayout.findViewById(ViewIds.key_value_3).setVisibility(View.VISIBLE);
                expandLayout.findViewById(ViewIds.key_value_3).setBackgroundResource(KeyIconResolver.getKeyIcon(pressedKeys.get(0), skinName, deviceType));
                ((TextView) expandLayout.findViewById(ViewIds.key_button_3)).setText(context.getString(StringRes.delete));
                break;
            }
            case 4: {
                // The key name is stored and then converted back to an id for the icon. This is
                // the same path setupRadiusChangeLayout uses on reopen, so capture and reopen
                // resolve the icon the same way.
                String keyText = KeyIconResolver.getKeyName(pressedKeys.get(0), deviceType);
                property.keyRadiusChange = keyText;
                int keyNum = KeyIconResolver.getKeyId(keyText, deviceType);
                int r = KeyIconResolver.getKeyIcon(keyNum, skinName, deviceType);
                ImageView imageView = expandLayout.findViewById(ViewIds.iv_change_radius);
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageResource(r);
                TextView textView = expandLayout.findViewById(ViewIds.tv_change_radius);
                textView.setText(StringRes.delete);
                // Rebinding to delete replaces the add listener that bindAddRadiusClick attached.
                textView.setOnClickListener(v -> {
                    resetRadiusChange(textView, imageView);
                });
                break;
            }
        }
        // Reached only after a key was decoded; ends the capture and hides the overlay.
        waitingForKey = false;
        waitClickLayout.setVisibility(View.GONE);
    }
}
