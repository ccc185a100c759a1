/*
 * Builds a floating overlay, added directly to the WindowManager, in which the user edits one
 * macro step and then confirms or cancels it through the supplied Handler. Two linked ListViews
 * choose the step. A click on the first list sets a main index and rebuilds the second list from
 * one row of a resource-id table. A click on the second list sets a sub index and shows the detail
 * panel for that pair, which holds sliders and checkboxes. Detail panels are inflated on first
 * use, stored in layoutsById under ids of the form (main+1)*10+(sub+1), and shown one at a time.
 * bind loads an existing CFGSubPropertyMacro into the widgets and replays list clicks to select
 * it; sendMacro reads the widgets back into a new CFGSubPropertyMacro and posts it as message 101,
 * while cancel posts 111.
 */
package app.floatview.property;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.device.BleDeviceUtils;
import app.cfg.DeviceState;
import app.floatview.adapter.SelectNameAdapter;
import app.floatview.res.DrawableIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.ui.contract.MacroPropertyHandler;

import com.tormeren.base.util.FloatWindowParamManager;
import com.tormeren.data.bean.CFGSubPropertyMacro;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.float_view.widget.ExpandRelativeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Floating window for editing one macro step: action type, its parameters, wait time and duration.
public class MacroSettingWindow extends MacroPropertyHandler implements View.OnClickListener {
    /**
     * Held so that clear can remove rootLayout from the window; clear sets it to null together
     * with rootLayout.
     */
    private WindowManager windowManager;
    private RelativeLayout rootLayout;
    /**
     * Warning area inside rootLayout; onClick hides it when closeButton is pressed.
     */
    private View questionLayout;
    /**
     * Shows the name passed to bind followed by a fixed resource string.
     */
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;
    private Button closeButton;
    /**
     * Main list: its row index becomes mainIndex and picks which row of the sub tables fills
     * listView2.
     */
    private ListView listView1;
    private ListView listView2;
    /**
     * Each adapter is built over its own list field, items1 or items2; fillLists and the click
     * handlers change these lists and then call notifyDataSetChanged.
     */
    private SelectNameAdapter adapter1;
    private SelectNameAdapter adapter2;
    /**
     * Filled and cleared in place rather than reassigned, so the adapter built over each list in
     * initViews keeps working on the same object.
     */
    private List<String> items1 = new ArrayList<>();
    private List<String> items2 = new ArrayList<>();
    /**
     * Row chosen in listView1; it selects the sub-table row and the outer switch in sendMacro.
     */
    private int mainIndex = 0;
    /**
     * Raw row chosen in listView2; in keyboard mode sendMacro may rewrite it from 1 to 2 before
     * use.
     */
    private int subIndex = 0;
    /**
     * True until the first listView1 click; that click skips the automatic click on sub row 0, so
     * the delayed sub selection posted by bind is not replaced.
     */
    private boolean firstSelect = true;
    private RelativeLayout contentLayout;
    /**
     * Every panel created so far, in creation order; bind walks it to reset each one.
     */
    private ArrayList<ExpandRelativeLayout> expandLayouts = new ArrayList<>();
    /**
     * The same panels keyed by panel id; showExpandLayout, bind and sendMacro look them up here,
     * and a missing key means the panel has not been created yet.
     */
    private Map<Integer, ExpandRelativeLayout> layoutsById = new HashMap<>();

    /**
     * Used for string lookup, inflation and the window service.
     */
    private Context context;
    /**
     * Receives message 111 on cancel and message 101 with the built macro on confirm.
     */
    private Handler handler;
    /**
     * Source of the firmware version string that fillLists compares against 5800 and the listView1
     * handler compares against 5820.
     */
    private final BluetoothConnectStateEvent event;
    /**
     * Main-list entries for firmware at or above 5800; the third entry selects main index 2, the
     * stick-direction row.
     */
    private int[] firmwareNewIds = {
            StringRes.str_lib_text_327,
            StringRes.str_lib_text_329,
            StringRes.str_lib_text_163,
    };
    /**
     * Main-list entries below 5800; without a third entry the stick-direction row cannot be picked
     * from the list.
     */
    private int[] firmwareOldIds = {
            StringRes.str_lib_text_327,
            StringRes.str_lib_text_329,
    };
    /**
     * Sub-list rows indexed by main index outside keyboard mode: row 0 has one entry (panel 11),
     * row 1 has three (panels 21, 22 and the left_joystick_ban entry on 23), row 2 has eight
     * directions (panels 31 to 38).
     */
    private int[][] subIdsNormal = new int[][]{
            new int[]{
                    StringRes.str_lib_text_330
            },
            new int[]{
                    StringRes.str_lib_text_166,
                    StringRes.str_lib_text_167,
                    StringRes.left_joystick_ban
            },
            new int[]{
                    StringRes.str_lib_text_342,
                    StringRes.str_lib_text_343,
                    StringRes.str_lib_text_344,
                    StringRes.str_lib_text_345,
                    StringRes.str_lib_text_346,
                    StringRes.str_lib_text_347,
                    StringRes.str_lib_text_348,
                    StringRes.str_lib_text_349
            }
    };
    /**
     * Rows used when deviceMode is 2; row 1 lacks the middle entry, so left_joystick_ban sits at
     * position 1, which is why the listView2 handler and sendMacro remap that position.
     */
    private int[][] subIdsKeyboard = new int[][]{
            new int[]{
                    StringRes.str_lib_text_330
            },
            new int[]{
                    StringRes.str_lib_text_166,
                    StringRes.left_joystick_ban
            },
            new int[]{
                    StringRes.str_lib_text_342,
                    StringRes.str_lib_text_343,
                    StringRes.str_lib_text_344,
                    StringRes.str_lib_text_345,
                    StringRes.str_lib_text_346,
                    StringRes.str_lib_text_347,
                    StringRes.str_lib_text_348,
                    StringRes.str_lib_text_349
            }
    };
    /**
     * Step buttons for the wait slider (1) and the duration slider (2); each click moves the
     * slider by one raw step.
     */
    private Button btnPlus1, btnMinus1, btnPlus2, btnMinus2;
    /**
     * Wait slider, raw range 0 to 255; each step shows as 0.015, so 255 displays 3.825.
     */
    private SeekBar seekBarWait;
    private TextView valueWait;
    /**
     * Duration slider with the same 0 to 255 range and 0.015 display factor, but its stored value
     * never drops below 1.
     */
    private SeekBar seekBarDuration;
    private TextView valueDuration;
    /**
     * Raw slider steps, not the displayed value; sendMacro copies them unchanged into wait_time
     * and duration.
     */
    private int waitTime = 0;
    private int durationTime = 0;
    /**
     * Panel ids follow (main index + 1) * 10 + (sub index + 1); for example main 2 and sub 7 give
     * 38. Panel 11 is the single panel for main index 0.
     */
    private int idMainPanel = 11;
    private int idKeyPanel21 = 21;
    private int idKeyPanel22 = 22;
    private int idKeyPanel23 = 23;
    private int idStickPanel31 = 31;
    private int idStickPanel32 = 32;
    private int idStickPanel33 = 33;
    private int idStickPanel34 = 34;
    private int idStickPanel35 = 35;
    private int idStickPanel36 = 36;
    private int idStickPanel37 = 37;
    private int idStickPanel38 = 38;
    /**
     * Read once in the constructor: 2 selects the keyboard rows and their remaps, 1 hides
     * main-list entry 1, and any other value uses the normal rows.
     */
    private int deviceMode = 0;

