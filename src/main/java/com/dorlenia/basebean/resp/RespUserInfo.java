/*
 * Holds a user's profile values and lets them travel between Android components as a Parcelable.
 * writeToParcel writes fields in a fixed sequence, and the Parcel constructor, called through
 * CREATOR, reads them back in that same sequence. Both lists must therefore change together, with
 * matching types at each position. Booleans cross the parcel as single bytes, the medal as a
 * nested Parcelable, and the rest as Strings and ints. Follow state lives in two int fields that
 * isFollow() merges.
 */
package com.dorlenia.basebean.resp;

import android.os.Parcel;
import android.os.Parcelable;

public class RespUserInfo implements Parcelable {

	/**
	 * These constants are public static but not final, so any code can reassign them.
	 * USER_TYPE_OFFICE and USER_TYPE_BLOCK both hold 1, so a user_type of 1 equals either.
	 */
	public static  int USER_TYPE_3 = 3;
	public static int USER_TYPE_OFFICE = 1;
	public static int USER_TYPE_4 = 4;
	public static int USER_TYPE_BLOCK = 1;
	public static int USER_TYPE_2 = 2;


	private boolean can_add_product;
	private String profile_image;
	private int level;
	/**
	 * Neither written by writeToParcel nor read by the Parcel constructor, so a copy rebuilt from
	 * a parcel holds 0 here whatever the original held.
	 */
	private int has_product;
	private String level_status;
	private String nickname;
	private boolean is_operating;
	private String uid;
	private String description;
	/**
	 * The int isCreator and the boolean is_creator are separate fields with separate accessors,
	 * getIsCreator and isIs_creator, and neither is derived from the other.
	 */
	private int isCreator;
	private RespFocusMedal show_medal;
	private int user_type;
	private String title;
	private int medalType;
	private int is_official;
	private boolean is_out_group;
	private int published_label;
	private int is_follow;
	private String id;
	private String birthday;
	private String system_id;
	private String cover_image;
	private String is_visitor;
	private String score;
	private String fans;
	private boolean is_vip;
	private int rankNo;
	private boolean is_creator;
	private boolean is_mcn_master;
	private boolean is_common_user;
	/**
	 * A second follow flag beside is_follow. Both are parceled, and isFollow() treats the user as
	 * followed when either equals 1.
	 */
	private int isFollow;

	public int getMedalType() {
		return medalType;
	}

	public void setMedalType(int medalType) {
		this.medalType = medalType;
	}

	public String getCover_image() {
		return cover_image;
	}

	public void setCover_image(String cover_image) {
		this.cover_image = cover_image;
	}

	/**
	 * Reads and writes the rankNo field, although the accessor names spell it rank_no.
	 */
	public int getRank_no() {
		return rankNo;
	}

	public void setRank_no(int rankNo) {
		this.rankNo = rankNo;
	}

	/**
	 * Leaves ints at 0, booleans false and references null until setters run.
	 */
	public RespUserInfo() {
	}

	/**
	 * Reads each value in the exact order and type that writeToParcel wrote it. Reading an int
	 * where a String was written, or skipping one, shifts every later read and yields wrong
	 * values.
	 */
	public RespUserInfo(Parcel in) {
		uid = in.readString();
		score = in.readString();
		nickname = in.readString();
		profile_image = in.readString();
		user_type = in.readInt();
		published_label = in.readInt();
		is_official = in.readInt();
		isCreator = in.readInt();
		title = in.readString();
		level = in.readInt();
		isFollow = in.readInt();
		rankNo = in.readInt();
		is_follow = in.readInt();
		id = in.readString();
		birthday = in.readString();
		system_id = in.readString();
		cover_image = in.readString();
		level_status = in.readString();
		description = in.readString();
		is_visitor = in.readString();
		// A byte of 0 becomes false and any other value true, matching the 1 or 0 that
		// writeToParcel writes.
		is_vip = in.readByte() != 0;
		fans = in.readString();
		is_creator = in.readByte() != 0;
		is_mcn_master = in.readByte() != 0;
		is_common_user = in.readByte() != 0;
		is_out_group = in.readByte() != 0;
		can_add_product = in.readByte() != 0;
		is_operating = in.readByte() != 0;
		// Uses RespFocusMedal's class loader so the nested object can be rebuilt, and a null
		// written by writeParcelable reads back as null.
		show_medal = in.readParcelable(RespFocusMedal.class.getClassLoader());
		medalType = in.readInt();
	}



	/**
	 * Android looks up this static CREATOR field to rebuild instances from a parcel, and
	 * createFromParcel delegates to the Parcel constructor.
	 */
	public static final Creator<RespUserInfo> CREATOR = new Creator<RespUserInfo>() {
		@Override
		public RespUserInfo createFromParcel(Parcel in) {
			return new RespUserInfo(in);
		}

		@Override
		public RespUserInfo[] newArray(int size) {
			return new RespUserInfo[size];
		}
	};

