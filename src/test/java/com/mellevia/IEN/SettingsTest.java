package com.mellevia.IEN;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.mellevia.IEN.modules.About.AboutUsActivity_;
import com.mellevia.IEN.modules.ContactUS.ContactUSActivity_;
import com.mellevia.IEN.modules.Settings.SettingsActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingsTest extends IenTest {

    private static String nextScreen() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    // the toolbar's back closes the screen and returns to the Settings screen already open, closing what is above it
    private static void goesBackToSettings(Activity screen) {
        screen.findViewById(R.id.toolbar_back).performClick();
        assertTrue(screen.isFinishing());
        assertTrue((shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(SettingsActivity_.class.getName(), nextScreen());
    }

    @Test
    public void settingsOpensAboutAndContactUsAndBothGoBackToSettings() {
        SettingsActivity_ settings = Robolectric.buildActivity(SettingsActivity_.class).setup().get();
        assertEquals("الإعدادات", texts(settings.findViewById(R.id.toolbar_title)));
        settings.findViewById(R.id.about_us).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity_.class.getName(), about.getComponent().getClassName());
        settings.findViewById(R.id.contact_us).performClick();
        Intent contact = shadowOf(settings).getNextStartedActivity();
        assertEquals(ContactUSActivity_.class.getName(), contact.getComponent().getClassName());

        goesBackToSettings(Robolectric.buildActivity(AboutUsActivity_.class, about).setup().get());
        goesBackToSettings(Robolectric.buildActivity(ContactUSActivity_.class, contact).setup().get());
    }

    @Test
    public void aboutSupportLinkOpensAnEmailChooser() {
        AboutUsActivity_ about = Robolectric.buildActivity(AboutUsActivity_.class).setup().get();
        assertEquals("عن التطبيق", texts(about.findViewById(R.id.toolbar_title)));
        about.findViewById(R.id.ein_url).performClick();

        Intent chooser = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, email.getAction());
        assertArrayEquals(new String[]{"support@mail.example"}, email.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("مساعدة", email.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
