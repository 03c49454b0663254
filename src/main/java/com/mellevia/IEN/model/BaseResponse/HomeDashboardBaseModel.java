/*
 * Holds the home dashboard response: a list of education stages as course levels and five content
 * sections, each a list of HomeData read from its own all-lowercase JSON key. Sections absent from
 * the JSON stay null, so callers must check each list before use.
 */
package com.mellevia.IEN.model.BaseResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.HomeData;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class HomeDashboardBaseModel extends BaseModel {

    /**
     * Only this list uses CoursesLevel; the five below all share the HomeData element type.
     */
    @JsonProperty("educationstages")
    List<CoursesLevel> educationstages;

    /**
     * Keys are matched exactly as written, in lowercase without separators, so a camel-cased key
     * from the server would not bind and the list would stay null.
     */
    @JsonProperty("musliminventions")
    List<HomeData> musliminventions;

    @JsonProperty("myrights")
    List<HomeData> myrights;

    @JsonProperty("experiments")
    List<HomeData> experiments;

    @JsonProperty("ourvalues")
    List<HomeData> ourvalues;

    @JsonProperty("games")
    List<HomeData> games;

    public List<CoursesLevel> getEducationstages() {
        return educationstages;
    }

    public void setEducationstages(List<CoursesLevel> educationstages) {
        this.educationstages = educationstages;
    }

    public List<HomeData> getMusliminventions() {
        return musliminventions;
    }

    public void setMusliminventions(List<HomeData> musliminventions) {
        this.musliminventions = musliminventions;
    }

    public List<HomeData> getMyrights() {
        return myrights;
    }

    public void setMyrights(List<HomeData> myrights) {
        this.myrights = myrights;
    }

    public List<HomeData> getExperiments() {
        return experiments;
    }

    public void setExperiments(List<HomeData> experiments) {
        this.experiments = experiments;
    }

    public List<HomeData> getOurvalues() {
        return ourvalues;
    }

    public void setOurvalues(List<HomeData> ourvalues) {
        this.ourvalues = ourvalues;
    }

    public List<HomeData> getGames() {
        return games;
    }

    public void setGames(List<HomeData> games) {
        this.games = games;
    }
}
