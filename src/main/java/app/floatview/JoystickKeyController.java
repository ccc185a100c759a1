/*
 * Runs a floating overlay window for editing one joystick-style key property (a CFGPropertyJS). A
 * list picks a joystick mode, and each mode gets its own settings panel, built on first use by
 * createLayout and wired by setupLayout. setProperty loads a saved property into the matching
 * panel and selects that list row. The OK button calls buildProperty, which writes panel values
 * and the shared fields banPercent, edgeValue and linkKeys back into the property and sends it to
 * the handler as message 102; cancel sends 111. Binding a hardware key takes two steps: a key
 * button sets waitingForClick and pendingTarget, then the next Bluetooth packet from
 * HermesEventBus is decoded in handlePacket and stored for that target.
 */
package app.floatview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import app.device.BleDeviceUtils;
import app.device.PacketDecoder;
import app.cfg.DeviceState;
import app.cfg.KeyIconResolver;
import app.core.DeviceChecks;
import app.device.floatview.R;
import app.floatview.adapter.SelectNameAdapter;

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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 摇杆按键设置控制器
 */

public class JoystickKeyController implements View.OnClickListener {

    /**
     * When true, the list gets five mode names instead of four and the settings row is hidden on
     * the mouse, keyboard and mixed panels. The radius-change row is offered only when this is set
     * and key_id is 240, and keyboard defaults start unlocked at 35/20.
     */
    private final boolean gpMode;
    /**
     * Obtained in initView, which adds rootLayout as an overlay; release removes the view and sets
     * this to null.
     */
    private WindowManager windowManager;
    private RelativeLayout rootLayout;
    /**
     * Wraps the mode list; initNames hides it when DeviceState reports device mode 2.
     */
    private View listviewLayout;
    /**
     * Overlay shown while a hardware key press is awaited. Tapping it clears waitingForClick, so
     * later packets are ignored.
     */
    private View waitClickLayout;
    /**
     * Built in initView over names, before initNames fills that list, so initNames must call
     * notifyDataSetChanged afterwards.
     */
    private SelectNameAdapter adapter;
    /**
     * Mode labels shown in the list, in order; row position becomes currentMode, and position + 1
     * is the panel type.
     */
    private List<String> names = new ArrayList<>();
    /**
     * Four labels when gpMode is false, five when it is true. With four rows the list cannot reach
     * mode 4, the mixed panel.
     */
    private int[] nameResIds4 = {R.string.str_lib_text_170, R.string.str_lib_text_171, R.string.str_lib_text_320, R.string.str_lib_text_321};
    private int[] nameResIds5 = {R.string.str_lib_text_170, R.string.str_lib_text_171, R.string.str_lib_text_172, R.string.str_lib_text_173, R.string.str_lib_text_194};

    //标题
    private TextView titleView,
            //取消、保存
    cancelView,
            okView;

    private ListView listView;
    /**
     * Container that holds every panel created so far, stacked; showLayout makes only the selected
     * one visible.
     */
    private RelativeLayout contentLayout;
    /**
     * Help overlay filled by the question icons on each panel and closed by questionCloseButton.
     */
    private View questionLayout;
    private TextView questionDescView;
    private Button questionCloseButton;
    private Context context;

    //摇杆设置控制器
    private ArrayList<ExpandRelativeLayout> layouts = new ArrayList<>();
    /**
     * Panel type (1 to 5) to panel. The key equals the view id given by setId, so
     * layouts.get(i).getId() can be passed back to setupLayout.
     */
    private Map<Integer, ExpandRelativeLayout> layoutById = new HashMap<>();
    //当前切换自定义模式
    private int currentMode = 0;
    //禁区百分比
    private int banPercent = 0;
    //禁区值
    private int edgeValue = 0;
    /**
     * Replaced in the constructor, and again by setProperty. buildProperty writes into this same
     * object, and handlePacket and key_button_3 edit shield_key and keyRadiusChange on it
     * directly.
     */
    private CFGPropertyJS property = new CFGPropertyJS();
    /**
     * Receives message 102 with the built property on save, and the empty message 111 on cancel.
     */
    private Handler handler;
    //是否等待硬件按键按下
    private boolean waitingForClick = false;
    //等待要添加的属性
    private int pendingTarget = -1;
    //联动按键
    private HashMap<Integer, CFGSubPropertyJSLinkKey> linkKeys = new HashMap<>();

    /**
     * Passed to BleDeviceUtils.getDeviceType for the title and to KeyIconResolver.getKeyIcon for
     * every key icon.
     */
    private final String deviceName;
    /**
     * The mode passed to KeyIconResolver for names, ids and icons. handlePacket chooses its
     * decoding from DeviceState's mode instead.
     */
    private final int deviceMode;
    // 鼠标摇杆
    private int layoutId1 = 1;
    // 键盘摇杆
    private int layoutId2 = 2;
    // 中心启停
    private int layoutId3 = 3;
    // 一键开启停止
    private int layoutId4 = 4;
    // 键盘鼠标混合
    private int layoutId5 = 5;
    /**
     * The panel showLayout last made visible, so the next selection can hide it; null until the
     * first selection.
     */
    private View currentLayout = null;

    /**
     * hasKey is passed to setProperty as setDefaultProperty: when true the panels keep their
     * defaults and the saved values are not loaded.
     */
    public JoystickKeyController(Context context, Handler handler, CFGPropertyJS property, boolean hasKey, boolean gpMode, String deviceName, int deviceMode) {
        this.context = context;
        this.handler = handler;
        this.gpMode = gpMode;
        this.deviceName = deviceName;
        this.deviceMode = deviceMode;
        // Stored before createLayout(1) runs, because createLayout reads property.key_id to decide
        // whether to show the radius-change row.
        this.property = property;
        // Must run first: it inflates rootLayout, contentLayout, listView and the adapter that
        // createLayout and initNames use.
        initView();
        createLayout(1);
        initNames();
        // Resets every created panel, loads the saved values and posts a click on the matching
        // list row, which then shows the panel.
        setProperty(property, hasKey);
        // Paired with the onWindowHidden calls in hide and release.
        DeviceChecks.onWindowShown(context);
        // Registration is last, so handlePacket can only run once the panels and linkKeys are
        // ready.
        registerEventBus();
    }

    /**
     * Fills names from the resource array chosen by gpMode and refreshes the list. When
     * DeviceState reports mode 2, the whole list area is hidden.
     */
    private void initNames() {
        if (gpMode) {
            for (int i = 0; i < nameResIds5.length; i++) {
                names.add(context.getString(nameResIds5[i]));
            }
        } else {
            for (int i = 0; i < nameResIds4.length; i++) {
                names.add(context.getString(nameResIds4[i]));
            }
        }
        // The adapter was created over names while it was still empty, so it is refreshed here.
        adapter.notifyDataSetChanged();

        if (DeviceState.getInstance().getDeviceMode() == 2) {
            // Posted to the list view's queue; setProperty's row click is posted to the same queue
            // later, so the list is hidden first while selection still runs.
            listView.post(() -> listviewLayout.setVisibility(View.GONE));
        }
    }

    /**
     * The isRegistered check avoids a second registration, which the event bus would reject.
     */
    protected void registerEventBus() {
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    /**
     * Called from release; after that, onEvent no longer receives packets.
     */
    protected void unregisterEventBus() {
        HermesEventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Cancel hides the window without saving. Edits already made to shared state stay in the
        // fields until setProperty runs again.
        if (v == cancelView) {                //取消按钮
            hide();
            handler.sendEmptyMessage(111);
        } else if (v == okView) {                //保存设置按钮
            // buildProperty sends the result before the window is hidden, so the handler gets
            // message 102 first.
            buildProperty();
            hide();
        } else if (v == questionCloseButton) { //关闭提示界面
            // Closes only the help overlay; the panel underneath stays as it was.
            questionLayout.setVisibility(View.GONE);
        }
    }

    //接收蓝牙返回包(硬件按键)
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDeviceEvent event) {
        // Other BaseDeviceEvent types are ignored. The raw packet bytes go to handlePacket, which
        // acts only while a key press is awaited.
        if (event instanceof BluetoothDeviceOperateEvent) {
            BluetoothDeviceOperateEvent btEvent = (BluetoothDeviceOperateEvent) event;
            byte[] value = btEvent.value;
            handlePacket(value);
        }
    }

