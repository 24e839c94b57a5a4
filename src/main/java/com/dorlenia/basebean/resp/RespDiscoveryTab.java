/*
 * Carries two lists of TabsBean, recommended and user tabs, and the nested TabsBean is also the
 * element type that RespDiscovery.getTabs returns.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespDiscoveryTab {

    private List<TabsBean> recommendTabs;
    private List<TabsBean> userTabs;

    public List<TabsBean> getRecommendTabs() {
        return recommendTabs;
    }

    public void setRecommendTabs(List<TabsBean> recommendTabs) {
        this.recommendTabs = recommendTabs;
    }

    public List<TabsBean> getUserTabs() {
        return userTabs;
    }

    public void setUserTabs(List<TabsBean> userTabs) {
        this.userTabs = userTabs;
    }

    /**
     * Static nested class, referenced from other classes as RespDiscoveryTab.TabsBean without
     * needing an outer instance.
     */
    public static class TabsBean {
        private String channel_id;
        private String channel_name;

        /**
         * Explicit no-argument constructor, needed because declaring the two-argument constructor
         * removes Java's implicit one; it leaves both strings null.
         */
        public TabsBean() {
        }

        /**
         * Takes id then name, both strings, so swapped arguments still compile, e.g. new
         * TabsBean("News", "3") stores "News" as the channel id.
         */
        public TabsBean(String channel_id, String channel_name) {
            this.channel_id = channel_id;
            this.channel_name = channel_name;
        }


        public String getChannel_id() {
            return channel_id;
        }

        public void setChannel_id(String channel_id) {
            this.channel_id = channel_id;
        }

        public String getChannel_name() {
            return channel_name;
        }

        public void setChannel_name(String channel_name) {
            this.channel_name = channel_name;
        }
    }
}
