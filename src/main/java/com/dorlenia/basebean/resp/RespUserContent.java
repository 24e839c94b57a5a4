/*
 * Carries one content item's values as plain fields with getters and setters: ids, author details,
 * counts, media fields and video length. A toString method dumps every field. Counts such as
 * praise_num and view_num are Strings, so no arithmetic or number checks happen here.
 * video_duration is an int, while duration and video_duration_format are separate Strings, and no
 * code keeps the three in step.
 */
package com.dorlenia.basebean.resp;

public class RespUserContent {

	private String master_type;
	private String origin_content_type;
	/**
	 * content_id, id and content_data_id are three separate fields of two types, and nothing here
	 * links or converts between them.
	 */
	private String content_id;
	private String id;
	private String uid;
	private String created_at;
	private int content_data_id;
	private String title;
	/**
	 * content, cover and picture are plain Strings stored as passed, with no format check.
	 */
	private String content;
	private String cover;
	private String type;
	private String picture;
	private String praise_num;
	private String nickname;
	private String profile_image;
	private String h;
	private String w;
	private String author;
	private String view_num;
	private String intro;
	/**
	 * Kept apart from video_duration_format: setting this int does not refresh the formatted
	 * String, so the two can disagree.
	 */
	private int video_duration;
	private String video_duration_format;
	/**
	 * is_reward and is_praise are ints that read 0 until set, and their allowed values are not
	 * limited here.
	 */
	private int is_reward;
	private int is_praise;
	private String duration;
	/**
	 * In toString this field prints right after created_at, ahead of content_data_id, so the
	 * output order differs from the declaration order.
	 */
	private String share_desc;

	public String getAuthor() {
		return author;
	}

	public String getContent() {
		return content;
	}

	public int getContent_data_id() {
		return content_data_id;
	}

	public String getContent_id() {
		return content_id;
	}

	public String getCover() {
		return cover;
	}

	public String getCreated_at() {
		return created_at;
	}

	public String getDuration() {
		return duration;
	}

	public String getH() {
		return h;
	}

	public String getId() {
		return id;
	}

	public String getIntro() {
		return intro;
	}

	public int getIs_praise() {
		return is_praise;
	}

	public int getIs_reward() {
		return is_reward;
	}

	public String getMaster_type() {
		return master_type;
	}

	public String getNickname() {
		return nickname;
	}

	public String getOrigin_content_type() {
		return origin_content_type;
	}

	public String getPicture() {
		return picture;
	}

	public String getPraise_num() {
		return praise_num;
	}

	public String getProfile_image() {
		return profile_image;
	}

	public String getShare_desc() {
		return share_desc;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getUid() {
		return uid;
	}

	public int getVideo_duration() {
		return video_duration;
	}

	public String getVideo_duration_format() {
		return video_duration_format;
	}

	public String getView_num() {
		return view_num;
	}

	public String getW() {
		return w;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContent_data_id(int content_data_id) {
		this.content_data_id = content_data_id;
	}

	public void setContent_id(String content_id) {
		this.content_id = content_id;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setH(String h) {
		this.h = h;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setIs_praise(int is_praise) {
		this.is_praise = is_praise;
	}

	public void setIs_reward(int is_reward) {
		this.is_reward = is_reward;
	}

	public void setMaster_type(String master_type) {
		this.master_type = master_type;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setOrigin_content_type(String origin_content_type) {
		this.origin_content_type = origin_content_type;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public void setPraise_num(String praise_num) {
		this.praise_num = praise_num;
	}

	public void setProfile_image(String profile_image) {
		this.profile_image = profile_image;
	}

	public void setShare_desc(String share_desc) {
		this.share_desc = share_desc;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVideo_duration(int video_duration) {
		this.video_duration = video_duration;
	}

	public void setVideo_duration_format(String video_duration_format) {
		this.video_duration_format = video_duration_format;
	}

	public void setView_num(String view_num) {
		this.view_num = view_num;
	}

	public void setW(String w) {
		this.w = w;
	}

	/**
	 * Builds one line from every field, labelled LookHistoryBean rather than with the class name,
	 * so searches in printed output should use that word. String fields are wrapped in single
	 * quotes and ints are not. With id "7" and title unset, the text begins
	 * LookHistoryBean{id='7', and later holds title='null'. A null field and the literal text null
	 * therefore print the same.
	 */
	@Override
	public String toString() {
		// String concatenation turns each null field into the text null, so an unset field cannot
		// cause an exception here.
		return "LookHistoryBean{" +
				"id='" + id + '\'' +
				", uid='" + uid + '\'' +
				", content_id='" + content_id + '\'' +
				", created_at='" + created_at + '\'' +
				", share_desc='" + share_desc + '\'' +
				", content_data_id=" + content_data_id +
				", origin_content_type='" + origin_content_type + '\'' +
				", title='" + title + '\'' +
				", content='" + content + '\'' +
				", cover='" + cover + '\'' +
				", type='" + type + '\'' +
				", picture='" + picture + '\'' +
				", praise_num='" + praise_num + '\'' +
				", master_type='" + master_type + '\'' +
				", duration='" + duration + '\'' +
				", nickname='" + nickname + '\'' +
				", profile_image='" + profile_image + '\'' +
				", h='" + h + '\'' +
				", w='" + w + '\'' +
				", author='" + author + '\'' +
				", view_num='" + view_num + '\'' +
				", intro='" + intro + '\'' +
				", video_duration=" + video_duration +
				", video_duration_format='" + video_duration_format + '\'' +
				", is_reward=" + is_reward +
				", is_praise=" + is_praise +
				'}';
	}
}
