package com.mellevia.IEN;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.modules.ContactUS.ContactUSActivity_;

import java.util.List;

import ienserver.IenServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ContactTest extends IenTest {

    private ContactUSActivity_ contact;

    @Before
    public void resetServer() {
        IenServer.reset();
    }

    // the contact messages the server has received
    @SuppressWarnings("unchecked")
    private static List<String> received() {
        return (List<String>) System.getProperties().get("ien.server.contact");
    }

    private EditText field(int id) {
        return contact.findViewById(id);
    }

    private void category(int position) {
        ((Spinner) contact.findViewById(R.id.catagory_spinner)).setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void fillIn(String name, String id, String email, String address, int category, String message) {
        field(R.id.et_name).setText(name);
        field(R.id.et_id).setText(id);
        field(R.id.et_email).setText(email);
        field(R.id.et_address).setText(address);
        category(category);
        field(R.id.et_msg).setText(message);
    }

    private String errorAfterSend(int id) {
        contact.findViewById(R.id.send_btn).performClick();
        return String.valueOf(field(id).getError());
    }

    @Test
    public void validFormIsPostedWithTheTokenThenTheScreenCloses() throws Exception {
        login("1000000001", "Parent@123");
        contact = Robolectric.buildActivity(ContactUSActivity_.class).setup().get();
        fillIn("خالد", "1000000001", "khaled@mail.example", "الرياض", 3, "نص الرسالة");
        contact.findViewById(R.id.send_btn).performClick();
        waitFor(() -> "تم الإرسال بنجاح.".equals(dialogText()));

        JSONObject sent = new JSONObject(received().get(0));
        assertEquals("خالد", sent.getString("name"));
        assertEquals("1000000001", sent.getString("id"));
        assertEquals("khaled@mail.example", sent.getString("email"));
        assertEquals("الرياض", sent.getString("address"));
        assertEquals("مشكلات تقنية تواجهك أثناء تصفح البوابة", sent.getString("serviceName"));
        assertEquals("نص الرسالة", sent.getString("message"));
        assertEquals(MainApplication.sMyPrefs.UserAccessToken().get(), sent.getString("recaptchaToken"));
        tapDialog(cn.pedant.SweetAlert.R.id.confirm_button);
        assertTrue(contact.isFinishing());
    }

    @Test
    public void eachMistakeHasItsOwnMessageAndSendsNothing() {
        contact = Robolectric.buildActivity(ContactUSActivity_.class).setup().get();
        fillIn("", "", "", "", 0, "");
        assertEquals("يرجى إضافة اسمك", errorAfterSend(R.id.et_name));
        field(R.id.et_name).setText("خالد");
        field(R.id.et_id).setText("12345");
        assertEquals("الرجاء ادخال رقم هوية صحيح.", errorAfterSend(R.id.et_id));
        field(R.id.et_id).setText("");
        assertEquals("يرجى إضافة البريد الإلكتروني", errorAfterSend(R.id.et_email));
        field(R.id.et_email).setText("khaled@");
        assertEquals("يرجى إضافة البريد الإلكتروني صحيح", errorAfterSend(R.id.et_email));
        field(R.id.et_email).setText("khaled@mail.example");
        assertEquals("لا يمكن ترك حقل العنوان فارغ", errorAfterSend(R.id.et_address));
        field(R.id.et_address).setText("الرياض");
        contact.findViewById(R.id.send_btn).performClick();
        assertEquals("يرجى اختيار تصنيف المناسب", dialogText());
        dialog().dismiss();
        category(1);
        assertEquals("يرجى إضافة نص الرسالة", errorAfterSend(R.id.et_msg));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(received().isEmpty());

        // the mended form goes out once (an empty ID is allowed)
        field(R.id.et_msg).setText("نص الرسالة");
        contact.findViewById(R.id.send_btn).performClick();
        waitFor(() -> "تم الإرسال بنجاح.".equals(dialogText()));
        assertEquals(1, received().size());
    }

    @Test
    public void serverFieldErrorsAreListed() {
        contact = Robolectric.buildActivity(ContactUSActivity_.class).setup().get();
        fillIn("خالد", "12345abcde", "khaled@mail.example", "الرياض", 1, "نص الرسالة");
        contact.findViewById(R.id.send_btn).performClick();
        waitFor(() -> dialogText().startsWith("الرجاء"));
        assertEquals("الرجاء ادخال رقم هوية صحيح.", dialogText().trim());
        assertTrue(received().isEmpty());
        assertFalse(contact.isFinishing());
    }
}
