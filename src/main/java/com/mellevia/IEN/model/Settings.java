/*
 * Binds three strings from a settings response. Each key is matched exactly, so "BooksUrl" needs
 * its capital letters while "exercisebook" and "userguide" are all lower case; unknown keys are
 * ignored and missing ones leave null.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Settings implements Serializable{

	@JsonProperty("BooksUrl")
	private String booksUrl;

	@JsonProperty("exercisebook")
	private String exercisebook;

	@JsonProperty("userguide")
	private String userguide;

	public void setBooksUrl(String booksUrl){
		this.booksUrl = booksUrl;
	}

	public String getBooksUrl(){
		return booksUrl;
	}

	public String getExercisebook() {
		return exercisebook;
	}

	public void setExercisebook(String exercisebook) {
		this.exercisebook = exercisebook;
	}

	public String getUserguide() {
		return userguide;
	}

	public void setUserguide(String userguide) {
		this.userguide = userguide;
	}
}
