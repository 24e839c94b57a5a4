/*
 * Extends RespBaseContent with work-detail fields, a video description, recommended items and a
 * live status. The constructor stamps client context at construction time: version, a token only
 * when logged in, theme style, a manufacturer-and-model string, and a base URL taken from
 * preferences when one is stored. The live status is kept as a raw JsonElement. getLive parses it
 * into a fresh RespLiveStatus on each call and setLive turns an object back into a tree, so edits
 * to a returned object are lost unless passed to setLive. PlayOptionBean and RecommendBean are
 * plain nested holders.
 */
package com.dorlenia.home.content.resp;

import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.norberex.basecore.util.ScreenUtils;
import com.norberex.basecore.util.SpHelper;
import com.dorlenia.basebean.resp.RespBaseContent;
import com.dorlenia.basebean.resp.RespLiveStatus;
import com.dorlenia.basebean.resp.RespWorkDetailColumnInfo;

import java.util.ArrayList;

import com.dorlenia.common.user.UserManager;

public class RespWorksDetail extends RespBaseContent {
	private PlayOptionBean video;
	private String content_goods_ids;
	private String share_feed_num;
	private String shareUid;
	/**
	 * view_num is a String here, while RespContentDetail holds view_num as an int, so moving the
	 * value between the two needs a conversion.
	 */
	private String view_num;
	/**
	 * is_paper and paper_read_time are ints that default to 0; no logic here ties the read time to
	 * the paper flag.
	 */
	private int is_paper;
	private int paper_read_time;
	private String picture_tag_goods_ids;
	private int show_goods_id;
	private int goods_count;
	private JsonElement productInfo ;
	private int sourceType;
	private ArrayList<RecommendBean> recommend;
	private RespWorkDetailColumnInfo column_info;
    private JsonElement topics_info;
	/**
	 * Raw JSON for the live status; within this class only getLive reads it and only setLive
	 * writes it, so the typed object itself is never stored.
	 */
	private JsonElement live;
	private boolean is_award;

	/**
	 * token and version start empty, not null; base_url has no initializer and stays null when no
	 * base URL preference is stored.
	 */
	private String token="";
	private String version="";
	private String themestyle;
	private String terminal;
	private String base_url;

	public RespWorksDetail(){

		this.version = ScreenUtils.getAppVersionName();
		// Only a logged-in user's token is copied; otherwise token keeps its empty-string
		// initializer.
		if (UserManager.getInstance().isLogin()) {
			this.token = UserManager.getInstance().getToken();
		}
		this.themestyle = ScreenUtils.getThemeStyle();
        // Joins manufacturer and model with one space, the same format RespContentDetail uses.
        this.terminal = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);