    /**
     * Order matters: initViews creates contentLayout and the adapters that createExpandLayout and
     * fillLists use, and panel 11 must exist before bind walks expandLayouts to reset it.
     */
    public MacroSettingWindow(Context context, Handler handler, CFGSubPropertyMacro cfgSubPropertyMacro, String name, boolean isCustomAction, boolean realPad, BluetoothConnectStateEvent event) {
        this.context = context;
        this.handler = handler;
        this.event = event;
        this.deviceMode = DeviceState.getInstance().getDeviceMode();
        BleDeviceUtils.getDeviceType(DeviceState.getInstance().getDeviceName());
        initViews();
        createExpandLayout(idMainPanel);
        fillLists();
        bind(cfgSubPropertyMacro, name, isCustomAction);
    }

    /**
     * Fills the main list from the firmware-dependent table and the sub list from row 0, which
     * matches main index 0, the row bind selects when nothing else matches.
     */
    private void fillLists() {
        // firmware before 5800 offers only the first two action types
        if (BleDeviceUtils.parseVersion(this.event.getFirmwareVersion()) < 5800) {
            // The same two entries open both tables, so main indices 0 and 1 mean the same thing
            // on old and new firmware.
            for (int i = 0; i < this.firmwareOldIds.length; i++) {
                this.items1.add(this.context.getString(this.firmwareOldIds[i]));
            }
        } else {
            for (int i1 = 0; i1 < this.firmwareNewIds.length; i1++) {
                this.items1.add(this.context.getString(this.firmwareNewIds[i1]));
            }
        }
        this.adapter1.notifyDataSetChanged();
        // Row 0 is identical in both sub tables, so either branch yields the same single entry;
        // the split matters only for later rows.
        if (this.deviceMode == 2) {
            for (int i1 = 0; i1 < this.subIdsKeyboard[0].length; i1++) {
                this.items2.add(this.context.getString(this.subIdsKeyboard[0][i1]));
            }
        } else {
            for (int i1 = 0; i1 < this.subIdsNormal[0].length; i1++) {
                this.items2.add(this.context.getString(this.subIdsNormal[0][i1]));
            }
        }
        this.adapter2.notifyDataSetChanged();
        // Posting defers hideItem until the constructor, including bind, has returned and the UI
        // thread handles the queued message.
        if (this.deviceMode == 1) {
            listView1.post(() -> {
                adapter1.hideItem(1);
            });
        }
    }

