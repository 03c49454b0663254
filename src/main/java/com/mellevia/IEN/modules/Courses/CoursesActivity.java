/*
 * Shows a set of course books as a swipeable card pager paired with a lesson pager. The books come
 * from one of three sources: a list passed in the launching intent, a fetch of the child levels
 * under a parent level, or the user's own courses. AfterViews picks the source from the myCourses
 * flag. Every path stores its result in myBooks and ends in InitCardITem, which either reveals the
 * empty view or builds both pagers over that one list. Because both pagers index the same list,
 * selecting a card moves the lesson pager to the same position.
 */
package com.mellevia.IEN.modules.Courses;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.BookFilesBaseModel;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.modules.Courses.BookCardView.BookCardFragmentPagerAdapter;
import com.mellevia.IEN.modules.Courses.BookCardView.ShadowTransformer;
import com.mellevia.IEN.modules.Courses.Lesson.LessonFragmentPagerAdapter;
import com.mellevia.IEN.utils.Utils;
import com.mellevia.IEN.utils.custom.RtlNonSwipeableViewPager;
import com.mellevia.IEN.utils.custom.RtlViewPager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.courses_activity)
public class CoursesActivity extends BaseActivity {

    /**
     * Card adapter and its shadow transformer are created in InitCardITem, and only when there is
     * at least one book.
     */
    private BookCardFragmentPagerAdapter mFragmentCardAdapter;
    private ShadowTransformer mFragmentCardShadowTransformer;

    /**
     * Built from the same myBooks list as the card adapter, so page N in both pagers refers to the
     * same book.
     */
    private LessonFragmentPagerAdapter mLessonFragmentPagerAdapter;

    @ViewById
    TextView toolbar_title;

    @ViewById
    LinearLayout empty_view;

    /**
     * The pager the user swipes; its page listener drives lesson_viewPager.
     */
    @ViewById(R.id.viewPager)
    RtlViewPager mViewPager;


    /**
     * In this class it is moved only by the card pager's onPageSelected callback.
     */
    @ViewById
    RtlNonSwipeableViewPager lesson_viewPager;

    /**
     * Books on screen, written by whichever load path ran; may be null until InitCardITem replaces
     * null with an empty list.
     */
    List<CoursesLevel> myBooks;

    CoursesLevel booksSelect;

    /**
     * Parent level whose children are fetched when no list is passed in; null is sent as parent id
     * 0.
     */
    @Extra("coursesLevel")
    CoursesLevel coursesLevel;

    /**
     * When true, the user's own courses are loaded instead of a level's books.
     */
    @Extra("myCourses")
    boolean myCourses;

    /**
     * Optional preloaded list; when it has items it is sorted and shown without any network call.
     */
    @Extra("coursesist")
    ArrayList<CoursesLevel>  coursesist;

    @AfterViews
    @Override
    protected void AfterViews() {
        // Default title, replaced below in my-courses mode; the empty view stays hidden unless a
        // load ends with no books.
        toolbar_title.setText("المقررات الدراسية");
        empty_view.setVisibility(View.GONE);
        if (myCourses) {
            toolbar_title.setText("مقرراتي");
            // Teachers get a third title, which overrides the one set just above.
            if (User.IS_TEACHER())
                toolbar_title.setText("مقرراتي و الأدلة");
            getMyCoursesBooks();
        } else getStudentBooks();

    }

