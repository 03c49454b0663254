/*
 * Holds one lesson record as Jackson binds it from JSON, each field tied to its key by
 * @JsonProperty, with plain getters and setters and a toString for logging. Serializable lets an
 * instance pass through Java serialization with its state, since every field is a primitive or a
 * String.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Keys not declared below are skipped instead of failing the bind. Keys that are declared but
 * absent leave ints at 0 and Strings null, so a 0 id cannot be told apart from a missing one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Lesson implements Serializable{

	@JsonProperty("pageNumber")
	private int pageNumber;

	@JsonProperty("questionsCount")
	private int questionsCount;

	@JsonProperty("lessonOrder")
	private int lessonOrder;

	/**
	 * lessonId here and id further down are each bound from their own key; nothing in this class
	 * keeps them in step.
	 */
	@JsonProperty("lessonId")
	private int lessonId;

	@JsonProperty("title")
	private String title;

	@JsonProperty("subjectId")
	private int subjectId;

	@JsonProperty("bookId")
	private int bookId;

	@JsonProperty("activityCount")
	private int activityCount;

	@JsonProperty("treeId")
	private int treeId;

	/**
	 * Paired with nextLessonUrl below, but each is bound on its own, so one may be filled while
	 * the other stays 0 or null.
	 */
	@JsonProperty("nextLessonId")
	private int nextLessonId;

	@JsonProperty("classesCount")
	private int classesCount;

	@JsonProperty("id")
	private int id;

	@JsonProperty("nextLessonUrl")
	private String nextLessonUrl;

	@JsonProperty("lang")
	private int lang;

	/**
	 * Kept as the raw String from the response; this class does no splitting or parsing of it.
	 */
	@JsonProperty("treePath")
	private String treePath;

	public void setPageNumber(int pageNumber){
		this.pageNumber = pageNumber;
	}

	public int getPageNumber(){
		return pageNumber;
	}

	public void setQuestionsCount(int questionsCount){
		this.questionsCount = questionsCount;
	}

	public int getQuestionsCount(){
		return questionsCount;
	}

	public void setLessonOrder(int lessonOrder){
		this.lessonOrder = lessonOrder;
	}

	public int getLessonOrder(){
		return lessonOrder;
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

	public void setSubjectId(int subjectId){
		this.subjectId = subjectId;
	}

	public int getSubjectId(){
		return subjectId;
	}

	public void setBookId(int bookId){
		this.bookId = bookId;
	}

	public int getBookId(){
		return bookId;
	}

	public void setActivityCount(int activityCount){
		this.activityCount = activityCount;
	}

	public int getActivityCount(){
		return activityCount;
	}

	public void setTreeId(int treeId){
		this.treeId = treeId;
	}

	public int getTreeId(){
		return treeId;
	}

	public void setNextLessonId(int nextLessonId){
		this.nextLessonId = nextLessonId;
	}

	public int getNextLessonId(){
		return nextLessonId;
	}

	public void setClassesCount(int classesCount){
		this.classesCount = classesCount;
	}

	public int getClassesCount(){
		return classesCount;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setNextLessonUrl(String nextLessonUrl){
		this.nextLessonUrl = nextLessonUrl;
	}

	public String getNextLessonUrl(){
		return nextLessonUrl;
	}

	public void setLang(int lang){
		this.lang = lang;
	}

	public int getLang(){
		return lang;
	}

	public void setTreePath(String treePath){
		this.treePath = treePath;
	}

	public String getTreePath(){
		return treePath;
	}

	/**
	 * Wraps every value in single quotes, numbers included, and prints a null String as 'null',
	 * e.g. title = 'null' when the key was absent.
	 */
	@Override
 	public String toString(){
		return 
			"Lesson{" + 
			"pageNumber = '" + pageNumber + '\'' + 
			",questionsCount = '" + questionsCount + '\'' + 
			",lessonOrder = '" + lessonOrder + '\'' + 
			",lessonId = '" + lessonId + '\'' + 
			",title = '" + title + '\'' + 
			",subjectId = '" + subjectId + '\'' + 
			",bookId = '" + bookId + '\'' + 
			",activityCount = '" + activityCount + '\'' + 
			",treeId = '" + treeId + '\'' + 
			",nextLessonId = '" + nextLessonId + '\'' + 
			",classesCount = '" + classesCount + '\'' + 
			",id = '" + id + '\'' + 
			",nextLessonUrl = '" + nextLessonUrl + '\'' + 
			",lang = '" + lang + '\'' + 
			",treePath = '" + treePath + '\'' + 
			"}";
		}
}
