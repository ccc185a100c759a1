/*
 * Central table of compile-time values for an Android app. It holds int codes for device,
 * connection and mapping modes, nested holder classes for API hosts and route paths, and flat
 * string keys used for intents, shared preferences, routes, broadcast actions and web pages. There
 * are no methods. Nothing here checks or enforces values, so callers must agree on them by using
 * these fields. Most fields are static final literals, which the Java compiler copies into every
 * class that reads them, so changing one means rebuilding those classes. The two storage paths and
 * the UPYUN_* fields are the exceptions: they are read from this class when the program runs.
 */
package com.tormeren.data;

import android.os.Environment;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Groups are split between nested holder classes and flat fields. Several flat fields repeat
 * nested values with the same strings (compare ApiHost with HOST_MAIN..HOST_COMMUNITY, and
 * RouterPath.Community with ROUTER_COMMUNITY_*). The two copies are independent constants, so
 * editing one leaves the other as it was.
 */
public class DataConstant {

    /**
     * 设备类型
     */
    public static final class DeviceMode {
        /**
         * RetentionPolicy.SOURCE makes the compiler discard this marker, so reflection cannot see
         * it at runtime. It declares no members or allowed values, so the Java compiler itself
         * checks nothing about ints marked with it.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Mode {
        }

        /**
         * MODE_UNKNOWN is -1, below the valid codes 0..2. The flat fields MODE_GAMEPAD_WHOLE,
         * MODE_KEYBOARD and MODE_GAMEPAD_HALF hold the same numbers 0, 1 and 2, so a value from
         * either set compares equal to its partner here.
         */
        public static final int MODE_UNKNOWN = -1;//未知
        public static final int MODE_WHOLE = 0;//完整手柄
        public static final int MODE_KEYBOARD = 1;//键盘模式
        public static final int MODE_HALF = 2;//半手柄
    }

    /**
     * 设备连接模式:
     */
    public static final class ConnectionMode {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Mode {
        }

        /**
         * These are plain ints, so a value does not record which set it belongs to. For example, 1
         * is MODE_SYSTEM here and also DeviceMode.MODE_KEYBOARD, and only the caller's context
         * tells them apart.
         */
        public static final int MODE_APP = 0;//app连接
        public static final int MODE_SYSTEM = 1;//系统连接
        public static final int MODE_DFU = 2;//Dfu连接
    }

    /**
     * 映射模式:
     */
    public static final class MappingMode {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Mode {
        }

        /**
         * The codes are distinct but not contiguous (-1, 0, 1, 3, 4). Code should compare against
         * these constants by name rather than use a code as an array index or loop bound.
         */
        public static final int MODE_UNKNOWN = -1;
        public static final int MODE_DRIVER = 0;
        public static final int MODE_ANDROID_T = 1;
        public static final int MODE_ANDROID_Q_T = 3;
        public static final int MODE_IOS = 4;
    }

    /**
     * Each host string ends with a slash. Relative paths joined to it should not start with one:
     * HOST_MAIN + "v1/x" gives a single separator, while HOST_MAIN + "/v1/x" gives two.
     */
    public static final class ApiHost {

        /**
         * The constructor is private, so no code outside the class can create an instance and only
         * the static fields are used. The same pattern repeats in RouterPath and its nested
         * groups.
         */
        private ApiHost() {
        }

        public static final String HOST_MAIN = "https://api.vendor.example/";
        public static final String HOST_DATA = "https://data.vendor.example/";
        public static final String HOST_PASSPORT = "https://passport.vendor.example/";
        public static final String HOST_COMMUNITY = "https://bbsnew.vendor.example/";
    }

    /**
     * Every path has two segments and a leading slash, in the form /group/page. The group segment
     * is the first part of the string and does not always match the holder class name, as
     * UserCenter shows.
     */
    public static final class RouterPath {

        private RouterPath() {
        }

        // 设备管理模块路由
        public static final class DeviceManager {
            private DeviceManager() {
            }

            /**
             * All device routes share the /device group, as does the flat ROUTER_DEVICE_CJZC. A
             * new page here needs a page segment that no other /device route in this class already
             * uses.
             */
            public static final String PATH_HOME = "/device/home";
            public static final String PATH_ACTIVATION = "/device/activation";
            public static final String PATH_CONNECTION = "/device/connection";
            public static final String PATH_SWITCH_MODE = "/device/switch_mode";
            public static final String PATH_FIRMWARE_UPGRADE = "/device/firmware_upgrade";
            public static final String PATH_MAPPING_TEST = "/device/mapping_test";
            public static final String PATH_STINGER_TEST = "/device/stinger_test";
            public static final String PATH_DFU_SCAN = "/device/dfu_scan";
            public static final String PATH_KEYBOARD_CONNECTION = "/device/keyboard_connection";
            public static final String PATH_REMOVE_BOND = "/device/remove_bond";
        }

        // 游戏模块路由
        public static final class Game {
            private Game() {
            }

            /**
             * Game.PATH_CATEGORY and Community.PATH_CATEGORY share the page segment "category" but
             * differ in group, so they are separate routes.
             */
            public static final String PATH_HOME = "/game/home";
            public static final String PATH_DETAIL = "/game/detail";
            public static final String PATH_CATEGORY = "/game/category";
            public static final String PATH_DOWNLOAD = "/game/download";
        }

        // 账户模块路由
        public static final class Account {
            private Account() {
            }

