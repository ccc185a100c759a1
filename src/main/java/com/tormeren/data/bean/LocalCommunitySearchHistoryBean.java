package com.tormeren.data.bean;

/**
 * A keyword of the community search history.
 */
public class LocalCommunitySearchHistoryBean {
    public String keyword;
}
