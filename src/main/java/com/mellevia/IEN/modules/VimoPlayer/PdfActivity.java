package com.mellevia.IEN.modules.VimoPlayer;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.utils.Utils;

// Shows the page pdfUrl in a web view, under the title
public class PdfActivity extends BaseActivity {

    protected TextView toolbar_title;
    protected WebView webView;
    protected ProgressBar progress;

    String title;
    String pdfUrl;

    @Override
    protected void AfterViews() {
        toolbar_title.setText(title);
        webView.setVisibility(View.VISIBLE);
        Utils.InitWebWithURl(this, webView, pdfUrl, progress);
    }
}
