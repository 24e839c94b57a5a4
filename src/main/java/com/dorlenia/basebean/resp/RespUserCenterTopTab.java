/*
 * Holds one entry's values as plain fields with a getter and setter for each, stored as given with
 * no checks or conversion.
 */
package com.dorlenia.basebean.resp;

public class RespUserCenterTopTab {
	private String action_data;
	private String action_type;
	private String b_icon;
	/**
	 * Int fields such as channel_id and is_open read 0 until set, so an unset value cannot be told
	 * apart from an explicit 0.
	 */
	private int channel_id;
	private String desc;
	/**
	 * is_open is an int, not a boolean, and this class does not restrict it to 0 and 1.
	 */
	private int is_open;
	private String spot;
	private String w_icon;


	public String getAction_data() {
		return action_data;
	}

	public String getAction_type() {
		return action_type;
	}

	public String getB_icon() {
		return b_icon;
	}

	public int getChannel_id() {
		return channel_id;
	}

	public String getDesc() {
		return desc;
	}

	public int getIs_open() {
		return is_open;
	}

	public String getSpot() {
		return spot;
	}

	public String getW_icon() {
		return w_icon;
	}

	public void setAction_data(String action_data) {
		this.action_data = action_data;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}

	public void setB_icon(String b_icon) {
		this.b_icon = b_icon;
	}

	public void setChannel_id(int channel_id) {
		this.channel_id = channel_id;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setIs_open(int is_open) {
		this.is_open = is_open;
	}

	public void setSpot(String spot) {
		this.spot = spot;
	}

	public void setW_icon(String w_icon) {
		this.w_icon = w_icon;
	}
}
