package com.tormeren.data.bean;

/**
 * A row of the local games list. type 1 is an installed game, type 2 the "add game" row.
 */
public class LocalGameBean {
    public String id;
    public String name;
    public String packageName;
    public String thumb;
    public int type = 1;
    public boolean selected;
    private String articleId;
    private String articleTitle;

    public String getArticleId() {
        return articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }
}
