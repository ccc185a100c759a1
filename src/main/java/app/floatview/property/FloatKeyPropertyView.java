/*
 * Shows a floating window where the user picks a behaviour for one controller key or macro, tunes
 * it, and passes the result back to the caller's Handler. The constructor builds and attaches the
 * window, and a layout factory fills the three lists and their groups through acceptLayout. bind
 * and applyData then turn the key's stored configuration into a property id and two list
 * positions, and select it by simulated clicks. Each property id has a lazily created panel kept
 * in both layoutList and layoutMap, and sendProperty reads the visible panel back into a
 * CFGPropertyKey or the CFGPropertyMacro. Macro editing and import run in separate windows that
 * report back through messageHandler, and device packets from the event bus are used only while a
 * stop key is awaited.
 */
package app.floatview.property;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.log.AppLog;
import app.device.BleDeviceUtils;
import app.device.PacketDecoder;
import app.cfg.KeyIconResolver;
import app.floatview.res.DrawableIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.floatview.adapter.IntegerNameAdapter;
import app.floatview.keymap.ErrorMessages;
import app.floatview.MacroEditorWindow;
import app.floatview.MacroImportView;
import app.ui.contract.EntityHandler;
import app.ui.contract.KeyLayoutCallback;
import app.ui.contract.KeyLayoutReceiver;
import app.floatview.dualseek.SensitivityBinderA;
import app.floatview.dualseek.SensitivityBinderB;
import app.floatview.dualseek.DualSeekPanelOne;
import app.floatview.dualseek.DualSeekPanelTwo;
import app.floatview.dualseek.DualSeekPanelThree;
import app.floatview.dualseek.DualSeekPanelFour;
import app.floatview.dualseek.DualSeekBarPanel;
import app.floatview.dualseek.DualSeekBarPanelAlt;
import app.floatview.dualseek.CursorSpeedPanel;
import app.floatview.dualseek.SensitivityPanel;
import app.floatview.dualseek.EmptySensitivityPanel;
import app.floatview.dualseek.DoubleSeekBarPanel;
import app.floatview.dualseek.DoubleSeekBarPanel2;
import app.floatview.dualseek.SingleSeekBarPanel;
import app.floatview.dualseek.CheckboxSeekPanelFirst;
import app.floatview.dualseek.SeekPanelCentered;
import app.floatview.dualseek.CheckboxSeekPanelLinked;
import app.floatview.dualseek.SeekPanelCenteredAlt;
import app.floatview.dualseek.CheckboxSeekPanelSecond;
import app.floatview.dualseek.SeekPanelShort;
import app.core.DeviceChecks;
import app.core.StatisticsReporter;
import app.floatview.util.ToastUtil;

import com.tormeren.action.FloatViewKeyPropertyStatisticsLog;
import com.tormeren.base.util.FloatWindowParamManager;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGPropertyKey;
import com.tormeren.data.bean.CFGPropertyMacro;
import com.tormeren.data.bean.CFGSubPropertyMacro;
import com.tormeren.data.bean.FloatWindowSizeBean;
import com.tormeren.data.bean.KeyPropertySubPkg;
import com.tormeren.data.bean.KeyPropertySubPkgConfig;
import com.tormeren.data.event.BaseDeviceEvent;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.tormeren.data.event.BluetoothDeviceOperateEvent;
import com.tormeren.float_view.widget.ExpandRelativeLayout;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Property window for a single key. It receives its list contents through the KeyLayoutReceiver
 * callback and reports results to the caller's Handler as message codes 101, 110 and 111. Its
 * visibility is toggled by hideWindow and release. Only clear detaches it from the WindowManager.
 */
public class FloatKeyPropertyView extends EntityHandler implements View.OnClickListener, KeyLayoutReceiver {

    /**
     * Not read here; only passed unchanged into every MacroEditorWindow this view opens.
     */
    private final boolean keyFlag;

    /** 当前属性显示模式 */
    private int deviceType = 0;
    /** 用于查找游戏属性规则 */
    private final String packageName;
    /**
     * Used with BleDeviceUtils.getDeviceType and KeyIconResolver to pick key display names and key
     * icons that match the connected hardware.
     */
    private final String deviceModel;

    /**
     * Only forwarded to MacroEditorWindow; nothing in this class reads it.
     */
    private final FloatWindowSizeBean sizeBean;
    /**
     * Source of the firmware version. The parsed version is compared with 5812 to hide the
     * checkbox rows on panels 300 and 301, and with 5780 to choose the macro limit of 60 or 40.
     */
    private final BluetoothConnectStateEvent connectEvent;

    /**
     * Passed to every panel's setup and to applyDefault in resetLayout. bind assigns it before
     * applyData creates panels. Panels created earlier, such as the 100 panel from the
     * constructor, get the value the field held then.
     */
    private CFGEntity cfgEntity;



    /** 根窗口根节点， */
    private RelativeLayout rootLayout;
    /** 提示按键点击标签 */
    private View waitClickLayout;
    /**
     * Parent of every property panel inflated by createLayout. showLayout keeps at most one of
     * them visible at a time.
     */
    private RelativeLayout propertyContainer;
    /** 窗口的管理者 */
    private WindowManager windowManager;

    /**
     * Shows the key's display name plus a fixed suffix string; set in applyData for both key and
     * macro data.
     */
    private TextView titleText;
    /**
     * Cancel hides the window and sends what 111 to the caller without building any result.
     */
    private TextView cancelText;
    /**
     * Save runs the forbidden-id check and a statistics log, then sendProperty(false).
     */
    private TextView okText;
    /** 复制属性标签 */
    private TextView copyText;
    /**
     * Assigned only when the macro panel 600 is created, so it stays null until then;
     * resetMacroLabels checks for that.
     */
    private TextView macroCountText;

    /** 是否隐藏按键标签 */
    private View stateLayout;
    /**
     * Its background switches between the display and not-display drawables each time stateLayout
     * is clicked.
     */
    private ImageView stateImage;
    /**
     * Text paired with stateImage; both are updated in the same onClick branch as keyDisplayed.
     */
    private TextView stateText;

    /** 警告窗口标签 */
    private View warningLayout;
    /**
     * Filled from the matching rule's title in showNotice.
     */
    private TextView warningTitleText;
    /**
     * Filled from the matching rule's text in showNotice.
     */
    private TextView warningContentText;
    /**
     * Its click listener is replaced on every showNotice call, so it always acts on the most
     * recent rule shown.
     */
    private Button warningCloseButton;

    /** 游戏属性控制列表窗口 */
    private ListView firstList;
    /** 游戏属性布局控制列表窗口 */
    private ListView secondList;
    /** 宏命令布局控制列表窗口 */
    private ListView thirdList;

    /**
     * Adapter over firstIds. highlightItem(100) is used elsewhere to clear its highlight when the
     * third list is clicked.
     */
    private IntegerNameAdapter firstAdapter;
    /**
     * Adapter over secondIds. secondIds is refilled in place, so notifyDataSetChanged must follow
     * each refill.
     */
    private IntegerNameAdapter secondAdapter;
    /**
     * Adapter over thirdIds, the single-row macro entry list; its highlight is cleared with
     * highlightItem(100) when the first list is clicked.
     */
    private IntegerNameAdapter thirdAdapter;

    /** 是否显示按键 */
    private boolean keyDisplayed = true;

    /**
     * Row ids for the first list, appended by acceptLayout.
     */
    private ArrayList<Integer> firstIds = new ArrayList<Integer>();
    /**
     * Row ids currently shown in the second list. They are copied from one entry of groupIds
     * whenever the first or third list is clicked, so any values acceptLayout put here are
     * overwritten on the first such click.
     */
    private ArrayList<Integer> secondIds = new ArrayList<Integer>();
    /**
     * Row ids for the third (macro) list, appended by acceptLayout.
     */
    private ArrayList<Integer> thirdIds = new ArrayList<Integer>();
    /**
     * Property ids for each group. Index i belongs to first-list row i, and the last group belongs
     * to the macro list. applyData searches these groups to turn a property id into two list
     * positions.
     */
    ArrayList<ArrayList<Integer>> groupIds = new ArrayList<ArrayList<Integer>>();

    /** 当前属性id */
    private int selectedPropertyId = 0;
    /** 第一列表选中索引（5为宏命令） */
    private int selectedListIndex = 0;
    /** 第二列表选中索引 */
    private int selectedPosition = 0;
    /** 是否第一次选择 */
    private boolean pendingSelection = true;

    /** 存放游戏属性列表的布局 */
    private ArrayList<ExpandRelativeLayout> layoutList = new ArrayList<ExpandRelativeLayout>();
    /** 存放游戏属性列表布局的复合集合 */
    private Map<Integer, ExpandRelativeLayout> layoutMap = new HashMap<Integer, ExpandRelativeLayout>();

    /** 宏按键修改配置文件 */
    private CFGPropertyMacro macroData = null;

    /** 当前按键标识位 */
    private int selectedKeyId = 0;

    /** 宏编辑器 */
    private MacroEditorWindow macroEditor = null;
    /** 是否监听指令 */
    private boolean awaitingKeyInput = false;
    /** 宏导入器 */
    private MacroImportView macroImporter = null;

    /**
     * Property ids that a rule with state "1" has marked as forbidden for this window's lifetime.
     * Entries are only ever added. While the selected id is in here, save, copy, stop-key, macro
     * edit and macro import all stop with a toast.
     */
    private List<Integer> forbiddenIds = new ArrayList<>();

    /** 存放当前的属性窗口 */
    private View currentLayout = null;


