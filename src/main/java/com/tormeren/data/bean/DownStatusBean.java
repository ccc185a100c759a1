/*
 * Persists the state of a download as an ObjectBox entity. getType derives whether the download is
 * in progress, finished or installed from progress and installed, and getStatus maps that type to
 * a button label. equals and hashCode cover every stored field, including the database id.
 */
package com.tormeren.data.bean;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

import java.util.Objects;

/**
 * The fields are public because DownStatusBeanCursor and DownStatusBean_ read and write them
 * directly rather than through accessors.
 */
@Entity
public class DownStatusBean {

    public static final int TYPE_DOWNLOADING = 1;
    public static final int TYPE_DOWNLOADED = 2;
    public static final int TYPE_INSTALLED = 3;

    /**
     * The cursor's put writes the id back after saving. A value of 0 marks an object not yet
     * stored.
     */
    @Id
    public long id;
    public String icon;
    public String title;
    public String downloadUrl;
    public String packageName;
    public String localPath;
    /**
     * getType treats any value below 100 as unfinished, so progress runs on a 0–100 scale.
     */
    public float progress;
    public boolean installed;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // The exact class check means a subclass instance never equals a plain DownStatusBean.
        if (obj == null || DownStatusBean.class != obj.getClass())
            return false;

        DownStatusBean that = (DownStatusBean) obj;
        // Float.compare is used so that two NaN progress values count as equal.
        return this.id == that.id &&
                Float.compare(that.progress, this.progress) == 0 &&
                this.installed == that.installed &&
                Objects.equals(this.icon, that.icon) &&
                Objects.equals(this.title, that.title) &&
                Objects.equals(this.downloadUrl, that.downloadUrl) &&
                Objects.equals(this.packageName, that.packageName) &&
                Objects.equals(this.localPath, that.localPath);
    }

    @Override
    public int hashCode() {

        // Because id is hashed, saving a new bean changes its hash from the value it had at id 0.
        // A bean used as a hash key before its first put will not be found afterwards.
        return Objects.hash(this.id, this.icon, this.title, this.downloadUrl, this.packageName, this.localPath, this.progress, this.installed);
    }

    @Override
    public String toString() {
        return "DownStatusBean{" +
                "id=" + id +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", packageName='" + packageName + '\'' +
                ", localPath='" + localPath + '\'' +
                ", progress=" + progress +
                ", installed=" + installed +
                '}';
    }

    public int getType() {

        // Progress is checked before installed. For example, progress 99.5 with installed true
        // still gives TYPE_DOWNLOADING.
        if (progress < 100) {

            return TYPE_DOWNLOADING;
        }
        if (installed) {
            return TYPE_INSTALLED;
        }

        // Reached only when progress is at least 100 and installed is false.
        return TYPE_DOWNLOADED;
    }

    public String getStatus() {
        // The labels translate as continue, install and open, one for each type.
        switch (getType()) {
            case TYPE_DOWNLOADING:
                return "继续";
            case TYPE_DOWNLOADED:
                return "安装";
            case TYPE_INSTALLED:
                return "打开";
            default:
                return "";
        }
    }

}
