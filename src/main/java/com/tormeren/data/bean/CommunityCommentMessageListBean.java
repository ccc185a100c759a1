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
     * One comment. is_zan is "1" when the current user liked it; it carries the fields of
     * CommentBean (replies stay empty here).
     */
    public static class ListBean extends CommentBean {
    }
}