            /**
             * These live under /account, while the flat ROUTER_LOGIN_* fields use /login. The two
             * sets name different route strings even where the page segment matches, as with
             * login, register and reset_password.
             */
            public static final String PATH_LOGIN = "/account/login";
            public static final String PATH_REGISTER = "/account/register";
            public static final String PATH_RESET_PASSWORD = "/account/reset_password";
        }

        // 个人中心模块路由
        public static final class UserCenter {

            private UserCenter() {
            }

            /**
             * The group segment is /user, not the class name, so any lookup has to match the
             * literal string.
             */
            public static final String PATH_HOME = "/user/home";
            public static final String PATH_INFO = "/user/info";
            public static final String PATH_CHANGE_NICKNAME = "/user/change_nickname";
            public static final String PATH_MESSAGE = "/user/message";
            public static final String PATH_FAVORITE = "/user/favorite";
        }

        // 社区模块路由
        public static final class Community {

            private Community() {
            }

            /**
             * PATH_HOME, PATH_SEARCH and PATH_ARTICLE hold exactly the strings of the flat
             * ROUTER_COMMUNITY_HOME, ROUTER_COMMUNITY_SEARCH and ROUTER_COMMUNITY_ARTICLE. Either
             * name reaches the same route, but changing one copy does not change the other.
             */
            public static final String PATH_HOME = "/community/home";
            public static final String PATH_ARTICLE = "/community/article";
            public static final String PATH_SEARCH = "/community/search";
            public static final String PATH_CATEGORY = "/community/category";
            public static final String PATH_COMMENT = "/community/comment";
            public static final String PATH_SHARE_CONFIG = "/community/share_config";
        }

    }

    /**
     * KEY_BLUETOOTH_DEVICE holds the same string, so the two fields work interchangeably as keys
     * for one entry.
     */
    public static final String BLUETOOTH_DEVICE = "bluetooth_device";
    public static final String KEYBOARD_MOUSE_USB_STATE = "keyboard_mouse_usb_state";
    /**
     * The value is the short, generic "type", unlike the longer, prefixed keys around it. Any
     * other key spelled "type" in the same bundle or map would collide with it.
     */
    public static final String KEYBOARD_MOUSE_CONNECT_TYPE = "type";
    /**
     * This is the same string as the platform's USB state broadcast action, which the public SDK
     * does not expose as a constant.
     */
    public static final String ACTION_USB_STATE = "android.hardware.usb.action.USB_STATE";
    public static final String DEVICE_NAME = "device_name";
    public static final String DEVICE_ADDRESS = "device_address";
    public static final String DEVICE_MODE = "device_mode";
    /**
     * These values equal DeviceMode.MODE_WHOLE, MODE_KEYBOARD and MODE_HALF (0, 1 and 2), so a
     * value from either set can stand in for the other in comparisons.
     */
    public static final int MODE_GAMEPAD_WHOLE = 0;
    public static final int MODE_KEYBOARD = 1;
    public static final int MODE_GAMEPAD_HALF = 2;
    public static final String EVENT_NAME = "event_name";
    public static final String DEVICE_STATE = "device_state";
    public static final String PACKAGE_NAME = "package_name";
    public static final String BYTE_ARRAY = "byte_array";
    public static final String CONNECTION_TYPE = "connection_type";
    /**
     * The three action codes run 0..2 and overlap numerically with the other small int sets in
     * this class, so an int here carries no tag of its own.
     */
    public static final int DEVICE_CONNECTION_ACTION_CONNECT = 0;
    public static final int DEVICE_CONNECTION_ACTION_SWITCH_MAPPING_MODE = 1;
    public static final int DEVICE_CONNECTION_ACTION_FIRMWARE_UPGRADE = 2;
    public static final String DEVICE_KEY_CONNECTION_ACTION_MODE = "key_connection_action_mode";
    public static final String DEVICE_KEY_FIRMWARE_VERSION = "firmware_version";
    public static final String DEVICE_KEY_DEVICE = "key_device";
    public static final String DEVICE_KEY_DEVICE_ID = "key_device_id";
    public static final String DEVICE_KEY_SUPPORT_T = "key_support_t";
    public static final String DEVICE_KEY_ACTIVATION_SHOW_DEV = "show_open_dev";
    public static final String DEVICE_KEY_REMOVE_BOND_WHEN_UPGRADE_FIRMWARE = "key_remove_bond_when_upgrade_firmware";
    public static final String SP_NAME_APP_START_DATA_STATISTICS = "app_start_data_statistics";
    public static final String ACTION_STATISTICS_SEND_DATA = "statistics_send_data";
    public static final String KEY_STATISTICS_TYPE = "statistics_type";
    public static final String KEY_STATISTICS_DATA = "statistics_data";
    /**
     * The stored string is "statistics_only_save" and does not follow the field name. A search for
     * the literal will not find it under the field's wording.
     */
    public static final String KEY_STATISTICS_FORCE_SYNC = "statistics_only_save";
    public static final String SP_STATISTICS_BUFFER_SIZE = "statistics_buffer_size";
    /**
     * The codes are distinct within this group but have gaps (2, 3, 8, 9, 10, 16..22). Some also
     * overlap with other sets; for example 2 equals DeviceMode.MODE_HALF. Compare against the
     * named fields rather than raw numbers.
     */
    public static final int STATISTICS_TYPE_SWITCH_MAPPING_MODE = 2;
    public static final int STATISTICS_TYPE_DEVICE_CONNECT = 3;
    public static final int STATISTICS_TYPE_ARTICLE_READ = 8;
    public static final int STATISTICS_TYPE_FIRMWARE_UPGRADE = 9;
    public static final int STATISTICS_TYPE_MAPPING_TEST = 10;
    public static final int STATISTICS_TYPE_BLUETOOTH = 16;
    public static final int STATISTICS_TYPE_ACTIVATION = 17;
    public static final int STATISTICS_TYPE_ADVERTISEMENT = 18;
    public static final int STATISTICS_TYPE_IMPORT_RECOM_CONFIG = 19;
    public static final int STATISTICS_TYPE_SEARCH = 20;
    public static final int STATISTICS_TYPE_SETTING_KEY_PROPERTY = 21;
    public static final int STATISTICS_TYPE_GAME_STRATEGY = 22;
    public static final String KEY_AD_TYPE = "adType";
    /**
     * The key string is the generic "data", not "id", so it would collide with any other "data"
     * key in the same container.
     */
    public static final String KEY_AD_DATA_ID = "data";
    public static final String KEY_GAME_ID = "gameId";
    public static final String KEY_FROM_JUMP = "from_jump";
    public static final String DEVICE_CONNECT_BY_APP = "device_connect_by_app";
    public static final String KILL_DRIVER_PID = "kill_driver_pid";
    public static final String WEB_URL = "web_url";
    public static final String WEB_TITLE = "web_title";
    public static final String WEB_SHOW_HELP = "show_help";


