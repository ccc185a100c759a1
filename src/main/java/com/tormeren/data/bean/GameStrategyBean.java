package com.tormeren.data.bean;

import java.util.List;

/**
 * Strategy pages of a game, shown in the float window.
 */
public class GameStrategyBean {
    public List<CategoryBean> category;

    /**
     * One strategy page, at url.
     */
    public static class CategoryBean {
        public String url;
    }
}
