/*
 * Describes a downloadable file attached to a tree node, as a serializable object bound from JSON
 * with unknown keys ignored. getFileToken builds a per-user key from the login state in
 * MainApplication.sMyPrefs, and equality and hashing depend on id alone.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mellevia.IEN.app.MainApplication;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Files implements Serializable {

    @JsonProperty("path")
    private String path;

    @JsonProperty("treeId")
    private int treeId;

    @JsonProperty("id")
    private int id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("isActive")
    private boolean isActive;

    @JsonProperty("downloadCount")
    private int downloadCount;

    /**
     * treePath and pdfPath are bound from JSON but are left out of toString.
     */
    @JsonProperty("treePath")
    private String treePath;

    @JsonProperty("pdfPath")
    private String pdfPath;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setTreeId(int treeId) {
        this.treeId = treeId;
    }

    public int getTreeId() {
        return treeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    /**
     * Uses the same token scheme as Favorite: user 42 and file id 8 give "42_8", and a logged-out
     * user gives "0_8". MainApplication.sMyPrefs must already be set up.
     */
    public String getFileToken() {
        if (MainApplication.sMyPrefs.ISLogin().get())
            return MainApplication.sMyPrefs.UserLoginID().get() + "_" + id;
        else
            return "0_" + id;
    }


    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public String getTreePath() {
        return treePath;
    }

    public void setTreePath(String treePath) {
        this.treePath = treePath;
    }

    public String getPdfPath() {
        return pdfPath;
    }

    public void setPdfPath(String pdfPath) {
        this.pdfPath = pdfPath;
    }

    @Override
    public String toString() {
        // Prints only path, treeId, id, title, isActive and downloadCount, each single-quoted.
        return
                "Files{" +
                        "path = '" + path + '\'' +
                        ",treeId = '" + treeId + '\'' +
                        ",id = '" + id + '\'' +
                        ",title = '" + title + '\'' +
                        ",isActive = '" + isActive + '\'' +
                        ",downloadCount = '" + downloadCount + '\'' +
                        "}";
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Files files = (Files) o;
        // Two Files with the same id are equal whatever their paths or titles.
        return id == files.id;
    }

    @Override
    public int hashCode() {

        return Objects.hash(id);
    }
}
