package com.tormeren.data.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The store detail of a game. installed, localPath, progress, wifiRequired and updateAble are
 * local state, filled in from the stored game row.
 */
public class GameDetailBean {
    public String id;
    public String title;
    public String pkgname;
    public String thumb;
    public String version;
    @SerializedName("myversion")
    public int versionCode;
    public int star;
    public String size;
    public String description;
    public String link;
    public List<String> images;
    public String qq;
    public String notice;
    public GiftBean gift;

    public boolean installed;
    public String localPath;
    public float progress;
    public boolean wifiRequired;
    public boolean updateAble;

    /**
     * Same states as GameBean.getCurrentState.
     */
    public int getCurrentState() {
        return convertGameBean().getCurrentState();
    }

    /**
     * A new game row holding this game's data and local state.
     */
    public GameBean convertGameBean() {
        GameBean gameBean = new GameBean();
        gameBean.id = id;
        gameBean.title = title;
        gameBean.packageName = pkgname;
        gameBean.thumb = thumb;
        gameBean.version = version;
        gameBean.versionCode = versionCode;
        gameBean.star = star;
        gameBean.size = size;
        gameBean.description = description;
        gameBean.link = link;
        gameBean.installed = installed;
        gameBean.localPath = localPath;
        gameBean.progress = progress;
        gameBean.wifiRequired = wifiRequired;
        gameBean.updateAble = updateAble;
        return gameBean;
    }

    /**
     * The gift of the game; gift is its text.
     */
    public static class GiftBean {
        public String gift;
    }
}
