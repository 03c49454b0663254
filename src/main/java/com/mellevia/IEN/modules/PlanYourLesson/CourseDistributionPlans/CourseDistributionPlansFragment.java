/*
 * Shows one course as a card in the pager and opens its plan report in a browser. The
 * `CourseDistributionPlansFragment_` subclass sets `courses` from the fragment arguments and binds
 * the view fields, then calls `AfterViews`. `AfterViews` fills the card from `courses`, and the
 * print button calls `print_pdf`.
 */
package com.mellevia.IEN.modules.PlanYourLesson.CourseDistributionPlans;

import android.content.Intent;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseFragment;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.modules.Courses.BookCardView.CardAdapter;
import com.mellevia.IEN.utils.Utils;

public class CourseDistributionPlansFragment extends BaseFragment {

    protected CardView mCardView;
    protected TextView title, path_name;
    protected CircularImageView image_view;
    protected ProgressBar progress;
    CoursesLevel courses;
    private SweetAlertDialog pDialog;



    public void AfterViews() {
        // Raises the card's maximum elevation to `CardAdapter.MAX_ELEVATION_FACTOR` times its
        // resting elevation, leaving room for the card to be lifted above its base shadow.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);
        mCardView.setPreventCornerOverlap(false);

        // `courses` stays null when no "courses" argument was supplied, so the card keeps the
        // layout's default text and no image is loaded.
        if (courses != null) {
            title.setText(courses.getTitle());
            path_name.setText(courses.getPath());
            // The image path comes from the subject group id. For example, id 7 gives
            // "/Storage/tree/7.png", resolved against the LMS base URL.
            Utils.loadImage(Constants.GetFullPath("/Storage/tree/" + courses.getSubjectGroupId() + ".png", RetrofitHelper.RequestType.LMS_URL), image_view, progress);
        }
    }

    public CardView getCardView() {
        return mCardView;
    }

    protected void print_pdf() {
        if (courses ==null)return;
        // The report URL carries the course id and the logged-in user's id from the shared
        // preferences.
        String url="https://plans.example//Exporter/GenerateCoursePlanPdfReport?courseId="+courses.getId() +"&userId="+MainApplication.sMyPrefs.UserLoginID().get();

        // Any exception is swallowed, for example when no app can handle the view intent, so a tap
        // then simply does nothing.
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            getContext().startActivity(browserIntent);
        } catch (Exception e) {
        }

    }
}
