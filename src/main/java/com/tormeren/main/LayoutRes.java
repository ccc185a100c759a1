/*
 * Gives other code in the module constant names for its layout resource ids. Each field is read
 * once from R when this class is first loaded. Renaming or deleting a layout removes its R field,
 * so the matching field here stops compiling and has to change too.
 */
package com.tormeren.main;

/**
 * layout resource ids of the module; each field copies the R.layout field of the same name.
 */
public final class LayoutRes {
    /**
     * Names match the layout files exactly, so a lookup here is the same id as the R field it
     * copies.
     */
    public static final int activity_fragment = R.layout.activity_fragment;
    public static final int activity_game_detail = R.layout.activity_game_detail;
    /**
     * The three base_layout_view_ layouts are the empty, error and loading placeholders, one id
     * each.
     */
    public static final int base_layout_view_placehoder_empty = R.layout.base_layout_view_placehoder_empty;
    public static final int base_layout_view_placehoder_error = R.layout.base_layout_view_placehoder_error;
    public static final int base_layout_view_placeholder_loading = R.layout.base_layout_view_placeholder_loading;
    /**
     * The main_ entries below hold the module's own screens, fragments, dialogs, list items and
     * views; the part after the prefix matches the layout file name.
     */
    public static final int main_activity_home = R.layout.main_activity_home;
    public static final int main_activity_image_preview = R.layout.main_activity_image_preview;
    public static final int main_activity_web = R.layout.main_activity_web;
    public static final int main_layout_dialog_edittext = R.layout.main_layout_dialog_edittext;
    public static final int main_layout_dialog_reset_game_center = R.layout.main_layout_dialog_reset_game_center;
    public static final int main_layout_dialog_update = R.layout.main_layout_dialog_update;
    public static final int main_layout_fragment_about = R.layout.main_layout_fragment_about;
    public static final int main_layout_fragment_download = R.layout.main_layout_fragment_download;
    public static final int main_layout_fragment_download_setting = R.layout.main_layout_fragment_download_setting;
    public static final int main_layout_fragment_downloaded = R.layout.main_layout_fragment_downloaded;
    public static final int main_layout_fragment_game_cat_detail = R.layout.main_layout_fragment_game_cat_detail;
    public static final int main_layout_fragment_game_detail = R.layout.main_layout_fragment_game_detail;
    public static final int main_layout_fragment_game_local = R.layout.main_layout_fragment_game_local;
    public static final int main_layout_fragment_game_select = R.layout.main_layout_fragment_game_select;
    public static final int main_layout_fragment_game_setting = R.layout.main_layout_fragment_game_setting;
    public static final int main_layout_fragment_license = R.layout.main_layout_fragment_license;
    public static final int main_layout_fragment_main_account = R.layout.main_layout_fragment_main_account;
    public static final int main_layout_fragment_main_category = R.layout.main_layout_fragment_main_category;
    public static final int main_layout_fragment_search = R.layout.main_layout_fragment_search;
    public static final int main_layout_fragment_sync_config = R.layout.main_layout_fragment_sync_config;
    /**
     * Layouts named main_layout_item_ are item layouts, one per list row type.
     */
    public static final int main_layout_item_game = R.layout.main_layout_item_game;
    public static final int main_layout_item_game_download = R.layout.main_layout_item_game_download;
    public static final int main_layout_item_game_notice = R.layout.main_layout_item_game_notice;
    public static final int main_layout_item_game_poster = R.layout.main_layout_item_game_poster;
    public static final int main_layout_item_local_game = R.layout.main_layout_item_local_game;
    public static final int main_layout_item_local_game_add = R.layout.main_layout_item_local_game_add;
    public static final int main_layout_item_local_game_cjzc = R.layout.main_layout_item_local_game_cjzc;
    public static final int main_layout_item_local_game_config = R.layout.main_layout_item_local_game_config;
    public static final int main_layout_item_local_game_config_small = R.layout.main_layout_item_local_game_config_small;
    public static final int main_layout_item_local_game_square = R.layout.main_layout_item_local_game_square;
    public static final int main_layout_item_pop_game_cat = R.layout.main_layout_item_pop_game_cat;
    public static final int main_layout_main_title_view = R.layout.main_layout_main_title_view;
    /**
     * The two pop layouts are the delete-file and game-category popups.
     */
    public static final int main_layout_pop_delete_file = R.layout.main_layout_pop_delete_file;
    public static final int main_layout_pop_game_category = R.layout.main_layout_pop_game_category;
    public static final int main_layout_view_device_info = R.layout.main_layout_view_device_info;
    public static final int main_layout_view_device_manager = R.layout.main_layout_view_device_manager;
    public static final int main_layout_view_download_game_item = R.layout.main_layout_view_download_game_item;
    public static final int main_layout_view_downloaded_empty = R.layout.main_layout_view_downloaded_empty;
    public static final int main_layout_view_downloading_empty = R.layout.main_layout_view_downloading_empty;
    public static final int main_layout_view_game_item = R.layout.main_layout_view_game_item;
    public static final int main_layout_view_game_setting = R.layout.main_layout_view_game_setting;
    public static final int main_layout_view_search_empty = R.layout.main_layout_view_search_empty;
    public static final int main_layout_view_search_reco_view = R.layout.main_layout_view_search_reco_view;
    public static final int main_layout_view_update_empty = R.layout.main_layout_view_update_empty;
}
