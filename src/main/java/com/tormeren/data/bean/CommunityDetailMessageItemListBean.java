/*
 * Holds one comment floor as parsed from the server: the comment that opened it, with its author,
 * and a page of reply comments. Only zan and is_zan have setters, so the like count and like flag
 * of the opening comment are the only fields that can change after parsing; every other field
 * keeps its parsed value.
 */
package com.tormeren.data.bean;

import java.util.List;

/**
 * One comment floor: the comment that opened it (floorHost) and a page of its replies.
 */
public class CommunityDetailMessageItemListBean {
    /**
     * Gson leaves this null when the reply has no floorHost key, so readers should check it before
     * use.
     */
    private FloorHostBean floorHost;
    private List<CommentBean> list;

    public FloorHostBean getFloorHost() {
        return floorHost;
    }

    public List<CommentBean> getList() {
        return list;
    }

    /**
     * The comment that opened the floor. zan is the like count as text.
     */
    public static class FloorHostBean {
        private String id;
        private String floor;
        private String from_userid;
        private String content;
        private String tm_text;
        private String zan;
        private String is_zan;
        private UserBean user;

        public String getId() {
            return id;
        }

        public String getFloor() {
            return floor;
        }

        public String getFrom_userid() {
            return from_userid;
        }

        public String getContent() {
            return content;
        }

        public String getTm_text() {
            return tm_text;
        }

        public String getZan() {
            return zan;
        }

        /**
         * The count is text, so a caller changing it after a like must write a decimal string
         * back, e.g. "4" in place of "3".
         */
        public void setZan(String zan) {
            this.zan = zan;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public UserBean getUser() {
            return user;
        }

        /**
         * The author of the opening comment, reduced to the name and the avatar.
         */
        public static class UserBean {
            private String username;
            private String avatar;

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }
        }
    }
}
