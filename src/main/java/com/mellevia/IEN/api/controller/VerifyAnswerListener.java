package com.mellevia.IEN.api.controller;

/**
 * Callback that gets the answer's correctness flag, or Volley errors.
 */
public interface VerifyAnswerListener extends BaseApiListener {
    void verifyAnswerSuccess(boolean isCorrect);
}
