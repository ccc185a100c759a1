/*
 * Shows a floating window that edits one sub-property macro: a first list picks a category, a
 * second list picks an item, and together they select a settings panel in a shared container,
 * built only when first needed. The constructor inflates the window, adds it to the WindowManager,
 * builds the single-bar panel, fills both lists and then calls bind. bind resets every panel,
 * loads the given CFGSubPropertyMacro into the controls and replays list clicks, so the user's own
 * click handlers select the matching panel. Two global seek bars hold the wait time and duration,
 * while each panel keeps its own values inside its ExpandRelativeLayout. Pressing OK turns the
 * current selection and those values into a new macro and posts it to the handler; cancel only
 * hides the window and notifies the handler.
 */
package floatview.propertykey;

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
import app.floatview.res.DrawableIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.floatview.adapter.SelectNameAdapter;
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

/**
 * Float-window editor for a CFGSubPropertyMacro. Selected1 and Selected2 link the two lists,
 * showPanel and sendMacro: the click handlers write them, and sendMacro reads them to decide which
 * panel to read and which type and angle to emit. View callbacks and runnables posted to the list
 * views run on the views' own thread.
 */
public class MacroSubPropertyView extends MacroPropertyHandler implements View.OnClickListener {
    /**
     * Together with connectEvent, decides in fillLists whether the first list shows three
     * categories or only the first two.
     */
    private final boolean newFirmware;
    /**
     * Supplies the firmware version string that fillLists parses; it is read only when newFirmware
     * is true, because the || short-circuits otherwise.
     */
    private final BluetoothConnectStateEvent connectEvent;
    private Context context;
    /**
     * The panel that showPanel made visible last, so the next call can hide it first; null until
     * the first panel is shown.
     */
    private View currentLayout = null;
    /**
     * Receives what 101 with the built macro from sendMacro, and an empty what 111 when cancel is
     * pressed.
     */
    private Handler handler;

    private TextView titleText;
    private TextView cancelText;
    private TextView okText;

    private View questionLayout;
    private Button questionCloseButton;

    private RelativeLayout rootLayout;
    private WindowManager windowManager;
    private ListView listView1;
    private ListView listView2;

    private SelectNameAdapter adapter1;
    private SelectNameAdapter adapter2;
    /**
     * Labels of the first list, handed to adapter1 in buildWindow and afterwards only filled in
     * place, each change followed by notifyDataSetChanged.
     */
    private List<String> Items1 = new ArrayList<>();
    /**
     * Labels of the second list, rebuilt from one row of Items1Str or Items2Str whenever a
     * category is clicked; handed to adapter2 and likewise changed in place.
     */
    private List<String> Items2 = new ArrayList<>();

    private Button plusButton1;
    private Button minusButton1;
    private SeekBar seekBar1;
    private TextView valueText1;
    private Button plusButton2;
    private Button minusButton2;
    private SeekBar seekBar2;
    private TextView valueText2;

