/*
 * Runs a floating menu window over a game that switches between an expanded menu and a collapsed
 * main icon. From the menu the user can adjust the current config, show a quick-import list of
 * locally stored configs, hide or show the mapping, return to the app, and open other panels
 * through remote actions. Gamepad packets arrive as BluetoothDeviceOperateEvent on HermesEventBus
 * and are decoded in onKeyData. Those keys pick one of six visible rows, page the list, or toggle
 * the menu. Importing reloads the local config, optionally goes through a RenameDialog, then calls
 * CfgStore.applyEntity, which reports back through handler h. The constructor already collapses
 * the window to the icon, and bindConfig must run before the list or the page buttons are used,
 * because it creates fastImportAdapter and sets the device mode.
 */
package app.floatview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import app.log.AppLog;
import app.config.GameConfigRepository;
import app.device.floatview.R;
import app.floatview.util.ToastUtil;
import app.floatview.adapter.FastImportAdapter;
import app.core.AnalyticsTracker;
import app.core.DeviceChecks;
import app.device.BleDeviceUtils;
import app.device.PacketDecoder;
import app.cfg.CfgStore;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.daasuu.bl.ArrowDirection;
import com.daasuu.bl.BubbleLayout;
import com.tormeren.base.util.IntentUtil;
import com.tormeren.base.util.RxUtils;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.bean.CFGEntity;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.FloatWindowSizeBean;
import com.tormeren.data.event.BaseDeviceEvent;
import com.tormeren.data.event.BluetoothDeviceOperateEvent;
import com.tormeren.net.NetObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * Uses floatView, context, handler, gravity and layoutType from FloatView. Most of its state is
 * driven by keyListening and pageNum: the first gates gamepad input, and the second is the list
 * row shown at the top of the six-row window.
 */
