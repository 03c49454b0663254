package com.mellevia.IEN.model.BaseResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ObjectBaseResponse<T> {

    @JsonProperty("content")
    private T content;

    public T getContent() {
        return content;
    }
}
