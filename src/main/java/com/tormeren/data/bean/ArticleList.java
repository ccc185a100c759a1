/*
 * Models one page of an article listing and the entries on it, with each entry's image list and
 * config record nested inside. ArticleBean, ImageBean and CfgInfoBean can travel through an
 * Android Parcel: each writeToParcel writes its fields in a fixed order, and the matching Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Equality is narrow: a
 * page compares by page number alone and an entry by id alone. CfgInfoBean also converts between
 * the server's device-type codes 1 to 3 and the app's local codes 0 to 2 and picks an icon for a
 * local code.
 */
package com.tormeren.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.tormeren.data.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ArticleList {

    private int page;
    private int total;
    private int total_page;
    private List<ArticleBean> list;

    /**
     * Two pages are equal when their page numbers match, even if their lists, totals or entries
     * differ.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ArticleList.class != o.getClass()) return false;
        ArticleList that = (ArticleList) o;
        return page == that.page;
    }

    public List<ArticleBean> getList() {
        return list;
    }

    public int getPage() {
        return page;
    }

    public int getTotal() {
        return total;
    }

    public int getTotal_page() {
        return total_page;
    }

    /**
     * Hashes only page because equals compares only page; adding a field to one and not the other
     * breaks lookups in HashMap and HashSet.
     */
    @Override
    public int hashCode() {
        return Objects.hash(page);
    }

    public void setList(List<ArticleBean> list) {
        this.list = list;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    /**
     * One list entry; Parcelable so it can be put into an Intent or Bundle, and equal to another
     * entry whenever the ids match.
     */
    public static class ArticleBean implements Parcelable {

        /**
         * Values of type: 0 and 3 count as official in isOfficial(), 2 and 3 count as config
         * entries in isConfigType(), so 3 is both and 1 is neither.
         */
        public static final int TYPE_OFFICIAL = 0;  // 官方攻略

        public static final int TYPE_USER = 1;     // 用户攻略

        public static final int TYPE_USER_CONFIG = 2;   // 用户配置

        public static final int TYPE_OFFICIAL_CONFIG = 3;   // 官方配置

        /**
         * Compared against is_top, not type; it shares the value 1 with TYPE_USER, but in this
         * class the two are checked against different fields.
         */
        public static final int TYPE_TOP = 1;   // top 文章

        private int id;
        private String device_id;
        /**
         * Kept as a String here, while ArticleDetailBean keeps strategy_id as an int.
         */
        private String strategy_id;
        private int author_id;
        private int uid;
        private int cfg_id;
        private String author;
        private String title;
        private List<ImageBean> image;
        private String video_file;
        private String video_img;
        private String description;
        private int views;
        private int comments;
        private int likes;
        private int updatetime;
        private int is_top;
        /**
         * Kind of entry, matched against the TYPE_OFFICIAL, TYPE_USER, TYPE_USER_CONFIG and
         * TYPE_OFFICIAL_CONFIG values.
         */
        private int type;
        private CfgInfoBean cfg_info;
        private String username;
        private String avatar;
        private String updatetime_text;


        /**
         * Reads fields in exactly the order writeToParcel writes them; a Parcel stores no field
         * names, so changing the order or adding a field on only one side shifts every later read
         * onto the wrong value.
         */
        protected ArticleBean(Parcel in) {
            id = in.readInt();
            device_id = in.readString();
            strategy_id = in.readString();
            author_id = in.readInt();
            uid = in.readInt();
            cfg_id = in.readInt();
            author = in.readString();
            title = in.readString();
            // A fresh list is needed because readList adds the parcelled elements into the list it
            // is given; ImageBean's class loader lets it rebuild those elements.
            image = new ArrayList<>();
            in.readList(image, ImageBean.class.getClassLoader());
            video_file = in.readString();
            video_img = in.readString();
            description = in.readString();
            views = in.readInt();
            comments = in.readInt();
            likes = in.readInt();
            updatetime = in.readInt();
            is_top = in.readInt();
            type = in.readInt();
            // The config arrives through Java serialization rather than as a Parcelable, matching
            // writeSerializable in writeToParcel; a null written there reads back as null.
            cfg_info = (CfgInfoBean) in.readSerializable();
            username = in.readString();
            avatar = in.readString();
            updatetime_text = in.readString();
        }

        /**
         * Android finds this static field by the name CREATOR when rebuilding an ArticleBean from
         * a Parcel; newArray only supplies an empty typed array of the given size.
         */
        public static final Creator<ArticleBean> CREATOR = new Creator<ArticleBean>() {
            @Override
            public ArticleBean createFromParcel(Parcel in) {
                return new ArticleBean(in);
            }

            @Override
            public ArticleBean[] newArray(int size) {
                return new ArticleBean[size];
            }
        };

        /**
         * Leaves every field at its default, 0 or null, until the setters fill it.
         */
        public ArticleBean() {

        }

        /**
         * Entries with the same id are equal whatever their other fields hold, so a copy with
         * newer counts still matches the old entry; hashCode below hashes id alone to stay
         * consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || ArticleBean.class != o.getClass()) return false;
            ArticleBean that = (ArticleBean) o;
            return id == that.id;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id);
        }


        public String getAuthor() {
            return author;
        }

        public int getAuthor_id() {
            return author_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getCfg_id() {
            return cfg_id;
        }

        public CfgInfoBean getCfg_info() {
            return cfg_info;
        }

        public int getComments() {
            return comments;
        }

        public String getDescription() {
            return description;
        }

        public String getDevice_id() {
            return device_id;
        }

        public int getId() {
            return id;
        }

        public List<ImageBean> getImage() {
            return image;
        }

        public int getIs_top() {
            return is_top;
        }

        public int getLikes() {
            return likes;
        }

        public String getStrategy_id() {
            return strategy_id;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public int getUpdatetime() {
            return updatetime;
        }

        public String getUpdatetime_text() {
            return updatetime_text;
        }

        public String getUsername() {
            return username;
        }

        public String getVideo_file() {
            return video_file;
        }

        public String getVideo_img() {
            return video_img;
        }

        public int getViews() {
            return views;
        }

        /**
         * 是否为官方
         */
        public boolean isOfficial() {
            // True for type 0 or 3; types 1 and 2, and any other value, give false.
            return type == TYPE_OFFICIAL || type == TYPE_OFFICIAL_CONFIG;
        }

        /**
         * 是否置顶
         */
        public boolean isTop() {
            // Only is_top equal to 1 counts as top; 0 or any other value gives false.
            return is_top == TYPE_TOP;
        }

        /**
         * True for type 2 or 3, so an entry of type 3 is both official and a config entry.
         */
        public boolean isConfigType() {
            return type == TYPE_OFFICIAL_CONFIG || type == TYPE_USER_CONFIG;
        }


        public void setAuthor(String author) {
            this.author = author;
        }

        public void setAuthor_id(int author_id) {
            this.author_id = author_id;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setCfg_id(int cfg_id) {
            this.cfg_id = cfg_id;
        }

        public void setCfg_info(CfgInfoBean cfg_info) {
            this.cfg_info = cfg_info;
        }

        public void setComments(int comments) {
            this.comments = comments;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDevice_id(String device_id) {
            this.device_id = device_id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(List<ImageBean> image) {
            this.image = image;
        }

        public void setIs_top(int is_top) {
            this.is_top = is_top;
        }

        public void setLikes(int likes) {
            this.likes = likes;
        }

        public void setStrategy_id(String strategy_id) {
            this.strategy_id = strategy_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void setUpdatetime(int updatetime) {
            this.updatetime = updatetime;
        }

        public void setUpdatetime_text(String updatetime_text) {
            this.updatetime_text = updatetime_text;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setVideo_file(String video_file) {
            this.video_file = video_file;
        }

        public void setVideo_img(String video_img) {
            this.video_img = video_img;
        }

        public void setViews(int views) {
            this.views = views;
        }

        @Override
        public String toString() {
            // The image list and cfg_info are joined in through string concatenation, so a null in
            // either prints as the word null.
            return "ArticleBean{" +
                    "id=" + id +
                    ", device_id='" + device_id + '\'' +
                    ", strategy_id='" + strategy_id + '\'' +
                    ", author_id=" + author_id +
                    ", uid=" + uid +
                    ", cfg_id=" + cfg_id +
                    ", author='" + author + '\'' +
                    ", title='" + title + '\'' +
                    ", image=" + image +
                    ", video_file='" + video_file + '\'' +
                    ", video_img='" + video_img + '\'' +
                    ", description='" + description + '\'' +
                    ", views=" + views +
                    ", comments=" + comments +
                    ", likes=" + likes +
                    ", updatetime=" + updatetime +
                    ", is_top=" + is_top +
                    ", type=" + type +
                    ", cfg_info=" + cfg_info +
                    ", username='" + username + '\'' +
                    ", avatar='" + avatar + '\'' +
                    ", updatetime_text='" + updatetime_text + '\'' +
                    '}';
        }

        /**
         * 0 means the parcelled data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Must stay in the same order as the Parcel constructor reads; image goes through
         * writeList and cfg_info through writeSerializable, so both ends of each must change
         * together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(id);
            dest.writeString(device_id);
            dest.writeString(strategy_id);
            dest.writeInt(author_id);
            dest.writeInt(uid);
            dest.writeInt(cfg_id);
            dest.writeString(author);
            dest.writeString(title);
            dest.writeList(image);
            dest.writeString(video_file);
            dest.writeString(video_img);
            dest.writeString(description);
            dest.writeInt(views);
            dest.writeInt(comments);
            dest.writeInt(likes);
            dest.writeInt(updatetime);
            dest.writeInt(is_top);
            dest.writeInt(type);
            dest.writeSerializable(cfg_info);
            dest.writeString(username);
            dest.writeString(avatar);
            dest.writeString(updatetime_text);
        }

        /**
         * One image with its address and size, as the field note says; it implements both
         * Serializable and Parcelable, so it can be carried either way.
         */
        public static class ImageBean implements Serializable, Parcelable {
            /**
             * url : 地址
             * width : 宽
             * height : 高
             */

            private String url;
            private int width;
            private int height;

            public ImageBean() {

            }


            /**
             * Reads url, width and height in the order writeToParcel writes them.
             */
            protected ImageBean(Parcel in) {
                url = in.readString();
                width = in.readInt();
                height = in.readInt();
            }

            /**
             * Lets Android rebuild an ImageBean from a Parcel through the protected constructor.
             */
            public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
                @Override
                public ImageBean createFromParcel(Parcel in) {
                    return new ImageBean(in);
                }

                @Override
                public ImageBean[] newArray(int size) {
                    return new ImageBean[size];
                }
            };

            public int getHeight() {
                return height;
            }

            public String getUrl() {
                return url;
            }

            public int getWidth() {
                return width;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setWidth(int width) {
                this.width = width;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Same three fields in the same order as the Parcel constructor reads them.
                dest.writeString(url);
                dest.writeInt(width);
                dest.writeInt(height);
            }
        }

        /**
         * Config record attached to an entry; version is read as a server device-type code
         * matching TYPE_GAME_PAD (1), TYPE_KEYBOARD (2) and TYPE_GAME_PAD_HALF (3). Serializable
         * as well as Parcelable because ArticleBean writes it with writeSerializable.
         */
        public static class CfgInfoBean implements Serializable, Parcelable {

            public static final int TYPE_GAME_PAD = 1; // 游戏手柄

            public static final int TYPE_KEYBOARD = 2;  // 键鼠

            public static final int TYPE_GAME_PAD_HALF = 3; // 半出手柄


            private int id;
            private String title;
            private int downnum;
            private String url;
            private String os;
            private String game_name;
            private String gamepad;
            private String model_name;
            private int version;
            private String pkgname;



            public CfgInfoBean() {

            }

            /**
             * Passes version 1, 2 or 3 through unchanged and turns anything else, such as 0 or 4,
             * into 1, so the result is always in the range 1 to 3.
             */
            public int convertVersionToCloudLocal() {
                if (version == 1) {
                    return 1;
                }

                if (version == 2) {
                    return 2;
                }

                if (version == 3) {
                    return 3;
                }

                return 1;
            }

            /**
             *  获取配置设备类型  0 手柄，2 半出手柄  1 键鼠
             */
            public int getConfigDeviceType() {
                // Same mapping as convertNetDeviceTypeToLocal applied to version: 1 gives 0, 2
                // gives 1, 3 gives 2, and any other value falls back to 0. Example: version 3
                // returns 2, which getConfigDeviceMark turns into the half game pad icon.
                if (version == 1) {
                    return 0;
                }

                if (version == 3) {
                    return 2;
                }

                if (version == 2) {
                    return 1;
                }

                return 0;
            }



            /**
             * Field order must mirror writeToParcel below; this form is used when a CfgInfoBean is
             * parcelled on its own, while ArticleBean carries it by Java serialization instead.
             */
            protected CfgInfoBean(Parcel in) {
                id = in.readInt();
                title = in.readString();
                downnum = in.readInt();
                url = in.readString();
                os = in.readString();
                game_name = in.readString();
                gamepad = in.readString();
                model_name = in.readString();
                version = in.readInt();
                pkgname = in.readString();

            }

            /**
             * Takes a local device type and returns a drawable resource id; any value other than
             * 0, 1 or 2 gets the game pad icon, the same as 0. Example: with version 2,
             * getConfigDeviceMark(getConfigDeviceType()) yields the keyboard icon.
             */
            public static int getConfigDeviceMark(int deviceType) { /* 0 手柄，2 半出手柄  1 键鼠 */
                if (deviceType == 0) {
                    return R.drawable.data_ic_article_config_game_pad;
                }

                if (deviceType == 2) {
                    return R.drawable.data_ic_article_config_game_pad_half;
                }

                if (deviceType == 1) {
                    return R.drawable.data_ic_article_config_keyboard;
                }

                return R.drawable.data_ic_article_config_game_pad;
            }

            /**
             * Lets Android rebuild a CfgInfoBean from a Parcel through the protected constructor.
             */
            public static final Creator<CfgInfoBean> CREATOR = new Creator<CfgInfoBean>() {
                @Override
                public CfgInfoBean createFromParcel(Parcel in) {
                    return new CfgInfoBean(in);
                }

                @Override
                public CfgInfoBean[] newArray(int size) {
                    return new CfgInfoBean[size];
                }
            };

            /**
             * Local code to server code: 0 gives 1, 1 gives 2, 2 gives 3, and any other value
             * gives 1. For 0 to 2 it is the inverse of convertNetDeviceTypeToLocal, so a valid
             * local code survives a round trip unchanged.
             */
            public static int convertLocalDeviceTypeToNet(int deviceType) { /* 0 手柄，2 半出手柄  1 键鼠 */
                if (deviceType == 0) {
                    return 1;
                }

                if (deviceType == 1) {
                    return  2;
                }

                if (deviceType == 2) {
                    return 3;
                }

                return 1;
            }

            /**
             * Server code to local code: 1 gives 0, 2 gives 1, 3 gives 2, and anything else gives
             * 0, so an unexpected 5 becomes 0 and is shown with the game pad icon.
             */
            public static int convertNetDeviceTypeToLocal(int deviceType) { /* 1 手柄，2 键鼠  3 半出手柄 */
                if (deviceType == 1) {
                    return 0;
                }

                if (deviceType == 2) {
                    return  1;
                }

                if (deviceType == 3) {
                    return 2;
                }

                return 0;
            }

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getDownnum() {
                return downnum;
            }

            public String getUrl() {
                return url;
            }

            public String getOs() {
                return os;
            }

            public String getGame_name() {
                return game_name;
            }

            public String getGamepad() {
                return gamepad;
            }

            public String getModel_name() {
                return model_name;
            }

            /**
             * Returns the raw stored value with no defaulting; unknown codes are only mapped by
             * the conversion methods above.
             */
            public int getVersion() {
                return version;
            }

            public String getPkgname() {
                return pkgname;
            }


            public void setId(int id) {
                this.id = id;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setDownnum(int downnum) {
                this.downnum = downnum;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setOs(String os) {
                this.os = os;
            }

            public void setGame_name(String game_name) {
                this.game_name = game_name;
            }

            public void setGamepad(String gamepad) {
                this.gamepad = gamepad;
            }

            public void setModel_name(String model_name) {
                this.model_name = model_name;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public void setPkgname(String pkgname) {
                this.pkgname = pkgname;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the ten fields in the exact order the Parcel constructor reads them.
                dest.writeInt(id);
                dest.writeString(title);
                dest.writeInt(downnum);
                dest.writeString(url);
                dest.writeString(os);
                dest.writeString(game_name);
                dest.writeString(gamepad);
                dest.writeString(model_name);
                dest.writeInt(version);
                dest.writeString(pkgname);
            }
        }
    }

}
