/*
 * Builds and runs a floating overlay window that edits the behaviour assigned to one controller
 * key, or a macro bound to it. Three list views drive it: the first and third pick a group from
 * groupedIds, and the second shows that group's property ids. Picking an id shows a settings page,
 * which is inflated on first use and cached in layoutMap under that id. loadProperty copies an
 * existing key or macro into those pages and replays list clicks to select it; sendResult reads
 * the pages back into a CFGPropertyKey, or hands over the macro, and posts it to the parent
 * handler. While a stop key is being captured, device packets from the event bus are decoded into
 * key codes, and the macro editor and import windows report back through macroHandler.
 */
package floatview.propertykey;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import app.device.PacketDecoder;
import app.log.AppLog;
import app.floatview.res.DrawableIds;
import app.floatview.res.LayoutRes;
import app.floatview.res.StringRes;
import app.floatview.res.ViewIds;
import app.floatview.adapter.IntegerNameAdapter;
import app.floatview.keymap.ErrorMessages;
import app.floatview.util.ToastUtil;
import app.floatview.MacroEditorWindow;
import app.floatview.MacroImportView;
import app.ui.contract.EntityHandler;
import app.ui.contract.KeyLayoutCallback;
import app.ui.contract.KeyLayoutReceiver;
import app.cfg.KeyIconResolver;
import app.core.DeviceChecks;
import app.core.StatisticsReporter;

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

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Keeps one overlay view tree for its whole life: hide and release only toggle its visibility, and
 * clear removes it from the window manager. Most state lives in fields shared by the list click
 * listeners, the page widgets and the packet handler. The order in which lists are clicked and
 * pages are reset therefore decides what sendResult sends.
 */
public class FloatViewTraditionPropertyKey extends EntityHandler implements View.OnClickListener, KeyLayoutReceiver {
    private RelativeLayout rootLayout;
    private RelativeLayout propertyContainer;
    private TextView titleView;
    private TextView cancelView;
    private TextView okView;
    private TextView copyView;
    private ListView firstListView, secondListView, thirdListView;
    private View questionLayout;
    private TextView warningTitleView, warningContentView;
    private Button questionCloseButton;

    /**
     * Whether the key is shown, sent as show 1 or 0. It is flipped only through clicks on
     * displayStateView, so the icon and label stay in step with it.
     */
    private boolean keyDisplayed = true;
    private View displayStateView;
    private TextView displayStateText;
    private ImageView displayStateImage;

    private IntegerNameAdapter firstAdapter;
    private IntegerNameAdapter secondAdapter;
    private IntegerNameAdapter thirdAdapter;
    /**
     * Backing lists for the three adapters. The adapters hold these same list objects, so the code
     * edits them in place and calls notifyDataSetChanged instead of replacing them.
     */
    private ArrayList<Integer> firstIds = new ArrayList<Integer>();
    private ArrayList<Integer> secondIds = new ArrayList<Integer>();
    private ArrayList<Integer> thirdIds = new ArrayList<Integer>();
    /**
     * One entry per group, each holding the property ids the middle list shows when that group is
     * picked. The first list indexes it by click position; the third list always uses its last
     * entry.
     */
    ArrayList<ArrayList<Integer>> groupedIds = new ArrayList<ArrayList<Integer>>();
    /**
     * Property id of the row last clicked in the middle list. It selects the branch in sendResult,
     * the forbidden check and the notice lookup. Outside macro rows it equals the id of the page
     * being shown.
     */
    private int currentPropertyId = 0;


    /**
     * Group position of the last first-list click, or 4 after any third-list click. The value 4
     * makes the middle list show the macro page and makes sendResult send the macro instead of a
     * key.
     */
    private int selectedLevel = 0;
    /**
     * Row in the middle list. loadProperty sets it to the row that holds the loaded property, and
     * for macro rows it also picks the macro type that sendResult writes.
     */
    private int selectedIndex = 0;
    /**
     * Set by loadProperty and cleared by the next group click's posted task. While true, that task
     * clicks selectedIndex; afterwards group clicks fall back to row 0.
     */
    private boolean restoreSelection = true;

    /**
     * Every page created so far, in creation order, so loadProperty can reset them all. layoutMap
     * holds the same pages by property id, and createLayout adds to both together.
     */
    private ArrayList<ExpandRelativeLayout> layoutList = new ArrayList<ExpandRelativeLayout>();
    private Map<Integer, ExpandRelativeLayout> layoutMap = new HashMap<Integer, ExpandRelativeLayout>();
    //宏编辑器
    private CFGPropertyMacro macro = null;
    /**
     * Id of the key being configured, taken from the bound key or macro. It is stamped on a new
     * macro and compared with a captured stop key so that key is never stored as its own stop key.
     */
    private int keyId = 0;
    private MacroEditorWindow macroEditor = null;

    //等待按下要改键
    private WindowManager windowManager;
    /**
     * Prompt shown while a stop key is being captured. It is visible while waitingForKey is true,
     * and tapping it cancels the wait.
     */
    private View waitClickLayout;
    /**
     * Gate for handleKeyPacket. Packets are ignored unless the add-stop-key button has set this;
     * it is cleared once a key is taken or rejected, or when the prompt is tapped.
     */
    private boolean waitingForKey = false;
    /**
     * One value shared by pages 201 and 204. Each of their third seek bars writes it on change,
     * loading a type-4 key copies speedy_gua into it, and resetting either page sets it back to 0.
     */
    private int speedyGua = 0;//急速刮参数

    private Context context;
    private Handler parentHandler;
    private MacroImportView macroImporter = null;
    /**
     * Passed through to the macro editor window; this class does not read it otherwise.
     */
    private final boolean isAltMode;
    private int deviceType = 0;
    private final String gameKey;
    private final String deviceModel;
    private final FloatWindowSizeBean floatWindowSize;
    private final BluetoothConnectStateEvent connectEvent;
    private KeyLayoutCallback layoutProvider;

    /**
     * Property ids that a loaded rule marked with state "1". The OK, copy, add-stop-key,
     * edit-macro and import-macro handlers refuse to act while currentPropertyId is in it. Ids are
     * added and never removed for the life of this object.
     */
    private List<Integer> forbiddenIds = new ArrayList<Integer>();
    /**
     * The page showPage made visible last, so the next call can hide it before showing another.
     */
    private View currentPage = null;
    /**
     * Step-count label on the macro page. It stays null until page 600 is created, which is why
     * resetMacroView checks it.
     */
    private TextView macroNumberView;

    /**
     * The order matters here. initViews runs first because it inflates propertyContainer and the
     * lists that createLayout and the adapters use. initStrategy runs before bind, so any lists
     * delivered during fillLayout are in place when loadProperty searches groupedIds. Only page
     * 100 is created up front; every other page is built on demand. The event bus is registered
     * last, once the view tree exists for handleKeyPacket to update.
     */
    public FloatViewTraditionPropertyKey(Context context, Handler handler, Object data, boolean isReset, boolean isAltMode,
                                         int deviceType, String gameKey, String deviceModel, FloatWindowSizeBean floatWindowSize, BluetoothConnectStateEvent connectEvent) {
        AppLog.logObject("contosotestdata FloatViewTraditionPropertyKeyOld oncreate");
        this.context = context;
        this.parentHandler = handler;
        this.isAltMode = isAltMode;
        this.deviceType = deviceType;
        this.gameKey = gameKey;
        this.deviceModel = deviceModel;
        this.floatWindowSize = floatWindowSize;
        this.connectEvent = connectEvent;
        initViews();
        createLayout(100);
        initStrategy();
        bind(data, isReset, null);
        DeviceChecks.onWindowShown(context);
        registerEventBus();
    }

    /**
     * Dispatches the footer buttons and the display toggle by comparing against the stored views.
     * A click from any other view falls through without effect.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelView) {
            hide();
            // Cancel only hides the window and sends message 111 to the parent handler; nothing is
            // saved.
            parentHandler.sendEmptyMessage(111);
        } else if (v == okView) {
            // A property that a loaded rule marked with state "1" cannot be saved. The toast
            // replaces sending, and the window stays open.
            if (forbiddenIds.contains(currentPropertyId)) {
                ToastUtil.showToast(context, context.getString(StringRes.current_property_already_forbid));
                return;
            }
            //设置按键属性
            FloatViewKeyPropertyStatisticsLog log = new FloatViewKeyPropertyStatisticsLog();
            // The statistics record is sent with code 21 before the result is built. It carries
            // the game package, the display name of the chosen property and the device type, and
            // it goes out even if sendResult later fails.
            StatisticsReporter.attachCommonInfo(log, "设置按键属性");
            log.setGamePackage(gameKey);
            log.setPropertyName(context.getString(ErrorMessages.messageResourceId(currentPropertyId)));
            log.setDeviceMode(deviceType);
            StatisticsReporter.sendLog(context, 21, log);
            // Failures while building the result, such as a page missing from layoutMap, are
            // logged and reported to the crash reporter instead of escaping the click handler. The
            // window then stays open, because hide is the last step of sendResult.
            try {
                sendResult(false);
            } catch (Exception e) {
                AppLog.logThrowable(e, "异常！！！！！");
                CrashReport.postCatchedException(e);
            }
        } else if (v == displayStateView) {
            // Flips keyDisplayed together with its icon and label. loadProperty relies on this by
            // setting the inverse value and then calling performClick.
            if (keyDisplayed) {
                keyDisplayed = false;
                displayStateImage.setBackgroundResource(DrawableIds.floatingsetting_notdisplay);
                displayStateText.setText(context.getString(StringRes.str_lib_text_361));
            } else {
                keyDisplayed = true;
                displayStateImage.setBackgroundResource(DrawableIds.floatingsetting_display);
                displayStateText.setText(context.getString(StringRes.str_lib_text_362));
            }
        } else if (v == copyView) {
            // Copy goes through the same forbidden check and sendResult as OK, but with copy true,
            // so the message carries arg1 1. No statistics record is sent.
            if (forbiddenIds.contains(currentPropertyId)) {
                ToastUtil.showToast(context, context.getString(StringRes.current_property_already_forbid));
                return;
            }
            try {
                sendResult(true);
            } catch (Exception e) {
                AppLog.logThrowable(e, "异常！！！！！");
                CrashReport.postCatchedException(e);
            }
        }
    }

    /**
     * Event bus subscriber delivered on the main thread, so handleKeyPacket can touch views
     * directly. Other BaseDeviceEvent subtypes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDeviceEvent event) {

        if (event instanceof BluetoothDeviceOperateEvent) {
            handleKeyPacket(((BluetoothDeviceOperateEvent) event).value);
        }
    }

    /**
     * Dismisses the import window if one is open and drops the reference, so a repeated call does
     * nothing.
     */
    private void releaseImporter() {
        if (macroImporter != null) {
            macroImporter.dismiss();
            macroImporter = null;
        }
    }

    /**
     * Same pattern for the macro editor. It is called when the editor reports back and when the
     * window is cleared.
     */
    private void releaseMacroEditor() {
        if (macroEditor != null) {
            macroEditor.dismiss();
            macroEditor = null;
        }
    }

    /**
     * Chooses the list provider from deviceType and asks it to fill the lists. This object is
     * passed as the receiver, so the lists come back through acceptLayout.
     */
    private void initStrategy() {
        // deviceType must be 0, 1 or 2. Any other value leaves layoutProvider null, and
        // fillLayout below throws.
        if (deviceType == 0) {
            layoutProvider = new KeyLayoutProviderB();
        } else if (deviceType == 1) {
            layoutProvider = new KeyLayoutProviderC();
        } else if (deviceType == 2) {
            layoutProvider = new KeyLayoutProviderA();
        }
        // The firmware version is handed over as a parsed number. resetLayout compares the same
        // parsed value with 5800.
        layoutProvider.fillLayout(this, BleDeviceUtils.parseVersion(connectEvent.getFirmwareVersion()));
    }

