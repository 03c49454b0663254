/*
 * Lists two help guides and opens each one as a PDF screen, taking the document address from
 * shared preferences and passing a fixed title.
 */
package com.mellevia.IEN.modules.PlanYourLesson;

import android.widget.TextView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.modules.VimoPlayer.PdfActivity_;
import com.mellevia.IEN.modules.VimoPlayer.PdfFromURLActivity_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_print_help_guides)
public class PrintHelpGuidesActivity extends BaseActivity {

    @ViewById
    TextView toolbar_title;

    @AfterViews
    protected void AfterViews(){
        // Needs toolbar_title in the layout; this runs only after view binding.
        toolbar_title.setText("طباعة أدلة مساعدة");
    }

    @Click
    protected void calendar_guide_layout(){
        // The calendar guide reads the exerciseBook preference and opens in PdfActivity_, while
        // the planning guide reads userGuide and opens in PdfFromURLActivity_.
        PdfActivity_.intent(PrintHelpGuidesActivity.this).title("دليل التقويم").pdfUrl(MainApplication.sMyPrefs.exerciseBook().get()).start();
    }

    @Click
    protected void planning_guide_layout(){
        PdfFromURLActivity_.intent(PrintHelpGuidesActivity.this).title("دليل التخطيط").pdfUrl(MainApplication.sMyPrefs.userGuide().get()).start();
    }
}
