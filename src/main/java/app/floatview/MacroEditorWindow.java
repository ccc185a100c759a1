/*
 * Shows a full-screen overlay for editing one macro's sequence of touch points. Each point is a
 * draggable FloatKeyView on the overlay, and a panel adds, removes and finishes them. The
 * constructor builds the overlay, creates maxNumber hidden keys on a fixed grid, restores the
 * macro's saved points onto them, and computes how many more may be added. A short tap on an
 * already selected key opens a sub-property editor, which reports edits back through
 * messageHandler into editingButton. Finishing writes the visible keys back into macro.macro_keys
 * as window-relative fractions and sends the macro to the caller's handler with what 0.
 */
package app.floatview;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.cfg.KeyIconResolver;
import app.device.BleDeviceUtils;
import app.floatview.property.MacroSettingWindow;
import floatview.propertykey.MacroSubPropertyView;
import app.floatview.res.ColorRes;
import app.floatview.res.DrawableIds;
import app.floatview.res.StringRes;
import app.floatview.util.ToastUtil;
import app.ui.contract.MacroPropertyHandler;

import com.tormeren.base.util.FloatWindowParamManager;
import com.tormeren.data.bean.CFGPropertyMacro;
import com.tormeren.data.bean.CFGSubPropertyMacro;
import com.tormeren.data.bean.FloatWindowSizeBean;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.float_view.widget.FloatKeyView;

import java.util.HashMap;
import java.util.Map;

public class MacroEditorWindow implements View.OnClickListener {
    private Context context;
    private Handler handler;
    /**
     * Chooses which editor class opens, which base the key limit uses, and which limit check and
     * toast the add button applies.
     */
    private final boolean isAltMode;
    private final BluetoothConnectStateEvent bluetoothEvent;
    /**
     * Passed to KeyIconResolver for each key's icon and for the editor title's display name.
     */
    private final int deviceType;
    private WindowManager windowManager;
    private RelativeLayout rootLayout;
    private RelativeLayout contentLayout;
    private Button toggleButton;
    private RelativeLayout macroPanel;
    private View vLine, hLine;
    private TextView countView;
    /**
     * windowWidth and windowHeight are the overlay size in pixels, used to turn key centers into
     * fractions and back; maxNumber is how many keys are created, 40, 60 or 100 as set in the
     * constructor.
     */
    private int windowWidth = 0, windowHeight = 0, maxNumber;
    /**
     * Scale factor from ToastUtil.getScaleRatio(windowWidth); every layout size, grid offset and
     * the 5-unit tap threshold is multiplied by it.
     */
    private float density;
    private final String keyId;

