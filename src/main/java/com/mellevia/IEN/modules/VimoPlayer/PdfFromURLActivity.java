package com.mellevia.IEN.modules.VimoPlayer;

import android.view.View;
import android.widget.TextView;

import com.mellevia.IEN.app.base.BaseActivity;

// Shows the title and, under it, the url of the pdf
public class PdfFromURLActivity extends BaseActivity {

    protected TextView toolbar_title;
    protected TextView pdf_path;

    String title;
    String pdfUrl;

    @Override
    protected void AfterViews() {
        toolbar_title.setText(title);
        pdf_path.setVisibility(View.VISIBLE);
        pdf_path.setText(pdfUrl);
    }
}