    public static final String KEY_ACTIVE_DRIVER = "active_driver";
    public static final String PACKAGE_NAME_COMMON_CJZC = "com.tencent.tmgp.pubgm";
    public static final String PACKAGE_NAME_CIJIZHANCHNAG = "com.tencent.tmgp.pubgmhd";
    public static final String PACKAGE_NAME_QUAN_JUN_CHU_JI = "com.tencent.tmgp.pubgmhd";
    /**
     * Many page URLs here already carry query parameters such as hideTop=1 in the string. Anything
     * appended to them must start with & rather than ?.
     */
    public static final String URL_HELP_INTERNATIONAL_FAQ = "http://next.vendor.example/read.php?id=972&hideTop=1";
    /**
     * These login type codes are strings, not ints, so they must be compared with equals. "1" and
     * "2" are reused by TYPE_INNER/TYPE_WEBVIEW and the MAIN_RECOMMEND_* codes.
     */
    public static final String LOGIN_TYPE_QQ = "1";
    public static final String LOGIN_TYPE_WECHAT = "2";
    /**
     * In numeric order this value comes below every named version that follows, since 0x1644 <
     * 0x168B.
     */
    public static final int FIRMWARE_VERSION_NEW = 0x1644;
    /**
     * Each hex literal equals the decimal number in its field name. For example, 0x169E = 1×4096 +
     * 6×256 + 9×16 + 14 = 5790. Ordered, the versions run 5771 < 5790 < 5800 < 5812 < 5820 < 5831.
     * Uppercase 0X prefixes mean the same as 0x.
     */
    public static final int FIRMWARE_VERSION_5790 = 0x169E;
    public static final int FIRMWARE_VERSION_5771 = 0x168B;
    public static final int FIRMWARE_VERSION_5812 = 0x16B4;
    public static final int FIRMWARE_VERSION_5800 = 0X16A8;
    public static final int FIRMWARE_VERSION_5820 = 0X16BC;
    public static final int FIRMWARE_VERSION_5831 = 0X16C7;
    /**
     * These are string codes, so comparisons need equals. "1" and "2" mean different things in
     * other sets in this class.
     */
    public static final String TYPE_INNER = "1";
    public static final String TYPE_WEBVIEW = "2";

    public static final String VALUE_FLAG = "value_flag";
    // 最大宏个数
    public static final int MAX_MARCO_NUM = 60;
    /**
     * This is a second, separate cap on the same kind of count. It is 40 against MAX_MARCO_NUM's
     * 60, and nothing here links the two values.
     */
    public static final int MAX_MARCO_NUM_40 = 40;

    public static final String PKGNAME_NAME_SMOBA = "com.tencent.tmgp.sgame";
    /**
     * The string ends with "peripheralMode=", so callers complete it by appending the mode value
     * directly, with no extra separator.
     */
    public static final String URL_WEB_HERO_CFG_SMOBA = "http://next.vendor.example/static/wzry/?hideTop=1&peripheralMode=";
    public static final String URL_WEB_HELP_FC = "http://bbs.vendor.example/detail/3929";
    public static final String SP_HAS_ACTIVE = "drive_has_active";
    public static final String KEY_BLUETOOTH_DEVICE = "bluetooth_device";

    public static final String VIVO_IOTSERVER_PACKAGE_NAME = "com.vivo.iotserver";

    public static final String KEY_COMMON_PKGNAME = "common";

    /**
     * These are plain string names with no shared prefix. Whoever sends them and whoever receives
     * them must both use these exact values.
     */
    public static final String DEVICE_UART_TEST = "device_uart_test";
    public static final String DEVICE_UART_GAME = "device_uart_game";
    public static final String DEVICE_QUIT_UART = "device_quit_uart";
    public static final String DEVICE_KILL_SERVICE = "device_kill_service";
    public static final String DEVICE_SCAN_STOP = "device_scan_stop";
    public static final String DEVICE_SWITCH_MODE = "device_switch_mode";
    public static final String DRIVER_KEY_EVENT = "driver_key_event";

    public static final String MAIN_IMAGE_URLS = "main_image_urls";
    public static final String MAIN_IMAGE_CURRENT_POSITION = "main_image_current_position";

