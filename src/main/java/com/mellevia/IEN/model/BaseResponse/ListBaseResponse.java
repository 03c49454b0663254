package com.mellevia.IEN.model.BaseResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ListBaseResponse<T> {

    @JsonProperty("content")
    private List<T> content;

    public List<T> getContent() {
        return content;
    }
}
