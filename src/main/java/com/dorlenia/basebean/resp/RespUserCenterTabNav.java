/*
 * Groups three parts behind getters and setters: a list of RespUserCenterBannerList entries, a
 * nested navigation block and a list of RespUserCenterTopTab entries. Lists are stored and
 * returned as the same references without copying, and they read null until set.
 */
package com.dorlenia.basebean.resp;

import java.util.List;

public class RespUserCenterTabNav {
	private List<RespUserCenterBannerList> banner_list;
	private CommonNavBean common_nav;
	private List<RespUserCenterTopTab> user_center;

	public List<RespUserCenterBannerList> getBanner_list() {
		return banner_list;
	}

	public CommonNavBean getCommon_nav() {
		return common_nav;
	}

	public List<RespUserCenterTopTab> getUser_center() {
		return user_center;
	}

	public void setBanner_list(List<RespUserCenterBannerList> banner_list) {
		this.banner_list = banner_list;
	}

	public void setCommon_nav(CommonNavBean common_nav) {
		this.common_nav = common_nav;
	}

	public void setUser_center(List<RespUserCenterTopTab> user_center) {
		this.user_center = user_center;
	}

	/**
	 * Static nested, so it can be created without an outer RespUserCenterTabNav instance. It pairs
	 * a description String with a list of RespCommonNavList entries.
	 */
	public static class CommonNavBean {

		private String desc;
		private List<RespCommonNavList> tab_nav;

		public String getDesc() {
			return desc;
		}

		public List<RespCommonNavList> getTab_nav() {
			return tab_nav;
		}

		public void setDesc(String desc) {
			this.desc = desc;
		}

		public void setTab_nav(List<RespCommonNavList> tab_nav) {
			this.tab_nav = tab_nav;
		}


	}
}
