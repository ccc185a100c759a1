package com.tormeren.data.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The reply of UpYun to an uploaded picture: the result code, the stored path and the picture
 * size.
 */
public class CommunityImageYouPaiYunBean {
    private int code;
    private String url;
    @SerializedName("image-width")
    private int imagewidth;
    @SerializedName("image-height")
    private int imageheight;

    public int getCode() {
        return code;
    }

    public String getUrl() {
        return url;
    }

    public int getImagewidth() {
        return imagewidth;
    }

    public int getImageheight() {
        return imageheight;
    }
}
