package com.tormeren.data.bean;

import java.util.List;

/**
 * A page of the comments of an article and the total number of comments.
 */
public class CommunityCommentMessageListBean {
    private int total;
    private List<ListBean> list;

    public int getTotal() {
        return total;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One comment. is_zan is "1" when the current user liked it.
     */
    public static class ListBean {
        private String id;
        private String from_userid;
        private String content;
        private String tm_text;
        private int zan;
        private String is_zan;
        private UserBean user;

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
