/*
 * Signs a user in either with the typed ID and password or, after a fingerprint check, with the ID
 * and password kept in preferences, then routes them to the home screen or a role picker. Both
 * paths build the same form map and call LoginTOServer, which requests a token, stores it with the
 * login flag, may offer to enable fingerprint login, and then calls GetUserData to fetch the
 * profile. Shared state lives in MainApplication.sMyPrefs: LastLoginID, LastLoginPassword,
 * FingerPrint, UserAccessToken and ISLogin are read at startup and written after each token
 * response. Views must be bound before AfterViews runs, since it reads the checkbox and ID field
 * directly.
 */
package com.mellevia.IEN.modules.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mellevia.IEN.api.BaseCallback;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LoginController;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.model.UserToken;
import com.mellevia.IEN.modules.Home.HomeActivity_;
import com.mellevia.IEN.modules.VimoPlayer.PdfActivity_;
import com.mellevia.IEN.modules.login.SelectUserRole.SelectUserRoleActivity_;
import com.mellevia.IEN.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class LoginActivity extends BaseActivity {
    /**
     * Assigned by LoginActivity_.onViewChanged just before AfterViews is called, and null until
     * then.
     */
    protected AppCompatCheckBox cb_rememberMe;
    protected EditText et_ID, et_password;
    /**
     * Built in AfterViews and built again after a token response if the user agrees to enable
     * fingerprint login; the later build replaces the earlier one.
     */
    private Executor executor;
    private BiometricPrompt biometricPrompt;
    private BiometricPrompt.PromptInfo promptInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs once the views are bound. It restores the remembered ID and, when fingerprint login was
     * enabled earlier and both an ID and a password are stored, shows the biometric prompt
     * straight away.
     */
    protected void AfterViews() {
        // Unchecking clears the stored ID at once, so the next launch shows an empty field even if
        // no login follows.
        cb_rememberMe.setOnCheckedChangeListener((compoundButton, b) -> {
            if (!b) {
                MainApplication.sMyPrefs.LastLoginID().put("");
            }
        });
        String LastLoginID = MainApplication.sMyPrefs.LastLoginID().get();
        if (!TextUtils.isEmpty(LastLoginID)) {
            et_ID.setText(LastLoginID);
            // The listener is already registered, so this fires it with true, which leaves the
            // stored ID as it is.
            cb_rememberMe.setChecked(true);
        }

        // The same three-part check appears in LoginTOServer. If any part fails, no prompt is
        // shown and the user types their credentials.
        if (MainApplication.sMyPrefs.FingerPrint().get() &&
                !TextUtils.isEmpty(MainApplication.sMyPrefs.LastLoginID().get()) &&
                !TextUtils.isEmpty(MainApplication.sMyPrefs.LastLoginPassword().get())) {
            executor = ContextCompat.getMainExecutor(getApplicationContext());
            biometricPrompt = new BiometricPrompt(LoginActivity.this,
                    executor, new BiometricPrompt.AuthenticationCallback() {
                // Errors, including a press on the negative button, do nothing and leave the form
                // open for manual entry.
                @Override
                public void onAuthenticationError(int errorCode,
                                                  @NonNull CharSequence errString) {
                }

                @Override
                public void onAuthenticationSucceeded(
                        @NonNull BiometricPrompt.AuthenticationResult result) {
                    // Sends the stored credentials rather than the field contents, using the same
                    // keys as login().
                    Map<String, String> data = new HashMap<>();
                    String Id = MainApplication.sMyPrefs.LastLoginID().get();
                    String Password = MainApplication.sMyPrefs.LastLoginPassword().get();
                    data.put("UserName", Id);
                    data.put("Password", Password);
                    data.put("grant_type", "password");
                    LoginTOServer(data);
                }

                // Called for each finger that is not recognised. The prompt stays up while the
                // error toast is shown.
                @Override
                public void onAuthenticationFailed() {
                    MainApplication.Toast("الرجاء المحاولة مرة آخرى", SweetAlertDialog.ERROR_TYPE);
                }
            });
            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                    .setTitle("تسجيل الدخول عن طريق البصمه")
                    .setNegativeButtonText("إستخدام رقم الهوية/الإقامة و كلمة المرور")
                    .build();
            biometricPrompt.authenticate(promptInfo);
        }
    }

    /**
     * Validates the ID and then the password with Utils.Valed. The first field that fails gets
     * focus and nothing is sent.
     */
    protected void login() {

        if (!Utils.Valed(this, et_ID, null, Utils.Type.ID)) {
            et_ID.requestFocus();
            return;
        }
        if (!Utils.Valed(this, et_password, null, Utils.Type.pass)) {
            et_password.requestFocus();
            return;
        }

        // The UserName, Password and grant_type=password fields form an OAuth 2.0 password-grant
        // request.
        Map<String, String> data = new HashMap<>();
        data.put("UserName", et_ID.getText().toString());
        data.put("Password", et_password.getText().toString());
        data.put("grant_type", "password");
        LoginTOServer(data);
    }

    /**
     * Shows progress first. Every error exit hides it, but on success it stays visible until
     * GetUserData gets a response.
     */
    private void LoginTOServer(Map<String, String> data) {
        ShowProgress();
        LoginController mLogin = RetrofitHelper.getAuthRetrofit().create(LoginController.class);
        mLogin.Token(data).enqueue(new BaseCallback<UserToken>() {
            @Override
            public void onResponse(Call<UserToken> call, Response<UserToken> response) {
                try {
                    // For an error status the JSON error body is read. error_description is
                    // preferred, invalid_grant maps to a fixed message, and anything else gets the
                    // generic error. A successful response with an empty body has no error body in
                    // Retrofit, so it ends in the catch block, as does error text that is not
                    // JSON.
                    if (!response.isSuccessful() || response.body() == null) {
                        String error = response.errorBody().string();
                        JSONObject objError = new JSONObject(error);
                        HideProgress();
                        if (objError.has("error_description"))
                            MainApplication.Toast(objError.getString("error_description"));
                        else if (objError.has("error") && "invalid_grant".equals(objError.getString("error")))
                            MainApplication.Toast("خطأ في اسم المستخدم أو كلمة المرور.");
                        else
                            MainApplication.ErrorToast();
                        return;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    HideProgress();
                    MainApplication.ErrorToast();
                    return;
                }

                // A successful body can still carry error_description; when it does, that text is
                // shown and the login stops.
                if (!TextUtils.isEmpty(response.body().getError_description())) {
                    HideProgress();
                    MainApplication.Toast(response.body().getError_description());
                    return;
                }

                // Stored as type, space, token; for example, type bearer and token abc give
                // "bearer abc".
                MainApplication.sMyPrefs.UserAccessToken().put(response.body().getTokenType() + " " + response.body().getAccessToken());
                MainApplication.sMyPrefs.ISLogin().put(true);
                // This must run before the check below, because that check reads LastLoginID. With
                // remember-me unchecked the ID is cleared, the check fails, and the fingerprint
                // question is asked again.
                if (cb_rememberMe.isChecked()) {
                    MainApplication.sMyPrefs.LastLoginID().put(et_ID.getText().toString());
                } else {
                    MainApplication.sMyPrefs.LastLoginID().put("");
                }
                // When fingerprint login is already set up, this goes straight to the profile.
                // Otherwise QuestionToast asks the user: its first runnable handles agreement and
                // its second handles refusal.
                if (MainApplication.sMyPrefs.FingerPrint().get() &&
                        !TextUtils.isEmpty(MainApplication.sMyPrefs.LastLoginID().get()) &&
                        !TextUtils.isEmpty(MainApplication.sMyPrefs.LastLoginPassword().get())) {
                    GetUserData();
                } else {
                    MainApplication.QuestionToast("هل تريد تسجيل الدخول بالبصمه؟", SweetAlertDialog.WARNING_TYPE, new Runnable() {
                        @Override
                        public void run() {
                            // On success the FingerPrint flag and the typed ID and password are
                            // saved, so AfterViews can offer the prompt on the next launch. Any
                            // error, including cancel, continues to the profile without saving.
                            executor = ContextCompat.getMainExecutor(getApplicationContext());
                            biometricPrompt = new BiometricPrompt(LoginActivity.this,
                                    executor, new BiometricPrompt.AuthenticationCallback() {
                                @Override
                                public void onAuthenticationError(int errorCode,
                                                                  @NonNull CharSequence errString) {
                                    GetUserData();
                                }

                                @Override
                                public void onAuthenticationSucceeded(
                                        @NonNull BiometricPrompt.AuthenticationResult result) {
                                    MainApplication.sMyPrefs.FingerPrint().put(true);
                                    MainApplication.sMyPrefs.LastLoginID().put(et_ID.getText().toString());
                                    MainApplication.sMyPrefs.LastLoginPassword().put(et_password.getText().toString());
                                    GetUserData();
                                }

                                // a finger not recognised: the prompt stays up for another try
                                @Override
                                public void onAuthenticationFailed() {
                                }
                            });

                            promptInfo = new BiometricPrompt.PromptInfo.Builder()
                                    .setTitle("تسجيل الدخول عن طريق البصمه")
                                    .setSubtitle("حفظ البيانات")
                                    .setNegativeButtonText("إستخدام رقم الهوية/الإقامة و كلمة المرور")
                                    .build();
                            biometricPrompt.authenticate(promptInfo);
                        }
                    }, new Runnable() {
                        @Override
                        public void run() {
                            GetUserData();
                        }
                    });
                }
                // Runs without waiting for the dialog or prompt, since those only schedule
                // callbacks.
                if (cb_rememberMe.isChecked()) {
                    MainApplication.sMyPrefs.LastLoginID().put(et_ID.getText().toString());
                }
            }

            // A network failure or exception only logs and shows the generic error; preferences
            // are not changed.
            @Override
            public void onFailure(Call<UserToken> call, Throwable t) {

                Log.d("TAG", "onFailure : " + t.getMessage());

                MainApplication.ErrorToast();

                HideProgress();
            }
        });
    }

    /**
     * Fetches the profile and routes by role. The progress shown by LoginTOServer is hidden as
     * soon as any response arrives.
     */
    private void GetUserData() {
        LoginController mLogin = RetrofitHelper.getAuthRetrofit().create(LoginController.class);
        mLogin.GetProfile().enqueue(new BaseCallback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                HideProgress();
                User profile = response.body();
                // An empty body, which includes every error status, is treated as bad credentials,
                // and roles that fail HaveValidRole are treated as not allowed. Both cases clear
                // the token and the login flag through NotValidUser.
                if (profile == null) {
                    NotValidUser(true);
                    return;
                }
                // check user roles
                if (!User.HaveValidRole(profile.getRoles())) {
                    NotValidUser(false);
                    return;
                }
                User.SaveUser(profile);
                if (profile.getPreferences() != null) {
                    MainApplication.sMyPrefs.UserPrefID().put(profile.getPreferences().getId());
                }
                // With at most one valid role, the first valid role in the profile's list is saved
                // and the home screen opens. For example, roles [3, 7] where only 7 passes
                // ISValidRole store 7. With two or more valid roles the picker opens instead.
                List<Integer> userValidRoles = User.ValidRolesCount(profile.getRoles());
                if (userValidRoles.size() <= 1) {
                    for (int pos : profile.getRoles()) {
                        if (User.ISValidRole(pos)) {
                            MainApplication.sMyPrefs.UserRoleNumber().put(pos);
                            break;
                        }
                    }
                    // CLEAR_TOP removes any activities above the target if it is already in the
                    // task.
                    HomeActivity_.intent(LoginActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                } else {
                    SelectUserRoleActivity_.intent(LoginActivity.this).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
                }
            }

            // A transport failure gets the same message and sign-out as a user with no allowed
            // role.
            @Override
            public void onFailure(Call<User> call, Throwable t) {

                Log.d("TAG", "onFailure : " + t.getMessage());

                HideProgress();

                NotValidUser(false);

            }
        });
    }

    /**
     * notFound only chooses the message. Either way the token is emptied and ISLogin is set false;
     * the stored ID, password and FingerPrint flag are left as they are.
     */
    private void NotValidUser(boolean notFound) {
        if (notFound)
            MainApplication.Toast("خطأ في اسم المستخدم أو كلمة المرور");
        else
            MainApplication.Toast("لا يمكنك استخدام التطبيق. من فضلك قم بزيارة الموقع الإلكتروني");
        MainApplication.sMyPrefs.UserAccessToken().put("");
        MainApplication.sMyPrefs.ISLogin().put(false);
    }

    /**
     * Opens the registration page in any app that handles ACTION_VIEW. If no app does,
     * PdfActivity_ is opened in the app with the same address.
     */
    protected void signUpBtn() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://auth.ien.edu.sa/Auth/Register?Length=4"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PdfActivity_.intent(this)
                    .pdfUrl("https://auth.ien.edu.sa/Auth/Register?Length=4")
                    .start();
        }
    }

    /**
     * Same fallback as signUpBtn, for the password reset page.
     */
    public void ForgetPassword() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("https://auth.ien.edu.sa/Auth/ForgetpasswordWizard"));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PdfActivity_.intent(this)
                    .pdfUrl("https://auth.ien.edu.sa/Auth/ForgetpasswordWizard")
                    .start();
        }
    }
}
