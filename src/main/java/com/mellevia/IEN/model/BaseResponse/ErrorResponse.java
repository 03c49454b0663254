/*
 * Maps an error body from the server into a message, per-field validation messages, an exception
 * message and a detail text, each read from its annotated JSON key.
 */
package com.mellevia.IEN.model.BaseResponse;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorResponse implements Serializable {

    /**
     * The JSON key here is capitalised, unlike the other three keys, so it must match the server's
     * casing exactly.
     */
    @JsonProperty("Message")
    private String Message;

    /**
     * Each key maps to the list of messages reported for it; the map stays null when the body has
     * no modelState entry.
     */
    @JsonProperty("modelState")
    private Map<String, List<String>> ModelState;

    @JsonProperty("exceptionMessage")
    private String exceptionMessage;

    @JsonProperty("messageDetail")
    private String messageDetail;


    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public Map<String, List<String>> getModelState() {
        return ModelState;
    }

    public void setModelState(Map<String, List<String>> modelState) {
        ModelState = modelState;
    }

    public String getExceptionMessage() {
        return exceptionMessage;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public String getMessageDetail() {
        return messageDetail;
    }

    public void setMessageDetail(String messageDetail) {
        this.messageDetail = messageDetail;
    }
}
