/*
 * Binds a response carrying a lesson mapping id and a Status object. Unknown keys are ignored, and
 * an absent status leaves the field null, which toString prints as 'null'.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LessonMappingBaseModel implements Serializable{

	@JsonProperty("lessonMappingId")
	private int lessonMappingId;

	/**
	 * The nested JSON under "status" is bound by the Status type's own mapping.
	 */
	@JsonProperty("status")
	private Status status;

	public void setLessonMappingId(int lessonMappingId){
		this.lessonMappingId = lessonMappingId;
	}

	public int getLessonMappingId(){
		return lessonMappingId;
	}

	public void setStatus(Status status){
		this.status = status;
	}

	public Status getStatus(){
		return status;
	}

	@Override
 	public String toString(){
		return 
			"LessonMappingBaseModel{" + 
			"lessonMappingId = '" + lessonMappingId + '\'' + 
			",status = '" + status + '\'' + 
			"}";
		}
}