    /**
     * There are five string codes, "1" through "5", so comparisons need equals. They reuse the
     * same digits as the login and TYPE_* codes, so the meaning depends on which field the code
     * came from.
     */
    public static final String MAIN_RECOMMEND_GAME_BANNER_MESSAGE = "1";
    public static final String MAIN_RECOMMEND_GAME_BANNER_GAME = "2";
    public static final String MAIN_RECOMMEND_GAME_BANNER_URL = "3";
    public static final String MAIN_RECOMMEND_GAME_GOOD_DETAIL = "4";
    public static final String MAIN_RECOMMEND_GAME_GOOD_SHOP = "5";

    /**
     * These broadcast action names are short lowercase strings, not package-qualified. Any
     * receiver that filters on the literal must match them exactly.
     */
    public static final String BROADCAST_ACTION_Kill_COM_TORMEREN_QIJI = "kill_com_tormeren_qiji";
    public static final String BROADCAST_ACTION_Kill_COM_GAME_MOTIONELF = "kill_com_game_motionelf";

    public static final String PACKAGE_NAME_COM_TORMEREN_QIJI = "com.tormeren.qiji";
    public static final String PACKAGE_NAME_COM_GAME_MOTIONELF = "com.game.motionelf";

    /**
     * This is not a compile-time constant. Environment.getExternalStorageDirectory() runs once
     * when DataConstant is first initialized, and the File result is turned into its path string
     * by the concatenation. The value then stays fixed for the process, and reading it forces
     * DataConstant's class initialization.
     */
    public static final String CONFIG_PATH = Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/cfg/";
    /**
     * This is built the same way as CONFIG_PATH and evaluated at the same moment. It ends with a
     * slash, so file names can be appended directly.
     */
    public static final String FOLDR_SERVER = Environment.getExternalStorageDirectory() + "/Android/data/com.android.motionelf/server/";

    /**
     * This is a bare file name with no directory. Callers must join it to a folder such as
     * CONFIG_PATH.
     */
    public static final String NAME_TEST_KEY_MAPPING = "test_keymapping.local.fdg";
    public static final String TEST_KEYMAPPING = "test_keymapping";

    /**
     * Both shop strings end with "shop_id=" and differ only in scheme: one is a custom app scheme,
     * the other https. Appending the same id to each gives the in-app form and the web form of one
     * address.
     */
    public static final String MAIN_RECOMMEND_TAOBAO_SHOP_URL = "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=";
    public static final String MAIN_RECOMMEND_TAOBAO_SHOP_WEB = "https://shop.m.taobao.com/shop/shop_index.htm?shop_id=";
    public static final String MAIN_RECOMMEND_GAME_GOOD_DETAIL_URL = "https://detail.tmall.com/item.htm?id=";


    public static final String URL_COMPUTER_ACTIVE_HELP = "http://next.vendor.example/read.php?id=902&hideTop=1";
    public static final String URL_ACTIVATE_FAIL_XIAOYOU = "http://helper.vendor.example/read/134?hideTop=1";
    public static final String URL_OTHER_DEVELOPMENT = "http://home.vendor.example/read.php?id=724&hideTop=1";
    public static final String URL_FLOAT_WINDOW_OPEN_FAILED = "http://next.vendor.example/read.php?id=722&hideTop=1";
    /**
     * This string ends with "?", so parameters are appended without a leading ? or &.
     */
    public static final String URL_YUNXI_CUSTOMER_SERVICE = "http://bbs.vendor.example/index/Online/index?";

    // KEY
    public static final String MAIN_CUT_IMAGE_PATH = "main_cut_image_path";
    public static final String MAIN_IMAGE_IS_FROM_GAME = "main_image_is_from_game";
    /**
     * "0" is a string code, not a boolean, so a check for this value must use equals("0").
     */
    public static final String MAIN_IMAGE_FROM_TYPE_FALSE = "0";
    public static final String MAIN_SYNC_CONFIG_SHARE = "sync_config_share";

    /**
     * These folder names are single relative segments with no slashes. Callers must join them to a
     * base directory with a separator.
     */
    public static final String CONFIG_TEMP_FOLDER = "config_temp";
    public static final String FIRMWARE_FOLDER = "firmware";
    public static final String GAME_FOLDER = "game";
    public static final String GAME_KEY_PROPERTY_LIMIT_FOLDER = "game_key_property_limit";
    public static final String FIRMWARE_INFO_BEAN = "firmware_info_bean";
    public static final String FLOAT_SHOW_WEB_VIEW_HALF = "float_show_web_view_half";
    public static final String FLOAT_SHOW_WEB_VIEW_URL = "float_show_web_view_url";
    // 全局域名
    public static final String HOST_MAIN = "https://api.vendor.example/";
    /**
     * These HOST_* fields repeat the ApiHost strings as separate constants. Code using one copy is
     * not affected when the other is edited.
     */
    public static final String HOST_DATA = "https://data.vendor.example/";
    public static final String HOST_PASSPORT = "https://passport.vendor.example/";
    public static final String HOST_COMMUNITY = "https://bbsnew.vendor.example/";
    public static final String URL_USER_AGREEMENT = "http://next.vendor.example/read.php?id=818&hideTop=1";
    public static final String URL_WEIBO = "https://weibo.com/u/0000000000?hideTop=1";
    public static final String URL_FEIZHI_CENTER_ABOUT = "http://next.vendor.example/read.php?id=869&hideTop=1";
    public static final String URL_FEIZHI_ABOUT = "http://next.vendor.example/read.php?id=870&hideTop=1";
    public static final String URL_OFFICIAL_CCONFIG_QUESTION = "http://data.vendor.example/api/web/link?u=1530673921";
    public static final String URL_GET_GRAPHIC_CODE = "https://passport.vendor.example/validate/captcha";
    public static final String URL_FEIZHI_PRODUCT = "http://www.vendor.example/chanpin/";
    public static final String URL_TORMEREN_INTERNATIONAL_WEB = "http://www.vendor.example/en";
    public static final String URL_QUESTION_SWITCH_MAPPING_MODE = "http://data.vendor.example/api/web/link?u=1536831576&hideTop=1";
    public static final String URL_GAME_STRATEGY = "http://www.vendor.example/a/u.php?u=1509524343&hideTop=1";
    public static final String URL_QUESTION_FIRMWARE_UPGRADE_ERROR = "http://data.vendor.example/api/web/link?u=1538030811";

