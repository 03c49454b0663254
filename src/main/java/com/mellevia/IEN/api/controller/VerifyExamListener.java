/*
 * Callback that receives exam verification Results, or a Volley error.
 */
package com.mellevia.IEN.api.controller;

import com.mellevia.IEN.model.VerifyExamResponse;

public interface VerifyExamListener extends BaseApiListener {
    void verifyExamSuccess(VerifyExamResponse.Results results);
}