    /**
     * Inflates the window, wires both lists and both timing sliders, then adds rootLayout to the
     * WindowManager; the value labels are set before the listeners exist, so they are written by
     * hand here.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_submacro, null);
        titleView = rootLayout.findViewById(ViewIds.tv_title);
        cancelView = rootLayout.findViewById(ViewIds.tv_cancel);
        confirmView = rootLayout.findViewById(ViewIds.tv_ok);
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // Container that createExpandLayout adds every detail panel to.
        contentLayout = rootLayout.findViewById(ViewIds.layout_relativeLayout);

        questionLayout = rootLayout.findViewById(ViewIds.layout_question);
        TextView tv_warning_title = (TextView) questionLayout.findViewById(ViewIds.tv_warning_title);
        TextView tv_warning_content = (TextView) questionLayout.findViewById(ViewIds.tv_warning_content);

        // Closes the warning area; handled in onClick by identity.
        closeButton = rootLayout.findViewById(ViewIds.layout_question_close);

        closeButton.setOnClickListener(this);

        listView1 = rootLayout.findViewById(ViewIds.listview_1);
        listView2 = rootLayout.findViewById(ViewIds.listview_2);
        // The adapters read items1 and items2, which stay empty until fillLists runs after this
        // method.
        adapter1 = new SelectNameAdapter(context, listView1, items1, 1);
        adapter2 = new SelectNameAdapter(context, listView2, items2, 2);
        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);
        // Main-list handler: rebuilds the sub list for the chosen row, records mainIndex, and
        // except on the first call auto-selects sub row 0.
        listView1.setOnItemClickListener((parent, view, position, id) -> {
            // Cleared first so entries from the previous row never remain.
            items2.clear();
            if (MacroSettingWindow.this.deviceMode == 2) {
                for (int i = 0; i < subIdsKeyboard[position].length; i++) {
                    items2.add(context.getString(subIdsKeyboard[position][i]));
                }
            } else {
                for (int i = 0; i < subIdsNormal[position].length; i++) {
                    items2.add(context.getString(subIdsNormal[position][i]));
                }
            }

            // firmware before 5820 does not support the left joystick ban entry
            if (position == 1 && BleDeviceUtils.parseVersion(MacroSettingWindow.this.event.getFirmwareVersion()) < 5820) {
                // The last entry is dropped only if it really is the left_joystick_ban text; in
                // keyboard mode row 1 then shrinks to one entry, outside it to two.
                if (items2.get(this.items2.size() - 1).equals(context.getString(StringRes.left_joystick_ban))) {
                    items2.remove(this.items2.size() - 1);
                }
            }

            // Written before the sub list refreshes so that the following listView2 click maps to
            // the right panel.
            mainIndex = position;
            adapter2.notifyDataSetChanged();

            // The first main click comes from bind, which posts its own delayed sub click, so no
            // automatic sub click is posted here.
            if (MacroSettingWindow.this.firstSelect) {
                MacroSettingWindow.this.firstSelect = false;
            } else {
                // Later main clicks select sub row 0, which shows a matching panel and resets
                // subIndex; posting lets adapter2 pick up the new items first.
                MacroSettingWindow.this.listView2.post(() -> {
                    MacroSettingWindow.this.listView2.performItemClick(MacroSettingWindow.this.listView2.getAdapter().getView(0, null, null), 0, MacroSettingWindow.this.listView2.getItemIdAtPosition(0));
                });
            }
            adapter1.highlightItem(position);
        });

        // Sub-list handler: stores the raw position and shows the panel its id maps to.
        listView2.setOnItemClickListener((parent, view, position, id) -> {
            subIndex = position;
            adapter2.highlightItem(position);

            if (mainIndex == 4) {
                showExpandLayout(51);
            } else {
                // In keyboard mode row 1 position 1 is left_joystick_ban, whose panel is 23; the
                // formula below would give 22.
                if (deviceMode == 2 && mainIndex == 1 && position == 1) {
                    showExpandLayout(23);
                    return;
                }

                // Example: main 1 and sub 0 give 2 * 10 + 1 = 21; main 0 and sub 0 give 11, the
                // panel made in the constructor.
                showExpandLayout((mainIndex + 1) * 10 + (position + 1));
            }
        });

        btnPlus1 = rootLayout.findViewById(ViewIds.macro_btn_plus_1);
        btnMinus1 = rootLayout.findViewById(ViewIds.macro_btn_minus_1);
        seekBarWait = rootLayout.findViewById(ViewIds.macro_seekbar_1);
        valueWait = rootLayout.findViewById(ViewIds.macro_value_1);
        btnPlus2 = rootLayout.findViewById(ViewIds.macro_btn_plus_2);
        btnMinus2 = rootLayout.findViewById(ViewIds.macro_btn_minus_2);
        seekBarDuration = rootLayout.findViewById(ViewIds.macro_seekbar_2);
        valueDuration = rootLayout.findViewById(ViewIds.macro_value_2);
        // Start at 2 steps, shown as 2 * 0.015 = 0.030; bind later overwrites both sliders with
        // the macro's values.
        seekBarWait.setMax(255);
        seekBarWait.setProgress(2);
        valueWait.setText((new DecimalFormat("##0.000")).format(seekBarWait.getProgress() * 0.015F));
        // The slider listener is not attached yet, so waitTime is copied from the slider by hand.
        waitTime = seekBarWait.getProgress();
        seekBarDuration.setMax(255);
        seekBarDuration.setProgress(2);
        valueDuration.setText((new DecimalFormat("##0.000")).format(seekBarDuration.getProgress() * 0.015F));

        durationTime = seekBarDuration.getProgress();
        // The bound check keeps progress within 0 to max; the change listener below then updates
        // waitTime and the label.
        btnPlus1.setOnClickListener(v -> {
            if (seekBarWait.getProgress() < seekBarWait.getMax()) {
                seekBarWait.setProgress(seekBarWait.getProgress() + 1);
            }
        });

        // Wait may go down to 0, unlike duration.
        btnMinus1.setOnClickListener(v -> {
            if (seekBarWait.getProgress() > 0) {
                seekBarWait.setProgress(seekBarWait.getProgress() - 1);
            }
        });

        seekBarWait.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Keeps the label and waitTime in step for both dragging and programmatic
                // setProgress calls.
                MacroSettingWindow.this.valueWait.setText((new DecimalFormat("##0.000")).format(i * 0.015F));
                MacroSettingWindow.this.waitTime = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        btnPlus2.setOnClickListener(v -> {
            if (seekBarDuration.getProgress() < seekBarDuration.getMax()) {
                seekBarDuration.setProgress(seekBarDuration.getProgress() + 1);
            }
        });

        btnMinus2.setOnClickListener(v -> {
            // The duration buttons stop at 1, so they never produce a zero duration.
            if (seekBarDuration.getProgress() > 1) {
                seekBarDuration.setProgress(seekBarDuration.getProgress() - 1);
            }
        });

        seekBarDuration.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Dragging can still reach 0, so the value is clamped: progress 0 shows 0.015 and
                // stores durationTime 1 while the slider itself sits at 0.
                if (i <= 0) {
                    i = 1;
                }
                MacroSettingWindow.this.valueDuration.setText((new DecimalFormat("##0.000")).format(i * 0.015F));
                MacroSettingWindow.this.durationTime = i;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // The overlay is its own window; clear must call removeView before the references are
        // dropped.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(rootLayout, FloatWindowParamManager.getFloatLayoutParam(true, true));
    }


    /**
     * Dispatches the three clickable views by identity: cancel hides the window and sends 111 with
     * no payload, confirm builds and sends the macro, and close only hides the warning area.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            hidePanel();
            handler.sendEmptyMessage(111);
        } else if (v == confirmView) {
            sendMacro();
        } else if (v == closeButton) {
            questionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Turns the current selection and panel values into a new CFGSubPropertyMacro, hides the
     * window and posts it to the Handler as message 101.
     */
    private void sendMacro() {
        // The switch below expects the ban entry at sub 2, as in the normal row 1, but keyboard
        // row 1 lists it at 1, so position 1 is shifted to 2; this rewrites the subIndex field
        // itself.
        if (deviceMode == 2) {
            if (mainIndex == 1 && subIndex == 1) {
                subIndex = 2;
            }
        }
        // A fresh object is filled, so any field not set below keeps whatever the
        // CFGSubPropertyMacro constructor leaves.
        CFGSubPropertyMacro cfgSubPropertyMacro = new CFGSubPropertyMacro();
        switch (mainIndex) {
            // Main index 0 sends type 1 with only wait and duration set.
            case 0:
                cfgSubPropertyMacro.type = 1;
                break;
            case 1:
                switch (subIndex) {
                    case 0:
                        cfgSubPropertyMacro.type = 5;
                        // Values come from the panel object, not from the slider: value_1 is
                        // written by the seekbar_1 listener, so it holds the last progress that
                        // listener saw.
                        cfgSubPropertyMacro.radius = layoutsById.get(idKeyPanel21).getValue_1();
                        // js_link adds the checkbox codes, 4 from checkbox_1 and 2 from
                        // checkbox_2, so it is 0, 2, 4 or 6; bind decodes the same sums.
                        cfgSubPropertyMacro.js_link = layoutsById.get(idKeyPanel21).getValue_3() + layoutsById.get(idKeyPanel21).getValue_4();
                        break;
                    case 1:
                        cfgSubPropertyMacro.type = 6;
                        cfgSubPropertyMacro.radius = layoutsById.get(idKeyPanel22).getValue_1();
                        cfgSubPropertyMacro.js_link = layoutsById.get(idKeyPanel22).getValue_3() + layoutsById.get(idKeyPanel22).getValue_4();
                        break;
                    case 2:
                        // The ban entry stores only radius; its panel shows no checkboxes.
                        cfgSubPropertyMacro.type = 12;
                        cfgSubPropertyMacro.radius = layoutsById.get(idKeyPanel23).getValue_1();
                        break;
                }
                break;
            case 2:
                switch (subIndex) {
                    case 0:
                        // All eight stick rows send type 2 and differ only in angle: sub 0 → 0, 1
                        // → 180, 2 → 270, 3 → 90, 4 → 315, 5 → 45, 6 → 225, 7 → 135. bind inverts
                        // this table, so both must change together.
                        cfgSubPropertyMacro.type = 2;
                        // range is the panel's bar 1 value, 0 to 126 as set in bindExpandLayout;
                        // the stick panels' second bar is not read.
                        cfgSubPropertyMacro.range = layoutsById.get(idStickPanel31).getValue_1();
                        cfgSubPropertyMacro.angle = 0;

                        break;
                    case 1:
                        cfgSubPropertyMacro.type = 2;
                        cfgSubPropertyMacro.range = layoutsById.get(idStickPanel32).getValue_1();
                        cfgSubPropertyMacro.angle = 180;
                        break;
                    case 2:
                        cfgSubPropertyMacro.type = 2;
                        cfgSubPropertyMacro.range = layoutsById.get(idStickPanel33).getValue_1();
                        cfgSubPropertyMacro.angle = 270;
                        break;
                    case 3:
                        cfgSubPropertyMacro.type = 2;
                        cfgSubPropertyMacro.range = layoutsById.get(idStickPanel34).getValue_1();
                        cfgSubPropertyMacro.angle = 90;
                        break;

                    case 4:
                        cfgSubPropertyMacro.type = 2;
                        cfgSubPropertyMacro.range = layoutsById.get(idStickPanel35).getValue_1();
                        cfgSubPropertyMacro.angle = 315;
                        break;
                    case 5:
                        cfgSubPropertyMacro.type = 2;
                        cfgSubPropertyMacro.range = layoutsById.get(idStickPanel36).getValue_1();
                        cfgSubPropertyMacro.angle = 45;
                        break;
                    case 6:
                        cfgSubPropertyMacro.type = 2;
                        cfgSubPropertyMacro.range = layoutsById.get(idStickPanel37).getValue_1();
                        cfgSubPropertyMacro.angle = 225;
                        break;
                    case 7:
                        cfgSubPropertyMacro.type = 2;
                        cfgSubPropertyMacro.range = layoutsById.get(idStickPanel38).getValue_1();
                        cfgSubPropertyMacro.angle = 135;
                        break;
                }
                break;
        }
        // Timing goes out as raw slider steps; for example progress 20 sends wait_time 20, shown
        // as 0.300.
        cfgSubPropertyMacro.wait_time = waitTime;
        cfgSubPropertyMacro.duration = durationTime;
        // The window is hidden before the message is queued; it stays attached until clear runs.
        hidePanel();
        Message msg = new Message();
        msg.what = 101;
        // The Handler receives the built macro in obj.
        msg.obj = cfgSubPropertyMacro;
        handler.sendMessage(msg);
    }