    /**
     * Uses the intent list when it is non-empty, otherwise fetches children of coursesLevel. In
     * both cases the list is sorted by title with an Arabic-locale Collator before display, so
     * titles follow that locale's collation rules rather than raw character codes.
     */
    public void getStudentBooks() {

        if ( coursesist != null &&  !coursesist.isEmpty()){

            // Collator.compare applies the locale's ordering rules, unlike String.compareTo, which
            // compares UTF-16 code units.
            final Collator arabicCollator = Collator.getInstance(new Locale("ar"));

            // The sort reorders the intent-supplied list in place, and myBooks then points at that
            // same list object.
            Collections.sort(coursesist, new Comparator<CoursesLevel>() {
                @Override
                public int compare(CoursesLevel lhs, CoursesLevel rhs) {
                    return arabicCollator.compare(lhs.getTitle(), rhs.getTitle());
                }
            });
            myBooks = coursesist;

            InitCardITem();

          } else {
                ShowProgress();

                LmsController lmsController = RetrofitHelper.getLmsRetrofit().create(LmsController.class);
                // A null coursesLevel is sent as parent id 0.
                lmsController.getCoursesLevelByParentId(coursesLevel == null ? 0 : coursesLevel.getId())
                        .enqueue(new Callback<ListBaseResponse<CoursesLevel>>() {
                            @Override
                            public void onResponse(Call<ListBaseResponse<CoursesLevel>> call, Response<ListBaseResponse<CoursesLevel>> response) {
                                // Progress is hidden first so it goes away whatever the response
                                // contains.
                                HideProgress();
                                // The error body is shown but handling continues; if body() is
                                // null, myBooks keeps its earlier value, normally null, and the
                                // empty view appears.
                                Constants.ShowErrorMsgIfExist(response.errorBody());
                                if (response.body() != null) {
                                    myBooks = response.body().getContent();
                                }
                                // Needed because a null body, or a null getContent result, leaves
                                // myBooks null.
                                if (myBooks != null) {
                                    final Collator arabicCollator = Collator.getInstance(new Locale("ar"));

                                    Collections.sort(myBooks, new Comparator<CoursesLevel>() {
                                        @Override
                                        public int compare(CoursesLevel lhs, CoursesLevel rhs) {
                                            return arabicCollator.compare(lhs.getTitle(), rhs.getTitle());
                                        }
                                    });
                                }
                                // Runs even when myBooks is null; InitCardITem turns null into an
                                // empty list and shows the empty view.
                                InitCardITem();

                            }

                            @Override
                            public void onFailure(Call<ListBaseResponse<CoursesLevel>> call, Throwable t) {
                                Log.d("TAG", "onFailure : " + t.getMessage());
                                HideProgress();
                                // A failed call also ends here, so the screen shows the empty view
                                // instead of staying blank.
                                InitCardITem();

                            }
                        });
        }
    }

    /**
     * Requests the user's courses as a single page, skip 0 and top 10000, tagged with the stored
     * user pref id. Unlike getStudentBooks, this result is shown in server order without sorting.
     */
    public void getMyCoursesBooks() {

        ShowProgress();

        Map<String, String> params = new HashMap<String, String>();
        params.put("skip", "0");
        params.put("top", "10000");
        // Concatenating with an empty string turns the stored value into a String; a null value
        // would be sent as "null".
        params.put("pref", "" + MainApplication.sMyPrefs.UserPrefID().get());

        LmsController lmsController = RetrofitHelper.getLmsRetrofit().create(LmsController.class);
        lmsController.getMyCourses(params)
                .enqueue(new Callback<ObjectBaseResponse<BookFilesBaseModel>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<BookFilesBaseModel>> call, Response<ObjectBaseResponse<BookFilesBaseModel>> response) {
                        HideProgress();
                        Constants.ShowErrorMsgIfExist(response.errorBody());
                        // Both checks are needed because the course list sits inside the content
                        // object, one level below the body.
                        if (response.body() != null && response.body().getContent() != null) {
                            myBooks = response.body().getContent().getCourses();
                        }
                        InitCardITem();

                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<BookFilesBaseModel>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        HideProgress();
                        InitCardITem();
                    }
                });
    }


    /**
     * Normalises a null list to empty, and if no books exist it shows the empty view and stops.
     * Otherwise it fills the lesson pager, then the card pager with a 2dp value converted to
     * pixels and a scaling shadow transformer, and finally links the two pagers.
     */
    private void InitCardITem() {

        if (myBooks == null) myBooks = new ArrayList<>();

        if (myBooks.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            // Returning here leaves both pagers without adapters.
            return;
        }


        // The lesson adapter is set before the card listener is added, so lesson_viewPager already
        // has pages when onPageSelected first fires.
        initLessonItem();


        mFragmentCardAdapter = new BookCardFragmentPagerAdapter(getSupportFragmentManager(), Utils.dpToPixels(2, this), myBooks);
        // The transformer is given both the pager and the adapter whose pages it will style.
        mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mFragmentCardAdapter);
        mFragmentCardShadowTransformer.enableScaling(true);

        mViewPager.setAdapter(mFragmentCardAdapter);
        // The false argument is ViewPager's reverseDrawingOrder flag, so pages draw in normal
        // order.
        mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
        // keep the lesson pager on the same book as the card pager
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // The same index is valid in both pagers because both adapters were built on
                // myBooks; selecting card 3 shows lesson page 3.
                lesson_viewPager.setCurrentItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Uses the activity's support fragment manager, the same one the card adapter uses.
     */
    private void initLessonItem() {
        mLessonFragmentPagerAdapter = new LessonFragmentPagerAdapter(getSupportFragmentManager(), myBooks);
        lesson_viewPager.setAdapter(mLessonFragmentPagerAdapter);

    }


}