public class FloatSelectMenu extends FloatView {
    /**
     * Gate for onKeyData. It is set true when the menu expands and after a programmatic scroll
     * settles. It is cleared while collapsed, hidden, scrolling or importing, so packets in those
     * states are dropped.
     */
    private boolean keyListening;
    private CFGEntity entity;
    /**
     * Per-game key. It is appended to "sp_float" preference names and passed to
     * GameConfigRepository and CfgStore to find that game's local config.
     */
    private String mConfigKey;
    /**
     * Takes only the values 0, 1 and 2 in the branches below. It selects how onKeyData decodes
     * packets and which page-button drawables bindConfig sets.
     */
    private int mDeviceMode;
    /** 当前显示的配置列表（用于适配器和点击事件） */
    private List<CFGEntity> mList = new ArrayList<>();
    /**
     * Only read in onKeyData for mode 2, where BleDeviceUtils.getDeviceType(configId) decides
     * which keys toggle the menu.
     */
    private String configId;
    /** 收起菜单后显示的主图标 */
    private FloatMainIcon mainIcon;
    private ListView mItemGrid;
    private RelativeLayout mLayout;
    private FloatWindowSizeBean mFloatWindowSizeBean;
    private LinearLayout mImportLayout, mImportingLayout;
    private FastImportAdapter fastImportAdapter;
    private RenameDialog mFloatViewSaveAsConfig;
    private ImageView iv_pageUp, iv_pageDown;
    private LinearLayout ll_function_pageDown;
    /**
     * Index in mList of the row at the top of the list view. A visible slot k maps to mList index
     * pageNum + k. Button paging moves it by six, while the snap after a finger drag can leave any
     * value.
     */
    private int pageNum;
    private BubbleLayout recommendConfigBubble, settingConfigBubble;
    /**
     * Set when the menu expands. onMenuClick drops clicks that arrive less than 100 ms later.
     */
    private long lastPortraitClick = 0;
    /**
     * Set when the menu expands and on each ignored tap. Outside taps within 250 ms of it do not
     * collapse the menu.
     */
    private long lastTouchTime = 0;
    /**
     * Forwarded unchanged to each RenameDialog this class creates.
     */
    boolean isShared = false;
    /**
     * String form of the last list that reset the adapter's scroll state. A reload that yields the
     * same text only notifies the adapter.
     */
    private String mListStr = "";
    /**
     * Returned from the list's touch listener on ACTION_MOVE, so true swallows drag moves. It
     * turns true when a scroll goes idle and false when scrollItem's delayed restore runs.
     */
    private boolean scrollEnable;
    /**
     * True once the local list has been loaded during the current expansion. It lets re-opening
     * the import panel skip a second load, and showSelectView resets it.
     */
    private boolean isShowLocalList = false;
    /**
     * Shared by the six function entries. Each entry carries an Integer tag from 0 to 5 that picks
     * a case in onMenuClick.
     */
    private final View.OnClickListener menuClickListener = this::onMenuClick;
    /** 主图标发来消息 0 时展开菜单 */
    private Handler mainIconHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showSelectView();
            }
        }
    };
    /**
     * Receives the outcome of CfgStore.applyEntity. On what 0 it hides the importing overlay,
     * toasts, collapses to the icon and drops the guide bubbles. On what 1 it only shows a toast.
     */
    Handler h = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    mImportingLayout.setVisibility(View.GONE);
                    ToastUtil.showToast(context, context.getString(R.string.str_lib_text_310));
                    ToastUtil.onImportSuccess(context);
                    showMainIcon();
                    hideAllBubbles();
                    break;
                case 1:
                    ToastUtil.showToast(context, context.getString(R.string.str_lib_text_311));
                    break;
            }
        }
    };
    /**
     * True when a scroll was started by a page button or a finger drag. The idle callback
     * recomputes pageNum and snaps only in that case, and scrollItem clears it.
     */
    private boolean scrollListViewByKeyDown;

    /**
     * initView inflates the layout, shows the window and collapses it to the icon before any
     * config is bound.
     */
    public FloatSelectMenu(Context context) {
        super(context);
        initView();
    }

    /** 从本地加载该游戏的可导入配置列表（跳过第一项）并刷新列表 */
    private void refreshConfigListFromLocal() {
        // Loads on a background thread and fills mList on the main thread.
        AppLog.logMessage("padtestdata selectview getLocalList");
        // Marks the list as loaded for this expansion, starts again at the top, and empties the
        // shared list the adapter reads from before the reload arrives.
        isShowLocalList = true;
        pageNum = 0;
        mList.clear();
        Observable.create((ObservableEmitter<List<CFGEntity>> e) -> {
            // Runs on the IO scheduler given by RxUtils.applyIo2MainSchedulers, and the observer
            // runs on the main thread.
            e.onNext(GameConfigRepository.getEntityList(GameConfigRepository.loadLocalConfig(mConfigKey), mDeviceMode));
            e.onComplete();
        }).compose(RxUtils.applyIo2MainSchedulers()).subscribe(new NetObserver<List<CFGEntity>>() {
            @Override
            public void onNext(List<CFGEntity> data) {
                super.onNext(data);
                iv_pageUp.setVisibility(View.INVISIBLE);
                iv_pageDown.setVisibility(View.INVISIBLE);
                // Starting at index 1 leaves out the first entity, so a list of 5 entities yields
                // 4 rows.
                for (int i = 1; i < data.size(); i++) {
                    mList.add(data.get(i));
                }
                // ll_config_desc (held as ll_function_pageDown) shows the description and edit
                // entry only when there is nothing to import.
                if (mList.size() > 0) {
                    ll_function_pageDown.setVisibility(View.GONE);
                } else {
                    ll_function_pageDown.setVisibility(View.VISIBLE);
                }
                // Six rows fit on one page, so a seventh row makes the page-down button appear.
                // Page-up stays hidden because pageNum is 0.
                if (mList.size() > 6) {
                    iv_pageDown.setVisibility(View.VISIBLE);
                }
                // Comparing the toString text detects a changed list. Only a changed list calls
                // endScrolling(0) before notifying the adapter.
                if (mListStr.equals(mList.toString())) {
                    AppLog.logMessage("padtestdata not refresh");
                    fastImportAdapter.notifyDataSetChanged();
                } else {
                    AppLog.logMessage("padtestdata refresh");
                    mListStr = mList.toString();
                    fastImportAdapter.endScrolling(pageNum);
                    fastImportAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ll_function_pageDown.setVisibility(View.VISIBLE);
                iv_pageUp.setVisibility(View.INVISIBLE);
                iv_pageDown.setVisibility(View.INVISIBLE);
            }
        });
    }

    // 滚动列表到当前页
    private void scrollItem() {
    	// Cleared first so that the idle callback caused by this smooth scroll returns early
    	// instead of recomputing pageNum and calling scrollItem again.
    	scrollListViewByKeyDown = false;
        AppLog.logInfo("padtestdata scrollListViewToPosition mInvisibleCount自动矫正时前方数量:" + pageNum);
        // Posting waits until the list has been laid out before scrolling.
        mItemGrid.post(new Runnable() {
            @Override
            public void run() {
                // Puts row pageNum flush with the top of the list over 100 ms.
                mItemGrid.smoothScrollToPositionFromTop(pageNum, 0, 100);
                // The 300 ms delay lets the 100 ms scroll settle before the arrows and key input
                // are restored.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    	fastImportAdapter.endScrolling(pageNum);
                        if (pageNum > 0) {
                            iv_pageUp.setVisibility(View.VISIBLE);
                        } else {
                            iv_pageUp.setVisibility(View.INVISIBLE);
                        }
                        // Page-down stays available while more than six rows remain from pageNum.
                        // With 14 rows and pageNum 6, 14 - 6 = 8 is greater than 6, so it shows.
                        // With pageNum 8, 6 rows remain, so it hides.
                        if (mList.size() - pageNum > 6) {
                            iv_pageDown.setVisibility(View.VISIBLE);
                        } else {
                            iv_pageDown.setVisibility(View.INVISIBLE);
                        }
                        // Re-enables the buttons that the page click handlers disabled, which
                        // prevents a second page click during a running scroll.
                        iv_pageUp.setEnabled(true);
                        iv_pageDown.setEnabled(true);
                        keyListening = true;
                        scrollEnable = false;
                    }
                }, 300);
            }
        });
    }

    /**
     * Removes both guide bubbles. Each one that was present is recorded as seen.
     */
    private void hideAllBubbles() {
        hideSettingConfigBubble();
        hideRecommendConfigBubble();
    }

    /**
     * Removing the bubble also stores the guide as seen in "sp_float", with the commit flag set,
     * so the recommend guide is not shown again.
     */
    private void hideRecommendConfigBubble() {
        if (recommendConfigBubble != null) {
            mLayout.removeView(recommendConfigBubble);
            recommendConfigBubble = null;
            SPUtils.getInstance("sp_float").put("sp_float_view_guide_recommend_config", true, true);
        }
    }

    /**
     * Same pattern as the recommend bubble, for the setting-config guide anchored under the first
     * function entry.
     */
    private void hideSettingConfigBubble() {
        if (settingConfigBubble != null) {
            mLayout.removeView(settingConfigBubble);
            settingConfigBubble = null;
            SPUtils.getInstance("sp_float").put("sp_float_view_guide_setting_config", true, true);
        }
    }

    /**
     * Expands the menu. It hides the icon, enters setting mode, registers for key events and arms
     * the first-packet snapshot of held keys.
     */
    private void showSelectView() {
        AppLog.logMessage("padtestdata FloatViewSelectMenu showSelectView");
        lastTouchTime = System.currentTimeMillis();
        mLayout.setVisibility(View.VISIBLE);
        floatView.setVisibility(View.VISIBLE);
        if (mainIcon != null) {
            mainIcon.hide();
        }
        // Allows this expansion to reload the import list.
        isShowLocalList = false;
        DeviceChecks.enterSettingMode(context);
        DeviceChecks.onWindowShown(context);
        // Registered on every expansion, while only dismiss unregisters.
        registerEventBus();
        keyListening = true;
        // Makes the next packet record which toggle keys are already held, so the key that opened
        // the menu does not immediately close it.
        isKeyDown = true;
        ToastUtil.isSelectMenuShowing = true;
        // The import panel follows a per-game preference. When the preference has never been
        // written, the panel is shown and loaded by default.
        if (SPUtils.getInstance("sp_float").contains("sp_show_import_config_prefix_" + mConfigKey)) {
            if (SPUtils.getInstance("sp_float").getBoolean("sp_show_import_config_prefix_" + mConfigKey, false)) {
                mImportLayout.setVisibility(View.VISIBLE);
                TextView tv_2 = ((TextView) floatView.findViewById(R.id.tv_2));
                tv_2.setTextColor(context.getResources().getColor(R.color.lib_color_8));
                ((ImageView) floatView.findViewById(R.id.iv_2)).setImageResource(R.drawable.float_select_menu_icon_import_blue);
                refreshConfigListFromLocal();
            } else {
                mImportLayout.setVisibility(View.INVISIBLE);
                ((TextView) floatView.findViewById(R.id.tv_2)).setTextColor(context.getResources().getColor(R.color.white));
                ((ImageView) floatView.findViewById(R.id.iv_2)).setImageResource(R.drawable.float_select_menu_icon_import);
            }
        } else {
            mImportLayout.setVisibility(View.VISIBLE);
            ((TextView) floatView.findViewById(R.id.tv_2)).setTextColor(context.getResources().getColor(R.color.lib_color_8));
            ((ImageView) floatView.findViewById(R.id.iv_2)).setImageResource(R.drawable.float_select_menu_icon_import_blue);
            refreshConfigListFromLocal();
        }
        // Starts the 100 ms window in which onMenuClick ignores clicks.
        lastPortraitClick = System.currentTimeMillis();
        // Shows the setting-config guide until hideSettingConfigBubble records it as seen.
        if (!SPUtils.getInstance("sp_float").getBoolean("sp_float_view_guide_setting_config", false)) {
            // Posted so that ll_function_1 has been laid out and getGlobalVisibleRect returns real
            // screen coordinates.
            mLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (settingConfigBubble == null) {
                        HashMap<String, String> pareMap = new HashMap<>();
                        pareMap.put("action", "显示气泡引导");
                        AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Teach_Guide", pareMap);
                        View v = floatView.findViewById(R.id.ll_function_1);
                        settingConfigBubble = (BubbleLayout) LayoutInflater.from(context).inflate(R.layout.floatview_layout_bubble_setting_config, null);
                        TextView textView = (TextView) settingConfigBubble.findViewById(R.id.tv_bubble);
                        textView.setText(Html.fromHtml(context.getString(R.string.float_view_select_menu_setting_config_notice)));
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                        Rect rect = new Rect();
                        v.getGlobalVisibleRect(rect);
                        // Right edge of the anchor entry. The bubble is right-aligned to it once
                        // its own width is known.
                        int leftX = rect.left + v.getWidth();
                        settingConfigBubble.setLayoutParams(layoutParams);
                        settingConfigBubble.setArrowDirection(ArrowDirection.TOP);
                        mLayout.addView(settingConfigBubble);
                        // A second post is needed because the bubble's width is zero until it has
                        // been measured after addView.
                        settingConfigBubble.post(new Runnable() {
                            @Override
                            public void run() {
                                // The bubble may have been removed by hideSettingConfigBubble before this
                                // runs.
                                if (settingConfigBubble != null) {
                                    // With an anchor left of 400 px, a width of 80, a bubble width
                                    // of 300 and 10 dp equal to 30 px, the left margin is 480 -
                                    // 300 - 30 = 150. The arrow then sits at 300 - 40 + 15 = 275
                                    // px, under the anchor's centre.
                                    layoutParams.leftMargin = leftX - settingConfigBubble.getWidth() - SizeUtils.dp2px(10f);
                                    layoutParams.topMargin = rect.top + v.getHeight();
                                    settingConfigBubble.setArrowPosition(settingConfigBubble.getWidth() - v.getWidth() / 2 + SizeUtils.dp2px(5f));
                                    mLayout.updateViewLayout(settingConfigBubble, layoutParams);
                                }
                            }
                        });
                    }
                }
            });
        }
        // Shown only when the import panel is visible and that guide has not been seen.
        showRecommendConfigEntranceBubble();
    }

    /**
     * Delivered on the main thread. Only BluetoothDeviceOperateEvent is handled, and other device
     * events are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BaseDeviceEvent event) {
        if (event instanceof BluetoothDeviceOperateEvent) {
            BluetoothDeviceOperateEvent bluetoothDeviceOperateEvent = (BluetoothDeviceOperateEvent) event;
            onKeyData(bluetoothDeviceOperateEvent.value);
        }
    }

    /**
     * 菜单展开时收起为主图标，否则展开菜单
     */
    public void toggleSelectView() {
        if (mLayout.getVisibility() == View.VISIBLE) {
            showMainIcon();
        } else {
            showSelectView();
        }
    }

    /**
     * Called from dismiss only, so events keep arriving while the menu is collapsed or hidden.
     * They are dropped there because keyListening is false.
     */
    protected void unregisterEventBus() {
        HermesEventBus.getDefault().unregister(this);
    }

    protected void registerEventBus() {
        // The guard keeps repeated expansions from registering the same subscriber twice.
        if (!HermesEventBus.getDefault().isRegistered(this)) {
            HermesEventBus.getDefault().register(this);
        }
    }

    /**
     * Collapses to the icon. It leaves setting mode, hides the menu layout and stops key input.
     */
    public void showMainIcon() {
        AppLog.logMessage("padtestdata FloatViewSelectMenu showMainIcon");
        DeviceChecks.exitSettingMode(context);
        mLayout.setVisibility(View.GONE);
        floatView.setVisibility(View.GONE);
        // Created lazily with mainIconHandler, so tapping the icon sends message 0 back to expand
        // the menu.
        if (mainIcon == null) {
            mainIcon = new FloatMainIcon(context, mainIconHandler);
        }
        // Rebinding on every collapse applies any size or key set by bindConfig after the icon was
        // first created.
        mainIcon.bindWindowSize(mFloatWindowSizeBean, mConfigKey);
        mainIcon.showIcon();
        DeviceChecks.onWindowHidden(context);
        keyListening = false;
        // 重置各提示计时
        ToastUtil.lastHintTime = System.currentTimeMillis();
        ToastUtil.lastNoticeTime = System.currentTimeMillis();
        ToastUtil.lastPromptTime = System.currentTimeMillis();
        ToastUtil.lastReminderTime = System.currentTimeMillis();
        ToastUtil.lastTipTime = System.currentTimeMillis();
        ToastUtil.lastAlertTime = System.currentTimeMillis();
        ToastUtil.isSelectMenuShowing = false;
    }

    @Override
    public void dismiss() {
        // 先移除本视图，再清理
        super.dismiss();
        // 同时移除主图标
        if (mainIcon != null) {
            // The icon is its own window, so super.dismiss does not remove it.
            mainIcon.dismiss();
            mainIcon = null;
        }
        if (mFloatViewSaveAsConfig != null) {
            mFloatViewSaveAsConfig.dismiss();
            mFloatViewSaveAsConfig = null;
        }
        // Unregistering prevents key events from reaching a window that has been removed.
        unregisterEventBus();
        DeviceChecks.onWindowHidden(context);
        DeviceChecks.exitSettingMode(context);
        ToastUtil.isSelectMenuShowing = false;
    }

    /**
     * Binds the window to one game config. It stores the values, sets the hide/show label from the
     * preference and picks page-button drawables for the device mode. It then creates the adapter
     * over the shared mList and installs the list's click, scroll and touch listeners. A second
     * call replaces the adapter and listeners.
     */
    public void bindConfig(boolean isShared, int deviceMode, String configId, String configKey, FloatWindowSizeBean floatWindowSizeBean, CFGEntity currentConfigFile) {
        this.isShared = isShared;
        mDeviceMode = deviceMode;
        mFloatWindowSizeBean = floatWindowSizeBean;
        mConfigKey = configKey;
        entity = currentConfigFile;
        this.configId = configId;
        // The label and icon mirror the "hide_config_prefix" preference in the same way case 3 of
        // onMenuClick sets them after flipping it.
        if (SPUtils.getInstance("sp_float").getBoolean("hide_config_prefix" + mConfigKey, false)) {
            ((TextView) floatView.findViewById(R.id.tv_4)).setText(context.getText(R.string.float_hide_config));
            ((ImageView) floatView.findViewById(R.id.iv_4)).setImageResource(R.drawable.float_select_menu_icon_hide);
        } else {
            ((TextView) floatView.findViewById(R.id.tv_4)).setText(context.getText(R.string.float_show_config));
            ((ImageView) floatView.findViewById(R.id.iv_4)).setImageResource(R.drawable.float_select_menu_icon_show);
        }
        // A device mode other than 0, 1 or 2 leaves the default backgrounds.
        if (mDeviceMode == 0) {
            iv_pageUp.setBackgroundResource(R.drawable.float_view_select_view_page_up_lb);
            iv_pageDown.setBackgroundResource(R.drawable.float_view_select_view_page_down_rb);
        } else if (mDeviceMode == 2) {
            iv_pageUp.setBackgroundResource(R.drawable.float_view_select_view_page_up_null);
            iv_pageDown.setBackgroundResource(R.drawable.float_view_select_view_page_down_null);
        } else if (mDeviceMode == 1) {
            iv_pageUp.setBackgroundResource(R.drawable.float_view_select_view_page_up_mouse_left);
            iv_pageDown.setBackgroundResource(R.drawable.float_view_select_view_page_down_mouse_right);
        }
        // The adapter holds the same mList instance, so the refresh and the imports read and
        // change the list it displays.
        fastImportAdapter = new FastImportAdapter(context, mItemGrid, mList, mDeviceMode);
        mItemGrid.setAdapter(fastImportAdapter);
        // The list position is used directly as the mList index. Key input stops until an import
        // result or a re-expansion restores it.
        mItemGrid.setOnItemClickListener((parent, view, position, id) -> {
            keyListening = false;
            HashMap<String, String> pareMap = new HashMap<>();
            pareMap.put("action", "快捷导入-触屏");
            AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Import_Config", pareMap);
            importConfig(position);
        });
        // 将尺寸信息同步到已创建的主图标
        if (mainIcon != null) {
            mainIcon.bindWindowSize(mFloatWindowSizeBean, mConfigKey);
        }
        mItemGrid.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            	// With six or fewer rows the list cannot page, so scroll states are ignored.
            	if (mList.size() <= 6) {
                    return;
                }
                switch (scrollState) {
                    // 当不滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                    	AppLog.logInfo("padtestdata ListView滑动后静止");
                    	// Set before the early return below, so drag moves are swallowed until
                    	// scrollItem's delayed restore clears the flag.
                    	scrollEnable = true;
                    	// Only a drag or a page button leaves this flag true. The idle that
                    	// follows scrollItem's own scroll stops here.
                    	if (!scrollListViewByKeyDown) {
                            return;
                        } else {
                            // Assumes every row has the first child's height. The first child's
                            // top is zero or negative, so the subtraction adds the part already
                            // scrolled past.
                            int itemHeight = mItemGrid.getChildAt(0).getHeight();
                            int scrollLength = mItemGrid.getFirstVisiblePosition() * itemHeight - mItemGrid.getChildAt(0).getTop();
                            AppLog.logInfo("padtestdata 简单获取的滚动距离:" + scrollLength);
                            int i = scrollLength % itemHeight;
                            AppLog.logInfo("padtestdata scrollLength % itemHeight:" + i);
                            // Rounds to the nearest row. With a row height of 100, first visible
                            // position 3 and top -60, the scroll length is 360 and the remainder
                            // 60. Then 60 / 50 = 1, so pageNum = 3 + 1 = 4.
                            i = i / (itemHeight / 2);
                            AppLog.logInfo("padtestdata 剩余页数0/1:" + i);
                            pageNum = scrollLength / itemHeight + i;
                            AppLog.logInfo("padtestdata 最终翻页数:" + pageNum);
                            AppLog.logInfo("padtestdata scrollListViewToPosition ListView滑动后静止：" + pageNum);
                            scrollItem();
                        }
                        break;
                    // 当手指正在拖着ListView滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    	scrollListViewByKeyDown = true;
                    	AppLog.logInfo("padtestdata 手指正拖着ListView滑动");
                    	keyListening = false;
                    	fastImportAdapter.beginScrolling();
                        iv_pageUp.setVisibility(View.INVISIBLE);
                        iv_pageDown.setVisibility(View.INVISIBLE);
                    // 当手指离开，但是ListView还在滚动时
                    case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                        break;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        // Returning true from an OnTouchListener consumes the event, so the ListView does not see
        // ACTION_MOVE while scrollEnable is true. Other actions always pass through.
        mItemGrid.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_MOVE) {
                	AppLog.logInfo("padtestdata setOnTouchListener scrollEnable:" + scrollEnable);
                    return scrollEnable;
                }
                return false;
            }
        });
    }

    /**
     * Applies the config at mList[position]. The local config is re-read first: when its modify
     * flag is 1, a RenameDialog created with code 104 is offered, and the apply runs only from its
     * cancel callback. Otherwise the apply runs at once. In both cases the importing overlay is
     * shown and the result comes back through h.
     */
    private void importConfig(final int position) {
        GameConfigRepository.loadLocalConfigRx(mConfigKey).subscribe(new NetObserver<CFGEntityList>() {
            @Override
            public void onNext(CFGEntityList cfgEntityList) {
                super.onNext(cfgEntityList);
                final boolean hasPeripheralConfig = cfgEntityList.modify == 1;
                CFGEntity currentCfg = GameConfigRepository.getFirstEntity(cfgEntityList, mDeviceMode);
                if (hasPeripheralConfig) {
                    // Dismisses any earlier dialog first so that only one is open.
                    if (mFloatViewSaveAsConfig != null) {
                        mFloatViewSaveAsConfig.dismiss();
                    }

                    mFloatViewSaveAsConfig = new RenameDialog(context, null, new RenameDialog.CancelCallback() {

                        @Override
                        public void cancel() {
                            AppLog.logInfo("padtestdata mFloatViewSaveAsConfig cancel");
                            mImportingLayout.setVisibility(View.VISIBLE);
                            // mList is read when the callback runs, not when the import started.
                            CfgStore.applyEntity(context, mList.get(position), h, false, mConfigKey);
                        }
                    }, mConfigKey, isShared, mDeviceMode, currentCfg, 104, false);

                } else {
                    mImportingLayout.setVisibility(View.VISIBLE);
                    CfgStore.applyEntity(context, mList.get(position), h, false, mConfigKey);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failed load only goes to the base observer, and no import is started.
                super.onError(e);
            }
        });
    }

    /**
     * Hides the menu, the icon and any dialog. It keeps the event-bus registration, and packets
     * are dropped because keyListening is false.
     */
    @Override
    public void hide() {
        super.hide();
        DeviceChecks.onWindowHidden(context);
        keyListening = false;
        // 重置各提示计时
        ToastUtil.lastHintTime = System.currentTimeMillis();
        ToastUtil.lastNoticeTime = System.currentTimeMillis();
        ToastUtil.lastPromptTime = System.currentTimeMillis();
        ToastUtil.lastReminderTime = System.currentTimeMillis();
        ToastUtil.lastTipTime = System.currentTimeMillis();
        ToastUtil.lastAlertTime = System.currentTimeMillis();
        ToastUtil.isSelectMenuShowing = false;
        mLayout.setVisibility(View.GONE);
        floatView.setVisibility(View.GONE);
        if (mainIcon != null) mainIcon.hide();
        if (mFloatViewSaveAsConfig != null) {
            mFloatViewSaveAsConfig.dismiss();
            mFloatViewSaveAsConfig = null;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Anchors the window at the top-left. layoutType 1 is passed to updateLayoutParams before
        // the view is inflated.
        gravity = Gravity.START | Gravity.TOP;
        layoutType = 1;
        updateLayoutParams(layoutType);
        inflateView(R.layout.floatview_layout_select_menu);
        mLayout = (RelativeLayout) floatView.findViewById(R.id.rl_select_menu);
        // A tap on the menu background collapses it. Taps within 250 ms of expanding, or of a
        // previous ignored tap, are skipped and renew the window.
        mLayout.setOnClickListener((v) -> {
            AppLog.logMessage("padtestdata Touch Other");
            if (System.currentTimeMillis() - lastTouchTime < 250) {
                lastTouchTime = System.currentTimeMillis();
                return;
            }
            showMainIcon();
            hideAllBubbles();
        });
        // Tags 0 to 5 select the onMenuClick cases for the six function entries.
        floatView.findViewById(R.id.ll_function_1).setTag(0);
        floatView.findViewById(R.id.ll_function_1).setOnClickListener(menuClickListener);
        floatView.findViewById(R.id.ll_function_2).setTag(1);
        floatView.findViewById(R.id.ll_function_2).setOnClickListener(menuClickListener);
        floatView.findViewById(R.id.ll_function_3).setTag(2);
        floatView.findViewById(R.id.ll_function_3).setOnClickListener(menuClickListener);

        floatView.findViewById(R.id.ll_function_4).setTag(3);
        floatView.findViewById(R.id.ll_function_4).setOnClickListener(menuClickListener);
        floatView.findViewById(R.id.ll_function_5).setTag(4);
        floatView.findViewById(R.id.ll_function_5).setOnClickListener(menuClickListener);
        floatView.findViewById(R.id.ll_function_6).setTag(5);
        floatView.findViewById(R.id.ll_function_6).setOnClickListener(menuClickListener);
        mImportLayout = (LinearLayout) floatView.findViewById(R.id.layout_config);
        mImportingLayout = (LinearLayout) floatView.findViewById(R.id.layout_importing_config);
        iv_pageUp = floatView.findViewById(R.id.iv_page_up);
        iv_pageDown = floatView.findViewById(R.id.iv_page_down);
        iv_pageUp.setVisibility(View.INVISIBLE);
        iv_pageDown.setVisibility(View.INVISIBLE);
        // Steps back one page of six, clamped at 0. For example, pageNum 4 becomes 0 and hides the
        // button. The button stays disabled until scrollItem's restore.
        iv_pageUp.setOnClickListener((view) -> {
        	scrollListViewByKeyDown = true;
        	iv_pageUp.setEnabled(false);
            keyListening = false;
            fastImportAdapter.beginScrolling();
            if (pageNum >= 6) {
            	AppLog.logInfo("padtestdata    11111111111111111111");
                pageNum -= 6;
            } else {
            	AppLog.logInfo("padtestdata    22222222222222222222");
                pageNum = 0;
            }
            AppLog.logInfo("padtestdata    3333333333333333:::" + pageNum);
            iv_pageDown.setVisibility(View.VISIBLE);
            if (pageNum == 0) {
                iv_pageUp.setVisibility(View.INVISIBLE);
            } else {
                iv_pageUp.setVisibility(View.VISIBLE);
            }
            scrollItem();
        });
        // Advances six rows while a full next page exists, and otherwise jumps so that the last
        // six rows fill the view. With 14 rows: 0 goes to 6 because 14 >= 12. Then 6 goes to 14 -
        // 6 = 8 because 14 < 18, and 8 + 6 is not less than 14, so the button hides.
        iv_pageDown.setOnClickListener((view) -> {
        	scrollListViewByKeyDown = true;
        	iv_pageDown.setEnabled(false);
            keyListening = false;
            fastImportAdapter.beginScrolling();
            if (mList.size() >= pageNum + 12) {
            	AppLog.logInfo("padtestdata    444444444444444444444");
                pageNum += 6;
            } else {
            	AppLog.logInfo("padtestdata    555555555555555555");
                pageNum = mList.size() - 6;
            }
            AppLog.logInfo("padtestdata    6666666666666666:::" + pageNum);
            iv_pageUp.setVisibility(View.VISIBLE);
            if (pageNum + 6 < mList.size()) {
                iv_pageDown.setVisibility(View.VISIBLE);
            } else {
                iv_pageDown.setVisibility(View.INVISIBLE);
            }
            scrollItem();
        });
        // The description panel is shown only when the import list is empty.
        ll_function_pageDown = (LinearLayout) floatView.findViewById(R.id.ll_config_desc);
        TextView tv_editConfig = (TextView) floatView.findViewById(R.id.tv_config_desc);
        // Collapses the menu, then opens a RenameDialog with code 100 for the currently bound
        // config.
        tv_editConfig.setOnClickListener((view) -> {
            showMainIcon();
            mFloatViewSaveAsConfig = new RenameDialog(context, null, null, mConfigKey, isShared, mDeviceMode, entity, 100, false);
        });
        tv_recommend_config_entrance = (TextView) floatView.findViewById(R.id.tv_recommend_config_entrance);
        // Logs the guide click only while the recommend bubble is showing. It then collapses and
        // asks the provider to open the import-config panel.
        tv_recommend_config_entrance.setOnClickListener((view) -> {
            if (recommendConfigBubble != null) {
                HashMap<String, String> pareMap = new HashMap<>();
                pareMap.put("action", "气泡引导中-点击推荐配置");
                AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Teach_Guide", pareMap);
            }
            hideAllBubbles();
            showMainIcon();
            DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
            provider.sendRemoteAction(context, "float_window_action_show_import_config", "value_flag", true);
        });
        // Looked up before show and the collapse, so bindConfig can attach the adapter.
        mItemGrid = (ListView) floatView.findViewById(R.id.listview);
        // The window starts collapsed to the main icon.
        show();
        showMainIcon();
    }

    private TextView tv_recommend_config_entrance;

    /**
     * Adds the recommend-config guide to the right of the entrance, top-aligned with it. It only
     * does so while the guide is unseen and the import panel is visible.
     */
    public void showRecommendConfigEntranceBubble() {
        if (!SPUtils.getInstance("sp_float").getBoolean("sp_float_view_guide_recommend_config", false)) {
            if (mImportLayout.getVisibility() == View.VISIBLE) {
                // Posted so that the entrance has a laid-out screen rectangle before the bubble is
                // placed.
                tv_recommend_config_entrance.post(new Runnable() {
                    @Override
                    public void run() {
                        if (recommendConfigBubble == null) {
                            recommendConfigBubble = (BubbleLayout) LayoutInflater.from(context).inflate(R.layout.floatview_layout_bubble_recommend_config, null);
                            TextView textView = (TextView) recommendConfigBubble.findViewById(R.id.tv_bubble);
                            textView.setText(Html.fromHtml(context.getString(R.string.float_view_select_menu_recommend_config_notice)));
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                            Rect rect1 = new Rect();
                            tv_recommend_config_entrance.getGlobalVisibleRect(rect1);
                            layoutParams.leftMargin = rect1.left + tv_recommend_config_entrance.getWidth();
                            layoutParams.topMargin = rect1.top;
                            recommendConfigBubble.setLayoutParams(layoutParams);
                            recommendConfigBubble.setArrowDirection(ArrowDirection.LEFT);
                            mLayout.addView(recommendConfigBubble);
                            // The arrow height depends on the bubble's measured height, so it is
                            // set after layout, at one third of that height.
                            recommendConfigBubble.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (recommendConfigBubble != null) {
                                        recommendConfigBubble.setArrowPosition(recommendConfigBubble.getHeight() / 3);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }
    }

    /**
     * The window does not open the page itself; the URL goes to the provider as a remote action.
     */
    private void openWebView(String arg) {
        DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
        provider.sendRemoteAction(context, "float_window_action_show_web_view", "float_show_web_view_url", arg);
    }

    /**
     * Debounce state: the same key id within 500 ms of the last accepted one is ignored, while a
     * different id passes at once.
     */
    private int prekeyId = -1;
    private long preTime = 0L;
    /**
     * True after each expansion. The first packet then snapshots the held toggle keys instead of
     * acting on them.
     */
    boolean isKeyDown = true;
    /**
     * Latches for the toggle keys, one per key. A latched key does not fire again until a packet
     * shows it released.
     */
    boolean switchKeyDown = false;
    boolean switchKeyDown2 = false;
    boolean switchKeyDown3 = false;
    boolean switchKeyDown4 = false;

    /**
     * Turns a raw packet into at most one action. It collects the pressed key ids, keeps the
     * first, debounces it, and maps it by device mode to a row slot, a page button, a menu toggle
     * or the hide-config entry.
     */
    public void onKeyData(byte[] data) {
        if (!keyListening) {
            return;
        }
        if (!PacketDecoder.isValidLongOrShortPacket(data)) {
            return;
        }
        // 按键状态位于第4、5字节，扩展键位于第8、9字节
        int keyFirst = data[4] & 0x000000FF;
        int keySecond = data[5] & 0x000000FF;
        int exButton1 = data[8] & 0x000000FF;
        int exButton2 = data[9] & 0x000000FF;
        List<Integer> tempList = new ArrayList<>();
        // Maps bit n of the first byte to id n and bit n of the second byte to id 8 + n. For
        // example, bit 3 of the second byte gives id 11. Only the listed bits are read.
        if (mDeviceMode == 0 || mDeviceMode == 2) {
            if ((keyFirst & (1 << 0)) != 0) {
                tempList.add(0);
            }
            if ((keyFirst & (1 << 2)) != 0) {
                tempList.add(2);
            }
            if ((keyFirst & (1 << 4)) != 0) {
                tempList.add(4);
            }
            if ((keyFirst & (1 << 5)) != 0) {
                tempList.add(5);
            }
            if ((keyFirst & (1 << 7)) != 0) {
                tempList.add(7);
            }
            if ((keySecond & (1 << 0)) != 0) {
                tempList.add(8);
            }
            if ((keySecond & (1 << 2)) != 0) {
                tempList.add(10);
            }
            if ((keySecond & (1 << 3)) != 0) {
                tempList.add(11);
            }
            // 菜单展开时已按住的键不触发
            if (isKeyDown) {
                isKeyDown = false;
                switchKeyDown = ((keyFirst & (1 << 6)) != 0);
                switchKeyDown2 = ((keySecond & (1 << 6)) != 0);
            }
            // Ids 6 and 14 are added last, so any other pressed key outranks them. They are added
            // even while latched, and the latch is checked when acting.
            if ((keyFirst & (1 << 6)) != 0) {
                tempList.add(6);
            } else {
                switchKeyDown = false;
            }
            if ((keySecond & (1 << 6)) != 0) {
                tempList.add(14);
            } else {
                switchKeyDown2 = false;
            }
        } else if (mDeviceMode == 1) {
            // 所有键松开
            if (keySecond == 0 && exButton1 == 0 && (exButton2 & 0xFF) == 0x80) {
                if (isKeyDown) {
                    isKeyDown = false;
                }
                switchKeyDown3 = false;
                switchKeyDown4 = false;
                return;
            }
            // In mode 1 the second byte is a key value rather than a bitmask. The snapshot latches
            // a toggle key that was already held when the menu opened.
            if (isKeyDown) {
                isKeyDown = false;
                int down = keySecond & 0xFF;
                switchKeyDown3 = down != 0 && keySecond == 0x3A;
                switchKeyDown4 = down != 0 && keySecond == 0x3B;
            }
            if (keySecond != 0) {
                tempList.add(keySecond);
            } else {
                switchKeyDown3 = false;
                switchKeyDown4 = false;
            }
            // The values 0x81 and 0x82 of the second extension byte become ids 100 and 101, the
            // page buttons.
            if (exButton2 == 0x81) {
                tempList.add(100);
            }
            if (exButton2 == 0x82) {
                tempList.add(101);
            }
        }
        if (tempList.size() == 0) {
            // 无数据返回
            return;
        }
        // Only the first collected id is used. In modes 0 and 2 the collection order 0, 2, 4, 5,
        // 7, 8, 10, 11, 6, 14 sets the priority.
        int keyId = tempList.get(0);
        // 触发条件，处理按键重复的情况
        if (System.currentTimeMillis() - preTime <= 500) {
            if (prekeyId == keyId) {
                return;
            }
        }
        prekeyId = keyId;
        preTime = System.currentTimeMillis();
        AppLog.logMessage("padtestdata currentkeyId:" + keyId);
        // Slot 0 to 5 within the visible page. A key selects a slot only if that row exists: with
        // 9 rows and pageNum 6, only slots 0 to 2 do.
        int itemInVisibleScreen = -1;
        if (mDeviceMode == 0) {
            if (keyId == 4 && mList.size() - pageNum > 0) {
                itemInVisibleScreen = 0;
            } else if (keyId == 5 && mList.size() - pageNum > 1) {
                itemInVisibleScreen = 1;
            } else if (keyId == 7 && mList.size() - pageNum > 2) {
                itemInVisibleScreen = 2;
            } else if (keyId == 8 && mList.size() - pageNum > 3) {
                itemInVisibleScreen = 3;
            } else if (keyId == 0 && mList.size() - pageNum > 4) {
                itemInVisibleScreen = 4;
            } else if (keyId == 2 && mList.size() - pageNum > 5) {
                itemInVisibleScreen = 5;
            } else if (keyId == 10 && iv_pageUp.getVisibility() == View.VISIBLE) {
                iv_pageUp.performClick();
            } else if (keyId == 11 && iv_pageDown.getVisibility() == View.VISIBLE) {
                iv_pageDown.performClick();
            } else if (!switchKeyDown && keyId == 6) {
                keyListening = false;
                switchKeyDown = true;
                DeviceChecks.exitSettingMode(context);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideAllBubbles();
                        toggleSelectView();
                    }
                }, 50);
            } else if (!switchKeyDown2 && keyId == 14) {
                // Clicks the fourth function entry, which flips the hide/show preference through
                // onMenuClick case 3.
                switchKeyDown2 = true;
                // 界面隐藏按键
                floatView.findViewById(R.id.ll_function_4).performClick();
            }
        } else if (mDeviceMode == 2) {
            // Mode 2 never selects rows or pages. Device types 0 and 10 toggle the menu with id
            // 14, and type 8 toggles with id 6 and hides the config with id 14.
            if (BleDeviceUtils.getDeviceType(configId) == 0 || BleDeviceUtils.getDeviceType(configId) == 10) {
                if (!switchKeyDown2 && keyId == 14) {
                    keyListening = false;
                    switchKeyDown2 = true;
                    DeviceChecks.exitSettingMode(context);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideAllBubbles();
                            toggleSelectView();
                        }
                    }, 50);
                }
            }
            if (BleDeviceUtils.getDeviceType(configId) == 8) {
                if (!switchKeyDown && keyId == 6) {
                    keyListening = false;
                    switchKeyDown = true;
                    DeviceChecks.exitSettingMode(context);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toggleSelectView();
                        }
                    }, 50);
                }
                if (!switchKeyDown2 && keyId == 14) {
                    switchKeyDown2 = true;
                    // 界面隐藏按键
                    floatView.findViewById(R.id.ll_function_4).performClick();
                }
            }
        }  else if (mDeviceMode == 1) {
            // Mode 1 maps key values 30 to 35 to slots 0 to 5. It uses ids 100 and 101 for paging,
            // 0x3A for the hide-config entry and 0x3B for toggling.
            if (keyId == 30 && mList.size() - pageNum > 0) {
                itemInVisibleScreen = 0;
            } else if (keyId == 31 && mList.size() - pageNum > 1) {
                itemInVisibleScreen = 1;
            } else if (keyId == 32 && mList.size() - pageNum > 2) {
                itemInVisibleScreen = 2;
            } else if (keyId == 33 && mList.size() - pageNum > 3) {
                itemInVisibleScreen = 3;
            } else if (keyId == 34 && mList.size() - pageNum > 4) {
                itemInVisibleScreen = 4;
            } else if (keyId == 35 && mList.size() - pageNum > 5) {
                itemInVisibleScreen = 5;
            } else if (keyId == 100 && iv_pageUp.getVisibility() == View.VISIBLE) {
                iv_pageUp.performClick();
            } else if (keyId == 101 && iv_pageDown.getVisibility() == View.VISIBLE) {
                iv_pageDown.performClick();
            } else if (!switchKeyDown3 && keyId == 0x3A) {
                switchKeyDown3 = true;
                // 界面隐藏按键
                floatView.findViewById(R.id.ll_function_4).performClick();
            } else if (!switchKeyDown4 && keyId == 0x3B) {
                keyListening = false;
                switchKeyDown4 = true;
                DeviceChecks.exitSettingMode(context);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        toggleSelectView();
                    }
                }, 50);
            }
        }
        // Input stays off until the import result or a re-expansion sets keyListening again.
        if (itemInVisibleScreen != -1) {
            AppLog.logInfo("padtestdata start select and apply");
            keyListening = false;
            HashMap<String, String> pareMap = new HashMap<>();
            pareMap.put("action", "快捷导入-手柄");
            AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Import_Config", pareMap);
            // The slot is offset by pageNum to get the mList index.
            importConfig(pageNum + itemInVisibleScreen);
        }
    }

    private void onMenuClick(View v) {
        // The tag is set in initView. It must be an Integer, or the cast fails.
        int tag = (Integer) v.getTag();
        String action = "";
        // Applies to button presses and to performClick calls from onKeyData alike.
        if (System.currentTimeMillis() - lastPortraitClick < 100) {
            return;
        }
        switch (tag) {
            case 0:
                // 显示实时调整的引导气泡先移除
                if (settingConfigBubble != null) {
                    HashMap<String, String> pareMap = new HashMap<>();
                    pareMap.put("action", "气泡引导中-点击调整配置");
                    AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Teach_Guide", pareMap);
                }
                hideAllBubbles();
                // The provider is looked up through ARouter on each click, and the panel opens
                // through a remote action.
                DeviceBaseProvider provider = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
                provider.sendRemoteAction(context, "float_window_action_show_adjust_config");
                action = "调整配置";
                break;
            case 1:
                // Toggles the import panel and stores the choice per game. Opening it loads the
                // list only if this expansion has not loaded it yet.
                if (mImportLayout.getVisibility() == View.VISIBLE) {
                    ((TextView) floatView.findViewById(R.id.tv_2)).setTextColor(context.getResources().getColor(R.color.white));
                    ((ImageView) floatView.findViewById(R.id.iv_2)).setImageResource(R.drawable.float_select_menu_icon_import);
                    mImportLayout.setVisibility(View.INVISIBLE);
                    SPUtils.getInstance("sp_float").put("sp_show_import_config_prefix_" + mConfigKey, false, true);
                    hideRecommendConfigBubble();
                } else {
                    ((TextView) floatView.findViewById(R.id.tv_2)).setTextColor(context.getResources().getColor(R.color.lib_color_8));
                    ((ImageView) floatView.findViewById(R.id.iv_2)).setImageResource(R.drawable.float_select_menu_icon_import_blue);
                    mImportLayout.setVisibility(View.VISIBLE);
                    SPUtils.getInstance("sp_float").put("sp_show_import_config_prefix_" + mConfigKey, true, true);
                    if (!isShowLocalList) {
                        refreshConfigListFromLocal();
                    }
                    showRecommendConfigEntranceBubble();
                }
                action = "快捷导入";
                break;
            case 2:
                // 显示实时调整的引导气泡先移除
                hideAllBubbles();
                showMainIcon();
                DeviceBaseProvider provider2 = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
                provider2.sendRemoteAction(context, "float_window_action_show_game_strategy");
                action = "游戏引导";
                break;
            case 3:
                DeviceBaseProvider provider1 = (DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation();
                provider1.sendRemoteAction(context, "float_window_action_hide_float_mapping_icon");
                // Flips the per-game hide flag and shows the label and icon that match the new
                // value.
                boolean isHide = SPUtils.getInstance("sp_float").getBoolean("hide_config_prefix" + mConfigKey, false);
                SPUtils.getInstance("sp_float").put("hide_config_prefix" + mConfigKey, isHide ? false : true);
                if (isHide) {
                    ((TextView) floatView.findViewById(R.id.tv_4)).setText(context.getText(R.string.float_show_config));
                    ((ImageView) floatView.findViewById(R.id.iv_4)).setImageResource(R.drawable.float_select_menu_icon_show);
                    action = "显示配置";
                } else {
                    ((TextView) floatView.findViewById(R.id.tv_4)).setText(context.getText(R.string.float_hide_config));
                    ((ImageView) floatView.findViewById(R.id.iv_4)).setImageResource(R.drawable.float_select_menu_icon_hide);
                    action = "隐藏配置";
                }
                break;
            case 4:
                hideAllBubbles();
                // Dismiss tears down the whole window before the app is launched.
                dismiss();
                Intent igo = IntentUtil.getStartAppIntent(context);
                // FLAG_ACTIVITY_NEW_TASK is required because the start comes from a non-Activity
                // context.
                igo.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(igo);
                action = "返回大厅";
                break;
            case 5:
                ToastUtil.showToast(context, context.getString(R.string.please_look_forward_to));
                action = "更多设置";
                break;
            case 6:
                showMainIcon();
                // The web page is opened only when the config key contains one specific game
                // package name; otherwise only the collapse and the analytics record happen.
                if (StringUtils.null2Length0(mConfigKey).contains("com.tencent.tmgp.sgame")) {
                    openWebView("http://next.gamepad-vendor.example/static/wzry/?hideTop=1&peripheralMode=" + mDeviceMode);
                }
                action = "王者英雄配置";
                break;
            default:
                break;
        }
        // Every click that passes the 100 ms check is recorded, including the default case, which
        // has an empty action label.
        HashMap<String, String> pareMap = new HashMap<>();
        pareMap.put("action", action);
        AnalyticsTracker.getInstance().recordEventParams(context, "Float_View_Select_Menu_Function_Click", pareMap);
        AppLog.logMessage("padtestdata StatisticsUmeng:" + action);
    }
}
