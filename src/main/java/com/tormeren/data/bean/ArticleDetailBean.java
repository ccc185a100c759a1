/*
 * Holds the full detail of one article: author data, counters, a like flag, an optional video, the
 * attached config record and a body made of text or image pieces plus a separate image list. The
 * config record reuses ArticleList's CfgInfoBean, so its device-type conversions and icon lookup
 * apply here too. Apart from plain getters and setters, the only logic is liked(), which compares
 * the stored like flag with LIKE, and ContentBean's two type constants that tell a text piece from
 * an image piece.
 */
package com.tormeren.data.bean;

import java.util.List;

/**
 * 攻略详情bean
 */
public class ArticleDetailBean {

    /**
     * Value of is_like meaning not liked; liked() tests only for LIKE, so any value other than 1
     * also reads as not liked.
     */
    public static int LIKE_NO = 0;

    public static int LIKE = 1;


    private int id;
    private String device_id;
    /**
     * Kept as an int here, while ArticleList.ArticleBean keeps strategy_id as a String, so moving
     * values between the two needs a conversion.
     */
    private int strategy_id;
    private int author_id;
    private int uid;
    private String author;
    private String title;
    private String keywords;
    private String description;
    private String content_cfg;
    private int views;
    private int comments;
    private int likes;
    private int updatetime;
    private String flag;
    /**
     * Same type as a list entry's config, so code written for list entries' configs works on
     * detail pages unchanged.
     */
    private ArticleList.ArticleBean.CfgInfoBean cfg_info;
    private int dislikes;
    /**
     * Raw like flag read through getIsLike(); for example 1 makes liked() true, while 0 or 2 make
     * it false.
     */
    private int is_like;
    private String video_img;
    private String video_file;
    private String avatar;
    private String updatetime_text;
    /**
     * Order of this list is the order of the body; each piece's type says whether its text is
     * words (TYPE_TEXT) or an image (TYPE_IMG).
     */
    private List<ContentBean> content;   // 文字
    /**
     * Separate from content and typed as ContentAddBean, not the ImageBean used by list entries.
     */
    private List<ContentAddBean> image;  // 图像


    public String getAuthor() {
        return author;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public String getAvatar() {
        return avatar;
    }

    public ArticleList.ArticleBean.CfgInfoBean getCfg_info() {
        return cfg_info;
    }

    public int getComments() {
        return comments;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public String getContent_cfg() {
        return content_cfg;
    }

    public String getDescription() {
        return description;
    }

    public String getDevice_id() {
        return device_id;
    }

    public int getDislikes() {
        return dislikes;
    }

    public String getFlag() {
        return flag;
    }

    public int getId() {
        return id;
    }

    public List<ContentAddBean> getImage() {
        return image;
    }

    /**
     * Returns the stored number rather than a boolean; use liked() for the yes or no test.
     */
    public int getIsLike() {
        return is_like;
    }

    public String getKeywords() {
        return keywords;
    }

    public int getLikes() {
        return likes;
    }

    public int getStrategy_id() {
        return strategy_id;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public int getUpdatetime() {
        return updatetime;
    }

    public String getUpdatetime_text() {
        return updatetime_text;
    }

    public String getVideo_file() {
        return video_file;
    }

    public String getVideo_img() {
        return video_img;
    }

    public int getViews() {
        return views;
    }

    /**
     * True only when is_like equals LIKE, so with is_like set to 1 this returns true and with 0 it
     * returns false.
     */
    public boolean liked() {
        return is_like == LIKE;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setCfg_info(ArticleList.ArticleBean.CfgInfoBean cfg_info) {
        this.cfg_info = cfg_info;
    }

    public void setComments(int comments) {
        this.comments = comments;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public void setContent_cfg(String content_cfg) {
        this.content_cfg = content_cfg;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setDislikes(int dislikes) {
        this.dislikes = dislikes;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImage(List<ContentAddBean> image) {
        this.image = image;
    }

    public void setIsLike(int is_like) {
        this.is_like = is_like;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public void setStrategy_id(int strategy_id) {
        this.strategy_id = strategy_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUpdatetime(int updatetime) {
        this.updatetime = updatetime;
    }

    public void setUpdatetime_text(String updatetime_text) {
        this.updatetime_text = updatetime_text;
    }

    public void setVideo_file(String video_file) {
        this.video_file = video_file;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }

    public void setViews(int views) {
        this.views = views;
    }

    /**
     * One piece of the article body, kept in the order of the content list.
     */
    public static class ContentBean {

        /**
         * Values the type field is compared against; a type matching neither constant is neither
         * text nor image.
         */
        public static final int TYPE_TEXT = 1;

        public static final int TYPE_IMG = 2;

        private String text;

        private int type;  // 1 文字  2 图片

        public String getText() {
            return text;
        }

        public int getType() {
            return type;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