    // SharePreferences
    public static final String SP_MAIN = "sp_main";
    /**
     * These shared preferences names follow no single prefix (some start with sp_, some do not).
     * Lookups must use the exact constant rather than build a name from a pattern.
     */
    public static final String SP_FLOAT = "sp_float";
    public static final String SP_ACCOUNT = "sp_account";
    public static final String SP_APP = "sp_app";
    public static final String SP_MAIN_GAME_VERSION = "game_version";
    public static final String SP_MAIN_DEVICE_GUIDE = "device_guide_start_game";
    public static final String SP_APP_GUIDE_SHOW = "guide_show";
    public static final String SP_APP_VERSION = "sp_app_version";
    public static final String SP_NAME_IS_ALLOW_USER_INFO_ACCESS_POLICY = "is_allow_user_info_access_policy";
    public static final String SP_MAIN_AUTO_DELETE_APK = "sp_main_auto_delete_apk";
    public static final String SP_FLOAT_VIEW_GUIDE_RECOMMEND_CONFIG = "sp_float_view_guide_recommend_config";
    public static final String SP_FLOAT_VIEW_GUIDE_SETTING_CONFIG = "sp_float_view_guide_setting_config";
    public static final String SP_FLOAT_VIEW_GUIDE_FLOAT_BALL = "sp_float_view_guide_float_ball";
    public static final String SP_GAME_KEY_PROPERTY_CONFIG = "sp_game_key_property_config";
    public static final String SP_GAME_KEY_PROPERTY_CONFIG_UPDATE_TIME = "sp_game_key_property_config_update_time";
    /**
     * Prefix keys ending in an underscore are meant to be followed by a suffix. For example,
     * SP_FLOAT_BALL_POSITION_PREFIX + "abc" gives "sp_float_ball_position_prefix_abc", a separate
     * entry for each suffix.
     */
    public static final String SP_SHOW_IMPORT_CONFIG_PREFIX = "sp_show_import_config_prefix_";
    public static final String SP_FLOAT_BALL_POSITION_PREFIX = "sp_float_ball_position_prefix_";
    public static final String SP_FLOAT_HIDE_GAME_STRATEGY_PREFIX = "sp_float_hide_game_strategy_prefix_";
    public static final String SP_FLOAT_SPECIAL_GAME_STRATEGY_PREFIX = "sp_float_special_game_strategy_prefix_";
    public static final String SP_MAIN_RECOMMEND_BANNER = "sp_main_recommend_banner";
    public static final String SP_MAIN_RECOMMEND_LIST = "sp_main_recommend_list";
    public static final String SP_MAIN_RECOMMEND_DATA_LIST = "sp_main_recommend_data_list";
    public static final String SP_MAIN_RECOMMEND_DATA_BANNER = "sp_main_recommend_data_banner";
    public static final String SP_MAIN_BANNER_TOP_NEWS_NOTICE = "sp_main_banner_top_news_notice";
    public static final String SP_MAIN_MY_MESSAGE_LIST = "sp_main_my_message_list";
    public static final String SP_MAIN_MY_MESSAGE_DATA_LIST = "sp_main_my_message_data_list";
    public static final String SP_MAIN_MY_ZAN_MESSAGE_LIST = "sp_main_my_zan_message_list";
    public static final String SP_MAIN_MY_ZAN_MESSAGE_DATA_LIST = "sp_main_my_zan_message_data_list";
    public static final String SP_COMMUNITY_HOME_MESSAGE_LIST = "sp_community_home_message_list";
    public static final String SP_COMMUNITY_HOME_MESSAGE_DATA_LIST = "sp_community_home_message_data_list";
    public static final String SP_COMMUNITY_HOME_TITLE_BANNER_LIST = "sp_community_home_title_banner_list";
    public static final String SP_COMMUNITY_HOME_TITLE_BANNER_DATA_LIST = "sp_community_home_title_banner_data_list";
    public static final String SP_COMMUNITY_HOME_TITLE_IMAGE_LIST = "sp_community_home_title_image_list";
    public static final String SP_COMMUNITY_HOME_TITLE_IMAGE_DATA_LIST = "sp_community_home_title_image_data_list";
    public static final String SP_MAIN_FORBID_MARCO = "sp_main_forbid_marco";
    public static final String SP_MAIN_NO_MORE_CIJI_NOTICE = "sp_no_more_ciji_notice";
    public static final String SP_MAIN_RECO_GAME_LIST = "sp_main_reco_game_list";
    public static final String SP_FLOAT_GAME_STRATEGY_PREFIX = "sp_float_game_strategy_prefix_";
    /**
     * This prefix has no trailing underscore, so appending "abc" gives
     * "sp_name_config_date_prefixabc". A separator, if wanted, must be supplied by the caller.
     */
    public static final String SP_NAME_CONFIG_DATE_PREFIX = "sp_name_config_date_prefix";
    public static final String SP_MAIN_TCPIP_HAVE_ABLE_TO_ACTIVE = "sp_main_tcpip_have_able_to_active";

