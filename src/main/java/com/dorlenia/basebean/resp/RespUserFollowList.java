/*
 * Holds one user's values: identity, profile image, fan counts and text, follow flags, level and
 * score, each with a plain getter and setter. It implements Serializable, and all its fields are
 * Strings or ints, so default serialization covers every field. The getters and setters appear in
 * no fixed order. No method derives one field from another.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

public class RespUserFollowList implements Serializable {

	private String uid;
	private String nickname;
	private String profile_image;
	/**
	 * fans_count, fans_count_txt and fansCount are three independent fields. Setting one leaves
	 * the others unchanged, so callers must fill the one they later read.
	 */
	private String fans_count;
	private String fans_count_txt;
	private int user_type;
	private int published_label;
	private String fansCount;
	private int is_official;
	/**
	 * isFans and isFollow are ints that this class does not limit to 0 and 1, and an unset flag
	 * reads 0.
	 */
	private int isFans;
	private int isFollow;
	private int level;
	private String score;
	/**
	 * fans_uid is an int while uid is a String, and no conversion between them happens here.
	 */
	private int fans_uid;
	private int praiseNum;
	private String introduce;

	public String getFans_count() {
		return fans_count;
	}

	public String getFans_count_txt() {
		return fans_count_txt;
	}

	public void setFans_count_txt(String fans_count_txt) {
		this.fans_count_txt = fans_count_txt;
	}

	public int getFans_uid() {
		return fans_uid;
	}

	public void setFans_uid(int fans_uid) {
		this.fans_uid = fans_uid;
	}

	public int getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(int praiseNum) {
		this.praiseNum = praiseNum;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setFans_count(String fans_count) {
		this.fans_count = fans_count;
	}

	public int getIs_official() {
		return is_official;
	}

	public void setIs_official(int is_official) {
		this.is_official = is_official;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getProfile_image() {
		return profile_image;
	}

	public void setProfile_image(String profile_image) {
		this.profile_image = profile_image;
	}

	public int getUser_type() {
		return user_type;
	}

	public void setUser_type(int user_type) {
		this.user_type = user_type;
	}

	public int getPublished_label() {
		return published_label;
	}

	public void setPublished_label(int published_label) {
		this.published_label = published_label;
	}

	public String getFansCount() {
		return fansCount;
	}

	public void setFansCount(String fansCount) {
		this.fansCount = fansCount;
	}

	public int getIsFans() {
		return isFans;
	}

	public void setIsFans(int isFans) {
		this.isFans = isFans;
	}

	public int getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}
}
