package com.tormeren.data.bean;

import java.io.Serializable;

/**
 * One page of the image preview: a picture, or a video with its cover and title.
 */
public class PreviewBean implements Serializable {
    public String url;
    public boolean video;
    public String videoCover;
    public String title;
}
