package com.tormeren.data.bean;

import java.util.List;

/**
 * A page of the games of a category.
 */
public class GameInCat {
    public List<GameBean> list;
    public int total;
    public int cur_page;
    public int total_page;
}
