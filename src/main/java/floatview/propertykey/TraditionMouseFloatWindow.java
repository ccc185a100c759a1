/*
 * Shows a floating window for editing a mouse property: a sensitivity slider, two checkboxes, and
 * two grids that each hold up to four captured keys. The constructor inflates and attaches the
 * view, fills it from a given CFGPropertyMouse and checkbox code, then registers on HermesEventBus
 * so device reports reach onDataReceived. An add-button click sets waitingForKey and pendingType,
 * and the next report that decodes to a key id is appended to the matching grid list. OK packs
 * sensitivity, the lists and the checkbox bits into a handler message, cancel sends message 108,
 * and dismiss unregisters and removes the view.
 */
package floatview.propertykey;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.device.PacketDecoder;
import app.cfg.DeviceState;
import app.cfg.KeyIconResolver;
import app.core.DeviceChecks;
import app.floatview.res.DrawableIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.floatview.adapter.KeyMouseAdapter;
import app.floatview.util.ToastUtil;

import com.tormeren.base.util.FloatWindowParamManager;
import com.tormeren.data.bean.CFGPropertyMouse;
import com.tormeren.data.bean.CFGSubPropertyKey;
import com.tormeren.data.event.BaseDeviceEvent;
import com.tormeren.data.event.BluetoothDeviceOperateEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class TraditionMouseFloatWindow implements View.OnClickListener {

    private Context context;
    private android.os.Handler handler;
    private RelativeLayout floatView;
    private WindowManager windowManager;
    private View layoutTurnOnOff, layoutKbMouse, waitClickLayout;
    private ImageView checkboxTurnOn, checkboxHold;
    private TextView cancelButton, okButton;
    private TextView titleText1, titleText2, titleText3, titleText4;
    private Button plusButton, minusButton;
    private SeekBar sensitivitySeekBar;
    private TextView sensitivityValueText;
    private TextView addTurnOnButton, addHoldButton;
    private GridView turnOnGrid, holdGrid;
    private KeyMouseAdapter turnOnAdapter, holdAdapter;
    /**
     * This is the backing list shared with turnOnAdapter. Each entry is a map with "id" (an
     * Integer key id) and "name" (display text), and each change is followed by
     * notifyDataSetChanged so the grid redraws.
     */
    private List<Map<String, Object>> turnOnList = new ArrayList<Map<String, Object>>();
    /**
     * Same entry shape as turnOnList, but it backs holdAdapter and holdGrid.
     */
    private List<Map<String, Object>> holdList = new ArrayList<Map<String, Object>>();
    private CFGPropertyMouse mouseProperty = new CFGPropertyMouse();
    /**
     * profileName and keyLanguage are fixed at construction and passed to both adapters.
     * keyLanguage also selects the key names and the wait text from KeyIconResolver.
     */
    private final String profileName;
    private final int keyLanguage;
    /**
     * True only between an add-button click and either a decoded key or a tap on waitClickLayout.
     * onDataReceived ignores every report while it is false.
     */
    private boolean waitingForKey = false;
    /**
     * A value of 1 sends the captured key to turnOnList and 2 sends it to holdList. Any other
     * value ends the wait without adding anything.
     */
    private int pendingType = -1;
    /**
     * Kept as seek bar progress + 1, so progress 0..max maps to 1..max+1 and is sent as senty.
     */
    private int sensitivity = 0;

    /**
     * The order of these calls matters. initViews must run before loadProperty, because
     * loadProperty writes to the seek bar, adapters and checkboxes that initViews creates.
     * Registering last means no report is handled before the lists are loaded.
     */
    public TraditionMouseFloatWindow(Context context, android.os.Handler h, CFGPropertyMouse property, int checkbox, String profile, int lang) {
        this.context = context;
        this.handler = h;
        this.profileName = profile;
        this.keyLanguage = lang;
        initViews();
        loadProperty(property, checkbox);
        DeviceChecks.onWindowShown(this.context);
        registerEventBus();
    }

    @Override
    public void onClick(View view) {
        // Cancel only notifies the handler with message 108; it does not call dismiss itself.
        if (view == cancelButton) {
            handler.sendEmptyMessage(108);
        } else if (view == okButton) {
            sendMouseProperty();
        } else if (view == addTurnOnButton) {
            // The cap of four is checked before waiting starts. With three entries the click is
            // allowed, and the fourth key then hides the add button in onDataReceived.
            if (turnOnList.size() == 4) {
                ToastUtil.showToast(this.context, this.context.getString(StringRes.str_lib_text_373));
                return;
            }
            // From here the next valid report that decodes to a key is taken. The overlay stays
            // visible until then or until it is tapped.
            waitingForKey = true;
            pendingType = 1;
            waitClickLayout.setVisibility(View.VISIBLE);
        } else if (view == addHoldButton) {
            if (holdList.size() == 4) {
                ToastUtil.showToast(this.context, this.context.getString(StringRes.str_lib_text_373));
                return;
            }
            waitingForKey = true;
            pendingType = 2;
            waitClickLayout.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDeviceEvent event) {
        if (event instanceof BluetoothDeviceOperateEvent) {
            onDataReceived(((BluetoothDeviceOperateEvent) event).value);
        }
    }

    private void sendMouseProperty() {
        // A new CFGPropertyMouse is built from the current UI state instead of editing
        // mouseProperty. Each map's id and name are copied into a CFGSubPropertyKey.
        CFGPropertyMouse mouse = new CFGPropertyMouse();
        mouse.senty = sensitivity;
        for (int i = 0; i < turnOnList.size(); i++) {
            CFGSubPropertyKey key = new CFGSubPropertyKey();
            // The casts rely on every map holding an Integer "id" and a String "name", which is
            // how loadProperty and onDataReceived build them.
            key.key_id = (int) turnOnList.get(i).get("id");
            key.key = (String) turnOnList.get(i).get("name");
            mouse.turn_on.add(key);
        }
        for (int i = 0; i < turnOnList.size(); i++) {
            CFGSubPropertyKey key = new CFGSubPropertyKey();
            key.key_id = (int) turnOnList.get(i).get("id");
            key.key = (String) turnOnList.get(i).get("name");
            mouse.turn_off.add(key);
        }
        for (int i = 0; i < holdList.size(); i++) {
            CFGSubPropertyKey key = new CFGSubPropertyKey();
            key.key_id = (int) holdList.get(i).get("id");
            key.key = (String) holdList.get(i).get("name");
            mouse.hold.add(key);
        }
        Message message = new Message();
        message.what = 103;
        message.obj = mouse;
        // bit 0: first checkbox, bit 1: second checkbox
        message.arg1 = 0;
        // The Boolean tags set in initViews make these casts non-null. For example, with both
        // boxes checked arg1 = 1 + 2 = 3.
        if ((Boolean) checkboxTurnOn.getTag()) {
            message.arg1 += 1;
        }
        if ((Boolean) checkboxHold.getTag()) {
            message.arg1 += 2;
        }
        // arg1 uses the same 0..3 code that loadProperty reads from its checkbox argument.
        handler.sendMessage(message);
    }

    private void initViews() {
        // Inflates the layout, wires every listener, sets defaults and finally adds the view to
        // the WindowManager, so the window is on screen before loadProperty fills it.
        floatView = (RelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tradition_mouse, null);
        checkboxTurnOn = (ImageView) floatView.findViewById(ViewIds.checkbox_1);
        checkboxHold = (ImageView) floatView.findViewById(ViewIds.checkbox_2);
        // The tag holds the checked state as a Boolean. Every getTag cast in this class depends on
        // it being set here first.
        checkboxTurnOn.setTag(false);
        checkboxHold.setTag(false);
        checkboxTurnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap flips the Boolean tag and swaps the drawable to match, so the tag and
                // the image stay in step.
                if ((Boolean) checkboxTurnOn.getTag()) {
                    checkboxTurnOn.setTag(false);
                    checkboxTurnOn.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                } else {
                    checkboxTurnOn.setTag(true);
                    checkboxTurnOn.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                }
            }
        });
        checkboxHold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ((Boolean) checkboxHold.getTag()) {
                    checkboxHold.setTag(false);
                    checkboxHold.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                } else {
                    checkboxHold.setTag(true);
                    checkboxHold.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                }
            }
        });
        TextView title = (TextView) floatView.findViewById(ViewIds.tv_title);
        titleText1 = (TextView) floatView.findViewById(ViewIds.title_1);
        titleText2 = (TextView) floatView.findViewById(ViewIds.title_2);
        titleText3 = (TextView) floatView.findViewById(ViewIds.title_3);
        titleText4 = (TextView) floatView.findViewById(ViewIds.title_4);
        layoutTurnOnOff = (View) floatView.findViewById(ViewIds.layout_turn_on_off);
        layoutKbMouse = (View) floatView.findViewById(ViewIds.layout_kbmouse);
        // Modes 0 and 2 hide the turn-on and keyboard-mouse sections and use one set of titles,
        // while mode 1 shows them with another. Any other mode leaves the layout's own visibility
        // and titles.
        if (DeviceState.getInstance().getDeviceMode() == 0
                || DeviceState.getInstance().getDeviceMode() == 2) {
            layoutTurnOnOff.setVisibility(View.GONE);
            layoutKbMouse.setVisibility(View.GONE);
            titleText1.setText(context.getString(StringRes.str_lib_text_365));
            titleText2.setText(context.getString(StringRes.str_lib_text_366));
            titleText3.setText(context.getString(StringRes.str_lib_text_367));
            titleText4.setText(context.getString(StringRes.str_lib_text_368));
        } else if (DeviceState.getInstance().getDeviceMode() == 1) {
            layoutTurnOnOff.setVisibility(View.VISIBLE);
            layoutKbMouse.setVisibility(View.VISIBLE);
            titleText1.setText(context.getString(StringRes.str_lib_text_369));
            titleText2.setText(context.getString(StringRes.str_lib_text_370));
            titleText3.setText(context.getString(StringRes.str_lib_text_371));
            titleText4.setText(context.getString(StringRes.str_lib_text_372));
        }
        waitClickLayout = floatView.findViewById(ViewIds.layout_wait_click);
        TextView clickText = (TextView) waitClickLayout.findViewById(ViewIds.wait_click_text);
        clickText.setText(KeyIconResolver.getWaitClickText(context, keyLanguage));
        waitClickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the overlay cancels the wait without adding a key. pendingType is left
                // as it was and is overwritten on the next add click.
                waitingForKey = false;
                waitClickLayout.setVisibility(View.GONE);
            }
        });
        cancelButton = (TextView) floatView.findViewById(ViewIds.tv_cancel);
        okButton = (TextView) floatView.findViewById(ViewIds.tv_ok);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        sensitivityValueText = (TextView) floatView.findViewById(ViewIds.value);
        sensitivitySeekBar = (SeekBar) floatView.findViewById(ViewIds.seekbar);
        // The change listener is not attached yet, so this default does not pass through the
        // progress + 1 mapping. The mapped value is set by hand instead.
        sensitivitySeekBar.setProgress(62);
        // Progress 62 gives sensitivity 63, and the label also shows 63.
        sensitivity = sensitivitySeekBar.getProgress() + 1;
        sensitivityValueText.setText(String.valueOf(sensitivitySeekBar.getProgress() + 1));
        minusButton = (Button) floatView.findViewById(ViewIds.btn_minus);
        plusButton = (Button) floatView.findViewById(ViewIds.btn_plus);
        plusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setProgress fires onProgressChanged, so the label and sensitivity follow these
                // buttons. The bounds checks keep progress within 0..max.
                if (sensitivitySeekBar.getProgress() < sensitivitySeekBar.getMax()) {
                    sensitivitySeekBar.setProgress(sensitivitySeekBar.getProgress() + 1);
                }
            }
        });
        minusButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sensitivitySeekBar.getProgress() > 0) {
                    sensitivitySeekBar.setProgress(sensitivitySeekBar.getProgress() - 1);
                }
            }
        });
        // This listener is attached after the default is set. Every later setProgress, including
        // the one in loadProperty, passes through this progress + 1 mapping.
        sensitivitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                sensitivityValueText.setText(String.valueOf(progress + 1));
                sensitivity = progress + 1;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        addTurnOnButton = (TextView) floatView.findViewById(ViewIds.add_1);
        addHoldButton = (TextView) floatView.findViewById(ViewIds.add_2);
        addTurnOnButton.setOnClickListener(this);
        addHoldButton.setOnClickListener(this);
        turnOnGrid = (GridView) floatView.findViewById(ViewIds.gridview_1);
        holdGrid = (GridView) floatView.findViewById(ViewIds.gridview_2);
        turnOnAdapter = new KeyMouseAdapter(context, turnOnGrid, turnOnList, profileName, keyLanguage);
        holdAdapter = new KeyMouseAdapter(context, holdGrid, holdList, profileName, keyLanguage);
        turnOnGrid.setAdapter(turnOnAdapter);
        holdGrid.setAdapter(holdAdapter);
        turnOnGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // A cell is removed only when its iv_img is visible. The loop matches position
                // against list indices, so a position past the end removes nothing.
                if (view.findViewById(ViewIds.iv_img).getVisibility() == View.VISIBLE) {
                    for (int i = 0; i < turnOnList.size(); i++) {
                        if (position == i) {
                            turnOnList.remove(i);
                            turnOnAdapter.notifyDataSetChanged();
                        }
                    }
                }
                // Once the list drops under four entries, the add button is shown again, undoing
                // the hide done in onDataReceived when the fourth key was added.
                if (turnOnList.size() < 4) {
                    addTurnOnButton.setVisibility(View.VISIBLE);
                }
            }
        });
        holdGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Same removal rule as the turn-on grid, applied to holdList.
                if (view.findViewById(ViewIds.iv_img).getVisibility() == View.VISIBLE) {
                    for (int i = 0; i < holdList.size(); i++) {
                        if (position == i) {
                            holdList.remove(i);
                            holdAdapter.notifyDataSetChanged();
                        }
                    }
                }
                if (holdList.size() < 4) {
                    addHoldButton.setVisibility(View.VISIBLE);
                }
            }
        });
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The view is added here and removed in dismiss, which is the only other place that
        // touches windowManager.
        windowManager.addView(floatView, FloatWindowParamManager.getFloatLayoutParam(true, true));
    }

    protected void registerEventBus() {
        // The isRegistered check keeps a second call from registering this object twice.
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    protected void unregisterEventBus() {
        // dismiss calls this on every call, even after the view has already been removed.
        HermesEventBus.getDefault().unregister(this);
    }

    private void loadProperty(CFGPropertyMouse property, int checkbox) {
        // mouseProperty is replaced by the argument either way. A null property keeps the defaults
        // from initViews and only applies the checkbox code.
        mouseProperty = property;
        if (mouseProperty != null) {
            // Progress is senty - 1 because the slider maps progress p to p + 1, so senty 63 sets
            // progress 62. The listener is already attached and updates the label and sensitivity
            // too; the next two lines then set them to senty directly.
            sensitivitySeekBar.setProgress(mouseProperty.senty - 1);
            sensitivityValueText.setText(String.valueOf(mouseProperty.senty));
            sensitivity = mouseProperty.senty;
            // Turn-on keys are loaded only in mode 1, matching initViews hiding that section in
            // modes 0 and 2. Hold keys load in every mode.
            if (DeviceState.getInstance().getDeviceMode() == 1) {
                for (int i = 0; i < mouseProperty.turn_on.size(); i++) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    map.put("id", mouseProperty.turn_on.get(i).key_id);
                    map.put("name", KeyIconResolver.getKeyName(mouseProperty.turn_on.get(i).key_id, keyLanguage));
                    turnOnList.add(map);
                    turnOnAdapter.notifyDataSetChanged();
                }
                // The add button is made visible only when fewer than four keys were loaded. With
                // four it keeps the visibility the layout gives it.
                if (mouseProperty.turn_on.size() < 4) {
                    addTurnOnButton.setVisibility(View.VISIBLE);
                }
            }
            for (int i = 0; i < mouseProperty.hold.size(); i++) {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("id", mouseProperty.hold.get(i).key_id);
                map.put("name", KeyIconResolver.getKeyName(mouseProperty.hold.get(i).key_id, keyLanguage));
                holdList.add(map);
                holdAdapter.notifyDataSetChanged();
            }
            if (mouseProperty.hold.size() < 4) {
                addHoldButton.setVisibility(View.VISIBLE);
            }
        }
        // This is the same two-bit code that sendMouseProperty writes to arg1: bit 0 checks the
        // first box and bit 1 the second. A value of 0 or any unknown value leaves both unchecked,
        // as initViews set them.
        switch (checkbox) {
            case 0:

                break;
            case 1:
                checkboxTurnOn.setTag(true);
                checkboxTurnOn.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                break;
            case 2:
                checkboxHold.setTag(true);
                checkboxHold.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                break;
            case 3:
                checkboxTurnOn.setTag(true);
                checkboxTurnOn.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                checkboxHold.setTag(true);
                checkboxHold.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                break;
            default:
                break;
        }
    }

    /**
     * Decodes one raw report and uses the first key id found. Reports are dropped while no key is
     * awaited or when PacketDecoder rejects them. Bytes 4, 5, 8 and 9 are read as unsigned values
     * through & 0xFF.
     */
    public void onDataReceived(byte[] value) {
        int keyValue, keyKbValue, keyQvValue, keySpecialValue;
        if (!waitingForKey) return;
        if (PacketDecoder.isValidLongOrShortPacket(value)) {
            keyValue = value[4] & 0xFF;
            keyKbValue = value[5] & 0xFF;
            keyQvValue = value[8] & 0xFF;
            keySpecialValue = value[9] & 0xFF;
        } else return;
        // translate the pressed buttons of the report into key ids
        List<Integer> keyList = new ArrayList<Integer>();
        // In modes 0 and 2 every set bit adds an id, and only keyList.get(0) is used, so the order
        // of these checks decides which key wins. For example, keyValue 0x40 with keyKbValue 0x01
        // yields ids 8 then 6, and 8 is taken.
        if (DeviceState.getInstance().getDeviceMode() == 0
                || DeviceState.getInstance().getDeviceMode() == 2) {
            if ((keyValue & 0x01) != 0) {
                keyList.add(0);
            }
            if ((keyValue & 0x02) != 0) {
                keyList.add(1);
            }
            if ((keyValue & 0x04) != 0) {
                keyList.add(2);
            }
            if ((keyValue & 0x08) != 0) {
                keyList.add(3);
            }
            if ((keyValue & 0x10) != 0) {
                keyList.add(4);
            }
            if ((keyValue & 0x20) != 0) {
                keyList.add(5);
            }
            if ((keyValue & 0x80) != 0) {
                keyList.add(7);
            }
            if ((keyKbValue & 0x01) != 0) {
                keyList.add(8);
            }
            if ((keyValue & 0x40) != 0) {
                keyList.add(6);
            }
            if ((keyKbValue & 0x02) != 0) {
                keyList.add(9);
            }
            if ((keyKbValue & 0x04) != 0) {
                keyList.add(10);
            }
            if ((keyKbValue & 0x08) != 0) {
                keyList.add(11);
            }
            if ((keyKbValue & 0x10) != 0) {
                keyList.add(12);
            }
            if ((keyKbValue & 0x20) != 0) {
                keyList.add(13);
            }
            if ((keyKbValue & 0x40) != 0) {
                keyList.add(14);
            }
            if ((keyKbValue & 0x80) != 0) {
                keyList.add(15);
            }
            if ((keyQvValue & 0x10) != 0) {
                keyList.add(18);
            }
            if ((keyQvValue & 0x08) != 0) {
                keyList.add(19);
            }
            if ((keyQvValue & 0x01) != 0) {
                keyList.add(20);
            }
            if ((keySpecialValue & 0x01) != 0) {
                keyList.add(37);
            }
            if ((keySpecialValue & 0x02) != 0) {
                keyList.add(38);
            }
            if ((keySpecialValue & 0x04) != 0) {
                keyList.add(39);
            }
            if ((keySpecialValue & 0x08) != 0) {
                keyList.add(40);
            }
            if ((keySpecialValue & 0x10) != 0) {
                keyList.add(41);
            }
            if ((keySpecialValue & 0x20) != 0) {
                keyList.add(42);
            }
        } else if (DeviceState.getInstance().getDeviceMode() == 1) {
            // A report with bytes 5 and 8 zero and byte 9 equal to 0x80 is skipped without ending
            // the wait, so the overlay stays up for the next report.
            if (keyKbValue == 0 && keyQvValue == 0 && keySpecialValue == Integer.parseInt("80", 16)) {
                return;
            }
            // In mode 1, byte 5 is used directly as the key id. It is added before the byte 8 and
            // 9 checks, so it wins over them when both are present.
            if (keyKbValue != 0) {
                keyList.add(keyKbValue);
            }
            // Bytes 8 and 9 are compared for equality, not masked. A byte with several bits set,
            // such as 0x03 in byte 8, matches none of these cases.
            if (keyQvValue == Integer.parseInt("01", 16) || keyQvValue == Integer.parseInt("10", 16)) {
                keyList.add(109);
            }
            if (keyQvValue == Integer.parseInt("02", 16) || keyQvValue == Integer.parseInt("20", 16)) {
                keyList.add(108);
            }
            if (keyQvValue == Integer.parseInt("04", 16) || keyQvValue == Integer.parseInt("40", 16)) {
                keyList.add(111);
            }
            if (keyQvValue == Integer.parseInt("08", 16) || keyQvValue == Integer.parseInt("80", 16)) {
                keyList.add(110);
            }
            if (keySpecialValue == Integer.parseInt("81", 16)) {
                keyList.add(100);
            }
            if (keySpecialValue == Integer.parseInt("82", 16)) {
                keyList.add(101);
            }
            if (keySpecialValue == Integer.parseInt("84", 16)) {
                keyList.add(102);
            }
            if (keySpecialValue == Integer.parseInt("90", 16)) {
                keyList.add(104);
            }
            if (keySpecialValue == Integer.parseInt("88", 16)) {
                keyList.add(103);
            }
            if (keySpecialValue == Integer.parseInt("a0", 16)) {
                keyList.add(105);
            }
            if (keySpecialValue == Integer.parseInt("c0", 16)) {
                keyList.add(106);
            }
        }
        // An empty list leaves waitingForKey true, so the user can press another key. Any match
        // ends the wait whatever pendingType is.
        if (keyList.size() != 0) {
            switch (pendingType) {
                case 1:
                    Map<String, Object> map1 = new HashMap<String, Object>();
                    map1.put("id", keyList.get(0));
                    map1.put("name", KeyIconResolver.getKeyName(keyList.get(0), keyLanguage));
                    turnOnList.add(map1);
                    turnOnAdapter.notifyDataSetChanged();
                    // A size above 3 means the fourth entry was just added, so the add button is
                    // hidden to keep the cap of four.
                    if (turnOnList.size() > 3) {
                        addTurnOnButton.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    Map<String, Object> map2 = new HashMap<String, Object>();
                    map2.put("id", keyList.get(0));
                    map2.put("name", KeyIconResolver.getKeyName(keyList.get(0), keyLanguage));
                    holdList.add(map2);
                    holdAdapter.notifyDataSetChanged();
                    if (holdList.size() > 3) {
                        addHoldButton.setVisibility(View.GONE);
                    }
                    break;
                default:
                    break;
            }
            waitingForKey = false;
            waitClickLayout.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        // Unregistering first stops further reports from reaching onDataReceived while the view is
        // torn down.
        unregisterEventBus();
        // After the first call floatView is null, so a repeat call skips removal and calls
        // DeviceChecks.onWindowHidden only once, pairing it with onWindowShown in the constructor.
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
            windowManager.removeView(floatView);
            windowManager = null;
            floatView = null;
            DeviceChecks.onWindowHidden(context);
        }
    }
}
