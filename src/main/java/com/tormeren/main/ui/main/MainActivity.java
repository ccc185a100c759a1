/*
 * Main home screen, reached through the /main/main route. It pairs a ViewPager of HomePagerAdapter
 * pages with a MagicIndicator tab bar and a separate device-manager button that jumps to the
 * middle page (count / 2). currentPosition is the shared state: selectTab writes it from both the
 * pager and the tab callbacks, onCreateOptionsMenu reads it to pick visible items, and
 * onSaveInstanceState stores it. onCreate finishes setup and may then open the middle page or a
 * route from the launch intent. A sticky BadgeEvent toggles a dot on the last tab, and leaving
 * needs two back presses within 1.5 seconds.
 */
package com.tormeren.main.ui.main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.behavior.FloatBehaviorTracker;
import app.core.DeviceChecks;
import app.core.StatisticsReporter;
import app.log.BaseToolbarActivity;
import app.log.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.tormeren.base.util.IntentUtil;
import com.tormeren.base.util.RxUtils;
import com.tormeren.baseProvider.DeviceBaseProvider;
import com.tormeren.data.event.BadgeEvent;
import com.tormeren.main.ColorIds;
import com.tormeren.main.DrawableResourceIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.MainApiService;
import com.tormeren.main.MenuRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.download.DownloadStatusActivity;
import com.tormeren.main.ui.game_setting.GameSettingActivity;
import com.tormeren.main.ui.main.adapter.HomePagerAdapter;
import com.tormeren.net.ApiCallback;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetSchedulers;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

