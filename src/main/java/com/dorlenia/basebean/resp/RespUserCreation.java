/*
 * Holds seven count values (views, comments, praises, shares, fans, content total and feeds) as
 * Strings, with a getter and setter for each and a toString that lists them. Because every value
 * is a String, the class keeps whatever text it is given and does no counting or number checks.
 */
package com.dorlenia.basebean.resp;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a String, so default Java serialization writes all
 * seven values.
 */
public class RespUserCreation implements Serializable {

	private String viewNum;
	private String commentsNum;
	private String praiseNum;
	private String shareNum;
	private String fansNum;
	private String contentSum;
	private String feedNum;

	public String getCommentsNum() {
		return commentsNum;
	}

	public String getContentSum() {
		return contentSum;
	}

	public String getFansNum() {
		return fansNum;
	}

	public String getFeedNum() {
		return feedNum;
	}

	public String getPraiseNum() {
		return praiseNum;
	}

	public String getShareNum() {
		return shareNum;
	}

	public String getViewNum() {
		return viewNum;
	}

	public void setCommentsNum(String commentsNum) {
		this.commentsNum = commentsNum;
	}

	public void setContentSum(String contentSum) {
		this.contentSum = contentSum;
	}

	public void setFansNum(String fansNum) {
		this.fansNum = fansNum;
	}

	public void setFeedNum(String feedNum) {
		this.feedNum = feedNum;
	}

	public void setPraiseNum(String praiseNum) {
		this.praiseNum = praiseNum;
	}

	public void setShareNum(String shareNum) {
		this.shareNum = shareNum;
	}

	public void setViewNum(String viewNum) {
		this.viewNum = viewNum;
	}

	/**
	 * Prints under the label StatisticsBean with each value in single quotes, and an unset field
	 * shows as 'null'.
	 */
	@Override
	public String toString() {
		return "StatisticsBean{" +
				"viewNum='" + viewNum + '\'' +
				", commentsNum='" + commentsNum + '\'' +
				", praiseNum='" + praiseNum + '\'' +
				", shareNum='" + shareNum + '\'' +
				", fansNum='" + fansNum + '\'' +
				", contentSum='" + contentSum + '\'' +
				", feedNum='" + feedNum + '\'' +
				'}';
	}
}