    /**
     * Resets every existing panel, loads the timing values and, unless isCustomAction is true, the
     * type-specific values, then replays clicks on both lists so the matching main and sub rows
     * and panel are selected.
     */
    @Override
    public void bind(CFGSubPropertyMacro cfgSubPropertyMacro, String name, boolean isCustomAction) {
        // bindExpandLayout re-attaches listeners and restores each panel's default ranges and
        // unchecked boxes, so the values written below start from a known state.
        for (int i = 0; i < expandLayouts.size(); i++) {
            bindExpandLayout(expandLayouts.get(i).getId());
        }
        titleView.setText(name + context.getString(StringRes.str_lib_text_322));
        // setProgress clamps to 0 to 255 and, when the value changes, runs the listeners from
        // initViews, which also update waitTime and durationTime.
        seekBarWait.setProgress(cfgSubPropertyMacro.wait_time);
        seekBarDuration.setProgress(cfgSubPropertyMacro.duration);

        waitTime = seekBarWait.getProgress();
        valueWait.setText((new DecimalFormat("##0.000")).format(seekBarWait.getProgress() * 0.015F));
        valueDuration.setText((new DecimalFormat("##0.000")).format(seekBarDuration.getProgress() * 0.015F));
        // Defaults select main 0 and sub 0 (panel 11) when the type is not matched.
        int selectedMainIndex = 0;
        int selectedSubIndex = 0;


        // Custom actions take only timing from the bean; their type fields are not mapped to list
        // rows.
        if (!isCustomAction) {
            String r = "wait_time:" + cfgSubPropertyMacro.wait_time + "  duration" + cfgSubPropertyMacro.duration;

            seekBarWait.setProgress(cfgSubPropertyMacro.wait_time);
            waitTime = seekBarWait.getProgress();
            seekBarDuration.setProgress(cfgSubPropertyMacro.duration);
            // Forced to at least 1, the same clamp the duration listener applies; duration 0
            // stores 1 and shows 0.015.
            this.durationTime = Math.max(1, seekBarDuration.getProgress());
            MacroSettingWindow.this.valueWait.setText((new DecimalFormat("##0.000")).format(waitTime * 0.015F));
            MacroSettingWindow.this.valueDuration.setText((new DecimalFormat("##0.000")).format(durationTime * 0.015F));


            switch (cfgSubPropertyMacro.type) {
                // Type 1 keeps main 0 and sub 0.
                case 1:
                    break;
                case 2:
                    // Stick types select main 2; the angle picks the sub row, the inverse of the
                    // table in sendMacro.
                    selectedMainIndex = 2;
                    if (cfgSubPropertyMacro.angle == 0) {
                        // The panel is created before its sliders are set, because
                        // createExpandLayout runs bindExpandLayout, which would reset any value
                        // written earlier; angle 0 leaves the sub row at 0.
                        if (layoutsById.get(idStickPanel31) == null) {
                            createExpandLayout(idStickPanel31);
                        }
                        ((SeekBar) (layoutsById.get(idStickPanel31).findViewById(ViewIds.seekbar_1))).setProgress(cfgSubPropertyMacro.range);
                        ((SeekBar) (layoutsById.get(idStickPanel31).findViewById(ViewIds.seekbar_2))).setProgress(cfgSubPropertyMacro.duration / 5);

                    } else if (cfgSubPropertyMacro.angle == 45) {
                        // Bar 2 gets duration / 5 with integer division; for example duration 100
                        // gives 20, and anything above 124 is clamped to the bar's maximum of 24.
                        // sendMacro does not read this bar back.
                        if (layoutsById.get(idStickPanel36) == null) {
                            createExpandLayout(idStickPanel36);
                        }
                        ((SeekBar) (layoutsById.get(idStickPanel36).findViewById(ViewIds.seekbar_1))).setProgress(cfgSubPropertyMacro.range);
                        ((SeekBar) (layoutsById.get(idStickPanel36).findViewById(ViewIds.seekbar_2))).setProgress(cfgSubPropertyMacro.duration / 5);
                        selectedSubIndex = 5;
                    } else if (cfgSubPropertyMacro.angle == 90) {
                        // Angle 90 maps back to sub 3, panel 34.
                        selectedSubIndex = 3;
                        if (layoutsById.get(idStickPanel34) == null) {
                            createExpandLayout(idStickPanel34);
                        }
                        ((SeekBar) (layoutsById.get(idStickPanel34).findViewById(ViewIds.seekbar_1))).setProgress(cfgSubPropertyMacro.range);
                        ((SeekBar) (layoutsById.get(idStickPanel34).findViewById(ViewIds.seekbar_2))).setProgress(cfgSubPropertyMacro.duration / 5);
                    } else if (cfgSubPropertyMacro.angle == 135) {
                        selectedSubIndex = 7;
                        if (layoutsById.get(idStickPanel38) == null) {
                            createExpandLayout(idStickPanel38);
                        }
                        ((SeekBar) (layoutsById.get(idStickPanel38).findViewById(ViewIds.seekbar_1))).setProgress(cfgSubPropertyMacro.range);
                        ((SeekBar) (layoutsById.get(idStickPanel38).findViewById(ViewIds.seekbar_2))).setProgress(cfgSubPropertyMacro.duration / 5);
                    } else if (cfgSubPropertyMacro.angle == 180) {
                        if (layoutsById.get(idStickPanel32) == null) {
                            createExpandLayout(idStickPanel32);
                        }
                        ((SeekBar) (layoutsById.get(idStickPanel32).findViewById(ViewIds.seekbar_1))).setProgress(cfgSubPropertyMacro.range);
                        ((SeekBar) (layoutsById.get(idStickPanel32).findViewById(ViewIds.seekbar_2))).setProgress(cfgSubPropertyMacro.duration / 5);
                        // Angle 180 maps back to sub 1, panel 32.
                        selectedSubIndex = 1;
                    } else if (cfgSubPropertyMacro.angle == 225) {
                        if (layoutsById.get(idStickPanel37) == null) {
                            createExpandLayout(idStickPanel37);
                        }
                        ((SeekBar) (layoutsById.get(idStickPanel37).findViewById(ViewIds.seekbar_1))).setProgress(cfgSubPropertyMacro.range);
                        ((SeekBar) (layoutsById.get(idStickPanel37).findViewById(ViewIds.seekbar_2))).setProgress(cfgSubPropertyMacro.duration / 5);
                        selectedSubIndex = 6;
                    } else if (cfgSubPropertyMacro.angle == 270) {
                        if (layoutsById.get(idStickPanel33) == null) {
                            createExpandLayout(idStickPanel33);
                        }
                        ((SeekBar) (layoutsById.get(idStickPanel33).findViewById(ViewIds.seekbar_1))).setProgress(cfgSubPropertyMacro.range);
                        ((SeekBar) (layoutsById.get(idStickPanel33).findViewById(ViewIds.seekbar_2))).setProgress(cfgSubPropertyMacro.duration / 5);
                        selectedSubIndex = 2;
                    } else if (cfgSubPropertyMacro.angle == 315) {
                        selectedSubIndex = 4;
                        if (layoutsById.get(idStickPanel35) == null) {
                            createExpandLayout(idStickPanel35);
                        }
                        ((SeekBar) (layoutsById.get(idStickPanel35).findViewById(ViewIds.seekbar_1))).setProgress(cfgSubPropertyMacro.range);
                        ((SeekBar) (layoutsById.get(idStickPanel35).findViewById(ViewIds.seekbar_2))).setProgress(cfgSubPropertyMacro.duration / 5);
                    } else {
                        // Any angle outside the eight known values falls back to main 0 and sub 0.
                        selectedMainIndex = 0;
                    }


                    break;
                case 5:
                    // Type 5 selects main 1 and sub 0, panel 21.
                    selectedMainIndex = 1;
                    if (layoutsById.get(idKeyPanel21) == null) {
                        createExpandLayout(idKeyPanel21);
                    }
                    ((SeekBar) (layoutsById.get(idKeyPanel21).findViewById(ViewIds.seekbar_1))).setProgress(cfgSubPropertyMacro.radius);
                    // js_link is decoded by clicking checkboxes that bindExpandLayout left
                    // unchecked, so each click checks one and its listener writes value_3 or
                    // value_4: 2 → checkbox_2, 4 → checkbox_1, 6 → both; other values leave both
                    // unchecked.
                    switch (cfgSubPropertyMacro.js_link) {
                        case 0:
                            break;
                        case 2:
                            ((ImageView) layoutsById.get(idKeyPanel21).findViewById(ViewIds.checkbox_2)).performClick();
                            break;
                        case 4:
                            ((ImageView) layoutsById.get(idKeyPanel21).findViewById(ViewIds.checkbox_1)).performClick();
                            break;
                        case 6:
                            ((ImageView) layoutsById.get(idKeyPanel21).findViewById(ViewIds.checkbox_1)).performClick();
                            ((ImageView) layoutsById.get(idKeyPanel21).findViewById(ViewIds.checkbox_2)).performClick();
                            break;
                    }
                    break;
                case 6:
                    // Type 6 selects main 1 and sub 1, panel 22, decoded the same way as type 5.
                    selectedMainIndex = 1;
                    selectedSubIndex = 1;
                    if (layoutsById.get(idKeyPanel22) == null) {
                        createExpandLayout(idKeyPanel22);
                    }
                    ((SeekBar) (layoutsById.get(idKeyPanel22).findViewById(ViewIds.seekbar_1))).setProgress(cfgSubPropertyMacro.radius);
                    switch (cfgSubPropertyMacro.js_link) {
                        case 0:
                            break;
                        case 2:
                            ((ImageView) layoutsById.get(idKeyPanel22).findViewById(ViewIds.checkbox_2)).performClick();
                            break;
                        case 4:
                            ((ImageView) layoutsById.get(idKeyPanel22).findViewById(ViewIds.checkbox_1)).performClick();
                            break;
                        case 6:
                            ((ImageView) layoutsById.get(idKeyPanel22).findViewById(ViewIds.checkbox_1)).performClick();
                            ((ImageView) layoutsById.get(idKeyPanel22).findViewById(ViewIds.checkbox_2)).performClick();
                            break;
                    }
                    break;
                case 12:
                    // Keyboard row 1 lists the ban entry at position 1 and the normal row at
                    // position 2; both reach panel 23 through the listView2 handler.
                    selectedMainIndex = 1;
                    if (this.deviceMode == 2) {
                        selectedSubIndex = 1;
                    } else {
                        selectedSubIndex = 2;
                    }
                    if (layoutsById.get(idKeyPanel23) == null) {
                        createExpandLayout(idKeyPanel23);
                    }
                    ((SeekBar) (layoutsById.get(idKeyPanel23).findViewById(ViewIds.seekbar_1))).setProgress(cfgSubPropertyMacro.radius);
                    break;
            }
        }

        // Selection is replayed through performItemClick so the list handlers rebuild the sub
        // list, set mainIndex and subIndex, and show the panel; posting lets it run after the
        // current call returns.
        final int finalMain = selectedMainIndex;
        listView1.post(() -> {
            listView1.performItemClick(listView1.getAdapter().getView(finalMain, null, null), finalMain, listView1.getItemIdAtPosition(finalMain));
        });
        final int finalSub = selectedSubIndex;
        // The sub click waits 300 ms so it lands after the main click has rebuilt items2. If the
        // main click posts its own click on row 0, that one runs first and this delayed click
        // still wins. The panel already exists, so showExpandLayout keeps the values set above.
        listView2.postDelayed(() -> {
            listView2.performItemClick(listView2.getAdapter().getView(finalSub, null, null), finalSub, listView2.getItemIdAtPosition(finalSub));
        }, 300);
    }


