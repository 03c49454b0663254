/*
 * Lists the user's courses as a swipeable pager of cards whose plans can be printed. Once views
 * are bound, `AfterViews` sets the toolbar title and calls `loadData`. `loadData` fetches courses
 * asynchronously from the LMS API, and both the success and failure callbacks hide the progress
 * indicator and call `InitCardITem`. `InitCardITem` either shows the empty view or builds the
 * adapter and the shadow transformer around `list_data`.
 */
package com.mellevia.IEN.modules.PlanYourLesson.CourseDistributionPlans;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.BookFilesBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.modules.Courses.BookCardView.ShadowTransformer;
import com.mellevia.IEN.utils.Utils;
import com.mellevia.IEN.utils.custom.RtlViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseDistributionPlansListActivity extends BaseActivity {

    /**
     * Holds the last successfully loaded course list. It stays null until a response with content
     * arrives.
     */
    List<CoursesLevel> list_data ;
    CourseDistributionPlansPagerAdapter courseDistributionPlansPagerAdapter;
    ShadowTransformer mFragmentCardShadowTransformer;
    protected TextView toolbar_title,empty_view;

    protected RtlViewPager mViewPager;


    protected void AfterViews() {
        toolbar_title.setText("طباعة خطط توزيع المقررات");
        loadData();
    }

    /**
     * Each call issues a new request and, on completion, builds a new adapter, replacing the
     * pager's previous one.
     */
    public void loadData() {

        ShowProgress();

        Map<String, String> mMap = new HashMap<String, String>();
        // Skip 0 with top 10000 requests the first 10000 courses in a single page, so no paging
        // follows.
        mMap.put("skip","0");
        mMap.put("top","10000");
        mMap.put("pref",""+ MainApplication.sMyPrefs.UserPrefID().get());
        RetrofitHelper
                .getLmsRetrofit()
                .create(LmsController.class)
                .getMyCourses(mMap)
                .enqueue(new Callback<ObjectBaseResponse<BookFilesBaseModel>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<BookFilesBaseModel>> call, Response<ObjectBaseResponse<BookFilesBaseModel>> response) {
                        HideProgress();
                        Constants.ShowErrorMsgIfExist(response.errorBody());
                        // On an error response, or one with no content, `list_data` keeps its
                        // previous value. On a first load that is null, and the empty view is
                        // shown.
                        if(response.body() !=null && response.body().getContent() !=null)
                            list_data = response.body().getContent().getCourses();
                        InitCardITem();


                    }
                    @Override
                    public void onFailure(Call<ObjectBaseResponse<BookFilesBaseModel>> call, Throwable t) {
                        Log.d("TAG", "onFailure : "+t.getMessage());
                        HideProgress();
                        // A failed request still rebuilds the pager from whatever list was loaded
                        // earlier, or shows the empty view if nothing was.
                        InitCardITem();

                    }
                });
    }

    private void InitCardITem() {
        // Returns early for both null and empty lists, so the pager is left with no new adapter in
        // either case.
        if (list_data == null || list_data.isEmpty()){

            empty_view.setVisibility(View.VISIBLE);
            return;
        }else
            empty_view.setVisibility(View.GONE);

        if(list_data ==null)list_data = new ArrayList<>();

        // Passes a base card elevation of 2dp, converted to pixels for this screen, together with
        // the full course list.
        courseDistributionPlansPagerAdapter = new CourseDistributionPlansPagerAdapter(getSupportFragmentManager(), Utils.dpToPixels(2, this),list_data);
        mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, courseDistributionPlansPagerAdapter);
        mFragmentCardShadowTransformer.enableScaling(true);


        mViewPager.setAdapter(courseDistributionPlansPagerAdapter);
        mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
        // Sets the off-screen limit to the page count, so pages are kept instead of destroyed
        // while swiping. With 5 courses, up to 5 pages stay on either side of the current one,
        // which covers them all.
        mViewPager.setOffscreenPageLimit(list_data.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

}
