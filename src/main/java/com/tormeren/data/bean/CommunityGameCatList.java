package com.tormeren.data.bean;

import java.util.List;

/**
 * All game categories of the community.
 */
public class CommunityGameCatList {
    public List<CommunityGameCat> gameCatList;
}
