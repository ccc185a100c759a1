/*
 * Maps the module's layout resources to constants of its own, so screens and adapters such as
 * CommentFragment and CommunityImageAdapter refer to CommunityLayoutRes instead of R directly.
 * Each field only copies one R.layout id; nothing is inflated here.
 */
package com.tormeren.community;

/**
 * Layout ids used by the community module.
 */
public final class CommunityLayoutRes {

    /**
     * Every field holds the id that R generates for the layout file it names, so renaming a layout
     * file means renaming its R reference here as well, or the module stops compiling.
     */
    public static final int activity_fragment = R.layout.activity_fragment;
    /**
     * The field name and the layout name it points to are spelled differently; callers must use
     * the field name exactly as declared here.
     */
    public static final int commnity_item_simple_add = R.layout.community_item_simple_add;
    public static final int community_activity_community_search = R.layout.community_activity_community_search;
    /**
     * Returned by CommentFragment.getLayoutResId. That layout must hold tv_title and a
     * recycler_view whose parent is a FrameLayout, because the fragment looks both up and casts
     * the parent.
     */
    public static final int community_fragment_comment = R.layout.community_fragment_comment;
    public static final int community_fragment_comment_detail = R.layout.community_fragment_comment_detail;
    public static final int community_fragment_recycler_view = R.layout.community_fragment_recycler_view;
    public static final int community_fragment_search = R.layout.community_fragment_search;
    public static final int community_fragment_search_result = R.layout.community_fragment_search_result;
    /**
     * Inflated by CommunityImageAdapter for every tile, both the pictures and the add tile, so it
     * must contain iv_image and iv_remove.
     */
    public static final int community_item_add_picture = R.layout.community_item_add_picture;
    public static final int community_item_article_category_single = R.layout.community_item_article_category_single;
    public static final int community_item_category = R.layout.community_item_category;
    public static final int community_item_comment_detail = R.layout.community_item_comment_detail;
    public static final int community_item_device_help_video = R.layout.community_item_device_help_video;
    public static final int community_item_foot = R.layout.community_item_foot;
    public static final int community_item_hot_search_article = R.layout.community_item_hot_search_article;
    public static final int community_item_img_video = R.layout.community_item_img_video;
    public static final int community_item_my_message = R.layout.community_item_my_message;
    public static final int community_item_my_zan_message = R.layout.community_item_my_zan_message;
    public static final int community_item_pop_device_category = R.layout.community_item_pop_device_category;
    public static final int community_item_search_empty = R.layout.community_item_search_empty;
    public static final int community_item_search_keyword = R.layout.community_item_search_keyword;
    public static final int community_item_search_recommend_title = R.layout.community_item_search_recommend_title;
    public static final int community_item_title = R.layout.community_item_title;
    public static final int community_layout_fragment_add_ypy_message = R.layout.community_layout_fragment_add_ypy_message;
    public static final int community_layout_fragment_detail = R.layout.community_layout_fragment_detail;
    public static final int community_layout_fragment_img = R.layout.community_layout_fragment_img;
    public static final int community_layout_fragment_main = R.layout.community_layout_fragment_main;
    public static final int community_layout_fragment_message = R.layout.community_layout_fragment_message;
    public static final int community_layout_fragment_my_zan_message = R.layout.community_layout_fragment_my_zan_message;
    public static final int community_layout_fragment_send_config = R.layout.community_layout_fragment_send_config;
    public static final int community_layout_fragment_video = R.layout.community_layout_fragment_video;
    public static final int community_layout_fragment_view_config = R.layout.community_layout_fragment_view_config;
    public static final int community_layout_view_prize = R.layout.community_layout_view_prize;
    /**
     * Inflated by CommentFragment as the placeholder shown when the first page of comments comes
     * back empty.
     */
    public static final int community_no_comment = R.layout.community_no_comment;
    public static final int community_pop_window_device_category_choose = R.layout.community_pop_window_device_category_choose;
}
