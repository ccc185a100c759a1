package com.tormeren.data.bean;

import java.util.List;

/**
 * A reply inside a comment floor. is_zan is "1" when the current user liked it; child holds the
 * new reply returned after posting one.
 */
public class CommentBean {
    private String id;
    private String from_userid;
    private String content;
    private String tm_text;
    private int zan;
    private String is_zan;
    private UserBean user;
    private List<CommentBean> child;

    public String getId() {
        return id;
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

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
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

    public List<CommentBean> getChild() {
        return child;
    }

    /**
     * The writer of the reply; to_username is the user replied to, empty when none.
     */
    public static class UserBean {
        private String username;
        private String avatar;
        private String to_username;

        public String getUsername() {
            return username;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTo_username() {
            return to_username;
        }
    }
}
