package com.mellevia.IEN.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.modules.VimoPlayer.PdfActivity_;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Utils {

    public enum Type {
        ID, pass
    }

    // the kind of question set shown by the question screens
    public enum QuestionsType {
        SELF_ASSEMENT(1), EXAM(2), HOME_WORK(3), QUIZ(4), QUESTION(5);

        private int value;

        QuestionsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // IenQuestion.getQuestionTypeCode() values (QuestionsAnswerActivityV2.setTitle / validateAnswer)
    public enum QuestionCodeType {
        ONE_CHOICE(0), MULTI_CHOICE(1), TRUE_FALSE(2), MATCH(3), SHORT_ANSWER(4), ARRANGE(6);

        private int value;

        QuestionCodeType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static RequestBody getJsonRequestBody(String json) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }

    // images of a title are shown in their own ImageView, Html.fromHtml cannot draw them
    public static String removeHtml(String html) {
        if (html == null)
            return "";
        return html.replaceAll("(?i)<img[^>]*>", "").trim();
    }

    // html (with MathML / tables) for the MathView, rendered by the WebView as it is
    public static String getMathVal(String html) {
        if (html == null)
            return "";
        return html;
    }

    // right-to-left mark put before question titles
    public static String getStringRightHtml() {
        return "\u200F";
    }

    // the Vimeo video id: last path segment of the link (or the link itself when it is already an id)
    public static String getVideoId(String link) {
        if (link == null)
            return "";
        String id = link.trim();
        if (id.contains("?"))
            id = id.substring(0, id.indexOf("?"));
        if (id.endsWith("/"))
            id = id.substring(0, id.length() - 1);
        return id.substring(id.lastIndexOf("/") + 1);
    }

    public static int getScreenwidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDp(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dpToPixels(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isLandscape(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static void loadImage(String url, ImageView imageView, final ProgressBar progressBar) {
        MainApplication.mImageLoader.displayImage(url, imageView, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Opens an activity / media item with the app that handles its type
     * (LessonActivities.ActivityType codes: 1 MP3, 2 MP4, 3 IMG, 4 PDF, 5 SWF, 6 HTML, 7 WIZIQ, 8 FLASH, 9/10 YOUTUBE);
     * when no app handles it, the url is shown in PdfActivity.
     */
    public static void OpenAttachment(Context context, String url, String title, int type) {
        if (TextUtils.isEmpty(url)) {
            MainApplication.Toast("لا يوجد رابط للملف");
            return;
        }
        String mimeType;
        switch (type) {
            case 1:
                mimeType = "audio/*";
                break;
            case 2:
                mimeType = "video/*";
                break;
            case 3:
                mimeType = "image/*";
                break;
            case 4:
                mimeType = "application/pdf";
                break;
            case 5:
            case 8:
                mimeType = "application/x-shockwave-flash";
                break;
            case 6:
            case 7:
                mimeType = "text/html";
                break;
            default:
                // youtube links and anything else: whatever app opens the link
                mimeType = null;
                break;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (mimeType != null)
            intent.setDataAndType(Uri.parse(url), mimeType);
        else
            intent.setData(Uri.parse(url));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PdfActivity_.intent(context).title(title).pdfUrl(url).start();
        }
    }

    // Hands a pdf to the phone's pdf viewer in place of the activity; with no viewer, says so as
    // ChildExamFragment.solutionBtn does and closes the activity once read
    public static void OpenPdf(BaseActivity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            activity.finish();
        } catch (ActivityNotFoundException e) {
            MainApplication.Toast("لا يوجد رابط للملف", SweetAlertDialog.ERROR_TYPE, activity::finish);
        }
    }

    public static void showOkDialog(BaseActivity activity, String title, String msg, int type) {
        new SweetAlertDialog(activity, type)
                .setTitleText(title)
                .setContentText(msg)
                .setConfirmText("موافق")
                .show();
    }

    public static void showOkDialogWithAction(BaseActivity activity, final Runnable runnable, String msg, int type) {
        new SweetAlertDialog(activity, type)
                .setTitleText("")
                .setContentText(msg)
                .setConfirmText("موافق")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        if (runnable != null)
                            runnable.run();
                    }
                })
                .show();
    }

    public static void showYesNoDialog(BaseActivity activity, Runnable runnable, String msg, int type) {
        showYesNoDialog(activity, runnable, null, msg, type);
    }

    // question dialog: "نعم" runs runnable, "لا" runs secondary
    public static void showYesNoDialog(BaseActivity activity, final Runnable runnable, final Runnable secondary, String msg, int type) {
        new SweetAlertDialog(activity, type)
                .setTitleText("")
                .setContentText(msg)
                .setConfirmText("نعم")
                .setCancelText("لا")
                .showCancelButton(true)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        if (runnable != null)
                            runnable.run();
                    }
                })
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        sweetAlertDialog.dismissWithAnimation();
                        if (secondary != null)
                            secondary.run();
                    }
                })
                .show();
    }

    // headers of the Volley calls (the Retrofit calls get the same from HeaderInterceptor)
    public static Map<String, String> getHeadersMap(Context context) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Accept", "application/json");
        String token = MainApplication.sMyPrefs.UserAccessToken().get();
        if (!TextUtils.isEmpty(token))
            headers.put("Authorization", token);
        return headers;
    }

    // empty field → dialog with the field's message
    public static boolean Valed(Activity activity, EditText editText, String msg, Type type) {
        if (!TextUtils.isEmpty(editText.getText().toString().trim()))
            return true;
        MainApplication.Toast(type == Type.ID ? "يرجى إدخال رقم الهوية / الإقامة" : "يرجى إدخال كلمة المرور");
        return false;
    }

    public static void InitWebWithURl(Activity activity, WebView webView, String url) {
        InitWebWithURl(activity, webView, url, null);
    }

    public static void InitWebWithURl(Activity activity, WebView webView, String url, final ProgressBar progressBar) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (progressBar != null)
                    progressBar.setVisibility(View.GONE);
            }
        });
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(url);
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
