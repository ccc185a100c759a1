/*
 * Backs the gamepad-config sync screen: it loads a game's local config entries and the user's
 * cloud configs, and wraps each load, delete, rename, download, upload and share step in an
 * Observable that it hands to the ConfigSyncView. Two lists persist between calls: simpleConfigs
 * for local entries and cloudConfigs for cloud entries. Position-based methods index into these
 * lists, so loadSimpleConfigs and fetchCloudConfigs must have run first for positions to match
 * what the view shows. Local changes go through GameConfigRepository as load, modify, save. Cloud
 * changes go through MainApiService with the user's sign, and file uploads go to UpYun storage
 * before the view is told the result. Apart from uploadSimpleConfig, which subscribes itself, the
 * work runs only when the view subscribes.
 */
package com.tormeren.main.ui.sync.config;

import android.os.Build;
import android.text.TextUtils;

import app.device.UserSession;
import app.config.GameConfigRepository;

import com.upyun.library.utils.UpYunUtils;

import com.blankj.utilcode.util.AppUtils;
import com.tormeren.base.util.RxUtils;
import com.tormeren.data.DBManager;
import com.tormeren.data.DataConstant;
import com.tormeren.data.bean.CFGEntityList;
import com.tormeren.data.bean.CloudConfigBean;
import com.tormeren.data.bean.ConfigShareResult;
import com.tormeren.data.bean.ConfigUploadBean;
import com.tormeren.data.bean.EntitySimpleConfig;
import com.tormeren.data.bean.GameBean;
import com.tormeren.data.bean.GameBean_;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.main.MainApiService;
import com.tormeren.net.BaseResponse;
import com.tormeren.net.NetClient;
import com.tormeren.net.NetObserver;
import com.tormeren.net.NetSchedulers;

import io.objectbox.rx.RxQuery;
import io.objectbox.query.QueryBuilder;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手柄配置同步Presenter
 */

public class ConfigSyncPresenterImpl implements ConfigSyncPresenter {

    /**
     * Receives every Observable built here and decides when to subscribe; the upload callback also
     * calls it directly.
     */
    private final ConfigSyncView view;

    /**
     * Replaced by loadSimpleConfigs, then shrunk or edited in place by delete, rename and
     * select-all; position arguments of the local-config methods index this list.
     */
    private ArrayList<EntitySimpleConfig> simpleConfigs = new ArrayList<>();// 本地低保真配置
    /**
     * Replaced by fetchCloudConfigs once its response arrives; position arguments of the cloud
     * methods index this list, and uploadConfigFile searches it by title.
     */
    private List<CloudConfigBean> cloudConfigs = new ArrayList<>();// 云端配置

    public ConfigSyncPresenterImpl(ConfigSyncView view) {
        this.view = view;
    }

    /**
     * 获取当前游戏的所有本地配置
     */
    public void loadSimpleConfigs(String packageName) {
        // Reset at once so position lookups made before the new load runs find an empty list
        // rather than the previous game's entries.
        simpleConfigs = new ArrayList<>();
        // The field is reassigned inside map, so simpleConfigs holds the built list only after the
        // view subscribes and the load runs.
        Observable<List<EntitySimpleConfig>> observable = Observable.<CFGEntityList>create(e -> {
            CFGEntityList CFGEntityList = GameConfigRepository.loadLocalConfig(packageName);
            // A missing config file becomes an empty CFGEntityList, so the map step always gets a
            // list to build from.
            e.onNext(CFGEntityList == null ? new CFGEntityList() : CFGEntityList);
            e.onComplete();
        })
                .map(entitylist -> simpleConfigs = GameConfigRepository.buildSimpleConfigs(entitylist))
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        view.showSimpleConfigs(observable);
    }

    /**
     * 加载所有已安装的游戏
     */
    public void loadLocalGames() {
        // Selects only GameBean rows flagged installed; the map below checks each package again
        // with AppUtils, so a row still flagged but no longer on the device is dropped.
        QueryBuilder<GameBean> builder = DBManager.getInstance().getBoxStore().boxFor(GameBean.class)
                .query();
        builder.equal(GameBean_.installed, true);
        // Each result list RxQuery emits is turned into LocalGameBean items, with the display name
        // read from the installed app rather than from the stored row.
        Observable<ArrayList<LocalGameBean>> observable = RxQuery.observable(builder.build())
                .map(beans -> {
                    ArrayList<LocalGameBean> localGames = new ArrayList<>();
                    for (int i = 0; i < beans.size(); i++) {
                        GameBean bean = beans.get(i);
                        if (AppUtils.isAppInstalled(bean.packageName)) {// 判断是否已安装
                            LocalGameBean localGameBean = new LocalGameBean();
                            localGameBean.id = bean.id;
                            localGameBean.thumb = bean.thumb;
                            localGameBean.name = AppUtils.getAppName(bean.packageName);
                            localGameBean.packageName = bean.packageName;
                            // The first game that passes the check above starts selected.
                            if (localGames.isEmpty()) {
                                localGameBean.selected = true;
                            }
                            localGames.add(localGameBean);
                        }
                    }
                    return localGames;
                })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        view.showLocalGames(observable);
    }

