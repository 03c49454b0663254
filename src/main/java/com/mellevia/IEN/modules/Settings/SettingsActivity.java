package com.mellevia.IEN.modules.Settings;

import android.widget.TextView;

import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.modules.About.AboutUsActivity_;
import com.mellevia.IEN.modules.ContactUS.ContactUSActivity_;

public class SettingsActivity extends BaseActivity {

    protected TextView toolbar_title;

    @Override
    protected void AfterViews() {
        toolbar_title.setText("الإعدادات");
    }

    protected void about_us() {
        AboutUsActivity_.intent(this).start();
    }

    protected void contact_us() {
        ContactUSActivity_.intent(this).start();
    }
}
