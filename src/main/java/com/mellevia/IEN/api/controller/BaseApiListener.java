/*
 * Callback base whose failed method receives Volley request errors.
 */
package com.mellevia.IEN.api.controller;

import com.android.volley.VolleyError;

public interface BaseApiListener {
    void failed(VolleyError errorResponse);
}
