package com.mellevia.IEN.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

// Shows question / answer html that TextView cannot draw (MathML, sup, tables); the WebView renders it as given
public class MathView extends WebView {

    public MathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setText(String html) {
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
