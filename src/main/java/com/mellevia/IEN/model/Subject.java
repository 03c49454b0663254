/*
 * Binds one subject entry from JSON (its image, title, breadCrumb text and id) with getters,
 * setters and a toString for logging. It implements Serializable, and every field is a String or
 * an int.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys beyond the four below are skipped; absent Strings read null and an absent subjectId reads
 * 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Subject implements Serializable {

	@JsonProperty("subjectImage")
	private String subjectImage;

	@JsonProperty("subjectTitle")
	private String subjectTitle;

	@JsonProperty("breadCrumb")
	private String breadCrumb;

	@JsonProperty("subjectId")
	private int subjectId;

	public void setSubjectImage(String subjectImage) {
		this.subjectImage = subjectImage;
	}

	public String getSubjectImage() {
		return subjectImage;
	}

	public void setSubjectTitle(String subjectTitle) {
		this.subjectTitle = subjectTitle;
	}

	public String getSubjectTitle() {
		return subjectTitle;
	}

	public void setBreadCrumb(String breadCrumb) {
		this.breadCrumb = breadCrumb;
	}

	public String getBreadCrumb() {
		return breadCrumb;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public int getSubjectId() {
		return subjectId;
	}

	/**
	 * Quotes each value, so a missing image prints as subjectImage = 'null'.
	 */
	@Override
	public String toString() {
		return
				"Subject{" +
						"subjectImage = '" + subjectImage + '\'' +
						",subjectTitle = '" + subjectTitle + '\'' +
						",breadCrumb = '" + breadCrumb + '\'' +
						",subjectId = '" + subjectId + '\'' +
						"}";
	}
}
