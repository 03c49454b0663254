/*
 * Runs the about screen: it sets the toolbar title, offers a chooser for writing a plain-text
 * support email, and sends back presses to the settings screen.
 */
package com.mellevia.IEN.modules.About;

import android.content.Intent;
import android.widget.TextView;

import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.modules.Settings.SettingsActivity_;

public class AboutUsActivity extends BaseActivity {

    protected TextView toolbar_title;

    protected void AfterViews() {
        toolbar_title.setText("عن التطبيق");
    }

    public void ein_url() {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "مساعدة");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "");
        startActivity(Intent.createChooser(emailIntent, "إرسال بريد"));
    }

    @Override
    public void onBackPressed() {
        // The start goes through the application context, which needs the new-task flag; clear-top
        // reuses an open settings screen and drops the screens above it.
        SettingsActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        finish();
    }
}
