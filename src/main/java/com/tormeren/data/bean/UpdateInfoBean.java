package com.tormeren.data.bean;

import com.blankj.utilcode.util.AppUtils;

/**
 * The latest app version offered by the server. is_force 1 makes the update mandatory;
 * is_notice 0 means the update is only shown when the user checks for it.
 */
public class UpdateInfoBean {
    public String versionName;
    public int versionCode;
    public String apk_url;
    public String upgrade_point;
    public int is_force;
    public int is_notice;

    /**
     * True when the offered version is newer than the running app.
     */
    public boolean needUpdate() {
        return versionCode > AppUtils.getAppVersionCode();
    }

    public boolean needForceUpdate() {
        return is_force == 1;
    }

    public boolean noNotice() {
        return is_notice == 0;
    }

    /**
     * The download record of the new apk.
     */
    public DownStatusBean convertDownloadBean() {
        DownStatusBean downStatusBean = new DownStatusBean();
        downStatusBean.title = versionName;
        downStatusBean.downloadUrl = apk_url;
        downStatusBean.packageName = AppUtils.getAppPackageName();
        return downStatusBean;
    }
}
