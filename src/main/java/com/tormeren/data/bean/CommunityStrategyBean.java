/*
 * Holds one strategy's header data together with a list of item records. Each class only stores
 * values through getters and setters, with no validation or logic, so whatever the caller sets is
 * returned unchanged, including null.
 */
package com.tormeren.data.bean;

import java.util.List;

public class CommunityStrategyBean {
    /**
     * Details of the strategy itself, kept apart from the per-item entries in list.
     */
    private StrategyInfoBean strategy_info;
    /**
     * Item entries, each carrying its own strategy_id. Nothing here checks that they match
     * strategy_info's id, and the list may be null until set.
     */
    private List<ListBean> list;

    public StrategyInfoBean getStrategy_info() {
        return strategy_info;
    }

    public void setStrategy_info(StrategyInfoBean strategy_info) {
        this.strategy_info = strategy_info;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Title, image, file and id of a single strategy, all held as plain strings.
     */
    public static class StrategyInfoBean {
        private String title;
        private String v_image;
        private String id;
        private String v_file;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getV_image() {
            return v_image;
        }

        public void setV_image(String v_image) {
            this.v_image = v_image;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getV_file() {
            return v_file;
        }

        public void setV_file(String v_file) {
            this.v_file = v_file;
        }
    }

    /**
     * One item record with its media, counters, tags and owning strategy id.
     */
    public static class ListBean {
        private String device_id;
        private String comments;
        private String updatetime;
        private String video_file;
        /**
         * likes is the only numeric field, so a value that is missing when the bean is filled
         * stays at 0 rather than null. Views and comments are strings and are never parsed here.
         */
        private int likes;
        private String title;
        private String image;
        private String id;
        /**
         * Tags are kept as one string, with no splitting done in this class.
         */
        private String tags;
        private String strategy_id;
        private String views;

        public String getDevice_id() {
            return device_id;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public String getComments() {
            return comments;
        }

        public void setComments(String comments) {
            this.comments = comments;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getVideo_file() {
            return video_file;
        }

        public void setVideo_file(String video_file) {
            this.video_file = video_file;
        }

        public int getLikes() {
            return likes;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTags() {
            return tags;
        }

        public void setTags(String tags) {
            this.tags = tags;
        }

        public String getStrategy_id() {
            return strategy_id;
        }

        public void setStrategy_id(String strategy_id) {
            this.strategy_id = strategy_id;
        }

        public String getViews() {
            return views;
        }

        public void setViews(String views) {
            this.views = views;
        }
    }
}