    public static final String SP_NAME_SUB_IS_FIRST_START_GAME = "first_start_game";
    public static final String SP_NAME_SUB_IS_FINISH_SETTINGCONFIG_GUIDE = "is_finish_settingconfig_guide";

    // ROUTERS
    public static final String ROUTER_MAIN_MAIN = "/main/main";
    /**
     * ROUTER_FLOAT_WINDOW_GUIDE_MAIN sits under /app, not /float, so the group segment does not
     * always follow the field name.
     */
    public static final String ROUTER_MAIN_PROVIDER = "/main/provider";
    public static final String ROUTER_MAIN_IMAGE_PREVIEW = "/main/image_preview";
    public static final String ROUTER_MAIN_SYNC_CONFIG = "/main/sync_config";
    public static final String ROUTER_LOGIN_LOGIN = "/login/login";
    public static final String ROUTER_LOGIN_REGISTER = "/login/register";
    public static final String ROUTER_LOGIN_RESET_PASSWORD = "/login/reset_password";
    public static final String ROUTER_DEVICE_CJZC = "/device/cjzc";
    public static final String ROUTER_DOWNLOAD_STATUS = "/download/status";
    public static final String ROUTER_FLOAT_PROVIDER = "/float/provider";
    public static final String ROUTER_FLOAT_WINDOW_GUIDE_MAIN = "/app/open_floatwindow";
    public static final String ROUTER_STATISTICS = "/statistics/service";
    public static final String ROUTER_WEB_MAIN = "/web/main";

    // COMMUNITY ROUTERS
    public static final String COMMUNITY_PROVIDER = "/community/provider";
    /**
     * The home, search and article entries match RouterPath.Community exactly, while the remaining
     * entries exist only here.
     */
    public static final String ROUTER_COMMUNITY_HOME = "/community/home";
    public static final String ROUTER_COMMUNITY_SEARCH = "/community/search";
    public static final String ROUTER_COMMUNITY_ARTICLE = "/community/article";
    public static final String ROUTER_COMMUNITY_ADD_MESSAGE = "/community/add_message";
    public static final String ROUTER_COMMUNITY_GAME_DETAIL = "/community/game_detail";
    public static final String ROUTER_COMMUNITY_MY_MESSAGE = "/community/message";
    public static final String ROUTER_COMMUNITY_MY_ZAN_MESSAGE = "/community/zan_message";
    public static final String ROUTER_COMMUNITY_SEARCH_RESULT = "/community/search_result";
    public static final String ROUTER_COMMUNITY_COMMENT_DETAIL = "/community/item_detail";
    public static final String ROUTER_COMMUNITY_SEND_CONFIG = "/community/send_config";

    /**
     * Several of these keys are short, generic strings such as "device_id", "title" and
     * "message_id". They must not be reused for different data in the same bundle.
     */
    public static final String COMMUNITY_ARTICLE_DETAIL_DEVICE_ID = "device_id";
    public static final String COMMUNITY_GAME_CAT = "game_cat";
    public static final String COMMUNITY_ARTICLE_TITLE = "community_message_title";
    public static final String COMMUNITY_ARTICLE_AUTHOR_ID = "community_message_author_id";
    public static final String COMMUNITY_ARTICLE_TYPE = "community_message_type";
    public static final String COMMUNITY_ARTICLE_ID = "community_message_id";
    public static final String COMMUNITY_COMMENT_ID = "community_message_item_id";
    public static final String COMMUNITY_COMMENT_FROM_MESSAGE = "comment_from_message";
    public static final String COMMUNITY_COMMENT_DETAIL_FROM_MESSAGE = "community_comment_detail_from_message";
    public static final String COMMUNITY_MESSAGE_ID = "message_id";
    public static final String COMMUNITY_MESSAGE_DETAIL_GAME_GUIDE_TITLE = "title";
    public static final String COMMUNITY_MESSAGE_DETAIL_STRATEGY_ID = "strategy_id";

    /**
     * All of these keys share the community_send_ prefix, which keeps them apart from the
     * community_message_ keys above.
     */
    public static final String COMMUNITY_SEND_STRATEGY_ID = "community_send_strategy_id";
    public static final String COMMUNITY_SEND_CONFIG_ID = "community_send_config_id";
    public static final String COMMUNITY_SEND_CONFIG_NAME = "community_send_config_name";
    public static final String COMMUNITY_SEND_GAME_NAME = "community_send_game_name";
    public static final String COMMUNITY_SEND_GAME_PACKAGE_NAME = "community_send_game_package_name";
    public static final String COMMUNITY_SEND_GAME_PAD_TYPE = "community_send_game_pad_type";
    public static final String COMMUNITY_SEND_GAME_PAD_VERSION = "community_send_game_pad_version";

    /**
     * Unlike the surrounding fields, the UPYUN_* values are not final. Any code can reassign them
     * at runtime, and readers see whatever value was last written.
     */
    public static String UPYUN_BUCKET = "YOUR_UPYUN_BUCKET";
    public static String UPYUN_OPERATER = "YOUR_UPYUN_OPERATOR";
    public static String UPYUN_PASSWORD = "YOUR_UPYUN_PASSWORD";
    public static String UPYUN_COMMUNITY_BUCKET = "YOUR_UPYUN_COMMUNITY_BUCKET";
    public static String UPYUN_COMMUNITY_URI = "http://bbs.img.vendor.example/";
    /**
     * This is an int flag, unlike the many string codes in this class, so it is compared with ==
     * rather than equals.
     */
    public static final int COMMUNITY_IS_ALLOW_UPLOAD_MESSAGE = 1;
    /**
     * The string ends with "id=", so appending an id such as 42 produces a complete query.
     */
    public static final String COMMUNITY_RECOMMEND_DETAIL = "http://next.vendor.example/read.php?hideTop=1&id=";
    /**
     * There is no trailing underscore, so the suffix is joined directly, as with
     * SP_NAME_CONFIG_DATE_PREFIX.
     */
    public static final String HIDE_CONFIG_PREFIX = "hide_config_prefix";
    public static final String DRIVER_INSERT_ROTATION = "driver_insert_rotation";

