package com.mellevia.IEN.modules.VimoPlayer;

import android.net.Uri;
import android.widget.TextView;

import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.utils.Utils;

// Hands the pdf at pdfUrl to the phone's pdf viewer
public class PdfFromURLActivity extends BaseActivity {

    protected TextView toolbar_title;

    String title;
    String pdfUrl;

    @Override
    protected void AfterViews() {
        toolbar_title.setText(title);
        Utils.OpenPdf(this, Uri.parse(pdfUrl));
    }
}
