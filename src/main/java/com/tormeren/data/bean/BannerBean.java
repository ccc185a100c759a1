/*
 * Holds one banner's image, link and type as public strings, built either empty and filled field
 * by field or in one step through the three-argument constructor.
 */
package com.tormeren.data.bean;

/**
 * banner
 */
public class BannerBean {

    public String img;
    public String url;
    public String type;

    public BannerBean() {

    }

    @Override
    public String toString() {
        return "BannerBean{" +
                "img='" + img + '\'' +
                ", url='" + url + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    public BannerBean(String img, String url, String type) {
        this.img = img;
        this.url = url;
        this.type = type;
    }
}
