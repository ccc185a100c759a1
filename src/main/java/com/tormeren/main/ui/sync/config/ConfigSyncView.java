/*
 * Callbacks used by ConfigSyncPresenterImpl: most receive an Observable the view must subscribe to
 * for the work to run, while notifyUploadResult delivers a finished upload result directly.
 */
package com.tormeren.main.ui.sync.config;

import app.log.LifecycleBinder;

import com.tormeren.data.bean.CloudConfigBean;
import com.tormeren.data.bean.ConfigShareResult;
import com.tormeren.data.bean.ConfigUploadBean;
import com.tormeren.data.bean.EntitySimpleConfig;
import com.tormeren.data.bean.LocalGameBean;
import com.tormeren.net.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 手柄配置同步 视图接口
 */

public interface ConfigSyncView extends LifecycleBinder {

    /**
     * 显示本地游戏
     */
    void showLocalGames(Observable<ArrayList<LocalGameBean>> observable);

    /**
     * 显示低保真配置
     */
    void showSimpleConfigs(Observable<List<EntitySimpleConfig>> observable);

    /**
     * 显示云端配置
     */
    void showCloudConfigs(Observable<List<CloudConfigBean>> observable);

    /**
     * 删除结果回调
     */
    void showDeleteResult(Observable<BaseResponse<Integer[]>> observable);

    /**
     * By the time this response reaches the view, its data has already been stored as the
     * presenter's cloud list.
     */
    void showFetchedCloudConfigs(Observable<BaseResponse<List<CloudConfigBean>>> observable);

    /**
     * The bean is the one passed to notifyUploadResult, now carrying its upload url.
     */
    void shareConfig(ConfigUploadBean uploadBean, Observable<BaseResponse<ConfigShareResult>> observable);

    /**
     * Called from the UpYun upload callback rather than through an Observable; false means the
     * upload did not succeed.
     */
    void notifyUploadResult(ConfigUploadBean uploadBean, boolean success);

    void showBatchUploadResult(Observable<BaseResponse> observable);

    /**
     * Emits the local list rebuilt after merging the downloaded config.
     */
    void showDownloadedConfigs(Observable<List<EntitySimpleConfig>> observable);
}
