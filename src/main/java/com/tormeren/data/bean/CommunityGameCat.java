package com.tormeren.data.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A game category of the community, with its tabs (nav). type is the strategy id of the
 * category's own article list, as decimal text.
 */
public class CommunityGameCat implements Serializable {
    public int id;
    public String title;
    public String sub_title;
    public String icon_image;
    public String bg_image;
    public String type;
    public List<NavBean> nav;

    /**
     * One tab of the category page: the article list of type, strategy_id and id.
     */
    public static class NavBean implements Serializable {
        public int id;
        public String name;
        public int type;
        public int strategy_id;
    }
}
