/*
 * Runs the full-screen overlay where the user lays out key, joystick and macro positions for a
 * game and saves them as a CFGEntity. The constructor adds the overlay to the WindowManager; once
 * it has been measured, scale is derived from the screen width, buildKeyLayout creates pools of
 * draggable FloatKeyView tray keys, and reloadConfig moves the views named in the stored config
 * onto the screen. A view's tag carries its state: 0 means placed and part of the config, 1 to 3
 * the tray page it rests on, and saveKeysToConfig rebuilds currentConfig from placed views only.
 * Tapping a placed key opens a property window that reports back through messageHandler, and
 * device key packets arrive through onEvent to give an id to the question-mark key or to a picked
 * key. Apply, save-as and test rebuild and validate currentConfig before acting; close compares a
 * rebuilt config's hash with the one taken at load.
 */
package app.floatview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.log.AppLog;
import app.config.GameConfigRepository;
import app.floatview.res.ColorRes;
import app.floatview.res.DrawableIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.floatview.property.FloatKeyPropertyView;
import floatview.propertykey.FloatViewTraditionPropertyKey;
import floatview.propertykey.TraditionMouseFloatWindow;
import app.floatview.util.ToastUtil;
import app.cfg.DeviceState;
import app.cfg.KeyIconResolver;
import app.cfg.KeySupport;
import app.cfg.RemoteReporter;
import app.device.BleDeviceUtils;
import app.device.PacketDecoder;
import app.core.AnalyticsTracker;
import app.core.DeviceChecks;
import app.ui.contract.EntityHandler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.FloatWindowParamManager;
import com.tormeren.base.util.RxUtils;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.DBManager;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.CFGPropertyJS;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.data.bean.CFGPropertyMacro;
import com.tormeren.data.bean.CFGPropertyMouse;
import com.tormeren.data.bean.CFGSubPropertyKey;
import com.tormeren.data.bean.FloatWindowSizeBean;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameBean_;
import com.tormeren.data.event.BaseDeviceEvent;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.BluetoothDeviceOperateEvent;
import com.tormeren.float_view.widget.FloatKeyView;
import com.tormeren.net.NetObserver;
import com.tormeren.net.NetSchedulers;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

public class FloatViewSettingConfig implements View.OnClickListener {
    /**
     * Page 1 tray for the standard mode. The X, Y and key-id arrays are parallel (14 entries each)
     * and hold positions in a 1280-wide reference frame that createStandardKeys multiplies by
     * scale; at scale 1.5 the first key sits at 600 by 285 px. Entries 0 and 1 become 100-unit
     * joysticks, the rest 45-unit keys.
     */
    private static final int[] keyXPositionsP1 = {400, 660, 385, 446, 527, 588, 669, 730, 385, 446, 527, 588, 669, 730};
    private static final int[] keyYPositionsP1 = {190, 190, 315, 315, 315, 315, 315, 315, 380, 380, 380, 380, 380, 380};
    private static final int[] keyIdsP1        = {240, 241,   4,   5,   3,   1,  12,  11,   7,   8,   2,   0,  10,  13};
    /**
     * Page 2 tray, 13 parallel entries. createStandardKeys greys keys out by their index here
     * depending on deviceModel, so reordering these arrays changes which keys are disabled.
     */
    private static final int[] keyXPositionsP2 = {385, 454, 523, 385, 454, 523, 592, 385, 454, 523, 592, 661, 730};
    private static final int[] keyYPositionsP2 = {185, 185, 185, 250, 250, 250, 250, 315, 315, 315, 315, 315, 315};
    private static final int[] keyIdsP2        = { 18, 19,  20,   6,   9,  14,  15,  39,  40,  41,  42,  37,  38};
    /**
     * Page 3 tray, 24 parallel entries laid out as four rows of six. The index tests in
     * createStandardKeys (4, 5, 10, 11 and 16 to 23) refer to positions here, so ids 44 to 51 and
     * 27, 28, 35, 36 must stay in those slots.
     */
    private static final int[] keyXPositionsP3 = {385, 446, 527, 588, 669, 730,
                                                  385, 446, 527, 588, 669, 730,
                                                  385, 446, 527, 588, 669, 730,
                                                  385, 446, 527, 588, 669, 730};
    private static final int[] keyYPositionsP3 = {185, 185, 185, 185, 185, 185,
                                                  250, 250, 250, 250, 250, 250,
                                                  315, 315, 315, 315, 315, 315,
                                                  380, 380, 380, 380, 380, 380};
    private static final int[] keyIdsP3        = { 21,  22,  29,  30,  44,  45,
                                                   23,  24,  31,  32,  46,  47,
                                                   25,  26,  33,  34,  48,  49,
                                                   27,  28,  35,  36,  50,  51};

    /**
     * Taken from connectState in the constructor; it picks the T-mode property window in
     * sendMacroConfig, strips the mapping button and is passed to every config check and
     * sub-window.
     */
    private final boolean isTMode;
    /**
     * Tab captions. They are filled only in configMode 0, and buildTitleBar reads them only in
     * that mode, so they must be set before buildTitleBar runs.
     */
    private String[] modeLabels;
    private final BluetoothConnectStateEvent connectState;
    private float scale;
    private WindowManager windowManager;
    private RelativeLayout overlayLayout;
    private View dragLineX;
    private View keyListenView;
    private View dragLineY;
    private RelativeLayout functionPanel;
    private Button shrinkButton;
    private Button mappingButton;
    private TextView configNameText;
    private LinearLayout titleBar;
    private RelativeLayout settingContainer;
    private TextView titleText;
    /**
     * Hash of currentConfig taken right after the stored config is applied; the close button
     * compares against it to decide whether to ask about saving. It stays 0 when reloadConfig
     * found no stored list, and close then exits without asking.
     */
    private int lastConfigHashCode;
    private ImageView closeButton;
    private TextView learnMoreText;
    /**
     * True while the key-listen screen is up; handleKeyPacket ignores every packet unless it is
     * set.
     */
    private boolean waitingKeyListen = false;
    /**
     * Set together with waitingKeyListen when a property window asks for a key pick; it makes
     * handleKeyPacket hand the detected key to message 120 instead of renaming the question-mark
     * key.
     */
    private boolean keyPickMode = false;
    /**
     * CFGPropertyKey or CFGPropertyMacro waiting to be applied to the key picked in keyPickMode;
     * message 120 applies it and clears it.
     */
    private Object pendingConfig = null;
    private final int deviceType;
    private final String skinName;
    /**
     * Page 1 tray for configMode 1 and the home slots used later: index i of page1X and page1Y is
     * the slot of page1KeyIds[i], so deleted or newly assigned keys with these ids are re-homed by
     * looking up the index of their id.
     */
    private int[] page1X = {400, 660, 385, 454, 523, 592, 661, 730, 385, 454, 523, 592, 661, 730};
    private int[] page1Y = {190, 190, 315, 315, 315, 315, 315, 315, 380, 380, 380, 380, 380, 380};
    /**
     * The last entry, 999, is the question-mark key that takes its id from a pressed device key;
     * handleKeyPacket recreates it from the last index, so it must stay last.
     */
    private int[] page1KeyIds = {240, 116, 100, 101, 105, 106, 104, 103, 102, 108, 109, 110, 111, 999};
    /**
     * Copy of page1KeyIds made in buildKeyLayout. Keys with these ids have a fixed tray slot; any
     * other id is treated as a key without a home.
     */
    private ArrayList<Integer> extraKeyIdList = new ArrayList<>();
    /**
     * Six-key layout for configMode 2 when the newer layout does not apply; index 0 is the
     * joystick.
     */
    private int[] joystickX = {376, 491, 551, 610, 670, 729};
    private int[] joystickY = {168, 195, 195, 195, 195, 195};
    private int[] joystickKeyIds = {240, 4, 5, 10, 12, 14};
    /**
     * Twelve-key layout for configMode 2 in T mode with a parsed firmware version of at least
     * 5790, or for deviceModel 8; ids 6 and 39 are skipped for deviceModel 0 and 10.
     */
    private int[] compactX = {376, 491, 551, 610, 670, 729, 491, 551, 491, 551, 610, 670};
    private int[] compactY = {168, 195, 195, 195, 195, 195, 255, 255, 315, 315, 315, 315};
    private int[] compactKeyIds = {240, 4, 5, 10, 12, 14, 6, 39, 21, 22, 29, 30};

    /**
     * Tab 1 to 3 shown last; used to show the same tray page again after a drag or after the panel
     * is expanded.
     */
    private int currentTab = 1;
    /**
     * Set once any property window has been opened; it switches the drag hint from state 1 to
     * state 2 in updateTipText.
     */
    private boolean mappingDirty = false;
    /**
     * Every key view on the overlay, placed and in the tray. Message 120 addresses entries by
     * index, so an index sent in a message must still point at the same view when it is handled.
     */
    private ArrayList<FloatKeyView> keyViews = new ArrayList<>();
    private ArrayList<TextView> tabViews = new ArrayList<>();
    private CFGEntity currentConfig = new CFGEntity();
    /**
     * View whose property window is open; messages 101, 102, 104 and 106 write the edited
     * properties back into it.
     */
    private FloatKeyView editingView = null;
    /**
     * Key that is currently enlarged and selected. Its view id is overwritten with idleState,
     * hoverState or selectedState to track the touch phase.
     */
    private FloatKeyView focusedView = null;
    /**
     * Landscape width and height in pixels, set once the overlay has been measured; saved
     * coordinates are fractions of these.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;
    /**
     * Device mode from DeviceState: 0 builds the three-page standard tray with tabs, 1 a
     * single-page tray that also takes free keys, and 2 a firmware-dependent single page without
     * the mapping button.
     */
    private int configMode = 0;
    private EntityHandler settingController = null;
    private JoystickKeyController joystickKeyController = null;
    private FloatJoystickSettingView joystickTModeController = null;
    private KeyPropertyPanel specialKeyController = null;
    private TraditionMouseFloatWindow mouseController = null;
    private ImportConfigFloatView keyMappingTask = null;
    private RenameDialog saveDialogController = null;
    private MappingTestView keyTestController = null;
    private TeachGuideController teachGuideController = null;
    /**
     * Mirrors the shrink button. While it is true, keys returned to the tray stay hidden and the
     * panel and buttons are not restored after a drag.
     */
    private boolean panelHidden = false;
    private final String gamePackage;
    private final FloatWindowSizeBean windowSize;
    /**
     * Phase markers written as the focused view's id: 1 on touch down, 2 while moving, 3 after
     * lift. The touch listener takes a touch on another key only when no key is focused or the
     * focused one is at 3.
     */
    private int idleState = 1;
    private int hoverState = 2;
    private int selectedState = 3;
    /**
     * View ids that onClick switches on; 102 to 104 are taken by the tabs. No case handles 98, so
     * a click on the function panel does nothing and does not reach the overlay's own handler.
     */
    private int panelToggleId = 98;
    private int keyListenViewId = 99;
    private int overlayViewId = 100;
    private int shrinkButtonId = 101;
    private int learnMoreId = 105;
    private int mappingButtonId = 106;
    private int applyButtonId = 111;
    private int closeButtonId = 112;
    private int mappingTestId = 113;
    private int saveAsId = 114;
    private Context context;
    /**
     * Time of the last ACTION_DOWN; a lift within 500 ms of it counts as a tap.
     */
    private long lastTouchTime = 0;
    private float downRawX = 0;
    private float downRawY = 0;
    /**
     * Distance from the finger to the view's top-left corner at touch down, kept so the view
     * follows the finger without jumping.
     */
    private float touchOffsetX = 0;
    private float touchOffsetY = 0;
    /**
     * Latched once the dragged key's centre enters the inner recycle square and held until it
     * leaves the larger delete square, so jitter at the edge does not make the bin flicker.
     */
    private boolean overRecycle = false;
    /**
     * Bin bounds in pixels. They are filled on the first touch because scale is still 0 when the
     * listener field is created.
     */
    private float recycleLeft = 0;
    private float recycleRight = 0;
    private float recycleTop = 0;
    private float recycleBottom = 0;
    private float deleteLeft = 0;
    private float deleteRight = 0;
    private float deleteTop = 0;
    private float deleteBottom = 0;

