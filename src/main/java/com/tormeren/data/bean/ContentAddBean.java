package com.tormeren.data.bean;

/**
 * A picture or video of a shared config. path is the local file while picking, url the uploaded
 * address; videoCover is the cover picture of a video.
 */
public class ContentAddBean extends BaseAddBean {
    public boolean video;
    public String url;
    public String path;
    public String videoCover;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "ContentAddBean{" +
                "video=" + video +
                ", url='" + url + '\'' +
                ", path='" + path + '\'' +
                ", videoCover='" + videoCover + '\'' +
                ", width=" + width +
                ", height=" + height +
                '}';
    }
}
