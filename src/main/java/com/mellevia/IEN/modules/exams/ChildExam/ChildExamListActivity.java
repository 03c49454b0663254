/*
 * Lists exams as a swipeable card pager, either a child's exams or the current student's.
 * AfterViews sets the title and the add button by role, then calls loadData. loadData fetches all
 * exams for one id in a single request, and InitCardITem then builds a fresh adapter and
 * transformer over the result. UpdateList repeats the fetch and rebuild; it runs after a RESULT_OK
 * from any started screen, or after a card's send or delete succeeds.
 */
package com.mellevia.IEN.modules.exams.ChildExam;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ExamListBaseModel;
import com.mellevia.IEN.model.BaseResponse.ObjectBaseResponse;
import com.mellevia.IEN.model.Children;
import com.mellevia.IEN.model.ExamsList;
import com.mellevia.IEN.model.User;
import com.mellevia.IEN.modules.Courses.BookCardView.ShadowTransformer;
import com.mellevia.IEN.modules.exams.ChildExam.AddExamToChild.AddExamToChildActivity_;
import com.mellevia.IEN.utils.Utils;
import com.mellevia.IEN.utils.custom.RtlViewPager;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@EActivity(R.layout.activity_children_exam_list)
public class ChildExamListActivity extends BaseActivity {
    @ViewById()
    protected TextView toolbar_title, empty_view;
    @ViewById()
    protected ImageView add_exam;
    @Extra
    Children children;
    @ViewById()
    protected RtlViewPager mViewPager;

    ChidExamPagerAdapter mChidExamPagerAdapter;
    ShadowTransformer mFragmentCardShadowTransformer;
    List<ExamsList> list_data;

    @AfterViews
    protected void AfterViews() {
        // Students only view exams and cannot add one; other users see the add button.
        if (User.IS_STUDENT()) {
            toolbar_title.setText("اختبارات ولي الأمر");
            add_exam.setVisibility(View.GONE);
        } else {
            toolbar_title.setText("اختبر ابنك");
            add_exam.setVisibility(View.VISIBLE);

        }
        loadData();
    }

    private void loadData() {
        ShowProgress();
        // Students query with their own login id; other users query with the passed child's id, or
        // "-1" when no child was given.
        String p_id = User.IS_STUDENT() ? MainApplication.sMyPrefs.UserLoginID().get() : (children != null ? children.getId() : "-1");
        Map<String, String> e_body = new HashMap<>();
        // skip 0 and top 10000 request up to 10000 exams in one page; there is no further paging.
        e_body.put("skip", "0");
        e_body.put("top", "10000");
        e_body.put("Id", p_id);
        Callback<ObjectBaseResponse<ExamListBaseModel>> callback = new Callback<ObjectBaseResponse<ExamListBaseModel>>() {
            @Override
            public void onResponse(Call<ObjectBaseResponse<ExamListBaseModel>> call, Response<ObjectBaseResponse<ExamListBaseModel>> response) {
                HideProgress();
                Constants.ShowErrorMsgIfExist(response.errorBody());
                // list_data is replaced only when both body and content are present. After an
                // error response or a failure, the previous list is rebuilt again, so a failed
                // refresh keeps the earlier cards.
                if (response.body() != null && response.body().getContent() != null)
                    list_data = response.body().getContent().getList();

                InitCardITem();
            }

            @Override
            public void onFailure(Call<ObjectBaseResponse<ExamListBaseModel>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                HideProgress();
                InitCardITem();
            }
        };
        LmsController controller = RetrofitHelper.getLmsRetrofit().create(LmsController.class);
        Call<ObjectBaseResponse<ExamListBaseModel>> call = controller.getStudentExamList(e_body);
        call.enqueue(callback);

    }

    private void InitCardITem() {
        // With no data, only the empty view changes; any adapter from an earlier build stays on
        // the pager.
        if (list_data == null || list_data.isEmpty()) {
            empty_view.setVisibility(View.VISIBLE);
            return;
        } else
            empty_view.setVisibility(View.GONE);
        if (list_data == null) {
            list_data = new ArrayList<>();
        }
        // A new adapter is built on every load, with a base elevation of 2dp converted to pixels.
        mChidExamPagerAdapter = new ChidExamPagerAdapter(getSupportFragmentManager(), Utils.dpToPixels(2, ChildExamListActivity.this), list_data);
        // Removes listeners from earlier builds, since each build adds another at the end.
        mViewPager.clearOnPageChangeListeners();
        mFragmentCardShadowTransformer = new ShadowTransformer(mViewPager, mChidExamPagerAdapter);
        mFragmentCardShadowTransformer.enableScaling(true);
        mViewPager.setAdapter(mChidExamPagerAdapter);
        mViewPager.setPageTransformer(false, mFragmentCardShadowTransformer);
        // The offscreen limit equals the exam count, so every card stays attached, e.g. 25 exams
        // keep all 25 pages alive.
        mViewPager.setOffscreenPageLimit(list_data.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Opens the add screen for the same child with request code 1.
     */
    @Click
    protected void add_exam() {
        AddExamToChildActivity_
                .intent(this)
                .children(children)
                .startForResult(1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any RESULT_OK reloads, whatever the request code. If the result carries an ExamObject
        // extra, that exam's file is opened first.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                ExamsList examsList = (ExamsList) data.getSerializableExtra("ExamObject");
                if (examsList != null) {
                    solutionBtn(examsList);
                }
            }
            UpdateList();
        }
    }

    /**
     * Uses the same file choice and intent rules as a card's solution button, but starts the
     * viewer from this activity.
     */
    protected void solutionBtn(ExamsList examsList) {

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
            startActivity(intent);
        } catch (Exception ignored) {
            MainApplication.Toast("لا يوجد رابط للملف");
        }

    }

    /**
     * Public entry point the card fragments call after a send or delete succeeds.
     */
    public void UpdateList() {
        loadData();
    }
}
