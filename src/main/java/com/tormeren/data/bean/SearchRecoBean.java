package com.tormeren.data.bean;

import java.util.List;

/**
 * A game recommended on the search page.
 */
public class SearchRecoBean {
    public String id;
    public String title;
    public String thumb;
    public List<String> category;
}
