/*
 * Holds one list entry's values as plain fields, with a getter and setter for each and no other
 * logic. Nothing here checks, converts or links values. Timestamps such as created_at, shelves_at
 * and sold_at stay as Strings. Int fields read 0 until set, and String and reference fields read
 * null.
 */
package com.dorlenia.basebean.resp;

public class RespUserCenterBannerList {
	private String action_data;
	private int action_id;
	private String action_type;
	/**
	 * contend_type is an int and is separate from the String content_type, so setting one never
	 * changes the other.
	 */
	private int contend_type;
	private String content_master_type;
	private String content_type;
	/**
	 * Held as raw text with no parsing here, so any format check falls to whoever reads it.
	 */
	private String created_at;
	private String group_id;
	private int id;
	private String img;
	private String picture_attr;
	private String shelves_at;
	private String show_title;
	private String sold_at;
	/**
	 * Stored as given; nothing in this class orders entries by it.
	 */
	private int sort;
	private String start_screen_time;
	private String status;
	private String title;
	private String type;
	private String updated_at;

	/**
	 * Kept apart from action_type, action_data and action_id, and no code here derives one from
	 * the others. A caller that fills only those flat fields gets null from getAction().
	 */
	private RespJumpAction action;

	public RespJumpAction getAction() {
		return action;
	}

	public String getAction_data() {
		return action_data;
	}

	public int getAction_id() {
		return action_id;
	}

	public String getAction_type() {
		return action_type;
	}

	public int getContend_type() {
		return contend_type;
	}

	public String getContent_master_type() {
		return content_master_type;
	}

	public String getContent_type() {
		return content_type;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getGroup_id() {
		return group_id;
	}

	public int getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public String getPicture_attr() {
		return picture_attr;
	}

	public String getShelves_at() {
		return shelves_at;
	}

	public String getShow_title() {
		return show_title;
	}

	public String getSold_at() {
		return sold_at;
	}

	public int getSort() {
		return sort;
	}

	public String getStart_screen_time() {
		return start_screen_time;
	}

	public String getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	/**
	 * Stores the reference as passed, so later changes to that RespJumpAction object show through
	 * getAction().
	 */
	public void setAction(RespJumpAction action) {
		this.action = action;
	}

	public void setAction_data(String action_data) {
		this.action_data = action_data;
	}

	public void setAction_id(int action_id) {
		this.action_id = action_id;
	}

	public void setAction_type(String action_type) {
		this.action_type = action_type;
	}

	public void setContend_type(int contend_type) {
		this.contend_type = contend_type;
	}

	public void setContent_master_type(String content_master_type) {
		this.content_master_type = content_master_type;
	}

	public void setContent_type(String content_type) {
		this.content_type = content_type;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setGroup_id(String group_id) {
		this.group_id = group_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public void setPicture_attr(String picture_attr) {
		this.picture_attr = picture_attr;
	}

	public void setShelves_at(String shelves_at) {
		this.shelves_at = shelves_at;
	}

	public void setShow_title(String show_title) {
		this.show_title = show_title;
	}

	public void setSold_at(String sold_at) {
		this.sold_at = sold_at;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

	public void setStart_screen_time(String start_screen_time) {
		this.start_screen_time = start_screen_time;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}