    //创建摇杆设置控制器
    private void createLayout(int type) {
        // Inflates one of the five panels from the same layout, hides the rows that type does not
        // use, sets its labels and registers it in contentLayout, layouts and layoutById, then
        // calls setupLayout to wire and set defaults.
        switch (type) {
            //鼠标摇杆
            case 1:
                // All five panel types use this one layout file; they differ only in which rows
                // are hidden and what the labels say.
                ExpandRelativeLayout mouseLayout = (ExpandRelativeLayout) View.inflate(context, R.layout.floatview_layout_property_tool_joystick, null);
                mouseLayout.setId(layoutId1);
                View settingsLayout1 = mouseLayout.findViewById(R.id.layout_setting);
                if (gpMode) {
                    settingsLayout1.setVisibility(View.GONE);
                }
                mouseLayout.findViewById(R.id.layout_center_ban_time).setVisibility(View.GONE);
                mouseLayout.findViewById(R.id.layout_ban).setVisibility(View.VISIBLE);
                // The radius-change row appears only for key_id 240 in gpMode; setupRadiusChange
                // then shows either the bound key or an add action.
                if (property.key_id == 240 && gpMode) {
                    setupRadiusChange(mouseLayout);
                } else {
                    mouseLayout.findViewById(R.id.ll_change_radius).setVisibility(View.GONE);
                }
                mouseLayout.findViewById(R.id.layout_locking).setVisibility(View.GONE);
                ((TextView) mouseLayout.findViewById(R.id.tv_1)).setText(context.getString(R.string.str_lib_text_85));
                ((TextView) mouseLayout.findViewById(R.id.tv_2)).setText(context.getString(R.string.str_lib_text_316));
                ((TextView) mouseLayout.findViewById(R.id.tip_left_1)).setText(context.getString(R.string.str_lib_text_317));
                ((TextView) mouseLayout.findViewById(R.id.tip_right_1)).setText(context.getString(R.string.str_lib_text_318));
                ((TextView) mouseLayout.findViewById(R.id.tip_left_2)).setText(context.getString(R.string.str_lib_text_139));
                ((TextView) mouseLayout.findViewById(R.id.tip_right_2)).setText(context.getString(R.string.str_lib_text_138));
                //设置联动摇杆界面的附加设置下的是否切换
                ((TextView) mouseLayout.findViewById(R.id.tv_switch_name)).setText(context.getString(R.string.str_lib_text_323));
                ((TextView) mouseLayout.findViewById(R.id.tv_switch_subname_1)).setText(context.getString(R.string.str_lib_text_324));
                ((TextView) mouseLayout.findViewById(R.id.tv_switch_subname_2)).setText(context.getString(R.string.str_lib_text_324));
                // Added to the view tree, the creation-order list and the type map; showLayout and
                // buildProperty find it by type 1 through the map.
                contentLayout.addView(mouseLayout);
                layouts.add(mouseLayout);
                layoutById.put(1, mouseLayout);
                ((TextView) mouseLayout.findViewById(R.id.desc)).setText(context.getString(R.string.str_lib_text_221));
                break;
            //键盘摇杆
            case 2:
                ExpandRelativeLayout keyboardMoveLayout = (ExpandRelativeLayout) View.inflate(context, R.layout.floatview_layout_property_tool_joystick, null);
                keyboardMoveLayout.setId(layoutId2);
                View settingsLayout2 = keyboardMoveLayout.findViewById(R.id.layout_setting);
                if (gpMode) {
                    settingsLayout2.setVisibility(View.GONE);
                }
                // The keyboard panel hides the ban, center-ban-time, radius-change and shield
                // rows, so buildProperty saves no ban, shield or edge values for type 4.
                keyboardMoveLayout.findViewById(R.id.layout_ban).setVisibility(View.GONE);
                keyboardMoveLayout.findViewById(R.id.layout_center_ban_time).setVisibility(View.GONE);
                keyboardMoveLayout.findViewById(R.id.ll_change_radius).setVisibility(View.GONE);
                ((TextView) keyboardMoveLayout.findViewById(R.id.tv_1)).setText(context.getString(R.string.str_lib_text_142));
                ((TextView) keyboardMoveLayout.findViewById(R.id.tv_2)).setText(context.getString(R.string.str_lib_text_140));
                ((TextView) keyboardMoveLayout.findViewById(R.id.tip_left_1)).setText(context.getString(R.string.str_lib_text_317));
                ((TextView) keyboardMoveLayout.findViewById(R.id.tip_right_1)).setText(context.getString(R.string.str_lib_text_318));
                ((TextView) keyboardMoveLayout.findViewById(R.id.tip_left_2)).setText(context.getString(R.string.str_lib_text_139));
                ((TextView) keyboardMoveLayout.findViewById(R.id.tip_right_2)).setText(context.getString(R.string.str_lib_text_138));
                keyboardMoveLayout.findViewById(R.id.layout_shield_ban).setVisibility(View.GONE);
                //设置联动摇杆界面的附加设置下的是否切换
                ((TextView) keyboardMoveLayout.findViewById(R.id.tv_switch_name)).setText(context.getString(R.string.str_lib_text_325));
                ((TextView) keyboardMoveLayout.findViewById(R.id.tv_switch_subname_1)).setText(context.getString(R.string.str_lib_text_326));
                ((TextView) keyboardMoveLayout.findViewById(R.id.tv_switch_subname_2)).setText(context.getString(R.string.str_lib_text_326));
                contentLayout.addView(keyboardMoveLayout);
                layouts.add(keyboardMoveLayout);
                layoutById.put(2, keyboardMoveLayout);
                ((TextView) keyboardMoveLayout.findViewById(R.id.desc)).setText(context.getString(R.string.str_lib_text_222));
                break;
            //中心启停
            case 3:
                ExpandRelativeLayout centerLayout = (ExpandRelativeLayout) View.inflate(context, R.layout.floatview_layout_property_tool_joystick, null);
                centerLayout.setId(layoutId3);
                // The center panel hides the function line, both bars and the settings row;
                // buildProperty saves only its type for it.
                centerLayout.findViewById(R.id.view_function_line).setVisibility(View.GONE);
                centerLayout.findViewById(R.id.layout_ban).setVisibility(View.GONE);
                centerLayout.findViewById(R.id.layout_center_ban_time).setVisibility(View.GONE);
                centerLayout.findViewById(R.id.ll_change_radius).setVisibility(View.GONE);
                centerLayout.findViewById(R.id.layout_two_bar).setVisibility(View.GONE);
                centerLayout.findViewById(R.id.layout_setting).setVisibility(View.GONE);
                contentLayout.addView(centerLayout);
                layouts.add(centerLayout);
                layoutById.put(3, centerLayout);
                ((TextView) centerLayout.findViewById(R.id.desc)).setText(context.getString(R.string.str_lib_text_234));
                break;
            //一键启停
            case 4:
                // The one-key panel keeps just the first bar, which sets the radius; the second
                // bar and its tips are hidden below.
                ExpandRelativeLayout swithLayout = (ExpandRelativeLayout) View.inflate(context, R.layout.floatview_layout_property_tool_joystick, null);
                swithLayout.setId(layoutId4);
                View switchSettingLayout = swithLayout.findViewById(R.id.layout_setting);
                switchSettingLayout.setVisibility(View.GONE);
                swithLayout.findViewById(R.id.layout_ban).setVisibility(View.GONE);
                swithLayout.findViewById(R.id.layout_center_ban_time).setVisibility(View.GONE);
                swithLayout.findViewById(R.id.ll_change_radius).setVisibility(View.GONE);
                ((TextView) swithLayout.findViewById(R.id.tv_1)).setText(context.getString(R.string.str_lib_text_85));
                // With bar 2 hidden, buildProperty reads only getValue_1 from this panel.
                swithLayout.findViewById(R.id.layout_bar_2).setVisibility(View.GONE);
                swithLayout.findViewById(R.id.tv_2).setVisibility(View.GONE);
                swithLayout.findViewById(R.id.layout_tip_2).setVisibility(View.GONE);
                swithLayout.findViewById(R.id.layout_locking).setVisibility(View.GONE);
                swithLayout.findViewById(R.id.layout_tip_1).setVisibility(View.GONE);
                swithLayout.findViewById(R.id.layout_tip_2).setVisibility(View.GONE);
                contentLayout.addView(swithLayout);
                layouts.add(swithLayout);
                layoutById.put(4, swithLayout);
                ((TextView) swithLayout.findViewById(R.id.desc)).setText(context.getString(R.string.str_lib_text_237));
                break;
            //键盘鼠标混合
            case 5:
                ExpandRelativeLayout mixsLayout = (ExpandRelativeLayout) View.inflate(context, R.layout.floatview_layout_property_tool_joystick, null);
                mixsLayout.setId(layoutId5);
                View settingsLayout5 = mixsLayout.findViewById(R.id.layout_setting);
                if (gpMode) {
                    settingsLayout5.setVisibility(View.GONE);
                }
                // Only the mixed panel shows the center ban time row, whose bar is
                // edge_dframe_seekbar_3; its value reaches the property only in mode 4.
                mixsLayout.findViewById(R.id.layout_center_ban_time).setVisibility(View.VISIBLE);
                mixsLayout.findViewById(R.id.layout_ban).setVisibility(View.VISIBLE);
                if (property.key_id == 240 && gpMode) {
                    setupRadiusChange(mixsLayout);
                } else {
                    mixsLayout.findViewById(R.id.ll_change_radius).setVisibility(View.GONE);
                }
                mixsLayout.findViewById(R.id.layout_locking).setVisibility(View.GONE);
                ((TextView) mixsLayout.findViewById(R.id.tv_1)).setText(context.getString(R.string.str_lib_text_85));
                ((TextView) mixsLayout.findViewById(R.id.tv_2)).setText(context.getString(R.string.str_lib_text_316));
                ((TextView) mixsLayout.findViewById(R.id.tip_left_1)).setText(context.getString(R.string.str_lib_text_317));
                ((TextView) mixsLayout.findViewById(R.id.tip_right_1)).setText(context.getString(R.string.str_lib_text_318));
                ((TextView) mixsLayout.findViewById(R.id.tip_left_2)).setText(context.getString(R.string.str_lib_text_139));
                ((TextView) mixsLayout.findViewById(R.id.tip_right_2)).setText(context.getString(R.string.str_lib_text_138));
                //设置联动摇杆界面的附加设置下的是否切换
                ((TextView) mixsLayout.findViewById(R.id.tv_switch_name)).setText(context.getString(R.string.str_lib_text_323));
                ((TextView) mixsLayout.findViewById(R.id.tv_switch_subname_1)).setText(context.getString(R.string.str_lib_text_324));
                ((TextView) mixsLayout.findViewById(R.id.tv_switch_subname_2)).setText(context.getString(R.string.str_lib_text_324));
                contentLayout.addView(mixsLayout);
                layouts.add(mixsLayout);
                layoutById.put(5, mixsLayout);
                ((TextView) mixsLayout.findViewById(R.id.desc)).setText(context.getString(R.string.str_lib_text_240));
                break;
        }
        // Runs after registration because setupLayout looks the panel up in layoutById by type.
        setupLayout(type);
    }


