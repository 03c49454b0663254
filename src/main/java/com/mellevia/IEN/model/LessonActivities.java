/*
 * Holds one activity of a lesson as bound from JSON, plus the ActivityType enum that turns the
 * numeric activityTypeCode into a named media kind. A caller reads getActivityTypeCode and passes
 * it to ActivityType.mapIntToValue. getUrl adds the one rule beyond plain field access by falling
 * back to linkOrPath.
 */
package com.mellevia.IEN.model;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LessonActivities implements Serializable{

	/**
	 * Each constant carries the integer that activityTypeCode is matched against; the codes run 1
	 * to 10 with no gaps or repeats, which keeps mapIntToValue unambiguous.
	 */
	public enum ActivityType {

		MP3(1), MP4(2), IMG(3), PDF(4), SWF(5), HTML(6), WIZIQ(7), FLASH(8), YOUTUBE(9), YOUTUBE2(10);

		int type;

		ActivityType(int type){
			this.type = type;
		}

		public int getType() {
			return type;
		}

		/**
		 * Scans values() in declaration order and returns the first constant whose code matches.
		 * Any other number, such as 0 from an absent activityTypeCode or 11, falls through to
		 * getDefault and comes back as MP3 rather than null, so callers never get null here.
		 */
		public static ActivityType mapIntToValue(final int value) {
			for (ActivityType code : ActivityType.values()) {
				if (value == code.getType()) {
					return code;
				}
			}
			return getDefault();
		}

		/**
		 * Package-private, so only mapIntToValue and other code in this package can reach it.
		 */
		static ActivityType getDefault() {
			return MP3;
		}
	}

	@JsonProperty("thumbnail")
	private String thumbnail;

	@JsonProperty("copyright")
	private String copyright;

	@JsonProperty("fileName")
	private String fileName;

	/**
	 * oKey and keywords are typed as Object, so Jackson stores whatever JSON shape arrives: a Map,
	 * a List, a String, a number or null.
	 */
	@JsonProperty("oKey")
	private Object oKey;

	@JsonProperty("keywords")
	private Object keywords;

	@JsonProperty("gender")
	private String gender;

	@JsonProperty("linkOrPath")
	private String linkOrPath;

	@JsonProperty("lessonId")
	private int lessonId;

	@JsonProperty("title")
	private String title;

	@JsonProperty("isActive")
	private boolean isActive;

	@JsonProperty("url")
	private String url;

	@JsonProperty("activityTypeCode")
	private int activityTypeCode;

	@JsonProperty("auther")
	private String auther;

	@JsonProperty("id")
	private int id;

	@JsonProperty("acType")
	private String acType;

	public void setThumbnail(String thumbnail){
		this.thumbnail = thumbnail;
	}

	public String getThumbnail(){
		return thumbnail;
	}

	public void setCopyright(String copyright){
		this.copyright = copyright;
	}

	public String getCopyright(){
		return copyright;
	}

	public void setFileName(String fileName){
		this.fileName = fileName;
	}

	public String getFileName(){
		return fileName;
	}

	public void setOKey(Object oKey){
		this.oKey = oKey;
	}

	public Object getOKey(){
		return oKey;
	}

	public void setKeywords(Object keywords){
		this.keywords = keywords;
	}

	public Object getKeywords(){
		return keywords;
	}

	public void setGender(String gender){
		this.gender = gender;
	}

	public String getGender(){
		return gender;
	}

	public void setLinkOrPath(String linkOrPath){
		this.linkOrPath = linkOrPath;
	}

	public String getLinkOrPath(){
		return linkOrPath;
	}

	public void setLessonId(int lessonId){
		this.lessonId = lessonId;
	}

	public int getLessonId(){
		return lessonId;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setIsActive(boolean isActive){
		this.isActive = isActive;
	}

	public boolean isIsActive(){
		return isActive;
	}

	public void setUrl(String url){
		this.url = url;
	}

	/**
	 * Treats both null and "" as missing. With url "" and linkOrPath "media/a.mp4" it returns
	 * "media/a.mp4"; if both are empty the result is linkOrPath, which may itself be null.
	 * toString still prints the raw url field, not this fallback.
	 */
	public String getUrl(){
		return TextUtils.isEmpty(url) ? linkOrPath : url;
	}

	public void setActivityTypeCode(int activityTypeCode){
		this.activityTypeCode = activityTypeCode;
	}

	public int getActivityTypeCode(){
		return activityTypeCode;
	}

	public void setAuther(String auther){
		this.auther = auther;
	}

	public String getAuther(){
		return auther;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setAcType(String acType){
		this.acType = acType;
	}

	public String getAcType(){
		return acType;
	}

	@Override
 	public String toString(){
		return 
			"LessonActivities{" + 
			"thumbnail = '" + thumbnail + '\'' + 
			",copyright = '" + copyright + '\'' + 
			",fileName = '" + fileName + '\'' + 
			",oKey = '" + oKey + '\'' + 
			",keywords = '" + keywords + '\'' + 
			",gender = '" + gender + '\'' + 
			",linkOrPath = '" + linkOrPath + '\'' + 
			",lessonId = '" + lessonId + '\'' + 
			",title = '" + title + '\'' + 
			",isActive = '" + isActive + '\'' + 
			",url = '" + url + '\'' + 
			",activityTypeCode = '" + activityTypeCode + '\'' + 
			",auther = '" + auther + '\'' + 
			",id = '" + id + '\'' + 
			",acType = '" + acType + '\'' + 
			"}";
		}
}
