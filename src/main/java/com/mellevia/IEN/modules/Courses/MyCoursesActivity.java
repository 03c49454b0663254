/*
 * Hub screen with four tappable areas that open the full level list, the user's own courses,
 * favorites, and downloaded books. AfterViews sets three labels, using teacher variants when
 * User.IS_TEACHER() is true.
 */
package com.mellevia.IEN.modules.Courses;

import android.widget.TextView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.modules.Courses.DownloadBooks.DownloadBooksListActivity_;
import com.mellevia.IEN.modules.Courses.select_level.CoursesLevelListActivity_;
import com.mellevia.IEN.modules.Favorite.FavoriteListActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_my_course)
public class MyCoursesActivity extends BaseActivity {

    @ViewById
    TextView toolbar_title, my_courses_txt,downloads_courses_title;

    @AfterViews
    @Override
    protected void AfterViews() {
        // The teacher branch returns early so the student labels below don't overwrite its text.
        if (User.IS_TEACHER()) {
            toolbar_title.setText("المقررات الدراسية والأدلة");
            downloads_courses_title.setText("المقررات والأدلة المحملة");
            my_courses_txt.setText("مقرراتي والأدلة");
            return;
        }

        toolbar_title.setText("المقررات الدراسية");
        downloads_courses_title.setText("المقررات المحملة");
        my_courses_txt.setText("مقرراتي");

    }

    @Click(R.id.all_courses_layout)
    protected void all_courses_layout() {
        // Opens the level list with showTab set to false.
        CoursesLevelListActivity_.intent(MyCoursesActivity.this).showTab(false).start();
    }

    @Click(R.id.my_courses_layout)
    protected void my_courses_layout() {
        // Opens CoursesActivity in my-courses mode, so it loads through getMyCoursesBooks rather
        // than from a level.
        CoursesActivity_.intent(MyCoursesActivity.this).myCourses(true).start();
    }

    @Click(R.id.favorites_layout)
    protected void favorites_layout() {
        FavoriteListActivity_.intent(MyCoursesActivity.this).start();
    }

    @Click(R.id.downloads_courses_layout)
    protected void downloads_courses_layout() {
        DownloadBooksListActivity_.intent(MyCoursesActivity.this).start();
    }

}
