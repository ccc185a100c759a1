/*
 * Shows the download manager screen: a storage bar with used and free text for external storage,
 * and a ViewPager of download tabs with a MagicIndicator tab strip above it. The tab strip gets
 * its titles from DownloadPagerAdapter. onViewCreated must look up the views before it calls
 * setupContent, because setupContent reads those fields. Storage figures are read once in an
 * Observable and written to the views by its observer. The tab strip and the pager stay in step
 * through each title's click listener and through ViewPagerHelper.bind, and the toolbar menu opens
 * DownloadSettingActivity.
 */
package com.tormeren.main.ui.download;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.log.BaseToolbarFragment;

import com.blankj.utilcode.util.SizeUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.base.util.SizeConvertUtils;
import com.tormeren.data.bean.DeviceSpaceBean;
import com.tormeren.main.ColorIds;
import com.tormeren.main.LayoutRes;
import com.tormeren.main.MenuRes;
import com.tormeren.main.StringIds;
import com.tormeren.main.ViewIds;
import com.tormeren.main.ui.download.adapter.DownloadPagerAdapter;
import com.tormeren.net.NetObserver;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class DownloadManagerFragment extends BaseToolbarFragment {
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ProgressBar storageBar;
    private TextView usedStorageText;
    private TextView freeStorageText;
    /**
     * The ViewPager and the navigator adapter share this field; the navigator reads its count and
     * page titles, so both always agree on the number of tabs.
     */
    private DownloadPagerAdapter pagerAdapter;

    public static DownloadManagerFragment newInstance() {
        return new DownloadManagerFragment();
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes.main_layout_fragment_download;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity has to implement DownloadStatusHost
        DownloadStatusHost host = (DownloadStatusHost) context;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Adds the download status menu on top of whatever the base class inflates; its
        // menu_download_manager item is handled in onOptionsItemSelected.
        inflater.inflate(MenuRes.main_download_status_menu, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The two checks are separate ifs, so each item id is tested against both branches.
        if (itemId == android.R.id.home) {
            dispatchBackPress();
        }
        if (itemId == ViewIds.menu_download_manager) {
            DownloadSettingActivity.start(activity);
        }
        // Returns true for every item, including ones neither branch handles, so each selection is
        // reported as consumed.
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        super.initToolbar(view);
        magicIndicator = (MagicIndicator) findView(ViewIds.magic_indicator);
        viewPager = (ViewPager) findView(ViewIds.vp_download);
        storageBar = (ProgressBar) findView(ViewIds.pb_storage);
        usedStorageText = (TextView) findView(ViewIds.tv_storage_used);
        freeStorageText = (TextView) findView(ViewIds.tv_storage_free);
        // Must come after the findView calls above, because setupContent dereferences all of these
        // view fields.
        setupContent();
    }

    private void setupContent() {
        titleView.setText(StringIds.download_manager);
        Observable.create((io.reactivex.ObservableOnSubscribe<DeviceSpaceBean>) emitter -> {
            // Usable space is what this process can still write, read together with the total size
            // of the same external storage directory.
            long availableSpace = Environment.getExternalStorageDirectory().getUsableSpace();
            long totalSpace = Environment.getExternalStorageDirectory().getTotalSpace();
            DeviceSpaceBean deviceSpaceBean = new DeviceSpaceBean();
            deviceSpaceBean.usable = availableSpace;
            deviceSpaceBean.total = totalSpace;
            emitter.onNext(deviceSpaceBean);
        }).compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers())
                .compose(bindToLifecycle())
                .subscribe(new NetObserver<DeviceSpaceBean>() {
                    @Override
                    public void onNext(DeviceSpaceBean deviceSpaceBean) {
                        super.onNext(deviceSpaceBean);
                        // The numerator is cast to float before dividing, so the fraction is kept.
                        // For example, total 64 GiB and usable 16 GiB give 48/64 = 0.75, times 100
                        // = 75; the int cast then truncates any remainder.
                        storageBar.setProgress((int) ((float) (deviceSpaceBean.total - deviceSpaceBean.usable) / deviceSpaceBean.total * 100));
                        // Used bytes are total minus usable, formatted by humanReadableBytes into
                        // the already_use string. The free text below uses usable directly, so the
                        // two shown figures add up to total.
                        usedStorageText.setText(String.format(getString(StringIds.already_use), SizeConvertUtils.humanReadableBytes((deviceSpaceBean.total - deviceSpaceBean.usable), true)));
                        freeStorageText.setText(String.format(getString(StringIds.left), SizeConvertUtils.humanReadableBytes(deviceSpaceBean.usable, true)));
                    }
                });
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs doesn't tear down and rebuild their fragments.
        viewPager.setOffscreenPageLimit(3);
        pagerAdapter = new DownloadPagerAdapter(asContext(), getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(asContext());
        // Adjust mode spreads the titles evenly across the strip's width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return pagerAdapter.getCount();
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView getTitleView(Context context, int index) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView simplePagerTitleView = new net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView(asContext()) {
                    @Override
                    public void onDeselected(int index, int totalCount) {
                        super.onDeselected(index, totalCount);
                        // Unselected titles go back to normal weight; SimplePagerTitleView itself
                        // switches between the selected and normal colors set below.
                        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        super.onSelected(index, totalCount);
                        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    }

                };
                simplePagerTitleView.setSelectedColor(getResources().getColor(ColorIds.colorPrimary));
                simplePagerTitleView.setNormalColor(getResources().getColor(ColorIds.colorTextPrimary));
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setText(pagerAdapter.getPageTitle(index));
                // Tapping a title moves the pager to that title's index. Together with
                // ViewPagerHelper.bind, this keeps pager and strip in sync in both directions.
                simplePagerTitleView.setOnClickListener(view -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator linePagerIndicator = new net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                linePagerIndicator.setMode(0);
                linePagerIndicator.setColors(getResources().getColor(ColorIds.colorPrimary));
                // The 2 dp line height is converted to pixels for the current screen density.
                linePagerIndicator.setLineHeight(SizeUtils.dp2px(2.0F));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and page-selection events to the indicator, so the underline
        // and bold title follow swipes.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * Has no methods. onAttach casts the host context to this type, so attaching to an activity
     * that doesn't implement it throws ClassCastException; DownloadStatusActivity implements it.
     */
    interface DownloadStatusHost {

    }
}