    /**
     * Category label ids for the first list in index order; the clicked index becomes Selected1,
     * so index 0, 1 and 2 lead to panel ids 1x, 2x and 3x.
     */
    private int[] titleStr = {
            StringRes.str_lib_text_327,
            StringRes.str_lib_text_329,
            StringRes.str_lib_text_163,
    };
    /**
     * Used only for its length: fillLists still reads the labels from titleStr, which starts with
     * the same two ids.
     */
    private int[] titleStr_short = {
            StringRes.str_lib_text_327,
            StringRes.str_lib_text_329,
    };
    /**
     * Second-list label ids per category when protocolType is 2; row 1 has a single entry here, so
     * only item 0 of category 1 (panel 21) can be picked.
     */
    private int[][] Items2Str = {
            {StringRes.str_lib_text_330},
            {StringRes.str_lib_text_166},
            {
                    StringRes.str_lib_text_342,
                    StringRes.str_lib_text_343,
                    StringRes.str_lib_text_344,
                    StringRes.str_lib_text_345,
                    StringRes.str_lib_text_346,
                    StringRes.str_lib_text_347,
                    StringRes.str_lib_text_348,
                    StringRes.str_lib_text_349},
    };
    /**
     * Second-list label ids per category for every protocolType other than 2, despite the name;
     * row 1 has two entries, giving panels 21 and 22. Row order must follow titleStr, and item
     * order must match the switch in sendMacro and the second values chosen in bind.
     */
    private int[][] Items1Str = {
            {StringRes.str_lib_text_330},
            {StringRes.str_lib_text_166, StringRes.str_lib_text_167},
            {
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
     * Index of the category last clicked in the first list; it picks the outer case in sendMacro
     * and the tens digit of the panel id.
     */
    private int Selected1 = 0;
    /**
     * Index of the item last clicked in the second list; it picks the inner case in sendMacro and
     * the units digit of the panel id.
     */
    private int Selected2 = 0;
    /**
     * True until the first category click, which then skips the automatic click on item 0, so
     * bind's own delayed click decides the item.
     */
    private boolean Isfirstselect = true;
    /**
     * Every created panel in creation order; bind walks it to reset each one through bindPanel.
     */
    private ArrayList<ExpandRelativeLayout> list = new ArrayList<>();
    /**
     * Panel lookup by id; createPanel adds to it, and callers test it for null before creating, so
     * each id is inflated once.
     */
    private Map<Integer, ExpandRelativeLayout> map = new HashMap<>();

    /**
     * Raw progress of the first global seek bar (0 to 255), copied into wait_time by sendMacro;
     * the user sees progress times 0.015.
     */
    private int waitTime = 0;
    /**
     * Raw progress of the second global seek bar, kept at 1 or more by its listener and by bind,
     * copied into duration by sendMacro.
     */
    private int duration = 0;

    private RelativeLayout container;

    /**
     * Device mode, read once in the constructor: 2 switches the second list to Items2Str, and 1
     * hides the second category in fillLists.
     */
    private int protocolType = 0;

    /**
     * Panel id for category 0, item 0: (0 + 1) * 10 + (0 + 1) = 11. Every id below follows the
     * formula used by the second list's click handler.
     */
    private int id_single_bar = 11;

    /**
     * Category 1 panels: item 0 gives 21 and item 1 gives 22; the same numbers are the case labels
     * in createPanel and bindPanel.
     */
    private int id_tool_macro_1 = 21;
    private int id_tool_macro_2 = 22;
    /**
     * Category 2 panels 31 to 38, one for each second-list item 0 to 7; sendMacro and bind pair
     * each of them with a fixed angle value.
     */
    private int id_tool_2range_pre = 31;
    private int id_tool_2range_next = 32;
    private int id_tool_2range_up = 33;
    private int id_tool_2range_down = 34;
    private int id_tool_2range_right = 35;
    private int id_tool_2range_left = 36;
    private int id_tool_2range_s = 37;
    private int id_tool_2range_v = 38;


    /**
     * Order matters: buildWindow creates the container, lists and adapters that createPanel and
     * fillLists use, and panel 11 exists before bind, so bind's reset loop already covers it.
     */
    public MacroSubPropertyView(Context context, Handler handler, CFGSubPropertyMacro macro,
                                String title, boolean isCustom, boolean newFirmware,
                                BluetoothConnectStateEvent connectEvent) {
        this.context = context;
        this.handler = handler;
        this.newFirmware = newFirmware;
        this.connectEvent = connectEvent;
        // Read before buildWindow and fillLists because fillLists and the list click handlers
        // branch on it; it is not read again, so later mode changes do not reach this window.
        protocolType = DeviceState.getInstance().getDeviceMode();
        buildWindow();
        createPanel(id_single_bar);
        fillLists();
        bind(macro, title, isCustom);
    }


    /**
     * Fills both lists for the initial state: the categories, plus the items of category 0, which
     * has the same single entry in both tables.
     */
    private void fillLists() {
        // Three categories unless newFirmware is set and the parsed version is below 5800; then
        // only the first two are offered. Example: newFirmware true and a version that parses to
        // 5700 gives two entries.
        if (!newFirmware || BleDeviceUtils.parseVersion(connectEvent.getFirmwareVersion()) >= 5800) {
            for (int i = 0; i < titleStr.length; i++) {
                Items1.add(context.getString(titleStr[i]));
            }
        } else {
            for (int i = 0; i < titleStr_short.length; i++) {
                // Reads titleStr by index; because titleStr_short has length 2, this adds the
                // first two titleStr labels.
                Items1.add(context.getString(titleStr[i]));
            }
        }
        adapter1.notifyDataSetChanged();

        // Row 0 of the same table the category click handler would use, so the initial items match
        // what clicking category 0 shows.
        if (protocolType == 2) {
            for (int i = 0; i < Items2Str[0].length; i++) {
                Items2.add(context.getString(Items2Str[0][i]));
            }
        } else {
            for (int i = 0; i < Items1Str[0].length; i++) {
                Items2.add(context.getString(Items1Str[0][i]));
            }
        }

        adapter2.notifyDataSetChanged();

        // Posted to the list view's queue, so the hide runs after the current work, including the
        // notifyDataSetChanged above, rather than immediately.
        if (protocolType == 1) {
            listView1.post(new Runnable() {
                @Override
                public void run() {
                    adapter1.hideItem(1);
                }
            });
        }

    }

    /**
     * Inflates the window, looks up the fixed controls, wires the two lists and the two global
     * seek bars, and attaches the root to the WindowManager as its last step.
     */
    private void buildWindow() {
        rootLayout = (RelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_submacro, null);

        titleText = (TextView) rootLayout.findViewById(ViewIds.tv_title);

        cancelText = (TextView) rootLayout.findViewById(ViewIds.tv_cancel);
        okText = (TextView) rootLayout.findViewById(ViewIds.tv_ok);
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);

        questionLayout = rootLayout.findViewById(ViewIds.layout_question);
        TextView tv_warning_title = (TextView) questionLayout.findViewById(ViewIds.tv_warning_title);
        TextView tv_warning_content = (TextView) questionLayout.findViewById(ViewIds.tv_warning_content);
        questionCloseButton = (Button) rootLayout.findViewById(ViewIds.layout_question_close);
        questionCloseButton.setOnClickListener(this);

        // showPanel switches the visibility of the children that createPanel adds here, so one
        // panel shows at a time.
        container = (RelativeLayout) rootLayout.findViewById(ViewIds.layout_relativeLayout);
        //container 下面是各个panel

        listView1 = (ListView) rootLayout.findViewById(ViewIds.listview_1);
        listView2 = (ListView) rootLayout.findViewById(ViewIds.listview_2);

        // Each adapter gets its backing list and a list number; selection is shown through their
        // highlightItem calls in the click handlers.
        adapter1 = new SelectNameAdapter(context, listView1, Items1, 1);
        adapter2 = new SelectNameAdapter(context, listView2, Items2, 2);
        listView1.setAdapter(adapter1);
        listView2.setAdapter(adapter2);

        // Category click: loads that category's items, records Selected1 and highlights the row.
        // position indexes the label tables directly, so the first list's order must match their
        // rows.
        listView1.setOnItemClickListener((parent, view, position, id) -> {
            Items2.clear();
            if (protocolType == 2) {
                for (int i = 0; i < Items2Str[position].length; i++) {
                    Items2.add(context.getString(Items2Str[position][i]));
                }
            } else {
                for (int i = 0; i < Items1Str[position].length; i++) {
                    Items2.add(context.getString(Items1Str[position][i]));
                }
            }

            Selected1 = position;
            adapter2.notifyDataSetChanged();
            // The very first category click, which comes from bind, leaves the item choice to
            // bind's delayed click; later clicks select item 0 on their own, so a panel for the
            // new category appears at once.
            if (Isfirstselect) {
                Isfirstselect = false;
            } else {
                // Posted so the click lands after adapter2 has been told about the new items; the
                // row view comes from getView with no recycled view, so it does not depend on the
                // list having laid out its children.
                listView2.post(() -> {
                    listView2.performItemClick(listView2
                                    .getAdapter()
                                    .getView(0, null, null), 0,
                            listView2.getItemIdAtPosition(0));
                });
            }
            adapter1.highlightItem(position);
        });

        // Item click: records Selected2 and shows the panel whose id is built from both indices.
        // Example: category 2, item 3 gives (2 + 1) * 10 + (3 + 1) = 34, panel
        // id_tool_2range_down, which sendMacro pairs with angle 90.
        listView2.setOnItemClickListener((parent, view, position, id) -> {
            Selected2 = position;
            adapter2.highlightItem(position);
            if (Selected1 == 4) {
                showPanel(51);
            } else {
                // panel id: (category + 1) * 10 + (item + 1)
                showPanel((Selected1 + 1) * 10 + (position + 1));
            }
        });

        plusButton1 = (Button) rootLayout.findViewById(ViewIds.macro_btn_plus_1);
        minusButton1 = (Button) rootLayout.findViewById(ViewIds.macro_btn_minus_1);

        seekBar1 = (SeekBar) rootLayout.findViewById(ViewIds.macro_seekbar_1);
        valueText1 = (TextView) rootLayout.findViewById(ViewIds.macro_value_1);

        plusButton2 = (Button) rootLayout.findViewById(ViewIds.macro_btn_plus_2);
        minusButton2 = (Button) rootLayout.findViewById(ViewIds.macro_btn_minus_2);

        seekBar2 = (SeekBar) rootLayout.findViewById(ViewIds.macro_seekbar_2);
        valueText2 = (TextView) rootLayout.findViewById(ViewIds.macro_value_2);

        // The listeners are attached further down, so this starting progress of 2 never reaches
        // them, and the text and waitTime are set by hand. Example: 2 * 0.015 formatted with
        // ##0.000 shows 0.030.
        seekBar1.setMax(255);
        seekBar1.setProgress(2);
        valueText1.setText(new DecimalFormat("##0.000").format((float) seekBar1.getProgress() * 0.015f));
        waitTime = seekBar1.getProgress();
        seekBar2.setMax(255);
        seekBar2.setProgress(2);
        valueText2.setText(new DecimalFormat("##0.000").format((float) seekBar2.getProgress() * 0.015f));
        duration = seekBar2.getProgress();

        // The step buttons move the bar by one within 0..max; the bar's listener then updates the
        // text and waitTime.
        plusButton1.setOnClickListener(v -> {

            if (seekBar1.getProgress() < seekBar1.getMax()) {
                seekBar1.setProgress(seekBar1.getProgress() + 1);
            }
        });

        minusButton1.setOnClickListener(v -> {
            if (seekBar1.getProgress() > 0) {
                seekBar1.setProgress(seekBar1.getProgress() - 1);
            }
        });

        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            // Runs for drags, the step buttons and setProgress calls alike, which keeps waitTime
            // and its label in step whatever moved the bar.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                valueText1.setText(new DecimalFormat("##0.000").format((float) progress * 0.015f));
                waitTime = progress;
            }
        });

        // Same step logic for the duration bar; the upper limit is the bar's max of 255.
        plusButton2.setOnClickListener(v -> {

            if (seekBar2.getProgress() < seekBar2.getMax()) {
                seekBar2.setProgress(seekBar2.getProgress() + 1);
            }
        });

        // This step button stops at 1, but dragging can still reach 0; the listener below handles
        // that case.
        minusButton2.setOnClickListener(v -> {

            if (seekBar2.getProgress() > 1) {
                seekBar2.setProgress(seekBar2.getProgress() - 1);
            }
        });

        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Treats 0 as 1 for both the label and duration, so a bar dragged to 0 shows 0.015
                // and sends duration 1 while the bar itself stays at 0.
                if (progress <= 0) {
                    progress = 1;
                }
                valueText2.setText(new DecimalFormat("##0.000").format((float) progress * 0.015f));
                duration = progress;
            }
        });

        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Attached last, once every listener is in place; clear later removes this same root view.
        windowManager.addView(rootLayout, FloatWindowParamManager.getFloatLayoutParam(true, true));
    }

    @Override
    public void onClick(View v) {
        // Cancel only hides the window and signals 111; the root stays attached, so release can
        // show it again and clear is still needed to detach it.
        if (v == cancelText) {
            hidePanel();
            handler.sendEmptyMessage(111);
        } else if (v == okText) {
            // OK builds and posts the macro; sendMacro hides the window itself.
            sendMacro();
        } else if (v == questionCloseButton) {
            questionLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Loads a macro into the window: resets every existing panel, applies the title and the global
     * bars and, for non-custom macros, turns type and angle into list positions and panel values.
     * It ends by replaying clicks on both lists, so the user's click handlers select the panel.
     * For custom macros first and second stay 0, which selects category 0, item 0 and panel 11.
     */
    @Override
    public void bind(CFGSubPropertyMacro macro, String subMacroName, boolean isCustom) {
        int first = 0;
        int second = 0;

        // Returns each panel to its defaults (bar ranges, values, unticked boxes) and hides it, so
        // values from an earlier macro do not carry over into this one.
        for (int i = 0; i < list.size(); i++) {
            int id = list.get(i).getId();
            bindPanel(id);
        }

        titleText.setText(subMacroName + context.getString(StringRes.str_lib_text_322));

        // SeekBar clamps to 0..255, so a stored value above 255 shows as 255. The bar's listener
        // fires only if the progress actually changes, which is why waitTime is assigned again
        // right after.
        seekBar1.setProgress(macro.wait_time);
        // In this path duration changes only through the second bar's listener, which runs when
        // the progress changes and keeps the value at 1 or more.
        seekBar2.setProgress(macro.duration);
        waitTime = seekBar1.getProgress();
        valueText1.setText(new DecimalFormat("##0.000").format((float) seekBar1.getProgress() * 0.015f));
        valueText2.setText(new DecimalFormat("##0.000").format((float) seekBar2.getProgress() * 0.015f));

        // Only non-custom macros are turned into type-specific panels; for custom ones both lists
        // fall back to position 0.
        if (!isCustom) {
            String buffer = "wait_time:" + macro.wait_time +
                    "  duration" + macro.duration;

            seekBar1.setProgress(macro.wait_time);
            waitTime = seekBar1.getProgress();
            seekBar2.setProgress(macro.duration);
            // Math.max applies the listener's floor, so a stored duration of 0 becomes 1 even when
            // the bar stays at 0 and the listener does not fire.
            duration = Math.max(1, seekBar2.getProgress());
            valueText1.setText(new DecimalFormat("##0.000").format((float) waitTime * 0.015f));
            valueText2.setText(new DecimalFormat("##0.000").format((float) duration * 0.015f));

            // type picks the category row (first) and, through angle or the type itself, the item
            // row (second); any other type leaves both at 0.
            switch (macro.type) {
                case 1:
                    first = 0;
                    break;
                case 2: {
                    first = 2;
                    // Each angle maps to one range panel and one item position, the reverse of the
                    // angle table in sendMacro. The panel is created if missing, its first bar
                    // gets range and its second bar gets duration / 5: duration 50 sets progress
                    // 10, shown as 10 * 0.04 = 0.40, while 255 / 5 = 51 is clamped to that bar's
                    // max of 24.
                    switch (macro.angle) {
                        case 0:
                            if (map.get(id_tool_2range_pre) == null) {
                                createPanel(id_tool_2range_pre);
                            }
                            ((SeekBar) map.get(id_tool_2range_pre).
                                    findViewById(ViewIds.seekbar_1)).setProgress(macro.range);
                            ((SeekBar) map.get(id_tool_2range_pre).
                                    findViewById(ViewIds.seekbar_2)).setProgress(macro.duration / 5);
                            // Angle 0 is item 0 of category 2; each angle below sets its own item
                            // index for the delayed second-list click.
                            second = 0;
                            break;
                        case 225:
                            if (map.get(id_tool_2range_s) == null) {
                                createPanel(id_tool_2range_s);
                            }
                            ((SeekBar) map.get(id_tool_2range_s).
                                    findViewById(ViewIds.seekbar_1)).setProgress(macro.range);
                            ((SeekBar) map.get(id_tool_2range_s).
                                    findViewById(ViewIds.seekbar_2)).setProgress(macro.duration / 5);
                            second = 6;
                            break;
                        case 270:
                            if (map.get(id_tool_2range_up) == null) {
                                createPanel(id_tool_2range_up);
                            }
                            ((SeekBar) map.get(id_tool_2range_up).
                                    findViewById(ViewIds.seekbar_1)).setProgress(macro.range);
                            ((SeekBar) map.get(id_tool_2range_up).
                                    findViewById(ViewIds.seekbar_2)).setProgress(macro.duration / 5);
                            second = 2;
                            break;
                        case 180:
                            if (map.get(id_tool_2range_next) == null) {
                                createPanel(id_tool_2range_next);
                            }
                            ((SeekBar) map.get(id_tool_2range_next).
                                    findViewById(ViewIds.seekbar_1)).setProgress(macro.range);
                            ((SeekBar) map.get(id_tool_2range_next).
                                    findViewById(ViewIds.seekbar_2)).setProgress(macro.duration / 5);
                            second = 1;
                            break;
                        case 135:
                            if (map.get(id_tool_2range_v) == null) {
                                createPanel(id_tool_2range_v);
                            }
                            ((SeekBar) map.get(id_tool_2range_v).
                                    findViewById(ViewIds.seekbar_1)).setProgress(macro.range);
                            ((SeekBar) map.get(id_tool_2range_v).
                                    findViewById(ViewIds.seekbar_2)).setProgress(macro.duration / 5);
                            second = 7;
                            break;
                        case 90:
                            if (map.get(id_tool_2range_down) == null) {
                                createPanel(id_tool_2range_down);
                            }
                            ((SeekBar) map.get(id_tool_2range_down).
                                    findViewById(ViewIds.seekbar_1)).setProgress(macro.range);
                            ((SeekBar) map.get(id_tool_2range_down).
                                    findViewById(ViewIds.seekbar_2)).setProgress(macro.duration / 5);
                            second = 3;
                            break;
                        case 45:
                            if (map.get(id_tool_2range_left) == null) {
                                createPanel(id_tool_2range_left);
                            }
                            ((SeekBar) map.get(id_tool_2range_left).
                                    findViewById(ViewIds.seekbar_1)).setProgress(macro.range);
                            ((SeekBar) map.get(id_tool_2range_left).
                                    findViewById(ViewIds.seekbar_2)).setProgress(macro.duration / 5);
                            second = 5;
                            break;
                        case 315:
                            if (map.get(id_tool_2range_right) == null) {
                                createPanel(id_tool_2range_right);
                            }
                            ((SeekBar) map.get(id_tool_2range_right).
                                    findViewById(ViewIds.seekbar_1)).setProgress(macro.range);
                            ((SeekBar) map.get(id_tool_2range_right).
                                    findViewById(ViewIds.seekbar_2)).setProgress(macro.duration / 5);
                            second = 4;
                            break;
                        // An unknown angle falls back to category 0, and second keeps its 0.
                        default:
                            first = 0;
                            break;
                    }
                }
                break;

                // type 5 selects category 1, item 0 (panel 21); radius goes to the panel's first
                // bar, whose range bindPanel set to 0..126.
                case 5: {
                    if (map.get(id_tool_macro_1) == null) {
                        createPanel(id_tool_macro_1);
                    }
                    first = 1;
                    second = 0;
                    ((SeekBar) map.get(id_tool_macro_1).
                            findViewById(ViewIds.seekbar_1)).setProgress(macro.radius);
                    // js_link is split back into the two checkboxes: 4 ticks checkbox_1, 2 ticks
                    // checkbox_2 and 6 ticks both. performClick runs the toggle listeners from
                    // bindPanel on boxes the reset left unticked, so each click sets value_3 to 4
                    // or value_4 to 2, and sendMacro adds them back up. Any other value leaves
                    // both unticked.
                    if (macro.js_link == 4) {
                        map.get(id_tool_macro_1).findViewById(ViewIds.checkbox_1).performClick();
                    } else if (macro.js_link == 2) {
                        map.get(id_tool_macro_1).findViewById(ViewIds.checkbox_2).performClick();
                    } else if (macro.js_link == 6) {
                        map.get(id_tool_macro_1).findViewById(ViewIds.checkbox_1).performClick();
                        map.get(id_tool_macro_1).findViewById(ViewIds.checkbox_2).performClick();
                    }
                }
                break;
                // type 6 applies the same decoding to panel 22 at item 1.
                case 6: {
                    if (map.get(id_tool_macro_2) == null) {
                        createPanel(id_tool_macro_2);
                    }
                    first = 1;
                    second = 1;
                    ((SeekBar) map.get(id_tool_macro_2).
                            findViewById(ViewIds.seekbar_1)).setProgress(macro.radius);
                    if (macro.js_link == 4) {
                        map.get(id_tool_macro_2).findViewById(ViewIds.checkbox_1).performClick();
                    } else if (macro.js_link == 2) {
                        map.get(id_tool_macro_2).findViewById(ViewIds.checkbox_2).performClick();
                    } else if (macro.js_link == 6) {
                        map.get(id_tool_macro_2).findViewById(ViewIds.checkbox_1).performClick();
                        map.get(id_tool_macro_2).findViewById(ViewIds.checkbox_2).performClick();
                    }
                }
                break;
                default:
                    break;
            }
        }
        // Copied into effectively final locals because the lambdas below capture them.
        final int firstPosition = first;
        final int secondPosition = second;
        // Posted rather than called directly, so the category click runs after the current work on
        // the view thread; it rebuilds the item list for firstPosition.
        listView1.post(() -> {
            listView1.performItemClick(listView1
                            .getAdapter()
                            .getView(firstPosition, null, null), firstPosition,
                    listView1.getItemIdAtPosition(firstPosition));
        });
        // Delayed by 300 ms so it runs after the category click above and after any item-0 click
        // that click posts itself; secondPosition therefore becomes the final item and decides the
        // panel left visible.
        listView2.postDelayed(() -> {
            listView2.performItemClick(listView2
                            .getAdapter()
                            .getView(secondPosition, null, null), secondPosition,
                    listView2.getItemIdAtPosition(secondPosition));
        }, 300);
    }

    /**
     * Resets one registered panel to its defaults and installs all its listeners again; the panel
     * must already be in map. createPanel calls it for each new panel and bind for all of them,
     * and each call replaces the previous listeners. The listeners capture panelId and write
     * values back through map.
     */
    private void bindPanel(int panelId) {
        ExpandRelativeLayout layout = map.get(panelId);
        // Hidden so that after bind's reset loop no panel shows until showPanel picks one;
        // currentLayout may still point at this panel, and showPanel just hides it again.
        layout.setVisibility(View.GONE);
        SeekBar seekBar1 = (SeekBar) layout.findViewById(ViewIds.seekbar_1);
        TextView value1 = (TextView) layout.findViewById(ViewIds.value_1);
        Button minus1 = (Button) layout.findViewById(ViewIds.btn_minus_1);
        Button plus1 = (Button) layout.findViewById(ViewIds.btn_plus_1);

        SeekBar seekBar2 = (SeekBar) layout.findViewById(ViewIds.seekbar_2);
        TextView value2 = (TextView) layout.findViewById(ViewIds.value_2);
        Button minus2 = (Button) layout.findViewById(ViewIds.btn_minus_2);
        Button plus2 = (Button) layout.findViewById(ViewIds.btn_plus_2);

        ImageView locking = (ImageView) layout.findViewById(ViewIds.iv_locking);
        ImageView checkbox1 = (ImageView) layout.findViewById(ViewIds.checkbox_1);
        ImageView checkbox2 = (ImageView) layout.findViewById(ViewIds.checkbox_2);
        // Checkbox state lives in the view tag as a Boolean; the toggle listeners cast it, so it
        // has to be set before any click can happen.
        checkbox1.setTag(false);
        checkbox2.setTag(false);
        // value_3 and value_4 are the two checkbox flags that sendMacro adds into js_link; 0 means
        // unticked.
        layout.setValue_3(0);
        layout.setValue_4(0);
        checkbox1.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
        checkbox2.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);

        // Step buttons change bar 1 by one within its range; when the panel is locked the same
        // value is pushed into bar 2.
        plus1.setOnClickListener(v -> {
            if (seekBar1.getProgress() < seekBar1.getMax()) {
                seekBar1.setProgress(seekBar1.getProgress() + 1);
                if (layout.getLocking()) {
                    seekBar2.setProgress(seekBar1.getProgress());
                }
            }
        });

        minus1.setOnClickListener(v -> {
            if (seekBar1.getProgress() > 0) {
                seekBar1.setProgress(seekBar1.getProgress() - 1);
                if (layout.getLocking()) {
                    seekBar2.setProgress(seekBar1.getProgress());
                }
            }
        });

        // Every bar-1 change, whether a drag, a step button, bindPanel's defaults or the range
        // loaded by bind, passes through here and ends in value_1, which sendMacro reads as radius
        // or range.
        seekBar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // A unit of exactly 1 shows whole numbers and any other unit shows two decimals:
                // progress 63 with unit 1 shows 63, and progress 5 with unit 0.04 shows 0.20.
                if (layout.getUnit_1() == 1) {
                    value1.setText(String.valueOf(progress * (int) layout.getUnit_1()));
                } else {
                    value1.setText(new DecimalFormat("##0.00").format((float) progress * layout.getUnit_1()));
                }
                // Written through map, which holds the same panel the listener captured as layout.
                map.get(panelId).setValue_1(progress);
                // Locked bars mirror each other. Setting bar 2 fires its listener, which sets bar
                // 1 to the value it already holds; SeekBar does not report an unchanged progress,
                // so the mirroring stops after one round.
                if (layout.getLocking()) {
                    seekBar2.setProgress(progress);
                    map.get(panelId).setValue_2(progress);
                }
            }
        });

        plus2.setOnClickListener(v -> {

            if (seekBar2.getProgress() < seekBar2.getMax()) {
                seekBar2.setProgress(seekBar2.getProgress() + 1);
                if (layout.getLocking()) {
                    seekBar1.setProgress(seekBar2.getProgress());
                }
            }
        });

        minus2.setOnClickListener(v -> {

            if (seekBar2.getProgress() > 0) {
                seekBar2.setProgress(seekBar2.getProgress() - 1);
                if (layout.getLocking()) {
                    seekBar1.setProgress(seekBar2.getProgress());
                }
            }
        });

        seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

                // Same display rule as bar 1, using unit_2; changes to bar 2 are stored in
                // value_2.
                if (layout.getUnit_2() == 1) {
                    value2.setText(String.valueOf(progress * (int) layout.getUnit_2()));
                } else {
                    value2.setText(new DecimalFormat("##0.00").format((float) progress * layout.getUnit_2()));
                }
                map.get(panelId).setValue_2(progress);
                if (layout.getLocking()) {
                    seekBar1.setProgress(progress);
                    map.get(panelId).setValue_1(progress);
                }
            }
        });

        // Turning the lock on first copies bar 1 into bar 2 so both start equal; turning it off
        // leaves both values as they are.
        locking.setOnClickListener(v -> {
            if (layout.getLocking()) {
                locking.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                layout.setLocking(false);
            } else {
                seekBar2.setProgress(seekBar1.getProgress());
                locking.setBackgroundResource(DrawableIds.floatingsetting_locking);
                layout.setLocking(true);
            }
        });

        // Toggles value_3 between 0 and 4, the part of js_link that the values 4 and 6 carry.
        checkbox1.setOnClickListener(v -> {
            if ((boolean) checkbox1.getTag()) {
                map.get(panelId).setValue_3(0);
                checkbox1.setTag(false);
                checkbox1.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
            } else {
                map.get(panelId).setValue_3(4);
                checkbox1.setTag(true);
                checkbox1.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
            }
        });
        // Toggles value_4 between 0 and 2; with checkbox_1 also ticked, sendMacro sends 4 + 2 = 6.
        checkbox2.setOnClickListener(v -> {
            if ((boolean) checkbox2.getTag()) {
                map.get(panelId).setValue_4(0);
                checkbox2.setTag(false);
                checkbox2.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
            } else {
                map.get(panelId).setValue_4(2);
                checkbox2.setTag(true);
                checkbox2.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
            }
        });

        // Per-panel defaults: panels 21 and 22 get a 0..126 first bar starting at 63 with unit 1,
        // and panels 31 to 38 also get a 0..24 second bar starting at 5 with unit 0.04. Panel 11
        // falls to the default case and keeps what the layout and ExpandRelativeLayout supply.
        switch (layout.getId()) {
            case 22: {
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                layout.setUnit_1(1);
            }
            break;
            case 21: {
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                layout.setUnit_1(1);
            }
            break;
            case 31: {
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                layout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                layout.setUnit_2(0.04f);
            }
            break;

            case 32: {
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                layout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                layout.setUnit_2(0.04f);
            }
            break;

            case 33: {
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                layout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                layout.setUnit_2(0.04f);
            }
            break;
            case 34: {
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                layout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                layout.setUnit_2(0.04f);
            }
            break;
            case 35: {
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                layout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                layout.setUnit_2(0.04f);
            }
            break;
            case 36: {
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                layout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                layout.setUnit_2(0.04f);
            }
            break;
            case 37: {
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                layout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                layout.setUnit_2(0.04f);
            }
            break;
            case 38: {
                seekBar1.setMax(126);
                seekBar1.setProgress(63);
                layout.setUnit_1(1);
                seekBar2.setMax(24);
                seekBar2.setProgress(5);
                layout.setUnit_2(0.04f);
            }
            break;

            default: {

            }
            break;
        }

        // Refreshes both labels after the defaults, because setProgress does not call the
        // listeners when the progress already had that value.
        if (layout.getUnit_1() == 1) {
            value1.setText(String.valueOf(seekBar1.getProgress() * (int) layout.getUnit_1()));
        } else {
            value1.setText(new DecimalFormat("##0.00").format((float) seekBar1.getProgress() * layout.getUnit_1()));
        }
        if (layout.getUnit_2() == 1) {
            value2.setText(String.valueOf(seekBar2.getProgress() * (int) layout.getUnit_2()));
        } else {
            value2.setText(new DecimalFormat("##0.00").format((float) seekBar2.getProgress() * layout.getUnit_2()));
        }
    }


    /**
     * Hides the whole window without detaching it; cancel and sendMacro use it.
     */
    public void hidePanel() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Makes the root visible again after hidePanel; does nothing once clear has dropped the root.
     */
    @Override
    public void release() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows one panel in the container: hides the previous one, creates the requested one on first
     * use, then shows it and remembers it.
     */
    private void showPanel(int panelNum) {
        if (currentLayout != null) {
            currentLayout.setVisibility(View.GONE);
        }
        if (map.get(panelNum) == null) {
            createPanel(panelNum);
        }
        map.get(panelNum).setVisibility(View.VISIBLE);
        currentLayout = map.get(panelNum);
    }

    /**
     * Builds a new CFGSubPropertyMacro from the current selection and the global bars. Category 0
     * sets only type 1, category 1 reads radius and js_link from panel 21 or 22, and category 2
     * reads range from the matching range panel and adds its angle. It needs the selected panel to
     * exist, which holds once the second list's click for the current category has run. Fields a
     * category does not set keep the new object's defaults.
     */
    private void sendMacro() {
        CFGSubPropertyMacro subProp = new CFGSubPropertyMacro();
        switch (Selected1) {
            case 0: {
                subProp.type = 1;

                break;
            }

            case 1: {
                switch (Selected2) {
                    case 0: {
                        subProp.type = 5;
                        subProp.radius = map.get(id_tool_macro_1).getValue_1();
                        // Sum of the two checkbox flags, so 0, 2, 4 or 6, the same values bind
                        // splits back into checkbox clicks.
                        subProp.js_link = map.get(id_tool_macro_1).getValue_3() + map.get(id_tool_macro_1).getValue_4();
                        break;
                    }
                    case 1: {
                        subProp.type = 6;
                        subProp.radius = map.get(id_tool_macro_2).getValue_1();
                        subProp.js_link = map.get(id_tool_macro_2).getValue_3() + map.get(id_tool_macro_2).getValue_4();
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            case 2: {
                switch (Selected2) {
                    case 0: {
                        // Each item index has a fixed angle, the reverse of bind's table: item 0
                        // gets 0, 1 gets 180, 2 gets 270, 3 gets 90, 4 gets 315, 5 gets 45, 6 gets
                        // 225 and 7 gets 135.
                        subProp.type = 2;
                        subProp.range = map.get(id_tool_2range_pre).getValue_1();
                        subProp.angle = 0;
                        break;
                    }
                    case 1: {
                        subProp.type = 2;
                        subProp.range = map.get(id_tool_2range_next).getValue_1();
                        subProp.angle = 180;
                        break;
                    }
                    case 2: {
                        subProp.type = 2;
                        subProp.range = map.get(id_tool_2range_up).getValue_1();
                        subProp.angle = 270;
                        break;
                    }
                    case 3: {
                        subProp.type = 2;
                        subProp.range = map.get(id_tool_2range_down).getValue_1();
                        subProp.angle = 90;
                        break;
                    }
                    case 4: {
                        subProp.type = 2;
                        subProp.range = map.get(id_tool_2range_right).getValue_1();
                        subProp.angle = 315;
                        break;
                    }
                    case 5: {
                        subProp.type = 2;
                        subProp.range = map.get(id_tool_2range_left).getValue_1();
                        subProp.angle = 45;
                        break;
                    }
                    case 6: {
                        subProp.type = 2;
                        subProp.range = map.get(id_tool_2range_s).getValue_1();
                        subProp.angle = 225;
                        break;
                    }
                    case 7: {
                        subProp.type = 2;
                        subProp.range = map.get(id_tool_2range_v).getValue_1();
                        subProp.angle = 135;
                        break;
                    }
                    default:
                        break;
                }
                break;
            }
            default:
                break;
        }
        // wait_time and duration come from the global bars for every category, as raw progress
        // values rather than the scaled numbers shown on screen.
        subProp.wait_time = this.waitTime;
        subProp.duration = this.duration;
        // Hidden before posting, so the window is already hidden when the handler processes
        // message 101.
        hidePanel();
        Message msg = new Message();
        msg.what = 101;
        msg.obj = subProp;
        handler.sendMessage(msg);
    }

    /**
     * Detaches the window and drops the root and WindowManager references; a second call finds
     * rootLayout null and does nothing, and hidePanel and release then do nothing either.
     */
    @Override
    public void clear() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
            windowManager.removeView(rootLayout);
            windowManager = null;
            rootLayout = null;
        }
    }


    /**
     * Inflates the shared tool-key layout, trims it to the controls the panel id needs, labels it,
     * registers it in container, list and map, and then calls bindPanel. Callers check map first,
     * so each id is created once.
     */
    private void createPanel(int panelNum) {
        ExpandRelativeLayout layout = null;
        switch (panelNum) {
            // Panel 11 hides the whole two-bar area and shows its description text; it gets
            // explicit match-width, wrap-height params before being added.
            case 11: {

                layout = (ExpandRelativeLayout)
                        View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout.setId(id_single_bar);
                layout.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
                layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                container.addView(layout);
                list.add(layout);
                map.put(id_single_bar, layout);

                ((TextView) layout.findViewById(ViewIds.desc))
                        .setText(context.getString(StringRes.str_lib_text_425));


            }
            break;

            // Panels 21 and 22 keep one bar and show the checkbox row, hiding the second bar, its
            // label, the lock and both tip rows; checkbox_1 and tv_unique are hidden afterwards.
            case 21: {

                layout = (ExpandRelativeLayout)
                        View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout.setId(id_tool_macro_1);
                layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_85));
                container.addView(layout);
                list.add(layout);
                map.put(id_tool_macro_1, layout);

                ((TextView) layout.findViewById(ViewIds.desc))
                        .setText(context.getString(StringRes.str_lib_text_207));

                layout.findViewById(ViewIds.checkbox_1).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_unique).setVisibility(View.GONE);

            }
            break;

            case 22: {
                layout = (ExpandRelativeLayout)
                        View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout.setId(id_tool_macro_2);
                layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
                ((TextView) layout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_85));
                container.addView(layout);
                list.add(layout);
                map.put(id_tool_macro_2, layout);

                ((TextView) layout.findViewById(ViewIds.desc))
                        .setText(context.getString(StringRes.str_lib_text_208));

                layout.findViewById(ViewIds.checkbox_1).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_unique).setVisibility(View.GONE);

            }
            break;

            // Range panels 31 to 38 share this setup and differ only in id and description: one
            // bar with its tip row and no lock, with the second bar, its label and its unit
            // hidden. The second bar stays in the view tree, so bind and bindPanel can still set
            // its progress.
            case 31: {
                layout = (ExpandRelativeLayout)
                        View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout.setId(id_tool_2range_pre);
                layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);

                ((TextView) layout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));

                ((TextView) layout.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

                layout.findViewById(ViewIds.unit_2).setVisibility(View.GONE);

                // Registered in all three places before bindPanel runs, since bindPanel looks the
                // panel up in map.
                container.addView(layout);
                list.add(layout);
                map.put(id_tool_2range_pre, layout);
                ((TextView) layout.findViewById(ViewIds.desc))
                        .setText(context.getString(StringRes.str_lib_text_213));

            }
            break;

            case 32: {
                layout = (ExpandRelativeLayout)
                        View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout.setId(id_tool_2range_next);
                layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);

                ((TextView) layout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

                layout.findViewById(ViewIds.unit_2).setVisibility(View.GONE);

                container.addView(layout);
                list.add(layout);
                map.put(id_tool_2range_next, layout);

                ((TextView) layout.findViewById(ViewIds.desc))
                        .setText(context.getString(StringRes.str_lib_text_214));
            }
            break;

            case 33: {
                layout = (ExpandRelativeLayout)
                        View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout.setId(id_tool_2range_up);
                layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);

                ((TextView) layout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));

                layout.findViewById(ViewIds.unit_2).setVisibility(View.GONE);

                container.addView(layout);
                list.add(layout);
                map.put(id_tool_2range_up, layout);
                ((TextView) layout.findViewById(ViewIds.desc))
                        .setText(context.getString(StringRes.str_lib_text_215));
            }
            break;

            case 34: {
                layout = (ExpandRelativeLayout)
                        View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout.setId(id_tool_2range_down);
                layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);

                ((TextView) layout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                layout.findViewById(ViewIds.unit_2).setVisibility(View.GONE);

                container.addView(layout);
                list.add(layout);
                map.put(id_tool_2range_down, layout);
                ((TextView) layout.findViewById(ViewIds.desc))
                        .setText(context.getString(StringRes.str_lib_text_216));
            }
            break;

            case 35: {
                layout = (ExpandRelativeLayout)
                        View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout.setId(id_tool_2range_right);
                layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);

                ((TextView) layout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                layout.findViewById(ViewIds.unit_2).setVisibility(View.GONE);

                container.addView(layout);
                list.add(layout);
                map.put(id_tool_2range_right, layout);
                ((TextView) layout.findViewById(ViewIds.desc))
                        .setText(context.getString(StringRes.str_lib_text_217));
            }
            break;

            case 36: {
                layout = (ExpandRelativeLayout)
                        View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout.setId(id_tool_2range_left);
                layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);

                ((TextView) layout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                layout.findViewById(ViewIds.unit_2).setVisibility(View.GONE);

                container.addView(layout);
                list.add(layout);
                map.put(id_tool_2range_left, layout);
                ((TextView) layout.findViewById(ViewIds.desc))
                        .setText(context.getString(StringRes.str_lib_text_218));
            }
            break;

            case 37: {
                layout = (ExpandRelativeLayout)
                        View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout.setId(id_tool_2range_s);
                layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);

                ((TextView) layout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                layout.findViewById(ViewIds.unit_2).setVisibility(View.GONE);

                container.addView(layout);
                list.add(layout);
                map.put(id_tool_2range_s, layout);
                ((TextView) layout.findViewById(ViewIds.desc))
                        .setText(context.getString(StringRes.str_lib_text_219));
            }
            break;

            case 38: {
                layout = (ExpandRelativeLayout)
                        View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                layout.setId(id_tool_2range_v);
                layout.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                layout.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);

                ((TextView) layout.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) layout.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) layout.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) layout.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) layout.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) layout.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                layout.findViewById(ViewIds.unit_2).setVisibility(View.GONE);

                container.addView(layout);
                list.add(layout);
                map.put(id_tool_2range_v, layout);
                ((TextView) layout.findViewById(ViewIds.desc))
                        .setText(context.getString(StringRes.str_lib_text_220));
            }
            break;

            default: {

            }
            break;

        }
        // Runs for each id after the switch and sets the defaults and listeners of the panel just
        // registered.
        bindPanel(panelNum);
    }
}