    /**
     * Wires every control of one panel and resets it to the defaults for its type, then refreshes
     * the value labels. setProperty calls it again for each existing panel, which replaces all
     * listeners and undoes earlier edits before saved values are loaded.
     */
    private void setupLayout(int type) {
        ExpandRelativeLayout layout = layoutById.get(type);
        // Panels start hidden; showLayout makes the selected one visible.
        layout.setVisibility(View.GONE);
        SeekBar seekbar_1 = layout.findViewById(R.id.seekbar_1);
        TextView value_1 = layout.findViewById(R.id.value_1);
        Button btn_minus_1 = layout.findViewById(R.id.btn_minus_1);
        Button btn_plus_1 = layout.findViewById(R.id.btn_plus_1);
        SeekBar seekbar_2 = layout.findViewById(R.id.seekbar_2);
        TextView value_2 = layout.findViewById(R.id.value_2);
        Button btn_minus_2 = layout.findViewById(R.id.btn_minus_2);
        Button btn_plus_2 = layout.findViewById(R.id.btn_plus_2);
        ImageView iv_locking = layout.findViewById(R.id.iv_locking);
        View layout_senior_setting = layout.findViewById(R.id.layout_senior_setting);
        View switch_setting = layout.findViewById(R.id.switch_setting);
        ImageView switch_setting_image = layout.findViewById(R.id.switch_setting_image);
        ImageView question_1 = layout.findViewById(R.id.question_1);
        ImageView question_2 = layout.findViewById(R.id.question_2);
        ImageView question_3 = layout.findViewById(R.id.question_3);

        // The WASD switch row is hidden on every panel type.
        layout.findViewById(R.id.ll_wasd_change).setVisibility(View.GONE);

        SeekBar ben_seekbar_3 = layout.findViewById(R.id.ben_seekbar_3);
        TextView ben_value_3 = layout.findViewById(R.id.ben_value_3);
        Button btn_ben_minus_3 = layout.findViewById(R.id.btn_ben_minus_3);
        Button btn_ben_plus_3 = layout.findViewById(R.id.btn_ben_plus_3);


        SeekBar edge_dframe_seekbar_3 = layout.findViewById(R.id.edge_dframe_seekbar_3);
        TextView edge_dframe_value_3 = layout.findViewById(R.id.edge_dframe_value_3);
        Button btn_edge_dframe_minus_3 = layout.findViewById(R.id.btn_edge_dframe_minus_3);
        Button btn_edge_dframe_plus_3 = layout.findViewById(R.id.btn_edge_dframe_plus_3);

        // Help text for the first bar depends on the selected mode: one text for mode 0, another
        // for all other modes.
        question_1.setOnClickListener(v -> {
            if (currentMode == 0) {
                questionDescView.setText(JoystickKeyController.this.context.getString(R.string.str_lib_text_223));
            } else {
                questionDescView.setText(JoystickKeyController.this.context.getString(R.string.str_lib_text_233));
            }
            questionLayout.setVisibility(View.VISIBLE);
        });

        question_2.setOnClickListener(v -> {
            questionDescView.setText(JoystickKeyController.this.context.getString(R.string.str_lib_text_224));
            questionLayout.setVisibility(View.VISIBLE);
        });

        question_3.setOnClickListener(v -> {
            questionDescView.setText(JoystickKeyController.this.context.getString(R.string.str_lib_text_225));
            questionLayout.setVisibility(View.VISIBLE);
        });

        // Steps one unit while below the maximum. When locked, bar 2 copies bar 1 so both stay
        // equal.
        btn_plus_1.setOnClickListener(v -> {           //单次递增值按钮
            if (seekbar_1.getProgress() < seekbar_1.getMax()) {
                seekbar_1.setProgress(seekbar_1.getProgress() + 1);
                // The onProgressChanged listener mirrors too; this extra copy keeps the bars equal
                // even when bar 1's listener did not fire.
                if (layout.getLocking())
                    seekbar_2.setProgress(seekbar_1.getProgress());
            }
        });
        btn_minus_1.setOnClickListener(v -> {        //单次递减值按钮
            if (seekbar_1.getProgress() > 0) {
                seekbar_1.setProgress(seekbar_1.getProgress() - 1);
                if (layout.getLocking())
                    seekbar_2.setProgress(seekbar_1.getProgress());
            }
        });
        seekbar_1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override  //设置进度条对应的文本
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A unit of 1 shows the raw integer; any other unit shows progress × unit with two
                // decimals, e.g. progress 3 with unit 0.5 reads "1.50".
                if ((int) layout.getUnit_1() == 1) {
                    value_1.setText(String.valueOf((int) (layout.getUnit_1()) * progress));
                } else {
                    DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                    value_1.setText(decimalFormat.format((float) progress * layout.getUnit_1()));
                }
                // The value buildProperty saves comes from the panel's stored value, not from the
                // label, so it is updated on every change.
                layout.setValue_1(progress);
                // With locking on, bar 1's value is pushed to bar 2 and stored as value 2 as well.
                if (layout.getLocking()) {
                    seekbar_2.setProgress(progress);
                    layout.setValue_2(progress);
                }
            }
        });
        btn_plus_2.setOnClickListener(v -> {           //单次递增值按钮
            if (seekbar_2.getProgress() < seekbar_2.getMax()) {
                seekbar_2.setProgress(seekbar_2.getProgress() + 1);
                if (layout.getLocking())
                    seekbar_1.setProgress(seekbar_2.getProgress());
            }
        });
        btn_minus_2.setOnClickListener(v -> {        //单次递减值按钮
            if (seekbar_2.getProgress() > 0) {
                seekbar_2.setProgress(seekbar_2.getProgress() - 1);
                if (layout.getLocking())
                    seekbar_1.setProgress(seekbar_2.getProgress());
            }
        });
        seekbar_2.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override  //设置进度条对应的文本
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Both branches store progress as value 2 and mirror to bar 1 when locked; they
                // differ only in the unit used for a non-1 label.
                if (currentMode == 0) {
                    if (layout.getUnit_2() == 1) {
                        value_2.setText(String.valueOf(progress));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        value_2.setText(decimalFormat.format((float) progress * layout.getUnit_1()));
                    }
                    // For the mouse and mixed panels this is the start delay; the keyboard panel
                    // saves it as senty_y.
                    layout.setValue_2(progress);
                    if (layout.getLocking()) {
                        seekbar_1.setProgress(progress);
                        layout.setValue_1(progress);
                    }
                } else {
                    if (layout.getUnit_2() == 1) {
                        value_2.setText(String.valueOf(progress));
                    } else {
                        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
                        value_2.setText(decimalFormat.format((float) progress * layout.getUnit_2()));
                    }
                    layout.setValue_2(progress);
                    if (layout.getLocking()) {
                        seekbar_1.setProgress(progress);
                        layout.setValue_1(progress);
                    }
                }
            }
        });
        //启用禁区
        btn_ben_plus_3.setOnClickListener(v -> {           //单次递增值按钮
            // Ban bar plus button: steps one percent up to the bar's maximum, which setupLayout
            // sets to 100.
            if (ben_seekbar_3.getProgress() < ben_seekbar_3.getMax()) {
                ben_seekbar_3.setProgress(ben_seekbar_3.getProgress() + 1);
            }
        });
        btn_ben_minus_3.setOnClickListener(v -> {        //单次递减值按钮
            if (ben_seekbar_3.getProgress() > 0) {
                ben_seekbar_3.setProgress(ben_seekbar_3.getProgress() - 1);
            }
        });
        ben_seekbar_3.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override  //设置进度条对应的文本
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The label shows a percent, and banPercent holds the same 0 to 100 figure that
                // buildProperty scales to 0 to 127.
                ben_value_3.setText(progress + "%");
                // banPercent is shared by all panels, and senior_seekbar_3 writes it as well, so
                // whichever bar changed last decides the saved ban.
                banPercent = progress;
            }
        });
        //临界中心死区
        btn_edge_dframe_plus_3.setOnClickListener(v -> {           //单次递增值按钮
            if (edge_dframe_seekbar_3.getProgress() < edge_dframe_seekbar_3.getMax()) {
                edge_dframe_seekbar_3.setProgress(edge_dframe_seekbar_3.getProgress() + 1);
            }
        });
        btn_edge_dframe_minus_3.setOnClickListener(v -> {        //单次递减值按钮
            if (edge_dframe_seekbar_3.getProgress() > 0) {
                edge_dframe_seekbar_3.setProgress(edge_dframe_seekbar_3.getProgress() - 1);
            }
        });
        edge_dframe_seekbar_3.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override  //设置进度条对应的文本
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // edgeValue is shared across panels and saved only by the mixed mode; the mouse
                // mode saves edge_dframe as 0.
                edge_dframe_value_3.setText(String.valueOf(progress));
                edgeValue = progress;
            }
        });

        // Turning locking on first copies bar 1 into bar 2, so the two values agree from that
        // moment; turning it off leaves both as they are.
        iv_locking.setOnClickListener(v -> {       //是否锁定两个进度条的值相等
            if (layout.getLocking()) {
                iv_locking.setBackgroundResource(R.drawable.floatingsetting_notlocking);
                layout.setLocking(false);
            } else {
                seekbar_2.setProgress(seekbar_1.getProgress());
                iv_locking.setBackgroundResource(R.drawable.floatingsetting_locking);
                layout.setLocking(true);
            }
        });
        // Toggles the advanced section and swaps the arrow icon to match.
        switch_setting.setOnClickListener(v -> {
            if (layout_senior_setting.getVisibility() == View.GONE) {
                switch_setting_image.setBackgroundResource(R.drawable.floatingsetting_icon_up);
                layout_senior_setting.setVisibility(View.VISIBLE);
            } else {
                switch_setting_image.setBackgroundResource(R.drawable.floatingsetting_icon_down);
                layout_senior_setting.setVisibility(View.GONE);
            }
        });
        //联动按键1
        switch_setting_image.setBackgroundResource(R.drawable.floatingsetting_icon_down);
        // Advanced settings start collapsed; setProperty expands them when the saved property has
        // link keys, a shield key or a ban.
        layout_senior_setting.setVisibility(View.GONE);
        Button btn_senior_minus_1 = layout.findViewById(R.id.btn_senior_minus_1);
        SeekBar senior_seekbar_1 = layout.findViewById(R.id.senior_seekbar_1);
        Button btn_senior_plus_1 = layout.findViewById(R.id.btn_senior_plus_1);
        TextView senior_value_1 = layout.findViewById(R.id.senior_value_1);
        // Link key 1 radius bar: the minus and plus buttons step by one within 0 and the bar's
        // maximum.
        btn_senior_minus_1.setOnClickListener(view -> {
            if (senior_seekbar_1.getProgress() > 0) {
                senior_seekbar_1.setProgress(senior_seekbar_1.getProgress() - 1);
            }
        });
        btn_senior_plus_1.setOnClickListener(view -> {
            if (senior_seekbar_1.getProgress() < senior_seekbar_1.getMax()) {
                senior_seekbar_1.setProgress(senior_seekbar_1.getProgress() + 1);
            }
        });
        senior_seekbar_1.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            // The label format depends on which layout owns the bar. buildProperty later parses
            // this text.
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                //联动按键需要调整(此处需要增加/减少的只是比例而已,值需要和控制比例的摇杆类型挂钩)
                if (layout.getId() != layoutId2) {   //鼠标摇杆
                    senior_value_1.setText(String.valueOf(i));
                } else {
                    // The keyboard panel shows an offset percent: with max 190, progress 0..190
                    // reads 10%..200%, e.g. 90 reads "100%". buildProperty strips the % sign
                    // before parsing.
                    senior_value_1.setText(String.valueOf((i + 10) + "%"));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //联动按键2
        Button btn_senior_minus_2 = layout.findViewById(R.id.btn_senior_minus_2);
        SeekBar senior_seekbar_2 = layout.findViewById(R.id.senior_seekbar_2);
        Button btn_senior_plus_2 = layout.findViewById(R.id.btn_senior_plus_2);
        TextView senior_value_2 = layout.findViewById(R.id.senior_value_2);
        btn_senior_minus_2.setOnClickListener(view -> {
            if (senior_seekbar_2.getProgress() > 0) {
                senior_seekbar_2.setProgress(senior_seekbar_2.getProgress() - 1);
            }
        });
        btn_senior_plus_2.setOnClickListener(view -> {
            if (senior_seekbar_2.getProgress() < senior_seekbar_2.getMax()) {
                senior_seekbar_2.setProgress(senior_seekbar_2.getProgress() + 1);
            }
        });
        // Same as link key 1: the mouse and mixed panels show the raw radius, the keyboard panel
        // shows progress + 10 as a percent.
        senior_seekbar_2.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                //联动按键需要调整(此处需要增加/减少的只是比例而已,值需要和控制比例的摇杆类型挂钩)
                if (layout.getId() != layoutId2) {   //鼠标摇杆
                    senior_value_2.setText(String.valueOf(i));
                } else {
                    senior_value_2.setText(String.valueOf((i + 10) + "%"));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        //临界禁区
        Button btn_senior_minus_3 = layout.findViewById(R.id.btn_senior_minus_3);
        SeekBar senior_seekbar_3 = layout.findViewById(R.id.senior_seekbar_3);
        Button btn_senior_plus_3 = layout.findViewById(R.id.btn_senior_plus_3);
        TextView senior_value_3 = layout.findViewById(R.id.senior_value_3);
        btn_senior_minus_3.setOnClickListener(view -> {
            if (senior_seekbar_3.getProgress() > 0) {
                senior_seekbar_3.setProgress(senior_seekbar_3.getProgress() - 1);
            }
        });
        btn_senior_plus_3.setOnClickListener(view -> {
            if (senior_seekbar_3.getProgress() < senior_seekbar_3.getMax()) {
                senior_seekbar_3.setProgress(senior_seekbar_3.getProgress() + 1);
            }
        });
        // Advanced ban bar. It shows a plain number and writes banPercent, the same field the ben
        // bar writes.
        senior_seekbar_3.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                senior_value_3.setText(String.valueOf(i));
                banPercent = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        final TextView key_value_1 = layout.findViewById(R.id.key_value_1);
        final TextView key_value_2 = layout.findViewById(R.id.key_value_2);
        final TextView key_value_3 = layout.findViewById(R.id.key_value_3);
        final TextView key_button_1 = layout.findViewById(R.id.key_button_1);
        final TextView key_button_2 = layout.findViewById(R.id.key_button_2);
        final TextView key_button_3 = layout.findViewById(R.id.key_button_3);

        // A visible key_value_1 icon means slot 1 is bound. Pressing again deletes it: the icon is
        // hidden, the label resets and linkKeys slot 1 is cleared. Otherwise it starts waiting for
        // a hardware key.
        key_button_1.setOnClickListener(view -> {
            if (key_value_1.getVisibility() == View.VISIBLE) {
                key_value_1.setVisibility(View.GONE);
                key_button_1.setText(context.getString(R.string.str_lib_text_319));
                linkKeys.remove(1);
            } else {
                // Both flags must be set: handlePacket ignores packets unless waitingForClick is
                // true, and pendingTarget picks what the key is bound to.
                waitingForClick = true;
                pendingTarget = 1;
                waitClickLayout.setVisibility(View.VISIBLE);
            }
        });

        // Same toggle as key 1, for link key slot 2 (pendingTarget 2).
        key_button_2.setOnClickListener(view -> {
            if (key_value_2.getVisibility() == View.VISIBLE) {
                key_value_2.setVisibility(View.GONE);
                key_button_2.setText(context.getString(R.string.str_lib_text_319));
                linkKeys.remove(2);
            } else {
                waitingForClick = true;
                pendingTarget = 2;
                waitClickLayout.setVisibility(View.VISIBLE);
            }
        });

        // The shield key is kept on the property itself rather than in linkKeys, so deleting it
        // takes effect without buildProperty.
        key_button_3.setOnClickListener(view -> {
            if (key_value_3.getVisibility() == View.VISIBLE) {
                key_value_3.setVisibility(View.GONE);
                key_button_3.setText(context.getString(R.string.str_lib_text_319));
                property.shield_key = null;
            } else {
                waitingForClick = true;
                pendingTarget = 3;
                waitClickLayout.setVisibility(View.VISIBLE);
            }
        });

        // All three key slots start unbound; setProperty shows saved keys again after this reset.
        key_value_1.setVisibility(View.GONE);
        key_button_1.setText(context.getString(R.string.str_lib_text_319));
        key_value_2.setVisibility(View.GONE);
        key_button_2.setText(context.getString(R.string.str_lib_text_319));
        key_value_3.setVisibility(View.GONE);
        key_button_3.setText(context.getString(R.string.str_lib_text_319));

        // Per-type bar ranges and defaults. Type 3 sets none, and types 3 and 4 leave the advanced
        // bars as the layout file defines them.
        int id = layout.getId();
        switch (id) {
            case 1://鼠标控制器初始化
                // Mouse radius 0 to 126, default 63; start delay 0 to 6, default 1.
                seekbar_1.setMax(126);
                seekbar_1.setProgress(63);
                layout.setUnit_1(1);
                // In this panel the start delay bar's value is saved unscaled as start_delay.
                seekbar_2.setMax(6);
                seekbar_2.setProgress(1);
                layout.setUnit_2(1);
                senior_seekbar_1.setMax(126);
                senior_seekbar_1.setProgress(63);
                // This sets the label again after the listener on the setProgress call, so the
                // default label reads 63.
                senior_value_1.setText(String.valueOf(senior_seekbar_1.getProgress()));

                senior_seekbar_2.setMax(126);
                senior_seekbar_2.setProgress(63);
                senior_value_2.setText(String.valueOf(senior_seekbar_2.getProgress()));

                senior_seekbar_3.setMax(126);
                senior_seekbar_3.setProgress(63);
                senior_value_3.setText(String.valueOf(senior_seekbar_3.getProgress()));

                //禁止
                ben_seekbar_3.setMax(100);
                // Ban defaults to 50 percent for the mouse panel, which buildProperty saves as 50
                // × 127 / 100 = 63.
                ben_seekbar_3.setProgress(50);
                // SeekBar calls onProgressChanged only when the progress actually changes, so the
                // label is written directly for the case where the bar already held 50.
                ben_value_3.setText(ben_seekbar_3.getProgress() + "%");

                //临界中心点死区
                edge_dframe_seekbar_3.setMax(126);
                // Center dead zone defaults to 0 for the mouse panel.
                edge_dframe_seekbar_3.setProgress(0);
                edge_dframe_value_3.setText(String.valueOf(edge_dframe_seekbar_3.getProgress()));
                break;
            case 2://键盘控制器初始化
                // Both keyboard bars run 0 to 126 and are saved as senty_x and senty_y.
                seekbar_1.setMax(126);
                layout.setUnit_1(1);
                seekbar_2.setMax(126);
                layout.setUnit_2(1);
                // Link key bars here range 0 to 190, shown as 10% to 200%, and default to 90,
                // which reads "100%" and saves as radius 63.
                senior_seekbar_1.setMax(190);
                senior_seekbar_1.setProgress(90);
                senior_value_1.setText((senior_seekbar_1.getProgress() + 10) + "%");
                senior_seekbar_2.setMax(190);
                senior_seekbar_2.setProgress(90);
                senior_value_2.setText((senior_seekbar_2.getProgress() + 10) + "%");

                // In gpMode the bars start unlocked at 35 and 20; otherwise both start at 63 and
                // locked. Bar progress is set before the lock state changes here.
                if (gpMode) {
                    seekbar_1.setProgress(35);
                    seekbar_2.setProgress(20);
                    layout.setLocking(false);
                } else {
                    seekbar_1.setProgress(63);
                    seekbar_2.setProgress(63);
                    layout.setLocking(true);
                }

                break;
            // The center start/stop panel has no bars to set.
            case 3:
                break;
            case 4:
                // One-key start/stop radius defaults to 49 of 126.
                seekbar_1.setMax(126);
                seekbar_1.setProgress(49);
                layout.setUnit_1(1);
                break;
            case 5://键鼠组合模式摇杆初始化
                // The mixed panel's bar 2 defaults to 0; buildProperty multiplies it by 5, so 0 to
                // 6 saves as 0 to 30.
                seekbar_1.setMax(126);
                seekbar_1.setProgress(63);
                layout.setUnit_1(1);
                seekbar_2.setMax(6);
                seekbar_2.setProgress(0);
                layout.setUnit_2(1);
                senior_seekbar_1.setMax(126);
                senior_seekbar_1.setProgress(63);
                senior_value_1.setText(String.valueOf(senior_seekbar_1.getProgress()));

                senior_seekbar_2.setMax(126);
                senior_seekbar_2.setProgress(63);
                senior_value_2.setText(String.valueOf(senior_seekbar_2.getProgress()));

                senior_seekbar_3.setMax(126);
                senior_seekbar_3.setProgress(63);
                senior_value_3.setText(String.valueOf(senior_seekbar_3.getProgress()));

                //禁止
                ben_seekbar_3.setMax(100);
                // The mixed panel's ban starts at 0 percent.
                ben_seekbar_3.setProgress(0);
                ben_value_3.setText(ben_seekbar_3.getProgress() + "%");

                //临界中心点死区
                edge_dframe_seekbar_3.setMax(126);
                // Center dead zone defaults to 4 for the mixed panel; it becomes edge_dframe on
                // save.
                edge_dframe_seekbar_3.setProgress(4);
                edge_dframe_value_3.setText(String.valueOf(edge_dframe_seekbar_3.getProgress()));


                break;
        }
        // Labels are refreshed after the defaults because a setProgress that does not change the
        // value fires no listener, which would leave stale text.
        if (layout.getUnit_1() == 1) {
            value_1.setText(String.valueOf(seekbar_1.getProgress() * (int) (layout.getUnit_1())));
        } else {
            DecimalFormat decimalFormat1 = new DecimalFormat("##0.00");
            value_1.setText(decimalFormat1.format((float) seekbar_1.getProgress() * layout.getUnit_1()));
        }
        // Both branches give the same text for bar 2 here, since each uses unit 2.
        if (currentMode == 0) {    //当前模式为鼠标控制器
            if (layout.getUnit_2() == 1) {
                value_2.setText(String.valueOf(seekbar_2.getProgress()));
            } else {
                DecimalFormat decimalFormat2 = new DecimalFormat("##0.00");
                value_2.setText(decimalFormat2.format((float) seekbar_2.getProgress() * layout.getUnit_2()));
            }
        } else {
            if (layout.getUnit_2() == 1) {
                value_2.setText(String.valueOf(seekbar_2.getProgress()));
            } else {
                DecimalFormat decimalFormat2 = new DecimalFormat("##0.00");
                value_2.setText(decimalFormat2.format((float) seekbar_2.getProgress() * layout.getUnit_2()));
            }
        }
    }


    //组装属性的成员变量发送通知给主界面
    private void buildProperty() {
        // Reads the selected panel (currentMode + 1) into property. A link key's radius is taken
        // by parsing its label text, so label formats must match: plain integers on panels 1 and
        // 5, "N%" on panel 2.
        switch (currentMode) {
            case 0://鼠标摇杆
                property.type = 1;
                property.radius = layoutById.get(1).getValue_1();
                property.start_delay = layoutById.get(1).getValue_2();
                // Percent to the 0 to 127 range with integer division, e.g. 50 gives 6350 / 100 =
                // 63; setProperty reverses it with rounding up.
                property.ban = banPercent * 127 / 100;
                // Mouse mode always saves a zero center dead zone, whatever edgeValue holds.
                property.edge_dframe = 0;
                // A visible icon marks a bound slot; its radius comes from the parsed
                // plain-integer label, e.g. "63" gives 63.
                if (layoutById.get(1).findViewById(R.id.key_value_1).getVisibility() == View.VISIBLE) {
                    linkKeys.get(1).radius = Integer.parseInt(((TextView) layoutById.get(1).findViewById(R.id.senior_value_1)).getText().toString());
                }
                if (layoutById.get(1).findViewById(R.id.key_value_2).getVisibility() == View.VISIBLE) {
                    linkKeys.get(2).radius = Integer.parseInt(((TextView) layoutById.get(1).findViewById(R.id.senior_value_2)).getText().toString());
                }
                // Rebuilt in slot order 1 then 2. If only slot 2 is bound, it becomes index 0, and
                // a later setProperty loads it into slot 1.
                property.r_link_keys.clear();
                if (linkKeys.get(1) != null && layoutById.get(1).findViewById(R.id.key_value_1).getVisibility() == View.VISIBLE)
                    property.r_link_keys.add(linkKeys.get(1));
                if (linkKeys.get(2) != null && layoutById.get(1).findViewById(R.id.key_value_2).getVisibility() == View.VISIBLE)
                    property.r_link_keys.add(linkKeys.get(2));
                break;
            case 1:                             //键盘摇杆
                // Type 4 stores the two bars as senty_x and senty_y; no ban, shield or edge values
                // are written for it.
                property.type = 4;
                property.senty_x = layoutById.get(2).getValue_1();
                property.senty_y = layoutById.get(2).getValue_2();
                if (layoutById.get(2).findViewById(R.id.key_value_1).getVisibility() == View.VISIBLE) {
                    // The label "N%" is turned back into a radius out of 63: "100%" gives 63,
                    // "200%" gives 126 and "50%" gives 31, since the float is truncated.
                    int percentValue = Integer.parseInt(((TextView) layoutById.get(2).findViewById(R.id.senior_value_1)).getText().toString().replace("%", ""));
                    linkKeys.get(1).radius = (int) ((float) percentValue / 100f * 63f);
                }
                if (layoutById.get(2).findViewById(R.id.key_value_2).getVisibility() == View.VISIBLE) {
                    int percentValue = Integer.parseInt(((TextView) layoutById.get(2).findViewById(R.id.senior_value_2)).getText().toString().replace("%", ""));
                    linkKeys.get(2).radius = (int) ((float) percentValue / 100f * 63f);
                }
                property.r_link_keys.clear();
                if (linkKeys.get(1) != null && layoutById.get(2).findViewById(R.id.key_value_1).getVisibility() == View.VISIBLE)
                    property.r_link_keys.add(linkKeys.get(1));
                if (linkKeys.get(2) != null && layoutById.get(2).findViewById(R.id.key_value_2).getVisibility() == View.VISIBLE)
                    property.r_link_keys.add(linkKeys.get(2));
                break;
            case 2://中心启停
                // Center start/stop saves only its type; all other fields keep whatever the
                // property already held.
                property.type = 2;
                break;
            case 3://一键启停
                // One-key start/stop saves bar 1 as radius.
                property.type = 6;
                property.radius = layoutById.get(4).getValue_1();
                break;
            case 4://键鼠混合
                property.type = 11;
                property.radius = layoutById.get(5).getValue_1();
                // The bar holds steps of 5: progress 3 saves start_delay 15, and setProperty
                // divides by 5 to restore it.
                property.start_delay =  layoutById.get(5).getValue_2()*5;
                property.ban = banPercent*127/100;
                // Only mixed mode saves the shared edgeValue; the mouse mode writes 0.
                property.edge_dframe = edgeValue;
                if(layoutById.get(5).findViewById(R.id.key_value_1).getVisibility()==View.VISIBLE) {
                    linkKeys.get(1).radius = Integer.parseInt(((TextView) layoutById.get(5).findViewById(R.id.senior_value_1)).getText().toString());
                }
                if(layoutById.get(5).findViewById(R.id.key_value_2). getVisibility()==View.VISIBLE) {
                    linkKeys.get(2).radius = Integer.parseInt(((TextView) layoutById.get(5).findViewById(R.id.senior_value_2)).getText().toString());
                }
                property.r_link_keys.clear();
                if(linkKeys.get(1)!=null && layoutById.get(5).findViewById(R.id.key_value_1).getVisibility()==View.VISIBLE)
                    property.r_link_keys.add(linkKeys.get(1));
                if(linkKeys.get(2)!=null && layoutById.get(5).findViewById(R.id.key_value_2).getVisibility()==View.VISIBLE)
                    property.r_link_keys.add(linkKeys.get(2));
                break;
        }
        // Message 102 carries the same property object this controller holds, not a copy.
        Message msg = new Message();
        msg.what = 102;
        msg.obj = property;
        handler.sendMessage(msg);
    }


    /**
     * Inflates the root window, wires cancel, OK, help close and the waiting overlay, builds the
     * mode list, and adds the window to WindowManager. It must run before any panel is created.
     */
    private void initView() {       //初始化该控制器界面
        rootLayout = (RelativeLayout) View.inflate(context, R.layout.floatview_layout_property_gp_joystick, null);
        listviewLayout = rootLayout.findViewById(R.id.layout_listview);
        waitClickLayout = rootLayout.findViewById(R.id.layout_wait_click);
        // Tapping the waiting overlay cancels the capture. pendingTarget keeps its value but is
        // not used until a key button sets waitingForClick again.
        waitClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                waitingForClick = false;
                waitClickLayout.setVisibility(View.GONE);
            }
        });
        titleView = (TextView) rootLayout.findViewById(R.id.tv_title);
        cancelView = (TextView) rootLayout.findViewById(R.id.tv_cancel);
        okView = (TextView) rootLayout.findViewById(R.id.tv_ok);
        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        questionLayout = rootLayout.findViewById(R.id.layout_question);
        questionDescView = rootLayout.findViewById(R.id.question_desc);
        questionCloseButton = rootLayout.findViewById(R.id.layout_question_close);
        questionCloseButton.setOnClickListener(this);
        contentLayout = (RelativeLayout) rootLayout.findViewById(R.id.layout_relativeLayout);

        listView = (ListView) rootLayout.findViewById(R.id.listview_1);
        // Backed by names, which is still empty here; initNames fills it and refreshes the
        // adapter.
        adapter = new SelectNameAdapter(context, listView, names, 2);
        listView.setAdapter(adapter);

        // Position maps straight to currentMode and to panel type position + 1; setProperty's
        // posted performItemClick comes through here too.
        listView.setOnItemClickListener((parent, view, position, id) -> {
            currentMode = position;
            adapter.highlightItem(position);
            showLayout(position + 1);
        });

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Added as soon as the controller is constructed, so the window exists until release
        // removes it.
        windowManager.addView(rootLayout, FloatWindowParamManager.getFloatLayoutParam(true, true));

    }

    //显示该摇杆控制器界面
    public void show() {
        // Records the window as shown again, matching hide's onWindowHidden.
        DeviceChecks.onWindowShown(context);
        if (rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    //设置该控制器属性
    public void setProperty(CFGPropertyJS property, boolean setDefaultProperty) {
        // Re-runs setupLayout on every created panel, which resets defaults and listeners before
        // saved values are applied.
        for (int i = 0; i < layouts.size(); i++) {
            setupLayout(layouts.get(i).getId());
        }
        // Replaces the property object; later edits and buildProperty work on the caller's
        // instance.
        this.property = property;
        //设置标题
        titleView.setText(KeyIconResolver.getKeyDisplayName(context, this.property.key_id, deviceMode, BleDeviceUtils.getDeviceType(deviceName)) + context.getString(R.string.str_lib_text_322));
        //设置内容
        if (!setDefaultProperty) {
            // Restores by saved type: 1 → mode 0 (panel 1), 2 → mode 2 (panel 3), 4 → mode 1
            // (panel 2), 6 → mode 3 (panel 4), 11 → mode 4 (panel 5). Other types leave
            // currentMode as it was.
            switch (this.property.type) {
                case 1:
                    currentMode = 0;
                    // The panel is created if absent, since only panel 1 exists after
                    // construction.
                    if (layoutById.get(1) == null)
                        createLayout(1);
                    ((SeekBar) layoutById.get(1).findViewById(R.id.seekbar_1)).setProgress(this.property.radius);
                    ((SeekBar) layoutById.get(1).findViewById(R.id.seekbar_2)).setProgress(this.property.start_delay);
                    //禁区为0-127
                    ((SeekBar) layoutById.get(1).findViewById(R.id.senior_seekbar_3)).setProgress((this.property.ban * 100 + 126) / 127);

                    // The saved ban (0 to 127) becomes a percent rounded up, e.g. 63 gives (6300 +
                    // 126) / 127 = 50, matching the 50 that produced it.
                    edgeValue = property.edge_dframe;
                    banPercent = (property.ban * 100 + 126) / 127;

                    // Negative saved values are clamped to 0 before they reach the bars and
                    // labels.
                    if (edgeValue < 0) {
                        edgeValue = 0;
                    }
                    if (banPercent < 0) {
                        banPercent = 0;
                    }

                    ((SeekBar) layoutById.get(1).findViewById(R.id.ben_seekbar_3)).setProgress(banPercent);
                    ((SeekBar) layoutById.get(1).findViewById(R.id.edge_dframe_seekbar_3)).setProgress(edgeValue);

                    ((TextView) layoutById.get(1).findViewById(R.id.ben_value_3)).setText(banPercent + "%");

                    ((TextView) layoutById.get(1).findViewById(R.id.edge_dframe_value_3)).setText(edgeValue + "");

                    //设置屏蔽按键
                    if (this.property.shield_key != null) {
                        // A saved shield key shows its icon and turns the button into a delete
                        // action.
                        layoutById.get(1).findViewById(R.id.key_value_3).setVisibility(View.VISIBLE);
                        layoutById.get(1).findViewById(R.id.key_value_3).setBackgroundResource(KeyIconResolver.getKeyIcon(this.property.shield_key.key_id, deviceName, deviceMode));
                        ((TextView) layoutById.get(1).findViewById(R.id.key_button_3)).setText(context.getString(R.string.delete));
                    }

                    //设置联动按键属性
                    if (this.property.r_link_keys.size() > 0) {
                        // Saved link key 0 goes into slot 1 with its raw radius as bar progress;
                        // linkKeys is filled so buildProperty can update and resave it.
                        layoutById.get(1).findViewById(R.id.key_value_1).setVisibility(View.VISIBLE);
                        layoutById.get(1).findViewById(R.id.key_value_1).setBackgroundResource(KeyIconResolver.getKeyIcon(this.property.r_link_keys.get(0).key_id, deviceName, deviceMode));
                        ((TextView) layoutById.get(1).findViewById(R.id.key_button_1)).setText(context.getString(R.string.delete));
                        ((SeekBar) layoutById.get(1).findViewById(R.id.senior_seekbar_1)).setProgress(this.property.r_link_keys.get(0).radius);
                        // The same object from r_link_keys is stored, so buildProperty changes its
                        // radius in place.
                        linkKeys.put(1, this.property.r_link_keys.get(0));
                    }
                    if (this.property.r_link_keys.size() > 1) {
                        layoutById.get(1).findViewById(R.id.key_value_2).setVisibility(View.VISIBLE);
                        layoutById.get(1).findViewById(R.id.key_value_2).setBackgroundResource(KeyIconResolver.getKeyIcon(this.property.r_link_keys.get(1).key_id, deviceName, deviceMode));
                        ((TextView) layoutById.get(1).findViewById(R.id.key_button_2)).setText(context.getString(R.string.delete));
                        ((SeekBar) layoutById.get(1).findViewById(R.id.senior_seekbar_2)).setProgress(this.property.r_link_keys.get(1).radius);
                        linkKeys.put(2, this.property.r_link_keys.get(1));
                    }
                    // The advanced section is expanded when anything inside it is set: link keys,
                    // a shield key or a nonzero ban.
                    if (this.property.r_link_keys.size() > 0 || this.property.shield_key != null || this.property.ban > 0) {
                        layoutById.get(1).findViewById(R.id.switch_setting_image).setBackgroundResource(R.drawable.floatingsetting_icon_up);
                        layoutById.get(1).findViewById(R.id.layout_senior_setting).setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    // Center start/stop has no values to restore beyond its mode.
                    currentMode = 2;
                    if (layoutById.get(3) == null)
                        createLayout(3);
                    break;
                case 4:
                    // Locking is set before the bars: when locked, setting bar 1 also sets bar 2
                    // through the listener, and when unlocked bar 1 does not overwrite bar 2.
                    currentMode = 1;
                    if (layoutById.get(2) == null)
                        createLayout(2);
                    // Equal saved axes restore as locked, e.g. 63/63; unequal axes restore
                    // unlocked.
                    if (this.property.senty_x == this.property.senty_y) {
                        layoutById.get(2).setLocking(true);
                        layoutById.get(2).findViewById(R.id.iv_locking).setBackgroundResource(R.drawable.floatingsetting_locking);
                    } else {
                        layoutById.get(2).setLocking(false);
                        layoutById.get(2).findViewById(R.id.iv_locking).setBackgroundResource(R.drawable.floatingsetting_notlocking);
                    }
                    ((SeekBar) layoutById.get(2).findViewById(R.id.seekbar_1)).setProgress(this.property.senty_x);
                    ((SeekBar) layoutById.get(2).findViewById(R.id.seekbar_2)).setProgress(this.property.senty_y);

                    //设置联动按键属性
                    if (this.property.r_link_keys.size() > 0) {
                        // The keyboard panel stores link radii out of 63 but shows percent bars,
                        // so the radius is converted back.
                        layoutById.get(2).findViewById(R.id.key_value_1).setVisibility(View.VISIBLE);
                        layoutById.get(2).findViewById(R.id.key_value_1).setBackgroundResource(KeyIconResolver.getKeyIcon(this.property.r_link_keys.get(0).key_id, deviceName, deviceMode));
                        ((TextView) layoutById.get(2).findViewById(R.id.key_button_1)).setText(context.getString(R.string.delete));
                        ((SeekBar) layoutById.get(2).findViewById(R.id.senior_seekbar_1)).setProgress((int) (this.property.r_link_keys.get(0).radius / 63f * 100f) - 10);
                        linkKeys.put(1, this.property.r_link_keys.get(0));
                    }
                    if (this.property.r_link_keys.size() > 1) {
                        layoutById.get(2).findViewById(R.id.key_value_2).setVisibility(View.VISIBLE);
                        layoutById.get(2).findViewById(R.id.key_value_2).setBackgroundResource(KeyIconResolver.getKeyIcon(this.property.r_link_keys.get(1).key_id, deviceName, deviceMode));
                        ((TextView) layoutById.get(2).findViewById(R.id.key_button_2)).setText(context.getString(R.string.delete));
                        ((SeekBar) layoutById.get(2).findViewById(R.id.senior_seekbar_2)).setProgress((int) (this.property.r_link_keys.get(1).radius / 63f * 100f) - 10);
                        linkKeys.put(2, this.property.r_link_keys.get(1));
                    }

                    // Only link keys expand the keyboard panel's advanced section, since its
                    // shield and ban rows are hidden.
                    if (this.property.r_link_keys.size() > 0) {
                        layoutById.get(2).findViewById(R.id.switch_setting_image).setBackgroundResource(R.drawable.floatingsetting_icon_up);
                        layoutById.get(2).findViewById(R.id.layout_senior_setting).setVisibility(View.VISIBLE);
                    }

                    break;
                case 6:
                    // One-key start/stop restores only its radius bar.
                    currentMode = 3;
                    if (layoutById.get(4) == null)
                        createLayout(4);
                    ((SeekBar) layoutById.get(4).findViewById(R.id.seekbar_1)).setProgress(this.property.radius);
                    break;
                case 11://键鼠组合模式摇杆
                    // Mixed mode is restored like the mouse mode, except that start_delay is
                    // divided by 5 and edgeValue is kept from the property.
                    currentMode = 4;
                    if(layoutById.get(5) == null)
                        createLayout(5);
                    ((SeekBar)layoutById.get(5).findViewById(R.id.seekbar_1)).setProgress(this.property.radius);
                    ((SeekBar)layoutById.get(5).findViewById(R.id.seekbar_2)).setProgress(this.property.start_delay/5);
                    ((SeekBar)layoutById.get(5).findViewById(R.id.senior_seekbar_3)).setProgress((this.property.ban*100+126)/127);

                    // edgeValue and banPercent are shared fields, so they are refreshed here for
                    // the next save.
                    edgeValue = property.edge_dframe;
                    banPercent = (property.ban*100+126)/127;

                    if(edgeValue < 0) edgeValue = 0;
                    if(banPercent < 0) banPercent = 0;

                    ((SeekBar)layoutById.get(5).findViewById(R.id.ben_seekbar_3)).setProgress(banPercent);
                    ((SeekBar)layoutById.get(5).findViewById(R.id.edge_dframe_seekbar_3)).setProgress(edgeValue);

                    ((TextView)layoutById.get(5).findViewById(R.id.ben_value_3)).setText(banPercent+"%");

                    ((TextView)layoutById.get(5).findViewById(R.id.edge_dframe_value_3)).setText(edgeValue+"");

                    //设置屏蔽按键
                    if(this.property.shield_key!=null) {
                        layoutById.get(5).findViewById(R.id.key_value_3).setVisibility(View.VISIBLE);
                        layoutById.get(5).findViewById(R.id.key_value_3).setBackgroundResource(KeyIconResolver.getKeyIcon(this.property.shield_key.key_id, deviceName, deviceMode));
                        ((TextView) layoutById.get(5).findViewById(R.id.key_button_3)).setText(context.getString(R.string.delete));
                    }

                    //设置联动按键属性
                    if(this.property.r_link_keys.size()>0) {
                        layoutById.get(5).findViewById(R.id.key_value_1).setVisibility(View.VISIBLE);
                        layoutById.get(5).findViewById(R.id.key_value_1).setBackgroundResource(KeyIconResolver.getKeyIcon(this.property.r_link_keys.get(0).key_id, deviceName, deviceMode));
                        ((TextView) layoutById.get(5).findViewById(R.id.key_button_1)).setText(context.getString(R.string.delete));
                        ((SeekBar)layoutById.get(5).findViewById(R.id.senior_seekbar_1)).setProgress(this.property.r_link_keys.get(0).radius);
                        // Slot 1 receives the first saved link key object; buildProperty later
                        // overwrites its radius from the label.
                        linkKeys.put(1,this.property.r_link_keys.get(0));
                    }

                    if(this.property.r_link_keys.size()>1) {
                        layoutById.get(5).findViewById(R.id.key_value_2).setVisibility(View.VISIBLE);
                        layoutById.get(5).findViewById(R.id.key_value_2).setBackgroundResource(KeyIconResolver.getKeyIcon(this.property.r_link_keys.get(1).key_id, deviceName, deviceMode));
                        ((TextView) layoutById.get(5).findViewById(R.id.key_button_2)).setText(context.getString(R.string.delete));
                        ((SeekBar) layoutById.get(5).findViewById(R.id.senior_seekbar_2)).setProgress(this.property.r_link_keys.get(1).radius);
                        linkKeys.put(2,this.property.r_link_keys.get(1));
                    }

                    if(this.property.r_link_keys.size()>0	||	this.property.shield_key!=null	||	this.property.ban>0) {
                        layoutById.get(5).findViewById(R.id.switch_setting_image).setBackgroundResource(R.drawable.floatingsetting_icon_up);
                        layoutById.get(5).findViewById(R.id.layout_senior_setting).setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
        // Captured now, because currentMode is read again later by the list listener.
        final int position = currentMode;
        listView.post(new Runnable() {
            @Override
            public void run() {
                // Simulates a row tap after layout, which runs the list listener: it highlights
                // the row, sets currentMode and shows panel position + 1.
                listView.performItemClick(listView.getAdapter().getView(position, null, null), position, listView.getItemIdAtPosition(position));
            }
        });
    }

    /**
     * Shows the radius-change row. The StringUtils.isEmpty check on keyRadiusChange decides whether the bound key
     * is shown with a delete action or the row offers add.
     */
    private void setupRadiusChange(ExpandRelativeLayout layout) {
        // Only called for panels 1 and 5 when gpMode is on and key_id is 240.
        LinearLayout ll = layout.findViewById(R.id.ll_change_radius);
        ll.setVisibility(View.VISIBLE);
        if (!StringUtils.isEmpty(property.keyRadiusChange)) {
            // The stored key name is turned back into an id and then into an icon.
            int icon = KeyIconResolver.getKeyIcon(KeyIconResolver.getKeyId(property.keyRadiusChange, deviceMode), deviceName, deviceMode);
            ImageView iv_change_radius = layout.findViewById(R.id.iv_change_radius);
            iv_change_radius.setVisibility(View.VISIBLE);
            iv_change_radius.setImageResource(icon);
            TextView tv_change_radius = layout.findViewById(R.id.tv_change_radius);
            tv_change_radius.setText(R.string.delete);
            // Delete clears the binding and switches the row back to add.
            tv_change_radius.setOnClickListener(v -> {
                resetRadiusChange(tv_change_radius, iv_change_radius);
            });
        } else {
            TextView tv_change_radius = layout.findViewById(R.id.tv_change_radius);
            tv_change_radius.setText(R.string.add);
            layout.findViewById(R.id.iv_change_radius).setVisibility(View.GONE);
            // The add action starts a hardware key wait with pendingTarget 4.
            setAddClickListener(tv_change_radius);
        }
    }

    //隐藏摇杆控制器
    public void hide() {
        // Called even when rootLayout is already null after release, so onWindowHidden can be
        // recorded twice.
        DeviceChecks.onWindowHidden(this.context);
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Puts the radius-change row into add mode: a tap waits for the next hardware key and binds it
     * as keyRadiusChange.
     */
    private void setAddClickListener(TextView radiusText) {
        radiusText.setOnClickListener(v -> {
            waitClickLayout.setVisibility(View.VISIBLE);
            waitingForClick = true;
            pendingTarget = 4;
        });
    }

    //设置并显示该摇杆控制器
    private void showLayout(int viewId) {
        // Only one panel is visible at a time; the previous one is hidden first.
        if (currentLayout != null) {
            currentLayout.setVisibility(View.GONE);
        }
        // Panels are created on first selection; createLayout leaves them hidden, so visibility is
        // set right after.
        if (layoutById.get(viewId) == null) {
            createLayout(viewId);
        }
        layoutById.get(viewId).setVisibility(View.VISIBLE);
        currentLayout = layoutById.get(viewId);
    }

    //界面脱离该摇杆设置控制器
    public void release() {
        // Stops packet delivery before the window is torn down.
        unregisterEventBus();
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
            // The view is removed from WindowManager, and the references are nulled so show and
            // hide become no-ops.
            windowManager.removeView(rootLayout);
            windowManager = null;
            rootLayout = null;
            DeviceChecks.onWindowHidden(this.context);
        }
    }

    /**
     * Turns a hardware packet into key ids only while a capture is pending. The first id found is
     * bound to pendingTarget on the current panel, and the wait ends. A packet that yields no ids
     * keeps the wait open.
     */
    public void handlePacket(byte[] value) {
        //等待按键才实现事件
        if (!waitingForClick) return;
        // Packets that fail PacketDecoder's check are dropped and the wait stays open.
        if (!PacketDecoder.isValidLongOrShortPacket(value)) return;
        // Bytes 4, 5, 8 and 9 are read unsigned, so 0x80 and above compare as 128 to 255 rather
        // than as negatives.
        int keyByte0 = value[4] & 0xFF;      //0-7
        int keyByte1 = value[5] & 0xFF;      //8-15
        int keyByte2 = value[8] & 0xFF;     //16-23
        int keyByte3 = value[9] & 0xFF;
        List<Integer> keyValues = new ArrayList<>();
        // Decoding uses the global DeviceState mode: 1 takes the value-matching branch, 0 and 2
        // take the bitmask branch, and any other mode finds no keys.
        if (DeviceState.getInstance().getDeviceMode() != 0 && DeviceState.getInstance().getDeviceMode() != 2) {
            // Mode 1 matches exact byte values, so only one of the listed values per byte is
            // recognized. A nonzero byte 5 is added as its raw value.
            if (DeviceState.getInstance().getDeviceMode() == 1) {
                //查询键盘摇杆和鼠标
                if (keyByte1 == 0 && keyByte2 == 0 && keyByte3 == (int) Integer.parseInt("80", 16))
                    return; //原返回包(无键值)
                // With keyByte1 0, keyByte2 0x02 and keyByte3 0x81, the list is [108, 100], and
                // 108 is bound because only index 0 is used.
                if (keyByte1 != 0) keyValues.add(keyByte1);
                // Byte 8 equal to 0x01 or 0x10 gives 109; each pair of values below gives one id.
                if (keyByte2 == (int) Integer.parseInt("01", 16) || keyByte2 == (int) Integer.parseInt("10", 16))
                    keyValues.add(109);
                if (keyByte2 == (int) Integer.parseInt("02", 16) || keyByte2 == (int) Integer.parseInt("20", 16))
                    keyValues.add(108);
                if (keyByte2 == (int) Integer.parseInt("04", 16) || keyByte2 == (int) Integer.parseInt("40", 16))
                    keyValues.add(111);
                if (keyByte2 == (int) Integer.parseInt("08", 16) || keyByte2 == (int) Integer.parseInt("80", 16))
                    keyValues.add(110);
                // Byte 9 is compared with single values only, e.g. 0x81 gives 100; any other value
                // adds nothing.
                if (keyByte3 == (int) Integer.parseInt("81", 16)) keyValues.add(100);
                if (keyByte3 == (int) Integer.parseInt("82", 16)) keyValues.add(101);
                if (keyByte3 == (int) Integer.parseInt("84", 16)) keyValues.add(102);
                if (keyByte3 == (int) Integer.parseInt("90", 16)) keyValues.add(104);
                if (keyByte3 == (int) Integer.parseInt("88", 16)) keyValues.add(103);
                if (keyByte3 == (int) Integer.parseInt("a0", 16)) keyValues.add(105);
                if (keyByte3 == (int) Integer.parseInt("c0", 16))
                    keyValues.add(106);
            }
        } else {
            //查询键盘组合键
            if ((keyByte0 & 0x01) != 0) keyValues.add(0);
            if ((keyByte0 & 0x02) != 0) keyValues.add(1);
            if ((keyByte0 & 0x04) != 0) keyValues.add(2);
            if ((keyByte0 & 0x08) != 0) keyValues.add(3);
            if ((keyByte0 & 0x10) != 0) keyValues.add(4);
            if ((keyByte0 & 0x20) != 0) keyValues.add(5);
            if ((keyByte0 & 0x80) != 0) keyValues.add(7);
            if ((keyByte1 & 0x01) != 0) keyValues.add(8);
            // Checks run in this listed order, not bit order, so it decides which id comes first.
            // With byte 4 = 0x40 and byte 5 = 0x01 the list is [8, 6] and 8 is bound.
            if ((keyByte0 & 0x40) != 0) keyValues.add(6);
            if ((keyByte1 & 0x02) != 0) keyValues.add(9);
            if ((keyByte1 & 0x04) != 0) keyValues.add(10);
            if ((keyByte1 & 0x08) != 0) keyValues.add(11);
            if ((keyByte1 & 0x10) != 0) keyValues.add(12);
            if ((keyByte1 & 0x20) != 0) keyValues.add(13);
            if ((keyByte1 & 0x40) != 0) keyValues.add(14);
            if ((keyByte1 & 0x80) != 0) keyValues.add(15);
            // Only bits 0x10, 0x08 and 0x01 of byte 8 and the low six bits of byte 9 are read;
            // other bits add nothing.
            if ((keyByte2 & 0x10) != 0) keyValues.add(18);
            if ((keyByte2 & 0x08) != 0) keyValues.add(19);
            if ((keyByte2 & 0x01) != 0) keyValues.add(20);
            if ((keyByte3 & 0x01) != 0) keyValues.add(37);
            if ((keyByte3 & 0x02) != 0) keyValues.add(38);
            if ((keyByte3 & 0x04) != 0) keyValues.add(39);
            if ((keyByte3 & 0x08) != 0) keyValues.add(40);
            if ((keyByte3 & 0x10) != 0) keyValues.add(41);
            if ((keyByte3 & 0x20) != 0) keyValues.add(42);
        }
        // An empty list leaves waitingForClick set, so the overlay stays until a recognized key
        // arrives or the user taps it.
        if (keyValues.size() != 0) {
            // Targets: 1 and 2 are link key slots, 3 is the shield key, 4 is the radius-change
            // key. Icons go to the panel for currentMode + 1.
            switch (pendingTarget) {
                case 1:
                    CFGSubPropertyJSLinkKey subKey1 = new CFGSubPropertyJSLinkKey();
                    // Only the first decoded key is used; further keys pressed in the same packet
                    // are ignored.
                    subKey1.key_id = keyValues.get(0);
                    subKey1.key = KeyIconResolver.getKeyName(keyValues.get(0), deviceMode);
                    // New link keys start at radius 63, but buildProperty replaces this with the
                    // value parsed from the slot's label.
                    subKey1.radius = 63;
                    linkKeys.put(1, subKey1);
                    // A visible key_value icon is what buildProperty checks to decide whether the
                    // slot is saved.
                    layoutById.get(currentMode + 1).findViewById(R.id.key_value_1).setVisibility(View.VISIBLE);
                    layoutById.get(currentMode + 1).findViewById(R.id.key_value_1).setBackgroundResource(KeyIconResolver.getKeyIcon(keyValues.get(0), this.deviceName, this.deviceMode));
                    ((TextView) layoutById.get(currentMode + 1).findViewById(R.id.key_button_1)).setText(context.getString(R.string.delete));
                    break;
                case 2:
                    CFGSubPropertyJSLinkKey subKey2 = new CFGSubPropertyJSLinkKey();
                    subKey2.key_id = keyValues.get(0);
                    subKey2.key = KeyIconResolver.getKeyName(keyValues.get(0), deviceMode);
                    subKey2.radius = 63;
                    linkKeys.put(2, subKey2);
                    layoutById.get(currentMode + 1).findViewById(R.id.key_value_2).setVisibility(View.VISIBLE);
                    layoutById.get(currentMode + 1).findViewById(R.id.key_value_2).setBackgroundResource(KeyIconResolver.getKeyIcon(keyValues.get(0), this.deviceName, this.deviceMode));
                    ((TextView) layoutById.get(currentMode + 1).findViewById(R.id.key_button_2)).setText(context.getString(R.string.delete));
                    break;
                case 3:
                    // A fresh shield key object replaces any earlier one on the property right
                    // away.
                    property.shield_key = new CFGSubPropertyKey();
                    property.shield_key.key_id = keyValues.get(0);
                    property.shield_key.key = KeyIconResolver.getKeyName(keyValues.get(0), deviceMode);
                    layoutById.get(currentMode + 1).findViewById(R.id.key_value_3).setVisibility(View.VISIBLE);
                    layoutById.get(currentMode + 1).findViewById(R.id.key_value_3).setBackgroundResource(KeyIconResolver.getKeyIcon(keyValues.get(0), this.deviceName, this.deviceMode));
                    ((TextView) layoutById.get(currentMode + 1).findViewById(R.id.key_button_3)).setText(context.getString(R.string.delete));
                    break;
                case 4:
                    // The radius-change key is stored by name; setupRadiusChange and this case
                    // turn the name back into an id to find its icon.
                    String key = KeyIconResolver.getKeyName(keyValues.get(0), deviceMode);
                    property.keyRadiusChange = key;
                    int icon = KeyIconResolver.getKeyIcon(KeyIconResolver.getKeyId(key, deviceMode), deviceName, deviceMode);
                    ImageView iv_change_radius = layoutById.get(currentMode + 1).findViewById(R.id.iv_change_radius);
                    iv_change_radius.setVisibility(View.VISIBLE);
                    iv_change_radius.setImageResource(icon);
                    TextView tv_change_radius = layoutById.get(currentMode + 1).findViewById(R.id.tv_change_radius);
                    tv_change_radius.setText(R.string.delete);
                    tv_change_radius.setOnClickListener(v -> {
                        resetRadiusChange(tv_change_radius, iv_change_radius);
                    });
                    break;
                default:
                    break;
            }
            // Clears the wait only after a key was bound, so the next packet cannot rebind it.
            waitingForClick = false;
            waitClickLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Setting keyRadiusChange to "" makes setupRadiusChange show the add action the next time the
     * panel is built, and the listener is swapped back to add.
     */
    private void resetRadiusChange(TextView tv_change_radius, ImageView iv_change_radius) {
        property.keyRadiusChange = "";
        tv_change_radius.setText(R.string.add);
        iv_change_radius.setVisibility(View.GONE);
        setAddClickListener(tv_change_radius);
    }
}
