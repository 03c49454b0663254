package com.mellevia.IEN.model;

public class VerifyAnswerModel {

    private boolean isCorrect;

    public boolean isCorrect() {
        return isCorrect;
    }
}
