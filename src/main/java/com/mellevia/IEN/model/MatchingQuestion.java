/*
 * Pairs a question id with a short text answer and a validity flag, and is created only through
 * the three-argument constructor.
 */
package com.mellevia.IEN.model;

public class MatchingQuestion {

	private long questionId = 0;
	private String shortAnswer;
	private boolean shortAnswerValid = true;

	/**
	 * Assigns all three fields, so the field initializers (0 and true) are always overwritten
	 * before any getter can run.
	 */
	public MatchingQuestion(long questionId, String shortAnswer , boolean valid) {
		this.questionId = questionId;
		this.shortAnswer = shortAnswer;
		this.shortAnswerValid = valid;
	}

	public long getQuestionId() {
		return questionId;
	}

	public void setQuestionId(long questionId) {
		this.questionId = questionId;
	}

	public String getShortAnswer() {
		return shortAnswer;
	}

	public void setShortAnswer(String shortAnswer) {
		this.shortAnswer = shortAnswer;
	}

	public boolean isShortAnswerValid() {
		return shortAnswerValid;
	}

	public void setShortAnswerValid(boolean shortAnswerValid) {
		this.shortAnswerValid = shortAnswerValid;
	}
}
