package com.mellevia.IEN.modules.VimoPlayer;

import android.view.View;
import android.widget.TextView;

import com.mellevia.IEN.app.base.BaseActivity;

// Shows a downloaded book: its title and, under it, the path of the file
public class PDFViewActivity extends BaseActivity {

    protected TextView toolbar_title;
    protected TextView pdf_path;

    String filePath;
    String title;

    @Override
    protected void AfterViews() {
        toolbar_title.setText(title);
        pdf_path.setVisibility(View.VISIBLE);
        pdf_path.setText(filePath);
    }
}
