package com.tormeren.data.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.List;

/**
 * A game as listed by the server and as stored locally once it is installed, downloaded or
 * configured. idDB is the database key; id is the server's game id.
 */
@Entity
public class GameBean implements Serializable {
    private static final int STATE_NONE = 0;
    private static final int STATE_DOWNLOADING = 1;
    private static final int STATE_INSTALLED = 2;
    private static final int STATE_DOWNLOADED = 3;

    private static final int ITEM_TYPE_GAME = 1;
    private static final int ITEM_TYPE_CATEGORY = 2;

    @Id
    public long idDB;
    public String id;
    public String title;
    @SerializedName("pkgname")
    public String packageName;
    public String thumb;
    public String version;
    @SerializedName("myversion")
    public int versionCode;
    @SerializedName("update_time")
    public long updateTime;
    public int star;
    public String description;
    public String link;
    public String size;
    public String log;
    public List<String> category;
    public boolean updateAble;

    public boolean installed;
    public long lastOperateTime;
    public String localPath;
    /**
     * Download progress in percent, 100 once the package is downloaded.
     */
    public float progress;
    public boolean wifiRequired;

    public String catId;
    public String catName;

    /**
     * Installed wins over any download; otherwise a finished download (100) is downloaded and a
     * started one downloading.
     */
    public int getCurrentState() {
        if (installed) {
            return STATE_INSTALLED;
        }
        if (progress >= 100) {
            return STATE_DOWNLOADED;
        }
        if (progress > 0) {
            return STATE_DOWNLOADING;
        }
        return STATE_NONE;
    }

    /**
     * A row without a package but with a category name is the header of that category.
     */
    public int getItemType() {
        if (TextUtils.isEmpty(packageName) && !TextUtils.isEmpty(catName)) {
            return ITEM_TYPE_CATEGORY;
        }
        return ITEM_TYPE_GAME;
    }

    @Override
    public String toString() {
        return "GameBean{" +
                "idDB=" + idDB +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", packageName='" + packageName + '\'' +
                ", version='" + version + '\'' +
                ", versionCode=" + versionCode +
                ", installed=" + installed +
                ", progress=" + progress +
                ", updateAble=" + updateAble +
                ", localPath='" + localPath + '\'' +
                '}';
    }
}