	/**
	 * True when isFollow or is_follow equals exactly 1. With isFollow 0 and is_follow 1 it returns
	 * true; with both at 2 it returns false.
	 */
	public boolean isFollow() {
		return isFollow == 1||is_follow == 1;
	}

	/**
	 * Sets only isFollow, so while is_follow is still 1, a call to setIsFollow(0) leaves
	 * isFollow() returning true.
	 */
	public void setIsFollow(int isFollow) {
		this.isFollow = isFollow;
	}

	public boolean isIs_creator() {
		return is_creator;
	}

	public void setIs_creator(boolean is_creator) {
		this.is_creator = is_creator;
	}

	public boolean isIs_mcn_master() {
		return is_mcn_master;
	}

	public void setIs_mcn_master(boolean is_mcn_master) {
		this.is_mcn_master = is_mcn_master;
	}

	public boolean isIs_common_user() {
		return is_common_user;
	}

	public void setIs_common_user(boolean is_common_user) {
		this.is_common_user = is_common_user;
	}

	public boolean isIs_out_group() {
		return is_out_group;
	}

	public void setIs_out_group(boolean is_out_group) {
		this.is_out_group = is_out_group;
	}

	public boolean isIs_vip() {
		return is_vip;
	}

	public void setIs_vip(boolean is_vip) {
		this.is_vip = is_vip;
	}

	public int getHas_product() {
		return has_product;
	}

	public void setHas_product(int has_product) {
		this.has_product = has_product;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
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

	public int getIs_official() {
		return is_official;
	}

	public void setIs_official(int is_official) {
		this.is_official = is_official;
	}

	public int getIsCreator() {
		return isCreator;
	}

	public void setIsCreator(int isCreator) {
		this.isCreator = isCreator;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/**
	 * Returns the raw isFollow int, unlike isFollow(), which also checks is_follow.
	 */
	public int getIsFollow() {
		return isFollow;
	}

	public int getIs_follow() {
		return is_follow;
	}

	public void setIs_follow(int is_follow) {
		this.is_follow = is_follow;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getSystem_id() {
		return system_id;
	}

	public void setSystem_id(String system_id) {
		this.system_id = system_id;
	}

	public String getIs_visitor() {
		return is_visitor;
	}

	public void setIs_visitor(String is_visitor) {
		this.is_visitor = is_visitor;
	}

	public String getFans() {
		return fans;
	}

	public void setFans(String fans) {
		this.fans = fans;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns 0, meaning the parcel carries no file descriptors or other special objects.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes Strings and ints, then booleans as 1 or 0 bytes, then the medal, with medalType last.
	 * The Parcel constructor reads by exactly this order.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(uid);
		parcel.writeString(score);
		parcel.writeString(nickname);
		parcel.writeString(profile_image);
		parcel.writeInt(user_type);
		parcel.writeInt(published_label);
		parcel.writeInt(is_official);
		parcel.writeInt(isCreator);
		parcel.writeString(title);
		parcel.writeInt(level);
		parcel.writeInt(isFollow);
		parcel.writeInt(rankNo);
		parcel.writeInt(is_follow);
		parcel.writeString(id);
		parcel.writeString(birthday);
		parcel.writeString(system_id);
		parcel.writeString(cover_image);
		parcel.writeString(level_status);
		parcel.writeString(description);
		parcel.writeString(is_visitor);
		parcel.writeByte((byte) (is_vip ? 1 : 0));
		parcel.writeString(fans);
		parcel.writeByte((byte) (is_creator ? 1 : 0));
		parcel.writeByte((byte) (is_mcn_master ? 1 : 0));
		parcel.writeByte((byte) (is_common_user ? 1 : 0));
		parcel.writeByte((byte) (is_out_group ? 1 : 0));
		parcel.writeByte((byte) (can_add_product ? 1 : 0));
		parcel.writeByte((byte) (is_operating ? 1 : 0));
		// writeParcelable records the object's class name so the reader can rebuild the right
		// type, and it accepts null.
		parcel.writeParcelable(show_medal, flags);
		parcel.writeInt(medalType);
	}

	public boolean isCan_add_product() {
		return can_add_product;
	}

	public void setCan_add_product(boolean can_add_product) {
		this.can_add_product = can_add_product;
	}

	public String getLevel_status() {
		return level_status;
	}

	public void setLevel_status(String level_status) {
		this.level_status = level_status;
	}

	public boolean isIs_operating() {
		return is_operating;
	}

	public void setIs_operating(boolean is_operating) {
		this.is_operating = is_operating;
	}

	public RespFocusMedal getShow_medal() {
		return show_medal;
	}

	public void setShow_medal(RespFocusMedal show_medal) {
		this.show_medal = show_medal;
	}

}
