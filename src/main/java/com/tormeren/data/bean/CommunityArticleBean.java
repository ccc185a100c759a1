/*
 * Reads a page of liked articles from JSON into private fields and converts each entry into
 * ArticleList.ArticleBean, the type the article lists use. The fields have no setters, so only
 * deserialisation fills them. convert copies each field over through the matching setter.
 */
package com.tormeren.data.bean;

import java.util.List;

/**
 * A page of the articles in the current user's like messages.
 */
public class CommunityArticleBean {
    /**
     * getList hands out this list itself rather than a copy, so changes made by a caller show up
     * in this page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One liked article, with the same fields as an article of the article lists.
     */
    public static class ListBean {
        private int id;
        private String device_id;
        private String strategy_id;
        private int author_id;
        private int uid;
        private int cfg_id;
        private String author;
        private String title;
        /**
         * The image and cfg_info fields reuse ArticleList's nested types, which lets convert pass
         * them over without translation.
         */
        private List<ArticleList.ArticleBean.ImageBean> image;
        private String video_file;
        private String video_img;
        private String description;
        private int views;
        private int comments;
        private int likes;
        private int updatetime;
        private int is_top;
        private int type;
        private ArticleList.ArticleBean.CfgInfoBean cfg_info;
        private String username;
        private String avatar;
        private String updatetime_text;

        /**
         * A new article bean holding every field of this entry.
         */
        public ArticleList.ArticleBean convert() {
            // Each value is passed over as it stands, so the image list and the cfg_info object
            // are shared with this entry, not copied. Editing them through the article also
            // changes this entry.
            ArticleList.ArticleBean article = new ArticleList.ArticleBean();
            article.setId(id);
            article.setDevice_id(device_id);
            article.setStrategy_id(strategy_id);
            article.setAuthor_id(author_id);
            article.setUid(uid);
            article.setCfg_id(cfg_id);
            article.setAuthor(author);
            article.setTitle(title);
            article.setImage(image);
            article.setVideo_file(video_file);
            article.setVideo_img(video_img);
            article.setDescription(description);
            article.setViews(views);
            article.setComments(comments);
            article.setLikes(likes);
            article.setUpdatetime(updatetime);
            article.setIs_top(is_top);
            article.setType(type);
            article.setCfg_info(cfg_info);
            article.setUsername(username);
            article.setAvatar(avatar);
            article.setUpdatetime_text(updatetime_text);
            // Each call builds a new article, so two calls give two separate beans that share the
            // same image list and cfg_info object.
            return article;
        }
    }
}