@Route(path = "/main/main")
public class MainActivity extends BaseToolbarActivity {
    private ViewPager viewPager;
    private HomePagerAdapter pagerAdapter;
    private MagicIndicator magicIndicator;
    /**
     * Page index last applied by selectTab; it is 0 until the first selection and is the value
     * saved under current_item.
     */
    private int currentPosition;
    /**
     * True for 1.5 seconds after a first back press; a second press inside that window leaves
     * through MainHelper.goHome.
     */
    private boolean exitPending;
    private TextView deviceManagerText;
    private ImageView deviceManagerIcon;
    /**
     * Badge view of the last tab, captured when the navigator builds that title; it stays null
     * until then.
     */
    private View indicatorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        viewPager = (ViewPager) findViewById(ViewIds.vp_main);
        magicIndicator = (MagicIndicator) findViewById(ViewIds.magic_indicator);
        deviceManagerText = (TextView) findViewById(ViewIds.tv_device_manager);
        deviceManagerIcon = (ImageView) findViewById(ViewIds.iv_device_manager);
        // Jumps straight to the middle page without animation, for example index 3 / 2 = 1 for a
        // three-page adapter; pagerAdapter is read only when clicked, after setupViewPager has
        // assigned it.
        findViewById(ViewIds.ll_device_manager).setOnClickListener(view -> viewPager.setCurrentItem(pagerAdapter.getCount() / 2, false));
        setupToolbar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        registerEventBus();
        setupViewPager();
        if (getIntent().getBooleanExtra("active_driver", false)) {
            // The post defers the jump until the pager has been laid out; the null checks cover
            // the pager or its adapter being missing when the message runs.
            viewPager.post(() -> {
                if (viewPager == null || viewPager.getAdapter() == null) {
                    return;
                }
                viewPager.setCurrentItem(pagerAdapter.getCount() / 2, false);
            });
        } else {
            // 打开路由地址
            int adType = getIntent().getIntExtra("adType", 0);
            String data = getIntent().getStringExtra("data");
            // adType 0, which is also the default when the extra is absent, means there is no
            // route to open.
            if (adType != 0) {
                openRoute(adType, data);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(MenuRes.main_main_menu, menu);
        // Items are shown or hidden for currentPosition each time the menu is rebuilt; selectTab
        // calls invalidateOptionsMenu to trigger that rebuild after a page change.
        MainHelper.updateMenuVisibility(currentPosition, menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, which pairs it with registerEventBus in onCreate.
        unregisterEventBus();
        super.onDestroy();
    }

    /**
     * Sticky, so a badge posted before registration is still delivered. The event is then removed,
     * so it is not replayed to later registrations.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BadgeEvent event) {
        setIndicatorVisible(event.show);
        HermesEventBus.getDefault().removeStickyEvent(BadgeEvent.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        // Each handled item returns true; anything else, such as home, falls through to the base
        // class.
        if (menuId == ViewIds.menu_search) {
            StatisticsReporter.reportSearch(this, "搜索-点击入口", null);
            ARouter.getInstance()
                    .build("/community/search")
                    .navigation();
            return true;
        }
        if (menuId == ViewIds.menu_download) {
            DownloadStatusActivity.start(this);
            return true;
        }
        if (menuId == ViewIds.menu_setting) {
            GameSettingActivity.start(asContext());
            StatisticsReporter.reportCommonEvent(this, "外设管理_点击设置");
            return true;
        }
        if (menuId == ViewIds.menu_question) {
            DeviceChecks.openCustomerService("外设管理");
            StatisticsReporter.reportCommonEvent(this, "外设管理_点击客服中心");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if ( savedInstanceState != null) {
            // Reads the page that onSaveInstanceState stored; a missing key gives -1. The pager
            // listeners then run selectTab for the restored page.
            int position = savedInstanceState.getInt("current_item", -1);
            viewPager.setCurrentItem(position);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((DeviceBaseProvider) ARouter.getInstance().build("/float/provider").navigation()).sendRemoteAction(getApplicationContext(), "remote_action_start_game", "package_name", getApplicationContext().getPackageName());
        FloatBehaviorTracker.getInstance().sendUserBehavior(asContext(), "大厅首页");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("current_item", currentPosition);
    }

    @Override
    public boolean handleBackPress() {
        // Both branches return true, so the press is always consumed. Example: a press at 0 ms
        // sets exitPending and shows the toast. A second press at 1000 ms finds it true and calls
        // goHome. A second press at 2000 ms finds it cleared by the 1500 ms reset, so the toast
        // shows again.
        if (exitPending) {
            exitPending = false;
            MainHelper.goHome(this);
            return true;
        }
        getWindow().getDecorView().postDelayed(() -> exitPending = false, 1500);
        ToastUtils.showToast(getString(StringIds.will_exit_app));
        exitPending = true;
        return true;
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_activity_home;
    }

    private void setupIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the title views across the indicator's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the adapter, so pagerAdapter must be set before
                // setupIndicator runs.
                return pagerAdapter.getCount();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                CommonPagerTitleView titleView = new CommonPagerTitleView(context);
                View titleLayout = LayoutInflater.from(context).inflate(LayoutRes.main_layout_main_title_view, null);
                ImageView iconView = (ImageView) titleLayout.findViewById(ViewIds.iv_icon);
                TextView titleText = (TextView) titleLayout.findViewById(ViewIds.tv_title);
                View indicatorView = titleLayout.findViewById(ViewIds.view_indicator);
                iconView.setImageResource(MainHelper.getNormalIcon(index));
                titleText.setText(MainHelper.getTitleRes(index));
                // Only the last tab's badge view is kept, for setIndicatorVisible to show or hide.
                if (index == getCount() - 1) {
                    MainActivity.this.indicatorView = indicatorView;
                }

                titleView.setContentView(titleLayout);
                titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        iconView.setImageResource(MainHelper.getNormalIcon(index));
                        titleText.setTextColor(getResources().getColor(ColorIds.colorTextTertiary));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selecting a tab also updates the toolbar, so one selection can reach
                        // selectTab from both this callback and the pager listener.
                        selectTab(index);
                        iconView.setImageResource(MainHelper.getSelectedIcon(index));
                        titleText.setTextColor(getResources().getColor(ColorIds.colorTextPrimary));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // A tab click jumps without animation; the pager then reports the change back to
                // the indicator through onPageSelected below.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(index, false));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null gives no moving indicator line; selection shows only through icon
                // and text colour.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // The selection is forwarded to the indicator by hand, and only onPageSelected is
                // forwarded, so the tabs switch on selection rather than tracking the scroll
                // offset.
                magicIndicator.onPageSelected(i);
                // The device-manager button sits outside the tab bar, so its selected state and
                // icon are switched here for the middle page.
                if (i == pagerAdapter.getCount() / 2) {
                    deviceManagerText.setSelected(true);
                    deviceManagerIcon.setBackgroundResource(DrawableResourceIds.main_ic_main_device_manager_blue);
                } else {
                    deviceManagerText.setSelected(false);
                    deviceManagerIcon.setBackgroundResource(DrawableResourceIds.main_ic_main_device_manager_gray);
                }
                // Reaching the last page hides its badge dot.
                if (i == pagerAdapter.getCount() - 1) {
                    setIndicatorVisible(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void setupViewPager() {
        pagerAdapter = new HomePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Skips a selection equal to currentPosition, so the title and menu are not
                // rebuilt for a page that is already current.
                if (position == currentPosition) {
                    return;
                }
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A limit equal to the page count keeps every page's fragment alive once it has been
        // created, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        // The order matters. The indicator reads the adapter, and selectSecondPage fires
        // onPageSelected(1) on the listeners added above, which sets the first title and menu
        // through selectTab.
        setupIndicator();
        MainHelper.selectSecondPage(viewPager);
        MainHelper.showPrivacyDialog(this);
        reportAppStart();
    }

    private void openRoute(int adType, String data) {
        // Every route needs data; with empty or null data nothing opens, even for a known type.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        switch (adType) {
            // Types 1 to 3 open in-app routes and use data as the web URL, the game id or the
            // article id; the web page gets an empty title.
            case 1:
                ARouter.getInstance().build("/web/main")
                        .withString("web_title", "")
                        .withString("web_url", data)
                        .navigation();
                break;
            case 2:
                ARouter.getInstance().build("/game/detail")
                        .withString("gameId", data)
                        .navigation();
                break;
            case 3:
                ARouter.getInstance().build("/community/article")
                        .withString("community_message_id", data)
                        .navigation();
                break;
            case 4:
                // Type 4 treats data as an item id and opens the store app's detail screen with
                // the item URL; data 12345 gives a URL ending in id=12345. The in-app web page is
                // the fallback when the app has no launch intent or startSafely returns false.
                Intent intent = getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                if (intent != null) {
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setClassName("com.taobao.taobao", "com.taobao.tao.detail.activity.DetailActivity");
                    intent.setData(Uri.parse("https://detail.tmall.com/item.htm?id=" + data));
                    if (!IntentUtil.startSafely(asContext(), intent)) {
                        ARouter.getInstance().build("/web/main")
                                .withString("web_url", "https://detail.tmall.com/item.htm?id=" + data)
                                .navigation();
                    }
                } else {
                    ARouter.getInstance().build("/web/main")
                            .withString("web_url", "https://detail.tmall.com/item.htm?id=" + data)
                            .navigation();
                }
                break;
            default:
                break;
        }
    }

    public void selectTab(int position) {
        // Writes the shared currentPosition that onCreateOptionsMenu and onSaveInstanceState read.
        currentPosition = position;
        invalidateOptionsMenu();
        // The middle page gets the device-manager title, because MainHelper.getTitleRes returns
        // only a placeholder for that position.
        if (position == pagerAdapter.getCount() / 2) {
            titleView.setText(StringIds.device_manager);
        } else {
            titleView.setText(MainHelper.getTitleRes(position));
        }
    }

    private void setIndicatorVisible(boolean visible) {
        // Calls made before setupIndicator has built the last tab have no effect.
        if (indicatorView != null) {
            if (visible) {
                indicatorView.setVisibility(View.VISIBLE);
            } else {
                indicatorView.setVisibility(View.GONE);
            }
        }
    }

    private void reportAppStart() {
        // Defaults come from the running device; the stored JSON record replaces them only when it
        // has a non-empty deviceID.
        String statisticsStr = SPUtils.getInstance("sp_main").getString("app_start_data_statistics", "");
        String deviceId = "";
        String deviceName = "";
        String connectType = "";
        String driverVersion = "";
        String pkgVersion = "";
        String sysVersion = Build.VERSION.RELEASE;
        String manufacture = DeviceUtils.getManufacturer();
        String model = DeviceUtils.getModel();
        String appPackageName = Utils.getApp().getPackageName();
        try {
            if (!statisticsStr.isEmpty()) {
                JSONObject jsonObject = new JSONObject(statisticsStr);
                if (jsonObject.has("deviceID") && jsonObject.getString("deviceID").length() > 0) {
                    // getString throws JSONException for any missing key, and the catch keeps
                    // whatever was assigned before it. A record missing connectType therefore
                    // sends the stored deviceId and deviceName with device defaults for the rest.
                    deviceId = jsonObject.getString("deviceID");
                    deviceName = jsonObject.getString("deviceName");
                    connectType = jsonObject.getString("connectType");
                    driverVersion = jsonObject.getString("driverVersion");
                    pkgVersion = jsonObject.getString("firmwareVersion");
                    appPackageName = jsonObject.getString("appPkgName");
                    sysVersion = jsonObject.getString("sysVersion");
                    manufacture = jsonObject.getString("manufacture");
                    model = jsonObject.getString("model");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MainApiService apiService = NetClient.getInstance().getRetrofit().create(MainApiService.class);
        // bindToLifecycle ties the request to this activity's lifecycle. Both callbacks are empty,
        // so the response has no effect on the screen.
        apiService.reportAppStart("16", deviceId, deviceName, connectType, driverVersion, pkgVersion, appPackageName, sysVersion, manufacture, model)
                .compose(NetSchedulers.transformer())
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<BaseResponse>() {
                    @Override
                    public void onFailure(String msg, int code) {

                    }

                    @Override
                    public void onSuccess(BaseResponse response) {

                    }
                });
    }
}