    /**
     * Home x positions before scaling: ten columns 85 apart, from 235 to 1000, repeated for six
     * rows, so index i lands in column i % 10; with yOffsets this gives 60 home slots.
     */
    private int[] xOffsets = new int[]{
            235, 320, 405, 490, 575, 660, 745, 830, 915, 1000,
            235, 320, 405, 490, 575, 660, 745, 830, 915, 1000,
            235, 320, 405, 490, 575, 660, 745, 830, 915, 1000,
            235, 320, 405, 490, 575, 660, 745, 830, 915, 1000,
            235, 320, 405, 490, 575, 660, 745, 830, 915, 1000,
            235, 320, 405, 490, 575, 660, 745, 830, 915, 1000,
    };
    /**
     * Row y values paired index by index with xOffsets, e.g. index 12 has the home slot (405, 385)
     * before scaling.
     */
    private int[] yOffsets = new int[]{
            300, 300, 300, 300, 300, 300, 300, 300, 300, 300,
            385, 385, 385, 385, 385, 385, 385, 385, 385, 385,
            470, 470, 470, 470, 470, 470, 470, 470, 470, 470,
            555, 555, 555, 555, 555, 555, 555, 555, 555, 555,
            560, 560, 560, 560, 560, 560, 560, 560, 560, 560,
            560, 560, 560, 560, 560, 560, 560, 560, 560, 560,
    };
    /**
     * Keys by zero-based index 0 to maxNumber - 1; add and remove use the visible count as the
     * next index, so they treat the visible keys as a prefix of this range.
     */
    private Map<Integer, FloatKeyView> buttons = new HashMap<>();
    /**
     * touchedButton is the enlarged, selected key; editingButton is the key the open editor
     * changes, set on each short tap.
     */
    private FloatKeyView editingButton = null, touchedButton = null;
    /**
     * At most one editor exists at a time; later taps rebind it instead of creating another.
     */
    private MacroPropertyHandler currentEditor = null;
    private CFGPropertyMacro macro = null;
    /**
     * Upper bound on visible keys for this macro, derived in the constructor from maxNumber or 100
     * and ToastUtil.macroKeyCount.
     */
    private int maxMacroCount = 0;
    private long touchTime = 0;
    /**
     * Raw screen coordinates at ACTION_DOWN, compared on release to tell a tap from a drag.
     */
    private float downX = 0, downY = 0;
    /**
     * Finger position minus the key's view position at ACTION_DOWN, so a drag keeps the same grab
     * point instead of snapping the key's corner to the finger.
     */
    private float offsetX = 0f, offsetY = 0f;
    /**
     * Drag and select handling shared by every key; returning false leaves the event unconsumed,
     * so the view's own touch handling still runs.
     */
    View.OnTouchListener touchListener = (v, event) -> {
        FloatKeyView target = (FloatKeyView) v;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Pressing a different key shrinks and deselects the previous one, so only one key
                // is enlarged at a time.
                if (touchedButton != null && touchedButton != target) {
                    touchedButton.setScale(false);
                    touchedButton.setScaleX(1f);
                    touchedButton.setScaleY(1f);
                    touchedButton = null;
                }

                touchedButton = target;
                touchTime = System.currentTimeMillis();
                String timeLog = "time：" + touchTime;

                // The pressed key is drawn at 2.5 times its size while it is held.
                v.setScaleX(2.5f);
                v.setScaleY(2.5f);
                downX = event.getRawX();
                downY = event.getRawY();
                offsetX = event.getRawX() - v.getX();
                offsetY = event.getRawY() - v.getY();
                // Puts the full-width vLine at the key's center y and the full-height hLine at its
                // center x; both stay invisible until the finger moves.
                vLine.setY(event.getRawY() - offsetY + v.getHeight() / 2);
                hLine.setX(event.getRawX() - offsetX + v.getWidth() / 2);

                break;
            case MotionEvent.ACTION_MOVE:
                // The guides appear only after the finger moves more than 5 * density pixels on
                // either axis, e.g. 7.5 pixels at density 1.5, but the panel is hidden on every
                // move event, even below that threshold.
                if (Math.abs(event.getRawX() - downX) > density * 5 || Math.abs(event.getRawY() - downY) > density * 5) {
                    vLine.setVisibility(View.VISIBLE);
                    hLine.setVisibility(View.VISIBLE);
                }
                macroPanel.setVisibility(View.GONE);
                toggleButton.setBackgroundResource(DrawableIds.float_view_setting_config_icon_expand);

                float width = windowWidth;
                float height = windowHeight;
                // left and top are where the key's center would land; if either leaves the window
                // the whole move is skipped, e.g. a center x of 1010 in a 1000-wide window freezes
                // both axes for that event.
                float left = event.getRawX() - offsetX + v.getWidth() / 2;
                float top = event.getRawY() - offsetY + v.getHeight() / 2;
                // only move while the key's center stays inside the window
                if (0 < left && left < width && 0 < top && top < height) {
                    v.setX(event.getRawX() - offsetX);
                    v.setY(event.getRawY() - offsetY);
                    vLine.setY(event.getRawY() - offsetY + v.getHeight() / 2);
                    hLine.setX(event.getRawX() - offsetX + v.getWidth() / 2);
                    String xLog = "X:" + event.getRawX();
                    String yLog = "Y:" + event.getRawY();
                }
                break;
            case MotionEvent.ACTION_UP:
                vLine.setVisibility(View.INVISIBLE);
                hLine.setVisibility(View.INVISIBLE);
                long curTime = System.currentTimeMillis();
                // a short touch without movement counts as a click
                if (Math.abs(event.getRawX() - downX) < density * 5 && Math.abs(event.getRawY() - downY) < density * 5 &&
                        curTime - touchTime < 500) {
                    // editingButton changes on every short tap, but the editor opens only if the
                    // key's scale flag is already true. setScale(true) runs at the end of each
                    // release, and the flag is cleared when another key is pressed or the
                    // background is clicked, so the first tap selects a key and a later tap opens
                    // its editor.
                    editingButton = target;
                    if (target.getScale()) {
                        openMacroEditor(target);
                    }
                }
                // Every release restores the panel and marks the key as selected, whether it was a
                // tap or a drag.
                macroPanel.setVisibility(View.VISIBLE);
                toggleButton.setBackgroundResource(DrawableIds.float_view_setting_config_icon_shrink);
                target.setScale(true);

                break;
        }
        return false;
    };
    /**
     * Receives edits from the editor created in showMacroEditor. For what 101, msg.obj is a
     * CFGSubPropertyMacro whose fields are copied into editingButton with the same pairing
     * openMacroEditor uses in the other direction.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 101) {// apply the edited sub-macro to the selected key
                CFGSubPropertyMacro subMacro = (CFGSubPropertyMacro) msg.obj;
                editingButton.shapeType = subMacro.type;
                editingButton.offsetX = subMacro.next_vkey;
                editingButton.offsetY = subMacro.wait_time;
                editingButton.bindId = subMacro.duration;

                editingButton.slotIndex = subMacro.angle;
                editingButton.modeIndex = subMacro.range;
                editingButton.bindIndex = subMacro.js_link;
                editingButton.bindType = subMacro.radius;

                // Marks the key as edited, so its next openMacroEditor call passes reset false to
                // the editor.
                editingButton.setReset(false);
            }
        }
    };

    /**
     * Builds and shows the overlay at once. macro.macro_keys must hold at least one entry, because
     * get(0) is read below.
     */
    public MacroEditorWindow(Context context, Handler handler, CFGPropertyMacro macro, boolean isAltMode, String keyId, FloatWindowSizeBean floatWindowSizeBean, BluetoothConnectStateEvent bluetoothEvent, int type) {
        this.context = context;
        this.handler = handler;
        this.windowWidth = floatWindowSizeBean.floatWindowWidth;
        this.windowHeight = floatWindowSizeBean.floatWindowHeight;
        this.keyId = keyId;
        density = ToastUtil.getScaleRatio(windowWidth);
        this.bluetoothEvent = bluetoothEvent;
        deviceType = type;
        maxNumber = 0;
        // Key capacity: when isTMode() is true it is 60 if the parsed firmware version is at least
        // 5780 and 40 below that; otherwise it is 100.
        if (this.bluetoothEvent.isTMode()) {
            if (BleDeviceUtils.parseVersion(bluetoothEvent.getFirmwareVersion()) >= 5780) {
                maxNumber = 60;
            } else {
                maxNumber = 40;
            }
        } else {
            maxNumber = 100;
        }
        this.isAltMode = isAltMode;
        // Order matters here: buildLayout creates rootLayout and countView, createMacroButtons
        // needs rootLayout and macro.key_id, and restoreMacroKeys fills the buttons map that
        // createMacroButtons builds.
        buildLayout();

        this.macro = macro;
        createMacroButtons();

        restoreMacroKeys();

        // If the first saved key is at (0, 0), the whole ToastUtil.macroKeyCount is subtracted;
        // otherwise this macro's own key count is added back first. For example, maxNumber 60,
        // macroKeyCount 50 and 10 keys here give 60 - (50 - 10) = 20. Non-alt mode uses 100 in
        // place of maxNumber.
        if (this.isAltMode) {
            if (this.macro.macro_keys.get(0).x == 0 && this.macro.macro_keys.get(0).y == 0) {
                maxMacroCount = maxNumber - ToastUtil.macroKeyCount;
            } else {
                maxMacroCount = maxNumber - (ToastUtil.macroKeyCount - this.macro.macro_keys.size());
            }
        } else {
            if (this.macro.macro_keys.get(0).x == 0 && this.macro.macro_keys.get(0).y == 0) {
                maxMacroCount = 100 - ToastUtil.macroKeyCount;
            } else {
                maxMacroCount = 100 - (ToastUtil.macroKeyCount - this.macro.macro_keys.size());
            }
        }
    }

    /**
     * Dispatches on the Integer tag set in buildLayout: 100 is the backdrop, 101 the toggle, 111
     * remove, 112 add and 113 finish.
     */
    @Override
    public void onClick(View v) {
        switch ((Integer) v.getTag()) {
            case 100:// background
                // Clicking the empty overlay deselects the current key, so the next tap on it
                // selects it again rather than opening the editor.
                if (touchedButton != null) {
                    touchedButton.setScale(false);
                    touchedButton.setScaleX(1);
                    touchedButton.setScaleY(1);
                    touchedButton = null;
                }
                break;
            case 101:// setting panel
                if (macroPanel.getVisibility() == View.GONE) {
                    macroPanel.setVisibility(View.VISIBLE);
                    toggleButton.setBackgroundResource(DrawableIds.float_view_setting_config_icon_shrink);
                } else {
                    macroPanel.setVisibility(View.GONE);
                    toggleButton.setBackgroundResource(DrawableIds.float_view_setting_config_icon_expand);
                }
                break;
            case 111:
                // Removes the last visible key but keeps at least one. With 3 visible, index 2 is
                // hidden and reset and the counter shows 2; with only 1 visible, a toast is shown
                // instead.
                int b = 0;
                for (int i = 0; i < buttons.size(); i++) {
                    if (buttons.get(i).getVisibility() == View.VISIBLE) {
                        b++;
                    }
                }
                if (b > 1) {
                    countView.setText(String.valueOf(--b));
                    buttons.get(b).setVisibility(View.GONE);
                    buttons.get(b).setReset(true);
                } else {
                    ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_294));
                }
                break;
            case 112:
                // The new key takes index visibleCount, e.g. with 4 visible, index 4 is shown and
                // the counter reads 5.
                int visibleCount = 0;
                for (int i = 0; i < buttons.size(); i++) {
                    if (buttons.get(i).getVisibility() == View.VISIBLE) {
                        visibleCount++;
                    }
                }
                if (isAltMode) {
                    // The index of the next hidden key equals the visible count, so the check must
                    // come before buttons.get(visibleCount).
                    if (visibleCount >= maxMacroCount) {
                        ToastUtil.showToast(context, String.format(context.getString(StringRes.max__marco), maxNumber));
                        return;
                    }
                } else {
                    // Non-alt mode checks both maxMacroCount and maxNumber and shows its own
                    // message.
                    if (visibleCount >= maxMacroCount || visibleCount >= maxNumber) {
                        ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_295));
                        return;
                    }
                }

                countView.setText(String.valueOf(visibleCount + 1));
                // Returns the key to its home grid slot with the same defaults restoreMacroKeys
                // gives a key at (0, 0): offsetY 2, bindId 2 and shapeType 1. Its other fields and
                // its reset flag keep their earlier values.
                buttons.get(visibleCount).setX(buttons.get(visibleCount).getX0());
                buttons.get(visibleCount).setY(buttons.get(visibleCount).getY0());
                buttons.get(visibleCount).setVisibility(View.VISIBLE);
                buttons.get(visibleCount).offsetY = 2;
                buttons.get(visibleCount).bindId = 2;
                buttons.get(visibleCount).shapeType = 1;
                break;
            case 113: // finish
                // Rebuilds the list from the visible keys in index order. Each point is the key's
                // center as a fraction of the window: with windowWidth 1000, x 500 and width 45
                // give (500 + 22) / 1000 = 0.522, because width / 2 is integer division.
                macro.macro_keys.clear();
                for (int i = 0; i < buttons.size(); i++) {
                    if (buttons.get(i).getVisibility() == View.VISIBLE) {
                        CFGSubPropertyMacro subMacro = new CFGSubPropertyMacro();
                        subMacro.x = ((buttons.get(i).getX() + buttons.get(i).getWidth() / 2) / windowWidth);
                        subMacro.y = ((buttons.get(i).getY() + buttons.get(i).getHeight() / 2) / windowHeight);
                        subMacro.type = buttons.get(i).shapeType;
                        // The remaining fields use the same pairing as openMacroEditor and
                        // messageHandler.
                        subMacro.next_vkey = buttons.get(i).offsetX;
                        subMacro.wait_time = buttons.get(i).offsetY;
                        subMacro.duration = buttons.get(i).bindId;

                        subMacro.angle = buttons.get(i).slotIndex;
                        subMacro.range = buttons.get(i).modeIndex;
                        subMacro.js_link = buttons.get(i).bindIndex;
                        subMacro.radius = buttons.get(i).bindType;

                        macro.macro_keys.add(subMacro);
                    }
                }

                // Hands the updated macro to the caller's handler with what 0; this method does
                // not remove the overlay itself.
                Message msg = new Message();
                msg.what = 0;
                msg.obj = macro;
                handler.sendMessage(msg);
                return;
        }


    }


    /**
     * Shows one key per saved point, up to maxNumber, and leaves countView at the number shown. A
     * first point at (0, 0) puts its key at its home slot with the add defaults and reset true.
     * Other points are turned back from fractions by subtracting half the layout width, e.g. 0.522
     * in a 1000-wide window with a 45-wide key gives 522 - 22 = 500.
     */
    private void restoreMacroKeys() {
        for (int i = 0; i < Math.min(macro.macro_keys.size(), maxNumber); i++) {
            countView.setText(String.valueOf(i + 1));
            if (i == 0 && macro.macro_keys.get(i).x == 0 && macro.macro_keys.get(i).y == 0) {
                buttons.get(i).setX(buttons.get(i).getX0());
                buttons.get(i).setY(buttons.get(i).getY0());
                buttons.get(i).offsetY = 2;
                buttons.get(i).bindId = 2;
                buttons.get(i).setReset(true);
                buttons.get(i).shapeType = 1;
            } else {
                buttons.get(i).setX(windowWidth * macro.macro_keys.get(i).x - (buttons.get(i).getLayoutParams().width / 2));
                buttons.get(i).setY(windowHeight * macro.macro_keys.get(i).y - (buttons.get(i).getLayoutParams().height / 2));
                buttons.get(i).offsetY = macro.macro_keys.get(i).wait_time;
                buttons.get(i).bindId = macro.macro_keys.get(i).duration;
                buttons.get(i).setReset(false);

                buttons.get(i).shapeType = macro.macro_keys.get(i).type;
            }

            // These fields are copied even for the (0, 0) first point.
            buttons.get(i).offsetX = macro.macro_keys.get(i).next_vkey;
            buttons.get(i).slotIndex = macro.macro_keys.get(i).angle;
            buttons.get(i).modeIndex = macro.macro_keys.get(i).range;
            buttons.get(i).bindIndex = macro.macro_keys.get(i).js_link;
            buttons.get(i).bindType = macro.macro_keys.get(i).radius;

            buttons.get(i).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds the overlay tree and adds it to the window manager right away, so the overlay is
     * visible before any keys exist; all sizes are design units times density.
     */
    private void buildLayout() {
        rootLayout = new RelativeLayout(context);
        // Half-transparent black backdrop; its click handler, tag 100, deselects the current key.
        rootLayout.setBackgroundColor(Color.parseColor("#80000000"));
        rootLayout.setTag(100);
        rootLayout.setOnClickListener(this);

        contentLayout = new RelativeLayout(context);
        // The content box is centered 90 units from the top; it holds the panel and, at its
        // top-left corner with no placement rule, the toggle button.
        RelativeLayout.LayoutParams contentLayoutParams = new RelativeLayout.LayoutParams((int) (650 * density), (int) (225 * density));
        contentLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        contentLayoutParams.topMargin = (int) (90 * density);
        contentLayout.setLayoutParams(contentLayoutParams);

        macroPanel = new RelativeLayout(context);
        macroPanel.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_19));
        RelativeLayout.LayoutParams panelLayoutParams = new RelativeLayout.LayoutParams((int) (600 * density), (int) (150 * density));
        panelLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        panelLayoutParams.topMargin = (int) (25 * density);
        macroPanel.setLayoutParams(panelLayoutParams);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        TextView reduceButton = new TextView(context);
        reduceButton.setGravity(Gravity.CENTER);
        reduceButton.setBackgroundResource(DrawableIds.float_view_property_btn_decrease);
        reduceButton.setOnClickListener(this);
        reduceButton.setTag(111);
        LinearLayout.LayoutParams reduceLayoutParams = new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density));
        reduceLayoutParams.leftMargin = (int) (40 * density);
        reduceButton.setLayoutParams(reduceLayoutParams);
        linearLayout.addView(reduceButton);

        countView = new TextView(context);
        countView.setText("0");
        countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * density);
        countView.setTextColor(Color.parseColor("#ffffff"));
        countView.setGravity(Gravity.CENTER);
        countView.setBackgroundResource(DrawableIds.bg_black_5_stroke_white);
        LinearLayout.LayoutParams countLayoutParams = new LinearLayout.LayoutParams((int) (70 * density), (int) (40 * density));
        countLayoutParams.leftMargin = (int) (30 * density);
        countView.setLayoutParams(countLayoutParams);
        linearLayout.addView(countView);

        TextView addButton = new TextView(context);
        addButton.setGravity(Gravity.CENTER);
        addButton.setBackgroundResource(DrawableIds.float_view_property_btn_increase);
        addButton.setOnClickListener(this);
        addButton.setTag(112);
        LinearLayout.LayoutParams addLayoutParams = new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density));
        addLayoutParams.leftMargin = (int) (30 * density);
        addButton.setLayoutParams(addLayoutParams);
        linearLayout.addView(addButton);

        TextView finishButton = new TextView(context);
        finishButton.setText(context.getString(StringRes.finish));
        finishButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * density);
        finishButton.setTextColor(Color.parseColor("#000000"));
        finishButton.setGravity(Gravity.CENTER);
        finishButton.setBackgroundResource(DrawableIds.bg_green_7);
        finishButton.setOnClickListener(this);
        finishButton.setTag(113);
        LinearLayout.LayoutParams finishLayoutParams = new LinearLayout.LayoutParams((int) (120 * density), (int) (40 * density));
        finishLayoutParams.leftMargin = (int) (30 * density);
        finishButton.setLayoutParams(finishLayoutParams);
        linearLayout.addView(finishButton);

        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams((int) (600 * density), (int) (100 * density));
        linearLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        linearLayout.setLayoutParams(linearLayoutParams);

        macroPanel.addView(linearLayout);

        TextView label = new TextView(context);
        label.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_18));
        label.setText(context.getString(StringRes.str_lib_text_293));
        label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 21 * density);
        label.setTextColor(Color.parseColor("#ffffff"));
        label.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams labelLayoutParams = new RelativeLayout.LayoutParams((int) (600 * density), (int) (50 * density));
        labelLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        labelLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        label.setLayoutParams(labelLayoutParams);
        macroPanel.addView(label);

        contentLayout.addView(macroPanel);

        RelativeLayout.LayoutParams toggleLayoutParams = new RelativeLayout.LayoutParams((int) (50 * density), (int) (50 * density));
        toggleButton = new Button(context);
        toggleButton.setBackgroundResource(DrawableIds.float_view_setting_config_icon_shrink);
        toggleButton.setLayoutParams(toggleLayoutParams);
        toggleButton.setTag(101);
        toggleButton.setOnClickListener(this);

        contentLayout.addView(toggleButton);

        rootLayout.addView(contentLayout);

        // The guide lines are added after contentLayout, and the keys after the lines in
        // createMacroButtons, so in this RelativeLayout the keys draw above the lines and the
        // lines above the panel.
        RelativeLayout.LayoutParams vLineLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, (int) (1 * density));
        vLineLayoutParams.topMargin = (int) (90 * density);
        vLine = new View(context);
        vLine.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_8));
        vLine.setLayoutParams(vLineLayoutParams);
        vLine.setTag(121);
        vLine.setVisibility(View.INVISIBLE);
        rootLayout.addView(vLine);

        RelativeLayout.LayoutParams hLineLayoutParams = new RelativeLayout.LayoutParams((int) (1 * density), RelativeLayout.LayoutParams.MATCH_PARENT);
        hLineLayoutParams.leftMargin = (int) (90 * density);
        hLine = new View(context);
        hLine.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_8));
        hLine.setLayoutParams(hLineLayoutParams);
        hLine.setTag(122);
        hLine.setVisibility(View.INVISIBLE);
        rootLayout.addView(hLine);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Adding the view here is what shows the overlay; dismiss removes it again.
        windowManager.addView(rootLayout, FloatWindowParamManager.getFloatLayoutParam(true, true));
    }
    /**
     * Clears the editor and forgets it, so a later tap would create a new one.
     */
    private void dismissEditor() {
        if (currentEditor != null) {
            currentEditor.clear();
            currentEditor = null;
        }
    }

    /**
     * Creates all maxNumber keys up front, hidden and reset, each with its home slot stored
     * through setX0 and setY0 and a 1-based macro id i + 1; add and remove then only toggle
     * visibility. An index past 59 clamps to slot 59, so with maxNumber 100, keys 60 to 99 all
     * share the last slot.
     */
    private void createMacroButtons() {
        for (int i = 0; i < maxNumber; i++) {
            final FloatKeyView btn = new FloatKeyView(context);
            btn.setBackgroundResource(KeyIconResolver.getKeyIcon(macro.key_id, keyId, deviceType));
            int position;
            if (i >= xOffsets.length) {
                position = xOffsets.length - 1;
            } else {
                position = i;
            }
            btn.setX0((int) (xOffsets[position] * density));
            btn.setY0((int) (yOffsets[position] * density));
            btn.setX((int) (xOffsets[position] * density));
            btn.setY((int) (yOffsets[position] * density));
            btn.setPage(0);
            btn.setMacroId(i+1);
            btn.setClickable(true);
            btn.setOnTouchListener(touchListener);
            btn.setJoystick(false);
            btn.setVisibility(View.GONE);
            btn.setReset(true);
            // Fixed 45-unit square; restoreMacroKeys reads this layout width and height to turn
            // saved centers back into positions.
            final RelativeLayout.LayoutParams btn_lp = new RelativeLayout.LayoutParams((int) (45 * density), (int) (45 * density));
            btn.setLayoutParams(btn_lp);
            rootLayout.addView(btn);
            buttons.put(i, btn);
        }
    }

    /**
     * Copies the key's fields into a fresh CFGSubPropertyMacro and titles the editor with the
     * key's display name, a dash and its macro id, e.g. ending in -3 for the key at index 2.
     */
    private void openMacroEditor(FloatKeyView button) {
        CFGSubPropertyMacro macro = new CFGSubPropertyMacro();
        macro.type = button.shapeType;
        macro.next_vkey = button.offsetX;
        macro.wait_time = button.offsetY;
        macro.duration = button.bindId;

        macro.angle = button.slotIndex;
        macro.range = button.modeIndex;
        macro.js_link = button.bindIndex;
        macro.radius = button.bindType;

        showMacroEditor(macro, KeyIconResolver.getKeyDisplayName(context, this.macro.key_id, deviceType, BleDeviceUtils.getDeviceType(keyId)) + "-" + button.getMacroId(), button.getReset());
    }


    /**
     * An existing editor is reused by calling release and then bind with the new data. Otherwise a
     * MacroSettingWindow is created in alt mode and a MacroSubPropertyView in the other case, and
     * both get messageHandler for reporting back.
     */
    private void showMacroEditor(CFGSubPropertyMacro macro, String name, boolean reset) {
        if (currentEditor != null) {
            currentEditor.release();
            currentEditor.bind(macro, name, reset);
            return;
        }
        if (isAltMode) {
            currentEditor = new MacroSettingWindow(context, messageHandler, macro, name,reset, isAltMode, bluetoothEvent);
        } else {
            currentEditor = new MacroSubPropertyView(context, messageHandler, macro, name, reset, isAltMode, bluetoothEvent);
        }
    }

    /**
     * The null check lets repeated calls skip removing the window a second time, while the editor
     * is cleared on every call.
     */
    public void dismiss() {
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
            windowManager.removeView(rootLayout);
            windowManager = null;
            rootLayout = null;
        }
        dismissEditor();
    }


}
