package com.tormeren.data.bean;

/**
 * A picture of a new community post. resultPath is the picked local file; url, width and height
 * are filled in once it is uploaded. An entry without resultPath is the add tile.
 */
public class CommunityImageBean {
    private String url;
    private String width;
    private String height;
    private String resultPath;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getResultPath() {
        return resultPath;
    }

    public void setResultPath(String resultPath) {
        this.resultPath = resultPath;
    }
}
