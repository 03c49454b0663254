/*
 * Collects the chosen answer ids and titles for one self-assessment question. Equality and hashing
 * use questionId alone, so sets and list lookups treat two instances for the same question as one
 * answer.
 */
package com.mellevia.IEN.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SelfAssesmentAnswer {

	/**
	 * Starts as an empty mutable list. The getter returns this same list, so callers add ids to it
	 * in place; the setter replaces it and accepts null.
	 */
	private List<Long> Answers = new ArrayList<Long>();
	private List<String> AnswersTitles = new ArrayList<String>();
	private long questionId = 0;

	private long QuestionTypeCode = 0;

	public List<Long> getAnswers() {
		return Answers;
	}

	public void setAnswers(List<Long> answers) {
		Answers = answers;
	}

	public List<String> getAnswersTitles() {
		return AnswersTitles;
	}

	public void setAnswersTitles(List<String> answersTitles) {
		AnswersTitles = answersTitles;
	}

	public long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	public long getQuestionTypeCode() {
		return QuestionTypeCode;
	}

	public void setQuestionTypeCode(long questionTypeCode) {
		QuestionTypeCode = questionTypeCode;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		SelfAssesmentAnswer that = (SelfAssesmentAnswer) o;
		return questionId == that.questionId;
	}

	@Override
	public int hashCode() {
		return Objects.hash(questionId);
	}
}
