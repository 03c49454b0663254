package com.mellevia.IEN.modules.exams.questions.adapter;

import android.content.Context;

import com.mellevia.IEN.model.QuestionsAnswerModelV2;

// Answers of a true/false question (type 2): the two answers ("صح" / "خطأ") are chosen like a one-choice question
public class TrueFalseAdapterV2 extends RadioButtonAdapterV2 {

    public TrueFalseAdapterV2(QuestionsAnswerModelV2.IenQuestion ienQuestion, Context context, int questionType) {
        super(ienQuestion, context, questionType);
    }
}