    /**
     * 删除云配置
     */
    public void deleteCloudConfigs(Integer... positions) {
        // Positions past the end of cloudConfigs are skipped, and the rest supply ids for the
        // request. For example, with three cloud configs, positions 1 and 5 send only the id at
        // index 1.
        ArrayList<String> ids = new ArrayList<>();
        ArrayList<CloudConfigBean> deleteConfigs = new ArrayList<>();
        for (Integer position : positions) {
            if (cloudConfigs.size() > position) {
                CloudConfigBean cloudConfig = cloudConfigs.get(position);
                ids.add(String.valueOf(cloudConfig.id));
                deleteConfigs.add(cloudConfigs.get(position));
            }
        }
        // The ids travel as a JSON array string alongside the user's sign.
        Observable<BaseResponse<Integer[]>> delete = NetClient.getInstance()
                .getRetrofit()
                .create(MainApiService.class)
                .deleteUserConfig(UserSession.getInstance().getUser().sign, NetClient.getInstance().getGson().toJson(ids))
                .compose(NetSchedulers.responseTransformer())
                .map(stringBaseResponse -> {
                    BaseResponse<Integer[]> response = new BaseResponse<>();
                    response.state = stringBaseResponse.state;
                    // State 0 is treated as success, and the view gets back the requested
                    // positions to remove from its list; any other state gives an empty array.
                    if (stringBaseResponse.state == 0) {
                        response.data = positions;
                    } else {
                        response.data = new Integer[0];
                    }
                    response.msg = stringBaseResponse.msg;
                    cloudConfigs.removeAll(deleteConfigs);
                    return response;
                })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        view.showDeleteResult(delete);
    }

    /**
     * 全选/取消全选
     */
    public void setAllSimpleSelected(boolean isSelected) {
        // Sets showSelect on every cached local entry in place and emits simpleConfigs itself, not
        // a copy.
        Observable<List<EntitySimpleConfig>> observable = Observable.<List<EntitySimpleConfig>>create(e -> {
            for (EntitySimpleConfig bean : simpleConfigs) {
                bean.showSelect = isSelected;
            }
            e.onNext(simpleConfigs);
            e.onComplete();
        })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        view.showSimpleConfigs(observable);
    }

    public void fetchCloudConfigs(String packageName) {
        // Cleared first; doOnNext then stores the response data, or an empty list when data is
        // null, before the view sees the response.
        cloudConfigs = new ArrayList<>();
        Observable<BaseResponse<List<CloudConfigBean>>> cloudList = NetClient.getInstance()
                .getRetrofit()
                .create(MainApiService.class)
                .getUserConfigs(packageName)
                .doOnNext(baseResponse -> cloudConfigs = baseResponse.data != null ? baseResponse.data : new ArrayList<>())
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        view.showFetchedCloudConfigs(cloudList);
    }

    /**
     * 获取跟低保真列表有重名的云端列表
     */
    public List<CloudConfigBean> matchCloudConfigs(List<Integer> positions) {
        // For each in-range local position, collects every cloud config whose title equals that
        // entry's name; TextUtils.equals also treats two nulls as equal.
        ArrayList<CloudConfigBean> matchCloudConfigs = new ArrayList<>();
        for (Integer position : positions) {
            if (simpleConfigs.size() > position) {
                EntitySimpleConfig simple = simpleConfigs.get(position);
                for (CloudConfigBean cloudConfig : cloudConfigs) {
                    if (TextUtils.equals(simple.getName(), cloudConfig.title)) {
                        matchCloudConfigs.add(cloudConfig);
                    }
                }
            }
        }
        return matchCloudConfigs;
    }

    public void setAllCloudSelected(boolean isSelected) {
        // Same in-place pattern as setAllSimpleSelected, applied to cloudConfigs.
        Observable<List<CloudConfigBean>> observable = Observable.<List<CloudConfigBean>>create(e -> {
            for (CloudConfigBean bean : cloudConfigs) {
                bean.showSelect = isSelected;
            }
            e.onNext(cloudConfigs);
            e.onComplete();
        })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        view.showCloudConfigs(observable);
    }

