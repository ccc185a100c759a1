package com.tormeren.data.bean;

import java.util.List;

/**
 * Recommended strategy articles of a game.
 */
public class CommunityRecommendStrategyBean {

    /**
     * One recommended article; image holds its pictures, the first one being the cover.
     */
    public static class ListBean {
        private String title;
        private String tags;
        private int likes;
        private String comments;
        private List<ListInnerBean> image;

        public String getTitle() {
            return title;
        }

        public String getTags() {
            return tags;
        }

        public int getLikes() {
            return likes;
        }

        public String getComments() {
            return comments;
        }

        public List<ListInnerBean> getImage() {
            return image;
        }

        public static class ListInnerBean {
            private String url;

            public String getUrl() {
                return url;
            }
        }
    }
}