    /**
     * Inflates the whole overlay and wires the three lists into a chained selection flow. It then
     * adds the root view to the window manager, so the window is on screen as soon as the
     * constructor runs.
     */
    private void initViews() {
        rootLayout = (RelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_key, null);
        waitClickLayout = rootLayout.findViewById(ViewIds.layout_wait_click);
        ((TextView) waitClickLayout.findViewById(ViewIds.wait_click_text)).setText(KeyIconResolver.getWaitClickText(context, deviceType));
        // close
        waitClickLayout.setOnClickListener(v -> {
            // Tapping the prompt cancels the key capture; a packet arriving afterwards is ignored
            // by handleKeyPacket.
            waitingForKey = false;
            waitClickLayout.setVisibility(View.GONE);
        });

        titleView = (TextView) rootLayout.findViewById(ViewIds.tv_title);

        cancelView = (TextView) rootLayout.findViewById(ViewIds.tv_cancel);
        okView = (TextView) rootLayout.findViewById(ViewIds.tv_ok);
        copyView = (TextView) rootLayout.findViewById(ViewIds.tv_copy_key_property);

        cancelView.setOnClickListener(this);
        okView.setOnClickListener(this);
        copyView.setOnClickListener(this);

        displayStateView = rootLayout.findViewById(ViewIds.key_display_state);
        displayStateImage = (ImageView) rootLayout.findViewById(ViewIds.key_display_state_image);
        displayStateText = (TextView) rootLayout.findViewById(ViewIds.key_display_state_text);
        displayStateView.setOnClickListener(this);

        questionLayout = rootLayout.findViewById(ViewIds.layout_question);
        warningTitleView = (TextView) questionLayout.findViewById(ViewIds.tv_warning_title);
        warningContentView = (TextView) questionLayout.findViewById(ViewIds.tv_warning_content);
        questionCloseButton = (Button) rootLayout.findViewById(ViewIds.layout_question_close);

        propertyContainer = (RelativeLayout) rootLayout.findViewById(ViewIds.layout_relativeLayout);

        firstListView = (ListView) rootLayout.findViewById(ViewIds.listview_1);
        secondListView = (ListView) rootLayout.findViewById(ViewIds.listview_2);
        thirdListView = (ListView) rootLayout.findViewById(ViewIds.listview_3);

        // The last constructor argument differs between adapters: 2 for the middle list, 1 for the
        // other two. Its effect lies inside IntegerNameAdapter.
        firstAdapter = new IntegerNameAdapter(context, firstListView, firstIds, 1);
        secondAdapter = new IntegerNameAdapter(context, secondListView, secondIds, 2);
        thirdAdapter = new IntegerNameAdapter(context, thirdListView, thirdIds, 1);

        firstListView.setAdapter(firstAdapter);
        secondListView.setAdapter(secondAdapter);
        thirdListView.setAdapter(thirdAdapter);
        // Picking a group copies that group's ids into the middle list and then clicks one of its
        // rows programmatically, so a page follows each group change. For example, after
        // loadProperty finds a property at group 2, row 3, this click fills the middle list from
        // groupedIds.get(2), and the deferred click selects row 3.
        firstListView.setOnItemClickListener((parent, view, position, id) -> {
            //单击效果
            thirdAdapter.highlightItem(100);
            firstAdapter.highlightItem(position);
            // Stored so the middle-list handler can tell a first-list group from the third-list
            // case, which sets 4.
            selectedLevel = position;
            // The list is cleared and refilled rather than replaced, because secondAdapter holds
            // this same list object.
            secondIds.clear();
            for (int i = 0; i < groupedIds.get(position).size(); i++) {
                secondIds.add(groupedIds.get(position).get(i));
            }
            secondAdapter.notifyDataSetChanged();
            // The click is deferred by 10 ms, so it runs after this handler returns and after the
            // adapter refresh, when the middle list already holds the new group.
            secondListView.postDelayed(() -> {
                // Only the first automatic click after loadProperty restores the saved row.
                // restoreSelection is then cleared, so user clicks on a group start at row 0. Each
                // group needs at least one id, because the row-0 click is made unconditionally and
                // the middle-list listener reads secondIds at that row.
                if (restoreSelection) {
                    restoreSelection = false;
                    secondListView.setSelection(selectedIndex);
                    secondListView.performItemClick(secondListView.getAdapter().getView(selectedIndex, null, null), selectedIndex, secondListView.getItemIdAtPosition(selectedIndex));
                } else {
                    secondListView.performItemClick(secondListView.getAdapter().getView(0, null, null), 0, secondListView.getItemIdAtPosition(0));
                }
            }, 10);
        });

        // Handles every middle-list click, whether it comes from the user or is replayed by the
        // group handlers. It records the row and property id, shows the property's page and checks
        // the game rules for a notice.
        secondListView.setOnItemClickListener((parent, view, position, id) -> {
            selectedIndex = position;
            AppLog.logObject("contosotestdata mList_Name_Second:" + secondIds.size());
            // This id is what sendResult, the forbidden check and the statistics record use.
            currentPropertyId = secondIds.get(position);
            AppLog.logObject("contosotestdata mCurrentPropertyId:" + currentPropertyId);


            //显示列表数据后异步刷新
            secondListView.post(() -> {
                // Highlighting and the rule check run in a posted task, after the list has laid
                // out the refreshed rows.
                secondAdapter.highlightItem(position);
                // Id 100 never triggers a notice, even when a rule names it.
                if (currentPropertyId != 100) {
                    // keyPropertyRules is a static map read on every middle-list click, so rules
                    // loaded after the window opened are used. The "common" entry is consulted
                    // only when gameKey has no entry, so a game entry replaces it rather than
                    // merging with it.
                    KeyPropertySubPkg pkg = ToastUtil.keyPropertyRules.get(gameKey);
                    if (pkg == null) {
                        pkg = ToastUtil.keyPropertyRules.get("common");
                    }
                    if (pkg != null) {
                        AppLog.logObject("contosotestdata FloatViewFlashplayPropertyKey 该游戏属性控制规则存在:" + gameKey);

                        // Configs with state "1" or "2" whose key equals the message key of the
                        // current id open the notice. Map keys are unique, so at most one config
                        // matches per click.
                        for (String key : pkg.config.keySet()) {
                            KeyPropertySubPkgConfig config = pkg.config.get(key);
                            if (config.state.equals("1") || config.state.equals("2")) {
                                if (ErrorMessages.messageKey(currentPropertyId).equals(key)) {
                                    showNotice(currentPropertyId, config);
                                }
                            }
                        }
                    } else {
                        AppLog.logObject("contosotestdata FloatViewFlashplayPropertyKey 该游戏属性控制规则不存在:" + gameKey);
                    }
                }
            });

            // Level 4 means the rows came from the third list. Every such row shows the single
            // macro page 600 rather than a page of its own. The display toggle is hidden because a
            // macro result carries no show flag.
            if (selectedLevel == 4) {
                showPage(600);
                displayStateView.setVisibility(View.GONE);
            } else {
                showPage(secondIds.get(position));
                displayStateView.setVisibility(View.VISIBLE);
            }
        });
        // The third list always maps to the last group in groupedIds, whichever of its rows is
        // tapped; the row only drives the highlight. Setting selectedLevel to 4 makes the
        // middle-list handler treat its rows as macro types.
        thirdListView.setOnItemClickListener((parent, view, position, id) -> {
            //单击效果
            firstAdapter.highlightItem(100);
            thirdAdapter.highlightItem(position);
            selectedLevel = 4;
            secondIds.clear();
            for (int i = 0; i < groupedIds.get(groupedIds.size() - 1).size(); i++) {
                secondIds.add(groupedIds.get(groupedIds.size() - 1).get(i));
            }
            secondAdapter.notifyDataSetChanged();
            // Posted without the delay used on the first-list path. As there, the first replayed
            // click uses selectedIndex and later ones use row 0.
            secondListView.post(() -> {
                if (restoreSelection) {
                    restoreSelection = false;
                    secondListView.setSelection(selectedIndex);
                    secondListView.performItemClick(secondListView.getAdapter().getView(selectedIndex, null, null), selectedIndex, secondListView.getItemIdAtPosition(selectedIndex));
                } else {
                    secondListView.performItemClick(secondListView.getAdapter().getView(0, null, null), 0, secondListView.getItemIdAtPosition(0));
                }
            });
        });
        // The root view is added with the float layout parameters here. clear is the only place it
        // is removed, so the window manager reference is kept until then.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(rootLayout, FloatWindowParamManager.getFloatLayoutParam(true, true));
    }

    /**
     * Puts the macro page back to zero steps and no stop key. It touches only views that exist,
     * because the count label and page 600 are created lazily.
     */
    private void resetMacroView() {
        //重置宏页面，防止带入其他按键功能的设置
        if (macroNumberView != null) {//非全新场景,可能为空
            // The count is written as a number followed by a resource string, for example "0" plus
            // that suffix.
            macroNumberView.setText(0 + context.getString(StringRes.str_lib_text_355));
        }
        // Page 600 may not exist yet, because createLayout builds it only when a macro row or a
        // bound macro needs it.
        if (layoutMap.get(600) != null) {
            ((TextView) layoutMap.get(600).findViewById(ViewIds.add_stop_key)).setText(context.getString(StringRes.str_lib_text_319));
            layoutMap.get(600).findViewById(ViewIds.value_stop_key).setVisibility(View.GONE);
        }
    }

    /**
     * The guard means repeated calls register this subscriber only once; the constructor is one
     * caller.
     */
    protected void registerEventBus() {
        if (!HermesEventBus.getDefault().isRegistered(this))
            HermesEventBus.getDefault().register(this);
    }

    /**
     * Counterpart used by clear; after it, handleKeyPacket no longer receives device events.
     */
    protected void unregisterEventBus() {
        HermesEventBus.getDefault().unregister(this);
    }

    /**
     * Entry point for loading a key or macro, both from the constructor and from outside; the
     * entity argument is not used here. Any exception from loadProperty is logged and reported,
     * and the pages stay as far as they had been set.
     */
    @Override
    public void bind(Object object, boolean isReset, CFGEntity entity) {
        try {
            loadProperty(object, isReset);
        } catch (Exception e) {
            AppLog.logThrowable(e, "initDataWithTryCatch");
            CrashReport.postCatchedException(e);

        }
    }