    // 热点悬浮窗机制
    public static final String REMOTE_ACTION_FLOAT_WINDOW = "remote_action_float_window";
    /**
     * Float window actions are matched by their string values, not by field names.
     */
    public static final String REMOTE_ACTION_HIDE_FLOAT_WINDOW = "remote_action_hide_float_window";
    public static final String TOAST_CONTENT = "toast_content";
    public static final String SHOW_GAME_STRATEGY = "show_game_strategy";
    public static final String FLOAT_WINDOW_CLOSE_ALL = "float_window_close_all";
    public static final String FLOAT_WINDOW_ACTION_SHOW_MAIN_UI = "float_window_action_show_main_ui";
    /**
     * The stored value ends in "float_window" rather than "float_guide", so it must be matched by
     * the literal.
     */
    public static final String FLOAT_WINDOW_ACTION_FLOAT_GUIDE = "float_window_action_float_window";
    public static final String FLOAT_WINDOW_ACTION_PROCESS_CHANGE = "float_window_action_process_change";
    public static final String FLOAT_WINDOW_ACTION_TASK_CHANGE = "float_window_action_task_change";
    public static final String FLOAT_WINDOW_ACTION_TOAST = "float_window_action_toast";
    public static final String FLOAT_WINDOW_ACTION_DEV_CHECK_PAGE_SHOW = "float_window_action_dev_check_page_show";
    public static final String FLOAT_WINDOW_ACTION_SHOW_IMPORT_CONFIG = "float_window_action_show_import_config";
    public static final String FLOAT_WINDOW_ACTION_HIDE_FLOAT_MAPPING_ICON = "float_window_action_hide_float_mapping_icon";
    public static final String FLOAT_WINDOW_ACTION_CONFIG_IMPORT = "float_window_action_config_import";
    public static final String FLOAT_WINDOW_ACTION_DEVICE_CONNECTED = "float_window_action_device_connected";
    public static final String FLOAT_WINDOW_ACTION_SHOW_ADJUST_CONFIG = "float_window_action_show_adjust_config";
    public static final String FLOAT_WINDOW_ACTION_SHOW_WEB_VIEW = "float_window_action_show_web_view";
    public static final String FLOAT_WINDOW_ACTION_REFRESH_GAME_CONFIG = "float_window_action_refresh_game_config";
    public static final String FLOAT_WINDOW_ACTION_SHOW_GAME_STRATEGY = "float_window_action_show_game_strategy";
    public static final String FLOAT_WINDOW_ACTION_SHOW_ADD_GAME_ADJUST_CONFIG = "float_window_action_show_add_game_adjust_config";
    public static final String FLOAT_WINDOW_ACTION_DRIVER_KEY_EVENT = "float_window_action_driver_key_event";
    /**
     * The stored value ends in "dismiss" even though the field says HIDE. Receivers comparing
     * literals need "float_window_action_dev_check_page_dismiss".
     */
    public static final String FLOAT_WINDOW_ACTION_DEV_CHECK_PAGE_HIDE = "float_window_action_dev_check_page_dismiss";
    public static final String FLOAT_WINDOW_ACTION_REMOVE_BOUNDED_FAILED = "float_window_action_remove_bounded_failed";
    public static final String FLOAT_WINDOW_ACTION_DEVICE_DISCONNECTED = "float_window_action_device_disconnected";

