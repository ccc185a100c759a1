package com.tormeren.community.ui.comment;

/**
 * Total number of comments of one article. The items of one load share the same instance, so a
 * change made through one of them is seen by all.
 */
class CommentCount {
    private int total;

    CommentCount(int total) {
        this.total = total;
    }

    int getTotal() {
        return total;
    }

    void setTotal(int total) {
        this.total = total;
    }
}
