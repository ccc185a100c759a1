/*
 * Shows a paged article list that can carry a device help item at position 0, and routes taps to a
 * device chooser, the device help screen or an article. A sticky Bluetooth connection event looks
 * up the device through the presenter and inserts or updates that first item. Choosing another
 * device in DeviceChoosePopup updates both the presenter and the item. Loading runs as in the
 * article list: onStart, pull-to-refresh and endless scrolling call loadArticles, and results come
 * back through showArticles or showError with clear set for page 1. The public static forceRefresh
 * makes the next onStart reload page 1 until a page arrives.
 */
package com.tormeren.community.ui.devicehelp;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log.BaseToolbarFragment;
import app.log.ToastUtils;

import com.tormeren.base.widget.recyclerview.adapter.NoMoreItem;
import com.tormeren.base.widget.recyclerview.adapter.ProgressItem;
import com.tormeren.community.StringResourceIds;
import com.tormeren.community.CommunityIdRes;
import com.tormeren.community.CommunityLayoutRes;
import com.tormeren.community.DrawableResources;
import com.tormeren.community.ui.config.ConfigViewActivity;
import com.tormeren.community.ui.main.item.ArticleWithConfigItem;
import com.tormeren.community.ui.main.item.ArticleWithImageItem;
import com.tormeren.community.ui.main.item.ArticleWithoutImageItem;
import com.tormeren.community.ui.main.item.DeviceHelpVideoItem;
import com.tormeren.data.bean.ArticleList;
import com.tormeren.data.bean.DeviceBean;
import com.tormeren.data.event.BluetoothConnectStateEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import app.core.StatisticsReporter;
import com.alibaba.android.arouter.launcher.ARouter;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 使用帮助界面
 *
 */
