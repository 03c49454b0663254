/*
 * Shows one exam as a card and runs that exam's actions. It fills the title, dates, a subject
 * image and a status section from an ExamsList, and wires three buttons to open the exam or its
 * file, to send it, or to delete it. The ChildExamFragment_ subclass assigns examsList and every
 * view field, then calls AfterViews, so AfterViews depends on that binding having happened. Send
 * and delete each ask for confirmation, post to the LMS service through Retrofit, and on success
 * ask the hosting ChildExamListActivity to reload, which rebuilds every card. Which buttons show,
 * and what send does, depend on User.IS_PARENTS().
 */
package com.mellevia.IEN.modules.exams.ChildExam;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.JsonObject;
import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.app.base.BaseFragment;
import com.mellevia.IEN.model.BaseResponse.DataBaseResponse;
import com.mellevia.IEN.model.ExamsList;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChildExamFragment extends BaseFragment {

    /**
     * Copied from the fragment arguments; it stays null when no exam was put there.
     */
    ExamsList examsList;
    protected CardView mCardView;

    protected TextView title, course_name, solve_date, send_date, status_text;

    protected CircularImageView image_view;
    protected ProgressBar progress;
    protected Button delete, send, solution;
    protected ImageView image_icon;
    protected LinearLayout book_list, status_layout;
    private SweetAlertDialog pDialog;

    public void AfterViews() {

        // Lets the elevation grow to eight times its current value, e.g. a card at 4px may go up
        // to 32px.
        mCardView.setMaxCardElevation(mCardView.getCardElevation() * 8);
        mCardView.setPreventCornerOverlap(false);

        // A card without exam data keeps only the card styling above.
        if (examsList == null)
            return;

        title.setText(examsList.getTitle());
        course_name.setText(examsList.getSubjectTitle());
        send_date.setText(examsList.getSentDateStr());
        solve_date.setText(examsList.getSolvedDateStr());

        // Builds the image path from the subject group id, e.g. group 12 gives
        // "/Storage/tree/12.png", resolved against the LMS base URL; the progress bar is passed
        // along with the target view.
        Utils.loadImage(Constants.GetFullPath("/Storage/tree/" + examsList.getSubjectGroupId() + ".png", RetrofitHelper.RequestType.LMS_URL), image_view, progress);

        // Status is decided in order. With no sent date the card shows the not-sent state with
        // send visible. With a sent date but no solved date, both send and solution are hidden.
        // Otherwise it shows the solved state with send and delete hidden. isEmpty treats an empty
        // string the same as null.
        if (TextUtils.isEmpty(examsList.getSentDate())) {

            status_layout.setBackgroundResource(R.drawable.ic_chid_exam_gray);
            status_text.setText("لم يتم الارسال");
            image_icon.setImageResource(R.drawable.motion2);
            send.setVisibility(View.VISIBLE);
            solution.setVisibility(View.GONE);
        } else if (TextUtils.isEmpty(examsList.getSolvedDate())) {
            status_layout.setBackgroundResource(R.drawable.ic_chid_exam_red);
            status_text.setText("لم يتم الحل");
            image_icon.setImageResource(R.drawable.motion1);
            send.setVisibility(View.GONE);
            solution.setVisibility(View.GONE);

        } else {
            status_layout.setBackgroundResource(R.drawable.ic_chid_exam_done);
            status_text.setText("تم حل الاختبار");
            image_icon.setImageResource(R.drawable.ic_chid_exam_done_icon);
            send.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);

        }

        // These role checks run after the status branch, so they override it. Parents always see
        // the solution button. Non-parents never see delete, and get send relabelled and shown
        // only while the solved date is null.
        if (User.IS_PARENTS()) {
            solution.setVisibility(View.VISIBLE);

        }
        if (!User.IS_PARENTS()) {
            delete.setVisibility(View.GONE);
            if (examsList.getSolvedDate() == null) {
                send.setText("حل الاختبار");
                send.setVisibility(View.VISIBLE);
            } else {
                send.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Non-parents open the question/answer screen for this exam id and title with request code 1.
     * Parents instead confirm, and SendAction posts only after the confirm button is pressed.
     */
    protected void sendBtn() {
        if (!User.IS_PARENTS()) {
            ExamsQuestionsAnswerActivity_
                    .intent(ChildExamFragment.this)
                    .examId("" + examsList.getId())
                    .examTitle("" + examsList.getTitle())
                    .startForResult(1);
        } else
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("")
                    .setConfirmText("موافق")
                    .setCancelText("الغاء")
                    .setContentText("هل أنت متأكد من إرسال الاختبار المختار؟")
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog
                                    .dismissWithAnimation();
                        }
                    })

                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismissWithAnimation();
                            SendAction();
                        }
                    })
                    .show();
    }

    /**
     * Deletion happens only from the confirm button; cancel just dismisses the dialog.
     */
    protected void deleteBtn() {
        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                .setTitleText("")
                .setConfirmText("موافق")
                .setCancelText("الغاء")
                .setContentText("هل أنت متأكد من حذف الاختبار المختار؟")
                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog
                                .dismissWithAnimation();
                    }
                })

                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismissWithAnimation();
                        DeleteAction();
                    }
                })
                .show();
    }

    /**
     * Opens the exam's own file until a solved date exists, and the student's file afterwards. An
     * empty path returns silently.
     */
    protected void solutionBtn() {

        String pathFile = null;
        if (TextUtils.isEmpty(examsList.getSolvedDate())) {
            pathFile = examsList.getFilePath();
        } else {
            pathFile = examsList.getStudentFilePath();

        }
        if (TextUtils.isEmpty(pathFile))
            return;
        String tree_path = Constants.GetFullPath(pathFile, RetrofitHelper.RequestType.LMS_URL);
        try {

            // The extension is taken from the last dot of the full URL, e.g. ".../exam.PDF" gives
            // ".PDF", which matches case-insensitively and opens with an explicit PDF MIME type.
            // For a path without an extension the last dot can fall in the host, and the generic
            // view intent is used.
            int startIndex = tree_path.lastIndexOf(".");
            String extension = "";
            if (startIndex != -1) {
                extension = tree_path.substring(startIndex);
            }

            Intent intent = null;
            if (".pdf".equalsIgnoreCase(extension)) {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setDataAndType(Uri.parse(tree_path), "application/pdf");
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tree_path));
            }
            getContext().startActivity(intent);
        } catch (Exception ignored) {
            MainApplication.Toast("لا يوجد رابط للملف");
        }

    }

    private void DeleteAction() {

        // Requires the host to be a BaseActivity, whose progress indicator spans the request.
        final BaseActivity activity = (BaseActivity) getActivity();
        activity.ShowProgress();
        JsonObject body = new JsonObject();
        try {
            // The exam id goes both in the JSON body and as the call's path argument, with "-1"
            // when no exam is set.
            body.addProperty("id", examsList != null ? examsList.getId() + "" : "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Callback<DataBaseResponse> callback = new Callback<DataBaseResponse>() {
            @Override
            public void onResponse(Call<DataBaseResponse> call, Response<DataBaseResponse> response) {
                // Progress is hidden before any result check, so it closes on every outcome.
                activity.HideProgress();
                Constants.ShowErrorMsgIfExist(response.errorBody());
                // Success needs both a 2xx status and a parsed body. Any server error body has
                // already gone to ShowErrorMsgIfExist before the generic error toast.
                if (!response.isSuccessful() || response.body() == null) {
                    MainApplication.ErrorToast();
                    return;
                }
                // The reload runs from the success toast's callback rather than immediately.
                MainApplication.Toast("تم الحذف بنجاح", SweetAlertDialog.SUCCESS_TYPE, new Runnable() {
                    @Override
                    public void run() {
                        UpdateCards();
                    }
                });

            }

            @Override
            public void onFailure(Call<DataBaseResponse> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                activity.HideProgress();
                MainApplication.ErrorToast();
            }
        };
        LmsController controller = RetrofitHelper.getLmsRetrofit().create(LmsController.class);
        Call<DataBaseResponse> call = controller.DeleteStudentExam(examsList != null ? examsList.getId() + "" : "-1", Utils.getJsonRequestBody(body.toString()));
        call.enqueue(callback);
    }

    /**
     * Follows the same flow as DeleteAction, but calls sendStudentExam.
     */
    private void SendAction() {

        final BaseActivity activity = (BaseActivity) getActivity();
        activity.ShowProgress();
        JsonObject e_body = new JsonObject();
        try {
            e_body.addProperty("id", examsList != null ? examsList.getId() + "" : "-1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Callback<DataBaseResponse> callback = new Callback<DataBaseResponse>() {
            @Override
            public void onResponse(Call<DataBaseResponse> call, Response<DataBaseResponse> response) {
                activity.HideProgress();
                Constants.ShowErrorMsgIfExist(response.errorBody());
                if (!response.isSuccessful() || response.body() == null) {
                    MainApplication.ErrorToast();
                    return;
                }
                MainApplication.Toast("تم الارسال بنجاح", SweetAlertDialog.SUCCESS_TYPE, new Runnable() {
                    @Override
                    public void run() {
                        UpdateCards();
                    }
                });

            }

            @Override
            public void onFailure(Call<DataBaseResponse> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                activity.HideProgress();
                MainApplication.ErrorToast();
            }
        };
        LmsController controller = RetrofitHelper.getLmsRetrofit().create(LmsController.class);
        Call<DataBaseResponse> call = controller.sendStudentExam(examsList != null ? examsList.getId() + "" : "-1", Utils.getJsonRequestBody(e_body.toString()));
        call.enqueue(callback);
    }

    /**
     * Reloads only when the host is ChildExamListActivity; under any other host nothing happens.
     */
    private void UpdateCards() {
        if (getActivity() instanceof ChildExamListActivity) {
            ((ChildExamListActivity) getActivity()).UpdateList();
        }

    }

    /**
     * Read by the pager adapter; returns null before the views are bound and after onDestroyView.
     */
    public CardView getCardView() {
        return mCardView;
    }

}
