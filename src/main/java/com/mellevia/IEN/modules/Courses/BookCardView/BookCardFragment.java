/*
 * Shows one course level as a card with a cover image and a title, and opens that level's book or
 * teacher-guide file list when the matching row is tapped. The views and the books field are
 * filled in by BookCardFragment_ before AfterViews runs, so AfterViews and both click handlers
 * depend on that setup.
 */
package com.mellevia.IEN.modules.Courses.BookCardView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseFragment;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.modules.Courses.BookFiles.BookFilesListActivity_;
import com.mellevia.IEN.utils.Utils;

public class BookCardFragment extends BaseFragment {

    CoursesLevel books;
    CardView mCardView;
    RoundedImageView image_view;
    ProgressBar progress;
    TextView title;
    LinearLayout book_list, guides_list, book_layout;

    public void AfterViews() {

        // Allows the elevation to grow to MAX_ELEVATION_FACTOR times its current value; for
        // example, 2 becomes 16.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * CardAdapter.MAX_ELEVATION_FACTOR);

        // The guides row is hidden by default and shown only when User.IS_TEACHER() is true.
        guides_list.setVisibility(View.GONE);

        if (User.IS_TEACHER()) guides_list.setVisibility(View.VISIBLE);

        // Without a course level, the card keeps its layout defaults; otherwise the image path is
        // built from the subject group id.
        if (books != null) {
            Utils.loadImage(Constants.GetFullPath("/Storage/tree/" + books.getSubjectGroupId() + ".png", RetrofitHelper.RequestType.LMS_URL), image_view, progress);

            title.setText(books.getTitle());
        }

    }

    public CardView getCardView() {
        return mCardView;
    }

    protected void book_list() {

        // Guests are blocked only for subject group "15" and get a toast instead of the list. Any
        // other group opens without a login, and books must already be set when this runs.
        if (!MainApplication.sMyPrefs.ISLogin().get() && "15".equalsIgnoreCase(books.getSubjectGroupId())) {
            MainApplication.Toast("يجب تسجيل الدخول لعرض وتحميل كتب المقرر");
        } else {
            BookFilesListActivity_.intent(getActivity()).coursesLevel(books).start();
        }

    }

    protected void guides_list() {

        if (!MainApplication.sMyPrefs.ISLogin().get() && "15".equalsIgnoreCase(books.getSubjectGroupId())) {
            MainApplication.Toast("يجب تسجيل الدخول لعرض وتحميل كتب المقرر");
        } else {
            BookFilesListActivity_.intent(getActivity()).coursesLevel(books).IsTeacherGuides(true).start();
        }

    }

}
