/*
 * Holds an article's title and url on top of LogAction's data, and travels as a Parcelable.
 * writeToParcel writes the parent's fields first, then title and url, and the Parcel constructor
 * reads them back in that order. CREATOR is what rebuilds the object from a Parcel.
 */
package com.tormeren.action;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 帖子浏览统计
 * */
public class ArticleReadLog extends LogAction {
    private String articleTitle;
    private String articleUrl;

    public ArticleReadLog() {
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public void setArticleUrl(String articleUrl) {
        this.articleUrl = articleUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's fields go first because the Parcel constructor calls super(in) before
        // reading title and url. Changing the order breaks unparcelling.
        super.writeToParcel(dest, flags);
        dest.writeString(this.articleTitle);
        dest.writeString(this.articleUrl);
    }

    /**
     * Must read in the exact order writeToParcel writes. A null string written there comes back as
     * null.
     */
    protected ArticleReadLog(Parcel in) {
        super(in);
        this.articleTitle = in.readString();
        this.articleUrl = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks this field up by the name CREATOR to rebuild the object, so it must stay
     * public static.
     */
    public static final Parcelable.Creator<ArticleReadLog> CREATOR = new Parcelable.Creator<ArticleReadLog>() {
        @Override
        public ArticleReadLog createFromParcel(Parcel source) {
            return new ArticleReadLog(source);
        }

        @Override
        public ArticleReadLog[] newArray(int size) {
            return new ArticleReadLog[size];
        }
    };
}