    public void deleteSimpleConfigs(String packageName, Integer... positions) {
        // Entries are picked from the current list before anything loads, and out-of-range
        // positions are ignored.
        ArrayList<EntitySimpleConfig> deleteSimples = new ArrayList<>();
        for (Integer position : positions) {
            if (position < simpleConfigs.size()) {
                deleteSimples.add(simpleConfigs.get(position));
            }
        }
        Observable<List<EntitySimpleConfig>> observable = Observable.<CFGEntityList>create(e -> {
            CFGEntityList CFGEntityList = GameConfigRepository.loadLocalConfig(packageName);
            e.onNext(CFGEntityList == null ? new CFGEntityList() : CFGEntityList);
            e.onComplete();
        })
                .map(entitylist -> {
                    // 删除本地配置文件
                    GameConfigRepository.removeEntities(deleteSimples, entitylist);
                    // The file is rewritten with the reduced entity list before the in-memory list
                    // drops the same objects, and the shrunk simpleConfigs is what the view
                    // receives.
                    GameConfigRepository.saveLocalConfig(entitylist, packageName);
                    simpleConfigs.removeAll(deleteSimples);
                    return simpleConfigs;
                })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        view.showSimpleConfigs(observable);
    }

    public void renameSimpleConfig(String packageName, int position, String newName) {
        // Read immediately with no range check, so a bad position throws here rather than inside
        // the Observable.
        EntitySimpleConfig simpleConfig = simpleConfigs.get(position);
        Observable<List<EntitySimpleConfig>> observable = Observable.<CFGEntityList>create(e -> {
            CFGEntityList CFGEntityList = GameConfigRepository.loadLocalConfig(packageName);
            e.onNext(CFGEntityList == null ? new CFGEntityList() : CFGEntityList);
            e.onComplete();
        })
                .map(configsBean -> {
                    // The stored entity is renamed and saved first; the cached entry's name
                    // changes only after the save returns.
                    GameConfigRepository.renameEntity(simpleConfig, configsBean, newName);
                    GameConfigRepository.saveLocalConfig(configsBean, packageName);
                    simpleConfig.setName(newName);
                    return simpleConfigs;
                })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());

