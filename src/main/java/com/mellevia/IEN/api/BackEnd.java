package com.mellevia.IEN.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;

import java.io.File;

// The app's one Volley request queue
public class BackEnd {

    private static BackEnd instance;
    private final RequestQueue requestQueue;

    private BackEnd(Context context) {
        // what Volley.newRequestQueue builds on SDK 9+ (its older branch names Apache HttpClient, which a JVM host lacks)
        requestQueue = new RequestQueue(new DiskBasedCache(new File(context.getApplicationContext().getCacheDir(), "volley")),
                new BasicNetwork(new HurlStack()));
        requestQueue.start();
    }

    public static synchronized BackEnd getInstance(Context context) {
        if (instance == null) {
            instance = new BackEnd(context);
        }
        return instance;
    }

    public RequestQueue getRequestQueue() {
        return requestQueue;
    }

    public void addToRequestQueue(Request<?> request) {
        requestQueue.add(request);
    }
}