    /**
     * Resets one panel and wires its two sliders, their step buttons, the lock toggle and both
     * checkboxes. Widget changes flow into the panel's value_1 to value_4, which sendMacro reads.
     * A repeat call replaces every listener and resets the boxes and ranges; the lock state is
     * left as it is.
     */
    private void bindExpandLayout(int layoutId) {
        final ExpandRelativeLayout tmpExpandLayout = layoutsById.get(layoutId);
        // Panels start hidden; only showExpandLayout makes one visible.
        tmpExpandLayout.setVisibility(View.GONE);
        final SeekBar seekBar1 = (SeekBar) (tmpExpandLayout.findViewById(ViewIds.seekbar_1));
        final TextView textView1 = (TextView) (tmpExpandLayout.findViewById(ViewIds.value_1));
        final Button button_minus1 = (Button) (tmpExpandLayout.findViewById(ViewIds.btn_minus_1));
        final Button button_plus1 = (Button) (tmpExpandLayout.findViewById(ViewIds.btn_plus_1));
        final SeekBar seekBar2 = (SeekBar) (tmpExpandLayout.findViewById(ViewIds.seekbar_2));
        final TextView textView2 = (TextView) (tmpExpandLayout.findViewById(ViewIds.value_2));
        final Button button_minus2 = (Button) (tmpExpandLayout.findViewById(ViewIds.btn_minus_2));
        final Button button_plus2 = (Button) (tmpExpandLayout.findViewById(ViewIds.btn_plus_2));
        ImageView iv_locking = tmpExpandLayout.findViewById(ViewIds.iv_locking);
        final ImageView checkbox1 = (ImageView) (tmpExpandLayout.findViewById(ViewIds.checkbox_1));
        final ImageView checkbox2 = (ImageView) (tmpExpandLayout.findViewById(ViewIds.checkbox_2));
        // The tag holds the checked state that the click listeners toggle; it must be set to a
        // Boolean before any click, or the cast in those listeners fails.
        checkbox1.setTag(false);
        checkbox2.setTag(false);
        checkbox1.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
        checkbox2.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
        // value_3 and value_4 hold the checkbox codes summed into js_link; cleared to match the
        // unchecked boxes.
        tmpExpandLayout.setValue_3(0);
        tmpExpandLayout.setValue_4(0);

        // When the panel is locked, each step on bar 1 is copied to bar 2.
        button_plus1.setOnClickListener(v -> {
            if (seekBar1.getProgress() < seekBar1.getMax()) {
                seekBar1.setProgress(seekBar1.getProgress() + 1);
                if (tmpExpandLayout.getLocking()) {
                    seekBar2.setProgress(seekBar1.getProgress());
                }
            }
        });


        button_minus1.setOnClickListener(v -> {
            if (seekBar1.getProgress() > 0) {
                seekBar1.setProgress(seekBar1.getProgress() - 1);
                if (tmpExpandLayout.getLocking()) {
                    seekBar2.setProgress(seekBar1.getProgress());
                }

            }
        });

        // Shows progress times unit_1, as a whole number when the unit is 1 and with two decimals
        // otherwise; also stores progress as value_1 and, when locked, drives bar 2 and value_2.
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //拖动中
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                //数值
                if (tmpExpandLayout.getUnit_1() == 1) {
                    // The cast binds to getUnit_1 before the multiply, so with unit 1 the text is
                    // just the progress, for example 63.
                    textView1.setText(String.valueOf((int) tmpExpandLayout.getUnit_1() * progress));
                } else {
                    textView1.setText((new DecimalFormat("##0.00")).format(tmpExpandLayout.getUnit_1() * progress));
                }
                // This is the same panel as tmpExpandLayout, so value_1 lands on the object
                // sendMacro reads.
                layoutsById.get(layoutId).setValue_1(progress);
                if (tmpExpandLayout.getLocking()) {
                    // Setting bar 2 runs its listener, which sets bar 1 back to the same progress;
                    // SeekBar skips the callback when the progress is unchanged, so the two
                    // listeners do not loop.
                    seekBar2.setProgress(progress);
                    layoutsById.get(layoutId).setValue_2(progress);
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Mirror of the bar 1 buttons: a step on bar 2 is copied to bar 1 when the panel is
        // locked.
        button_plus2.setOnClickListener(v -> {
            if (seekBar2.getProgress() < seekBar2.getMax()) {
                seekBar2.setProgress(seekBar2.getProgress() + 1);
                if (tmpExpandLayout.getLocking()) {
                    seekBar1.setProgress(seekBar2.getProgress());
                }

            }
        });


        button_minus2.setOnClickListener(v -> {
            if (seekBar2.getProgress() > 0) {
                seekBar2.setProgress(seekBar2.getProgress() - 1);
                if (tmpExpandLayout.getLocking()) {
                    seekBar1.setProgress(seekBar2.getProgress());
                }
            }
        });

        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                //数值
                if (tmpExpandLayout.getUnit_2() == 1) {
                    textView2.setText(String.valueOf((int) tmpExpandLayout.getUnit_2() * progress));
                } else {
                    // Stick panels use unit_2 = 0.04, so progress 5 shows 0.20 and 24 shows 0.96.
                    textView2.setText((new DecimalFormat("##0.00")).format(tmpExpandLayout.getUnit_2() * progress));
                }
                // value_2 is kept on the panel, but sendMacro reads only value_1, value_3 and
                // value_4.
                layoutsById.get(layoutId).setValue_2(progress);

                if (tmpExpandLayout.getLocking()) {
                    seekBar1.setProgress(progress);
                    layoutsById.get(layoutId).setValue_1(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Turning the lock on first copies bar 1 into bar 2 so both bars agree from then on;
        // turning it off leaves both values as they are.
        iv_locking.setOnClickListener(v -> {
            if (tmpExpandLayout.getLocking()) {
                iv_locking.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                tmpExpandLayout.setLocking(false);
            } else {
                seekBar2.setProgress(seekBar1.getProgress());
                iv_locking.setBackgroundResource(DrawableIds.floatingsetting_locking);
                tmpExpandLayout.setLocking(true);
            }
        });

        // Checkbox 1 toggles between codes 0 and 4 in value_3; checkbox 2 below toggles between 0
        // and 2 in value_4.
        checkbox1.setOnClickListener(v -> {
            if ((boolean) checkbox1.getTag()) {
                checkbox1.setTag(false);
                checkbox1.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                layoutsById.get(layoutId).setValue_3(0);
            } else {
                checkbox1.setTag(true);
                checkbox1.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                layoutsById.get(layoutId).setValue_3(4);
            }
        });

        checkbox2.setOnClickListener(v -> {
            if ((boolean) checkbox2.getTag()) {
                checkbox2.setTag(false);
                checkbox2.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                layoutsById.get(layoutId).setValue_4(0);
            } else {
                checkbox2.setTag(true);
                checkbox2.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                layoutsById.get(layoutId).setValue_4(2);
            }
        });


        // Ranges are applied after the listeners are attached, so a setProgress(63) that changes
        // the slider also stores value_1. Key panels 21 to 23 use one bar of 0 to 126 in whole
        // units; stick panels 31 to 38 add a second bar of 0 to 24 in steps of 0.04. Panel 11
        // keeps the layout's own ranges.
        switch (tmpExpandLayout.getId()) {
            case 21:

                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                tmpExpandLayout.setUnit_1(1);
                break;

            case 22:
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                tmpExpandLayout.setUnit_1(1);
                break;

            case 23:
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                tmpExpandLayout.setUnit_1(1);
                break;

            case 31:
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                tmpExpandLayout.setUnit_1(1);
                // Bar 2 defaults to 5 steps, shown as 0.20 with unit 0.04.
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                tmpExpandLayout.setUnit_2(0.04f);
                break;
            case 32:
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                tmpExpandLayout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                tmpExpandLayout.setUnit_2(0.04f);
                break;
            case 33:
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                tmpExpandLayout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                tmpExpandLayout.setUnit_2(0.04f);
                break;
            case 34:
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                tmpExpandLayout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                tmpExpandLayout.setUnit_2(0.04f);
                break;
            case 35:
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                tmpExpandLayout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                tmpExpandLayout.setUnit_2(0.04f);
                break;
            case 36:
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                tmpExpandLayout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                tmpExpandLayout.setUnit_2(0.04f);
                break;
            case 37:
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                tmpExpandLayout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                tmpExpandLayout.setUnit_2(0.04f);
                break;
            case 38:
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                tmpExpandLayout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                tmpExpandLayout.setUnit_2(0.04f);
                break;
        }

        //textView数值
        if (tmpExpandLayout.getUnit_1() == 1) {
            // Labels are redrawn here because unit_1 and unit_2 are set after setProgress in the
            // switch, so the listener may have formatted with the earlier unit.
            textView1.setText(String.valueOf(seekBar1.getProgress() * (int) tmpExpandLayout.getUnit_1()));
        } else {
            textView1.setText((new DecimalFormat("##0.00")).format(seekBar1.getProgress() * tmpExpandLayout.getUnit_1()));
        }

        if (tmpExpandLayout.getUnit_2() == 1) {
            textView2.setText(String.valueOf(seekBar2.getProgress() * (int) tmpExpandLayout.getUnit_2()));
        } else {
            textView2.setText((new DecimalFormat("##0.00")).format(seekBar2.getProgress() * tmpExpandLayout.getUnit_2()));
        }
    }


    /**
     * Inflates the shared panel layout for one id, hides the parts that id does not use, sets its
     * labels and description, registers it in contentLayout, expandLayouts and layoutsById, and
     * then binds it. The view id is set to the panel id, which bindExpandLayout switches on and
     * bind reads back through getId.
     */
    private void createExpandLayout(int layoutId) {
        switch (layoutId) {
            // Panel 11, used for main index 0: the two-bar area is hidden, leaving only the
            // description.
            case 11:
                ExpandRelativeLayout layruserdifined = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layruserdifined.setId(idMainPanel);
                layruserdifined.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
                // Only this panel gets explicit MATCH_PARENT by WRAP_CONTENT params; the others
                // are added with the container's default params.
                layruserdifined.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                contentLayout.addView(layruserdifined);
                expandLayouts.add(layruserdifined);
                layoutsById.put(idMainPanel, layruserdifined);
                ((TextView) layruserdifined.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_425));
                break;
            // Panels 21 and 22 keep one bar and the checkbox area but hide checkbox_1 and
            // tv_unique, so only checkbox_2 is visible; bind can still set checkbox_1 through
            // performClick, which runs its listener regardless of visibility.
            case 21:
                ExpandRelativeLayout layout21 = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout21.setId(idKeyPanel21);
                layout21.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout21.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout21.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout21.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                layout21.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                layout21.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
                ((TextView) layout21.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_85));

                contentLayout.addView(layout21);
                expandLayouts.add(layout21);
                // Registered under the same id as the view id, so layoutsById lookups and getId
                // agree.
                layoutsById.put(idKeyPanel21, layout21);
                ((TextView) layout21.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_207));
                layout21.findViewById(ViewIds.checkbox_1).setVisibility(View.GONE);
                layout21.findViewById(ViewIds.tv_unique).setVisibility(View.GONE);

                break;
            case 22:
                ExpandRelativeLayout layout22 = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout22.setId(idKeyPanel22);
                layout22.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout22.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout22.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout22.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                layout22.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                layout22.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
                ((TextView) layout22.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_85));
                contentLayout.addView(layout22);
                expandLayouts.add(layout22);
                layoutsById.put(idKeyPanel22, layout22);
                ((TextView) layout22.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_208));

