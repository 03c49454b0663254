/*
 * Pairs an answer id with a short text answer and a validity flag, the same shape as
 * MatchingQuestion but keyed by answer id.
 */
package com.mellevia.IEN.model;

public class StudentExamAnswers {

	private long answerId = 0;
	private String shortAnswer;
	private boolean shortAnswerValid = true;

	/**
	 * Sets every field, so the initial 0 and true never reach a getter.
	 */
	public StudentExamAnswers(long answerId, String shortAnswer , boolean valid) {
		this.answerId = answerId;
		this.shortAnswer = shortAnswer;
		this.shortAnswerValid = valid;
	}

	public long getAnswerId() {
		return answerId;
	}

	public void setAnswerId(long answerId) {
		this.answerId = answerId;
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
