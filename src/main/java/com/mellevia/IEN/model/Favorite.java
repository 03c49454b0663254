/*
 * Describes an item the user has marked as a favorite, as a serializable object bound from JSON
 * with unknown keys ignored. getFileToken combines the item id with the login state read from
 * MainApplication.sMyPrefs, and equality and hashing use id only. The nested ItemTypeCode enum
 * turns the integer itemTypeCode into a named kind, with UNSPECIFIED for any code it does not
 * know.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mellevia.IEN.app.MainApplication;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Favorite implements Serializable {


    /**
     * Typed as Object so whatever JSON shape arrives under "pathIds" can bind without a fixed
     * structure.
     */
    @JsonProperty("pathIds")
    private Object pathIds;

    @JsonProperty("fullPath")
    private String fullPath;

    @JsonProperty("thumbnail")
    private String thumbnail;

    @JsonProperty("createdDate")
    private String createdDate;

    @JsonProperty("orderId")
    private int orderId;

    @JsonProperty("itemTypeCode")
    private int itemTypeCode;

    @JsonProperty("lessonId")
    private int lessonId;

    @JsonProperty("id")
    private int id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("subjectId")
    private int subjectId;

    @JsonProperty("url")
    private String url;

    public void setPathIds(Object pathIds) {
        this.pathIds = pathIds;
    }

    public Object getPathIds() {
        return pathIds;
    }

    public void setFullPath(String fullPath) {
        this.fullPath = fullPath;
    }

    public String getFullPath() {
        return fullPath;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setItemTypeCode(int itemTypeCode) {
        this.itemTypeCode = itemTypeCode;
    }

    public int getItemTypeCode() {
        return itemTypeCode;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Requires MainApplication.sMyPrefs to be set up before the call. With user 42 logged in and
     * id 15 the token is "42_15"; when logged out it is "0_15".
     */
    public String getFileToken() {
        if (MainApplication.sMyPrefs.ISLogin().get())
            return MainApplication.sMyPrefs.UserLoginID().get() + "_" + id;
        else
            return "0_" + id;
    }

    @Override
    public String toString() {
        return
                "Favorite{" +
                        "pathIds = '" + pathIds + '\'' +
                        ",fullPath = '" + fullPath + '\'' +
                        ",thumbnail = '" + thumbnail + '\'' +
                        ",createdDate = '" + createdDate + '\'' +
                        ",orderId = '" + orderId + '\'' +
                        ",itemTypeCode = '" + itemTypeCode + '\'' +
                        ",lessonId = '" + lessonId + '\'' +
                        ",id = '" + id + '\'' +
                        ",title = '" + title + '\'' +
                        ",subjectId = '" + subjectId + '\'' +
                        ",url = '" + url + '\'' +
                        "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Favorite favorite = (Favorite) o;
        // Only id decides equality, matching hashCode below.
        return id == favorite.id;
    }

    @Override
    public int hashCode() {

        return Objects.hash(id);
    }

    /**
     * Each constant carries the integer code used in itemTypeCode, from 0 to 4.
     */
    public enum ItemTypeCode {
        UNSPECIFIED(0),
        LESSONS(1),
        COURSE(2),
        ACTIVITY(3),
        TEACHER_GUIDE(4);

        private int mIntValue;

        ItemTypeCode(int value) {
            mIntValue = value;
        }

        /**
         * A linear scan over values(); a code with no match, such as 9, falls back to UNSPECIFIED,
         * the same result as a code of 0.
         */
        public static ItemTypeCode mapIntToValue(int value) {
            ItemTypeCode ItemTypeCode = UNSPECIFIED;
            for (ItemTypeCode val : ItemTypeCode.values()) {
                if (value == val.getValue()) {
                    ItemTypeCode = val;
                    break;
                }
            }
            return ItemTypeCode;
        }

        /**
         * Package-private, so only classes in this package can call it; it returns the same
         * constant mapIntToValue uses as its fallback.
         */
        static ItemTypeCode getDefault() {
            return UNSPECIFIED;
        }

        public int getValue() {
            return mIntValue;
        }
    }

}
