/*
 * Describes one home-screen entry, as a serializable object bound from JSON with unknown keys
 * ignored. It carries counts, links, a thumbnail and the integer itemType. The nested HomeDataType
 * enum maps that integer to a section, falls back to MY_RIGHTS for unknown codes, and supplies an
 * Arabic display label for each section. No equals or hashCode is defined, so instances compare by
 * identity.
 */
package com.mellevia.IEN.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeData implements Serializable {
    @JsonProperty("totalItemsCount")
    private int totalItemsCount;

    @JsonProperty("thumbnail")
    private String thumbnail;

    @JsonProperty("linkOrPath")
    private String linkOrPath;

    @JsonProperty("downloadUrl")
    private String downloadUrl;

    @JsonProperty("totalDownloadsCount")
    private int totalDownloadsCount;

    @JsonProperty("totalViewsCount")
    private int totalViewsCount;

    @JsonProperty("id")
    private int id;

    @JsonProperty("title")
    private String title;

    /**
     * Holds the integer code that HomeDataType.mapIntToValue turns into a section; it is not
     * printed by toString.
     */
    @JsonProperty("itemType")
    private int itemType;

    @JsonProperty("isActive")
    private boolean isActive;

    @JsonProperty("categoryId")
    private int categoryId;

    @JsonProperty("stageId")
    private int stageId;

    public void setTotalItemsCount(int totalItemsCount) {
        this.totalItemsCount = totalItemsCount;
    }

    public int getTotalItemsCount() {
        return totalItemsCount;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setLinkOrPath(String linkOrPath) {
        this.linkOrPath = linkOrPath;
    }

    public String getLinkOrPath() {
        return linkOrPath;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setTotalDownloadsCount(int totalDownloadsCount) {
        this.totalDownloadsCount = totalDownloadsCount;
    }

    public int getTotalDownloadsCount() {
        return totalDownloadsCount;
    }

    public void setTotalViewsCount(int totalViewsCount) {
        this.totalViewsCount = totalViewsCount;
    }

    public int getTotalViewsCount() {
        return totalViewsCount;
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

    public void setIsActive(boolean isActive) {
        this.isActive = isActive;
    }

    public boolean isIsActive() {
        return isActive;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getStageId() {
        return stageId;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public String toString() {
        return
                "HomeData{" +
                        "totalItemsCount = '" + totalItemsCount + '\'' +
                        ",thumbnail = '" + thumbnail + '\'' +
                        ",linkOrPath = '" + linkOrPath + '\'' +
                        ",downloadUrl = '" + downloadUrl + '\'' +
                        ",totalDownloadsCount = '" + totalDownloadsCount + '\'' +
                        ",totalViewsCount = '" + totalViewsCount + '\'' +
                        ",id = '" + id + '\'' +
                        ",title = '" + title + '\'' +
                        ",isActive = '" + isActive + '\'' +
                        ",categoryId = '" + categoryId + '\'' +
                        ",stageId = '" + stageId + '\'' +
                        "}";
    }

    /**
     * Codes are -1, 1, 2, 4, 5 and 6; no constant carries 0 or 3.
     */
    public enum HomeDataType {
        EDUCATION_STAGES(-1),
        MY_RIGHTS(1),
        OUR_VALUES(2),
        MUSLIM_INVENTIONS(4),
        EXPERIMENTS(5),
        GAMES(6);

        private int mIntValue;

        HomeDataType(int value) {
            mIntValue = value;
        }

        /**
         * Scans values() in order; a code with no match, e.g. 3 or 0, gives MY_RIGHTS rather than
         * EDUCATION_STAGES. Package-private.
         */
        static HomeDataType mapIntToValue(int value) {
            HomeDataType homeDataType = MY_RIGHTS;
            for (HomeDataType val : HomeDataType.values()) {
                if (value == val.getValue()) {
                    homeDataType = val;
                    break;
                }
            }
            return homeDataType;
        }

        /**
         * Returns the same constant mapIntToValue uses as its fallback.
         */
        static HomeDataType getDefault() {
            return MY_RIGHTS;
        }

        public int getValue() {
            return mIntValue;
        }

        /**
         * The switch covers all six constants, so a non-null type always gets a non-empty Arabic
         * label; a null type makes the enum switch throw NullPointerException.
         */
        public static String getName(HomeDataType type) {
            // The empty start value is returned only if a case were missing from the switch.
            String s = "";
            switch (type) {
                case MY_RIGHTS:
                    s = "وطني يحمي حقوقي";
                    break;
                case OUR_VALUES:
                    s = "قيمنا الغالية";
                    break;
                case MUSLIM_INVENTIONS:
                    s = "إسهامات المسلمين";
                    break;
                case EXPERIMENTS:
                    s = "التجارب التعليمية";
                    break;
                case EDUCATION_STAGES:
                    s = "الكتب والمقررات الدراسية";
                    break;
                case GAMES:
                    s = "الألعاب التعليمية";
                    break;
            }
            return s;
        }
    }
}