    /** 窗口讯息Handler */
    Handler messageHandler = new Handler(Looper.myLooper()) {
        // Receives results from MacroEditorWindow and MacroImportView. what 0 closes the editor
        // and applies its macro, 1 only closes the editor, 2 is ignored, and 3 stores the macro
        // and forwards it straight to the caller. The Handler is bound to the looper of the thread
        // that constructed this view.
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0: {
                    // 关闭宏编辑器并重新显示窗口
                    releaseMacroEditor();
                    // release() shows this window again and 111 tells the caller the editor is
                    // gone. sendProperty below normally hides the window again. When the macro has
                    // no keys, sendProperty returns early with a toast and the window stays
                    // visible for further editing.
                    release();
                    callbackHandler.sendEmptyMessage(111);
                    resetMacroLabels();
                    // A non-macro or null obj keeps the macroData this window already holds, which
                    // the editor was given when it opened.
                    if(msg.obj instanceof CFGPropertyMacro)
                        macroData = (CFGPropertyMacro) msg.obj;
                    macroCountText.setText((macroData.macro_keys.size() + context.getString(StringRes.str_lib_text_355)));
                    try {
                        // Sends the macro with arg1 0 (save, not copy) because selectedListIndex
                        // is still 5 from the macro list.
                        sendProperty(false);
                    } catch (Exception e) {
                        AppLog.logThrowable(e, "");
                        CrashReport.postCatchedException(e);
                    }
                    break;
                }
                case 1: {
                    releaseMacroEditor();
                    break;
                }
                case 2:
                    break;
                case 3:
                    // 储存宏命令属性并发送, 隐藏窗口
                    if(msg.obj instanceof CFGPropertyMacro) {
                        // Replaces macroData only when the message carries a macro; otherwise the
                        // existing one is forwarded as is.
                        macroData = (CFGPropertyMacro) msg.obj;
                        AppLog.logInfo("keytestdata KEY mMacroHanlder mMacro:" + macroData.toString());
                    }
                    // A fresh Message has arg1 0, so the caller sees this as a plain save of the
                    // macro, the same as sendProperty(false).
                    Message gamePropertyMessage = new Message();
                    gamePropertyMessage.what = 101;
                    gamePropertyMessage.obj = macroData;
                    callbackHandler.sendMessage(gamePropertyMessage);
                    // Hides without calling release(), so the window stays hidden after the macro
                    // is forwarded.
                    hideWindow();
                    break;
            }
        }
    };
    /**
     * Used for inflation, strings, the WindowManager service, toasts and the DeviceChecks
     * show/hide notifications.
     */
    private Context context;
    /**
     * Owner's Handler. It receives 101 with a CFGPropertyKey or CFGPropertyMacro in obj and arg1 1
     * for copy or 0 for save, 110 when the macro editor opens, and 111 on cancel or after the
     * editor closes.
     */
    private Handler callbackHandler;


    /** 键位属性窗口构造方法 */
    public FloatKeyPropertyView(Context context, Handler callbackHandler, Object data, boolean isReset, boolean keyFlag, int deviceType, String packageName,
                                String deviceModel, FloatWindowSizeBean sizeBean,  BluetoothConnectStateEvent connectEvent, CFGEntity cfgEntity) {
        // Fields are assigned before initViews because initViews reads deviceType for the
        // wait-click text. initViews must run before createLayout, since panels are added to
        // propertyContainer. bind runs after the factory call because applyData searches groupIds,
        // which the factory fills through acceptLayout.
        super();
        AppLog.logInfo("keytestdata FloatViewFlashplayPropertyKey oncreate");
        this.context = context;
        this.callbackHandler = callbackHandler;
        this.keyFlag = keyFlag;
        this.deviceType = deviceType;
        this.packageName = packageName;
        this.deviceModel = deviceModel;
        this.sizeBean = sizeBean;
        this.connectEvent = connectEvent;
        initViews();
        // The 100 panel has no widget listener, so building it before cfgEntity is set loses
        // nothing.
        createLayout(100);

        // The factory is chosen by deviceType (0, 1 or 2) and given this view as its
        // KeyLayoutReceiver together with the parsed firmware version.
        createLayoutFactory();

        // Uses the same path as a later re-bind: reset every panel, then decode data and select it
        // in the lists.
        bind(data, isReset, cfgEntity);
        // Paired with the onWindowHidden call in hideWindow and clear.
        DeviceChecks.onWindowShown(context);

        /** 注册EventBus事件接收器 */
        registerEventBus();
    }

    /** 释放导入器 */
    private void releaseImporter() {
        // Safe to call repeatedly; the field is nulled so a second call does nothing.
        if (macroImporter != null) {
            macroImporter.dismiss();
            macroImporter = null;
        }
    }

    /** 释放宏编辑器 */
    private void releaseMacroEditor() {
        // Dismisses and forgets the editor; messageHandler codes 0 and 1 both call this.
        if (macroEditor != null) {
            macroEditor.dismiss();
            macroEditor = null;
        }
    }

    /**
     * Set by createLayoutFactory and used only there.
     */
    private KeyLayoutCallback layoutFactory;
    private void createLayoutFactory(){
        if(deviceType == 0){
            layoutFactory = new KeyLayoutStandard();
        }else if(deviceType == 1){
            layoutFactory = new KeyLayoutCompact();
        }else if(deviceType == 2){
            layoutFactory = new KeyLayoutExtended();
        }
        // The factory reports back through acceptLayout on this instance.
        layoutFactory.fillLayout(this, BleDeviceUtils.parseVersion(connectEvent.getFirmwareVersion()));

    }

    /** 向总窗口添加各组件 */
    private void initViews() {
        // 窗口总体布局
        rootLayout = (RelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_key, null);

        // 提示按键点击标签
        waitClickLayout = rootLayout.findViewById(ViewIds.layout_wait_click);
        // deviceType is already assigned when initViews runs, so the prompt text matches the
        // device.
        TextView wait_click_text = (TextView) waitClickLayout.findViewById(ViewIds.wait_click_text);
        wait_click_text.setText(KeyIconResolver.getWaitClickText(context, deviceType));
        // 关闭提示按键点击标签
        waitClickLayout.setOnClickListener( v -> {
            // Clearing the flag makes handlePacket ignore later packets, so tapping the prompt
            // cancels the stop-key capture without changing macroData.
            awaitingKeyInput = false;
            waitClickLayout.setVisibility(View.GONE);
        });

        // 按键名称
        titleText = (TextView) rootLayout.findViewById(ViewIds.tv_title);

        // 取消窗口按钮
        cancelText = (TextView) rootLayout.findViewById(ViewIds.tv_cancel);
        // 确定按钮
        okText = (TextView) rootLayout.findViewById(ViewIds.tv_ok);
        // 复制属性标签
        copyText = (TextView) rootLayout.findViewById(ViewIds.tv_copy_key_property);
        // All three buttons share onClick, which tells them apart by reference.
        cancelText.setOnClickListener(this);
        okText.setOnClickListener(this);
        copyText.setOnClickListener(this);

        // 是否隐藏按键标签
        stateLayout = rootLayout.findViewById(ViewIds.key_display_state);
        // Updated together with stateText in the stateLayout branch of onClick.
        stateImage = (ImageView) rootLayout.findViewById(ViewIds.key_display_state_image);
        stateText = (TextView) rootLayout.findViewById(ViewIds.key_display_state_text);
        // stateLayout also goes through onClick, and applyData triggers it with performClick to
        // show the restored state.
        stateLayout.setOnClickListener(this);

        // 警告窗口标签
        warningLayout = rootLayout.findViewById(ViewIds.layout_question);
        // Title and content views are looked up inside warningLayout, while the close button is
        // looked up from the root.
        warningTitleText = (TextView) warningLayout.findViewById(ViewIds.tv_warning_title);
        warningContentText = (TextView) warningLayout.findViewById(ViewIds.tv_warning_content);
        warningCloseButton = (Button) rootLayout.findViewById(ViewIds.layout_question_close);

        // 属性内容显示框总体布局
        propertyContainer = (RelativeLayout) rootLayout.findViewById(ViewIds.layout_relativeLayout);

        // 游戏属性控制列表窗口ListView
        firstList = (ListView) rootLayout.findViewById(ViewIds.listview_1);
        // Shows the rows of the group chosen in the first or third list.
        secondList = (ListView) rootLayout.findViewById(ViewIds.listview_2);
        // Holds the macro entry; clicking it loads the last group of groupIds into the second
        // list.
        thirdList = (ListView) rootLayout.findViewById(ViewIds.listview_3);

        // The adapters keep references to the id lists rather than copies, which is why the lists
        // are refilled in place.
        firstAdapter = new IntegerNameAdapter(context, firstList, firstIds, 1);
        secondAdapter = new IntegerNameAdapter(context, secondList, secondIds, 2);
        thirdAdapter = new IntegerNameAdapter(context, thirdList, thirdIds, 1);
        firstList.setAdapter(firstAdapter);
        secondList.setAdapter(secondAdapter);
        thirdList.setAdapter(thirdAdapter);

        // 游戏属性控制列表窗口ListView点击事件
        // Position_1 控制：
        firstList.setOnItemClickListener( (parent, view, position, id) -> {
            //清除彩色主题标签
            thirdAdapter.highlightItem(100);
            //高亮显示点击的项
            firstAdapter.highlightItem(position);
            // 记录第一列表选中项（5为宏命令）
            selectedListIndex = position;
            // 复制第一列表选中的标签内容至第二列表
            secondIds.clear();
            // groupIds is indexed by the clicked row, so it must hold at least as many groups as
            // the first list has rows.
            for (int i = 0; i < groupIds.get(position).size(); i++) {
                secondIds.add(groupIds.get(position).get(i));
            }
            secondAdapter.notifyDataSetChanged();

            // The click on the second list is deferred by 10 ms so it runs after this handler
            // returns and the list has been told of its new contents. Example: applyData found the
            // property at group 2, row 3. pendingSelection is true, so row 3 is clicked and the
            // flag drops. A later user click on group 1 then selects its row 0.
            secondList.postDelayed(() -> {
                // 第二个列表选定的项
                if (pendingSelection) {
                    pendingSelection = false; // 之后的点击默认选中第一项
                    secondList.setSelection(selectedPosition); // 选中记录的第二列表项
                    // getView with null parent builds a throwaway view only to satisfy
                    // performItemClick, which calls the listener set on secondList.
                    secondList.performItemClick(secondList.getAdapter().getView(selectedPosition, null, null), selectedPosition, secondList.getItemIdAtPosition(selectedPosition));
                } else {
                    secondList.performItemClick(secondList.getAdapter().getView(0, null, null), 0, secondList.getItemIdAtPosition(0));
                }
            }, 10);

        });

        // Position_2控制：
        secondList.setOnItemClickListener((parent, view, position, id ) ->{
            // Both values are read later by sendProperty: selectedPosition becomes the macro type,
            // and selectedPropertyId picks the fields to fill.
            selectedPosition = position;
            selectedPropertyId = secondIds.get(position);
            // 显示该属性对应的游戏规则提示
            secondList.post(() -> {
                secondAdapter.highlightItem(position);
                // Id 100 never triggers a rule notice.
                if (selectedPropertyId != 100) {
                    // Rules for the current package take priority, and the "common" entry is the
                    // fallback. When neither exists, no notice is shown.
                    KeyPropertySubPkg gameConfigBean = ToastUtil.keyPropertyRules.get(packageName);
                    if (gameConfigBean == null) {
                        gameConfigBean = ToastUtil.keyPropertyRules.get("common");
                    }
                    if (gameConfigBean != null) {
                        AppLog.logInfo("keytestdata FloatViewFlashplayPropertyKey 该游戏属性控制规则存在:" + packageName);
                        for (String key : gameConfigBean.config.keySet()) {
                            KeyPropertySubPkgConfig gameConfig = gameConfigBean.config.get(key);
                            // Only states "1" (forbid) and "2" (warn) matter. A rule applies when
                            // its map key equals ErrorMessages.messageKey for the selected id.
                            if (gameConfig.state.equals("1") || gameConfig.state.equals("2")) {
                             if (ErrorMessages.messageKey(selectedPropertyId).equals(key)) {
                                    showNotice(selectedPropertyId, gameConfig);
                                }
                            }
                        }

                    } else {
                        AppLog.logInfo("keytestdata FloatViewFlashplayPropertyKey 该游戏属性控制规则不存在:" + packageName);
                    }
                }
            });


                // In the macro group every row shows the same macro panel 600. The row index only
                // matters later as the macro type, and the key-visibility toggle is hidden because
                // macros do not carry it.
                if (selectedListIndex == 5) {
                    // 区别宏命令和游戏属性布局
                    showLayout(600);
                    // 当前界面为宏命令界面时候隐藏显示键位属性
                    stateLayout.setVisibility(View.GONE);

                } else {

                    // showLayout creates the panel on first use, so ids never decoded by applyData
                    // still get a panel when picked here.
                    showLayout(secondIds.get(position));
                    // 显示键位属性
                    stateLayout.setVisibility(View.VISIBLE);
                }

        });

        // thirdList点击事件
        thirdList.setOnItemClickListener((parent, view, position, id ) -> {

                // 清除游戏属性一级列表彩色主题标签
                firstAdapter.highlightItem(100);
                // 高亮显示最后一个列表图标
                thirdAdapter.highlightItem(position);

                // Forcing 5 makes row clicks in the second list show the macro panel and makes
                // sendProperty send macroData.
                selectedListIndex = 5;
                // 复制最后一组的标签内容至第二列表
                secondIds.clear();
                // The macro group is always the last entry of groupIds, whatever its size.
                for (int i = 0; i < groupIds.get(groupIds.size() - 1).size(); i++) {
                    secondIds.add(groupIds.get(groupIds.size() - 1).get(i));
                }

                secondAdapter.notifyDataSetChanged();

                // Same restore-then-default logic as the first list, but posted without the 10 ms
                // delay.
                secondList.post(() -> {
                    // 第二个列表选定的项
                    if (pendingSelection) {
                        pendingSelection = false; // 之后的点击默认选中第一项
                        secondList.setSelection(selectedPosition); // 选中记录的第二列表项
                        secondList.performItemClick(secondList.getAdapter().getView(selectedPosition, null, null), selectedPosition, secondList.getItemIdAtPosition(selectedPosition));
                    } else {
                        secondList.performItemClick(secondList.getAdapter().getView(0, null, null), 0, secondList.getItemIdAtPosition(0));
                    }
                });


        });

        // The root view is attached once here and removed only in clear; hideWindow and release
        // just toggle its visibility.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(rootLayout, FloatWindowParamManager.getFloatLayoutParam(true, true));
    }


    /**
     * Resets only the labels: count to zero and the stop-key button back to its add state with the
     * icon hidden. macroData is left untouched, so callers replace or clear it themselves.
     */
    private void resetMacroLabels() {
        if(macroCountText != null)
        macroCountText.setText("0" + context.getString(StringRes.str_lib_text_355) + "");
        // 宏命令:
        if (layoutMap.get(600) != null) {

            // 停止宏键提示点击框
            ((TextView) (layoutMap.get(600).findViewById(ViewIds.add_stop_key))).setText(context.getString(StringRes.str_lib_text_319));
            layoutMap.get(600).findViewById(ViewIds.value_stop_key).setVisibility(View.GONE);
        }
    }

    /** 注册EventBus事件接收器 */
    protected void registerEventBus() {
        // Guarding with isRegistered keeps a repeated call from registering the same subscriber
        // twice.
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    /** 解除EventBus注册 */
    protected void unregisterEventBus() {
        // Called from clear so device events stop reaching a window that is gone.
        HermesEventBus.getDefault().unregister(this);
    }

    /**
     * Save and copy both call sendProperty and differ only in arg1; save also sends a statistics
     * log with the property's name and device mode.
     */
    @Override
    public void onClick(View v) {
        // Cancel
        if (v == cancelText) {
            hideWindow();
            callbackHandler.sendEmptyMessage(111);
        }
        // Save
        else if (v == okText) {
            // A forbidden property cannot be saved, and the window stays open.
            if (forbiddenIds.contains(selectedPropertyId)) {
                ToastUtil.showToast(context, context.getString(StringRes.current_property_already_forbid));
                return;
            }
            FloatViewKeyPropertyStatisticsLog log = new FloatViewKeyPropertyStatisticsLog();
            StatisticsReporter.attachCommonInfo(log, "设置按键属性");
            log.setGamePackage(packageName);
            log.setPropertyName(context.getString(ErrorMessages.messageResourceId(selectedPropertyId)));
            log.setDeviceMode(deviceType);
            StatisticsReporter.sendLog(context, 21, log);
            try {
                sendProperty(false);
            } catch (Exception e) {
                AppLog.logThrowable(e, "异常！！！！！");
                CrashReport.postCatchedException(e);
            }
        }
        // 按键状态切换
        else if (v == stateLayout) {
            // Flips keyDisplayed and its icon and text. sendProperty turns true into show 1 and
            // false into show 0.
            if (keyDisplayed == true) {
                keyDisplayed = false;
                stateImage.setBackgroundResource(DrawableIds.floatingsetting_notdisplay);
                stateText.setText(context.getString(StringRes.str_lib_text_361));
            } else {
                keyDisplayed = true;
                stateImage.setBackgroundResource(DrawableIds.floatingsetting_display);
                stateText.setText(context.getString(StringRes.str_lib_text_362));
            }
        }
        // Copy
        else if (v == copyText) {
            // Copy sends the same data as save with arg1 1 and no statistics log.
            if (forbiddenIds.contains(selectedPropertyId)) {
                ToastUtil.showToast(context, context.getString(StringRes.current_property_already_forbid));
                return;
            }
            try {
                sendProperty(true);
            } catch (Exception e) {
                CrashReport.postCatchedException(e);
            }
        }
    }

    /** 接收设备按键数据 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDeviceEvent event) {
        // Runs on the main thread because of the subscription mode. Only
        // BluetoothDeviceOperateEvent payloads are looked at, and handlePacket drops them unless a
        // stop key is awaited.
        if (event instanceof BluetoothDeviceOperateEvent) {
            handlePacket(((BluetoothDeviceOperateEvent)event).value);
        }
    }

    /**
     * Can be called again for another key. Any exception from applyData is logged and reported,
     * leaving the window as far as it got.
     */
    @Override
    public void bind(Object data, boolean isReset, CFGEntity cfgEntity) {
        this.cfgEntity = cfgEntity;
        try {
            applyData(data, isReset);
        } catch (Exception e) {
            AppLog.logThrowable(e, "initDataWithTryCatch");
            CrashReport.postCatchedException(e);
        }
    }

    /** 初始化内容:先重置数据，再获取数据 */
    @SuppressLint("DefaultLocale")
    private void applyData(Object data, boolean isReset) {
        // Every call first resets all existing panels, then decodes data. A reset request (isReset
        // true) skips decoding, leaves positions 0,0 and so selects group 0 row 0.
        AppLog.logInfo("keytestdata initDataWithTryCatch isReset:" + isReset);

        // Hides every panel created so far and restores its defaults. The macro panel only gets
        // its labels reset, so an earlier key's values cannot leak into this one.
        for (int int_i = 0; int_i < layoutList.size(); int_i++) {
            resetLayout(layoutList.get(int_i).getId());
        }
        // Dropped here so a macro from an earlier bind is not sent for a plain key; the macro
        // branch below sets it again.
        macroData = null;
        // -1 means no recognised property. Positions 0,0 double as "not found" for the check
        // further down.
        int propertyID = -1, position_1 = 0, position_2 = 0;
        if (data instanceof CFGPropertyKey) {
            CFGPropertyKey pkey = (CFGPropertyKey) data;
            // 按键名称赋值
            titleText.setText(KeyIconResolver.getKeyDisplayName(context, pkey.key_id, deviceType, BleDeviceUtils.getDeviceType(deviceModel)) + context.getString(StringRes.str_lib_text_322));

            AppLog.logInfo("keytestdata initData pkey.toString():" + pkey.toString());
            // Kept so handlePacket can reject the key itself as its own macro stop key, and so a
            // new macro gets this key id.
            selectedKeyId = pkey.key_id;
        }
        if (data instanceof CFGPropertyMacro) {
            CFGPropertyMacro mMacro = (CFGPropertyMacro) data;
            // 按键名称赋值
            titleText.setText(KeyIconResolver.getKeyDisplayName(context, mMacro.key_id, deviceType, BleDeviceUtils.getDeviceType(deviceModel)) + context.getString(StringRes.str_lib_text_322));
            selectedKeyId = mMacro.key_id;
            AppLog.logInfo("keytestdata initData mMacro.toString():" + mMacro.toString());
        }

        if (!isReset) {
            AppLog.logInfo("keytestdata initData pkey.toString():222");
            propertyID = 301;
            if (data instanceof CFGPropertyKey) {
                CFGPropertyKey pkey = (CFGPropertyKey) data;
                // Sets the opposite of the wanted state because performClick toggles it. Example:
                // show 1 gives false here, the click flips it to true with the display icon, and
                // sendProperty writes show 1 again.
                keyDisplayed = (pkey.show == 1 ? false : true);
                // 方法里已经取反了bool值，这里再取反
                stateLayout.performClick();
                AppLog.logInfo("keytestdata initData pkey.toString():333 pkey.type:" + pkey.type);
                // Maps the stored type, sub_type and angle back to the property id that
                // sendProperty would produce. Panels with adjustable values are created if needed
                // and loaded through applyKey. The no-setting ids 100, 102, 104, 303 and 305 are
                // left for showLayout to create.
                switch (pkey.type) {
                    case 11: {
                        propertyID = 203;
                        if (layoutMap.get(203) == null) {
                            createLayout(203);
                        }
                        break;
                    }
                    case 1: {
                        switch (pkey.sub_type) {
                            case 0: {
                                propertyID = 100;
                                break;
                            }
                            case 7: {
                                propertyID = 102;
                                break;
                            }
                            case 1: {
                                propertyID = 101;
                                if (layoutMap.get(101) == null) {
                                    createLayout(101);
                                }
                                // applyKey requires the panel to exist, hence the
                                // create-if-missing check just before it.
                                layoutMap.get(101).getModelWidgetListen().applyKey(pkey);
                                break;
                            }
                            case 2: {
                                propertyID = 303;
                                break;
                            }
                            case 3: {
                                propertyID = 305;
                                break;
                            }
                            case 5: {
                                propertyID = 104;
                                break;
                            }
                            default: {
                                propertyID = -1;
                                break;
                            }
                        }
                        break;
                    }
                    case 2: {
                        // Type 2 is a slide; each angle selects its own panel: 0 gives 400, 45
                        // gives 405, 90 gives 403, 135 gives 407, 180 gives 401, 225 gives 406,
                        // 270 gives 402, 315 gives 404. Any other angle leaves -1.
                        switch (pkey.angle) {
                            case 0: {
                                propertyID = 400;
                                if (layoutMap.get(400) == null) {
                                    createLayout(400);
                                }
                                layoutMap.get(400).getModelWidgetListen().applyKey(pkey);
                                break;
                            }
                            case 45: {
                                propertyID = 405;
                                if (layoutMap.get(405) == null) {
                                    createLayout(405);
                                }
                                layoutMap.get(405).getModelWidgetListen().applyKey(pkey);
                                break;
                            }
                            case 90: {
                                propertyID = 403;
                                if (layoutMap.get(403) == null) {
                                    createLayout(403);
                                }
                                layoutMap.get(403).getModelWidgetListen().applyKey(pkey);
                                break;
                            }
                            case 135: {
                                propertyID = 407;
                                if (layoutMap.get(407) == null) {
                                    createLayout(407);
                                }
                                layoutMap.get(407).getModelWidgetListen().applyKey(pkey);
                                break;
                            }
                            case 180: {
                                propertyID = 401;
                                if (layoutMap.get(401) == null) {
                                    createLayout(401);
                                }
                                layoutMap.get(401).getModelWidgetListen().applyKey(pkey);
                                break;
                            }
                            case 225: {
                                propertyID = 406;
                                if (layoutMap.get(406) == null) {
                                    createLayout(406);
                                }
                                layoutMap.get(406).getModelWidgetListen().applyKey(pkey);
                                break;
                            }
                            case 270: {
                                propertyID = 402;
                                if (layoutMap.get(402) == null) {
                                    createLayout(402);
                                }
                                layoutMap.get(402).getModelWidgetListen().applyKey(pkey);
                                break;
                            }
                            case 315: {
                                propertyID = 404;
                                if (layoutMap.get(404) == null) {
                                    createLayout(404);
                                }
                                layoutMap.get(404).getModelWidgetListen().applyKey(pkey);
                                break;
                            }
                            default: {
                                propertyID = -1;
                                break;
                            }
                        }
                        break;
                    }
                    case 32: {
                        propertyID = 500;
                        if (layoutMap.get(500) == null) {
                            createLayout(500);
                        }
                        layoutMap.get(500).getModelWidgetListen().applyKey(pkey);
                        break;
                    }
                    case 34: {
                        propertyID = 202;
                        if (layoutMap.get(202) == null) {
                            createLayout(202);
                        }
                        layoutMap.get(202).getModelWidgetListen().applyKey(pkey);
                        break;
                    }
                    case 3: {
                        propertyID = 200;
                        if (layoutMap.get(200) == null) {
                            createLayout(200);
                        }
                        layoutMap.get(200).getModelWidgetListen().applyKey(pkey);
                        break;
                    }
                    case 4: {
                        propertyID = 201;
                        // Type 4 maps to the mouse panel 204 on device type 1 and to panel 201
                        // otherwise; sendProperty writes type 4 for both.
                        if (deviceType == 1) {
                            propertyID = 204;
                            if (layoutMap.get(204) == null) {
                                createLayout(204);
                            }
                            layoutMap.get(204).getModelWidgetListen().applyKey(pkey);
                            break;
                        }

                        if (layoutMap.get(201) == null) {
                            createLayout(201);
                        }
                        layoutMap.get(201).getModelWidgetListen().applyKey(pkey);
                        break;
                    }
                    case 5: {
                        propertyID = 300;
                        if (layoutMap.get(300) == null) {
                            createLayout(300);
                        }
                        layoutMap.get(300).getModelWidgetListen().applyKey(pkey);
                        break;
                    }
                    case 6: {
                        propertyID = 301;
                        if (layoutMap.get(301) == null)
                            createLayout(301);
                        layoutMap.get(301).getModelWidgetListen().applyKey(pkey);
                        break;

                    }
                    case 7: {
                        propertyID = 302;
                        if (layoutMap.get(302) == null) {
                            createLayout(302);
                        }

                        layoutMap.get(302).getModelWidgetListen().applyKey(pkey);
                        break;
                    }
                    case 8: {
                        propertyID = 304;
                        if (layoutMap.get(304) == null) {
                            createLayout(304);
                        }
                        layoutMap.get(304).getModelWidgetListen().applyKey(pkey);
                        break;
                    }
                    case 20: {
                        propertyID = 306;
                        if (layoutMap.get(306) == null) {
                            // Panel 306 has no widget listener, so nothing is loaded into it.
                            createLayout(306);
                        }
                        break;
                    }
                    case 21: {
                        propertyID = 307;
                        if (layoutMap.get(307) == null) {
                            createLayout(307);
                        }
                        layoutMap.get(307).getModelWidgetListen().applyKey(pkey);
                        break;
                    }
                    default: {
                        propertyID = -1;
                        break;
                    }
                }

            } else {
                propertyID = -1;
            }
            // 查找属性所在的列表位置
            position_1 = 0;
            // Every group is scanned and the last match wins. Example: if group 2 held 401 at
            // index 1, positions become 2 and 1. No match leaves 0,0.
            position_2 = 0;
            for (int i = 0; i < groupIds.size(); i++) {
                for (int j = 0; j < groupIds.get(i).size(); j++) {
                    if (propertyID == groupIds.get(i).get(j)) {
                        position_1 = i;
                        position_2 = j;
                    }
                }
            }
            AppLog.logInfo("keytestdata initData pkey.toString():444");
            if (data instanceof CFGPropertyMacro) {
                // Macro data always lands in the macro list, whatever the search found. Types 0, 1
                // and 2 select rows 0, 1 and 2, and any other type keeps row 0.
                if (layoutMap.get(600) == null) {
                    createLayout(600);
                }
                resetMacroLabels();
                macroData = (CFGPropertyMacro) data;
                position_1 = 5;
                switch (macroData.type) {
                    case 0:
                        position_2 = 0;
                        break;
                    case 1:
                        position_2 = 1;
                        break;
                    case 2:
                        position_2 = 2;
                        break;
                    default:
                        break;
                }

                // A key id of -1 means the macro has no usable stop key, so the add label is shown
                // with the icon hidden. Otherwise the delete label and the key's icon are shown.
                int key_code = KeyIconResolver.getKeyId(macroData.key_cancel, deviceType);
                if (key_code != -1) {

                    // 修改停止宏键提示点击框
                    ((TextView) (layoutMap.get(600).findViewById(ViewIds.add_stop_key))).setText(context.getString(StringRes.delete));
                    layoutMap.get(600).findViewById(ViewIds.value_stop_key).setVisibility(View.VISIBLE);
                    layoutMap.get(600).findViewById(ViewIds.value_stop_key)
                            .setBackgroundResource(KeyIconResolver.getKeyIcon(key_code, deviceModel, deviceType));
                } else {
                    // 修改停止宏键提示点击框
                    ((TextView) (layoutMap.get(600).findViewById(ViewIds.add_stop_key))).setText(context.getString(StringRes.str_lib_text_319));
                    layoutMap.get(600).findViewById(ViewIds.value_stop_key).setVisibility(View.GONE);
                }
                // Counts macro_keys entries, not the shared ToastUtil.macroKeyCount used for the
                // limit.
                macroCountText.setText((macroData.macro_keys.size() + context.getString(StringRes.str_lib_text_355)));
            }
        }
        AppLog.logInfo("keytestdata FloatViewFlashplayPropertyKey propertyID:" + propertyID + " 当前属性:"
                + context.getString(ErrorMessages.messageResourceId(propertyID)));
        AppLog.logInfo("keytestdata FloatViewFlashplayPropertyKey position_1:" + position_1 + " position_2:"
                + position_2);
        // 如果属性是暂不支持的：
        if (position_1 == 0 && position_2 == 0) {
            // Positions 0,0 mean the id was not found. Its panel, if one exists, is hidden, and
            // the simulated click below shows whatever panel sits at group 0, row 0.
            AppLog.logInfo("keytestdata 当前不支持属性,隐藏,默认选择普通点击");
            if (layoutMap.get(propertyID) != null) {
                layoutMap.get(propertyID).setVisibility(View.GONE);
            }
        }
        // 第二列表选中项
        selectedPosition = position_2;
        // 下次点击列表时选中记录的第二列表项
        pendingSelection = true;
        // 点击第一列表或宏命令列表
        if (position_1 > 4) {
            // A first position above 4 means the macro list, so the third list's only row is
            // clicked. That click restores selectedPosition in the second list.
            thirdList.post(() -> {
                thirdList.performItemClick(thirdList.getAdapter().getView(0, null, null), 0, firstList.getItemIdAtPosition(0));
            });
        } else {
            final int position = position_1;
            firstList.post(() -> {
                // Posted so the click runs after the lists have been laid out; pendingSelection
                // makes the chained second-list click pick the recorded row.
                firstList.performItemClick(firstList.getAdapter().getView(position, null, null), position, firstList.getItemIdAtPosition(position));
            });
        }
    }

    // 按属性id创建属性布局
    private void createLayout(int property_id) {
        // Each case inflates one panel, tags it with its property id and registers it in the
        // container, layoutList and layoutMap. Panels with settings attach their widget listener
        // before setup, so getValue_n, applyKey and applyDefault reach it. Callers must check
        // layoutMap first, because calling twice for one id adds a second view. Unknown ids create
        // nothing.
        AppLog.logInfo("keytestdata initLayout:" + property_id);
        switch (property_id) {
            case 100: {
                RelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_singletouch_normal, null);
                // The view id equals the property id. applyData relies on this when it resets each
                // entry of layoutList by getId.
                layout.setId(100);
                propertyContainer.addView(layout);
                layoutList.add((ExpandRelativeLayout) layout);
                layoutMap.put(100, (ExpandRelativeLayout) layout);
                break;
            }
            case 104: {
                RelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_singletouch_release, null);
                layout.setId(104);
                propertyContainer.addView(layout);
                layoutList.add((ExpandRelativeLayout) layout);
                layoutMap.put(104, (ExpandRelativeLayout) layout);
                break;
            }
            case 101: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_singletouch_continue, null);
                layout.setId(101);
                // getValue_1 of this panel becomes click_times in sendProperty.
                SeekPanelShort panel = new SeekPanelShort();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(101, layout);
                panel.setup(context, layout, cfgEntity);
                break;
            }
            case 102: {
                RelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_singletouch_fast, null);
                layout.setId(102);
                propertyContainer.addView(layout);
                layoutList.add((ExpandRelativeLayout) layout);
                layoutMap.put(102, (ExpandRelativeLayout) layout);
                break;
            }

            case 200: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_fps_motion_view, null);
                layout.setId(200);
                SeekPanelCentered panel = new SeekPanelCentered();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(200, layout);
                panel.setup(context, layout, cfgEntity);
                break;
            }
            case 201: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_fps_motion_shoot, null);
                layout.setId(201);
                SingleSeekBarPanel panel = new SingleSeekBarPanel();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(201, layout);
                panel.bindViews(context, layout, cfgEntity);
                break;
            }
            case 202: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_fps_assist_shoot, null);
                layout.setId(202);
                SensitivityPanel panel = new SensitivityPanel();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(202, layout);
                panel.bindView(context, layout, cfgEntity);
                // Device type 2 hides the upper seek-bar block of panel 202.
                if (deviceType == 2) {
                    layout.findViewById(ViewIds.double_seekbar_up).setVisibility(View.GONE);
                }
                break;
            }
            case 203: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_fps_get_off_car, null);
                layout.setId(203);
                EmptySensitivityPanel panel = new EmptySensitivityPanel();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(203, layout);
                panel.bindView(context, layout, cfgEntity);
                break;
            }

            case 204: {

                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_fps_mouse_relation, null);
                layout.setId(204);
                DoubleSeekBarPanel panel = new DoubleSeekBarPanel();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(204, layout);
                panel.init(context, layout, cfgEntity);
                break;
            }

            case 300: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_moba_left_joystick_relation, null);
                layout.setId(300);
                CheckboxSeekPanelLinked panel = new CheckboxSeekPanelLinked();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(300, layout);
                panel.setup(context, layout, cfgEntity);
                // With firmware below 5812 the checkbox row is hidden, but sendProperty still adds
                // getValue_3 and getValue_4 into js_link.
                if(BleDeviceUtils.parseVersion(connectEvent.getFirmwareVersion()) < 5812) {
                    layout.findViewById(ViewIds.checkbox_1).setVisibility(View.GONE);
                    layout.findViewById(ViewIds.tv_unique).setVisibility(View.GONE);
                }
                break;
            }
            case 301: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_moba_right_joystick_relation, null);
                layout.setId(301);
                CheckboxSeekPanelSecond panel = new CheckboxSeekPanelSecond();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(301, layout);
                panel.setup(context, layout, cfgEntity);
                if(BleDeviceUtils.parseVersion(connectEvent.getFirmwareVersion()) < 5812) {
                    layout.findViewById(ViewIds.checkbox_1).setVisibility(View.GONE);
                    layout.findViewById(ViewIds.tv_unique).setVisibility(View.GONE);
                }
                break;
            }
            case 302: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_moba_auto_joystick_relation, null);
                layout.setId(302);
                CheckboxSeekPanelFirst panel = new CheckboxSeekPanelFirst();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(302, layout);
                panel.setup(context, layout, cfgEntity);
                break;
            }

            case 303: {
                RelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_moba_cancel, null);
                layout.setId(303);
                propertyContainer.addView(layout);
                layoutList.add((ExpandRelativeLayout) layout);
                layoutMap.put(303, (ExpandRelativeLayout) layout);
                break;
            }

            case 304: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_moba_look_map, null);
                layout.setId(304);
                SeekPanelCenteredAlt panel = new SeekPanelCenteredAlt();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(304, layout);
                panel.setup(context, layout, cfgEntity);
                break;
            }

            case 305: {
                RelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_moba_attack, null);
                layout.setId(305);
                propertyContainer.addView(layout);
                layoutList.add((ExpandRelativeLayout) layout);
                layoutMap.put(305, (ExpandRelativeLayout) layout);
                break;
            }
            case 306: {
                RelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_moba_lock_view, null);
                layout.setId(306);
                propertyContainer.addView(layout);
                layoutList.add((ExpandRelativeLayout) layout);
                layoutMap.put(306, (ExpandRelativeLayout) layout);
                break;
            }
            case 307: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_moba_extend_view, null);
                layout.setId(307);
                DoubleSeekBarPanel2 panel = new DoubleSeekBarPanel2();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(307, layout);
                panel.bindViews(context, layout, cfgEntity);
                break;
            }
            case 400: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_slide_up, null);
                layout.setId(400);
                DualSeekBarPanelAlt panel = new DualSeekBarPanelAlt();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(400, layout);
                panel.setupView(context, layout, cfgEntity);
                break;
            }
            case 405: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_slide_right_up, null);
                layout.setId(405);
                DualSeekBarPanel panel = new DualSeekBarPanel();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(405, layout);
                panel.setupView(context, layout, cfgEntity);
                break;

            }
            case 403: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_slide_right, null);
                layout.setId(403);
                DualSeekPanelFour panel = new DualSeekPanelFour();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(403, layout);
                panel.bindViews(context, layout, cfgEntity);
                break;

            }
            case 407: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_slide_right_down, null);
                layout.setId(407);
                DualSeekPanelThree panel = new DualSeekPanelThree();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(407, layout);
                panel.bindViews(context, layout, cfgEntity);
                break;
            }
            case 401: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_slide_down, null);
                layout.setId(401);
                SensitivityBinderA panel = new SensitivityBinderA();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(401, layout);
                panel.bindView(context, layout, cfgEntity);
                break;

            }
            case 406: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_slide_left_down, null);
                layout.setId(406);
                SensitivityBinderB panel = new SensitivityBinderB();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(406, layout);
                panel.bindView(context, layout, cfgEntity);
                break;

            }
            case 402: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_slide_left, null);
                layout.setId(402);
                DualSeekPanelOne panel = new DualSeekPanelOne();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(402, layout);
                panel.bindViews(context, layout, cfgEntity);
                break;

            }
            case 404: {
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_slide_left_up, null);
                layout.setId(404);
                DualSeekPanelTwo panel = new DualSeekPanelTwo();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(404, layout);
                panel.bindViews(context, layout, cfgEntity);
                break;

            }
            // On device type 1 the right-joystick rows are only hidden. sendProperty reads both
            // seek-bar blocks for panel 500 either way.
            case 500: {// 飞鼠
                ExpandRelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_flymouse, null);
                layout.setId(500);
                CursorSpeedPanel panel = new CursorSpeedPanel();
                layout.setModelWidgetListen(panel);
                propertyContainer.addView(layout);
                layoutList.add(layout);
                layoutMap.put(500, layout);
                panel.bind(context, layout, cfgEntity);
                if (deviceType == 1) {
                    // 隐藏右摇杆关联设置
                    layout.findViewById(ViewIds.text_right_joystick_associate_title).setVisibility(View.GONE);
                    layout.findViewById(ViewIds.double_seekbar_down).setVisibility(View.GONE);
                }
                break;
            }
            // 宏命令属性
            case 600: {
                // The macro panel starts hidden; showLayout(600) makes it visible when a macro row
                // is clicked.
                RelativeLayout layout = (ExpandRelativeLayout) View.inflate(context,
                        LayoutRes.floatview_property_key_macro, null);
                layout.setId(600);
                // Start hidden so a panel created while decoding does not show until it is
                // selected.
                layout.setVisibility(View.GONE);
                propertyContainer.addView(layout);
                layoutList.add((ExpandRelativeLayout) layout);
                layoutMap.put(600, (ExpandRelativeLayout) layout);

                // 停止宏键提示点击框:
                layout.findViewById(ViewIds.add_stop_key).setOnClickListener( v -> {
                    // A hidden stop-key icon means no stop key is set, so the tap starts capture
                    // through handlePacket. A visible icon means one is set, so the tap removes
                    // it.
                    if (forbiddenIds.contains(selectedPropertyId)) {
                        ToastUtil.showToast(context, context.getString(StringRes.current_property_already_forbid));
                        return;
                    }
                    if (layoutMap.get(600).findViewById(ViewIds.value_stop_key)
                            .getVisibility() == View.GONE) {
                        awaitingKeyInput = true;
                        waitClickLayout.setVisibility(View.VISIBLE);
                    } else {
                        // 修改停止宏键提示点击框
                        ((TextView) (layoutMap.get(600).findViewById(ViewIds.add_stop_key))).setText(context.getString(StringRes.str_lib_text_319));
                        layoutMap.get(600).findViewById(ViewIds.value_stop_key).setVisibility(View.GONE);
                        if (macroData == null) {
                            macroData = new CFGPropertyMacro();
                        }
                        // 255 together with an empty name is the cleared stop key. Setting it here
                        // keeps it cleared when the macro is saved.
                        macroData.key_id_cancel = 255;
                        macroData.key_cancel = "";

                    }
                });
                // 被监听命令
                ((TextView) layout.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_226));
                // 宏命令数量
                macroCountText = (TextView) layout.findViewById(ViewIds.tv_macro_number);
                // 修改宏命令
                layout.findViewById(ViewIds.btn_edit_macro).setOnClickListener((v) -> {
                    // The remaining count uses the shared ToastUtil.macroKeyCount. Example on
                    // firmware 5780 or later: a count of 58 leaves 2, so editing opens. A count of
                    // 60 with an empty macro shows the limit toast with 60.
                    if (forbiddenIds.contains(selectedPropertyId)) {
                        ToastUtil.showToast(context, context.getString(StringRes.current_property_already_forbid));
                        return;
                    }
                    if (macroData == null) {
                        macroData = new CFGPropertyMacro();
                    }

                    int macro_surplus = 0;
                    int maxCMDCount = 40;

                    // 根据固件版本确定宏命令上限
                    if(BleDeviceUtils.parseVersion(connectEvent.getFirmwareVersion()) >= 5780) {
                        maxCMDCount = 60;
                        // The limit is 60 on firmware 5780 and later, otherwise 40. The remaining
                        // count is shared through ToastUtil.macroKeyCount, not counted per key.
                        macro_surplus = 60 - ToastUtil.macroKeyCount;
                    } else {
                        maxCMDCount = 40;
                        macro_surplus = 40 - ToastUtil.macroKeyCount;
                    }

                    // A macro that already has entries may always be edited, even with nothing
                    // remaining.
                    if (macro_surplus > 0 || macroData.macro_keys.size() != 0) {
                        // A new macro gets this key's id and one blank step, so the editor opens
                        // on a non-empty list.
                        if (macroData.macro_keys.size() == 0) {
                            macroData.key_id = selectedKeyId;

                            CFGSubPropertyMacro macroType = new CFGSubPropertyMacro();

                            macroData.macro_keys.add(macroType);
                            if (macroEditor != null) {
                                macroEditor.dismiss();
                            }
                            // The editor reports back through messageHandler with codes 0, 1 or 3.
                            macroEditor = new MacroEditorWindow(context, messageHandler, macroData, keyFlag, deviceModel, sizeBean, connectEvent, deviceType);
                        } else {
                            if (macroEditor != null) {
                                macroEditor.dismiss();
                            }
                            macroEditor = new MacroEditorWindow(context, messageHandler, macroData, keyFlag, deviceModel, sizeBean, connectEvent, deviceType);
                        }
                        // The window hides while the editor is open, and 110 tells the caller the
                        // editor took over.
                        hideWindow();
                        callbackHandler.sendEmptyMessage(110);
                    } else {
                        ToastUtil.showToast(context, String.format(context.getString(StringRes.max__marco), maxCMDCount));
                    }

                });

                // 导入宏命令
                layout.findViewById(ViewIds.btn_import_macro).setOnClickListener((v) -> {
                    // Same forbidden check and limit rule as editing. Unlike editing, the window
                    // stays visible and no 110 is sent.
                    if (forbiddenIds.contains(selectedPropertyId)) {
                        ToastUtil.showToast(context, context.getString(StringRes.current_property_already_forbid));
                        return;
                    }
                    if (macroData == null) {
                        macroData = new CFGPropertyMacro();
                    }
                    int macro_surplus = 0;
                    int maxCMDCount = 40;

                    // 根据固件版本确定宏命令上限
                    if(BleDeviceUtils.parseVersion(connectEvent.getFirmwareVersion()) >= 5780){
                        maxCMDCount = 60;
                        macro_surplus = 60 - ToastUtil.macroKeyCount;
                    } else {
                        maxCMDCount = 40;
                        macro_surplus = 40 - ToastUtil.macroKeyCount;
                    }

                    if (macro_surplus > 0 || macroData.macro_keys.size() != 0) {
                        if (macroEditor != null) {
                            macroEditor.dismiss();
                        }
                        // Any earlier importer is dismissed first so only one is open.
                        releaseImporter();
                        macroImporter = new MacroImportView(context, messageHandler, macroData, packageName, deviceType);
                    } else {
                        ToastUtil.showToast(context, String.format(context.getString(StringRes.max__marco), maxCMDCount));
                    }

                });
                break;
            }
        }



    }

    /** 隐藏属性布局并重置其数据 */
    private void resetLayout(int property_id) {
        // Macro panel: only the labels are reset, and its visibility is left alone. Other panels
        // are hidden and restored to defaults from cfgEntity when they have a widget listener.
        AppLog.logInfo("keytestdata resetAllData initLayout:" + property_id);
        // 重置宏命令
        if (property_id == 600) {
            resetMacroLabels();
        } else if (layoutMap.get(property_id) != null) {
            layoutMap.get(property_id).setVisibility(View.GONE);
            // 重置数据
            if (layoutMap.get(property_id).getModelWidgetListen() != null) {
                layoutMap.get(property_id).getModelWidgetListen().applyDefault( cfgEntity);
            }
        }
    }

    // 隐藏之前的属性布局并显示指定属性布局
    private void showLayout(int property_id) {
        // Hides the previous panel, creates the requested one if needed, then shows it and records
        // it as current. An id createLayout does not know leaves currentLayout null, so nothing is
        // hidden on the next call.
        AppLog.logInfo("keytestdata hidden_page_except_self initLayout:" + property_id);
        if (currentLayout != null) {
            currentLayout.setVisibility(View.GONE);
        }
        if (layoutMap.get(property_id) == null) {
            createLayout(property_id);
        }
        if (layoutMap.get(property_id) != null)
            layoutMap.get(property_id).setVisibility(View.VISIBLE);
        currentLayout = layoutMap.get(property_id);
    }

    /** 隐藏窗口 */
    public void hideWindow() {
        // Only hides the root view; it stays attached, and release can show it again.
        DeviceChecks.onWindowHidden(context);
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void release() {
        DeviceChecks.onWindowShown(context);
        if (rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    /** 显示游戏属性禁用或者提示通告 */
    private void showNotice(final int int_id, final KeyPropertySubPkgConfig config) {
        // State "1" forbids the id for this window's lifetime, while state "2" only warns and
        // shows again on every selection of that row.
        if(config.state.equals("1") && !forbiddenIds.contains(int_id)){
            forbiddenIds.add(int_id);
        }
        warningTitleText.setText(config.title);
        warningContentText.setText(config.text);
        warningLayout.setVisibility(View.VISIBLE);

        // Both states just hide the warning; the forbid effect comes from forbiddenIds, not from
        // this button.
        warningCloseButton.setOnClickListener( v -> {
            if (config.state.equals("1")) {
                AppLog.logInfo("keytestdata showKeyPropertyNotice 禁用属性默认设置为普通点击");
                warningLayout.setVisibility(View.GONE);
            } else if (config.state.equals("2")) {
                AppLog.logInfo("keytestdata showKeyPropertyNotice 警告属性默认每次都弹窗提示");
                warningLayout.setVisibility(View.GONE);
            }
            });
    }


    /** 生成当前属性并发送 */
    private void sendProperty(final boolean willCopy) {
        // Builds a CFGPropertyKey from selectedPropertyId and the visible panel's values. Ids
        // without a case, including 600 and -1, leave type and values at the bean's defaults. In
        // the macro group the key is built but discarded.
        CFGPropertyKey pkey = new CFGPropertyKey();
        pkey.show = (keyDisplayed == true ? 1 : 0);
        switch (selectedPropertyId) {
            case 100: {
                pkey.type = 1;
                pkey.sub_type = 0;
                break;
            }
            case 104: {
                pkey.type = 1;
                pkey.sub_type = 5;
                break;
            }
            case 101: {
                pkey.type = 1;
                pkey.sub_type = 1;
                // The cast truncates whatever getValue_1 returns.
                pkey.click_times = (int) layoutMap.get(selectedPropertyId).getValue_1();
                break;
            }

            case 102: {
                pkey.type = 1;
                pkey.sub_type = 7;
                // Duration is fixed at 5 here instead of coming from a panel.
                pkey.duration = 5;
                break;
            }


            case 300: {
                pkey.type = 5;
                pkey.radius = (int) layoutMap.get(selectedPropertyId).getValue_1();
                // js_link is the sum of the panel's third and fourth values. Example: 1 and 2 give
                // 3. The 302 case adds a further 8, so the same values give 11.
                pkey.js_link = (int) layoutMap.get(selectedPropertyId).getValue_3() + (int) layoutMap.get(selectedPropertyId).getValue_4();
                break;
            }
            case 301: {
                pkey.type = 6;
                // Only this case checks that the panel exists. The other panel-reading cases
                // expect showLayout to have created it already.
                if (layoutMap != null && layoutMap.get(selectedPropertyId) != null) {
                    pkey.radius = (int) layoutMap.get(selectedPropertyId).getValue_1();
                    pkey.js_link = (int) layoutMap.get(selectedPropertyId).getValue_3() + (int) layoutMap.get(selectedPropertyId).getValue_4();
                }
                break;
            }

            case 302: {
                pkey.type = 7;
                pkey.radius = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.js_link = (int) layoutMap.get(selectedPropertyId).getValue_3() + 8 + (int) layoutMap.get(selectedPropertyId).getValue_4();
                break;
            }

            case 303: {
                pkey.type = 1;
                pkey.sub_type = 2;
                break;
            }
            case 304: {
                pkey.type = 8;
                pkey.radius = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.js_link = (int) layoutMap.get(selectedPropertyId).getValue_3();
                break;
            }

            case 305: {
                pkey.type = 1;
                pkey.sub_type = 3;
                break;
            }
            case 306: {
                pkey.type = 20;
                break;
            }
            case 307: {
                pkey.type = 21;
                pkey.radius = (int) layoutMap.get(selectedPropertyId).getValue_1();
                break;
            }

            case 200: {
                pkey.type = 3;
                pkey.senty_x = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.senty_y = (int) layoutMap.get(selectedPropertyId).getValue_2();
                pkey.senVisualRJsX = (int) layoutMap.get(selectedPropertyId).getValue_3();
                pkey.senVisualRJsY = (int) layoutMap.get(selectedPropertyId).getValue_4();
                break;
            }
            case 201: {
                pkey.type = 4;
                pkey.senty_x = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.senty_y = (int) layoutMap.get(selectedPropertyId).getValue_2();
                pkey.sentyRJsX = (int) layoutMap.get(selectedPropertyId).getValue_3();
                pkey.sentyRJsY = (int) layoutMap.get(selectedPropertyId).getValue_4();
                break;
            }

            case 202: {
                pkey.type = 34;
                pkey.senty_x = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.senty_y = (int) layoutMap.get(selectedPropertyId).getValue_2();
                pkey.senVisualRJsX = (int) layoutMap.get(selectedPropertyId).getValue_3();
                break;
            }

            case 203: {
                pkey.type = 11;
                break;
            }

            // 鼠标关联
            case 204: {
                pkey.type = 4;
                pkey.senty_x = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.senty_y = (int) layoutMap.get(selectedPropertyId).getValue_2();
                break;
            }

            case 400: {// 上
                pkey.type = 2;
                pkey.range = (int) layoutMap.get(selectedPropertyId).getValue_1();
                // The panel's second value is multiplied by 5. Example: 3 becomes duration 15. The
                // angle written below matches the one applyData maps back to this id.
                pkey.duration = (int) layoutMap.get(selectedPropertyId).getValue_2() * 5;
                pkey.angle = 0;
                break;
            }
            case 401: {// 下
                pkey.type = 2;
                pkey.range = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.duration = (int) layoutMap.get(selectedPropertyId).getValue_2() * 5;
                pkey.angle = 180;
                break;
            }
            case 402: {// 左
                pkey.type = 2;
                pkey.range = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.duration = (int) layoutMap.get(selectedPropertyId).getValue_2() * 5;
                pkey.angle = 270;
                break;
            }
            case 403: {// 右
                pkey.type = 2;
                pkey.range = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.duration = (int) layoutMap.get(selectedPropertyId).getValue_2() * 5;
                pkey.angle = 90;
                break;
            }

            case 404: {// 上左
                pkey.type = 2;
                pkey.range = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.duration = (int) layoutMap.get(selectedPropertyId).getValue_2() * 5;
                pkey.angle = 315;
                break;
            }
            case 405: {// 上右
                pkey.type = 2;
                pkey.range = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.duration = (int) layoutMap.get(selectedPropertyId).getValue_2() * 5;
                pkey.angle = 45;
                break;
            }

            case 406: {// 下左
                pkey.type = 2;
                pkey.range = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.duration = (int) layoutMap.get(selectedPropertyId).getValue_2() * 5;
                pkey.angle = 225;
                break;
            }
            case 407: {// 下右
                pkey.type = 2;
                pkey.range = (int) layoutMap.get(selectedPropertyId).getValue_1();
                pkey.duration = (int) layoutMap.get(selectedPropertyId).getValue_2() * 5;
                pkey.angle = 135;
                break;
            }
            // 飞鼠
            case 500: {
                // Panel 500 is read straight from its seek-bar progress rather than through
                // getValue_n.
                pkey.type = 32;
                LinearLayout layout_1 = (LinearLayout) layoutMap.get(selectedPropertyId)
                        .findViewById(ViewIds.double_seekbar_up);
                pkey.cursorControlSpeedX = ((SeekBar) layout_1.findViewById(ViewIds.seekbar_1)).getProgress();
                pkey.cursorControlSpeedY = ((SeekBar) layout_1.findViewById(ViewIds.seekbar_2)).getProgress();
                /////////////////// 右摇杆 ////////////////////////
                LinearLayout layout_2 = (LinearLayout) layoutMap.get(500).findViewById(ViewIds.double_seekbar_down);
                pkey.cursorRJsX = ((SeekBar) layout_2.findViewById(ViewIds.seekbar_1)).getProgress();
                pkey.cursorRJsY = ((SeekBar) layout_2.findViewById(ViewIds.seekbar_2)).getProgress();
                break;
            }

        }
        AppLog.logInfo("keytestdata deal pkey.toString():" + pkey.toString());

        Message message = new Message();

        if (selectedListIndex == 5) {
            // An empty or missing macro only shows a toast and returns before hideWindow, so the
            // window stays open.
            if (macroData == null || (macroData != null && macroData.macro_keys.size() == 0)) {
                ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_363));
                return;
            }
            // The row in the macro group becomes the type. Example: row 2 gives type 2 and
            // next_vkey 1 on the last step. Rows 0 and 1 set next_vkey 0.
            switch (selectedPosition) {
                case 0: {
                    macroData.type = 0;
                    macroData.macro_keys.get(macroData.macro_keys.size() - 1).next_vkey = 0;
                    break;
                }
                case 1: {
                    macroData.type = 1;
                    macroData.macro_keys.get(macroData.macro_keys.size() - 1).next_vkey = 0;
                    break;
                }
                case 2: {
                    macroData.type = 2;
                    macroData.macro_keys.get(macroData.macro_keys.size() - 1).next_vkey = 1;
                    break;
                }
            }
            message.obj = macroData;
            AppLog.logInfo("keytestdata deal mMacro.toString():" + macroData.toString());
        } else {
            message.obj = pkey;
            AppLog.logInfo("keytestdata deal pkey.toString():" + pkey.toString());
        }

        if (message.obj != null) {
            // 可以复制属性
            if (willCopy) {
                // arg1 tells the caller whether to copy the property (1) or just save it (0); what
                // is 101 either way.
                message.arg1 = 1;
                AppLog.logInfo("keytestdata messagemessage 444");
            } else {
                AppLog.logInfo("keytestdata messagemessage 555");
                message.arg1 = 0;
            }
            message.what = 101;
            callbackHandler.sendMessage(message);
        }
//        隐藏属性窗口
        AppLog.logInfo("keytestdata messagemessage 666");
        // Reached after every send, so saving or copying always hides the window.
        hideWindow();
    }

    @Override
    public void clear() {
        // Unregisters first so no event reaches the view while it is being taken down. Removing
        // the root and nulling the references makes later hideWindow and release calls skip the
        // view. Open editor and importer windows are closed too.
        unregisterEventBus();
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
            windowManager.removeView(rootLayout);
            windowManager = null;
            rootLayout = null;
        }

        // 关闭宏编辑器
        releaseMacroEditor();
        // 关闭宏导入器
        releaseImporter();
        DeviceChecks.onWindowHidden(context);
    }

    /**
     * Only used while a stop key is awaited. Bytes 4, 5, 8 and 9 of a packet that PacketDecoder
     * accepts are read as the pressed keys. Only the first key code collected is used, so the
     * order of the checks below decides which key wins when several are pressed.
     */
    public void handlePacket(byte[] eventBus) {
        if (!awaitingKeyInput) {
            return;
        }
        if (!PacketDecoder.isValidLongOrShortPacket(eventBus)) {
            return;
        }
        byte int_g_bleByte_3 = eventBus[4];
        int bleByte_3 = int_g_bleByte_3 & (0xff);
        int bleByte_4 = eventBus[5] & (0xff);
        int int_bleByte_5 = eventBus[8] & (0xff);
        int bleByte_6 = eventBus[9] & (0xff);

        ArrayList<Integer> list_key_code = new ArrayList<Integer>();

        // For device types 0 and 2 each set bit adds a fixed key code. Byte 4 bit 0x80 is checked
        // before byte 5 bit 0x01, which comes before byte 4 bit 0x40. Example: byte 4 0x40 with
        // byte 5 0x01 gives [8, 6], so key 8 is chosen.
        if (deviceType == 0 || deviceType == 2) {
            if ((bleByte_3 & 0x01) != 0) {
                list_key_code.add(0);
            }
            if ((bleByte_3 & 0x02) != 0) {
                list_key_code.add(1);
            }
            if ((bleByte_3 & 0x04) != 0) {
                list_key_code.add(2);
            }
            if ((bleByte_3 & 0x08) != 0) {
                list_key_code.add(3);
            }
            if ((bleByte_3 & 0x10) != 0) {
                list_key_code.add(4);
            }
            if ((bleByte_3 & 0x20) != 0) {
                list_key_code.add(5);
            }
            if ((bleByte_3 & 0x80) != 0) {
                list_key_code.add(7);
            }
            if ((bleByte_4 & 0x01) != 0) {
                list_key_code.add(8);
            }
            if ((bleByte_3 & 0x40) != 0) {
                list_key_code.add(6);
            }
            if ((bleByte_4 & 0x02) != 0) {
                list_key_code.add(9);
            }
            if ((bleByte_4 & 0x04) != 0) {
                list_key_code.add(10);
            }
            if ((bleByte_4 & 0x08) != 0) {
                list_key_code.add(11);
            }
            if ((bleByte_4 & 0x10) != 0) {
                list_key_code.add(12);
            }
            if ((bleByte_4 & 0x20) != 0) {
                list_key_code.add(13);
            }
            if ((bleByte_4 & 0x40) != 0) {
                list_key_code.add(14);
            }
            if ((bleByte_4 & 0x80) != 0) {
                list_key_code.add(15);
            }
            if ((int_bleByte_5 & 0x10) != 0) {
                list_key_code.add(18);
            }
            if ((int_bleByte_5 & 0x08) != 0) {
                list_key_code.add(19);
            }
            if ((int_bleByte_5 & 0x01) != 0) {
                list_key_code.add(20);
            }
            if ((bleByte_6 & 0x01) != 0) {
                list_key_code.add(37);
            }
            if ((bleByte_6 & 0x02) != 0) {
                list_key_code.add(38);
            }
            if ((bleByte_6 & 0x04) != 0) {
                list_key_code.add(39);
            }
            if ((bleByte_6 & 0x08) != 0) {
                list_key_code.add(40);
            }
            if ((bleByte_6 & 0x10) != 0) {
                list_key_code.add(41);
            }
            if ((bleByte_6 & 0x20) != 0) {
                list_key_code.add(42);
            }
        } else if (deviceType == 1) {
            // Device type 1 reports an idle state as byte 5 zero, byte 8 zero and byte 9 0x80.
            // Otherwise byte 5 is a raw key code, and byte 8 and byte 9 map by exact value.
            // Example: byte 5 0, byte 8 0x02, byte 9 0x80 gives [108].
            if (bleByte_4 != 0 || int_bleByte_5 != 0 || bleByte_6 != Integer.parseInt("80", 16)) {
                if (bleByte_4 != 0) {
                    list_key_code.add(bleByte_4);
                }

                if (int_bleByte_5 == Integer.parseInt("01", 16) || int_bleByte_5 == Integer.parseInt("10", 16)) {
                    list_key_code.add(109);

                }
                if (int_bleByte_5 == Integer.parseInt("02", 16) || int_bleByte_5 == Integer.parseInt("20", 16)) {
                    list_key_code.add(108);

                }
                if (int_bleByte_5 == Integer.parseInt("04", 16) || int_bleByte_5 == Integer.parseInt("40", 16)) {
                    list_key_code.add(111);

                }
                if (int_bleByte_5 == Integer.parseInt("08", 16) || int_bleByte_5 == Integer.parseInt("80", 16)) {
                    list_key_code.add(110);
                }

                if (bleByte_6 == Integer.parseInt("81", 16)) {
                    list_key_code.add(100);
                }
                if (bleByte_6 == Integer.parseInt("82", 16)) {
                    list_key_code.add(101);
                }
                if (bleByte_6 == Integer.parseInt("84", 16)) {
                    list_key_code.add(102);
                }
                if (bleByte_6 == Integer.parseInt("90", 16)) {
                    list_key_code.add(104);
                }
                if (bleByte_6 == Integer.parseInt("88", 16)) {
                    list_key_code.add(103);
                }
                if (bleByte_6 == Integer.parseInt("a0", 16)) {
                    list_key_code.add(105);
                }
                if (bleByte_6 == Integer.parseInt("c0", 16)) {
                    list_key_code.add(106);
                }
            }

        }

        // 没有按键时跳出方法
        if (list_key_code.size() == 0) {
            // A packet with no recognised key keeps waiting, so capture continues with the next
            // packet.
            return;
        }
        // 与当前按键相同时提示并跳出
        if ((int) list_key_code.get(0) == selectedKeyId) {
            // Choosing the key itself as its stop key ends capture with a toast and changes
            // nothing.
            awaitingKeyInput = false;
            waitClickLayout.setVisibility(View.GONE);
            ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_364));
            return;
        }
        awaitingKeyInput = false;
        waitClickLayout.setVisibility(View.GONE);
        //显示停止宏类型键位
        layoutMap.get(600).findViewById(ViewIds.value_stop_key).setVisibility(View.VISIBLE);

        // The macro panel exists here, because capture starts only from its stop-key button.
        layoutMap.get(600).findViewById(ViewIds.value_stop_key)
                .setBackgroundResource(KeyIconResolver.getKeyIcon((int) list_key_code.get(0), deviceModel, deviceType));

        ((TextView) (layoutMap.get(600).findViewById(ViewIds.add_stop_key))).setText(context.getString(StringRes.delete));

        // Key id and name are stored together. The name is what applyData later turns back into an
        // id with getKeyId to restore the icon.
        if (macroData == null) {
            macroData = new CFGPropertyMacro();
        }
        macroData.key_id_cancel = (int) list_key_code.get(0);
        macroData.key_cancel = KeyIconResolver.getKeyName((int) list_key_code.get(0), deviceType);
    }

    @Override
    public void acceptLayout(ArrayList<Integer> list_name, ArrayList<Integer> list_1, ArrayList<Integer> list_2,
                                                  ArrayList<ArrayList<Integer>> list_id_groups) {
        // 接口回调，顺序为：第一列表、第二列表、第三列表、联动组
        AppLog.logInfo("keytestdata onListPropertyFinish");
        // Rows are appended, not replaced, so each call adds to the lists. secondIds is
        // overwritten anyway on the first list click.
        firstIds.addAll(list_name);
        secondIds.addAll(list_1);
        thirdIds.addAll(list_2);
        groupIds.addAll(list_id_groups);
        // 刷新列表
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.notifyDataSetChanged();
        AppLog.logInfo("keytestdata mList_Name_First.size:" + firstIds.size());
    }
}
