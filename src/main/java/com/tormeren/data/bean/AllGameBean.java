/*
 * Describes one game both as a Gson-parsed record, where pkgname, myversion and update_time name
 * three JSON keys, and as an ObjectBox entity stored under the numeric idDB key; it can copy its
 * fields into a GameBean.
 */
package com.tormeren.data.bean;

import com.google.gson.annotations.SerializedName;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.io.Serializable;
import java.util.List;

@Entity
public class AllGameBean implements Serializable {
    /**
     * Local store key, kept apart from the string id; AllGameBeanCursor.put writes the key
     * ObjectBox returns back into this field.
     */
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

    @SerializedName(value = "update_time")
    public long updateTime;

    public int star;
    public String description;
    public String link;
    public String size;
    public String log;
    public List<String> category;
    public boolean updateAble;


    /**
     * Builds a new GameBean and copies every field except idDB; the category list is shared by
     * reference, not copied.
     */
    public GameBean convertGameBean() {
        GameBean gameBean = new GameBean();
        gameBean.id = id;
        gameBean.title = title;
        gameBean.packageName = packageName;
        gameBean.updateTime = updateTime;
        gameBean.thumb = thumb;
        gameBean.version = version;
        gameBean.versionCode = versionCode;
        gameBean.star = star;
        gameBean.log = log;
        gameBean.description = description;
        gameBean.link = link;
        gameBean.size = size;
        gameBean.category = category;
        gameBean.updateAble = updateAble;
        return gameBean;
    }

    @Override
    public String toString() {
        return "AllGameBean{" +
                "idDB=" + idDB +
                ", id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", packageName='" + packageName + '\'' +
                ", thumb='" + thumb + '\'' +
                ", version='" + version + '\'' +
                ", versionCode=" + versionCode +
                ", star=" + star +
                ", description='" + description + '\'' +
                ", link='" + link + '\'' +
                ", size='" + size + '\'' +
                ", category=" + category +
                ", updateAble=" + updateAble +
                '}';
    }

    /**
     * Overwrites only id, title, thumb, version, versionCode, star, description, link, size and
     * category on the given GameBean, leaves its packageName, updateTime, log and updateAble as
     * they were, and returns that same instance.
     */
    public GameBean convertGameBean(GameBean gameBean) {
        gameBean.id = id;
        gameBean.title = title;
        gameBean.thumb = thumb;
        gameBean.version = version;
        gameBean.versionCode = versionCode;
        gameBean.star = star;
        gameBean.description = description;
        gameBean.link = link;
        gameBean.size = size;
        gameBean.category = category;
        return gameBean;
    }
}
