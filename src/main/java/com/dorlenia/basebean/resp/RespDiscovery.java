/*
 * Groups the pieces of a discovery page: a CalenderBean, an isNews flag, banner, recommended
 * activity and news lists, and tabs that reuse RespDiscoveryTab.TabsBean. The two nested static
 * classes are plain holders that serve as the element and field types here, and every list stays
 * null until its setter runs. Getters return the stored references, so callers that change a list
 * change this object.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespDiscovery {

    private CalenderBean calender;

    private boolean isNews;
    private List<RespBanner> bannerList;
    private List<RespFindTab> recommend_act_list;
    private List<NewsListBean> newsList;

    private List<RespDiscoveryTab.TabsBean> tabs;


    public List<RespBanner> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<RespBanner> bannerList) {
        this.bannerList = bannerList;
    }

    public List<RespFindTab> getRecommend_act_list() {
        return recommend_act_list;
    }

    public void setRecommend_act_list(List<RespFindTab> recommend_act_list) {
        this.recommend_act_list = recommend_act_list;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    public void setNewsList(List<NewsListBean> newsList) {
        this.newsList = newsList;
    }

    /**
     * The boolean getter adds the is prefix to the field name isNews, giving isIsNews; code that
     * finds properties by accessor name sees this flag through isIsNews and setIsNews.
     */
    public boolean isIsNews() {
        return isNews;
    }

    public void setIsNews(boolean isNews) {
        this.isNews = isNews;
    }

    public CalenderBean getCalender() {
        return calender;
    }

    public void setCalender(CalenderBean calender) {
        this.calender = calender;
    }

    public List<RespDiscoveryTab.TabsBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<RespDiscoveryTab.TabsBean> tabs) {
        this.tabs = tabs;
    }

    /**
     * Static nested class, so instances need no enclosing RespDiscovery; master_type and type are
     * ints here while news_type and valid_time are strings, and no conversion happens between
     * them.
     */
    public static class NewsListBean {

        private String cid;
        private String news_title;
        private String news_type;
        private int master_type;
        private int type;
        private String valid_time;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getNews_title() {
            return news_title;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public String getNews_type() {
            return news_type;
        }

        public void setNews_type(String news_type) {
            this.news_type = news_type;
        }

        public int getMaster_type() {
            return master_type;
        }

        public void setMaster_type(int master_type) {
            this.master_type = master_type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValid_time() {
            return valid_time;
        }

        public void setValid_time(String valid_time) {
            this.valid_time = valid_time;
        }
    }

    /**
     * date and days are stored as strings, with no parsing or range check here.
     */
    public static class CalenderBean {

        private String date;
        private String days;
        /**
         * weekDays is typed Object, so its shape depends on whatever is stored; callers must check
         * its runtime type before casting.
         */
        private Object weekDays;

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public Object getWeekDays() {
            return weekDays;
        }

        public void setWeekDays(Object weekDays) {
            this.weekDays = weekDays;
        }
    }


}
