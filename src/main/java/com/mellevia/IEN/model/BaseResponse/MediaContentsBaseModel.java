package com.mellevia.IEN.model.BaseResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.mellevia.IEN.model.HomeData;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MediaContentsBaseModel extends BaseModel {

    @JsonProperty("mediaContents")
    private List<HomeData> mediaContents;

    public List<HomeData> getMediaContents() {
        return mediaContents;
    }
}
