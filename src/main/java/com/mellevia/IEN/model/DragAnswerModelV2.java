package com.mellevia.IEN.model;

public class DragAnswerModelV2 {

    private String answerId;
    private String answerTitle;
    private String answerImage;

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getAnswerTitle() {
        return answerTitle;
    }

    public void setAnswerTitle(String answerTitle) {
        this.answerTitle = answerTitle;
    }

    public String getAnswerImage() {
        return answerImage;
    }

    public void setAnswerImage(String answerImage) {
        this.answerImage = answerImage;
    }
}