public class DeviceHelpFragment extends BaseToolbarFragment
        implements DeviceHelpView,
        FlexibleAdapter.OnItemClickListener,
        FlexibleAdapter.EndlessScrollListener {

    /**
     * Parent FrameLayout of refreshLayout that also holds the placeholders; null until
     * onViewCreated, which both toggle methods check.
     */
    private FrameLayout container;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private ArticleListPresenter presenter;
    private FlexibleAdapter adapter;
    /**
     * Loading footer handed to the adapter when a full first page turns endless scrolling on;
     * created once per fragment.
     */
    private ProgressItem deviceAdapter;

    /**
     * Time in ms of the last accepted tap, for the 500 ms guard; at 0 the first tap always passes.
     */
    private long lastClickTime;
    // 首次加载成功前为 true
    private boolean firstLoad = true;
    // 当前选中的设备
    private DeviceBean selectedDevice;
    // 所有设备
    private List<DeviceBean> devices;
    // 用于记录是否刷新推荐页面
    public static boolean forceRefresh;


    /**
     * 显示内容View，隐藏占位View
     */
    private void showContentViews() {
        // Does nothing until onViewCreated has set container.
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Every child except the two placeholders is shown, and both placeholders are hidden.
            if (child != emptyView && child != errorView) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 隐藏内容View，显示占位View
     */
    private void showEmptyViews() {
        if (container == null) return;
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            // Only errorView is made visible; every other child, emptyView and the refresh layout
            // included, is hidden.
            if (child == errorView) {
                child.setVisibility(View.VISIBLE);
            } else {
                child.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return CommunityLayoutRes.community_layout_fragment_main;
    }

    @Override
    protected void refreshData() {
        // Triggers the OnRefreshListener set in onViewCreated, which loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void noMoreLoad(int newItemsSize) {
        // Removing existing footers first leaves just one NoMoreItem.
        adapter.removeAllScrollableFooters();
        adapter.addScrollableFooter(new NoMoreItem(getString(StringResourceIds.no_more_data)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        deviceAdapter = new ProgressItem();
        // 构造设备数据
        devices = new ArrayList<>(5);
        // Seven devices are added in fixed order; the capacity of 5 is only a starting size. The
        // popup's chosen index selects from this list, so index 0 is wasp2 and index 6 is d1.
        devices.add(new DeviceBean()
                .setDeviceCode("wasp2")
                .setDeviceShortName(getString(StringResourceIds.device_name_wasp2))
                .setDevicePic(DrawableResources.device_ic_wasp2)
                .setDeviceBgPic(DrawableResources.device_ic_wasp2_bg));
        devices.add(new DeviceBean()
                .setDeviceCode("wasp-bt")
                .setDeviceShortName(getString(StringResourceIds.device_name_wasp))
                .setDevicePic(DrawableResources.device_ic_wasp_bt)
                .setDeviceBgPic(DrawableResources.device_ic_wasp_a_bg));
        devices.add(new DeviceBean()
                .setDeviceCode("wasp-n")
                .setDeviceShortName(getString(StringResourceIds.device_name_wasp_n))
                .setDevicePic(DrawableResources.device_ic_wasp)
                .setDeviceBgPic(DrawableResources.device_ic_wasp_a_bg));
        devices.add(new DeviceBean()
                .setDeviceCode("q1")
                .setDeviceShortName(getString(StringResourceIds.device_name_q1))
                .setDevicePic(DrawableResources.device_ic_q1)
                .setDeviceBgPic(DrawableResources.device_ic_q1_bg));
        devices.add(new DeviceBean()
                .setDeviceCode("wee")
                .setDeviceShortName(getString(StringResourceIds.device_name_wee))
                .setDevicePic(DrawableResources.device_ic_wee)
                .setDeviceBgPic(DrawableResources.device_ic_wee_bg));
        devices.add(new DeviceBean()
                .setDeviceCode("apex")
                .setDeviceShortName(getString(StringResourceIds.device_name_apex))
                .setDevicePic(DrawableResources.device_ic_apex)
                .setDeviceBgPic(DrawableResources.device_ic_apex_bg));
        devices.add(new DeviceBean()
                .setDeviceCode("d1")
                .setDeviceShortName(getString(StringResourceIds.device_name_d1))
                .setDevicePic(DrawableResources.device_ic_d1)
                .setDeviceBgPic(DrawableResources.device_ic_d1_bg));
        // 使用 MVP 模式
        presenter = new ArticleListPresenter(this, devices);
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerEventBus in onViewCreated, so connection events stop reaching the
        // fragment once its views are gone.
        unregisterEventBus();
        super.onDestroyView();
    }

    /**
     * Sticky, so a connection event posted before registration is still delivered when
     * onViewCreated registers. It runs on the main thread, where the adapter is changed.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(BluetoothConnectStateEvent event) {
        // Null and disconnect events are ignored, leaving any existing help item as it is.
        if (event != null && event.isConnected()) {
            // The device is recorded even when there is no adapter yet, so only the list change is
            // skipped in that case.
            this.selectedDevice = presenter.findDeviceByName(event.getDeviceName());
            if (adapter == null) {
                return;
            }
            // 列表首项已是设备帮助项时，更新该项
            if (adapter.getItemCount() > 0
                    && adapter.getItem(0) instanceof DeviceHelpVideoItem) {
                // Rebinds the existing help item with the new device as payload instead of adding
                // a second one.
                adapter.updateItem(adapter.getItem(0), selectedDevice);
            } else {
                // 否则向列表添加设备帮助项
                adapter.addItem(0, (IFlexible) new DeviceHelpVideoItem(selectedDevice));
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // forceRefresh asks for a page-1 reload even after the first page; showArticles clears it
        // again.
        if (firstLoad || forceRefresh) {
            presenter.loadArticles(1, 10, false);
        }
    }

    @Override
    public void onStop() {
        // Ends any running refresh as failed, so the header does not keep spinning while stopped.
        refreshLayout.finishRefresh(false);
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registration happens before the adapter is built, so a sticky event delivered now
        // records the device but does not touch the list.
        registerEventBus();
        refreshLayout = (SmartRefreshLayout) findView(CommunityIdRes.srl_community);
        recyclerView = (RecyclerView) findView(CommunityIdRes.rv_community);
        initPlaceholders(recyclerView);
        // The placeholders start hidden and are added next to the refresh layout inside its
        // FrameLayout parent.
        container = (FrameLayout) refreshLayout.getParent();
        emptyView.setVisibility(View.GONE);
        container.addView(emptyView);
        errorView.setVisibility(View.GONE);
        container.addView(errorView);
        recyclerView.setLayoutManager(new LinearLayoutManager(asContext()));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), DrawableResources.shape_divider_list_item));
        recyclerView.addItemDecoration(divider);
        // Starts with no items and registers this fragment for clicks; the third argument turns on
        // stable ids.
        adapter = new FlexibleAdapter<>(null, this, true);
        adapter.setEndlessPageSize(10);
        recyclerView.setAdapter(adapter);
        emptyView.setOnClickListener(v -> refreshLayout.autoRefresh());
        errorView.setOnClickListener(v -> refreshLayout.autoRefresh());
        // !firstLoad makes a pull-to-refresh after the first page clear the repository cache.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> presenter.loadArticles(1, 10, !firstLoad));
    }

    @Override
    public void onLoadMore(int lastPosition, int currentPage) {
        // currentPage comes from the adapter's endless scrolling and is requested 10 items at a
        // time.
        presenter.loadArticles(currentPage, 10, false);
    }

    @Override
    public boolean onItemClick(final View view, final int position) {
        // Ignored taps do not move lastClickTime; with an accepted tap at 1000 ms, a tap at 1400
        // is dropped and one at 1600 passes.
        if (System.currentTimeMillis() - lastClickTime < 500) {
            // 防快速点击
            return false;
        }
        lastClickTime = System.currentTimeMillis();
        // A help item opens either the device chooser or the device help route, depending on which
        // view was tapped. Article items follow the same routing as the article list.
        IFlexible article = adapter.getItem(position);
        if (article instanceof DeviceHelpVideoItem) {
            // 点击了更换设备按钮
            if (view.getId() == CommunityIdRes.btn_change) {
                // The change button's end drawable shows collapse while the popup is open and
                // returns to expand when the popup is dismissed.
                final TextView changeView = (TextView) view;
                changeView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        DrawableResources.community_collapse,
                        0);
                // The popup receives the full device list and the device now bound to the tapped
                // item.
                this.selectedDevice = ((DeviceHelpVideoItem) article).getData();
                final DeviceChoosePopup window = new DeviceChoosePopup(getContext(), devices, selectedDevice);
                // The chosen index picks from devices. The presenter and the item at the tapped
                // position are updated before the popup closes, using the position and item
                // captured from this tap.
                window.setOnDeviceSelectedListener((dialog, which) -> {
                    selectedDevice = devices.get(which);
                    presenter.setSelectedDevice(selectedDevice);
                    adapter.updateItem(position, article, selectedDevice);
                    dialog.dismiss();
                });
                // The item's visible rectangle on screen sizes the popup so it fills the space
                // below the item.
                final View itemView = recyclerView.findViewHolderForAdapterPosition(position).itemView;
                Rect rect = new Rect();
                itemView.getGlobalVisibleRect(rect);
                // The height runs from the item's visible bottom edge to the screen height. For example, 1920
                // − 600 = 1320 px.
                window.setHeight(com.blankj.utilcode.util.ScreenUtils.getScreenHeight() - rect.bottom);
                // 设置监听
                window.setOnDismissListener(() -> {
                    changeView.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            DrawableResources.community_expand,
                            0);
                });
                // Anchored under the tapped item's view.
                window.showAsDropDown(itemView);
                changeView.setCompoundDrawablesWithIntrinsicBounds(
                        0,
                        0,
                        DrawableResources.community_collapse,
                        0);
            } else {
                // Any other tap on the help item opens the article route with the device short
                // name and type -1 instead of an article id and title.
                ARouter.getInstance().build("/community/article")
                        .withString("device_id", ((DeviceHelpVideoItem) article).getData().getDeviceShortName())
                        .withInt("community_message_type", -1)
                        .navigation();
            }
        } else if (article instanceof ArticleWithConfigItem) {
            ArticleList.ArticleBean item = ((ArticleWithConfigItem) article).getData();
            // Config items go straight to ConfigViewActivity after the read is reported with the
            // source "recommend".
            StatisticsReporter.reportArticleRead(getContext(), String.valueOf(item.getId()), "recommend");
            // 有配置信息直接进入配置详情
            ConfigViewActivity.start(asContext(), item);
        } else if (article instanceof ArticleWithImageItem) {
            ArticleList.ArticleBean item = ((ArticleWithImageItem) article).getData();
            // 统计阅读点击
            StatisticsReporter.reportArticleRead(getContext(), String.valueOf(item.getId()), "recommend");

            // 不管是图文还是视频
            ARouter.getInstance().build("/community/article")
                    .withString("community_message_title", item.getTitle())
                    .withString("community_message_id", String.valueOf(item.getId()))
                    .withInt("community_message_type", item.getType())
                    .navigation();
        } else if (article instanceof ArticleWithoutImageItem) {
            ArticleList.ArticleBean item = ((ArticleWithoutImageItem) article).getData();
            // 统计阅读点击
            StatisticsReporter.reportArticleRead(getContext(), String.valueOf(item.getId()), "recommend");

            // 不管是图文还是视频
            ARouter.getInstance().build("/community/article")
                    .withString("community_message_title", item.getTitle())
                    .withString("community_message_id", String.valueOf(item.getId()))
                    .withInt("community_message_type", item.getType())
                    .navigation();
        }

        // Every path returns false.
        return false;
    }

    @Override
    public <T extends IFlexible> void showArticles(boolean clear, List<T> items) {
        // Any delivered page, first or later, clears the static request, so later starts stop
        // reloading.
        forceRefresh = false;
        if (clear) {
            showContentViews();
            // Page 1 replaces the whole data set, including any help item inserted at position 0.
            adapter.updateDataSet(items);
            refreshLayout.finishRefresh(0);
            // The first page counts as full when size − 3 is a multiple of 10. 13 items pass
            // deviceAdapter on; 12 items, or an empty list (−3 % 10 = −3), go to noMoreLoad.
            if ((items.size() - 3) % 10 == 0) {
                adapter.setEndlessScrollListener(this, deviceAdapter);
            } else {
                noMoreLoad(items.size());
            }
        } else {
            // Later pages are appended, which ends the adapter's pending load-more.
            adapter.onLoadMoreComplete(items);
        }
        if (firstLoad) {
            // Cleared after any delivered page, even an empty one, which stops the onStart reload.
            firstLoad = false;
        }


    }

    @Override
    public void showError(boolean clear, Throwable e) {
        if (clear) {
            // A failed first page shows the placeholders only when the adapter is empty. Otherwise
            // the visible views are left as they are.
            if (adapter.isEmpty()) {
                showEmptyViews();
            }
            // The refresh is ended whether or not the placeholders were shown.
            refreshLayout.finishRefresh(0);
        } else {
            // A failed later page only shows a toast and passes null to onLoadMoreComplete.
            ToastUtils.show(getString(StringResourceIds.api_error_notice));
            // A failed later page leaves the loaded items in place.
            adapter.onLoadMoreComplete((List) null);
        }
    }
}