                layout22.findViewById(ViewIds.checkbox_1).setVisibility(View.GONE);
                layout22.findViewById(ViewIds.tv_unique).setVisibility(View.GONE);

                break;
            // Panel 23 is the one-bar variant with the whole checkbox area hidden, matching
            // sendMacro, which stores only radius for type 12.
            case 23:
                ExpandRelativeLayout layout23 = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout23.setId(idKeyPanel23);
                layout23.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout23.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout23.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout23.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                layout23.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                layout23.findViewById(ViewIds.layout_checkbox).setVisibility(View.GONE);
                ((TextView) layout23.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_85));

                contentLayout.addView(layout23);
                expandLayouts.add(layout23);
                layoutsById.put(idKeyPanel23, layout23);
                ((TextView) layout23.findViewById(ViewIds.desc)).setText(context.getString(StringRes.left_joystick_ban_desc));
                break;

            // Stick panels 31 to 38 differ only in id and description: each shows bar 1 with its
            // first tip row and hides the lock, bar 2, its label, the second tip row and unit_2.
            // The texts for tv_2 and the second tip row are still set, though those views stay
            // hidden.
            case 31:
                ExpandRelativeLayout layout31 = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout31.setId(idStickPanel31);
                layout31.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout31.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout31.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout31.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) layout31.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout31.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));

                ((TextView) layout31.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout31.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout31.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout31.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

                layout31.findViewById(ViewIds.unit_2).setVisibility(View.GONE);
                // Added to contentLayout before binding; bindExpandLayout then hides it until
                // showExpandLayout picks it.
                contentLayout.addView(layout31);
                expandLayouts.add(layout31);
                layoutsById.put(idStickPanel31, layout31);

                ((TextView) layout31.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_213));
                break;

            case 32:
                ExpandRelativeLayout layout32 = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout32.setId(idStickPanel32);
                layout32.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout32.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout32.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout32.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) layout32.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout32.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout32.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout32.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout32.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout32.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

                layout32.findViewById(ViewIds.unit_2).setVisibility(View.GONE);
                contentLayout.addView(layout32);
                expandLayouts.add(layout32);
                layoutsById.put(idStickPanel32, layout32);
                ((TextView) layout32.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_214));
                break;
            case 33:
                ExpandRelativeLayout layout33 = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout33.setId(idStickPanel33);
                layout33.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout33.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout33.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout33.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) layout33.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout33.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout33.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout33.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout33.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout33.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

                layout33.findViewById(ViewIds.unit_2).setVisibility(View.GONE);
                contentLayout.addView(layout33);
                expandLayouts.add(layout33);
                layoutsById.put(idStickPanel33, layout33);
                ((TextView) layout33.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_215));
                break;
            case 34:
                ExpandRelativeLayout layout34 = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout34.setId(idStickPanel34);
                layout34.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout34.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout34.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout34.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) layout34.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout34.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout34.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout34.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout34.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout34.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

                layout34.findViewById(ViewIds.unit_2).setVisibility(View.GONE);
                contentLayout.addView(layout34);
                expandLayouts.add(layout34);
                layoutsById.put(idStickPanel34, layout34);
                ((TextView) layout34.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_216));
                break;
            case 35:
                ExpandRelativeLayout layout35 = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout35.setId(idStickPanel35);
                layout35.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout35.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout35.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout35.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) layout35.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout35.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout35.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout35.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout35.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout35.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

                layout35.findViewById(ViewIds.unit_2).setVisibility(View.GONE);
                contentLayout.addView(layout35);
                expandLayouts.add(layout35);
                layoutsById.put(idStickPanel35, layout35);
                ((TextView) layout35.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_217));
                break;
            case 36:
                ExpandRelativeLayout layout36 = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout36.setId(idStickPanel36);
                layout36.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout36.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout36.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout36.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) layout36.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout36.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout36.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout36.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout36.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout36.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

                layout36.findViewById(ViewIds.unit_2).setVisibility(View.GONE);
                contentLayout.addView(layout36);
                expandLayouts.add(layout36);
                layoutsById.put(idStickPanel36, layout36);
                ((TextView) layout36.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_218));
                break;
            case 37:
                ExpandRelativeLayout layout37 = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout37.setId(idStickPanel37);
                layout37.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout37.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout37.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout37.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) layout37.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout37.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout37.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout37.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout37.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout37.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

                layout37.findViewById(ViewIds.unit_2).setVisibility(View.GONE);
                contentLayout.addView(layout37);
                expandLayouts.add(layout37);
                layoutsById.put(idStickPanel37, layout37);
                ((TextView) layout37.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_219));
                break;
            case 38:
                ExpandRelativeLayout layout38 = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout38.setId(idStickPanel38);
                layout38.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout38.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout38.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout38.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) layout38.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout38.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout38.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout38.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout38.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout38.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

                layout38.findViewById(ViewIds.unit_2).setVisibility(View.GONE);
                contentLayout.addView(layout38);
                expandLayouts.add(layout38);
                layoutsById.put(idStickPanel38, layout38);
                ((TextView) layout38.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_220));
                break;
            case 51:
                break;
        }
        // Binding runs after every creation, so a new panel gets its default ranges and listeners
        // before any caller writes values into it.
        bindExpandLayout(layoutId);
    }

    /**
     * The panel shown last; null until the first showExpandLayout call.
     */
    private View currentLayout = null;

    /**
     * Hides the previous panel, creates the requested one on first use, then shows it, so only one
     * panel is visible at a time and a panel shown again keeps its earlier values.
     */
    private void showExpandLayout(int layoutId) {
        if (currentLayout != null) {
            currentLayout.setVisibility(View.GONE);
        }
        if (layoutsById.get(layoutId) == null) {
            createExpandLayout(layoutId);
        }
        layoutsById.get(layoutId).setVisibility(View.VISIBLE);
        currentLayout = layoutsById.get(layoutId);
    }

    /**
     * Hides the whole window without detaching it; release makes it visible again.
     */
    public void hidePanel() {
        if (rootLayout != null) {
            this.rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the window again after hidePanel; does nothing once clear has run, because rootLayout
     * is then null.
     */
    @Override
    public void release() {
        if (rootLayout != null) {
            this.rootLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Detaches the window and drops both references; later calls to clear, hidePanel or release do
     * nothing because rootLayout is null.
     */
    @Override
    public void clear() {
        if (rootLayout != null) {
            this.rootLayout.setVisibility(View.GONE);
            // removeView must come before the references are set to null, since it needs both
            // windowManager and rootLayout.
            this.windowManager.removeView(rootLayout);
            windowManager = null;
            rootLayout = null;
        }

    }
}