		// The preference is read twice: getString with an empty default decides whether an entry
		// exists, then getValue with the same key supplies the value; an empty or missing entry
		// leaves base_url null, unlike RespContentDetail's constant.
		if(!TextUtils.isEmpty(SpHelper.getInstance().getString("key_preferences_base_url", ""))){
			this.base_url = SpHelper.getInstance().getValue("key_preferences_base_url");
		}
	}

	public RespWorkDetailColumnInfo getColumn_info() {
		return column_info;
	}

	public void setColumn_info(RespWorkDetailColumnInfo column_info) {
		this.column_info = column_info;
	}


	public int getGoods_count() {
		return goods_count;
	}

	public void setGoods_count(int goods_count) {
		this.goods_count = goods_count;
	}

	/**
	 * Returns null when live is null, is any non-object JSON such as a JSON null, array or
	 * primitive, or prints as an empty or "null" string.
	 */
	public  RespLiveStatus getLive() {
		// Trace: after setLive(null), Gson's toJsonTree yields a JSON null, which fails the
		// instanceof test, so this returns null rather than an empty status.
		if(this.live!=null&&this.live instanceof JsonObject&&!TextUtils.isEmpty( this.live.toString() )&&!"null".equalsIgnoreCase(this.live.toString())){
			// Builds a new Gson and a new RespLiveStatus on every call, so repeated calls return
			// distinct objects and changing one does not touch the stored tree.
			return new Gson().fromJson(this.live, RespLiveStatus.class);
		}
		return null;
	}

	/**
	 * Converts to a tree at once, so later changes to the passed object are not reflected here;
	 * null becomes a JSON null that getLive reports as null.
	 */
	public void setLive(   RespLiveStatus live) {
		this.live = new Gson().toJsonTree(live,RespLiveStatus.class);
	}
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getThemestyle() {
		return themestyle;
	}

	public void setThemestyle(String themestyle) {
		this.themestyle = themestyle;
	}

	public void setSourceType(int sourceType) {
		this.sourceType = sourceType;
	}

	/**
	 * Returns the stored list itself, null until set, so callers see and share any changes made to
	 * it.
	 */
	public ArrayList<RecommendBean> getRecommend() {
		return recommend;
	}

	public void setRecommend(ArrayList<RecommendBean> recommend) {
		this.recommend = recommend;
	}
	public String getPicture_tag_goods_ids() {
		return picture_tag_goods_ids;
	}

	public void setPicture_tag_goods_ids(String picture_tag_goods_ids) {
		this.picture_tag_goods_ids = picture_tag_goods_ids;
	}

	public int getShow_goods_id() {
		return show_goods_id;
	}

	public void setShow_goods_id(int show_goods_id) {
		this.show_goods_id = show_goods_id;
	}

	public String getContent_goods_ids() {
		return content_goods_ids;
	}

	public int getIs_paper() {
		return is_paper;
	}

	public void setIs_paper(int is_paper) {
		this.is_paper = is_paper;
	}

	public int getPaper_read_time() {
		return paper_read_time;
	}

	public void setPaper_read_time(int paper_read_time) {
		this.paper_read_time = paper_read_time;
	}

	public void setContent_goods_ids(String content_goods_ids) {
		this.content_goods_ids = content_goods_ids;
	}

	public String getShare_feed_num() {
		return share_feed_num;
	}

	public void setShare_feed_num(String share_feed_num) {
		this.share_feed_num = share_feed_num;
	}

	public String getShareUid() {
		return shareUid;
	}

	public void setShareUid(String shareUid) {
		this.shareUid = shareUid;
	}



	public PlayOptionBean getVideo() {
		return video;
	}

	public void setVideo(PlayOptionBean video) {
		this.video = video;
	}

    /**
     * Distinct from RespContentDetail.PlayOptionBean although the fields match, so the two are not
     * assignable to each other.
     */
    public static class PlayOptionBean {
        private String t;
        private String name;
        private long size;
        private int exper;
        private String us;
        private String sign;
        private String fileID;
        private String appID;
        /**
         * player_duration is a float, while RecommendBean below keeps video_duration as an int
         * next to a preformatted String.
         */
        private float player_duration;
        private boolean transcode;
        private int width;
        private int height;
        private String psign;

        public String getT() {
            return t;
        }

        public void setT(String t) {
            this.t = t;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public int getExper() {
            return exper;
        }

        public void setExper(int exper) {
            this.exper = exper;
        }

        public String getUs() {
            return us;
        }

        public void setUs(String us) {
            this.us = us;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getFileID() {
            return fileID;
        }

        public void setFileID(String fileID) {
            this.fileID = fileID;
        }

        public String getAppID() {
            return appID;
        }

        public void setAppID(String appID) {
            this.appID = appID;
        }

        public float getPlayer_duration() {
            return player_duration;
        }

        public void setPlayer_duration(float player_duration) {
            this.player_duration = player_duration;
        }

        public boolean isTranscode() {
            return transcode;
        }

        public void setTranscode(boolean transcode) {
            this.transcode = transcode;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public String getPsign() {
            return psign;
        }

        public void setPsign(String psign) {
            this.psign = psign;
        }

        /**
         * Prints every field in declaration order, with null Strings shown as the word null.
         */
        @Override
        public String toString() {
            return "PlayOptionBean{" +
                    "t='" + t + '\'' +
                    ", name='" + name + '\'' +
                    ", size=" + size +
                    ", exper=" + exper +
                    ", us='" + us + '\'' +
                    ", sign='" + sign + '\'' +
                    ", fileID='" + fileID + '\'' +
                    ", appID='" + appID + '\'' +
                    ", player_duration=" + player_duration +
                    ", transcode=" + transcode +
                    ", width='" + width + '\'' +
                    ", height='" + height + '\'' +
                    ", psign='" + psign + '\'' +
                    '}';
        }
    }

	/**
	 * One recommended item; every field is a String except video_duration, so counts such as
	 * view_num arrive as text and need parsing before any arithmetic.
	 */
	public static class RecommendBean {

		/**
		 * Sets nothing, so every field starts null, and video_duration starts at 0.
		 */
		public RecommendBean(){}


		private String id;
		private String cover;
		private String title;
		private String type;
		private String view_num;
		private String praise_num;
		private String share_num;
		private String comments_num;
		private String user_top;
		private String status;
		private String created_at;
		private String show_cover_title;
		/**
		 * created_at_text and video_duration_format are stored next to created_at and
		 * video_duration rather than derived from them; nothing here recomputes them, so setting
		 * one of a pair leaves the other unchanged.
		 */
		private String created_at_text;
		private int video_duration;
		private String video_duration_format;

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCover() {
			return cover;
		}

		public void setCover(String cover) {
			this.cover = cover;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getView_num() {
			return view_num;
		}

		public void setView_num(String view_num) {
			this.view_num = view_num;
		}

		public String getPraise_num() {
			return praise_num;
		}

		public void setPraise_num(String praise_num) {
			this.praise_num = praise_num;
		}

		public String getShare_num() {
			return share_num;
		}

		public void setShare_num(String share_num) {
			this.share_num = share_num;
		}

		public String getComments_num() {
			return comments_num;
		}

		public void setComments_num(String comments_num) {
			this.comments_num = comments_num;
		}

		public String getUser_top() {
			return user_top;
		}

		public void setUser_top(String user_top) {
			this.user_top = user_top;
		}

		public String getStatus() {
			return status;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public String getCreated_at() {
			return created_at;
		}

		public void setCreated_at(String created_at) {
			this.created_at = created_at;
		}

		public String getShow_cover_title() {
			return show_cover_title;
		}

		public void setShow_cover_title(String show_cover_title) {
			this.show_cover_title = show_cover_title;
		}

		public String getCreated_at_text() {
			return created_at_text;
		}

		public void setCreated_at_text(String created_at_text) {
			this.created_at_text = created_at_text;
		}

		public int getVideo_duration() {
			return video_duration;
		}

		public void setVideo_duration(int video_duration) {
			this.video_duration = video_duration;
		}

		public String getVideo_duration_format() {
			return video_duration_format;
		}

		public void setVideo_duration_format(String video_duration_format) {
			this.video_duration_format = video_duration_format;
		}

		/**
		 * Lists all fifteen fields in declaration order, quoting each String and printing
		 * video_duration bare.
		 */
		@Override
		public String toString() {
			return "RecommendBean{" +
					"id='" + id + '\'' +
					", cover='" + cover + '\'' +
					", title='" + title + '\'' +
					", type='" + type + '\'' +
					", view_num='" + view_num + '\'' +
					", praise_num='" + praise_num + '\'' +
					", share_num='" + share_num + '\'' +
					", comments_num='" + comments_num + '\'' +
					", user_top='" + user_top + '\'' +
					", status='" + status + '\'' +
					", created_at='" + created_at + '\'' +
					", show_cover_title='" + show_cover_title + '\'' +
					", created_at_text='" + created_at_text + '\'' +
					", video_duration=" + video_duration +
					", video_duration_format='" + video_duration_format + '\'' +
					'}';
		}
	}
}
