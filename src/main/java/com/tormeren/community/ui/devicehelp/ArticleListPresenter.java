/*
 * Builds the device-help article feed for a DeviceHelpView. On page 1 it zips together a
 * help-video item for the selected device, the category item, one fixed title header and the
 * mapped article page, and delivers them as one list. Later pages deliver only the mapped
 * articles. The selected device is resolved once at construction: it uses the live device-state
 * name, or else the JSON saved in the "sp_main" preferences, and matches that name by keyword
 * against the supplied device list. setSelectedDevice later replaces it. Every result or error
 * reaches the view with a flag that is true only for page 1.
 */
package com.tormeren.community.ui.devicehelp;

import android.text.TextUtils;

import app.cfg.DeviceState;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.base.widget.recyclerview.adapter.AbstractModelItem;
import com.tormeren.community.repository.ArticleRepository;
import com.tormeren.community.ui.main.item.ArticleWithConfigItem;
import com.tormeren.community.ui.main.item.ArticleWithImageItem;
import com.tormeren.community.ui.main.item.ArticleWithoutImageItem;
import com.tormeren.community.ui.main.item.CategoryItem;
import com.tormeren.community.ui.main.item.DeviceHelpVideoItem;
import com.tormeren.community.ui.main.item.TitleItem;
import com.tormeren.data.bean.DeviceBean;
import com.tormeren.net.NetSchedulers;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArticleListPresenter implements DeviceHelpPresenter {

    private final DeviceHelpView view;
    private final ArticleRepository repository;

    /**
     * Created once and reused, so every page-1 list carries this same header instance between the
     * categories and the articles.
     */
    private final TitleItem deviceHeaderItem;

    /**
     * Must hold at least one device, because findDeviceByName falls back to the first entry.
     */
    private List<DeviceBean> devices;
    private DeviceBean selectedDevice;

    public ArticleListPresenter(DeviceHelpView view, List<DeviceBean> devices) {
        this.view = view;
        repository = new ArticleRepository();
        deviceHeaderItem = new TitleItem();
        this.devices = devices;
        // Must run after devices is assigned, since the lookup reads that list.
        selectedDevice = loadSavedDevice();
    }

    /**
     * Built on each call, so the item carries whatever device is selected at that moment. It emits
     * exactly once, which caps the zip in loadArticles at one combined list.
     */
    private Observable<DeviceHelpVideoItem> deviceHelpObservable() {
        return Observable.just(new DeviceHelpVideoItem(selectedDevice));
    }

    /**
     * Only affects the next page-1 load; items already shown keep the device they were built with.
     */
    public void setSelectedDevice(DeviceBean device) {
        selectedDevice = device;
    }

    private Observable<CategoryItem> loadCategories() {
        // Wraps each value emitted by the repository in its own CategoryItem.
        return repository.getCategories()
                .flatMap(cat -> Observable.just(new CategoryItem(cat)));
    }

    private DeviceBean loadSavedDevice() {
        String selectedDeviceName;
        // A non-empty live device name wins; the saved preference is consulted only when it is
        // empty.
        if (StringUtils.isEmpty(DeviceState.getInstance().getDeviceName())) {
            // read save device from sp
            String appStartDataStatistics = SPUtils.getInstance("sp_main")
                    .getString("app_start_data_statistics", "");
            // Stays null when nothing is saved, when deviceID is missing or empty, or when the
            // JSON is malformed. A null name makes findDeviceByName return the first device.
            selectedDeviceName = null;
            try {
                if (!TextUtils.isEmpty(appStartDataStatistics)) {
                    JSONObject jsonObject = new JSONObject(appStartDataStatistics);
                    // getString throws JSONException when the deviceName key is absent; the catch
                    // below then leaves the name null.
                    if (jsonObject.has("deviceID") && jsonObject.getString("deviceID").length() > 0) {
                        selectedDeviceName = jsonObject.getString("deviceName");
                    }
                }
            } catch (JSONException ignore) {
                // do nothing
            }
        } else {
            selectedDeviceName = DeviceState.getInstance().getDeviceName();
        }

        return findDeviceByName(selectedDeviceName);
    }

    @Override
    public void loadArticles(int pageNum, int pageSize, boolean fromCache) {
        // A true fromCache empties the repository cache before the page is requested.
        if (fromCache) {
            repository.clearCache();
        }
        Observable<List<AbstractModelItem>> spArticleBeans = fetchArticleItems(pageNum, pageSize);
        // Page 1 yields the list video item, category, title header, then articles, reported with
        // the flag true. Other pages report only articles, with the flag false.
        if (pageNum == 1) {
            // zip waits for one value from every source and stops when the single-shot video
            // source completes. An error from any of the three sources goes to showError(true, …).
            Observable.zip(
                    deviceHelpObservable(),
                    loadCategories(),
                    spArticleBeans,
                    (videoVideo, category, articles) -> {
                        List<eu.davidea.flexibleadapter.items.IFlexible> items = new ArrayList<>();
                        items.add(videoVideo);
                        items.add(category);
                        items.add(deviceHeaderItem);
                        items.addAll(articles);
                        return items;
                    })
                    .compose(NetSchedulers.transformer())
                    .compose(RxUtils.applyIo2MainSchedulers())
                    .compose(view.bindToLifecycle())
                    .subscribe(
                            datas -> view.showArticles(true, datas),
                            t -> view.showError(true, t));
        } else {
            spArticleBeans
                    .compose(NetSchedulers.transformer())
                    .compose(RxUtils.applyIo2MainSchedulers())
                    .compose(view.bindToLifecycle())
                    .subscribe(ds -> view.showArticles(false, ds),
                            t -> view.showError(false, t));
        }
    }

    /**
     * Flattens the page into single articles, picks a row type for each, then gathers them back
     * into one list. toList emits an empty list for an empty page, so the view is still called.
     */
    private Observable<List<AbstractModelItem>> fetchArticleItems(int pageNum, int pageSize) {
        return repository.getArticles(pageNum, pageSize)
                .flatMapIterable(articles -> articles)
                .<AbstractModelItem>map(articleBean -> {
                    // 如果是设备配置
                    if (articleBean.getCfg_id() != 0) {
                        return new ArticleWithConfigItem(articleBean);
                    } else {
                        // 视频文件存在，图片和视频都显示，没有用1张图片封面作为视频封面
                        if (articleBean.getVideo_file() != null && !articleBean.getVideo_file().isEmpty()) {
                            return new ArticleWithImageItem(articleBean);
                        }

                        // 图片展示
                        if (articleBean.getImage() != null && !articleBean.getImage().isEmpty()) {
                            return new ArticleWithImageItem(articleBean);
                        }

                        // 仅文字资讯
                        return new ArticleWithoutImageItem(articleBean);
                    }
                })
                .toList()
                .toObservable();
    }

    /**
     * The name is lowercased and tested by substring in a fixed order, producing a keyword; the
     * first device whose code contains that keyword is returned. "wee" is checked first, so any
     * name containing it yields "wee". Trace: "Wasp-N" becomes "wasp-n", which contains "wasp" and
     * ends with "n", so the keyword is "wasp-n". "WaspBT" gives "wasp-bt", and plain "wasp" gives
     * "wasp2". An empty name or no matching code returns devices.get(0).
     */
    DeviceBean findDeviceByName(String deviceName) {
        if (!TextUtils.isEmpty(deviceName)) {
            String deviceTypeTemp = StringUtils.null2Length0(deviceName).toLowerCase();
            String deviceType = "wee";
            if (!deviceTypeTemp.contains("wee")) {
                if (deviceTypeTemp.contains("apex")) {
                    deviceType = "apex";
                } else if (deviceTypeTemp.contains("q1")) {
                    deviceType = "q1";
                } else if (deviceTypeTemp.contains("wasp")) {
                    if (deviceTypeTemp.endsWith("bt") || deviceTypeTemp.endsWith("a")) {
                        deviceType = "wasp-bt";
                    } else if (deviceTypeTemp.endsWith("n") || deviceTypeTemp.endsWith("x")) {
                        deviceType = "wasp-n";
                    } else {
                        deviceType = "wasp2";
                    }
                } else if (deviceTypeTemp.contains("d1") || deviceTypeTemp.contains("k1")) {
                    deviceType = "d1";
                } else {
                    //兼容其他设备主界面仍然显示
                    deviceType = "wasp2";
                }
            }

            // List order decides ties: the earliest device whose code contains the keyword wins.
            for (DeviceBean device : devices) {
                if (device.getDeviceCode().contains(deviceType)) {
                    return device;
                }
            }
        }
        return devices.get(0);
    }

}
