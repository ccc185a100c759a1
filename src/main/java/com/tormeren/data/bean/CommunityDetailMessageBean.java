package com.tormeren.data.bean;

/**
 * The detail of a community post or notice. Every field is text as sent by the server; content
 * is the HTML body, is_like and is_dislike are "1" when the current user voted so.
 */
public class CommunityDetailMessageBean {
    private String id;
    private String uid;
    private String author_id;
    private String author;
    private String avatar;
    private String title;
    private String content;
    private String video_file;
    private String video_img;
    private String views;
    private String likes;
    private String dislikes;
    private String is_like;
    private String is_dislike;
    private String updatetime_text;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getAuthor_id() {
        return author_id;
    }

    public String getAuthor() {
        return author;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getVideo_file() {
        return video_file;
    }

    public String getVideo_img() {
        return video_img;
    }

    public String getViews() {
        return views;
    }

    public String getLikes() {
        return likes;
    }

    public String getDislikes() {
        return dislikes;
    }

    public String getIs_like() {
        return is_like;
    }

    public String getIs_dislike() {
        return is_dislike;
    }

    public String getUpdatetime_text() {
        return updatetime_text;
    }
}
