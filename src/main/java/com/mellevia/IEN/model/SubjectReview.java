/*
 * Binds one JSON entry that carries a video's id, title and index together with the subject and
 * unit it sits under, a view count and an active flag. Each field is mapped by @JsonProperty and
 * has a getter, a setter and a place in toString. Nothing here links the entry to a Subject
 * object; subjectId and subjectTitle are copied from the response as given.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Unknown keys are dropped. Missing ints read 0, isActive reads false and Strings read null, so an
 * entry without "isActive" counts as inactive.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubjectReview implements Serializable{

	@JsonProperty("subjectTitle")
	private String subjectTitle;

	/**
	 * unitOrderId and videoIndexId are plain ints; this class does no sorting by them.
	 */
	@JsonProperty("unitOrderId")
	private int unitOrderId;

	@JsonProperty("breadCrumb")
	private String breadCrumb;

	@JsonProperty("unitId")
	private int unitId;

	/**
	 * Stored as received; nothing here increments or refreshes it.
	 */
	@JsonProperty("totalViewsCount")
	private int totalViewsCount;

	/**
	 * The only id held as a String rather than an int, so it is kept exactly as sent, leading
	 * zeros or letters included.
	 */
	@JsonProperty("videoId")
	private String videoId;

	@JsonProperty("id")
	private int id;

	@JsonProperty("videoTitle")
	private String videoTitle;

	/**
	 * Reached through isIsActive and setIsActive; the key "isActive" comes from this annotation.
	 */
	@JsonProperty("isActive")
	private boolean isActive;

	@JsonProperty("videoIndexId")
	private int videoIndexId;

	@JsonProperty("unitTitle")
	private String unitTitle;

	@JsonProperty("subjectId")
	private int subjectId;

	public void setSubjectTitle(String subjectTitle){
		this.subjectTitle = subjectTitle;
	}

	public String getSubjectTitle(){
		return subjectTitle;
	}

	public void setUnitOrderId(int unitOrderId){
		this.unitOrderId = unitOrderId;
	}

	public int getUnitOrderId(){
		return unitOrderId;
	}

	public void setBreadCrumb(String breadCrumb){
		this.breadCrumb = breadCrumb;
	}

	public String getBreadCrumb(){
		return breadCrumb;
	}

	public void setUnitId(int unitId){
		this.unitId = unitId;
	}

	public int getUnitId(){
		return unitId;
	}

	public void setTotalViewsCount(int totalViewsCount){
		this.totalViewsCount = totalViewsCount;
	}

	public int getTotalViewsCount(){
		return totalViewsCount;
	}

	public void setVideoId(String videoId){
		this.videoId = videoId;
	}

	public String getVideoId(){
		return videoId;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setVideoTitle(String videoTitle){
		this.videoTitle = videoTitle;
	}

	public String getVideoTitle(){
		return videoTitle;
	}

	public void setIsActive(boolean isActive){
		this.isActive = isActive;
	}

	public boolean isIsActive(){
		return isActive;
	}

	public void setVideoIndexId(int videoIndexId){
		this.videoIndexId = videoIndexId;
	}

	public int getVideoIndexId(){
		return videoIndexId;
	}

	public void setUnitTitle(String unitTitle){
		this.unitTitle = unitTitle;
	}

	public String getUnitTitle(){
		return unitTitle;
	}

	public void setSubjectId(int subjectId){
		this.subjectId = subjectId;
	}

	public int getSubjectId(){
		return subjectId;
	}

	/**
	 * Prints the raw field values in declaration order, quoting each, e.g. isActive = 'false'.
	 */
	@Override
 	public String toString(){
		return 
			"SubjectReview{" + 
			"subjectTitle = '" + subjectTitle + '\'' + 
			",unitOrderId = '" + unitOrderId + '\'' + 
			",breadCrumb = '" + breadCrumb + '\'' + 
			",unitId = '" + unitId + '\'' + 
			",totalViewsCount = '" + totalViewsCount + '\'' + 
			",videoId = '" + videoId + '\'' + 
			",id = '" + id + '\'' + 
			",videoTitle = '" + videoTitle + '\'' + 
			",isActive = '" + isActive + '\'' + 
			",videoIndexId = '" + videoIndexId + '\'' + 
			",unitTitle = '" + unitTitle + '\'' + 
			",subjectId = '" + subjectId + '\'' + 
			"}";
		}
}