    /**
     * Model number that BleDeviceUtils.getDeviceType gives for the connected device name; it
     * decides which tray keys are enabled and some hint texts.
     */
    private int deviceModel;
    private final ArrayList<Integer> tModeBlockedKeyIds;
    /**
     * Shared by every active key view. It always returns false, so the view's own touch handling
     * still runs after it.
     */
    View.OnTouchListener keyTouchListener = (View v, MotionEvent event) -> {
        // In a landscape overlay these match the shrink button: the 700-unit container centred in
        // 1280 starts at 290 and the button sits 25 further in, giving 315 to 365; its top is 50
        // plus 25, giving 75 to 125. The delete square adds 25 on each side. At scale 1.5 the
        // inner square is 472.5 to 547.5 by 112.5 to 187.5 px.
        if(recycleLeft == 0) {
            recycleLeft = 315 * scale;
            recycleRight = 365 * scale;
            recycleTop = 75 * scale;
            recycleBottom = 125 * scale;
            deleteLeft = 290 * scale;
            deleteRight = 390 * scale;
            deleteTop = 50 * scale;
            deleteBottom = 150 * scale;
        }

        // Ignores touches on other keys while one key is still between touch down and lift.
        if (focusedView == null || (focusedView != null && focusedView == v) ||
                (focusedView != null && focusedView.getId() == selectedState)) {
            FloatKeyView keyView = (FloatKeyView) v;
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Touching a different key shrinks the previous one and clears its selected
                    // flag, so a later tap on it selects it again instead of opening its editor.
                    if (focusedView != null && focusedView != keyView) {
                        focusedView.setScale(false);
                        focusedView.setScaleX(1.0f);
                        focusedView.setScaleY(1.0f);
                        focusedView = null;
                    }
                    focusedView = keyView;
                    if (focusedView != null) {
                        focusedView.setId(idleState);
                    }
                    lastTouchTime = System.currentTimeMillis();
                    // Enlarges the key while it is held: joysticks and id 116 to 2x, every other
                    // key to 2.5x.
                    if (keyView.getJoystick()) {
                        keyView.setScaleX(2.0f);
                        keyView.setScaleY(2.0f);
                    } else {
                        if (keyView.rotation == 116) {
                            keyView.setScaleX(2.0f);
                            keyView.setScaleY(2.0f);
                        } else {
                            keyView.setScaleX(2.5f);
                            keyView.setScaleY(2.5f);
                        }
                    }
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    // The guide lines pass through the key's centre; every move recomputes them
                    // with the same formula.
                    touchOffsetX = event.getRawX() - v.getX();
                    touchOffsetY = event.getRawY() - v.getY();
                    dragLineY.setY(event.getRawY() - touchOffsetY+ v.getHeight()/2);
                    dragLineX.setX(event.getRawX() - touchOffsetX+ v.getWidth()/2);
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (focusedView != null) {
                        focusedView.setId(hoverState);
                    }
                    // The guide lines appear only after the finger moves more than 5 reference
                    // units, so a plain tap does not flash them.
                    if(Math.abs(event.getRawX() - downRawX) > (5 *scale) || Math.abs(event.getRawY() - downRawY) > (5 *scale)){
                        dragLineY.setVisibility(View.VISIBLE);
                        dragLineX.setVisibility(View.VISIBLE);
                    }
                    // During a drag the panel and buttons are hidden and the shrink button turns
                    // into the bin icon; the lift branch restores them.
                    mappingButton.setVisibility(View.GONE);
                    functionPanel.setVisibility(View.GONE);
                    configNameText.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    shrinkButton.setBackgroundResource(DrawableIds.float_ic_recycle);

                    hideOtherKeys(v);
                    if(mappingDirty){
                        updateTipText(2);
                    }else {
                        updateTipText(1);
                    }

                    // Moves the view only while its centre stays inside the screen; otherwise it
                    // stays at the last accepted position.
                    float scrWidth = screenWidth;
                    float scrHeight = screenHeight;
                    float tempX = event.getRawX() - touchOffsetX + v.getWidth()/2;
                    float tempY = event.getRawY() - touchOffsetY + v.getHeight()/2;
                    if (0 < tempX && tempX < scrWidth && 0 < tempY && tempY < scrHeight) {
                        keyView.setX(event.getRawX() - touchOffsetX);
                        keyView.setY(event.getRawY() - touchOffsetY);
                        dragLineY.setY(event.getRawY() - touchOffsetY + v.getHeight()/2);
                        dragLineX.setX(event.getRawX() - touchOffsetX+ v.getWidth()/2);
                        String strX = "X:" + event.getRawX();
                        String strY = "Y:" + event.getRawY();
                    }

                    float tempX1 = event.getRawX() - touchOffsetX + v.getWidth()/2;
                    float tempY1 = event.getRawY() - touchOffsetY + v.getHeight()/2;
                    // The bin is entered only through the inner square but stays active anywhere
                    // in the outer square; leaving the outer square clears it.
                    if (deleteLeft < tempX1 && tempX1 < deleteRight && deleteTop < tempY1 && tempY1 < deleteBottom) {
                        if (overRecycle || recycleLeft < tempX1 && tempX1 < recycleRight && recycleTop < tempY1 && tempY1 < recycleBottom) {
                            overRecycle = true;
                            shrinkButton.setBackgroundResource(DrawableIds.device_ic_recycle_active);
                            shrinkButton.setScaleX(2.0f);
                            shrinkButton.setScaleY(2.0f);
                            keyView.setRemove(true);
                            updateTipText(3);
                        }
                    } else {
                        overRecycle = false;
                        shrinkButton.setBackgroundResource(DrawableIds.float_ic_recycle);
                        shrinkButton.setScaleX(1.0f);
                        shrinkButton.setScaleY(1.0f);
                        keyView.setRemove(false);
                        if(mappingDirty){
                            updateTipText(2);
                        }else {
                            updateTipText(1);
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // Lift marks the key as selected, which lets the next touch on any key through
                    // the gate.
                    if (focusedView != null) {
                        focusedView.setId(selectedState);
                    }
                    dragLineY.setVisibility(View.INVISIBLE);
                    dragLineX.setVisibility(View.INVISIBLE);
                    long touchTime = System.currentTimeMillis();
                    // Placed key tapped: moved less than 5 units and lifted within 500 ms. The
                    // editor opens only if an earlier lift already selected this key, so the first
                    // tap selects and the second opens its property window. This check runs before
                    // the tray branch below sets tag 0, so the lift that places a key never opens
                    // the editor.
                    if (((int) v.getTag()) == 0) {
                        if (Math.abs(event.getRawX() - downRawX) < (5 *scale) &&
                                Math.abs(event.getRawY() - downRawY) < (5 *scale)) {
                            if(touchTime - lastTouchTime < 500){
                                editingView = keyView;
                                if(keyView.getScale()) {
                                    saveKeyViewConfig(keyView);
                                }
                            }
                        }
                    }

                    // Tray key: dragging it more than 20 units places it on screen with tag 0; a
                    // shorter drag sends it back home.
                    if (((int) v.getTag()) != 0) {
                        if (Math.abs(event.getRawX() - downRawX) > (20 *scale) ||
                                Math.abs(event.getRawY() - downRawY) > (20 *scale)) {
                            v.setTag(0);
                            // Defaults for a newly placed joystick. In configMode 1 it also gets
                            // W, A, S and D sub-keys, whose ids are the USB HID usage codes of
                            // those letters.
                            if (keyView.getJoystick()) {
                                keyView.bindType = 64;
                                keyView.setReset(false);
                                if (configMode == 1) {
                                    keyView.shapeType = 1;
                                    CFGSubPropertyKey tempKey = new CFGSubPropertyKey();
                                    tempKey.key_id = 26;
                                    tempKey.key = "W";
                                    tempKey.sub_type = 0;
                                    keyView.keys.add(tempKey);
                                    tempKey = new CFGSubPropertyKey();
                                    tempKey.key_id = 4;
                                    tempKey.key = "A";
                                    tempKey.sub_type = 3;
                                    keyView.keys.add(tempKey);
                                    tempKey = new CFGSubPropertyKey();
                                    tempKey.key_id = 22;
                                    tempKey.key = "S";
                                    tempKey.sub_type = 2;
                                    keyView.keys.add(tempKey);
                                    tempKey = new CFGSubPropertyKey();
                                    tempKey.key_id = 7;
                                    tempKey.key = "D";
                                    tempKey.sub_type = 1;
                                    keyView.keys.add(tempKey);
                                }
                            }
                            // A newly placed id-116 key gets fixed default properties; in
                            // configMode 1 its editor is KeyPropertyPanel.
                            if(keyView.rotation == 116){
                                keyView.shapeType = 3;
                                keyView.layerType = 0;
                                keyView.linkIndex = 50;
                                keyView.groupId = 25;
                                keyView.setReset(false);
                            }
                            // Placing the question-mark key opens the listen screen; removing and
                            // re-adding it puts it above every other child. handleKeyPacket then
                            // gives this key the id of the next pressed device key.
                            if(keyView.rotation == 999){
                                overlayLayout.removeView(keyListenView);
                                overlayLayout.addView(keyListenView);
                                waitingKeyListen = true;
                                keyListenView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Short drag of a tray key: it snaps back to its home position at
                            // normal size.
                            keyView.setX(keyView.getX0());
                            keyView.setY(keyView.getY0());
                            keyView.setScaleX(1.0f);
                            keyView.setScaleY(1.0f);
                        }
                    }
                    float tempX2 = event.getRawX() - touchOffsetX + v.getWidth()/2;
                    float tempY2 = event.getRawY() - touchOffsetY + v.getHeight()/2;
                    // Lift inside the bin records the deletion and then either removes the key or
                    // returns it to its tray.
                    if (overRecycle && (deleteLeft < tempX2 && tempX2 < deleteRight &&
                            deleteTop < tempY2 && tempY2 < deleteBottom)) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("action", "删除按键");
                        AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Setting_Config_Function_Click", params);
                        // In configMode 1 a key whose id has no page-1 slot is removed from the
                        // overlay and from keyViews instead of being sent home; its macro steps
                        // come off the static counter first.
                        if (configMode == 1 && !extraKeyIdList.contains(keyView.rotation)) {
                            if (keyView.getMacro()) {
                                ToastUtil.macroKeyCount -= keyView.macros.size();
                            }
                            overlayLayout.removeView(keyView);
                            keyViews.remove(keyView);
                        } else {
                            // A page-1 id may now be carried by a former question-mark key, so its
                            // home is set to the slot of that id; page1KeyIds holds no duplicate
                            // ids, so exactly one slot matches.
                            if (configMode == 1 && extraKeyIdList.contains(keyView.rotation)) {
                                for (int j = 0; j < extraKeyIdList.size(); j++) {
                                    if (extraKeyIdList.get(j) == keyView.rotation) {
                                        keyView.setX0(page1X[j] * scale);
                                        keyView.setY0(page1Y[j] * scale);
                                    }
                                }
                            }
                            if (keyView.getMacro()) {
                                ToastUtil.macroKeyCount -= keyView.macros.size();
                            }
                            keyView.setX(keyView.getX0());
                            keyView.setY(keyView.getY0());
                            keyView.setScaleX(1.0f);
                            keyView.setScaleY(1.0f);
                            // Setting the tag back to its page takes the key out of the saved
                            // config; its properties are reset and its flags cleared before it is
                            // re-added on top.
                            keyView.setTag(keyView.getPage());
                            keyView.reset();
                            keyView.setReset(true);
                            keyView.setMacro(false);
                            keyView.setRemove(false);
                            keyView.setScale(false);
                            overlayLayout.removeView(keyView);
                            overlayLayout.addView(keyView);
                            if (keyView.rotation == 999) {
                                waitingKeyListen = false;
                                keyListenView.setVisibility(View.GONE);
                            }
                            if (panelHidden) {
                                keyView.setVisibility(View.GONE);
                            }
                        }
                    }
                    // After any lift the panel, buttons and current tray page come back unless the
                    // panel is collapsed; the mapping button stays hidden in configMode 2.
                    if (!panelHidden) {
                        if(configMode != 2) {
                            mappingButton.setVisibility(View.VISIBLE);
                        }
                        configNameText.setVisibility(View.VISIBLE);
                        closeButton.setVisibility(View.VISIBLE);
                        functionPanel.setVisibility(View.VISIBLE);
                        shrinkButton.setBackgroundResource(DrawableIds.float_view_setting_config_icon_shrink);
                        showTab(currentTab);
                    } else {
                        shrinkButton.setBackgroundResource(DrawableIds.float_view_setting_config_icon_expand);
                    }
                    // Every lift leaves the key selected with its scale flag true, which is what
                    // lets the next tap open its editor.
                    updateTipText(0);
                    keyView.setScale(true);
                    overRecycle = false;
                    shrinkButton.setScaleX(1.0f);
                    shrinkButton.setScaleY(1.0f);
                    break;
                default:
                    break;
            }
        }
        return false;
    };
    /**
     * Dispatches on the ids assigned in buildTitleBar, buildKeyLayout and createOverlayWindow.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tap on empty overlay deselects the focused key, so the next tap on it only selects
            // it again.
            case 100:
                if (focusedView != null) {
                    focusedView.setScale(false);
                    focusedView.setScaleX(1.0f);
                    focusedView.setScaleY(1.0f);
                    focusedView = null;
                }
                break;
            // Tap on the listen screen stops listening and sends any placed question-mark key back
            // to the tray.
            case 99:
                waitingKeyListen = false;
                keyListenView.setVisibility(View.GONE);
                resetQuestionKey();
                break;
            case 102:
                showTab(1);
                break;
            case 103:
                showTab(2);
                break;
            case 104:
                showTab(3);
                break;
            // Shrink and expand toggle, chosen by the panel's current visibility. Collapsing hides
            // the tray keys but leaves placed keys visible.
            case 101:
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "展开/收起");
                AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Setting_Config_Function_Click", params);

                if (functionPanel.getVisibility() == View.GONE) {
                    MobclickAgent.onEvent(context, "Float_View_Setting_Config_UI_Show");
                    panelHidden = false;
                    if(configMode != 2) {
                        mappingButton.setVisibility(View.VISIBLE);
                    }
                    functionPanel.setVisibility(View.VISIBLE);
                    titleBar.setVisibility(View.VISIBLE);
                    closeButton.setVisibility(View.VISIBLE);
                    configNameText.setVisibility(View.VISIBLE);
                    shrinkButton.setBackgroundResource(DrawableIds.float_view_setting_config_icon_shrink);
                    showTab(currentTab);
                } else {
                    MobclickAgent.onEvent(context, "Float_View_Setting_Config_UI_Hide");
                    panelHidden = true;
                    mappingButton.setVisibility(View.GONE);
                    titleBar.setVisibility(View.GONE);
                    closeButton.setVisibility(View.GONE);
                    configNameText.setVisibility(View.GONE);
                    functionPanel.setVisibility(View.GONE);
                    shrinkButton.setBackgroundResource(DrawableIds.float_view_setting_config_icon_expand);
                    hideTabKeys();
                }
                break;
            // Mapping button replaces any open mouse window with a new one built from
            // flyMouseSetting; message 103 stores a CFGPropertyMouse back into these fields.
            case 106:
                if (mouseController != null) {
                    mouseController.dismiss();
                }
                mouseController = new TraditionMouseFloatWindow(context, messageHandler,
                        currentConfig.flyMouseSetting, currentConfig.screen_edge_reset, skinName, deviceType);
                break;
            case 105:
                params = new HashMap<>();
                params.put("action", "使用引导");
                AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Setting_Config_Function_Click", params);
                showTeachGuide(true);
                break;
            // Apply rebuilds the config from placed views and checks it; a non-empty error string
            // stops here with a toast and nothing is saved.
            case 111:
                saveKeysToConfig();
                String errorInfo = ToastUtil.checkConfig(currentConfig, isTMode, deviceType, context);
                if (errorInfo.length() > 0) {
                    ToastUtil.showToast(context, errorInfo);
                    return;
                }
                params = new HashMap<>();
                params.put("action", "应用");
                AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Setting_Config_Function_Click", params);

                // An untitled config is named after the game app plus a fixed suffix.
                if (StringUtils.isEmpty(currentConfig.title)) {
                    currentConfig.title = AppUtils.getAppName(gamePackage) + context.getString(StringRes._config);
                }
                // On success setting mode is left, a GameBean row is created for the package if
                // none exists, and the window closes; failure or an error only shows a toast and
                // keeps the window open.
                GameConfigRepository.saveEntityRx(currentConfig, gamePackage, deviceType)
                        .subscribe(new NetObserver<Boolean>() {
                            @Override
                            public void onNext(Boolean isSuccess) {
                                if (isSuccess) {
                                    ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_310));
                                    DeviceChecks.exitSettingMode(context);
                                    ToastUtil.closeFloatWindow(context);
                                    Box<GameBean> gameBox = DBManager.getInstance().getBoxStore().boxFor(GameBean.class);
                                    QueryBuilder<GameBean> query = gameBox.query();
                                    query.equal(GameBean_.packageName, gamePackage);
                                    GameBean game = query.build().findFirst();
                                    if (game == null) {
                                        game = new GameBean();
                                        game.installed = true;
                                        game.packageName = gamePackage;
                                        game.title = AppUtils.getAppName(gamePackage);
                                        game.lastOperateTime = System.currentTimeMillis();
                                        gameBox.put(game);
                                    }
                                    closeSettingWindow();
                                } else {
                                    ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_311));
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                                ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_311));
                            }
                        });
                break;
            case 112:
                // A zero baseline means no stored config was applied, so close exits at once
                // without asking.
                if (lastConfigHashCode == 0) {
                    AppLog.logInfo("vendortestdata 添加游戏，点击关闭");
                    closeSettingWindow();
                    return;
                }
                saveKeysToConfig();
                AppLog.logInfo("vendortestdata mLastHashCode:" + lastConfigHashCode + ";currentHashCode：" + currentConfig.hashCode());

                // Both hashes are taken after saveKeysToConfig, so the comparison sees the layout
                // as currently placed. An unchanged config closes directly; a changed one opens
                // the save dialog and leaves the window open.
                if (lastConfigHashCode == currentConfig.hashCode()) {
                    ToastUtil.closeFloatWindow(context);
                    closeSettingWindow();
                } else {
                    if (saveDialogController != null) {
                        saveDialogController.dismiss();
                    }
                    saveDialogController = new RenameDialog(context, null, null, gamePackage, isTMode, deviceType, currentConfig, 101, false);
                }
                break;
            // Test runs the same rebuild and check as apply, then opens MappingTestView on the
            // current config without saving it.
            case 113:
                saveKeysToConfig();
                errorInfo = ToastUtil.checkConfig(currentConfig, isTMode, deviceType, context);
                if (errorInfo.length() > 0) {
                    ToastUtil.showToast(context, errorInfo);
                    return;
                }
                params = new HashMap<>();
                params.put("action", "测试");
                AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Setting_Config_Function_Click", params);
                keyTestController = new MappingTestView(context, currentConfig, messageHandler, screenWidth, screenHeight, isTMode, deviceType, skinName);
                break;
            // Save as runs the same rebuild and check, then opens a RenameDialog that differs from
            // the close prompt only in its mode argument, 100 instead of 101.
            case 114:
                saveKeysToConfig();
                errorInfo = ToastUtil.checkConfig(currentConfig, isTMode, deviceType, context);
                if (errorInfo.length() > 0) {
                    ToastUtil.showToast(context, errorInfo);
                    return;
                }
                params = new HashMap<>();
                params.put("action", "另存为");
                AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Setting_Config_Function_Click", params);

                if (saveDialogController != null) {
                    saveDialogController.dismiss();
                }
                saveDialogController = new RenameDialog(context, null, null, gamePackage, isTMode, deviceType, currentConfig, 100, false);
                break;
            default:
                break;
        }
    }

    /**
     * Delivered on the main thread; only device-operate events carry key packets, and other
     * BaseDeviceEvent types are ignored here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDeviceEvent event) {
        if (event instanceof BluetoothDeviceOperateEvent) {
            BluetoothDeviceOperateEvent operateEvent = (BluetoothDeviceOperateEvent) event;
            handleKeyPacket(operateEvent.value);
        }
    }

    /**
     * Returns each placed question-mark key to the page 1 tray (tag 1 is fixed here, not taken
     * from getPage) and brings it to the top. Used when listening is cancelled or a detected key
     * is rejected.
     */
    private void resetQuestionKey() {
        for (int i = 0; i < keyViews.size(); i++) {
            if (keyViews.get(i).rotation == 999 && (int) keyViews.get(i).getTag() == 0) {
                keyViews.get(i).setX(keyViews.get(i).getX0());
                keyViews.get(i).setY(keyViews.get(i).getY0());
                keyViews.get(i).setScaleX(1.0f);
                keyViews.get(i).setScaleY(1.0f);
                keyViews.get(i).setTag(1);
                keyViews.get(i).reset();
                keyViews.get(i).setReset(true);
                keyViews.get(i).setMacro(false);
                keyViews.get(i).setRemove(false);
                keyViews.get(i).setScale(false);
                overlayLayout.removeView(keyViews.get(i));
                overlayLayout.addView(keyViews.get(i));
            }
        }
    }

    /**
     * Puts every view back at its home position on its tray page. reloadConfig calls it first
     * because loadConfig only claims unplaced views.
     */
    private void resetAllKeys() {
        for (int i = 0; i < keyViews.size(); i++) {
            keyViews.get(i).setX(keyViews.get(i).getX0());
            keyViews.get(i).setY(keyViews.get(i).getY0());
            keyViews.get(i).setScaleX(1.0f);
            keyViews.get(i).setScaleY(1.0f);
            keyViews.get(i).setTag(keyViews.get(i).getPage());
            keyViews.get(i).reset();
            keyViews.get(i).setReset(true);
            keyViews.get(i).setMacro(false);
            keyViews.get(i).setRemove(false);
            keyViews.get(i).setScale(false);
            overlayLayout.removeView(keyViews.get(i));
            overlayLayout.addView(keyViews.get(i));
        }
    }

    /**
     * Each release helper dismisses its window if one is open and drops the reference, so the next
     * open builds a new one; closeSettingWindow calls all of them.
     */
    private void releaseTeachGuide() {
        if (teachGuideController != null) {
            teachGuideController.dismiss();
            teachGuideController = null;
        }
    }

    private void releaseSaveDialog() {
        if (saveDialogController != null) {
            saveDialogController.dismiss();
            saveDialogController = null;
        }
    }

    private void releaseJoystickController() {
        if (joystickKeyController != null) {
            joystickKeyController.release();
            joystickKeyController = null;
        }
    }

    private void releaseJoystickTModeController() {
        if (joystickTModeController != null) {
            joystickTModeController.dismiss();
            joystickTModeController = null;
        }
    }

    private void releaseSettingController() {
        if (settingController != null) {
            settingController.clear();
            settingController = null;
        }
    }

    private void releaseSpecialKeyController() {
        if (specialKeyController != null) {
            specialKeyController.dismiss();
            specialKeyController = null;
        }
    }

    private void releaseMouseController() {
        if (mouseController != null) {
            mouseController.dismiss();
            mouseController = null;
        }
    }

    /**
     * Runs once, after the overlay has been measured, because every size and position depends on
     * scale.
     */
    private void buildKeyLayout() {
        if (configMode == 0) {
            modeLabels = new String[]{context.getString(StringRes.str_lib_text_95), context.getString(StringRes.str_lib_text_96), context.getString(StringRes.str_lib_text_306)};
            buildTitleBar();
            // Three calls stack three copies of each tray key at the same spot, but add the
            // joystick only once because of the size check in each builder. This is what lets one
            // key id be placed up to three times, the limit handleKeyPacket enforces.
            for (int i = 0; i < 3; i++) {
                createStandardKeys();
            }
        } else if (configMode == 1) {
            buildTitleBar();
            for (int i = 0; i < 3; i++) {
                createCompactKeys();
            }
        } else if (configMode == 2) {
            buildTitleBar();
            mappingButton.setVisibility(View.GONE);
            for (int i = 0; i < 3; i++) {
                createKeysByFirmware();
            }
        }
        // Filled in every mode; the delete branch uses it only in configMode 1, handleKeyPacket in
        // any mode.
        for (int i = 0; i < page1KeyIds.length; i++) {
            extraKeyIdList.add(page1KeyIds[i]);
        }
        // Listen screen shown while waiting for a device key; its id routes taps on it to the
        // cancel case in onClick.
        keyListenView = View.inflate(context, LayoutRes.floatview_layout_setting_config_key_listen, null);
        TextView waitText = (TextView) keyListenView.findViewById(ViewIds.wait_click_text);
        waitText.setText(KeyIconResolver.getWaitClickText(context, deviceType));
        keyListenView.setId(keyListenViewId);
        keyListenView.setOnClickListener(this);
        keyListenView.setVisibility(View.GONE);
        overlayLayout.addView(keyListenView);
        overlayLayout.updateViewLayout(keyListenView, keyListenView.getLayoutParams());
        // The stored config is applied only after all tray views exist, since loadConfig matches
        // stored entries to existing views by id; the guide then opens if it was never finished.
        reloadConfig();
        showTeachGuide(false);
    }

    /**
     * Rebuilds the three lists of currentConfig from placed views, choosing joystick, macro or
     * plain key by the view's flags. Apply, save, test, close and the property windows call it
     * first, so currentConfig matches the screen only right after a call.
     */
    private void saveKeysToConfig() {
        currentConfig.keyList.clear();
        currentConfig.jsList.clear();
        currentConfig.marcoList.clear();
        for (int i = 0; i < keyViews.size(); i++) {
            // Only placed views are saved; tray copies are ignored.
            if ((int) keyViews.get(i).getTag() == 0) {
                if (keyViews.get(i).getJoystick()) {
                    CFGPropertyJS jsKey = new CFGPropertyJS();
                    jsKey.key_id = keyViews.get(i).rotation;
                    jsKey.key = keyViews.get(i).label;
                    // Positions are stored as the view's centre over the screen size. On a 2340 by
                    // 1080 screen an 82 px key at x 1000 gives (1000 + 41) / 2340, about 0.445,
                    // before roundCoordinate; loadConfig reverses this.
                    jsKey.x = DeviceChecks.roundCoordinate((keyViews.get(i).getX() + (keyViews.get(i).getWidth() / 2.0f)) / (screenWidth));
                    jsKey.y = DeviceChecks.roundCoordinate((keyViews.get(i).getY() + (keyViews.get(i).getHeight() / 2.0f)) / (screenHeight));
                    jsKey.type = keyViews.get(i).shapeType;
                    jsKey.show = keyViews.get(i).layerType;
                    jsKey.radius = keyViews.get(i).bindType;
                    jsKey.senty_x = keyViews.get(i).linkIndex;
                    jsKey.senty_y = keyViews.get(i).groupId;
                    jsKey.ban = keyViews.get(i).jsLinkId;
                    jsKey.js_mode = keyViews.get(i).jsMode;
                    jsKey.edge_dframe = keyViews.get(i).extraId;
                    jsKey.keyRadiusChange = keyViews.get(i).comment;
                    jsKey.start_delay = keyViews.get(i).pageId;
                    jsKey.shield_key = keyViews.get(i).keyInfo;
                    jsKey.r_link_keys.addAll(keyViews.get(i).jsLinks);
                    currentConfig.jsList.add(jsKey);
                } else if (keyViews.get(i).getMacro()) {
                    CFGPropertyMacro marco = new CFGPropertyMacro();
                    marco.key_id = keyViews.get(i).rotation;
                    marco.key = keyViews.get(i).label;
                    marco.type = keyViews.get(i).shapeType;
                    marco.key_id_cancel = keyViews.get(i).cancelKeyId;
                    marco.key_cancel = keyViews.get(i).iconName;
                    marco.macro_keys.addAll(keyViews.get(i).macros);
                    currentConfig.marcoList.add(marco);
                } else {
                    CFGPropertyKey macroKey = new CFGPropertyKey();
                    macroKey.key_id = keyViews.get(i).rotation;
                    macroKey.key = keyViews.get(i).label;
                    macroKey.x = DeviceChecks.roundCoordinate((keyViews.get(i).getX() + (keyViews.get(i).getWidth() / 2.0f)) / (screenWidth));
                    macroKey.y = DeviceChecks.roundCoordinate((keyViews.get(i).getY() + (keyViews.get(i).getHeight() / 2.0f)) / (screenHeight));
                    macroKey.type = keyViews.get(i).shapeType;
                    macroKey.sub_type = keyViews.get(i).colorIndex;
                    macroKey.show = keyViews.get(i).layerType;
                    macroKey.senty_x = keyViews.get(i).linkIndex;
                    macroKey.senty_y = keyViews.get(i).groupId;
                    macroKey.speedy_gua = keyViews.get(i).groupIndex;
                    macroKey.click_times = keyViews.get(i).slotId;
                    macroKey.angle = keyViews.get(i).slotIndex;
                    macroKey.range = keyViews.get(i).modeIndex;
                    macroKey.duration = keyViews.get(i).bindId;
                    macroKey.js_link = keyViews.get(i).bindIndex;
                    macroKey.radius = keyViews.get(i).bindType;
                    macroKey.sentyRJsX = keyViews.get(i).keyIdA;
                    macroKey.sentyRJsY = keyViews.get(i).keyIdB;
                    macroKey.senVisualRJsX = keyViews.get(i).keyIdC;
                    macroKey.senVisualRJsY = keyViews.get(i).keyIdD;
                    macroKey.cursorControlSpeedX = keyViews.get(i).keyIdE;
                    macroKey.cursorControlSpeedY = keyViews.get(i).keyIdF;
                    macroKey.cursorRJsX = keyViews.get(i).width;
                    macroKey.cursorRJsY = keyViews.get(i).height;
                    currentConfig.keyList.add(macroKey);
                }
            }
        }
    }

    private void hideTabKeys() {
        for (int i = 0; i < keyViews.size(); i++) {
            if ((int) keyViews.get(i).getTag() != 0) {
                keyViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the three standard tray pages. A greyed-out key gets a disabled icon and no touch
     * listener, so it cannot be dragged.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void createStandardKeys() {
        for (int i = 0; i < keyIdsP1.length; i++) {
            FloatKeyView keyView = new FloatKeyView(context);
            keyView.setX0(keyXPositionsP1[i] * scale);
            keyView.setY0(keyYPositionsP1[i] * scale);
            keyView.setX(keyXPositionsP1[i] * scale);
            keyView.setY(keyYPositionsP1[i] * scale);
            keyView.setPage(1);
            keyView.setTag(1);
            keyView.setReset(true);
            keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(keyIdsP1[i], skinName, deviceType));
            keyView.setClickable(true);
            keyView.setOnTouchListener(keyTouchListener);
            keyView.rotation = keyIdsP1[i];
            keyView.label = KeyIconResolver.getKeyName(keyIdsP1[i], deviceType);
            RelativeLayout.LayoutParams params;
            // The first two entries become 100-unit joysticks, the rest 45-unit keys.
            if (i < 2) {
                keyView.setJoystick(true);
                params = new RelativeLayout.LayoutParams((int) (100 * scale), (int) (100 * scale));
            } else {
                keyView.setJoystick(false);
                params = new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale));
            }
            keyView.setLayoutParams(params);
            // Joysticks are added only while keyViews holds at most two views, which is true only
            // during the first of the three calls, so each joystick exists once while other keys
            // get three copies.
            if (i >= 2 || keyViews.size() <= 2) {
                overlayLayout.addView(keyView);
                keyViews.add(keyView);
            }
        }

        for (int i = 0; i < keyIdsP2.length; i++) {
            FloatKeyView keyView = new FloatKeyView(context);
            keyView.setX0(keyXPositionsP2[i] * scale);
            keyView.setY0(keyYPositionsP2[i] * scale);
            keyView.setX(keyXPositionsP2[i] * scale);
            keyView.setY(keyYPositionsP2[i] * scale);
            keyView.setPage(2);
            keyView.setTag(2);
            keyView.setReset(true);
            // Page 2 rules: every key is enabled when KeySupport allows all keys or deviceModel is
            // 3. Otherwise indexes 7 to 10 (ids 39 to 42) are always disabled, indexes 11 and 12
            // (ids 37, 38) are enabled only for deviceModel 2, and indexes 0, 1, 2 and 6 (ids 18,
            // 19, 20, 15) are disabled for deviceModel 2 and 6.
            if (KeySupport.isAllKeysEnabled()) {
                keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(keyIdsP2[i], skinName, deviceType));
                keyView.setClickable(true);
                keyView.setOnTouchListener(keyTouchListener);
            } else {
                if (deviceModel == 3) {
                    keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(keyIdsP2[i], skinName, deviceType));
                    keyView.setClickable(true);
                    keyView.setOnTouchListener(keyTouchListener);
                } else {
                    if (i > 6) {
                        if (i <= 10 || deviceModel != 2) {
                            keyView.setIconBlack(true);
                            keyView.setBackgroundResource(KeyIconResolver.getDisabledKeyIcon(keyIdsP2[i]));
                        } else {
                            keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(keyIdsP2[i], skinName, deviceType));
                            keyView.setClickable(true);
                            keyView.setOnTouchListener(keyTouchListener);
                        }
                    } else if (i == 0 || i == 1 || i == 2 || i == 6) {
                        if (deviceModel == 6 || deviceModel == 2) {
                            keyView.setIconBlack(true);
                            keyView.setBackgroundResource(KeyIconResolver.getDisabledKeyIcon(keyIdsP2[i]));
                        } else {
                            keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(keyIdsP2[i], skinName, deviceType));
                            keyView.setClickable(true);
                            keyView.setOnTouchListener(keyTouchListener);
                        }
                    } else {
                        keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(keyIdsP2[i], skinName, deviceType));
                        keyView.setClickable(true);
                        keyView.setOnTouchListener(keyTouchListener);
                    }
                }
            }
            keyView.rotation = keyIdsP2[i];
            keyView.label = KeyIconResolver.getKeyName(keyIdsP2[i], deviceType);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale));
            keyView.setLayoutParams(params);
            overlayLayout.addView(keyView);
            keyViews.add(keyView);
        }

        for (int i = 0; i < keyIdsP3.length; i++) {
            FloatKeyView keyView = new FloatKeyView(context);
            keyView.setX0(keyXPositionsP3[i] * scale);
            keyView.setY0(keyYPositionsP3[i] * scale);
            keyView.setX(keyXPositionsP3[i] * scale);
            keyView.setY(keyYPositionsP3[i] * scale);
            keyView.setPage(3);
            keyView.setTag(3);
            keyView.setReset(true);
            // Page 3 rules: the twelve listed indexes hold ids 44 to 51 and 27, 28, 35, 36. For
            // deviceModel 4, 6 and 7 all twelve are disabled, for 2 only ids 44 to 51, and other
            // models enable them. Because ids 44 to 51 sit in that list, the T-mode branch can
            // only grey them out when deviceModel is 3.
            if (KeySupport.isAllKeysEnabled()) {
                keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(keyIdsP3[i], skinName, deviceType));
                keyView.setClickable(true);
                keyView.setOnTouchListener(keyTouchListener);
            } else if (deviceModel != 3 && (i == 4 || i == 5 || i == 10 || i == 11 || i == 16 || i == 17 ||
                    i == 22 || i == 23 || i == 18 || i == 19 || i == 20 || i == 21)) {
                if ((deviceModel == 4 || deviceModel == 7 || deviceModel == 6 || deviceModel == 2)
                        && (deviceModel != 2 || (i != 18 && i != 19 && i != 20 && i != 21))) {
                    keyView.setIconBlack(true);
                    keyView.setBackgroundResource(KeyIconResolver.getDisabledKeyIcon(keyIdsP3[i]));
                } else {
                    keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(keyIdsP3[i], skinName, deviceType));
                    keyView.setClickable(true);
                    keyView.setOnTouchListener(keyTouchListener);
                }
            } else if (isTMode && tModeBlockedKeyIds.contains(keyIdsP3[i]) && !ToastUtil.supportsExtraKeys(connectState)) {
                keyView.setIconBlack(true);
                keyView.setBackgroundResource(KeyIconResolver.getDisabledKeyIcon(keyIdsP3[i]));
            } else {
                keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(keyIdsP3[i], skinName, deviceType));
                keyView.setClickable(true);
                keyView.setOnTouchListener(keyTouchListener);
            }
            keyView.rotation = keyIdsP3[i];
            keyView.label = KeyIconResolver.getKeyName(keyIdsP3[i], deviceType);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale));
            keyView.setLayoutParams(params);
            overlayLayout.addView(keyView);
            keyViews.add(keyView);
        }
    }

    /**
     * Builds the configMode 2 tray, chosen by device and firmware, after logging the parsed
     * firmware version.
     */
    private void createKeysByFirmware() {
        AppLog.logInfo("vendortestdata initAllKey_V1:" + BleDeviceUtils.parseVersion(connectState.getFirmwareVersion()));
        // The twelve-key layout is used in T mode with a parsed firmware version of at least 5790,
        // or always for deviceModel 8; otherwise the six-key layout.
        if ((isTMode && (BleDeviceUtils.parseVersion(connectState.getFirmwareVersion()) >= 5790)) || deviceModel == 8) {
            for (int i = 0; i < compactKeyIds.length; i++) {
                // deviceModel 0 and 10 get no tray views for ids 6 and 39.
                if ((deviceModel == 0 || deviceModel == 10) && (compactKeyIds[i] == 6 || compactKeyIds[i] == 39)) {
                    continue;
                }
                FloatKeyView keyView = new FloatKeyView(context);
                keyView.setX0(compactX[i] * scale);
                keyView.setY0(compactY[i] * scale);
                keyView.setX(compactX[i] * scale);
                keyView.setY(compactY[i] * scale);
                keyView.setPage(1);
                keyView.setTag(1);
                keyView.setReset(true);
                keyView.setVisibility(View.VISIBLE);
                keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(compactKeyIds[i], skinName, deviceType));
                keyView.setClickable(true);
                keyView.setOnTouchListener(keyTouchListener);
                keyView.rotation = compactKeyIds[i];
                keyView.label = KeyIconResolver.getKeyName(compactKeyIds[i], deviceType);
                RelativeLayout.LayoutParams params;
                if (i < 1) {
                    keyView.setJoystick(true);
                    params = new RelativeLayout.LayoutParams((int) (100 * scale), (int) (100 * scale));
                } else {
                    keyView.setJoystick(false);
                    params = new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale));
                }
                keyView.setLayoutParams(params);
                // The joystick at index 0 is added only while keyViews holds at most one view,
                // which is true only during the first call.
                if (i >= 1 || keyViews.size() <= 1) {
                    keyViews.add(keyView);
                    overlayLayout.addView(keyView);
                }
            }
        } else {
            for (int i = 0; i < joystickKeyIds.length; i++) {
                FloatKeyView keyView = new FloatKeyView(context);
                keyView.setX0(joystickX[i] * scale);
                keyView.setY0(joystickY[i] * scale);
                keyView.setX(joystickX[i] * scale);
                keyView.setY(joystickY[i] * scale);
                keyView.setPage(1);
                keyView.setTag(1);
                keyView.setReset(true);
                keyView.setVisibility(View.VISIBLE);
                keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(joystickKeyIds[i], skinName, deviceType));
                keyView.setClickable(true);
                keyView.setOnTouchListener(keyTouchListener);
                keyView.rotation = joystickKeyIds[i];
                keyView.label = KeyIconResolver.getKeyName(joystickKeyIds[i], deviceType);
                RelativeLayout.LayoutParams params;
                if (i < 1) {
                    keyView.setJoystick(true);
                    params = new RelativeLayout.LayoutParams((int) (100 * scale), (int) (100 * scale));
                } else {
                    keyView.setJoystick(false);
                    params = new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale));
                }
                keyView.setLayoutParams(params);
                if (i >= 1 || keyViews.size() <= 1) {
                    keyViews.add(keyView);
                    overlayLayout.addView(keyView);
                }
            }
        }
    }

    /**
     * configMode 1 tray, one page from page1X, page1Y and page1KeyIds; entries 0 and 1 are 100
     * units, and the question-mark key 999 gets its own icon.
     */
    private void createCompactKeys() {
        for (int i = 0; i < page1KeyIds.length; i++) {
            FloatKeyView keyView = new FloatKeyView(context);
            keyView.setX0(page1X[i] * scale);
            keyView.setY0(page1Y[i] * scale);
            keyView.setX(page1X[i] * scale);
            keyView.setY(page1Y[i] * scale);
            keyView.setPage(1);
            keyView.setTag(1);
            keyView.setReset(true);
            keyView.setVisibility(View.VISIBLE);
            keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(page1KeyIds[i], skinName, deviceType));
            keyView.setClickable(true);
            keyView.setOnTouchListener(keyTouchListener);
            keyView.rotation = page1KeyIds[i];
            keyView.label = KeyIconResolver.getKeyName(page1KeyIds[i], deviceType);
            RelativeLayout.LayoutParams params;
            // Index 1 (id 116) gets the large size but is never marked as a joystick here.
            if (i < 2) {
                if (i == 0) {
                    keyView.setJoystick(true);
                    params = new RelativeLayout.LayoutParams((int) (100 * scale), (int) (100 * scale));
                } else {
                    params = new RelativeLayout.LayoutParams((int) (100 * scale), (int) (100 * scale));
                }
            } else {
                keyView.setJoystick(false);
                params = new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale));
            }
            if (keyView.rotation == 999) {
                keyView.setBackgroundResource(DrawableIds.float_ic_floatingsetting_icon_question);
            }
            keyView.setLayoutParams(params);
            // Entries 0 and 1 are added only during the first call, for the same keyViews size
            // reason as in createStandardKeys.
            if (i >= 2 || keyViews.size() <= 2) {
                keyViews.add(keyView);
                overlayLayout.addView(keyView);
            }
        }
    }

    /**
     * Builds the panel and buttons: a centred 700 by 460 container holding the translucent
     * function panel with tabs and action buttons, plus the shrink and mapping buttons; the title
     * bar, close button, config name and two guide lines go straight onto the overlay. Sizes are
     * reference units times scale, except the close button margins, which are in dp.
     */
    private void buildTitleBar() {
        settingContainer = new RelativeLayout(context);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) (700 * scale), (int) (460 * scale));
        params2.addRule(RelativeLayout.CENTER_HORIZONTAL);
        params2.topMargin = (int) (50 * scale);
        settingContainer.setLayoutParams(params2);
        functionPanel = new RelativeLayout(context);
        functionPanel.setBackgroundResource(ColorRes.lib_color_18);
        functionPanel.getBackground().setAlpha(200);
        functionPanel.setId(panelToggleId);
        functionPanel.setOnClickListener(this);
        RelativeLayout.LayoutParams innerParams = new RelativeLayout.LayoutParams((int) (600 * scale), (int) (360 * scale));
        innerParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        functionPanel.setLayoutParams(innerParams);
        titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_18));
        titleText = new TextView(context);
        titleText.setText(context.getString(StringRes.str_lib_text_307));
        titleText.setTextColor(context.getResources().getColor(ColorRes.lib_color_11));
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * scale);
        learnMoreText = new TextView(context);
        learnMoreText.setText(context.getString(StringRes.str_lib_text_418));
        learnMoreText.setTextColor(context.getResources().getColor(ColorRes.lib_color_8));
        learnMoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 25 * scale);
        learnMoreText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        learnMoreText.getPaint().setAntiAlias(true);
        learnMoreText.setId(learnMoreId);
        learnMoreText.setOnClickListener(this);
        LinearLayout.LayoutParams paramTitle = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paramTitle.gravity = Gravity.CENTER_VERTICAL;
        paramTitle.leftMargin = (int) (20 * scale);
        titleText.setLayoutParams(paramTitle);
        LinearLayout.LayoutParams learnParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        learnParams.gravity = Gravity.CENTER_VERTICAL;
        learnParams.rightMargin = (int) (20 * scale);
        learnMoreText.setLayoutParams(learnParams);
        titleBar.addView(titleText);
        titleBar.addView(learnMoreText);
        RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, (int) (64 * scale));
        barParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        barParams.topMargin = (int) (20 * scale);
        titleBar.setLayoutParams(barParams);
        overlayLayout.addView(titleBar);
        // Tabs exist only in configMode 0, which is also the only mode in which showTab indexes
        // tabViews.
        if (configMode == 0) {
            LinearLayout tabBar = new LinearLayout(context);
            tabBar.setOrientation(LinearLayout.HORIZONTAL);
            tabBar.setGravity(Gravity.CENTER_VERTICAL);
            for (int i = 0; i < modeLabels.length; i++) {
                TextView tabView = new TextView(context);
                tabView.setText(modeLabels[i]);
                tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * scale);
                tabView.setTextColor(Color.parseColor("#ffffff"));
                tabView.setGravity(Gravity.CENTER);
                tabView.setBackgroundResource(ColorRes.lib_color_19);
                tabView.getBackground().setAlpha(200);
                // Ids 102, 103 and 104 map to tabs 1, 2 and 3 in onClick.
                tabView.setId(102 + i);
                tabView.setOnClickListener(this);
                tabViews.add(tabView);
                LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
                tabParams.weight = 1;
                tabView.setLayoutParams(tabParams);
                tabBar.addView(tabView);
                View divider = new View(context);
                divider.setBackgroundResource(ColorRes.lib_color_18);
                divider.setLayoutParams(new LinearLayout.LayoutParams((int) (2 * scale), LinearLayout.LayoutParams.MATCH_PARENT));
                // Dividers go only between tabs, two for three labels.
                if (i < 2) {
                    tabBar.addView(divider);
                }
            }
            RelativeLayout.LayoutParams tabLayoutParams = new RelativeLayout.LayoutParams((int) (480 * scale), (int) (56 * scale));
            tabLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            tabBar.setLayoutParams(tabLayoutParams);
            functionPanel.addView(tabBar);
        }
        // The action buttons come from a layout resource; their ids are replaced so onClick can
        // tell them apart.
        LinearLayout functionView = (LinearLayout) View.inflate(context, LayoutRes.floatview_layout_setting_config_function, null);
        View mappingTest = functionView.findViewById(ViewIds.ll_function_mapping_test);
        mappingTest.setId(mappingTestId);
        mappingTest.setOnClickListener(this);
        View saveAs = functionView.findViewById(ViewIds.ll_function_save_as);
        saveAs.setId(saveAsId);
        saveAs.setOnClickListener(this);
        View apply = functionView.findViewById(ViewIds.ll_function_apply);
        apply.setId(applyButtonId);
        apply.setOnClickListener(this);
        RelativeLayout.LayoutParams funcParams = new RelativeLayout.LayoutParams((int) (120 * scale), (int) (360 * scale));
        funcParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        funcParams.addRule(RelativeLayout.CENTER_VERTICAL);
        functionView.setLayoutParams(funcParams);
        functionPanel.addView(functionView);
        settingContainer.addView(functionPanel);
        // This position defines the bin: in a landscape overlay the touch listener's recycle
        // square equals this button's bounds.
        RelativeLayout.LayoutParams shrinkBtnParams = new RelativeLayout.LayoutParams((int) (50 * scale), (int) (50 * scale));
        shrinkBtnParams.leftMargin = (int) (25 * scale);
        shrinkBtnParams.topMargin = (int) (25 * scale);
        shrinkButton = new Button(context);
        shrinkButton.setBackgroundResource(DrawableIds.float_view_setting_config_icon_shrink);
        shrinkButton.setLayoutParams(shrinkBtnParams);
        shrinkButton.setId(shrinkButtonId);
        shrinkButton.setOnClickListener(this);
        settingContainer.addView(shrinkButton);
        RelativeLayout.LayoutParams mappingBtnParams = new RelativeLayout.LayoutParams((int) (50 * scale), (int) (50 * scale));
        mappingBtnParams.topMargin = (int) (90 * scale);
        mappingBtnParams.leftMargin = (int) (25 * scale);
        mappingButton = new Button(context);
        mappingButton.setBackgroundResource(DrawableIds.device_ic_flymapping_setting);
        mappingButton.setLayoutParams(mappingBtnParams);
        mappingButton.setId(mappingButtonId);
        mappingButton.setOnClickListener(this);
        settingContainer.addView(mappingButton);
        // In T mode the mapping button keeps its space but has no icon and no click handler.
        if (isTMode) {
            mappingButton.setBackground(null);
            mappingButton.setOnClickListener(null);
        }
        overlayLayout.addView(settingContainer);
        RelativeLayout.LayoutParams closeBtnParams = new RelativeLayout.LayoutParams((int) (50 * scale), (int) (50 * scale));
        closeBtnParams.topMargin = SizeUtils.dp2px(27.0f);
        closeBtnParams.rightMargin = SizeUtils.dp2px(123.0f);
        closeBtnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeButton = new ImageView(context);
        closeButton.setBackgroundResource(DrawableIds.float_view_setting_config_icon_close);
        closeButton.setLayoutParams(closeBtnParams);
        closeButton.setId(closeButtonId);
        closeButton.setOnClickListener(this);
        overlayLayout.addView(closeButton);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameParams.leftMargin = (int) (scale * 20);
        nameParams.bottomMargin = (int) (scale * 20);
        nameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        configNameText = new TextView(context);
        configNameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 20 * scale);
        configNameText.setTextColor(context.getResources().getColor(ColorRes.color_gray_F1));
        configNameText.setGravity(Gravity.CENTER);
        configNameText.setPadding((int) (scale * 10), (int) (scale * 10), (int) (scale * 10), (int) (scale * 10));
        configNameText.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_20));
        configNameText.setLayoutParams(nameParams);
        overlayLayout.addView(configNameText);
        // Guide lines: a horizontal and a vertical line one unit thick, moved through the dragged
        // key's centre and hidden until a drag passes 5 units.
        RelativeLayout.LayoutParams lineYParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) (scale * 1));
        lineYParams.topMargin = (int) (scale * 90);
        dragLineY = new View(context);
        dragLineY.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_8));
        dragLineY.setLayoutParams(lineYParams);
        dragLineY.setTag(121);
        dragLineY.setVisibility(View.INVISIBLE);
        overlayLayout.addView(dragLineY);
        RelativeLayout.LayoutParams lineXParams = new RelativeLayout.LayoutParams((int) (scale * 1), RelativeLayout.LayoutParams.MATCH_PARENT);
        lineXParams.leftMargin = (int) (scale * 90);
        dragLineX = new View(context);
        dragLineX.setBackgroundColor(context.getResources().getColor(ColorRes.lib_color_8));
        dragLineX.setLayoutParams(lineXParams);
        dragLineX.setTag(122);
        dragLineX.setVisibility(View.INVISIBLE);
        overlayLayout.addView(dragLineX);
    }

    private void releaseKeyMappingTask() {
        if (keyMappingTask != null) {
            keyMappingTask.dismiss();
            keyMappingTask = null;
        }
    }

    private void releaseKeyTest() {
        if (keyTestController != null) {
            keyTestController.dismiss();
            keyTestController = null;
        }
    }

    /**
     * Returns every view to its tray, shows tab 1 and reads the stored config off the main thread;
     * loadConfig runs on the main thread and only if a list was found.
     */
    public void reloadConfig() {
        DeviceChecks.onWindowShown(context);
        resetAllKeys();
        showTab(1);
        // Emits nothing for a null list, so loadConfig and the baseline hash are skipped and
        // currentConfig stays as it was.
        Observable.create((ObservableOnSubscribe<CFGEntityList>) e -> {
            CFGEntityList entityList = GameConfigRepository.loadLocalConfig(gamePackage);
            if (entityList != null) {
                e.onNext(entityList);
            }
            e.onComplete();
        }).compose(NetSchedulers.transformer()).compose(RxUtils.applyIo2MainSchedulers()).subscribe(new NetObserver<CFGEntityList>() {
            @Override
            public void onNext(CFGEntityList localConfigList) {
                loadConfig(localConfigList);
            }
        });
    }

    /**
     * False after closeSettingWindow, which nulls overlayLayout.
     */
    public boolean isOverlayShowing() {
        return overlayLayout != null && overlayLayout.getVisibility() == View.VISIBLE;
    }

    /**
     * The check keeps repeated calls from registering twice.
     */
    protected void registerEventBus() {
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    public void showOverlay() {
        if (overlayLayout != null) {
            overlayLayout.setVisibility(View.VISIBLE);
        }
    }

    protected void unregisterEventBus() {
        HermesEventBus.getDefault().unregister(this);
    }

    /**
     * Creates the full-screen overlay, adds it to the WindowManager and leaves building the layout
     * until it has been measured.
     */
    private void createOverlayWindow(boolean hide) {
        overlayLayout = new RelativeLayout(context);
        overlayLayout.setVisibility(hide ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlayLayout.setBackgroundResource(ColorRes.transparent_black);
        overlayLayout.setId(overlayViewId);
        overlayLayout.setOnClickListener(this);
        overlayLayout.setLayoutParams(rootParams);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlayLayout, FloatWindowParamManager.getFloatLayoutParam(true, true));
        // Sizes are unknown until the first layout pass, so measurement and buildKeyLayout wait
        // for this post; the null check covers a window closed before it runs.
        overlayLayout.post(() -> {
            if (overlayLayout != null) {
                // The longer side is taken as width and the shorter as height, so the layout is
                // always treated as landscape.
                screenWidth = Math.max(overlayLayout.getMeasuredHeight(), overlayLayout.getMeasuredWidth());
                screenHeight = Math.min(overlayLayout.getMeasuredHeight(), overlayLayout.getMeasuredWidth());
                int[] locationOnScreen = new int[2];
                overlayLayout.getLocationOnScreen(locationOnScreen);
                // Tray positions and sizes use a 1280-wide reference frame. On a 2340 px wide
                // screen scale is 1.828125, so a 45-unit key is 82 px and a joystick 182 px.
                scale = screenWidth * 1.0f / 1280;
                buildKeyLayout();
            }
        });
    }

    /**
     * The guide opens on its own only while the guide flag in the sp_main preferences is 0; a
     * manual open always shows it. A report is sent on each open while that flag is still 0.
     */
    private void showTeachGuide(boolean manual) {
        AppLog.logInfo("vendortestdata userClick:" + manual);
        SPUtils sp = SPUtils.getInstance("sp_main");
        int finished = sp.getInt("is_finish_settingconfig_guide", 0);
        if (!manual && finished != 0) {
            return;
        }
        if (finished == 0) {
            RemoteReporter.sendGuide("newguidetotal");
        }
        teachGuideController = new TeachGuideController(context, manual, deviceType, screenWidth, screenHeight, scale, new TeachGuideController.TeachGuideListener() {
            @Override
            public void onSkip() {
                AppLog.logInfo("vendortestdata FloatViewSettingConfigTeach 跳过引导");
            }
        });
    }

    /**
     * Shows the tray keys of the chosen page and every placed key and hides the other pages.
     * Exceptions are reported to crash reporting instead of thrown.
     */
    private void showTab(int tab) {
        try {
            currentTab = tab;
            if (configMode == 0) {
                for (int i = 0; i < tabViews.size(); i++) {
                    tabViews.get(i).setBackgroundResource(ColorRes.lib_color_19);
                }
                // Tabs are numbered from 1, so tab 1 highlights tabViews[0].
                tabViews.get(tab - 1).setBackgroundResource(ColorRes.lib_color_18);
            }
            for (int i = 0; i < keyViews.size(); i++) {
                if ((int) keyViews.get(i).getTag() == tab) {
                    keyViews.get(i).setVisibility(View.VISIBLE);
                } else if ((int) keyViews.get(i).getTag() == 0) {
                    keyViews.get(i).setVisibility(View.VISIBLE);
                    overlayLayout.removeView(keyViews.get(i));
                    overlayLayout.addView(keyViews.get(i), 0);
                } else {
                    keyViews.get(i).setVisibility(View.GONE);
                }
                // Placed keys with a disabled icon are kept out of sight.
                if ((int) keyViews.get(i).getTag() == 0 && keyViews.get(i).getIconBlack()) {
                    keyViews.get(i).setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Applies a stored config list to the views. Stored keys, joysticks and macros each claim an
     * unplaced view with the same id; in configMode 1, unmatched ids outside page1KeyIds get new
     * views. The baseline hash is then taken from the rebuilt config.
     */
    private void loadConfig(CFGEntityList configList) {
        if (configList != null) {
            // Picks the entity for the current configMode; a missing one becomes an empty config.
            currentConfig = GameConfigRepository.getFirstEntity(configList, configMode);
            if (currentConfig == null) {
                currentConfig = new CFGEntity();
            }
            // Works on a copy so that matched entries can be removed without touching
            // currentConfig.keyList.
            CopyOnWriteArrayList<CFGPropertyKey> keysCopy = new CopyOnWriteArrayList<>();
            keysCopy.addAll(currentConfig.keyList);
            for (int i = 0; i < keyViews.size(); i++) {
                for (int j = 0; j < keysCopy.size(); j++) {
                    // Each stored entry goes to the first unplaced view with its id; with three
                    // tray copies, up to three stored entries of one id are shown.
                    if (keyViews.get(i).rotation == keysCopy.get(j).key_id && (int) keyViews.get(i).getTag() != 0) {
                        keyViews.get(i).setReset(false);
                        keyViews.get(i).setTag(0);
                        // Turns the stored centre fraction back into a top-left position: 0.445 of
                        // 2340 is about 1041, minus half of an 82 px width gives about 1000.
                        keyViews.get(i).setX(screenWidth * (keysCopy.get(j).x) - (keyViews.get(i).getLayoutParams().width / 2.0f));
                        keyViews.get(i).setY(screenHeight * (keysCopy.get(j).y) - (keyViews.get(i).getLayoutParams().height / 2.0f));
                        keyViews.get(i).rotation = keysCopy.get(j).key_id;
                        keyViews.get(i).label = keysCopy.get(j).key;
                        keyViews.get(i).shapeType = keysCopy.get(j).type;
                        keyViews.get(i).colorIndex = keysCopy.get(j).sub_type;
                        keyViews.get(i).layerType = keysCopy.get(j).show;
                        keyViews.get(i).linkIndex = keysCopy.get(j).senty_x;
                        keyViews.get(i).groupId = keysCopy.get(j).senty_y;
                        keyViews.get(i).groupIndex = keysCopy.get(j).speedy_gua;
                        keyViews.get(i).slotId = keysCopy.get(j).click_times;
                        keyViews.get(i).slotIndex = keysCopy.get(j).angle;
                        keyViews.get(i).modeIndex = keysCopy.get(j).range;
                        keyViews.get(i).bindId = keysCopy.get(j).duration;
                        keyViews.get(i).bindIndex = keysCopy.get(j).js_link;
                        keyViews.get(i).bindType = keysCopy.get(j).radius;
                        // Each of these value pairs is copied only when at least one of the two is
                        // non-negative; otherwise the view keeps its current values.
                        if(keysCopy.get(j).sentyRJsX >= 0|| keysCopy.get(j).sentyRJsY >= 0) {
                            keyViews.get(i).keyIdA = keysCopy.get(j).sentyRJsX;
                            keyViews.get(i).keyIdB = keysCopy.get(j).sentyRJsY;
                        }
                        if(keysCopy.get(j).senVisualRJsX >= 0|| keysCopy.get(j).senVisualRJsY >= 0) {
                            keyViews.get(i).keyIdC = keysCopy.get(j).senVisualRJsX;
                            keyViews.get(i).keyIdD = keysCopy.get(j).senVisualRJsY;
                        }
                        if(keysCopy.get(j).cursorControlSpeedX >= 0|| keysCopy.get(j).cursorControlSpeedY >= 0) {
                            keyViews.get(i).keyIdE = keysCopy.get(j).cursorControlSpeedX;
                            keyViews.get(i).keyIdF = keysCopy.get(j).cursorControlSpeedY;
                        }
                        if(keysCopy.get(j).cursorRJsX >= 0|| keysCopy.get(j).cursorRJsY >= 0) {
                            keyViews.get(i).width = keysCopy.get(j).cursorRJsX;
                            keyViews.get(i).height = keysCopy.get(j).cursorRJsY;
                        }
                        // Removing the matched entry and breaking stops one stored entry from
                        // claiming several views.
                        keysCopy.remove(j);
                        break;
                    }
                }
            }

            // Ids that have a tray slot; unmatched entries with such an id are not recreated.
            List<Integer> page1IdList = new ArrayList<>();
            for (int i = 0; i < page1KeyIds.length; i++) {
                page1IdList.add(page1KeyIds[i]);
            }
            // Only configMode 1 turns leftover keys into new placed views; other modes drop
            // entries whose id found no free tray view.
            if (configMode == 1) {
                for (int j = 0; j < keysCopy.size(); j++) {
                    if (!page1IdList.contains(keysCopy.get(j).key_id)) {
                        FloatKeyView keyView = new FloatKeyView(context);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale));
                        keyView.setLayoutParams(params);
                        keyView.setReset(false);
                        keyView.setX(screenWidth * (keysCopy.get(j).x) - (keyView.getLayoutParams().width / 2.0f));
                        keyView.setY(screenHeight * (keysCopy.get(j).y) - (keyView.getLayoutParams().height / 2.0f));
                        keyView.rotation = keysCopy.get(j).key_id;
                        keyView.label = keysCopy.get(j).key;
                        keyView.shapeType = keysCopy.get(j).type;
                        keyView.colorIndex = keysCopy.get(j).sub_type;
                        keyView.layerType = keysCopy.get(j).show;
                        keyView.linkIndex = keysCopy.get(j).senty_x;
                        keyView.groupId = keysCopy.get(j).senty_y;
                        keyView.groupIndex = keysCopy.get(j).speedy_gua;
                        keyView.slotId = keysCopy.get(j).click_times;
                        keyView.slotIndex = keysCopy.get(j).angle;
                        keyView.modeIndex = keysCopy.get(j).range;
                        keyView.bindId = keysCopy.get(j).duration;
                        keyView.bindIndex = keysCopy.get(j).js_link;
                        keyView.bindType = keysCopy.get(j).radius;
                        if(keysCopy.get(j).sentyRJsX >= 0|| keysCopy.get(j).sentyRJsY >= 0) {
                            keyView.keyIdA = keysCopy.get(j).sentyRJsX;
                            keyView.keyIdB = keysCopy.get(j).sentyRJsY;
                        }
                        if(keysCopy.get(j).senVisualRJsX >= 0|| keysCopy.get(j).senVisualRJsY >= 0) {
                            keyView.keyIdC = keysCopy.get(j).senVisualRJsX;
                            keyView.keyIdD = keysCopy.get(j).senVisualRJsY;
                        }
                        if(keysCopy.get(j).cursorControlSpeedX >= 0|| keysCopy.get(j).cursorControlSpeedY >= 0) {
                            keyView.keyIdE = keysCopy.get(j).cursorControlSpeedX;
                            keyView.keyIdF = keysCopy.get(j).cursorControlSpeedY;
                        }
                        if(keysCopy.get(j).cursorRJsX >= 0|| keysCopy.get(j).cursorRJsY >= 0) {
                            keyView.width = keysCopy.get(j).cursorRJsX;
                            keyView.height = keysCopy.get(j).cursorRJsY;
                        }
                        keyView.setPage(1);
                        keyView.setVisibility(View.VISIBLE);
                        keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(keyView.rotation, skinName, deviceType));
                        keyView.setClickable(true);
                        keyView.setOnTouchListener(keyTouchListener);
                        keyView.setJoystick(false);
                        keyView.setTag(0);
                        overlayLayout.addView(keyView);
                        keyViews.add(keyView);
                    }
                }
            }

            // Joysticks are matched the same way; their links are appended to the view's existing
            // jsLinks.
            CopyOnWriteArrayList<CFGPropertyJS> jsCopy = new CopyOnWriteArrayList<>();
            jsCopy.addAll(currentConfig.jsList);
            for (int i = 0; i < keyViews.size(); i++) {
                for (int j = 0; j < jsCopy.size(); j++) {
                    if (keyViews.get(i).rotation == jsCopy.get(j).key_id && (int) keyViews.get(i).getTag() != 0) {
                        keyViews.get(i).setReset(false);
                        keyViews.get(i).setTag(0);
                        keyViews.get(i).setX(screenWidth * (jsCopy.get(j).x) - (keyViews.get(i).getLayoutParams().width / 2.0f));
                        keyViews.get(i).setY(screenHeight * (jsCopy.get(j).y) - (keyViews.get(i).getLayoutParams().height / 2.0f));
                        keyViews.get(i).rotation = jsCopy.get(j).key_id;
                        keyViews.get(i).label = jsCopy.get(j).key;
                        keyViews.get(i).shapeType = jsCopy.get(j).type;
                        keyViews.get(i).layerType = jsCopy.get(j).show;
                        keyViews.get(i).bindType = jsCopy.get(j).radius;
                        keyViews.get(i).linkIndex = jsCopy.get(j).senty_x;
                        keyViews.get(i).groupId = jsCopy.get(j).senty_y;
                        keyViews.get(i).jsLinkId = jsCopy.get(j).ban;
                        keyViews.get(i).jsMode = jsCopy.get(j).js_mode;
                        keyViews.get(i).extraId = jsCopy.get(j).edge_dframe;
                        keyViews.get(i).comment = jsCopy.get(j).keyRadiusChange;
                        keyViews.get(i).pageId = jsCopy.get(j).start_delay;
                        keyViews.get(i).keyInfo = jsCopy.get(j).shield_key;
                        keyViews.get(i).jsLinks.addAll(jsCopy.get(j).r_link_keys);
                        jsCopy.remove(j);
                        break;
                    }
                }
            }

            // Adds the step count of every stored macro, matched or not, to the static counter;
            // the constructor resets it to 0.
            CopyOnWriteArrayList<CFGPropertyMacro> macroCopy = new CopyOnWriteArrayList<>();
            macroCopy.addAll(currentConfig.marcoList);
            for (int j = 0; j < macroCopy.size(); j++) {
                ToastUtil.macroKeyCount += macroCopy.get(j).macro_keys.size();
            }
            for (int i = 0; i < keyViews.size(); i++) {
                for (int j = 0; j < macroCopy.size(); j++) {
                    if (keyViews.get(i).rotation == macroCopy.get(j).key_id && (int) keyViews.get(i).getTag() != 0) {
                        keyViews.get(i).setReset(false);
                        keyViews.get(i).setMacro(true);
                        keyViews.get(i).setTag(0);
                        // A macro has no position of its own, so its view is placed at the first
                        // macro step's point; a stored macro therefore needs at least one step.
                        keyViews.get(i).setX(screenWidth * (macroCopy.get(j).macro_keys.get(0).x) - (keyViews.get(i).getLayoutParams().width / 2.0f));
                        keyViews.get(i).setY(screenHeight * (macroCopy.get(j).macro_keys.get(0).y) - (keyViews.get(i).getLayoutParams().height / 2.0f));
                        keyViews.get(i).rotation = macroCopy.get(j).key_id;
                        keyViews.get(i).label = macroCopy.get(j).key;
                        keyViews.get(i).shapeType = macroCopy.get(j).type;
                        keyViews.get(i).cancelKeyId = macroCopy.get(j).key_id_cancel;
                        keyViews.get(i).iconName = macroCopy.get(j).key_cancel;
                        keyViews.get(i).macros.addAll(macroCopy.get(j).macro_keys);
                        macroCopy.remove(j);
                    }
                }
            }

            // configMode 1 also gives unmatched macros outside page1KeyIds a new placed view.
            if (configMode == 1) {
                for (int j = 0; j < macroCopy.size(); j++) {
                    if (!page1IdList.contains(macroCopy.get(j).key_id)) {
                        FloatKeyView keyView = new FloatKeyView(context);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale));
                        keyView.setLayoutParams(params);
                        keyView.setReset(false);
                        keyView.setX(screenWidth * (macroCopy.get(j).macro_keys.get(0).x) - keyView.getLayoutParams().width / 2.0f);
                        keyView.setY(screenHeight * (macroCopy.get(j).macro_keys.get(0).y) - (keyView.getLayoutParams().height / 2.0f));
                        keyView.rotation = macroCopy.get(j).key_id;
                        keyView.label = macroCopy.get(j).key;
                        keyView.shapeType = macroCopy.get(j).type;
                        keyView.cancelKeyId = macroCopy.get(j).key_id_cancel;
                        keyView.iconName = macroCopy.get(j).key_cancel;
                        keyView.macros.addAll(macroCopy.get(j).macro_keys);
                        keyView.setBackgroundResource(KeyIconResolver.getKeyIcon(keyView.rotation, skinName, deviceType));
                        keyView.setTag(0);
                        keyView.setMacro(true);
                        keyView.setPage(1);
                        keyView.setVisibility(View.VISIBLE);
                        keyView.setClickable(true);
                        keyView.setOnTouchListener(keyTouchListener);
                        keyView.setJoystick(false);
                        overlayLayout.addView(keyView);
                        keyViews.add(keyView);
                    }
                }
            }
        } else {
            currentConfig = new CFGEntity();
        }
        showTab(currentTab);
        // Deferred with post because saveKeysToConfig reads getWidth and getHeight, which are 0
        // until a view has been laid out; the hash of that rebuilt config is the baseline the
        // close button compares with.
        overlayLayout.post(() -> {
            saveKeysToConfig();
            lastConfigHashCode = currentConfig.hashCode();
            configNameText.setText(String.format(FloatViewSettingConfig.this.context.getString(StringRes.current_config), StringUtils.null2Length0(currentConfig.title)));
        });
    }

    /**
     * Sets the title and learn-more texts for a drag phase: 0 idle, 1 dragging, 2 dragging after a
     * property edit, 3 over the bin. Exceptions are reported to crash reporting instead of thrown.
     */
    private void updateTipText(int state) {
        try {
            String[] tipTexts = {context.getString(StringRes.str_lib_text_307), context.getString(StringRes.str_selfdefine_tips2), context.getString(StringRes.str_selfdefine_tips3), context.getString(StringRes.str_selfdefine_tips4)};
            if (titleText != null) {
                titleText.setText(tipTexts[state]);

                // While keys 6 or 14 are focused, the drag hints are replaced with a warning; for
                // 14, deviceModel 6 gets its own text.
                if (focusedView.rotation == 6 && (state == 1 || state == 2 || state == 3)) {
                    titleText.setText(context.getString(StringRes.str_warning_select));
                }

                if (focusedView.rotation == 14 && (state == 1 || state == 2 || state == 3)) {
                    titleText.setText(context.getString(StringRes.str_warning_thumbl));
                    if(deviceModel == 6) {
                        titleText.setText(context.getString(StringRes.str_warning_thumbl_wee));
                    }
                }
            }

            // Learn more is blanked during a drag and restored at state 0.
            if (learnMoreText != null) {
                if (state == 0) {
                    learnMoreText.setText(context.getString(StringRes.str_lib_text_418));
                } else {
                    learnMoreText.setText("");
                }
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }
    }

    /**
     * Forwards to DeviceChecks.onWindowShown; the message handler calls it after every message.
     */
    public void refreshFloatWindow() {
        DeviceChecks.onWindowShown(context);
    }

    public void hideOverlay() {
        if (overlayLayout != null) {
            overlayLayout.setVisibility(View.GONE);
        }
    }

    public void onVisibilityChanged(boolean visible) {}

    /**
     * Removes the first unplaced tray copy (tag 1) of an id that has a page-1 slot; ids outside
     * page1KeyIds are left alone.
     */
    private void removeKeyById(int keyId) {
        for (int i = 0; i < keyViews.size(); i++) {
            if (keyViews.get(i).rotation == keyId && extraKeyIdList.contains(keyViews.get(i).rotation) && (int) keyViews.get(i).getTag() == 1) {
                overlayLayout.removeView(keyViews.get(i));
                keyViews.remove(i);
                break;
            }
        }
    }

    /**
     * During a drag, hides every tray key except the dragged one; placed keys stay visible unless
     * they are disabled.
     */
    private void hideOtherKeys(View selectedView){
        for (int i = 0; i < keyViews.size(); i++) {
            if (keyViews.get(i) != selectedView && (Integer) keyViews.get(i).getTag() != 0) {
                keyViews.get(i).setVisibility(View.GONE);
            } else {
                keyViews.get(i).setVisibility(View.VISIBLE);
            }
            if ((int) keyViews.get(i).getTag() == 0 && keyViews.get(i).getIconBlack()) {
                keyViews.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Opens the property window for a tapped placed key, built from a snapshot of the view's
     * fields. Position is not copied; it stays on the view and saveKeysToConfig derives it. The
     * window reports back through messageHandler.
     */
    private void saveKeyViewConfig(FloatKeyView keyView) {
        mappingDirty = true;
        if (keyView.getJoystick()) {
            CFGPropertyJS joystickProp = new CFGPropertyJS();
            joystickProp.key_id = keyView.rotation;
            joystickProp.type = keyView.shapeType;
            joystickProp.show = keyView.layerType;
            joystickProp.senty_x = keyView.linkIndex;
            joystickProp.senty_y = keyView.groupId;
            joystickProp.radius = keyView.bindType;
            joystickProp.ban = keyView.jsLinkId;
            joystickProp.js_mode = keyView.jsMode;
            joystickProp.edge_dframe = keyView.extraId;
            joystickProp.keyRadiusChange = keyView.comment;
            joystickProp.start_delay = keyView.pageId;
            joystickProp.shield_key = keyView.keyInfo;
            joystickProp.r_link_keys.addAll(keyView.jsLinks);
            // The joystick editor depends on the mode: configMode 0 and 2 reuse
            // JoystickKeyController, configMode 1 replaces any open FloatJoystickSettingView.
            if (configMode == 0 || configMode == 2) {
                sendJoystickConfig(joystickProp, keyView.getReset());
            } else if (configMode == 1) {
                if(joystickTModeController != null) {
                    joystickTModeController.dismiss();
                }
                joystickTModeController = new FloatJoystickSettingView(context, messageHandler, joystickProp, keyView.getReset(),
                        isTMode, deviceType, skinName, connectState.getFirmwareVersion());
            }
        } else if (keyView.getMacro()) {
            CFGPropertyMacro macroProp = new CFGPropertyMacro();
            macroProp.key_id = keyView.rotation;
            macroProp.type = keyView.shapeType;
            macroProp.key_id_cancel = keyView.cancelKeyId;
            macroProp.key_cancel = keyView.iconName;
            macroProp.macro_keys.addAll(keyView.macros);
            sendMacroConfig(macroProp, keyView.getReset());
        } else {
            CFGPropertyKey keyProp = new CFGPropertyKey();
            keyProp.key_id = keyView.rotation;
            keyProp.type = keyView.shapeType;
            keyProp.sub_type = keyView.colorIndex;
            keyProp.show = keyView.layerType;
            keyProp.senty_x = keyView.linkIndex;
            keyProp.senty_y = keyView.groupId;
            keyProp.speedy_gua = keyView.groupIndex;
            keyProp.click_times = keyView.slotId;
            keyProp.angle = keyView.slotIndex;
            keyProp.range = keyView.modeIndex;
            keyProp.duration = keyView.bindId;
            keyProp.js_link = keyView.bindIndex;
            keyProp.radius = keyView.bindType;
            keyProp.sentyRJsX = keyView.keyIdA;
            keyProp.sentyRJsY = keyView.keyIdB;
            keyProp.senVisualRJsX = keyView.keyIdC;
            keyProp.senVisualRJsY = keyView.keyIdD;
            keyProp.cursorControlSpeedX = keyView.keyIdE;
            keyProp.cursorControlSpeedY = keyView.keyIdF;
            keyProp.cursorRJsX = keyView.width;
            keyProp.cursorRJsY = keyView.height;
            // In configMode 1, id 116 opens KeyPropertyPanel; every other plain key takes the same
            // property-window path as macros.
            if (configMode == 1 && keyProp.key_id == 116) {
                if(specialKeyController != null) {
                    specialKeyController.dismiss();
                }
                specialKeyController = new KeyPropertyPanel(context, messageHandler, keyProp, keyView.getReset());
            } else {
                sendMacroConfig(keyProp, keyView.getReset());
            }
        }
    }

    /**
     * Reuses an existing controller by showing it with the new properties; one is created only the
     * first time.
     */
    private void sendJoystickConfig(CFGPropertyJS config, boolean reset) {
        if (joystickKeyController != null) {
            joystickKeyController.show();
            joystickKeyController.setProperty(config, reset);
        } else {
            joystickKeyController = new JoystickKeyController(context, messageHandler, config, reset, isTMode, skinName, deviceType);
        }
    }

    /**
     * Serves plain keys and macros alike. An open window is rebound; otherwise T mode gets
     * FloatKeyPropertyView, which also receives currentConfig, and other modes get
     * FloatViewTraditionPropertyKey.
     */
    private void sendMacroConfig(Object config, boolean reset) {
        // Refreshes currentConfig from the screen first, since the window is handed currentConfig.
        saveKeysToConfig();
        if (settingController != null) {
            settingController.release();
            settingController.bind(config, reset, currentConfig);
        } else {
            if (isTMode) {
                settingController = new FloatKeyPropertyView(context, messageHandler, config, reset, isTMode, deviceType, gamePackage, skinName, windowSize, connectState, currentConfig);
            } else {
                settingController = new FloatViewTraditionPropertyKey(context, messageHandler, config, reset, isTMode, deviceType, gamePackage, skinName, windowSize, connectState);
            }
        }
    }

    /**
     * Removes the overlay and closes every sub-window; the null check lets it run again after the
     * overlay is gone.
     */
    public void closeSettingWindow() {
        // Unregisters first so no key packets arrive while views are being removed.
        unregisterEventBus();
        if(overlayLayout != null){
            overlayLayout.setVisibility(View.GONE);
            overlayLayout.removeAllViews();
            // The references are nulled so that isOverlayShowing, showOverlay and hideOverlay stop
            // acting on the removed overlay.
            windowManager.removeView(overlayLayout);
            windowManager = null;
            overlayLayout = null;
        }
        DeviceChecks.exitSettingMode(context);
        DeviceChecks.onWindowHidden(context);
        releaseJoystickController();
        releaseSettingController();
        releaseMouseController();
        releaseKeyMappingTask();
        releaseSaveDialog();
        releaseSpecialKeyController();
        releaseJoystickTModeController();
        releaseKeyTest();
        releaseTeachGuide();
    }

    /**
     * Acts only while waiting for a key press, and only on packets isValidLongOrShortPacket accepts. It reads
     * bytes 4, 5, 8 and 9. Only detectedKeys.get(0) is used, so with several keys down the first
     * one added in check order wins. For device types 0 and 2 that order is not by id: idByteA
     * 0xC0 adds 7 before 6, so 7 is used.
     */
    public void handleKeyPacket(byte[] packet) {
        if (!waitingKeyListen) {
            return;
        }
        if (!PacketDecoder.isValidLongOrShortPacket(packet)) {
            return;
        }
        int idByteA = packet[4] & 0xff;
        int idByteB = packet[5] & 0xff;
        int idByteC = packet[8] & 0xff;
        int idByteD = packet[9] & 0xff;
        List<Integer> detectedKeys = new ArrayList<>();
        // Device types 0 and 2 report a bitmask, type 1 reports coded bytes; for any other type
        // nothing is detected and listening stays on.
        if (deviceType == 0 || deviceType == 2) {
            // Each set bit of the report stands for one pressed key id
            if ((idByteA & 1) != 0) {
                detectedKeys.add(0);
            }
            if ((idByteA & 2) != 0) {
                detectedKeys.add(1);
            }
            if ((idByteA & 4) != 0) {
                detectedKeys.add(2);
            }
            if ((idByteA & 8) != 0) {
                detectedKeys.add(3);
            }
            if ((idByteA & 16) != 0) {
                detectedKeys.add(4);
            }
            if ((idByteA & 32) != 0) {
                detectedKeys.add(5);
            }
            if ((idByteA & 128) != 0) {
                detectedKeys.add(7);
            }
            if ((idByteB & 1) != 0) {
                detectedKeys.add(8);
            }
            if ((idByteA & 64) != 0) {
                detectedKeys.add(6);
            }
            if ((idByteB & 2) != 0) {
                detectedKeys.add(9);
            }
            if ((idByteB & 4) != 0) {
                detectedKeys.add(10);
            }
            if ((idByteB & 8) != 0) {
                detectedKeys.add(11);
            }
            if ((idByteB & 16) != 0) {
                detectedKeys.add(12);
            }
            if ((idByteB & 32) != 0) {
                detectedKeys.add(13);
            }
            if ((idByteB & 64) != 0) {
                detectedKeys.add(14);
            }
            if ((idByteB & 128) != 0) {
                detectedKeys.add(15);
            }
            // Byte 8 adds only three bits here: 16, 8 and 1 give ids 18, 19 and 20.
            if ((idByteC & 16) != 0) {
                detectedKeys.add(18);
            }
            if ((idByteC & 8) != 0) {
                detectedKeys.add(19);
            }
            if ((idByteC & 1) != 0) {
                detectedKeys.add(20);
            }
            // The low six bits of byte 9 give ids 37 to 42; for example 0x05 adds 37 and 39, and
            // 37 is the one used.
            if ((idByteD & 1) != 0) {
                detectedKeys.add(37);
            }
            if ((idByteD & 2) != 0) {
                detectedKeys.add(38);
            }
            if ((idByteD & 4) != 0) {
                detectedKeys.add(39);
            }
            if ((idByteD & 8) != 0) {
                detectedKeys.add(40);
            }
            if ((idByteD & 16) != 0) {
                detectedKeys.add(41);
            }
            if ((idByteD & 32) != 0) {
                detectedKeys.add(42);
            }
        } else if (deviceType == 1) {
            // A report with nothing but 0x80 in byte 9 is dropped early, and listening stays on.
            if (idByteB == 0 && idByteC == 0 && (idByteD & 0xff) == 0x80) {
                return;
            }
            // Byte 5, when non-zero, is used as the key id itself and comes first in the list.
            if (idByteB != 0) {
                detectedKeys.add(idByteB);
            }
            // Byte 8 is compared against exact single-bit values: 1, 2, 4 and 8 give 109, 108, 111
            // and 110, and a value with two bits set matches nothing.
            if (idByteC == 1) {
                detectedKeys.add(109);
            }
            if (idByteC == 2) {
                detectedKeys.add(108);
            }
            if (idByteC == 4) {
                detectedKeys.add(111);
            }
            if (idByteC == 8) {
                detectedKeys.add(110);
            }
            // Values 16 to 128 in byte 8 only show a toast and add no id.
            if (idByteC == 16) {
                Context ctx = this.context;
                ToastUtil.showToast(ctx, ctx.getString(StringRes.str_lib_text_312));
            }
            if (idByteC == 32) {
                Context ctx = this.context;
                ToastUtil.showToast(ctx, ctx.getString(StringRes.str_lib_text_312));
            }
            if (idByteC == 64) {
                Context ctx = this.context;
                ToastUtil.showToast(ctx, ctx.getString(StringRes.str_lib_text_312));
            }
            if (idByteC == 128) {
                Context ctx = this.context;
                ToastUtil.showToast(ctx, ctx.getString(StringRes.str_lib_text_312));
            }
            // Byte 9 values are 0x80 plus one bit: 0x81, 0x82 and 0x84 give 100, 101 and 102, 0x88
            // gives 103, 0x90 gives 104, 0xA0 gives 105 and 0xC0 gives 106.
            if (idByteD == 129) {
                detectedKeys.add(100);
            }
            if (idByteD == 130) {
                detectedKeys.add(101);
            }
            if (idByteD == 132) {
                detectedKeys.add(102);
            }
            if (idByteD == 144) {
                detectedKeys.add(104);
            }
            if (idByteD == 136) {
                detectedKeys.add(103);
            }
            if (idByteD == 160) {
                detectedKeys.add(105);
            }
            if (idByteD == 192) {
                detectedKeys.add(106);
            }
        }
        // One detected key ends listening. Then the placed count of that id is checked, then the
        // total placed count, and then the key goes either to the pick target or to the
        // question-mark key.
        if (detectedKeys.size() != 0) {
            waitingKeyListen = false;
            keyListenView.setVisibility(View.GONE);
            // Each id may be placed at most three times; three placed copies reject a fourth and
            // send the question-mark key back to the tray.
            int countSame = 0;
            for (int i = 0; i < keyViews.size(); i++) {
                if (keyViews.get(i).rotation == detectedKeys.get(0) && (int) keyViews.get(i).getTag() == 0) {
                    countSame++;
                }
            }
            final int maxSameKeys = 3;
            if (countSame >= maxSameKeys) {
                resetQuestionKey();
                Context ctx = this.context;
                ToastUtil.showToast(ctx, String.format(ctx.getString(StringRes.str_lib_text_313), maxSameKeys));
                keyPickMode = false;
                return;
            }
            // More than 60 placed views, the question-mark key included, rejects the new key.
            int totalKeyCount = 0;
            for (int i = 0; i < keyViews.size(); i++) {
                if ((int) keyViews.get(i).getTag() == 0) {
                    totalKeyCount++;
                }
            }
            final int maxKeyCount = 60;
            if (totalKeyCount > maxKeyCount) {
                resetQuestionKey();
                ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_314));
                keyPickMode = false;
                return;
            }
            // Pick mode: message 120 receives the index of an unplaced page-1 view (tag 1) with
            // the detected id, or of a new view created for it.
            if (keyPickMode) {
                for (int i = 0; i < keyViews.size(); i++) {
                    if ((int) keyViews.get(i).getTag() == 1 && keyViews.get(i).rotation == detectedKeys.get(0)) {
                        Message msg = new Message();
                        msg.what = 120;
                        msg.arg1 = i;
                        messageHandler.sendMessage(msg);
                        return;
                    }
                }
                // No tray view has that id, so one is created on the main looper and its index,
                // the last in keyViews, goes to message 120.
                messageHandler.post(() -> {
                    FloatKeyView newKey = new FloatKeyView(context);
                    newKey.rotation = detectedKeys.get(0);
                    newKey.label = KeyIconResolver.getKeyName(detectedKeys.get(0), deviceType);
                    newKey.setBackgroundResource(KeyIconResolver.getKeyIcon(detectedKeys.get(0), skinName, deviceType));
                    newKey.setTag(1);
                    newKey.setReset(true);
                    newKey.setJoystick(false);
                    newKey.setVisibility(View.VISIBLE);
                    newKey.setClickable(true);
                    newKey.setOnTouchListener(keyTouchListener);
                    newKey.setLayoutParams(new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale)));
                    overlayLayout.addView(newKey);
                    keyViews.add(newKey);
                    Message msg = new Message();
                    msg.what = 120;
                    msg.arg1 = keyViews.size() - 1;
                    messageHandler.sendMessage(msg);
                });
                return;
            }
            // Question-mark flow on the main looper: each placed question-mark view takes the
            // detected id, name and icon.
            messageHandler.post(() -> {
                for (int i = 0; i < keyViews.size(); i++) {
                    if (keyViews.get(i).rotation == 999 && (int) keyViews.get(i).getTag() == 0) {
                        keyViews.get(i).rotation = detectedKeys.get(0);
                        keyViews.get(i).label = KeyIconResolver.getKeyName(detectedKeys.get(0), deviceType);
                        keyViews.get(i).setBackgroundResource(KeyIconResolver.getKeyIcon(detectedKeys.get(0), skinName, deviceType));
                        keyViews.get(i).setTag(0);
                        // For an id with a page-1 slot, the view takes that slot as its home and
                        // the tray copy of that id is removed, so the id is not shown twice.
                        if (extraKeyIdList.contains(detectedKeys.get(0))) {
                            for (int j = 0; j < extraKeyIdList.size(); j++) {
                                if (extraKeyIdList.get(j) == detectedKeys.get(0)) {
                                    keyViews.get(i).setX0(page1X[j] * scale);
                                    keyViews.get(i).setY0(page1Y[j] * scale);
                                    removeKeyById(keyViews.get(i).rotation);
                                    break;
                                }
                            }
                        }
                    }
                }
                // A new question-mark key at the last page-1 slot (730 by 380 reference units)
                // lets the user assign another key.
                FloatKeyView newKey = new FloatKeyView(context);
                int lastIndex = page1KeyIds.length - 1;
                newKey.rotation = page1KeyIds[lastIndex];
                newKey.label = KeyIconResolver.getKeyName(page1KeyIds[lastIndex], deviceType);
                newKey.setX0(page1X[lastIndex] * scale);
                newKey.setY0(page1Y[lastIndex] * scale);
                newKey.setX(page1X[lastIndex] * scale);
                newKey.setY(page1Y[lastIndex] * scale);
                newKey.setBackgroundResource(DrawableIds.float_ic_floatingsetting_icon_question);
                newKey.setPage(1);
                newKey.setTag(1);
                newKey.setReset(true);
                newKey.setJoystick(false);
                newKey.setVisibility(View.VISIBLE);
                newKey.setClickable(true);
                newKey.setOnTouchListener(keyTouchListener);
                newKey.setLayoutParams(new RelativeLayout.LayoutParams((int) (45 * scale), (int) (45 * scale)));
                overlayLayout.addView(newKey);
                keyViews.add(newKey);
            });
        }
    }

    /**
     * Reads the mode and device model, creates the overlay and, for a visible window, enters
     * setting mode and starts receiving device events. The layout itself is built later, once the
     * overlay has been measured.
     */
    public FloatViewSettingConfig(Context context, boolean hide, String packageName, boolean singleUse,
                                  BluetoothConnectStateEvent connectState, int deviceType, String skinName, FloatWindowSizeBean sizeBean) {
        this.context = context;
        this.isTMode = connectState.isTMode();
        gamePackage = packageName;
        this.deviceType = deviceType;
        this.skinName = skinName;
        this.connectState = connectState;
        windowSize = sizeBean;
        // The macro step counter is static in ToastUtil; it restarts here and is refilled by
        // loadConfig and the message handler.
        ToastUtil.macroKeyCount = 0;
        configMode = DeviceState.getInstance().getDeviceMode();
        deviceModel = BleDeviceUtils.getDeviceType(DeviceState.getInstance().getDeviceName());
        // Page 3 keys that may be greyed out in T mode
        tModeBlockedKeyIds = new ArrayList<>(Arrays.asList(44, 45, 46, 47, 48, 49, 50, 51));
        createOverlayWindow(hide);
        AppLog.logMessage("vendortestdata CCCCCCCCCCCCCCCCCCCCCCC");
        // A window created hidden neither enters setting mode nor registers for events here.
        if (!hide) {
            DeviceChecks.enterSettingMode(this.context);
            registerEventBus();
        }
        AppLog.logInfo("vendortestdata FloatViewSettingConfig:" + ToastUtil.floatViews.size());
    }

    /**
     * Main-looper handler passed to the property, mouse and test windows. Each message updates
     * editingView, the picked key or currentConfig, or closes a window, and every message ends
     * with refreshFloatWindow.
     */
    Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Result of a key pick: arg1 is the keyViews index chosen in handleKeyPacket.
                // pendingConfig, if set, is applied to that view, which is then placed, enlarged
                // and focused.
                case 120:
                    int keyIndex = msg.arg1;
                    if (pendingConfig != null) {
                        if (pendingConfig instanceof CFGPropertyKey) {
                            CFGPropertyKey keyConfig = (CFGPropertyKey) pendingConfig;
                            keyViews.get(keyIndex).reset();
                            keyViews.get(keyIndex).setMacro(false);
                            keyViews.get(keyIndex).shapeType = keyConfig.type;
                            keyViews.get(keyIndex).colorIndex = keyConfig.sub_type;
                            keyViews.get(keyIndex).layerType = keyConfig.show;
                            keyViews.get(keyIndex).linkIndex = keyConfig.senty_x;
                            keyViews.get(keyIndex).groupId = keyConfig.senty_y;
                            keyViews.get(keyIndex).groupIndex = keyConfig.speedy_gua;
                            keyViews.get(keyIndex).slotId = keyConfig.click_times;
                            keyViews.get(keyIndex).slotIndex = keyConfig.angle;
                            keyViews.get(keyIndex).modeIndex = keyConfig.range;
                            keyViews.get(keyIndex).bindId = keyConfig.duration;
                            keyViews.get(keyIndex).bindIndex = keyConfig.js_link;
                            keyViews.get(keyIndex).bindType = keyConfig.radius;
                            keyViews.get(keyIndex).keyIdA = keyConfig.sentyRJsX;
                            keyViews.get(keyIndex).keyIdB = keyConfig.sentyRJsY;
                            keyViews.get(keyIndex).keyIdC = keyConfig.senVisualRJsX;
                            keyViews.get(keyIndex).keyIdD = keyConfig.senVisualRJsY;
                            keyViews.get(keyIndex).keyIdE = keyConfig.cursorControlSpeedX;
                            keyViews.get(keyIndex).keyIdF = keyConfig.cursorControlSpeedY;
                            keyViews.get(keyIndex).width = keyConfig.cursorRJsX;
                            keyViews.get(keyIndex).height = keyConfig.cursorRJsY;
                            // A picked plain key is put at 620 by 500 reference units, since the
                            // pending properties carry no position.
                            keyViews.get(keyIndex).setX(scale * 620);
                            keyViews.get(keyIndex).setY(scale * 500);
                            editingView.setReset(false);
                            keyViews.get(keyIndex).setTag(0);
                        }
                        if (pendingConfig instanceof CFGPropertyMacro) {
                            CFGPropertyMacro macroConfig = (CFGPropertyMacro) pendingConfig;
                            keyViews.get(keyIndex).reset();
                            keyViews.get(keyIndex).setMacro(true);
                            keyViews.get(keyIndex).shapeType = macroConfig.type;
                            keyViews.get(keyIndex).cancelKeyId = macroConfig.key_id_cancel;
                            keyViews.get(keyIndex).iconName = macroConfig.key_cancel;
                            keyViews.get(keyIndex).macros.addAll(macroConfig.macro_keys);
                            // A picked macro goes to its first step's point.
                            keyViews.get(keyIndex).setX(screenWidth * macroConfig.macro_keys.get(0).x - editingView.getLayoutParams().width / 2);
                            keyViews.get(keyIndex).setY(screenHeight * macroConfig.macro_keys.get(0).y - editingView.getLayoutParams().height / 2);
                            keyViews.get(keyIndex).setReset(false);
                            keyViews.get(keyIndex).setTag(0);
                            // The static macro counter is recomputed from every placed macro view
                            // rather than adjusted.
                            ToastUtil.macroKeyCount = 0;
                            for (int i = 0; i < keyViews.size(); i++) {
                                if ((int) keyViews.get(i).getTag() == 0 && keyViews.get(i).getMacro()) {
                                    ToastUtil.macroKeyCount += keyViews.get(i).macros.size();
                                }
                            }
                        }
                    }
                    // The picked key becomes the focused, selected key, so the next tap on it
                    // opens its editor.
                    keyViews.get(keyIndex).setScaleX(2.5f);
                    keyViews.get(keyIndex).setScaleY(2.5f);
                    keyViews.get(keyIndex).setReset(false);
                    keyViews.get(keyIndex).setScale(true);
                    keyViews.get(keyIndex).setVisibility(View.VISIBLE);
                    if(focusedView != null &&  focusedView != keyViews.get(keyIndex)){
                        focusedView.setScale(false);
                        focusedView.setScaleX(1.0f);
                        focusedView.setScaleY(1.0f);
                        focusedView = null;
                    }
                    focusedView = keyViews.get(keyIndex);
                    keyPickMode = false;
                    pendingConfig = null;
                    break;
                // Plain key or macro properties from a property window, written into editingView;
                // the macro counter is recomputed after a macro change.
                case 101:
                    AppLog.logInfo("vendortestdata messagemessage 888:" + msg.arg1);
                    if (msg.obj instanceof CFGPropertyKey) {
                        CFGPropertyKey keyConfig = (CFGPropertyKey) msg.obj;
                        editingView.reset();
                        editingView.setMacro(false);
                        editingView.shapeType = keyConfig.type;
                        editingView.colorIndex = keyConfig.sub_type;
                        editingView.layerType = keyConfig.show;
                        editingView.linkIndex = keyConfig.senty_x;
                        editingView.groupId = keyConfig.senty_y;
                        editingView.groupIndex = keyConfig.speedy_gua;
                        editingView.slotId = keyConfig.click_times;
                        editingView.slotIndex = keyConfig.angle;
                        editingView.modeIndex = keyConfig.range;
                        editingView.bindId = keyConfig.duration;
                        editingView.bindIndex = keyConfig.js_link;
                        editingView.bindType = keyConfig.radius;
                        editingView.keyIdA = keyConfig.sentyRJsX;
                        editingView.keyIdB = keyConfig.sentyRJsY;
                        editingView.keyIdC = keyConfig.senVisualRJsX;
                        editingView.keyIdD = keyConfig.senVisualRJsY;
                        editingView.keyIdE = keyConfig.cursorControlSpeedX;
                        editingView.keyIdF = keyConfig.cursorControlSpeedY;
                        editingView.width = keyConfig.cursorRJsX;
                        editingView.height = keyConfig.cursorRJsY;
                        editingView.setReset(false);
                    }
                    if (msg.obj instanceof CFGPropertyMacro) {
                        CFGPropertyMacro macroConfig = (CFGPropertyMacro) msg.obj;
                        AppLog.logInfo("vendortestdata Setting mHandler 111:" + macroConfig.toString());
                        editingView.reset();
                        editingView.setMacro(true);
                        editingView.shapeType = macroConfig.type;
                        editingView.cancelKeyId = macroConfig.key_id_cancel;
                        editingView.iconName = macroConfig.key_cancel;
                        editingView.macros.addAll(macroConfig.macro_keys);
                        editingView.setX(screenWidth * macroConfig.macro_keys.get(0).x - editingView.getLayoutParams().width / 2);
                        editingView.setY(screenHeight * macroConfig.macro_keys.get(0).y - editingView.getLayoutParams().height / 2);
                        editingView.setReset(false);
                        AppLog.logInfo("vendortestdata Setting mHandler 222:" + editingView.toString());
                        ToastUtil.macroKeyCount = 0;
                        for (int i = 0; i < keyViews.size(); i++) {
                            if ((int) keyViews.get(i).getTag() == 0 && keyViews.get(i).getMacro()) {
                                ToastUtil.macroKeyCount += keyViews.get(i).macros.size();
                            }
                        }
                    }
                    // An arg1 of 1 also asks for a key pick: the properties are kept in
                    // pendingConfig and the listen screen comes up in pick mode.
                    if (msg.arg1 == 1) {
                        overlayLayout.removeView(keyListenView);
                        overlayLayout.addView(keyListenView);
                        pendingConfig = msg.obj;
                        waitingKeyListen = true;
                        keyPickMode = true;
                        keyListenView.setVisibility(View.VISIBLE);
                    }
                    break;
                // Closes KeyPropertyPanel without applying anything.
                case 105:
                    releaseSpecialKeyController();
                    break;
                // Joystick properties written into editingView; jsLinks is cleared before the new
                // links are added.
                case 102:
                    CFGPropertyJS jsConfig = (CFGPropertyJS) msg.obj;
                    editingView.reset();
                    editingView.shapeType = jsConfig.type;
                    editingView.layerType = jsConfig.show;
                    editingView.linkIndex = jsConfig.senty_x;
                    editingView.groupId = jsConfig.senty_y;
                    editingView.bindType = jsConfig.radius;
                    editingView.jsLinkId = jsConfig.ban;
                    editingView.extraId = jsConfig.edge_dframe;
                    editingView.jsMode = jsConfig.js_mode;
                    editingView.comment = jsConfig.keyRadiusChange;
                    editingView.pageId = jsConfig.start_delay;
                    editingView.keyInfo = jsConfig.shield_key;
                    editingView.jsLinks.clear();
                    editingView.jsLinks.addAll(jsConfig.r_link_keys);
                    editingView.setReset(false);
                    break;
                // Same as 102, after closing the T-mode joystick view.
                case 106:
                    releaseJoystickTModeController();
                    jsConfig = (CFGPropertyJS) msg.obj;
                    editingView.reset();
                    editingView.shapeType = jsConfig.type;
                    editingView.layerType = jsConfig.show;
                    editingView.linkIndex = jsConfig.senty_x;
                    editingView.groupId = jsConfig.senty_y;
                    editingView.bindType = jsConfig.radius;
                    editingView.jsLinkId = jsConfig.ban;
                    editingView.extraId = jsConfig.edge_dframe;
                    editingView.jsMode = jsConfig.js_mode;
                    editingView.comment = jsConfig.keyRadiusChange;
                    editingView.pageId = jsConfig.start_delay;
                    editingView.keyInfo = jsConfig.shield_key;
                    editingView.jsLinks.clear();
                    editingView.jsLinks.addAll(jsConfig.r_link_keys);
                    editingView.setReset(false);
                    break;
                // Closes KeyPropertyPanel and applies a subset of the key fields; groupIndex,
                // keyIdA to keyIdF, width and height keep whatever reset() leaves.
                case 104:
                    releaseSpecialKeyController();
                    CFGPropertyKey keyConfig = (CFGPropertyKey) msg.obj;
                    editingView.reset();
                    editingView.setMacro(false);
                    editingView.shapeType = keyConfig.type;
                    editingView.colorIndex = keyConfig.sub_type;
                    editingView.layerType = keyConfig.show;
                    editingView.linkIndex = keyConfig.senty_x;
                    editingView.groupId = keyConfig.senty_y;
                    editingView.slotId = keyConfig.click_times;
                    editingView.slotIndex = keyConfig.angle;
                    editingView.modeIndex = keyConfig.range;
                    editingView.bindId = keyConfig.duration;
                    editingView.bindIndex = keyConfig.js_link;
                    editingView.bindType = keyConfig.radius;
                    editingView.setReset(false);
                    break;
                // Closes the mouse window without storing anything.
                case 108:
                    releaseMouseController();
                    break;
                // Closes the mouse window and stores its setting and arg1 in currentConfig;
                // saveKeysToConfig leaves these fields alone.
                case 103:
                    releaseMouseController();
                    CFGPropertyMouse mouseConfig = (CFGPropertyMouse) msg.obj;
                    currentConfig.flyMouseSetting = mouseConfig;
                    currentConfig.screen_edge_reset = msg.arg1;
                    break;
                // Closes the T-mode joystick view without applying anything.
                case 107:
                    releaseJoystickTModeController();
                    break;
                // Messages 110 and 111 hide and show the whole overlay.
                case 110:
                    hideOverlay();
                    break;
                case 111:
                    showOverlay();
                    break;
                // Sends a remote action through the provider found via ARouter, then calls
                // enterSettingMode now and again 50 ms later.
                case 121:
                    DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
                    provider.sendRemoteAction(context, "remote_action_config_current_use");
                    DeviceChecks.enterSettingMode(context);
                    messageHandler.postDelayed(() -> DeviceChecks.enterSettingMode(context), 50);
                    break;
                default:
                    break;
            }
            // Runs for every message, handled or not.
            refreshFloatWindow();
        }
    };
}
