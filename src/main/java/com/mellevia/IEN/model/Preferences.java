/*
 * Binds one preferences record whose JSON keys are capitalized, e.g. "ParentId", onto camelCase
 * fields through @JsonProperty, with getters, setters and a toString for logging. Jackson matches
 * these key names case-sensitively by default, so a response that sends "parentId" leaves the
 * field at 0.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Extra keys are dropped. Missing ints read 0, booleans false, and Strings and Objects null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Preferences implements Serializable{

	@JsonProperty("ParentId")
	private int parentId;

	/**
	 * Exposed as isIsDefault and setIsDefault; the JSON key comes from this annotation, not from
	 * the accessor names.
	 */
	@JsonProperty("IsDefault")
	private boolean isDefault;

	/**
	 * Both dates stay as the raw Strings sent; nothing here parses, validates or compares them.
	 */
	@JsonProperty("LastModifiedDate")
	private String lastModifiedDate;

	/**
	 * The Object fields (Speciality, User, SuperviorSubjectsIDs, Role, AllTeacherIDs) take
	 * whatever Jackson produces for an untyped value: a LinkedHashMap for a JSON object, an
	 * ArrayList for an array, or a String, number, boolean or null. Callers must check the type
	 * before casting.
	 */
	@JsonProperty("Speciality")
	private Object speciality;

	@JsonProperty("User")
	private Object user;

	@JsonProperty("StageId")
	private int stageId;

	@JsonProperty("SpecialityId")
	private int specialityId;

	@JsonProperty("Title")
	private String title;

	@JsonProperty("SuperviorSubjectsIDs")
	private Object superviorSubjectsIDs;

	/**
	 * RoleId and the Role object below are bound independently, so one can be filled while the
	 * other is 0 or null.
	 */
	@JsonProperty("RoleId")
	private int roleId;

	@JsonProperty("Role")
	private Object role;

	@JsonProperty("UserId")
	private int userId;

	@JsonProperty("AllTeacherIDs")
	private Object allTeacherIDs;

	@JsonProperty("CreatedDate")
	private String createdDate;

	@JsonProperty("Id")
	private int id;

	public void setParentId(int parentId){
		this.parentId = parentId;
	}

	public int getParentId(){
		return parentId;
	}

	public void setIsDefault(boolean isDefault){
		this.isDefault = isDefault;
	}

	public boolean isIsDefault(){
		return isDefault;
	}

	public void setLastModifiedDate(String lastModifiedDate){
		this.lastModifiedDate = lastModifiedDate;
	}

	public String getLastModifiedDate(){
		return lastModifiedDate;
	}

	public void setSpeciality(Object speciality){
		this.speciality = speciality;
	}

	public Object getSpeciality(){
		return speciality;
	}

	public void setUser(Object user){
		this.user = user;
	}

	public Object getUser(){
		return user;
	}

	public void setStageId(int stageId){
		this.stageId = stageId;
	}

	public int getStageId(){
		return stageId;
	}

	public void setSpecialityId(int specialityId){
		this.specialityId = specialityId;
	}

	public int getSpecialityId(){
		return specialityId;
	}

	public void setTitle(String title){
		this.title = title;
	}

	public String getTitle(){
		return title;
	}

	public void setSuperviorSubjectsIDs(Object superviorSubjectsIDs){
		this.superviorSubjectsIDs = superviorSubjectsIDs;
	}

	public Object getSuperviorSubjectsIDs(){
		return superviorSubjectsIDs;
	}

	public void setRoleId(int roleId){
		this.roleId = roleId;
	}

	public int getRoleId(){
		return roleId;
	}

	public void setRole(Object role){
		this.role = role;
	}

	public Object getRole(){
		return role;
	}

	public void setUserId(int userId){
		this.userId = userId;
	}

	public int getUserId(){
		return userId;
	}

	public void setAllTeacherIDs(Object allTeacherIDs){
		this.allTeacherIDs = allTeacherIDs;
	}

	public Object getAllTeacherIDs(){
		return allTeacherIDs;
	}

	public void setCreatedDate(String createdDate){
		this.createdDate = createdDate;
	}

	public String getCreatedDate(){
		return createdDate;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	/**
	 * Object fields print through their own toString, so a map shows as {key=value} inside the
	 * quotes.
	 */
	@Override
 	public String toString(){
		return 
			"Preferences{" + 
			"parentId = '" + parentId + '\'' + 
			",isDefault = '" + isDefault + '\'' + 
			",lastModifiedDate = '" + lastModifiedDate + '\'' + 
			",speciality = '" + speciality + '\'' + 
			",user = '" + user + '\'' + 
			",stageId = '" + stageId + '\'' + 
			",specialityId = '" + specialityId + '\'' + 
			",title = '" + title + '\'' + 
			",superviorSubjectsIDs = '" + superviorSubjectsIDs + '\'' + 
			",roleId = '" + roleId + '\'' + 
			",role = '" + role + '\'' + 
			",userId = '" + userId + '\'' + 
			",allTeacherIDs = '" + allTeacherIDs + '\'' + 
			",createdDate = '" + createdDate + '\'' + 
			",id = '" + id + '\'' + 
			"}";
		}
}
