/*
 * Builds the electronic exams menu, showing or hiding its entries according to the signed-in
 * user's role as reported by User. AfterViews runs once the views are bound. It checks teacher
 * first, then student, then parents, so only the first matching role sets the layout visibility.
 * The click handlers then open other screens through their intent builders. The same entry can
 * lead to different screens depending on the role.
 */
package com.mellevia.IEN.modules.exams;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.modules.ChildList.ChildListActivity_;
import com.mellevia.IEN.modules.exams.ChildExam.ChildExamListActivity_;
import com.mellevia.IEN.modules.exams.levels.ExamsListActivity_;
import com.mellevia.IEN.modules.exams.levels.MyCourseForExamListActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_electronic_exams)
public class ElectronicExamsActivity extends BaseActivity {
    @ViewById
    TextView toolbar_title;
    @ViewById
    TextView exam_your_self_txt;
    @ViewById
    ImageView exam_your_self_icon;

    @ViewById
    LinearLayout parent_exam_main_layout, exam_my_student_layout, exam_your_self_layout;

    /**
     * Runs after every field below has been bound. If no role check matches, each layout keeps the
     * visibility set in the layout file.
     */
    @AfterViews
    protected void AfterViews() {
        toolbar_title.setText("الإختبارات الإلكترونية");
        if (User.IS_TEACHER()) {
            parent_exam_main_layout.setVisibility(View.GONE);
            exam_your_self_layout.setVisibility(View.GONE);
            exam_my_student_layout.setVisibility(View.VISIBLE);
        } else if (User.IS_STUDENT()) {
            parent_exam_main_layout.setVisibility(View.VISIBLE);
            exam_your_self_layout.setVisibility(View.VISIBLE);
            exam_my_student_layout.setVisibility(View.GONE);
        } else if (User.IS_PARENTS()) {
            parent_exam_main_layout.setVisibility(View.GONE);
            exam_your_self_layout.setVisibility(View.VISIBLE);
            exam_my_student_layout.setVisibility(View.GONE);
            exam_your_self_txt.setText("اختبر ابنك");
            exam_your_self_icon.setImageResource(R.drawable.ic_tab_ien_tests);
        }
    }

    @Click
    protected void exam_your_self_layout() {
        // One view, two destinations: parents go to the child list first, and every other role
        // goes to the course list.
        if (User.IS_PARENTS())
            ChildListActivity_.intent(this).start();
        else
            MyCourseForExamListActivity_.intent(this).start();
    }

    @Click
    protected void exam_ien_layout() {
        // Opens the exam list with showTab set to false; this entry is not hidden for any role.
        ExamsListActivity_
                .intent(this)
                .showTab(false)
                .start();
    }

    @Click
    protected void parent_exam_layout() {
        // Does nothing for roles other than student or parents; teachers never see this entry,
        // because AfterViews hides parent_exam_main_layout for them.
        if (User.IS_STUDENT())
            ChildExamListActivity_.intent(this).start();
        else if (User.IS_PARENTS())
            ChildListActivity_.intent(this).start();
    }

    @Click
    protected void exam_my_student_layout() {
        // Shows a fixed warning-style toast and opens no screen.
        MainApplication.Toast("ستتوفر الخدمة قريبًا", SweetAlertDialog.WARNING_TYPE);
    }
}