        view.showSimpleConfigs(observable);
    }

    /**
     * 获取与低保真配置同名的所选云配置
     *
     * @param positions 所选云配置位置
     * @return 同名云配置列表
     */
    public List<CloudConfigBean> matchSimpleConfigs(List<Integer> positions) {
        // Unlike matchCloudConfigs, positions index cloudConfigs with no range check, and a
        // selected cloud config is added once for each local entry sharing its title.
        List<CloudConfigBean> deleteCloudConfigs = new ArrayList<>();
        for (int i = 0; i < positions.size(); i++) {
            CloudConfigBean cloudConfigBean = cloudConfigs.get(positions.get(i));
            for (EntitySimpleConfig simpleConfig : simpleConfigs) {
                if (TextUtils.equals(cloudConfigBean.title, simpleConfig.getName())) {
                    deleteCloudConfigs.add(cloudConfigBean);
                }
            }
        }
        return deleteCloudConfigs;
    }

    /**
     * Linear scan by name over the cached local entries; returns false when the list is empty.
     */
    public boolean hasSimpleConfigNamed(String name) {
        for (EntitySimpleConfig simpleConfig : simpleConfigs) {
            if (TextUtils.equals(name, simpleConfig.getName())) {
                return true;
            }
        }
        return false;
    }

    public void downloadCloudConfig(String packageName, int position) {
        // Captured before the Observable is built, so a later fetchCloudConfigs cannot change
        // which entry gets downloaded.
        final CloudConfigBean cloudConfigBean = cloudConfigs.get(position);
        Observable<List<EntitySimpleConfig>> observable = Observable.<File>create(e -> {
            e.onNext(GameConfigRepository.downloadConfigFile(cloudConfigBean.url));
            e.onComplete();
        })
                .map(importConfigFile -> {
                    // Reloads the local file instead of using simpleConfigs, starting from an
                    // empty list if the file is missing. The downloaded config is merged in and
                    // saved, and a freshly built simple list is emitted.
                    CFGEntityList localEntityList = GameConfigRepository.loadLocalConfig(packageName);
                    if (localEntityList == null) {
                        localEntityList = new CFGEntityList();
                    }
                    GameConfigRepository.importConfig(localEntityList, cloudConfigBean, importConfigFile, packageName, false);
                    GameConfigRepository.saveLocalConfig(localEntityList, packageName);
                    return GameConfigRepository.buildSimpleConfigs(localEntityList);
                })
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        view.showDownloadedConfigs(observable);
    }

    /**
     * 上传低保真配置
     *
     * @param position 显示的列表位置
     */
    public void uploadSimpleConfig(final int position) {
        // Export runs on an io thread, and NetObserver's onNext hands the resulting file to
        // uploadConfigFile; the view is not given this subscription.
        Observable.<File>create(e -> {
            File configShareFile = GameConfigRepository.exportEntityFile(simpleConfigs.get(position));
            e.onNext(configShareFile);
        }).subscribeOn(Schedulers.io())
                .subscribe(new NetObserver<File>() {
                    @Override
                    public void onNext(File file) {
                        uploadConfigFile(file, position);
                    }
                });
    }

    /**
     * 上传配置文件到云存储
     */
    private void uploadConfigFile(File configShareFile, final int position) {
        // Filled from the local entry, plus the id of the first cloud config with the same title
        // as fid, which shareUploadedConfig later sends.
        final ConfigUploadBean uploadBean = new ConfigUploadBean();// 上传展示的对象
        EntitySimpleConfig simpleConfig = simpleConfigs.get(position);
        uploadBean.title = simpleConfig.getName();
        uploadBean.version = simpleConfig.getVersion();
        for (CloudConfigBean cloudConfig : cloudConfigs) {
            if (TextUtils.equals(cloudConfig.title, simpleConfig.getName())) {
                uploadBean.fid = cloudConfig.id;
                break;
            }
        }
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        // The key is year/monthday/fileName in GMT+8. Month is zero-based, so 1 is added, and
        // month and day are joined without a separator: month index 2 and day 15 give the segment
        // 315.
        String save_key = calendar.get(Calendar.YEAR) + "/" + (calendar.get(Calendar.MONTH) + 1) + calendar.get(Calendar.DAY_OF_MONTH) + "/" + configShareFile.getName();
        String expiration = "9990000000";
        String type = "application/octet-stream";
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("bucket", DataConstant.UPYUN_BUCKET);
        paramsMap.put("expiration", expiration);
        paramsMap.put("content-type", type);
        paramsMap.put("save-key", save_key);
        // Form-upload policy fields: bucket, expiration, content type, storage key and the file's
        // MD5.
        paramsMap.put("content-md5", UpYunUtils.md5(configShareFile));
        // Signs with the operator and the MD5 of the password; the callback reads url from the
        // JSON response and reports to the view with the same uploadBean.
        com.upyun.library.common.UploadEngine.getInstance().formUpload(configShareFile,
                paramsMap,
                DataConstant.UPYUN_OPERATER,
                UpYunUtils.md5(DataConstant.UPYUN_PASSWORD),
                (success, response) -> {
                    if (success) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString yields an empty string when the response has no url field.
                            uploadBean.url = jsonObject.optString("url");
                            view.notifyUploadResult(uploadBean, true);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        view.notifyUploadResult(uploadBean, false);
                    }
                }
                , null);
    }

    /**
     * 批量上传手柄配置
     *
     * @param uploadBeans 待上传手柄配置列表
     * @param packageName 游戏包名
     */
    public void batchUploadConfigs(List<ConfigUploadBean> uploadBeans, String packageName) {
        // The whole list is serialized with the shared Gson and sent as one field, together with
        // the package name and user sign.
        String json = NetClient.getInstance().getGson().toJson(uploadBeans);
        Observable<BaseResponse> observable = NetClient.getInstance()
                .getRetrofit()
                .create(MainApiService.class)
                .saveUserConfig(packageName,
                        UserSession.getInstance().getUser().sign,
                        json)
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        view.showBatchUploadResult(observable);
    }

    public void shareUploadedConfig(String packageName, ConfigUploadBean uploadBean) {
        // Numeric fid and version are sent as strings; device details come from UserSession and
        // from Build, whose brand and model are joined with one space.
        Observable<BaseResponse<ConfigShareResult>> observable = NetClient.getInstance()
                .getRetrofit()
                .create(MainApiService.class)
                .shareConfig(packageName,
                        UserSession.getInstance().getUser().sign,
                        String.valueOf(uploadBean.fid),
                        uploadBean.title,
                        uploadBean.url,
                        String.valueOf(uploadBean.version),
                        AppUtils.getAppName(packageName),
                        UserSession.getInstance().getDeviceName(),
                        Build.BRAND + " " + Build.MODEL)
                .compose(NetSchedulers.responseTransformer())
                .compose(NetSchedulers.transformer())
                .compose(RxUtils.applyIo2MainSchedulers());
        // The bean goes along with the Observable so the view can tie the share result to that
        // upload.
        view.shareConfig(uploadBean, observable);
    }
}
