package com.tormeren.data.bean;

import java.util.List;

/**
 * A page of the current user's messages.
 */
public class CommunityMyMessageBean {
    private List<Message> list;

    public List<Message> getList() {
        return list;
    }

    /**
     * One message: type "1" is a reply to the user's comment (commentId), "2" a comment on the
     * user's post; infoId is the post. isRead is 0 until the message is opened.
     */
    public static class Message {
        private String id;
        private String type;
        private String infoId;
        private String commentId;
        private String author;
        private String avatar;
        private String message;
        private String timeText;
        private int isRead;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getInfoId() {
            return infoId;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getAuthor() {
            return author;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getMessage() {
            return message;
        }

        public String getTimeText() {
            return timeText;
        }

        public int getIsRead() {
            return isRead;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }
    }
}
