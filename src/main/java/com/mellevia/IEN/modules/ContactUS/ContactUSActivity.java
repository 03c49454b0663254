/*
 * Builds a contact form screen with a map. Once the view fields are bound, AfterViews fills the
 * static address text, requests the map asynchronously and sets up the category spinner, and
 * onMapReady later places one marker at the fixed coordinates. The spinner listener keeps
 * catagory_types_select in step with the chosen item. send_btn checks the fields in order and
 * stops at the first failure, then packs them into JSON for SendToServer, which posts it and
 * reports the outcome. AfterViews must run only after the EditText, TextView and spinner fields
 * are assigned, since it dereferences each of them.
 */
package com.mellevia.IEN.modules.ContactUS;

import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.BaseCallback;
import com.mellevia.IEN.api.ContactUsModel;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.PortalController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.modules.Settings.SettingsActivity_;
import com.mellevia.IEN.utils.Utils;
import com.mellevia.IEN.utils.custom.CustomSpinner;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ContactUSActivity extends BaseActivity implements OnMapReadyCallback {


    protected TextView toolbar_title, address_title;
    protected EditText et_name, et_address, et_id, et_email, et_msg;
    protected CustomSpinner catagory_spinner;

    /**
     * Spinner labels filled by InitCatagoryTypesSpinnerAdapter and read by the selection listener;
     * index 0 is a hint, so a real category is any index from 1 up.
     */
    List<String> ITEMS_catagory_types;
    /**
     * Chosen category label, or null while the hint is selected; send_btn refuses to send while it
     * is empty.
     */
    String catagory_types_select;
    ProgressDialog pDialog;
    protected MapFragment mapFragment;
    /**
     * Fixed position that onMapReady uses for both the marker and the camera.
     */
    double latitude = 24.690881;
    double longitude = 46.716478;
    private GoogleMap googleMap;

    /**
     * Runs once the view fields are assigned. getMapAsync returns at once, and map setup continues
     * later in onMapReady.
     */
    protected void AfterViews() {

        toolbar_title.setText("اتصل بنا");
        // Passed through Html.fromHtml so the bold tags style the text instead of appearing
        // literally.
        address_title.setText(Html.fromHtml("<b>شارع المثال، حي النموذج، مدينة المثال، دولة المثال </b>" +
                " ص.ب : 12345 " +
                "الرمز البريدي : 54321</b>" +
                " فاكس : 0000000000</b>" +
                " للاتصال بالدعم الفني : 8000000000"));

        // Assumes the layout holds a MapFragment with id map; without it the next line would
        // throw.
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);


        // Hints come from string resources passed through Html.fromHtml, so any markup in them is
        // rendered as styling.
        et_name.setHint(Html.fromHtml(getString(R.string.contact_us_name)));
        et_id.setHint(Html.fromHtml(getString(R.string.contact_us_id)));
        et_email.setHint(Html.fromHtml(getString(R.string.contact_us_email)));
        et_address.setHint(Html.fromHtml(getString(R.string.contact_us_address)));
        et_msg.setHint(Html.fromHtml(getString(R.string.contact_us_msg)));

        InitCatagoryTypesSpinnerAdapter();
    }

    /**
     * Back goes to the settings screen. CLEAR_TOP drops screens above an existing settings
     * instance, and NEW_TASK is required because the start uses the application context rather
     * than this activity.
     */
    @Override
    protected void toolbar_back() {
        SettingsActivity_.intent(getApplicationContext()).flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
        finish();
    }


    /**
     * Fills the category list, binds it to the spinner with styled rows and installs the listener
     * that tracks the choice.
     */
    private void InitCatagoryTypesSpinnerAdapter() {
        ITEMS_catagory_types = new ArrayList<>();
        ITEMS_catagory_types.add("اختر تصنيف المناسب");
        ITEMS_catagory_types.add("مشاركة في تطوير البوابة");
        ITEMS_catagory_types.add("المحتوى العلمي للبوابة");
        ITEMS_catagory_types.add("مشكلات تقنية تواجهك أثناء تصفح البوابة");
        ITEMS_catagory_types.add("خدمة الكتب التفاعلية");
        ITEMS_catagory_types.add("مجتمعات التعلم المهنية");
        ITEMS_catagory_types.add("شارك");
        ITEMS_catagory_types.add("خطط درسك");
        ITEMS_catagory_types.add("بنك الأسئلة والتقويم الذاتي");
        ITEMS_catagory_types.add("طلابي");
        ITEMS_catagory_types.add("اختبر أبناءك");
        ITEMS_catagory_types.add("طباعة الاختبارات");
        ITEMS_catagory_types.add("تعلم البرمجة");
        ITEMS_catagory_types.add("الواقع المعزز");
        ITEMS_catagory_types.add("التعلم الحر");
        ITEMS_catagory_types.add("متجر عين (برمجة الأجهزة الذكية)");
        ITEMS_catagory_types.add("اسهامات العلماء المسلمين");

        // Both overrides apply the app typeface to every row, and the hint at index 0 gets the
        // hint colour so it reads as a placeholder.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ContactUSActivity.this, R.layout.spiner_text, ITEMS_catagory_types) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                TextView tv = (TextView) view;
                tv.setTypeface(MainApplication.typeface);
                // In the drop-down the hint is on white, index 1 is highlighted with the tab
                // colour and white text, and other rows use the unselected colour on white.
                // Recycled rows come back through convertView, so each branch sets both background
                // and text colour.
                if (position == 0) {

                    tv.setBackgroundResource(R.color.white);
                    tv.setTextColor(ContactUSActivity.this.getResources().getColor(R.color.spinner_hint_color));

                } else if (position == 1) {
                    tv.setBackgroundResource(R.color.tab_select);
                    tv.setTextColor(ContactUSActivity.this.getResources().getColor(R.color.white));
                } else {
                    tv.setBackgroundResource(R.color.white);
                    tv.setTextColor(ContactUSActivity.this.getResources().getColor(R.color.spinner_text_unselect));
                }
                return view;
            }


            // Closed spinner view: only the text colour varies, with the hint colour for index 0
            // and the unselected colour otherwise.
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView tv = (TextView) v;

                tv.setTypeface(MainApplication.typeface);
                if (position == 0) {
                    tv.setTextColor(ContactUSActivity.this.getResources().getColor(R.color.spinner_hint_color));

                } else {
                    tv.setTextColor(ContactUSActivity.this.getResources().getColor(R.color.spinner_text_unselect));
                }
                return v;
            }


        };
        adapter.setDropDownViewResource(R.layout.spinner_text_dropdown);
        catagory_spinner.setAdapter(adapter);

        catagory_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // the first entry is the hint, not a real category
                if (position == 0) {
                    catagory_types_select = null;
                } else {
                    catagory_types_select = ITEMS_catagory_types.get(position);
                }
            }
        });

        // The list always has entries here, so the spinner starts on the hint and
        // catagory_types_select stays null until the user picks a category.
        if (adapter.getCount() > 0) {
            catagory_spinner.setSelection(0);
        }

    }


    /**
     * Stores the map, drops one marker at the fixed coordinates and animates to zoom 15 over 1000
     * ms. Scroll gestures are turned off so the view stays on the marker.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        try {

            LatLng latLng = new LatLng(latitude, longitude);

            googleMap.addMarker(new MarkerOptions()
                    .position(latLng));

            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15), 1000, null);

            UiSettings uiSettings = googleMap.getUiSettings();
            uiSettings.setScrollGesturesEnabled(false);

        } catch (Exception e) {

        }


    }


    /**
     * Checks run in order, and the first failure sets an error on its field, focuses it and
     * returns, so at most one error shows per tap. The ID is optional, but once typed it must be
     * exactly 10 characters after trimming. For example, an empty field passes, while "123" or
     * three spaces (non-empty, trimmed length 0) are rejected.
     */
    protected void send_btn() {

        if (TextUtils.isEmpty(et_name.getText().toString().trim())) {
            et_name.setError("يرجى إضافة اسمك");
            et_name.requestFocus();
            return;
        }

        if (!TextUtils.isEmpty(et_id.getText().toString()) && et_id.getText().toString().trim().length() != 10) {
            et_id.setError("الرجاء ادخال رقم هوية صحيح.");
            et_id.requestFocus();
            return;
        }


        if (TextUtils.isEmpty(et_email.getText().toString().trim())) {
            et_email.setError("يرجى إضافة البريد الإلكتروني");
            et_email.requestFocus();
            return;
        }

        if (!Utils.isValidEmail(et_email.getText().toString().trim())) {
            et_email.setError("يرجى إضافة البريد الإلكتروني صحيح");
            et_email.requestFocus();
            return;
        }

        if (TextUtils.isEmpty(et_address.getText().toString().trim())) {
            et_address.setError("لا يمكن ترك حقل العنوان فارغ");
            et_address.requestFocus();
            return;
        }


        // The category is checked through the spinner selection and reported with a toast, since a
        // spinner has no error field.
        if (TextUtils.isEmpty(catagory_types_select)) {

            MainApplication.Toast("يرجى اختيار تصنيف المناسب");
            return;

        }


        if (TextUtils.isEmpty(et_msg.getText().toString().trim())) {
            et_msg.setError("يرجى إضافة نص الرسالة");
            et_msg.requestFocus();
            return;

        }

        // Only the ID is trimmed; name, address, email and message go as typed. The recaptchaToken
        // key is added only for a logged-in user and carries the stored access token.
        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("id", et_id.getText().toString().trim());
            jsonObject.put("serviceName", catagory_types_select);
            jsonObject.put("address", et_address.getText().toString());
            jsonObject.put("email", et_email.getText().toString());
            jsonObject.put("message", et_msg.getText().toString());
            jsonObject.put("name", et_name.getText().toString());
            if (MainApplication.sMyPrefs.ISLogin().get()) {
                jsonObject.put("recaptchaToken", MainApplication.sMyPrefs.UserAccessToken().get());
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        SendToServer(jsonObject);
    }


    /**
     * Shows the progress indicator, then posts the JSON body asynchronously, and both callbacks
     * hide the indicator again. Success needs a non-null body whose isSuccess is true, after which
     * a success dialog closes the screen through onBackPressed. Otherwise the error body is
     * searched for a message, and a generic error shows when none is found.
     */
    private void SendToServer(JSONObject jsonObject) {
        ShowProgress();
        RetrofitHelper.getPortalRetrofit().create(PortalController.class).contactUs(Utils.getJsonRequestBody(jsonObject.toString())).enqueue(new BaseCallback<ContactUsModel>() {
            @Override
            public void onResponse(Call<ContactUsModel> call, Response<ContactUsModel> response) {
                HideProgress();
                if (response.body() != null && response.body().isSuccess()) {
                    MainApplication.Toast("تم الإرسال بنجاح.", SweetAlertDialog.SUCCESS_TYPE, new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    });
                } else {
                    String errorMsg = Constants.ContactUsErrorMsgIfExist(response.errorBody());
                    if (!TextUtils.isEmpty(errorMsg)) {
                        MainApplication.Toast(errorMsg);
                    } else {
                        MainApplication.ErrorToast();
                    }
                }
            }

            @Override
            public void onFailure(Call<ContactUsModel> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                MainApplication.ErrorToast();
                HideProgress();
            }
        });
    }

}
