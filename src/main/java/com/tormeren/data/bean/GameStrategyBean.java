package com.tormeren.data.bean;

/**
 * Strategy pages of a game, shown in the float window.
 */
public class GameStrategyBean {

    /**
     * One strategy page, at url.
     */
    public static class CategoryBean {
        public String url;
    }
}
