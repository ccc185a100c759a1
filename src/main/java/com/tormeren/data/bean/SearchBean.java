package com.tormeren.data.bean;

import java.util.List;

/**
 * A page of game search results.
 */
public class SearchBean {
    public List<GameBean> list;
    public int total;
    public int cur_page;
    public int total_page;
}
