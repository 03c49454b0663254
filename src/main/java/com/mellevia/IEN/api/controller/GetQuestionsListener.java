/*
 * Callback that receives the question list on success and Volley errors through failed.
 */
package com.mellevia.IEN.api.controller;

import com.mellevia.IEN.model.QuestionsAnswerModelV2;

import java.util.List;

public interface GetQuestionsListener extends BaseApiListener {
    void getQuestionsListSuccess(List<QuestionsAnswerModelV2.IenQuestion> questionsAnswerModelList);
}
