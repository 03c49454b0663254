/*
 * Splash screen that stores the screen size in portrait terms, fetches mobile settings and then
 * moves on to the exams list. It waits for both a three-second minimum and the end of the settings
 * request. The delayed runnable sets EndMinSplashTime and the request callback sets requestEnd,
 * and each one checks the other's flag, so whichever finishes second calls NextScreenAction. A
 * request that succeeds, fails or returns no body all count as finished.
 */
package com.mellevia.IEN.modules.splash;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mellevia.IEN.api.BaseCallback;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.Settings;
import com.mellevia.IEN.modules.exams.levels.ExamsListActivity_;
import com.mellevia.IEN.utils.Utils;

import retrofit2.Call;
import retrofit2.Response;

public class SplashActivity extends BaseActivity {
    /**
     * Minimum time on screen, in milliseconds.
     */
    private static final long SPLASH_TIME_OUT = 3000;
    FrameLayout ienBg;
    ImageView ienExamBg;
    boolean EndMinSplashTime = false;
    boolean requestEnd = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Runs once the views are bound, because it uses ienBg and ienExamBg.
     */
    protected void AfterViews() {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // Screen sizes are always stored as portrait width and height
        if (Utils.isLandscape(this)) {
            // In landscape the sides are swapped. For example, a display reporting 1920 wide and
            // 1080 high stores width 1080 and height 1920.
            MainApplication.sMyPrefs.Screenwidth().put(displayMetrics.heightPixels);
            MainApplication.sMyPrefs.Screenheight().put(displayMetrics.widthPixels);
        } else {
            MainApplication.sMyPrefs.Screenwidth().put(displayMetrics.widthPixels);
            MainApplication.sMyPrefs.Screenheight().put(displayMetrics.heightPixels);
        }

        ienExamBg.setVisibility(View.VISIBLE);
        ienBg.setVisibility(View.GONE);
        // The request starts before the timer, so the network wait and the minimum display time
        // overlap.
        GetMobileSettings();
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                EndMinSplashTime = true;
                // If the request is still pending, its callback moves on instead once it
                // completes.
                if (requestEnd) NextScreenAction();
            }
        }, SPLASH_TIME_OUT);


    }


    /**
     * Reached from either the timer or the request callback, but only from whichever completes
     * second.
     */
    private void NextScreenAction() {
        // the user left the splash screen before it ended
        if (isFinishing())
            return;
        finish();
        // NEW_TASK with CLEAR_TASK makes the exams list the only activity in a new task.
        ExamsListActivity_.intent(this).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();

    }

    private void GetMobileSettings() {
        LmsController controller = RetrofitHelper.getLmsRetrofit().create(LmsController.class);
        Call<Settings> call = controller.GetMobileSettings();
        call.enqueue(new BaseCallback<Settings>() {
            @Override
            public void onResponse(Call<Settings> call, Response<Settings> response) {
                // Retrofit gives a null body for non-success responses. That skips saving but
                // still marks the request as done.
                Settings entity = response.body();
                if (entity != null) {
                    MainApplication.sMyPrefs.booksUrl().put(entity.getBooksUrl());
                    MainApplication.sMyPrefs.exerciseBook().put(entity.getExercisebook());
                    MainApplication.sMyPrefs.userGuide().put(entity.getUserguide());
                }
                requestEnd = true;
                if (EndMinSplashTime) {
                    NextScreenAction();
                }
            }

            @Override
            public void onFailure(Call<Settings> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                // A failed request still lets the splash end, and any settings stored earlier stay
                // as they are.
                requestEnd = true;
                if (EndMinSplashTime) {
                    NextScreenAction();
                }
            }
        });
    }
}