    /**
     * Remote action names all start with "remote_action_". They are matched as exact strings, so
     * renaming a value breaks every sender or receiver built against the old one.
     */
    public static final String REMOTE_ACTION_CHECK_FIRMWARE_UPDATE = "remote_action_check_firmware_update";
    public static final String REMOTE_ACTION_MAKE_SCREEN_ACTIVE = "remote_action_make_screen_active";
    public static final String REMOTE_ACTION_CHANGE_DEVICE_MODE = "remote_action_change_device_mode";
    public static final String REMOTE_ACTION_CONFIG = "remote_action_config";
    public static final String REMOTE_ACTION_REFRESH_GAME_CONFIG = "remote_action_refresh_game_config";
    public static final String REMOTE_ACTION_CHECK_APP_USAGE = "remote_action_check_app_usage";
    public static final String REMOTE_ACTION_CONFIG_CONTAINS_F1 = "remote_action_config_contains_f1";
    public static final String REMOTE_ACTION_CONFIG_CONTAINS_F2 = "remote_action_config_contains_f2";
    public static final String REMOTE_ACTION_CONFIG_CONTAINS_SELECT = "remote_action_config_contains_select";
    public static final String REMOTE_ACTION_CONFIG_CONTAINS_THUMBL = "remote_action_config_contains_thumb_l";
    public static final String REMOTE_ACTION_ENABLE_SHOW_MAPPING_ICON = "remote_action_enable_show_mapping_icon";
    public static final String REMOTE_ACTION_REQUEST_BLUETOOTH_STATE = "remote_action_request_bluetooth_state";
    public static final String REMOTE_ACTION_CHANGE_KEYBOARD_MOUSE_USB_STATE = "remote_action_change_keyboard_mouse_usb_state";
    public static final String REMOTE_ACTION_SWITCH_MODE_MI_8_DEVELOPER = "remote_action_switch_mode_mi_8_developer";
    public static final String REMOTE_ACTION_RUNNING_PKGNAME_BY_DRIVER = "remote_action_running_pkgname_by_driver";
    public static final String REMOTE_ACTION_START_TEST_KEYMAPPING  = "remote_action_start_test_keymapping";
    public static final String REMOTE_ACTION_END_TEST_KEYMAPPING = "remote_action_end_test_keymapping";
    public static final String REMOTE_ACTION_KILL_DRIVER = "remote_action_kill_driver";
    public static final String REMOTE_ACTION_READ_DEVICE_CONFIG = "remote_action_read_device_config";
    public static final String REMOTE_ACTION_WRITE_CONFIG_TO_FLASH = "remote_action_write_config_to_flash";
    public static final String REMOTE_ACTION_SET_DRIVER_ROTATION = "remote_action_set_driver_rotation";
    public static final String REMOTE_ACTION_START_GAME = "remote_action_start_game";
    public static final String REMOTE_ACTION_PAUSE_MAPPING = "remote_action_pause_mapping";
    public static final String REMOTE_ACTION_RESUME_MAPPING = "remote_action_resume_mapping";
    public static final String REMOTE_ACTION_END_GAME = "remote_action_end_game";
    public static final String REMOTE_ACTION_TRY_CONNECT_THEN_KILL_DRIVER = "remote_action_try_connect_then_kill_driver";

    // 悬浮窗
    public static final String REMOTE_ACTION_INSERT_THREE_KEY_DOWN= "remote_action_insert_three_key_down";
    /**
     * The key down and key up actions come as a pair: the two strings differ only in their final
     * segment.
     */
    public static final String REMOTE_ACTION_INSERT_THREE_KEY_UP = "remote_action_insert_three_key_up";
    public static final String REMOTE_ACTION_BY_BLUEBOOTH_SEND_BYTE_ARRAY = "remote_action_by_bluetooch_send_byte_array";
    public static final String REMOTE_ACTION_BY_SOCKET_SEND_BYTE_ARRAY = "remote_action_by_socket_send_byte_array";
    public static final String REMOTE_ACTION_BY_BLUETOOTH_SEND_BYTE_ARRAY_WITH_CALLBACK = "remote_action_by_bluetooth_send_byte_array_with_callback";
    public static final String REMOTE_ACTION_UART_MODE_START = "remote_action_uart_mode_start";
    public static final String REMOTE_ACTION_UART_MODE_END = "remote_action_uart_mode_end";
    public static final String REMOTE_ACTION_USER_BEHAVIOR_EVENT = "remote_action_user_behavior_event";
    public static final String REMOTE_ACTION_FLY_MOUSE_DATA = "remote_action_fly_mouse_data";
    public static final String REMOTE_ACTION_MAPPINGICON_SIZE= "remote_action_mappingicon_size";
    public static final String REMOTE_ACTION_T_MODE_FLY_MOUSE = "remote_action_t_mode_fly_mouse";
    public static final String REMOTE_ACTION_TMODE_TOUCH_AND_GATT_MODE = "remote_action_t_mode_touch_and_gatt_mode";
    public static final String REMOTE_ACTION_TMODE_ONLY_TOUCH_MODE = "remote_action_t_mode_only_touch_mode";
    public static final String REMOTE_ACTION_TMODE_ONLY_GATT_MODE = "remote_action_t_mode_only_gatt_mode";
    public static final String REMOTE_ACTION_T_MODE_RESET_JOYSTICK = "remote_action_t_mode_reset_joystick";
    public static final String REMOTE_ACTION_GET_ABS_DEVICE_TYPE_FROM_BYTEARRAY = "remote_action_get_abs_device_tpye_from_bytearray";
    public static final String REMOTE_ACTION_DRIVER_KEY_EVENT = "remote_action_driver_key_event";
    public static final String REMOTE_ACTION_CONFIG_TEST = "remote_action_config_test";
    public static final String REMOTE_ACTION_CONFIG_CURRENT_USE = "remote_action_config_current_use";
    public static final String REMOTE_ACTION_DEVICE_STATE_BY_BLUETOOTH = "remote_action_device_state_by_bluetooth";
    public static final String REMOTE_ACTION_DRIVER_VERSION_BY_DRIVER = "remote_action_driver_version_by_driver";
    /**
     * The stored value is "remote_action_switch_mode" without "driver", and the DFU field's value
     * is "remote_action_switch_dfu". Matching has to use these literals, not names derived from
     * the fields.
     */
    public static final String REMOTE_ACTION_SWITCH_MODE_DRIVER = "remote_action_switch_mode";
    public static final String REMOTE_ACTION_SWITCH_MODE_T = "remote_action_switch_mode_t";
    public static final String REMOTE_ACTION_SWITCH_MODE_DFU = "remote_action_switch_dfu";
    public static final String REMOTE_ACTION_DRIVER_CONNECT_REQUEST = "remote_action_driver_connect_request";
    public static final String REMOTE_ACTION_DRIVER_ACTIVE_REQUEST = "remote_action_driver_active_request";

    /**
     * Like the ApiHost hosts, this ends with a slash, so appended paths should not begin with one.
     */
    public static final String OFFICIAL_SITE = "http://www.vendor.example/";
}