    /**
     * 填充当前页面的UI
     *
     * @param id 属性标识码
     */
    private void createLayout(final int id) {
        // Builds the page for one property id. Every case except 600 inflates the same tool
        // layout, uses the property id as the view id, hides unused rows where needed, sets the
        // description and registers the page in the container, layoutList and layoutMap. An id
        // with no case creates nothing, and the closing resetLayout then finds no page and
        // returns.
        switch (id) {
            case 100: {
                RelativeLayout tool_layout_tool = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                tool_layout_tool.setId(100);
                // Property 100 shows no seek bars; only its description remains visible.
                tool_layout_tool.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
                propertyContainer.addView(tool_layout_tool);
                layoutList.add((ExpandRelativeLayout) tool_layout_tool);
                layoutMap.put(100, (ExpandRelativeLayout) tool_layout_tool);
                ((TextView) tool_layout_tool.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_201));
            }
            break;
            case 101: {
                RelativeLayout tool_layout_macro = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                tool_layout_macro.setId(101);
                // Page 101 keeps only the first seek bar. resetLayout limits it to 0..30 with a
                // default of 4, and sendResult sends its value as click_times.
                tool_layout_macro.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                tool_layout_macro.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                tool_layout_macro.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                tool_layout_macro.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                tool_layout_macro.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                tool_layout_macro.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) tool_layout_macro.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_89));
                propertyContainer.addView(tool_layout_macro);
                layoutList.add((ExpandRelativeLayout) tool_layout_macro);
                layoutMap.put(101, (ExpandRelativeLayout) tool_layout_macro);
                ((TextView) tool_layout_macro.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_202));
            }
            break;
            case 102: {
                RelativeLayout common_layout_click = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_click.setId(102);
                common_layout_click.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
                propertyContainer.addView(common_layout_click);
                layoutList.add((ExpandRelativeLayout) common_layout_click);
                layoutMap.put(102, (ExpandRelativeLayout) common_layout_click);
                ((TextView) common_layout_click.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_230));
            }
            break;
            // Pages 103, 104 and 105 share one shape: a single bar with a visible unit label,
            // scaled by 0.04 in resetLayout. The bar value is a duration step: sendResult
            // multiplies it by 5 and loadProperty divides by 5, so the default step 2 shows "0.08"
            // and is sent as duration 10.
            case 103: {
                RelativeLayout common_layout_duration = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_duration.setId(103);
                common_layout_duration.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) common_layout_duration.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_356));
                common_layout_duration.findViewById(ViewIds.unit_1).setVisibility(View.VISIBLE);
                propertyContainer.addView(common_layout_duration);
                layoutList.add((ExpandRelativeLayout) common_layout_duration);
                layoutMap.put(103, (ExpandRelativeLayout) common_layout_duration);
                ((TextView) common_layout_duration.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_203));
            }
            break;
            case 104: {
                RelativeLayout common_layout_duration = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_duration.setId(104);
                common_layout_duration.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) common_layout_duration.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_356));
                common_layout_duration.findViewById(ViewIds.unit_1).setVisibility(View.VISIBLE);
                propertyContainer.addView(common_layout_duration);
                layoutList.add((ExpandRelativeLayout) common_layout_duration);
                layoutMap.put(104, (ExpandRelativeLayout) common_layout_duration);
                ((TextView) common_layout_duration.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_204));
            }
            break;
            case 105: {
                RelativeLayout common_layout_duration = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_duration.setId(105);
                common_layout_duration.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                common_layout_duration.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) common_layout_duration.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_356));
                common_layout_duration.findViewById(ViewIds.unit_1).setVisibility(View.VISIBLE);
                propertyContainer.addView(common_layout_duration);
                layoutList.add((ExpandRelativeLayout) common_layout_duration);
                layoutMap.put(105, (ExpandRelativeLayout) common_layout_duration);
                ((TextView) common_layout_duration.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_229));
            }
            break;
            // Page 200 shows both bars and the locking control. Its labels are set here; the
            // ranges and the locked default come from resetLayout.
            case 200: {
                RelativeLayout common_layout_locking_js = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_locking_js.setId(200);
                ((TextView) common_layout_locking_js.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_142));
                ((TextView) common_layout_locking_js.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_140));
                propertyContainer.addView(common_layout_locking_js);
                layoutList.add((ExpandRelativeLayout) common_layout_locking_js);
                layoutMap.put(200, (ExpandRelativeLayout) common_layout_locking_js);
                ((TextView) common_layout_locking_js.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_205));
            }
            break;
            // Pages 201 and 204 are built the same way and also show the third bar, whose value
            // goes to the shared speedyGua field rather than to the page. For type-4 keys,
            // loadProperty picks 204 on device type 1 and 201 otherwise.
            case 201: {
                RelativeLayout common_layout_locking_js = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_locking_js.setId(201);
                ((TextView) common_layout_locking_js.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_142));
                ((TextView) common_layout_locking_js.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_140));
                propertyContainer.addView(common_layout_locking_js);
                layoutList.add((ExpandRelativeLayout) common_layout_locking_js);
                layoutMap.put(201, (ExpandRelativeLayout) common_layout_locking_js);
                ((TextView) common_layout_locking_js.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_206));
                common_layout_locking_js.findViewById(ViewIds.layout_gua).setVisibility(View.VISIBLE);
                common_layout_locking_js.findViewById(ViewIds.layout_gua_cover).setVisibility(View.GONE);

                // The question icon reuses the shared notice overlay to show a fixed title and
                // text.
                ImageView question_gua = (ImageView) common_layout_locking_js.findViewById(ViewIds.question_gua);
                final SeekBar seekbar3 = (SeekBar) common_layout_locking_js.findViewById(ViewIds.seekbar_3);
                final TextView value_3 = (TextView) common_layout_locking_js.findViewById(ViewIds.value_3);
                final Button button_minus_3 = (Button) common_layout_locking_js.findViewById(ViewIds.btn_minus_3);
                final Button button_plus_3 = (Button) common_layout_locking_js.findViewById(ViewIds.btn_plus_3);

                question_gua.setOnClickListener(v -> {
                    warningTitleView.setText(context.getString(StringRes.str_lib_text_388));
                    warningContentView.setText(context.getString(StringRes.str_lib_text_231));
                    questionLayout.setVisibility(View.VISIBLE);
                });
                // The plus and minus buttons step the third bar by one and stop at its bounds. The
                // bar's change listener then updates the label and speedyGua.
                button_plus_3.setOnClickListener(v -> {
                    if (seekbar3.getProgress() < seekbar3.getMax()) {
                        seekbar3.setProgress(seekbar3.getProgress() + 1);
                    }
                });
                button_minus_3.setOnClickListener(v -> {
                    if (seekbar3.getProgress() > 0) {
                        seekbar3.setProgress(seekbar3.getProgress() - 1);
                    }
                });
                seekbar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        value_3.setText(String.valueOf(progress));
                        // Written on every change, including setProgress calls from loadProperty
                        // and resetLayout, so the field mirrors whichever third bar changed last.
                        speedyGua = progress;
                    }

                });
            }
            break;
            case 204: {
                RelativeLayout common_layout_locking_js = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_locking_js.setId(204);
                ((TextView) common_layout_locking_js.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_142));
                ((TextView) common_layout_locking_js.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_140));
                propertyContainer.addView(common_layout_locking_js);
                layoutList.add((ExpandRelativeLayout) common_layout_locking_js);
                layoutMap.put(204, (ExpandRelativeLayout) common_layout_locking_js);
                ((TextView) common_layout_locking_js.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_206));
                common_layout_locking_js.findViewById(ViewIds.layout_gua).setVisibility(View.VISIBLE);
                common_layout_locking_js.findViewById(ViewIds.layout_gua_cover).setVisibility(View.GONE);


                ImageView question_gua = (ImageView) common_layout_locking_js.findViewById(ViewIds.question_gua);
                final SeekBar seekbar3 = (SeekBar) common_layout_locking_js.findViewById(ViewIds.seekbar_3);
                final TextView value_3 = (TextView) common_layout_locking_js.findViewById(ViewIds.value_3);
                final Button button_minus_3 = (Button) common_layout_locking_js.findViewById(ViewIds.btn_minus_3);
                final Button button_plus_3 = (Button) common_layout_locking_js.findViewById(ViewIds.btn_plus_3);

                question_gua.setOnClickListener(v -> {
                    warningTitleView.setText(context.getString(StringRes.str_lib_text_388));
                    warningContentView.setText(context.getString(StringRes.str_lib_text_231));
                    questionLayout.setVisibility(View.VISIBLE);
                });
                button_plus_3.setOnClickListener(v -> {
                    if (seekbar3.getProgress() < seekbar3.getMax()) {
                        seekbar3.setProgress(seekbar3.getProgress() + 1);
                    }
                });
                button_minus_3.setOnClickListener(v -> {
                    if (seekbar3.getProgress() > 0) {
                        seekbar3.setProgress(seekbar3.getProgress() - 1);
                    }
                });
                seekbar3.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        value_3.setText(String.valueOf(progress));
                        speedyGua = progress;
                    }

                });
            }
            break;
            // Page 205 shows one bar. sendResult sends its value as radius, with type 10 and a
            // fixed js_link of 5.
            case 205: {
                RelativeLayout common_layout_t = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_t.setId(205);
                common_layout_t.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                common_layout_t.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                common_layout_t.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                common_layout_t.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                ((TextView) common_layout_t.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_86));
                propertyContainer.addView(common_layout_t);
                layoutList.add((ExpandRelativeLayout) common_layout_t);
                layoutMap.put(205, (ExpandRelativeLayout) common_layout_t);
                ((TextView) common_layout_t.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_232));
            }
            break;
            // Pages 300, 301 and 302 show one radius bar plus the two checkboxes wired in
            // resetLayout. Their checkbox values add up into js_link in sendResult.
            case 300: {
                RelativeLayout common_layout_sen_js = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_sen_js.setId(300);
                common_layout_sen_js.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
                ((TextView) common_layout_sen_js.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_85));
                propertyContainer.addView(common_layout_sen_js);
                layoutList.add((ExpandRelativeLayout) common_layout_sen_js);
                layoutMap.put(300, (ExpandRelativeLayout) common_layout_sen_js);
                ((TextView) common_layout_sen_js.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_207));
            }
            break;
            case 301: {
                RelativeLayout common_layout_sen_js = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_sen_js.setId(301);
                common_layout_sen_js.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
                ((TextView) common_layout_sen_js.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_85));
                propertyContainer.addView(common_layout_sen_js);
                layoutList.add((ExpandRelativeLayout) common_layout_sen_js);
                layoutMap.put(301, (ExpandRelativeLayout) common_layout_sen_js);
                ((TextView) common_layout_sen_js.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_208));
            }
            break;
            case 302: {
                RelativeLayout common_layout_sen_js = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_sen_js.setId(302);
                common_layout_sen_js.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_tip_1).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                common_layout_sen_js.findViewById(ViewIds.layout_checkbox).setVisibility(View.VISIBLE);
                ((TextView) common_layout_sen_js.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_85));
                propertyContainer.addView(common_layout_sen_js);
                layoutList.add((ExpandRelativeLayout) common_layout_sen_js);
                layoutMap.put(302, (ExpandRelativeLayout) common_layout_sen_js);
                ((TextView) common_layout_sen_js.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_209));
            }
            break;
            case 303: {
                RelativeLayout common_layout_t = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_t.setId(303);
                common_layout_t.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
                propertyContainer.addView(common_layout_t);
                layoutList.add((ExpandRelativeLayout) common_layout_t);
                layoutMap.put(303, (ExpandRelativeLayout) common_layout_t);
                ((TextView) common_layout_t.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_210));
            }
            break;
            // Page 304's third checkbox keeps its state in value_3, which sendResult sends as
            // js_link. It starts checked with 17, the same default resetLayout restores.
            case 304: {
                final ExpandRelativeLayout button_sen_js = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                button_sen_js.setId(304);
                button_sen_js.findViewById(ViewIds.layout_bar_2).setVisibility(View.GONE);
                button_sen_js.findViewById(ViewIds.tv_2).setVisibility(View.GONE);
                button_sen_js.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                button_sen_js.findViewById(ViewIds.layout_tip_2).setVisibility(View.GONE);
                ((TextView) button_sen_js.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_86));
                propertyContainer.addView(button_sen_js);
                layoutList.add(button_sen_js);
                layoutMap.put(304, button_sen_js);
                ((TextView) button_sen_js.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_211));
                ((TextView) button_sen_js.findViewById(ViewIds.checkbox_3_name)).setText(context.getString(StringRes.str_lib_text_358));
                final ImageView image_checkbox_3 = (ImageView) button_sen_js.findViewById(ViewIds.checkbox_3_image);
                image_checkbox_3.setTag(false);
                image_checkbox_3.setOnClickListener(v -> {
                    if ((Boolean) image_checkbox_3.getTag()) {
                        button_sen_js.setValue_3(1);
                        image_checkbox_3.setTag(false);
                        image_checkbox_3.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                    } else {
                        button_sen_js.setValue_3(17);
                        image_checkbox_3.setTag(true);
                        image_checkbox_3.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                    }
                });
                button_sen_js.setValue_3(17);
                button_sen_js.findViewById(ViewIds.checkbox_3_image).setTag(true);
                button_sen_js.findViewById(ViewIds.checkbox_3_image).setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
            }
            break;
            case 305: {
                RelativeLayout common_layout_t = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_t.setId(305);
                common_layout_t.findViewById(ViewIds.layout_two_bar).setVisibility(View.GONE);
                propertyContainer.addView(common_layout_t);
                layoutList.add((ExpandRelativeLayout) common_layout_t);
                layoutMap.put(305, (ExpandRelativeLayout) common_layout_t);
                ((TextView) common_layout_t.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_212));
            }
            break;
            // Pages 400 to 407 differ only in their description. Each has a range bar and a
            // duration bar, and the page id fixes the angle in sendResult, from 0 for page 400 to
            // 315 for page 404.
            case 400: {
                RelativeLayout common_layout_locking_t = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_locking_t.setId(400);
                common_layout_locking_t.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                // The second bar gets a unit label because resetLayout scales it by 0.04 for
                // display. Its default step 4 reads "0.16" and is sent as duration 20.
                common_layout_locking_t.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
                propertyContainer.addView(common_layout_locking_t);
                layoutList.add((ExpandRelativeLayout) common_layout_locking_t);
                layoutMap.put(400, (ExpandRelativeLayout) common_layout_locking_t);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_213));
            }
            break;
            case 401: {
                RelativeLayout common_layout_locking_t = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_locking_t.setId(401);
                common_layout_locking_t.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                common_layout_locking_t.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
                propertyContainer.addView(common_layout_locking_t);
                layoutList.add((ExpandRelativeLayout) common_layout_locking_t);
                layoutMap.put(401, (ExpandRelativeLayout) common_layout_locking_t);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_214));
            }
            break;
            case 402: {
                RelativeLayout common_layout_locking_t = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_locking_t.setId(402);
                common_layout_locking_t.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                common_layout_locking_t.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
                propertyContainer.addView(common_layout_locking_t);
                layoutList.add((ExpandRelativeLayout) common_layout_locking_t);
                layoutMap.put(402, (ExpandRelativeLayout) common_layout_locking_t);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_215));
            }
            break;
            case 403: {
                RelativeLayout common_layout_locking_t = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_locking_t.setId(403);
                common_layout_locking_t.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                common_layout_locking_t.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
                propertyContainer.addView(common_layout_locking_t);
                layoutList.add((ExpandRelativeLayout) common_layout_locking_t);
                layoutMap.put(403, (ExpandRelativeLayout) common_layout_locking_t);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_216));
            }
            break;
            case 404: {
                RelativeLayout common_layout_locking_t = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_locking_t.setId(404);
                common_layout_locking_t.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                common_layout_locking_t.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
                propertyContainer.addView(common_layout_locking_t);
                layoutList.add((ExpandRelativeLayout) common_layout_locking_t);
                layoutMap.put(404, (ExpandRelativeLayout) common_layout_locking_t);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_217));
            }
            break;
            case 405: {
                RelativeLayout common_layout_locking_t = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_locking_t.setId(405);
                common_layout_locking_t.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                common_layout_locking_t.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
                propertyContainer.addView(common_layout_locking_t);
                layoutList.add((ExpandRelativeLayout) common_layout_locking_t);
                layoutMap.put(405, (ExpandRelativeLayout) common_layout_locking_t);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_218));
            }
            break;
            case 406: {
                RelativeLayout common_layout_locking_t = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_locking_t.setId(406);
                common_layout_locking_t.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                common_layout_locking_t.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
                propertyContainer.addView(common_layout_locking_t);
                layoutList.add((ExpandRelativeLayout) common_layout_locking_t);
                layoutMap.put(406, (ExpandRelativeLayout) common_layout_locking_t);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_219));
            }
            break;
            case 407: {
                RelativeLayout common_layout_locking_t = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_layout_property_tool_key, null);
                common_layout_locking_t.setId(407);
                common_layout_locking_t.findViewById(ViewIds.layout_locking).setVisibility(View.GONE);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_1)).setText(context.getString(StringRes.str_lib_text_359));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tv_2)).setText(context.getString(StringRes.str_lib_text_360));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_1)).setText(context.getString(StringRes.str_lib_text_317));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_1)).setText(context.getString(StringRes.str_lib_text_318));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_left_2)).setText(context.getString(StringRes.str_lib_text_139));
                ((TextView) common_layout_locking_t.findViewById(ViewIds.tip_right_2)).setText(context.getString(StringRes.str_lib_text_138));
                common_layout_locking_t.findViewById(ViewIds.unit_2).setVisibility(View.VISIBLE);
                propertyContainer.addView(common_layout_locking_t);
                layoutList.add((ExpandRelativeLayout) common_layout_locking_t);
                layoutMap.put(407, (ExpandRelativeLayout) common_layout_locking_t);
                ((TextView) common_layout_locking_t.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_220));
            }
            break;
            // The macro page uses its own layout, starts hidden and is shared by every macro row.
            // Its buttons act on the macro field rather than on page values.
            case 600: {
                //宏编辑器入口，放在按键属性
                final ExpandRelativeLayout macro_keyboard = (ExpandRelativeLayout) View.inflate(context, LayoutRes.floatview_property_key_macro, null);
                macro_keyboard.setId(600);
                macro_keyboard.setVisibility(View.GONE);
                propertyContainer.addView(macro_keyboard);
                layoutList.add(macro_keyboard);
                layoutMap.put(600, macro_keyboard);
                // One button both starts and removes the stop key, depending on whether the
                // stop-key icon is showing. When the icon is hidden, a click starts a capture;
                // when it is shown, a click clears the key.
                macro_keyboard.findViewById(ViewIds.add_stop_key).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (forbiddenIds.contains(currentPropertyId)) {
                            ToastUtil.showToast(context, context.getString(StringRes.current_property_already_forbid));
                            return;
                        }
                        if (macro_keyboard.findViewById(ViewIds.value_stop_key).getVisibility() == View.GONE) {
                            //选择一个按键
                            waitingForKey = true;
                            // From here on, handleKeyPacket accepts the next decodable key press
                            // as the stop key.
                            waitClickLayout.setVisibility(View.VISIBLE);
                        } else {
                            //隐藏按键
                            ((TextView) macro_keyboard.findViewById(ViewIds.add_stop_key)).setText(context.getString(StringRes.str_lib_text_319));
                            macro_keyboard.findViewById(ViewIds.value_stop_key).setVisibility(View.GONE);
                            if (macro == null) {
                                macro = new CFGPropertyMacro();
                            }
                            // Clearing stores 255 as the stop key id and an empty name. A macro is
                            // created first if none is loaded, so the cleared values reach
                            // sendResult.
                            macro.key_id_cancel = 255;
                            macro.key_cancel = "";
                        }
                    }
                });
                ((TextView) macro_keyboard.findViewById(ViewIds.desc)).setText(context.getString(StringRes.str_lib_text_226));
                macroNumberView = (TextView) macro_keyboard.findViewById(ViewIds.tv_macro_number);
                // Opens the full macro editor for the current macro and hides this window until
                // the editor reports back through macroHandler.
                macro_keyboard.findViewById(ViewIds.btn_edit_macro).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (forbiddenIds.contains(currentPropertyId)) {
                            ToastUtil.showToast(context, context.getString(StringRes.current_property_already_forbid));
                            return;
                        }
                        if (macro == null) {
                            macro = new CFGPropertyMacro();
                        }
                        // 如果宏可执行阶段已经达到最大值的话
                        if (ToastUtil.macroKeyCount >= 100 && macro.macro_keys.size() == 0) {
                            ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_295));
                            return;
                        }
                        // A new macro gets the configured key id and one empty step before the
                        // editor opens, so this handler never passes an empty step list to the
                        // editor.
                        if (macro.macro_keys.size() == 0) {
                            macro.key_id = keyId;
                            CFGSubPropertyMacro macroKey = new CFGSubPropertyMacro();
                            macro.macro_keys.add(macroKey);
                            //如果之前开过编辑器
                            if (macroEditor != null) {
                                macroEditor.dismiss();
                            }
                            //宏编辑器在按键设置里为全新状态，父界面不显示
                            macroEditor = new MacroEditorWindow(context, macroHandler, macro, isAltMode, deviceModel, FloatViewTraditionPropertyKey.this.floatWindowSize, FloatViewTraditionPropertyKey.this.connectEvent, FloatViewTraditionPropertyKey.this.deviceType);
                        } else {
                            //如果之前开过编辑器
                            if (macroEditor != null) {
                                macroEditor.dismiss();
                            }
                            macroEditor = new MacroEditorWindow(context, macroHandler, macro, isAltMode, deviceModel, FloatViewTraditionPropertyKey.this.floatWindowSize, FloatViewTraditionPropertyKey.this.connectEvent, FloatViewTraditionPropertyKey.this.deviceType);
                        }
                        // The window is hidden and the parent is sent message 110. macroHandler
                        // later brings the window back with release.
                        hide();
                        parentHandler.sendEmptyMessage(110);
                    }
                });
                // Opens the import window after the same forbidden and step-limit checks as the
                // editor button. Any open editor is dismissed first, and the imported macro comes
                // back through macroHandler.
                macro_keyboard.findViewById(ViewIds.btn_import_macro).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (forbiddenIds.contains(currentPropertyId)) {
                            ToastUtil.showToast(context, context.getString(StringRes.current_property_already_forbid));
                            return;
                        }
                        if (macro == null) {
                            macro = new CFGPropertyMacro();
                        }
                        // 如果宏可执行阶段已经达到最大值的话
                        if (ToastUtil.macroKeyCount >= 100 && macro.macro_keys.size() == 0) {
                            ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_295));
                            return;
                        }
                        if (macroEditor != null) {
                            macroEditor.dismiss();
                        }
                        macroImporter = new MacroImportView(context, macroHandler, macro, gameKey, deviceType);
                    }
                });
            }
            break;
            default:
                break;
        }
        // Every newly created page goes straight through resetLayout, which wires its listeners
        // and sets ranges and defaults. loadProperty then overwrites the values a stored key
        // provides.
        resetLayout(id);
    }

    /**
     * Resets every page, then maps the stored key or macro onto the matching page and works out
     * which group and row hold it. With isReset true the mapping is skipped and group 0, row 0 is
     * selected. The selection is replayed as posted list clicks, which end in showPage and set
     * currentPropertyId.
     */
    @SuppressLint("DefaultLocale")
    private void loadProperty(Object object, boolean isReset) {
        AppLog.logObject("contosotestdata initDataWithTryCatch isReset:" + isReset);
        // Resetting first keeps values from a previously bound key out of the new one. The macro
        // is dropped too and is adopted again only when a macro is bound.
        for (int i = 0; i < layoutList.size(); i++) {
            resetLayout(layoutList.get(i).getId());
        }
        macro = null;
        // The object is checked against both types. Anything else leaves the title and keyId
        // unchanged and, unless isReset is true, resolves to property -1.
        boolean isKey = object instanceof CFGPropertyKey;
        if (isKey) {
            CFGPropertyKey pkey = (CFGPropertyKey) object;
            titleView.setText(KeyIconResolver.getKeyDisplayName(context, pkey.key_id, deviceType, BleDeviceUtils.getDeviceType(deviceModel)) + context.getString(StringRes.str_lib_text_322));
            AppLog.logObject("contosotestdata initData pkey.toString():" + pkey.toString());
            // keyId feeds new macros and the stop-key check in handleKeyPacket.
            keyId = pkey.key_id;
        }
        boolean isMacro = object instanceof CFGPropertyMacro;
        if (isMacro) {
            CFGPropertyMacro propertyMacro = (CFGPropertyMacro) object;
            titleView.setText(KeyIconResolver.getKeyDisplayName(context, propertyMacro.key_id, deviceType, BleDeviceUtils.getDeviceType(deviceModel)) + context.getString(StringRes.str_lib_text_322));
            keyId = propertyMacro.key_id;
            AppLog.logObject("contosotestdata initData mMacro.toString():" + propertyMacro.toString());
        }
        int propertyId;
        int level;
        int index;
        if (!isReset) {
            AppLog.logObject("contosotestdata initData pkey.toString():222");
            // 201 remains the result only for a type-4 key on a device type other than 1; every
            // other path assigns its own id.
            propertyId = 201;
            if (isKey) {
                CFGPropertyKey pkey = (CFGPropertyKey) object;
                // 先取反再点击，点击后恢复为配置中的显示状态
                keyDisplayed = pkey.show != 1;
                displayStateView.performClick();
                AppLog.logObject("contosotestdata initData pkey.toString():333 pkey.type:" + pkey.type);
                // Each stored type and sub-type picks a page id, creates the page if it is missing
                // and copies the stored values onto its controls. Unknown types and sub-types give
                // -1.
                switch (pkey.type) {
                    case 1: {
                        switch (pkey.sub_type) {
                            case 0:
                                propertyId = 100;
                                break;
                            case 1:
                                if (layoutMap.get(101) == null) {
                                    createLayout(101);
                                }
                                ((SeekBar) layoutMap.get(101).findViewById(ViewIds.seekbar_1)).setProgress(pkey.click_times);
                                propertyId = 101;
                                break;
                            case 2:
                                propertyId = 303;
                                break;
                            case 3:
                                propertyId = 305;
                                break;
                            case 4:
                                // Durations are stored in steps of 5. A stored duration of 40 sets
                                // the bar to 8, and sendResult turns 8 back into 40; a duration of
                                // 42 also lands on 8 because of integer division.
                                if (layoutMap.get(103) == null) {
                                    createLayout(103);
                                }
                                ((SeekBar) layoutMap.get(103).findViewById(ViewIds.seekbar_1)).setProgress(pkey.duration / 5);
                                propertyId = 103;
                                break;
                            case 5:
                                if (layoutMap.get(104) == null) {
                                    createLayout(104);
                                }
                                ((SeekBar) layoutMap.get(104).findViewById(ViewIds.seekbar_1)).setProgress(pkey.duration / 5);
                                propertyId = 104;
                                break;
                            case 6:
                                if (layoutMap.get(105) == null) {
                                    createLayout(105);
                                }
                                ((SeekBar) layoutMap.get(105).findViewById(ViewIds.seekbar_1)).setProgress(pkey.duration / 5);
                                propertyId = 105;
                                break;
                            case 7:
                                propertyId = 102;
                                break;
                            // An unknown sub-type gives -1, and the page of the previous selection
                            // is not touched.
                            default:
                                propertyId = -1;
                                break;
                        }
                    }
                    break;
                    case 2: {
                        // The stored angle picks one of the eight direction pages. The range goes
                        // to the first bar, and the duration divided by 5 goes to the second. An
                        // angle not in the list, such as 30, gives -1.
                        switch (pkey.angle) {
                            case 0:
                                if (layoutMap.get(400) == null) {
                                    createLayout(400);
                                }
                                ((SeekBar) layoutMap.get(400).findViewById(ViewIds.seekbar_1)).setProgress(pkey.range);
                                ((SeekBar) layoutMap.get(400).findViewById(ViewIds.seekbar_2)).setProgress(pkey.duration / 5);
                                propertyId = 400;
                                break;
                            case 45:
                                if (layoutMap.get(405) == null) {
                                    createLayout(405);
                                }
                                ((SeekBar) layoutMap.get(405).findViewById(ViewIds.seekbar_1)).setProgress(pkey.range);
                                ((SeekBar) layoutMap.get(405).findViewById(ViewIds.seekbar_2)).setProgress(pkey.duration / 5);
                                propertyId = 405;
                                break;
                            case 90:
                                if (layoutMap.get(403) == null) {
                                    createLayout(403);
                                }
                                ((SeekBar) layoutMap.get(403).findViewById(ViewIds.seekbar_1)).setProgress(pkey.range);
                                ((SeekBar) layoutMap.get(403).findViewById(ViewIds.seekbar_2)).setProgress(pkey.duration / 5);
                                propertyId = 403;
                                break;
                            case 135:
                                if (layoutMap.get(407) == null) {
                                    createLayout(407);
                                }
                                ((SeekBar) layoutMap.get(407).findViewById(ViewIds.seekbar_1)).setProgress(pkey.range);
                                ((SeekBar) layoutMap.get(407).findViewById(ViewIds.seekbar_2)).setProgress(pkey.duration / 5);
                                propertyId = 407;
                                break;
                            case 180:
                                if (layoutMap.get(401) == null) {
                                    createLayout(401);
                                }
                                ((SeekBar) layoutMap.get(401).findViewById(ViewIds.seekbar_1)).setProgress(pkey.range);
                                ((SeekBar) layoutMap.get(401).findViewById(ViewIds.seekbar_2)).setProgress(pkey.duration / 5);
                                propertyId = 401;
                                break;
                            case 225:
                                if (layoutMap.get(406) == null) {
                                    createLayout(406);
                                }
                                ((SeekBar) layoutMap.get(406).findViewById(ViewIds.seekbar_1)).setProgress(pkey.range);
                                ((SeekBar) layoutMap.get(406).findViewById(ViewIds.seekbar_2)).setProgress(pkey.duration / 5);
                                propertyId = 406;
                                break;
                            case 270:
                                if (layoutMap.get(402) == null) {
                                    createLayout(402);
                                }
                                ((SeekBar) layoutMap.get(402).findViewById(ViewIds.seekbar_1)).setProgress(pkey.range);
                                ((SeekBar) layoutMap.get(402).findViewById(ViewIds.seekbar_2)).setProgress(pkey.duration / 5);
                                propertyId = 402;
                                break;
                            case 315:
                                if (layoutMap.get(404) == null) {
                                    createLayout(404);
                                }
                                ((SeekBar) layoutMap.get(404).findViewById(ViewIds.seekbar_1)).setProgress(pkey.range);
                                ((SeekBar) layoutMap.get(404).findViewById(ViewIds.seekbar_2)).setProgress(pkey.duration / 5);
                                propertyId = 404;
                                break;
                            default:
                                propertyId = -1;
                                break;
                        }
                    }
                    break;
                    // Type 3 always maps to page 200, whatever the device type.
                    case 3: {
                        propertyId = 200;
                        if (layoutMap.get(200) == null) {
                            createLayout(200);
                        }
                        // Equal x and y values turn locking on, so later moves of either bar keep
                        // both in step; unequal values start unlocked.
                        if (pkey.senty_x == pkey.senty_y) {
                            layoutMap.get(200).setLocking(true);
                            layoutMap.get(200).findViewById(ViewIds.iv_locking).setBackgroundResource(DrawableIds.floatingsetting_locking);
                        } else {
                            layoutMap.get(200).setLocking(false);
                            layoutMap.get(200).findViewById(ViewIds.iv_locking).setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                        }
                        ((SeekBar) layoutMap.get(200).findViewById(ViewIds.seekbar_1)).setProgress(pkey.senty_x);
                        ((SeekBar) layoutMap.get(200).findViewById(ViewIds.seekbar_2)).setProgress(pkey.senty_y);
                        // sub_type 1 maps to an unchecked third box with value_3 1; any other
                        // value maps to a checked box with value_3 0. sendResult sends value_3
                        // back as sub_type, so 1 and 0 round-trip.
                        if (pkey.sub_type == 1) {
                            layoutMap.get(200).setValue_3(1);
                            layoutMap.get(200).findViewById(ViewIds.checkbox_3_image).setTag(false);
                            layoutMap.get(200).findViewById(ViewIds.checkbox_3_image).setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                        } else {
                            layoutMap.get(200).setValue_3(0);
                            layoutMap.get(200).findViewById(ViewIds.checkbox_3_image).setTag(true);
                            layoutMap.get(200).findViewById(ViewIds.checkbox_3_image).setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                        }
                    }
                    break;
                    case 4: {
                        // Device type 1 uses page 204 and every other type uses page 201. Both
                        // copy speedy_gua into the third bar and into the shared speedyGua field.
                        if (deviceType == 1) {
                            if (layoutMap.get(204) == null) {
                                createLayout(204);
                            }
                            if (pkey.senty_x == pkey.senty_y) {
                                layoutMap.get(204).setLocking(true);
                                layoutMap.get(204).findViewById(ViewIds.iv_locking).setBackgroundResource(DrawableIds.floatingsetting_locking);
                            } else {
                                layoutMap.get(204).setLocking(false);
                                layoutMap.get(204).findViewById(ViewIds.iv_locking).setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                            }
                            ((SeekBar) layoutMap.get(204).findViewById(ViewIds.seekbar_1)).setProgress(pkey.senty_x);
                            ((SeekBar) layoutMap.get(204).findViewById(ViewIds.seekbar_2)).setProgress(pkey.senty_y);
                            ((SeekBar) layoutMap.get(204).findViewById(ViewIds.seekbar_3)).setProgress(pkey.speedy_gua);
                            speedyGua = pkey.speedy_gua;
                            propertyId = 204;
                        } else {
                            if (layoutMap.get(201) == null) {
                                createLayout(201);
                            }
                            if (pkey.senty_x == pkey.senty_y) {
                                layoutMap.get(201).setLocking(true);
                                layoutMap.get(201).findViewById(ViewIds.iv_locking).setBackgroundResource(DrawableIds.floatingsetting_locking);
                            } else {
                                layoutMap.get(201).setLocking(false);
                                layoutMap.get(201).findViewById(ViewIds.iv_locking).setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                            }
                            ((SeekBar) layoutMap.get(201).findViewById(ViewIds.seekbar_1)).setProgress(pkey.senty_x);
                            ((SeekBar) layoutMap.get(201).findViewById(ViewIds.seekbar_2)).setProgress(pkey.senty_y);
                            ((SeekBar) layoutMap.get(201).findViewById(ViewIds.seekbar_3)).setProgress(pkey.speedy_gua);
                            speedyGua = pkey.speedy_gua;
                        }
                    }
                    break;
                    // Types 5, 6 and 7 fill pages 300, 301 and 302 the same way: radius to the
                    // first bar and js_link rebuilt through checkbox clicks.
                    case 5: {
                        if (layoutMap.get(300) == null) {
                            createLayout(300);
                        }
                        ((SeekBar) layoutMap.get(300).findViewById(ViewIds.seekbar_1)).setProgress(pkey.radius);
                        // js_link is rebuilt by clicking the checkboxes, whose listeners set
                        // value_3 to 4 and value_4 to 2. A stored 2 ticks the second box, 4 the
                        // first and 6 both, and sendResult adds them back, for example 4 + 2 = 6.
                        // The clicks start from the unchecked state the reset left.
                        switch (pkey.js_link) {
                            case 2:
                                layoutMap.get(300).findViewById(ViewIds.checkbox_2).performClick();
                                break;
                            case 4:
                                layoutMap.get(300).findViewById(ViewIds.checkbox_1).performClick();
                                break;
                            case 6:
                                layoutMap.get(300).findViewById(ViewIds.checkbox_1).performClick();
                                layoutMap.get(300).findViewById(ViewIds.checkbox_2).performClick();
                                break;
                            default:
                                break;
                        }
                        propertyId = 300;
                    }
                    break;
                    case 6: {
                        if (layoutMap.get(301) == null) {
                            createLayout(301);
                        }
                        ((SeekBar) layoutMap.get(301).findViewById(ViewIds.seekbar_1)).setProgress(pkey.radius);
                        switch (pkey.js_link) {
                            case 2:
                                layoutMap.get(301).findViewById(ViewIds.checkbox_2).performClick();
                                break;
                            case 4:
                                layoutMap.get(301).findViewById(ViewIds.checkbox_1).performClick();
                                break;
                            case 6:
                                layoutMap.get(301).findViewById(ViewIds.checkbox_1).performClick();
                                layoutMap.get(301).findViewById(ViewIds.checkbox_2).performClick();
                                break;
                            default:
                                break;
                        }
                        propertyId = 301;
                    }
                    break;
                    case 7: {
                        if (layoutMap.get(302) == null) {
                            createLayout(302);
                        }
                        ((SeekBar) layoutMap.get(302).findViewById(ViewIds.seekbar_1)).setProgress(pkey.radius);
                        // Page 302 stores js_link with 8 added, so 8 is removed before the same
                        // checkbox mapping. A stored 14 becomes 6 and ticks both boxes, and
                        // sendResult gives 4 + 8 + 2 = 14 again.
                        switch (pkey.js_link - 8) {
                            case 2:
                                layoutMap.get(302).findViewById(ViewIds.checkbox_2).performClick();
                                break;
                            case 4:
                                layoutMap.get(302).findViewById(ViewIds.checkbox_1).performClick();
                                break;
                            case 6:
                                layoutMap.get(302).findViewById(ViewIds.checkbox_1).performClick();
                                layoutMap.get(302).findViewById(ViewIds.checkbox_2).performClick();
                                break;
                            default:
                                break;
                        }
                        propertyId = 302;
                    }
                    break;
                    case 8: {
                        if (layoutMap.get(304) == null) {
                            createLayout(304);
                        }
                        ((SeekBar) layoutMap.get(304).findViewById(ViewIds.seekbar_1)).setProgress(pkey.radius);
                        // Only the exact value 17 restores the checked state; any other stored
                        // js_link becomes 1 with the box unchecked.
                        if (pkey.js_link == 17) {
                            layoutMap.get(304).setValue_3(17);
                            layoutMap.get(304).findViewById(ViewIds.checkbox_3_image).setTag(true);
                            layoutMap.get(304).findViewById(ViewIds.checkbox_3_image).setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                        } else {
                            layoutMap.get(304).setValue_3(1);
                            layoutMap.get(304).findViewById(ViewIds.checkbox_3_image).setTag(false);
                            layoutMap.get(304).findViewById(ViewIds.checkbox_3_image).setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                        }
                        propertyId = 304;
                    }
                    break;
                    // Type 10 restores only the radius. Its js_link is not read here, because
                    // sendResult always writes 5 for this page.
                    case 10: {
                        if (layoutMap.get(205) == null) {
                            createLayout(205);
                        }
                        ((SeekBar) layoutMap.get(205).findViewById(ViewIds.seekbar_1)).setProgress(pkey.radius);
                        propertyId = 205;
                    }
                    break;
                    // An unknown key type gives -1, just like an unknown sub-type.
                    default:
                        propertyId = -1;
                        break;
                }
            } else {
                // Without a key object, propertyId is -1, and the search below matches only if a
                // group lists -1.
                propertyId = -1;
            }
            level = 0;
            index = 0;
            // 在分组中查找属性所在的位置
            for (int i = 0; i < groupedIds.size(); i++) {
                // Searches every group. If an id appears in more than one group, the last match
                // wins; when nothing matches, group 0, row 0 remain.
                for (int j = 0; j < groupedIds.get(i).size(); j++) {
                    if (propertyId == groupedIds.get(i).get(j)) {
                        level = i;
                        index = j;
                    }
                }
            }
            AppLog.logObject("contosotestdata initData pkey.toString():444");
            // A bound macro always selects the third list (level 4) and takes its row from the
            // macro type, 0 to 2; other types keep the row found above. The bound object itself
            // becomes the edited macro, so later edits change that same object.
            if (isMacro) {
                level = 4;
                if (layoutMap.get(600) == null) {
                    createLayout(600);
                }
                resetMacroView();
                macro = (CFGPropertyMacro) object;
                switch (macro.type) {
                    case 0:
                        index = 0;
                        break;
                    case 1:
                        index = 1;
                        break;
                    case 2:
                        index = 2;
                        break;
                    default:
                        break;
                }
                // The stop key is shown only when its stored name resolves to a key id. -1 means
                // none, and the add label is restored.
                int cancelKeyId = KeyIconResolver.getKeyId(macro.key_cancel, deviceType);
                if (cancelKeyId != -1) {
                    ((TextView) layoutMap.get(600).findViewById(ViewIds.add_stop_key)).setText(context.getString(StringRes.delete));
                    layoutMap.get(600).findViewById(ViewIds.value_stop_key).setVisibility(View.VISIBLE);
                    layoutMap.get(600).findViewById(ViewIds.value_stop_key).setBackgroundResource(KeyIconResolver.getKeyIcon(cancelKeyId, deviceModel, deviceType));
                } else {
                    ((TextView) layoutMap.get(600).findViewById(ViewIds.add_stop_key)).setText(context.getString(StringRes.str_lib_text_319));
                    layoutMap.get(600).findViewById(ViewIds.value_stop_key).setVisibility(View.GONE);
                }
                // Shows the number of steps; for example, three macro_keys show "3" followed by
                // the suffix string.
                macroNumberView.setText(macro.macro_keys.size() + context.getString(StringRes.str_lib_text_355));
            }
        } else {
            level = 0;
            propertyId = -1;
            index = 0;
        }
        AppLog.logObject("contosotestdata FloatViewTraditionPropertyKey propertyID:" + propertyId + " 当前属性:"
                + context.getString(ErrorMessages.messageResourceId(propertyId)));
        AppLog.logObject("contosotestdata FloatViewTraditionPropertyKey position_1:" + level + " position_2:" + index);
        // Group 0, row 0 covers both an unmatched property and a real match at that spot. Either
        // way the page is hidden here, and a real match is shown again when the replayed
        // middle-list click reaches showPage.
        if (level == 0 && index == 0) {
            AppLog.logObject("contosotestdata 当前不支持属性,隐藏,默认选择普通点击");
            if (layoutMap.get(propertyId) != null) {
                layoutMap.get(propertyId).setVisibility(View.GONE);
            }
        }
        // The replayed clicks read these fields: the group handler clicks selectedIndex once,
        // because restoreSelection is true.
        selectedIndex = index;
        restoreSelection = true;
        // Levels above 3 go through the third list at row 0, which loads the last group; lower
        // levels click that group in the first list. Both are posted, so they run after the
        // current work and after the list changes queued so far.
        if (level > 3) {
            thirdListView.post(() -> thirdListView.performItemClick(thirdListView.getAdapter().getView(0, null, null), 0, firstListView.getItemIdAtPosition(0)));
        } else {
            final int position = level;
            firstListView.post(() -> firstListView.performItemClick(firstListView.getAdapter().getView(position, null, null), position, firstListView.getItemIdAtPosition(position)));
        }
    }

    /**
     * 按标识码重置面板上的控件
     *
     * @param id 标识码
     */
    private void resetLayout(final int id) {
        AppLog.logObject("contosotestdata resetAllData initLayout:" + id);

        // The macro page has none of the tool-page widgets, so its reset only clears the macro
        // display.
        if (id == 600) {
            resetMacroView();
            return;
        }
        // Pages not yet created are skipped, so resetting an unknown id does nothing.
        final ExpandRelativeLayout layout = layoutMap.get(id);
        if (layout == null) {
            return;
        }
        // Every reset hides the page; only showPage makes it visible again.
        layout.setVisibility(View.GONE);
        // Widgets are looked up by id on each reset. Several listeners below are attached only
        // when the lookup finds their widget.
        final SeekBar seekbar1 = (SeekBar) layout.findViewById(ViewIds.seekbar_1);
        final TextView value_1 = (TextView) layout.findViewById(ViewIds.value_1);
        final Button button_minus_1 = (Button) layout.findViewById(ViewIds.btn_minus_1);
        final Button button_plus_1 = (Button) layout.findViewById(ViewIds.btn_plus_1);

        final SeekBar seekbar2 = (SeekBar) layout.findViewById(ViewIds.seekbar_2);
        final TextView value_2 = (TextView) layout.findViewById(ViewIds.value_2);
        final Button button_minus_2 = (Button) layout.findViewById(ViewIds.btn_minus_2);
        final Button button_plus_2 = (Button) layout.findViewById(ViewIds.btn_plus_2);

        final TextView text_1 = (TextView) layout.findViewById(ViewIds.tv_1);
        final TextView text_2 = (TextView) layout.findViewById(ViewIds.tv_2);
        final ImageView image_locking = (ImageView) layout.findViewById(ViewIds.iv_locking);
        final ImageView checkbox_unique = (ImageView) layout.findViewById(ViewIds.checkbox_1);
        final TextView tv_unique = (TextView) layout.findViewById(ViewIds.tv_unique);
        final ImageView checkbox_reverse = (ImageView) layout.findViewById(ViewIds.checkbox_2);
        final TextView tv_reverse = (TextView) layout.findViewById(ViewIds.tv_reverse);
        final ImageView image_checkbox_3 = (ImageView) layout.findViewById(ViewIds.checkbox_3_image);

        // Both checkboxes start unchecked with value_3 and value_4 at 0, so a reset page carries
        // no js_link bits over.
        if (checkbox_unique != null) {
            checkbox_unique.setTag(false);
            layout.setValue_3(0);
            checkbox_unique.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
        }
        if (checkbox_reverse != null) {
            checkbox_reverse.setTag(false);
            layout.setValue_4(0);
            checkbox_reverse.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
        }


        final Button button_minus_right_joystick_associate_x = (Button) layout.findViewById(ViewIds.btn_minus_right_joystick_associate_x);
        final Button button_plus_right_joystick_associate_x = (Button) layout.findViewById(ViewIds.btn_plus_right_joystick_associate_x);
        final Button button_minus_right_joystick_associate_y = (Button) layout.findViewById(ViewIds.btn_minus_right_joystick_associate_y);
        final Button button_plus_right_joystick_associate_y = (Button) layout.findViewById(ViewIds.btn_plus_right_joystick_associate_y);
        final ImageView iv_locking_right_joystick_associate = (ImageView) layout.findViewById(ViewIds.iv_locking_right_joysticks);
        // The right-joystick pair starts locked (tag true), so moving either of its bars moves the
        // other.
        if (iv_locking_right_joystick_associate != null) {
            iv_locking_right_joystick_associate.setTag(true);
        }

        final SeekBar seekbar_right_joystick_associate_x = (SeekBar) layout.findViewById(ViewIds.seekbar_right_joystick_associate_x);
        final SeekBar seekbar_right_joystick_associate_y = (SeekBar) layout.findViewById(ViewIds.seekbar_right_joystick_associate_y);
        final TextView value_right_joystick_associate_x = (TextView) layout.findViewById(ViewIds.value_right_joystick_associate_x);
        final TextView value_right_joystick_associate_y = (TextView) layout.findViewById(ViewIds.value_right_joystick_associate_y);

        // Plus and minus move bar 1 by one step within 0..max. With locking on, bar 2 is set to
        // the same value.
        if (button_plus_1 != null) {
            button_plus_1.setOnClickListener(v -> {
                if (seekbar1.getProgress() < seekbar1.getMax()) {
                    seekbar1.setProgress(seekbar1.getProgress() + 1);
                    if (layout.getLocking()) {
                        seekbar2.setProgress(seekbar1.getProgress());
                    }
                }
            });
        }

        if (button_minus_1 != null) {
            button_minus_1.setOnClickListener(v -> {
                if (seekbar1.getProgress() > 0) {
                    seekbar1.setProgress(seekbar1.getProgress() - 1);
                    if (layout.getLocking()) {
                        seekbar2.setProgress(seekbar1.getProgress());
                    }
                }
            });
        }

        // Progress is stored on the page as value_1, which sendResult reads, and the label shows
        // progress times unit. With unit 1 it is the raw integer; otherwise it has two decimals,
        // for example progress 8 at unit 0.04 shows "0.32".
        if (seekbar1 != null) {
            seekbar1.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The cast applies to the unit only, so with unit 1.0 this prints the progress
                    // itself.
                    if (layout.getUnit_1() == 1.0f) {
                        value_1.setText(String.valueOf((int) layout.getUnit_1() * progress));
                    } else {
                        DecimalFormat format1 = new DecimalFormat("##0.00");
                        value_1.setText(format1.format(progress * layout.getUnit_1()));
                    }
                    layoutMap.get(id).setValue_1(progress);
                    // With locking on, the value is mirrored to bar 2 and value_2. Bar 2's
                    // listener then sets this bar to the same value, and a seek bar reports no
                    // change when set to its current value, so the pair does not loop.
                    if (layout.getLocking()) {
                        seekbar2.setProgress(progress);
                        layoutMap.get(id).setValue_2(progress);
                    }
                }
            });
        }

        // Bar 2 gets the same step buttons and change listener as bar 1, with the roles swapped;
        // its value lands in value_2.
        if (button_plus_2 != null) {
            button_plus_2.setOnClickListener(v -> {
                if (seekbar2.getProgress() < seekbar2.getMax()) {
                    seekbar2.setProgress(seekbar2.getProgress() + 1);
                    if (layout.getLocking()) {
                        seekbar1.setProgress(seekbar2.getProgress());
                    }
                }
            });
        }
        if (button_minus_2 != null) {
            button_minus_2.setOnClickListener(v -> {
                if (seekbar2.getProgress() > 0) {
                    seekbar2.setProgress(seekbar2.getProgress() - 1);
                    if (layout.getLocking()) {
                        seekbar1.setProgress(seekbar2.getProgress());
                    }
                }
            });
        }

        if (seekbar2 != null) {
            seekbar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (layout.getUnit_2() == 1.0f) {
                        value_2.setText(String.valueOf((int) layout.getUnit_2() * progress));
                    } else {
                        DecimalFormat format1 = new DecimalFormat("##0.00");
                        value_2.setText(format1.format(progress * layout.getUnit_2()));
                    }
                    layoutMap.get(id).setValue_2(progress);
                    if (layout.getLocking()) {
                        seekbar1.setProgress(progress);
                        layoutMap.get(id).setValue_1(progress);
                    }
                }
            });
        }

        // The right-joystick bars only update their labels and mirror each other while the lock
        // tag is true. Their values are not stored on the page.
        if (seekbar_right_joystick_associate_x != null) {
            seekbar_right_joystick_associate_x.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                @SuppressLint("DefaultLocale")
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    value_right_joystick_associate_x.setText(String.valueOf(progress));
                    if (iv_locking_right_joystick_associate != null && (boolean) iv_locking_right_joystick_associate.getTag()) {
                        if (seekbar_right_joystick_associate_y != null)
                            seekbar_right_joystick_associate_y.setProgress(progress);
                    }
                }
            });
        }
        if (seekbar_right_joystick_associate_y != null) {
            seekbar_right_joystick_associate_y.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    value_right_joystick_associate_y.setText(String.valueOf(progress));
                    if (iv_locking_right_joystick_associate != null && (boolean) iv_locking_right_joystick_associate.getTag()) {
                        if (seekbar_right_joystick_associate_x != null)
                            seekbar_right_joystick_associate_x.setProgress(progress);
                    }
                }
            });
        }
        // Re-locking copies x into y before the tag is set, so the pair starts out equal.
        if (iv_locking_right_joystick_associate != null) {
            iv_locking_right_joystick_associate.setOnClickListener(v -> {
                if ((boolean) iv_locking_right_joystick_associate.getTag()) {
                    iv_locking_right_joystick_associate.setTag(false);
                    iv_locking_right_joystick_associate.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                } else {
                    seekbar_right_joystick_associate_y.setProgress(seekbar_right_joystick_associate_x.getProgress());
                    iv_locking_right_joystick_associate.setBackgroundResource(DrawableIds.floatingsetting_locking);
                    iv_locking_right_joystick_associate.setTag(true);
                }
            });
        }

        // Turning the main lock on first copies bar 1 to bar 2, so both values agree from then on.
        // Turning it off leaves both values as they are.
        if (image_locking != null) {
            image_locking.setOnClickListener(v -> {
                if (layout.getLocking()) {
                    image_locking.setBackgroundResource(DrawableIds.floatingsetting_notlocking);
                    layout.setLocking(false);
                } else {
                    seekbar2.setProgress(seekbar1.getProgress());
                    image_locking.setBackgroundResource(DrawableIds.floatingsetting_locking);
                    layout.setLocking(true);
                }
            });
        }
        if (button_minus_right_joystick_associate_x != null) {
            button_minus_right_joystick_associate_x.setOnClickListener(v -> {
                if (seekbar_right_joystick_associate_x.getProgress() > 0) {
                    seekbar_right_joystick_associate_x.setProgress(seekbar_right_joystick_associate_x.getProgress() - 1);
                }
            });
        }
        if (button_plus_right_joystick_associate_x != null) {
            button_plus_right_joystick_associate_x.setOnClickListener(v -> {
                if (seekbar_right_joystick_associate_x.getProgress() < seekbar_right_joystick_associate_x.getMax()) {
                    seekbar_right_joystick_associate_x.setProgress(seekbar_right_joystick_associate_x.getProgress() + 1);
                }
            });
        }

        if (button_minus_right_joystick_associate_y != null) {
            button_minus_right_joystick_associate_y.setOnClickListener(v -> {
                if (seekbar_right_joystick_associate_y.getProgress() > 0) {
                    seekbar_right_joystick_associate_y.setProgress(seekbar_right_joystick_associate_y.getProgress() - 1);
                }
            });
        }
        if (button_plus_right_joystick_associate_y != null) {

            button_plus_right_joystick_associate_y.setOnClickListener(v -> {
                if (seekbar_right_joystick_associate_y.getProgress() < seekbar_right_joystick_associate_y.getMax()) {
                    seekbar_right_joystick_associate_y.setProgress(seekbar_right_joystick_associate_y.getProgress() + 1);
                }
            });
        }
        // The first checkbox adds 4 to js_link when ticked and 0 when not.
        if (checkbox_unique != null) {
            checkbox_unique.setOnClickListener(v -> {
                if ((boolean) checkbox_unique.getTag()) {
                    layoutMap.get(id).setValue_3(0);
                    checkbox_unique.setTag(false);
                    checkbox_unique.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                } else {
                    layoutMap.get(id).setValue_3(4);
                    checkbox_unique.setTag(true);
                    checkbox_unique.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                }
            });
            // The box and its label are made visible only when the parsed firmware version is at
            // least 5800; for example, 5800 shows them and 5799 does not.
            if (BleDeviceUtils.parseVersion(connectEvent.getFirmwareVersion()) >= 5800) {
                checkbox_unique.setVisibility(View.VISIBLE);
                tv_unique.setVisibility(View.VISIBLE);
            }
        }
        // The second checkbox adds 2, so with both ticked sendResult gets 6 (plus 8 on page 302).
        if (checkbox_reverse != null) {
            checkbox_reverse.setOnClickListener(v -> {
                if ((boolean) checkbox_reverse.getTag()) {
                    layoutMap.get(id).setValue_4(0);
                    checkbox_reverse.setTag(false);
                    checkbox_reverse.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                } else {
                    layoutMap.get(id).setValue_4(2);
                    checkbox_reverse.setTag(true);
                    checkbox_reverse.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                }
            });
        }
        // The third checkbox stores 1 when unticked and 0 when ticked, and hides or shows the
        // right-joystick block to match.
        if (image_checkbox_3 != null) {
            image_checkbox_3.setOnClickListener(v -> {
                if ((boolean) image_checkbox_3.getTag()) {
                    try {
                        layoutMap.get(id).setValue_3(1);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    image_checkbox_3.setTag(false);
                    image_checkbox_3.setBackgroundResource(DrawableIds.floatingsetting_checkbox_no);
                    layout.findViewById(ViewIds.layout_two_bar_right_joystick_associate).setVisibility(View.GONE);
                } else {
                    try {
                        layoutMap.get(id).setValue_3(0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    image_checkbox_3.setTag(true);
                    image_checkbox_3.setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
                    layout.findViewById(ViewIds.layout_two_bar_right_joystick_associate).setVisibility(View.VISIBLE);
                }
            });
        }

        // Sets ranges and defaults per page. setMax runs before setProgress because a seek bar
        // clamps progress to its current maximum.
        switch (layout.getId()) {
            case 51: {

            }
            break;
            case 101: {
                seekbar1.setMax(30);
                seekbar1.setProgress(4);
                layout.setUnit_1(1);
            }
            break;
            // Page 200 starts locked with both bars at 63 of 126, and value_3 at 0.
            case 200: {
                seekbar1.setMax(126);
                layout.setUnit_1(1);
                seekbar2.setMax(126);
                layout.setUnit_2(1);
                seekbar1.setProgress(63);
                seekbar2.setProgress(63);
                layout.setLocking(true);
                image_locking.setBackgroundResource(DrawableIds.floatingsetting_locking);
                layoutMap.get(200).setValue_3(0);
            }
            break;
            // Resetting 201 or 204 also zeroes the third bar and speedyGua. When either page
            // exists, the shared value therefore starts at 0 after loadProperty's reset, until a
            // type-4 key sets it.
            case 201: {
                seekbar1.setMax(126);
                seekbar2.setMax(126);
                layout.setUnit_1(1);
                layout.setUnit_2(1);
                seekbar1.setProgress(63);
                seekbar2.setProgress(63);
                layout.setLocking(true);
                image_locking.setBackgroundResource(DrawableIds.floatingsetting_locking);
                ((SeekBar) layoutMap.get(201).findViewById(ViewIds.seekbar_3)).setProgress(0);
                speedyGua = 0;
            }
            break;
            case 204: {
                seekbar1.setMax(126);
                seekbar2.setMax(126);
                layout.setUnit_1(1);
                layout.setUnit_2(1);
                seekbar1.setProgress(63);
                seekbar2.setProgress(63);
                layout.setLocking(true);
                image_locking.setBackgroundResource(DrawableIds.floatingsetting_locking);
                ((SeekBar) layoutMap.get(204).findViewById(ViewIds.seekbar_3)).setProgress(0);
                speedyGua = 0;
            }
            break;
            case 205: {
                seekbar1.setMax(126);
                seekbar1.setProgress(63);
                layout.setUnit_1(1);
            }
            break;
            case 300: {
                seekbar1.setMax(126);
                seekbar1.setProgress(63);
                layout.setUnit_1(1);
            }
            break;
            case 301: {
                seekbar1.setMax(126);
                seekbar1.setProgress(63);
                layout.setUnit_1(1);
            }
            break;
            case 302: {
                seekbar1.setMax(126);
                seekbar1.setProgress(63);
                layout.setUnit_1(1);
            }
            break;
            // Page 304 restores its checked default with value 17 on each reset.
            case 304: {
                seekbar1.setMax(126);
                seekbar1.setProgress(63);
                layout.setUnit_1(1);
                layoutMap.get(304).setValue_3(17);
                layoutMap.get(304).findViewById(ViewIds.checkbox_3_image).setTag(true);
                layoutMap.get(304).findViewById(ViewIds.checkbox_3_image).setBackgroundResource(DrawableIds.floatingsetting_checkbox_yes);
            }
            break;
            // The direction pages use a range bar of 0..126 starting at 63 and a duration bar of
            // 0..24 starting at 4, shown in 0.04 steps. The duration bar tops out at "0.96", which
            // is sent as duration 120.
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407: {
                seekbar1.setMax(126);
                seekbar1.setProgress(63);
                layout.setUnit_1(1);
                seekbar2.setMax(24);
                seekbar2.setProgress(4);
                layout.setUnit_2(0.04f);
            }
            break;
            // The timed pages allow 0..49 steps, so the largest duration sent is 245, shown as
            // "1.96".
            case 103:
            case 104:
            case 105: {
                seekbar1.setMax(49);
                seekbar1.setProgress(2);
                layout.setUnit_1(0.04f);
            }
            break;
            default:
                break;
        }
        // The labels are written again here because some defaults above call setProgress before
        // setUnit, so the listener formatted with the old unit. A bar already at its default value
        // also fires no change event.
        if (layout.getUnit_1() == 1.0f) {
            value_1.setText(String.valueOf(seekbar1.getProgress() * (int) layout.getUnit_1()));
        } else {
            DecimalFormat format1 = new DecimalFormat("##0.00");
            value_1.setText(format1.format(seekbar1.getProgress() * layout.getUnit_1()));
        }
        if (layout.getUnit_2() == 1.0f) {
            value_2.setText(String.valueOf(seekbar2.getProgress() * (int) layout.getUnit_2()));
        } else {
            DecimalFormat format1 = new DecimalFormat("##0.00");
            value_2.setText(format1.format(seekbar2.getProgress() * layout.getUnit_2()));
        }
    }

    /**
     * 显示当前页
     */
    private void showPage(int id) {
        // Hides the previous page, creates the requested one if needed and shows it. An id that
        // createLayout does not know leaves nothing visible and currentPage null.
        AppLog.logObject("contosotestdata hidden_page_except_self initLayout:" + id);
        if (currentPage != null) {
            currentPage.setVisibility(View.GONE);
        }
        if (layoutMap.get(id) == null) {
            createLayout(id);
        }
        if (layoutMap.get(id) != null) {
            layoutMap.get(id).setVisibility(View.VISIBLE);
        }
        currentPage = layoutMap.get(id);
    }

    /**
     * Hides the overlay without removing it and tells DeviceChecks the window is hidden; release
     * reverses both.
     */
    public void hide() {
        DeviceChecks.onWindowHidden(context);
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Used by macroHandler when the editor finishes. It shows the same root view again rather than
     * rebuilding anything.
     */
    @Override
    public void release() {
        DeviceChecks.onWindowShown(context);
        if (rootLayout != null) {
            rootLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a rule's title and text in the notice overlay. State "1" also blocks saving this id
     * for the life of this object, while state "2" only warns, so its notice reappears on every
     * click of that row.
     */
    private void showNotice(int currentPropertyId, KeyPropertySubPkgConfig config) {
        if (config.state.equals("1")) {//1为禁止该功能配置
            if (!forbiddenIds.contains(currentPropertyId)) {
                forbiddenIds.add(currentPropertyId);
            }
        }

        warningTitleView.setText(config.title);
        warningContentView.setText(config.text);
        questionLayout.setVisibility(View.VISIBLE);
        // Closing hides the notice for both states. The listener is replaced each time a notice is
        // shown.
        questionCloseButton.setOnClickListener(v -> {
            if (config.state.equals("1")) {//1为禁止该功能配置
                AppLog.logObject("contosotestdata showKeyPropertyNotice 禁用属性默认设置为普通点击");
                questionLayout.setVisibility(View.GONE);
            } else if (config.state.equals("2")) {
                AppLog.logObject("contosotestdata showKeyPropertyNotice 警告属性默认每次都弹窗提示");
                questionLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Turns the page of currentPropertyId into a CFGPropertyKey, then sends either that key or,
     * when a macro row is selected, the macro. Pages are read from layoutMap, so the chosen id's
     * page must exist; showPage creates it on the row click for every id createLayout handles.
     */
    private void sendResult(boolean copy) {
        CFGPropertyKey pkey = new CFGPropertyKey();
        // The show flag is set first and kept for every property.
        pkey.show = keyDisplayed ? 1 : 0;
        // Each page id maps to a type and sub_type, mirroring the mapping in loadProperty. An id
        // with no case leaves the key with only the show flag set.
        switch (currentPropertyId) {
            case 100: {
                pkey.type = 1;
                pkey.sub_type = 0;
            }
            break;
            case 101: {
                pkey.type = 1;
                pkey.sub_type = 1;
                pkey.click_times = layoutMap.get(101).getValue_1();
            }
            break;
            case 102: {
                pkey.type = 1;
                pkey.sub_type = 7;
                // Property 102 is sent with a fixed duration of 5, one step, and has no page
                // values to read.
                pkey.duration = 5;
            }
            break;
            case 303: {
                pkey.type = 1;
                pkey.sub_type = 2;
            }
            break;
            case 305: {
                pkey.type = 1;
                pkey.sub_type = 3;
            }
            break;
            case 103: {
                pkey.type = 1;
                pkey.sub_type = 4;
                // Bar steps become durations by multiplying by 5; for example, step 2 sends 10.
                pkey.duration = layoutMap.get(103).getValue_1() * 5;
            }
            break;
            case 104: {
                pkey.type = 1;
                pkey.sub_type = 5;
                pkey.duration = layoutMap.get(104).getValue_1() * 5;
            }
            break;
            case 105: {
                pkey.type = 1;
                pkey.sub_type = 6;
                pkey.duration = layoutMap.get(105).getValue_1() * 5;
            }
            break;

            case 200: {
                pkey.type = 3;
                pkey.senty_x = layoutMap.get(200).getValue_1();
                pkey.senty_y = layoutMap.get(200).getValue_2();
                // value_3 here comes from the third checkbox: 1 when unticked and 0 when ticked.
                pkey.sub_type = layoutMap.get(200).getValue_3();
            }
            break;
            case 201: {
                pkey.type = 4;
                pkey.senty_x = layoutMap.get(201).getValue_1();
                pkey.senty_y = layoutMap.get(201).getValue_2();
                // The third value comes from the shared speedyGua field, not from this page.
                pkey.speedy_gua = speedyGua;
            }
            break;
            case 204: {
                pkey.type = 4;
                pkey.senty_x = layoutMap.get(204).getValue_1();
                pkey.senty_y = layoutMap.get(204).getValue_2();
                pkey.speedy_gua = speedyGua;
            }
            break;
            case 205: {
                pkey.type = 10;
                pkey.radius = layoutMap.get(205).getValue_1();
                pkey.js_link = 5;
            }
            break;
            case 300: {
                pkey.type = 5;
                pkey.radius = layoutMap.get(300).getValue_1();
                // js_link is the checkbox sum: 0, 2, 4 or 6.
                pkey.js_link = layoutMap.get(300).getValue_3() + layoutMap.get(300).getValue_4();
            }
            break;
            case 301: {
                pkey.type = 6;
                // Only this case checks that the page exists. Without the page, the key goes out
                // with type 6 and radius and js_link untouched.
                if (layoutMap != null && layoutMap.get(301) != null) {
                    pkey.radius = layoutMap.get(301).getValue_1();
                    pkey.js_link = layoutMap.get(301).getValue_3() + layoutMap.get(301).getValue_4();
                }
            }
            break;
            case 302: {
                pkey.type = 7;
                pkey.radius = layoutMap.get(302).getValue_1();
                // Adds 8 to the checkbox sum, so js_link ranges over 8, 10, 12 and 14;
                // loadProperty subtracts the 8 again.
                pkey.js_link = layoutMap.get(302).getValue_3() + 8 + layoutMap.get(302).getValue_4();
            }
            break;
            case 304: {
                pkey.type = 8;
                pkey.radius = layoutMap.get(304).getValue_1();
                pkey.js_link = layoutMap.get(304).getValue_3();
            }
            break;
            case 400:
            case 401:
            case 402:
            case 403:
            case 404:
            case 405:
            case 406:
            case 407: {
                pkey.type = 2;
                pkey.range = layoutMap.get(currentPropertyId).getValue_1();
                // Direction and page are tied one-to-one here and in loadProperty; for example,
                // page 402 sends angle 270, and an angle of 270 opens page 402.
                pkey.duration = layoutMap.get(currentPropertyId).getValue_2() * 5;
                switch (currentPropertyId) {
                    case 400:
                        pkey.angle = 0;
                        break;
                    case 405:
                        pkey.angle = 45;
                        break;
                    case 403:
                        pkey.angle = 90;
                        break;
                    case 407:
                        pkey.angle = 135;
                        break;
                    case 401:
                        pkey.angle = 180;
                        break;
                    case 406:
                        pkey.angle = 225;
                        break;
                    case 402:
                        pkey.angle = 270;
                        break;
                    case 404:
                        pkey.angle = 315;
                        break;

                    default:
                        break;
                }
            }
            break;
            default:
                break;
        }
        AppLog.logObject("contosotestdata deal pkey.toString():" + pkey.toString());

        Message msg = new Message();
        // With a macro row selected, the key built above is discarded. An unset or empty macro
        // shows a toast and returns before hide, so the window stays open.
        if (selectedLevel == 4) {
            if (macro == null || (macro != null && macro.macro_keys.size() == 0)) {
                ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_363));
                return;
            }
            // The middle-list row picks macro type 0, 1 or 2, and only type 2 sets next_vkey to 1
            // on the last step. Any other row keeps the macro's current type.
            switch (selectedIndex) {
                case 0: {
                    macro.type = 0;
                    // 最后一个subMacro的下一个行为为否
                    macro.macro_keys.get(macro.macro_keys.size() - 1).next_vkey = 0;
                }
                break;
                case 1: {
                    macro.type = 1;
                    // 最后一个subMacro的下一个行为为否
                    macro.macro_keys.get(macro.macro_keys.size() - 1).next_vkey = 0;
                }
                break;
                case 2: {
                    macro.type = 2;
                    macro.macro_keys.get(macro.macro_keys.size() - 1).next_vkey = 1;
                }
                break;
                default:
                    break;
            }
            msg.obj = macro;
            AppLog.logObject("contosotestdata deal mMacro.toString():" + macro.toString());
        } else {
            msg.obj = pkey;
            AppLog.logObject("contosotestdata deal pkey.toString():" + pkey.toString());
        }
        if (msg.obj != null) {
            if (copy) {
                msg.arg1 = 1;
            } else {
                msg.arg1 = 0;
            }
            // Message 101 carries the result, with arg1 1 marking a copy and 0 a normal save.
            msg.what = 101;
            parentHandler.sendMessage(msg);
        }
        // Hiding comes last, so it is skipped if any step above throws.
        hide();
    }

    /**
     * Final teardown. It unregisters from events, then hides and removes the root view and nulls
     * windowManager and rootLayout, so a second call skips the removal. It also closes any editor
     * or import window and reports the window as hidden.
     */
    @Override
    public void clear() {
        unregisterEventBus();
        if (rootLayout != null) {
            rootLayout.setVisibility(View.GONE);
            windowManager.removeView(rootLayout);
            windowManager = null;
            rootLayout = null;
        }
        releaseMacroEditor();
        releaseImporter();
        DeviceChecks.onWindowHidden(context);
    }

    /**
     * 处理按键设置中的单键响应
     */
    public void handleKeyPacket(byte[] stream) {

        // Packets are ignored unless a stop-key capture is in progress.
        if (!waitingForKey)
            return;
        // Only packets the decoder accepts are read further; the status bytes come from offsets 4,
        // 5, 8 and 9.
        if (!PacketDecoder.isValidLongOrShortPacket(stream))
            return;
        // Masking with 0xFF turns the signed bytes into 0..255, so bit tests and comparisons with
        // values above 127 work.
        int status_0 = stream[4] & 0xFF;
        int status_1 = stream[5] & 0xFF;
        int status_2 = stream[8] & 0xFF;
        int status_3 = stream[9] & 0xFF;
        List<Integer> list = new ArrayList<Integer>();
        // Device types 0 and 2 read each set bit as a separate key, so one packet can yield
        // several codes, and only the first in this order is used below. For example, status_0 =
        // 0x09 gives 0x00 and 0x03, and 0x00 is taken.
        if (deviceType == 0 || deviceType == 2) {
            //API 1：正常的组合键判断
            if ((status_0 & 1) != 0) {
                list.add(0x00);
            }
            if ((status_0 & 2) != 0) {
                list.add(0x01);
            }
            if ((status_0 & 4) != 0) {
                list.add(0x02);
            }
            if ((status_0 & 8) != 0) {
                list.add(0x03);
            }
            if ((status_0 & 16) != 0) {
                list.add(0x04);
            }
            if ((status_0 & 32) != 0) {
                list.add(0x05);
            }
            if ((status_0 & 128) != 0) {
                list.add(0x07);
            }
            if ((status_1 & 1) != 0) {
                list.add(0x08);
            }
            // This bit is tested after the first bit of status_1. If both are set, 0x08 comes
            // before 0x06 in the list and is the key chosen.
            if ((status_0 & 64) != 0) {
                list.add(0x06);
            }
            if ((status_1 & 2) != 0) {
                list.add(0x09);
            }
            if ((status_1 & 4) != 0) {
                list.add(0x0A);
            }
            if ((status_1 & 8) != 0) {
                list.add(0x0B);
            }
            if ((status_1 & 16) != 0) {
                list.add(0x0C);
            }
            if ((status_1 & 32) != 0) {
                list.add(0x0D);
            }
            if ((status_1 & 64) != 0) {
                list.add(0x0E);
            }
            if ((status_1 & 128) != 0) {
                list.add(0x0F);
            }
            // Only three bits of status_2 and six bits of status_3 are tested; the other bits in
            // these bytes are ignored.
            if ((status_2 & 16) != 0) {
                list.add(0x12);
            }
            if ((status_2 & 8) != 0) {
                list.add(0x13);
            }
            if ((status_2 & 1) != 0) {
                list.add(0x14);
            }
            if ((status_3 & 1) != 0) {
                list.add(0x25);
            }
            if ((status_3 & 2) != 0) {
                list.add(0x26);
            }
            if ((status_3 & 4) != 0) {
                list.add(0x27);
            }
            if ((status_3 & 8) != 0) {
                list.add(0x28);
            }
            if ((status_3 & 16) != 0) {
                list.add(0x29);
            }
            if ((status_3 & 32) != 0) {
                list.add(0x2A);
            }
        } else if (deviceType == 1) {//API 2：经典的单键与组合键区分方案

            // Device type 1 compares whole byte values instead of bits. A packet with status_1 and
            // status_2 at 0 and status_3 at 0x80 (the char '\200' is octal 128) counts as no key
            // pressed and is dropped.
            if (status_1 == 0 && status_2 == 0 && status_3 == ('\200' & 0xFF)) {//排除无按键的空包
                return;
            }
            // Any non-zero status_1 is taken directly as a key code and goes first in the list.
            if (status_1 != 0) {
                list.add(status_1);//将常规键码加入队列
            }
            int left_status = status_2;

            // status_2 must equal one of the listed values exactly. For example, 0x01 and 0x10
            // both give 0x6d, while a combined value such as 0x11 matches none.
            if (left_status == Integer.parseInt("01", 16) || left_status == Integer.parseInt("10", 16)) {
                list.add(0x6d);
            }
            if (left_status == Integer.parseInt("02", 16) || left_status == Integer.parseInt("20", 16)) {
                list.add(0x6c);
            }
            if (left_status == Integer.parseInt("04", 16) || left_status == Integer.parseInt("40", 16)) {
                list.add(0x6f);
            }
            if (left_status == Integer.parseInt("08", 16) || left_status == Integer.parseInt("80", 16)) {
                list.add(0x6e);
            }

            // status_3 likewise must match exactly: 0x81 gives 0x64, 0xa0 gives 0x69, and 0x80
            // alone adds nothing.
            if (status_3 == Integer.parseInt("81", 16)) {
                list.add(0x64);
            }
            if (status_3 == Integer.parseInt("82", 16)) {
                list.add(0x65);
            }
            if (status_3 == Integer.parseInt("84", 16)) {
                list.add(0x66);
            }
            if (status_3 == Integer.parseInt("90", 16)) {
                list.add(0x68);
            }
            if (status_3 == Integer.parseInt("88", 16)) {
                list.add(0x67);
            }
            if (status_3 == Integer.parseInt("a0", 16)) {
                list.add(0x69);
            }
            if (status_3 == Integer.parseInt("c0", 16)) {
                list.add(0x6a);
            }
        }

        // When nothing is recognised, the method returns with waitingForKey still true, so the
        // overlay keeps waiting for the next packet. A deviceType other than 0, 1 or 2 always
        // ends here.
        if (list.size() == 0) {
            return;
        }


        // A key equal to the one being configured ends the capture with a toast and stores
        // nothing, so the configured key is never stored as its own stop key.
        if (list.get(0) == keyId) {
            waitingForKey = false;
            waitClickLayout.setVisibility(View.GONE);
            ToastUtil.showToast(context, context.getString(StringRes.str_lib_text_364));
            return;
        }
        // The first code is accepted: the capture ends, the page shows the key's icon and the
        // button switches to delete, so the next click on it clears the key.
        waitingForKey = false;
        waitClickLayout.setVisibility(View.GONE);
        layoutMap.get(600).findViewById(ViewIds.value_stop_key).setVisibility(View.VISIBLE);
        layoutMap.get(600).findViewById(ViewIds.value_stop_key).setBackgroundResource(KeyIconResolver.getKeyIcon((int) list.get(0), deviceModel, deviceType));
        ((TextView) (layoutMap.get(600).findViewById(ViewIds.add_stop_key))).setText(context.getString(StringRes.delete));
        // A macro is created if none is loaded, so the stop key is kept until sendResult or the
        // editor takes this object.
        if (macro == null) {
            macro = new CFGPropertyMacro();
        }
        // Both the numeric id and the name are stored; loadProperty later restores the display
        // from the name alone.
        macro.key_id_cancel = (int) list.get(0);
        macro.key_cancel = KeyIconResolver.getKeyName((int) list.get(0), deviceType);

    }

    /**
     * 配置属性列表
     */
    @Override
    public void acceptLayout(ArrayList<Integer> primary, ArrayList<Integer> secondary,
                                    ArrayList<Integer> detail, ArrayList<ArrayList<Integer>> parentMapping) {
        // Receives the lists from the provider. The ids are appended to the existing lists, so a
        // second call adds to what is there rather than replacing it. The adapters see the change
        // through notifyDataSetChanged because they share these list objects.
        AppLog.logObject("contosotestdata onListPropertyFinish");
        firstIds.addAll(primary);
        secondIds.addAll(secondary);
        thirdIds.addAll(detail);
        groupedIds.addAll(parentMapping);
        firstAdapter.notifyDataSetChanged();
        secondAdapter.notifyDataSetChanged();
        thirdAdapter.notifyDataSetChanged();
        AppLog.logObject("contosotestdata mList_Name_First.size:" + firstIds.size());
    }

    /**
     * Created during field initialisation, so it binds to the looper of the thread that constructs
     * this window, and messages from the editor and import windows run there. Both windows receive
     * it as their reply channel.
     */
    Handler macroHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Message 0 ends an edit: the editor closes, this window reappears and the parent
                // gets 111. The returned macro is then adopted and saved through
                // sendResult(false).
                case 0://编辑完毕，用于保存，并关闭编辑器
                {
                    releaseMacroEditor();
                    release();
                    parentHandler.sendEmptyMessage(111);
                    // The macro page is reset before the macro is adopted. The next steps write
                    // the new step count, while the stop-key row stays in the add state.
                    resetMacroView();
                    if (msg.obj instanceof CFGPropertyMacro) {
                        macro = (CFGPropertyMacro) msg.obj;
                    }
                    macroNumberView.setText(macro.macro_keys.size() + context.getString(StringRes.str_lib_text_355));
                    // sendResult sends the macro only while selectedLevel is still 4. Failures are
                    // logged and reported as in onClick.
                    try {
                        sendResult(false);
                    } catch (Exception e) {
                        AppLog.logThrowable(e, "");
                        CrashReport.postCatchedException(e);
                    }
                }
                break;
                // Message 1 closes the editor without saving and does not call release.
                case 1: {
                    releaseMacroEditor();
                }
                break;
                // Message 3 forwards the macro straight to the parent as message 101 with arg1
                // left at 0. This skips sendResult and its type and next_vkey updates, and the
                // window is then hidden.
                case 3: {
                    if (msg.obj instanceof CFGPropertyMacro) {
                        macro = (CFGPropertyMacro) msg.obj;
                        AppLog.logObject("contosotestdata KEY mMacroHanlder mMacro:" + macro.toString());
                    }
                    Message msg2 = new Message();
                    msg2.what = 101;
                    msg2.obj = macro;
                    parentHandler.sendMessage(msg2);
                    hide();
                }
                break;
                default:
                    break;
            }
        }
    };
}
