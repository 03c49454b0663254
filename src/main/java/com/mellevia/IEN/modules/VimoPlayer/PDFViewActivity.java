package com.mellevia.IEN.modules.VimoPlayer;

import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.utils.Utils;

import java.io.File;

// Hands a downloaded book (filePath) to the phone's pdf viewer
public class PDFViewActivity extends BaseActivity {

    protected TextView toolbar_title;

    String filePath;
    String title;

    @Override
    protected void AfterViews() {
        toolbar_title.setText(title);
        Utils.OpenPdf(this, FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", new File(filePath)));
    }
}
