/*
 * One grid cell for a favourite item: it shows an icon by type, the title and the tree path, and
 * opens the item when tapped. bindViews stores the bound Favorite in object, and onClick reads
 * that same field to choose what to open. Lessons open directly, while activities and teacher
 * guides or courses are first fetched by id over the network, with the host activity's progress
 * indicator shown during the request. The row assumes its context is a BaseActivity.
 */
package com.mellevia.IEN.modules.Favorite;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.Favorite;
import com.mellevia.IEN.model.Files;
import com.mellevia.IEN.model.Lesson;
import com.mellevia.IEN.model.LessonActivities;
import com.mellevia.IEN.modules.Courses.Lesson.LessonActivityes.LessonActivitiesActivity_;
import com.mellevia.IEN.modules.VimoPlayer.PdfActivity_;
import com.mellevia.IEN.recyclerview.ViewBinder;
import com.mellevia.IEN.utils.DonutProgress;
import com.mellevia.IEN.utils.Utils;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EViewGroup
public class FavoriteListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    @ViewById
    protected ImageView imageType;
    @ViewById(R.id.title)
    protected TextView tv_title;
    @ViewById
    protected TextView treePath;
    @ViewById
    protected View divider;
    @ViewById
    protected DonutProgress circularProgress;

    /**
     * Set by both constructors; the click handlers use getContext() instead.
     */
    Context context;
    LayoutInflater mLayoutInflater;

    /**
     * Last item bound to this row; onClick and both fetch methods read it, so a recycled row
     * always acts on its current item.
     */
    Favorite object;
    /**
     * Set to the teacher guide or course file from the latest fetch, and reset to null at the
     * start of each response.
     */
    Files bookFile;


    public FavoriteListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        Init();
    }

    public FavoriteListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        Init();
    }

    private void Init() {
        // The whole row is clickable, so a tap anywhere in the cell calls onClick.
        this.setOnClickListener(this);
    }

    @Override
    public void bindViews(Object item, int position, RecyclerView rv) {

        // Any non-Favorite item throws ClassCastException here; null is cast without error and
        // then leaves the row showing its previous contents.
        object = (Favorite) item;

        if (object == null)
            return;

        // Lessons, courses and teacher guides get their own icons; every other code, including
        // activities, falls through to the enrichment icon.
        if (object.getItemTypeCode() == Favorite.ItemTypeCode.LESSONS.getValue())
            imageType.setImageResource(R.drawable.ic_favorites_lesson);
        else if (object.getItemTypeCode() == Favorite.ItemTypeCode.COURSE.getValue())
            imageType.setImageResource(R.drawable.ic_favorites_course);
        else if (object.getItemTypeCode() == Favorite.ItemTypeCode.TEACHER_GUIDE.getValue())
            imageType.setImageResource(R.drawable.ic_favorites_guide);
        else
            imageType.setImageResource(R.drawable.ic_favorites_enrichment);

        tv_title.setText(object.getTitle());

        treePath.setText(object.getFullPath());

        // Even positions (0, 2, 4, …) show the divider and odd ones hide it, so each row resets
        // the visibility it may have kept from a recycled item.
        if (position % 2 == 0)
            divider.setVisibility(View.VISIBLE);
        else
            divider.setVisibility(View.GONE);

        if (object.getItemTypeCode() == Favorite.ItemTypeCode.COURSE.getValue()
                || object.getItemTypeCode() == Favorite.ItemTypeCode.TEACHER_GUIDE.getValue())
            circularProgress.setVisibility(View.GONE);
        else
            circularProgress.setVisibility(View.GONE);


    }


    @Override
    public void onClick(View view) {
        if (object == null)
            return;

        // A lesson needs no request; a Lesson holding only the favourite's id and title is passed
        // to the lesson activities screen.
        if (object.getItemTypeCode() == Favorite.ItemTypeCode.LESSONS.getValue()) {
            Lesson lesson = new Lesson();
            lesson.setId(object.getId());
            lesson.setTitle(object.getTitle());
            LessonActivitiesActivity_.intent(getContext()).lesson(lesson).start();
        } else if (object.getItemTypeCode() == Favorite.ItemTypeCode.ACTIVITY.getValue()) {

            GetActivityByID();
        } else if (object.getItemTypeCode() == Favorite.ItemTypeCode.COURSE.getValue()
                || object.getItemTypeCode() == Favorite.ItemTypeCode.TEACHER_GUIDE.getValue()) {

            // Courses and teacher guides share one lookup; any other type code ignores the tap.
            GetTecherGideByID();
        }

    }

    private void GetActivityByID() {
        if (object == null)
            return;

        ((BaseActivity) getContext()).ShowProgress();
        // The cast above requires the row to live inside a BaseActivity; any other context throws
        // ClassCastException before the request starts.
        final LmsController lmsController = RetrofitHelper.getLmsRetrofit().create(LmsController.class);
        lmsController.GetActivityById(object.getId())
                .enqueue(new Callback<ObjectBaseResponse<LessonActivities>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<LessonActivities>> call, Response<ObjectBaseResponse<LessonActivities>> response) {

                        ((BaseActivity) getContext()).HideProgress();
                        // The progress is hidden first so that it closes on every path, including
                        // the early error return below.
                        Constants.ShowErrorMsgIfExist(response.errorBody());

                        LessonActivities content = response.body() == null || response.body().getContent() == null ? null :
                                response.body().getContent();

                        if (content == null) {
                            MainApplication.ErrorToast();
                            return;
                        }


                        // Activity links are resolved against the portal base before opening, and
                        // the activity type code tells OpenAttachment how to show it.
                        String fullPath = Constants.GetFullPath(content.getLinkOrPath(), RetrofitHelper.RequestType.PORTAL_URL);

                        Utils.OpenAttachment(getContext(), fullPath, content.getTitle(), content.getActivityTypeCode());

                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<LessonActivities>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        ((BaseActivity) getContext()).HideProgress();
                        // Network failures show the same generic error toast as an empty response.
                        MainApplication.ErrorToast();
                    }
                });

    }

    private void GetTecherGideByID() {
        if (object == null)
            return;

        ((BaseActivity) getContext()).ShowProgress();
        final LmsController lmsController = RetrofitHelper.getLmsRetrofit().create(LmsController.class);
        lmsController.GetTeacherGuidesById(object.getId())
                .enqueue(new Callback<ObjectBaseResponse<Files>>() {
                    @Override
                    public void onResponse(Call<ObjectBaseResponse<Files>> call, Response<ObjectBaseResponse<Files>> response) {

                        ((BaseActivity) getContext()).HideProgress();
                        Constants.ShowErrorMsgIfExist(response.errorBody());

                        // Reset here so that a failed or empty response never leaves the previous
                        // guide's file in place.
                        bookFile = null;
                        if (response.body() != null && response.body().getContent() != null) {
                            bookFile = response.body().getContent();
                        }


                        if (bookFile == null) {
                            MainApplication.ErrorToast();
                            return;
                        }
                        String fullPath;
                        // Paths that contain "Storage" are resolved against the LMS base; all
                        // other paths, including a null one, go to the book base.
                        if (bookFile.getPdfPath() != null && bookFile.getPdfPath().contains("Storage"))
                            fullPath = Constants.GetFullPath(bookFile.getPdfPath(), RetrofitHelper.RequestType.LMS_URL);
                        else
                            fullPath = Constants.GetFullPath(bookFile.getPdfPath(), RetrofitHelper.RequestType.BOOK_URL);

                        // The resolved URL and the file title are passed to the PDF viewer screen.
                        PdfActivity_.intent(getContext()).title(bookFile.getTitle()).pdfUrl(fullPath).start();

                    }

                    @Override
                    public void onFailure(Call<ObjectBaseResponse<Files>> call, Throwable t) {
                        Log.d("TAG", "onFailure : " + t.getMessage());
                        ((BaseActivity) getContext()).HideProgress();
                        MainApplication.ErrorToast();
                    }
                });

    }

}
