/*
 * Serves as one tappable row in a course-level list: bindViews shows a CoursesLevel's title and
 * keeps the level, and a tap fetches that level's children from the LMS API by its id. The reply
 * is sorted and picks the next screen. If the first child's code type is SUB, the children open in
 * CoursesActivity_. Otherwise, or when there are none, CoursesLevelListActivity_ opens with this
 * level as parent. The row's context must be a BaseActivity, which shows and hides progress around
 * the request.
 */
package com.mellevia.IEN.modules.Courses.select_level;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.api.RetrofitHelper;
import com.mellevia.IEN.api.controller.LmsController;
import com.mellevia.IEN.app.Constants;
import com.mellevia.IEN.app.MainApplication;
import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.BaseResponse.ListBaseResponse;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.modules.Courses.CoursesActivity_;
import com.mellevia.IEN.recyclerview.ViewBinder;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

@EViewGroup(R.layout.row_course_level)
public class CoursLevelListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener  {
    Context context;
    LayoutInflater mLayoutInflater;
    /**
     * Filled in by the CoursLevelListRow_ subclass once the layout is inflated, so bindViews must
     * not run before then.
     */
    @ViewById
    protected TextView tv_title;
    CoursesLevel object;

    public CoursLevelListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }

    public CoursLevelListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    private void Init() {
        setOnClickListener(this);
    }

    @Override
    public void bindViews(Object object, int position, RecyclerView parent) {
        CoursesLevel level = (CoursesLevel) object;
        // Stored before the null check, so binding null clears the level a recycled row held and
        // turns taps into no-ops, though the old title text stays on screen.
        this.object = level;
        if (level == null)
            return;
        tv_title.setText(this.object.getTitle());
    }

    @Override
    public void onClick(View v) {
        if (object == null) {
            return;
        }
        loadData();
    }

    private void loadData() {
        ((BaseActivity)getContext()).ShowProgress();
        Retrofit retrofit = RetrofitHelper.getLmsRetrofit();
        retrofit.create(LmsController.class).getCoursesLevelByParentId(object.getId()).enqueue(new Callback<ListBaseResponse<CoursesLevel>>() {
            @Override
            public void onResponse(@NotNull Call<ListBaseResponse<CoursesLevel>> call, @NotNull Response<ListBaseResponse<CoursesLevel>> response) {
                ((BaseActivity)getContext()).HideProgress();
                // When the error body yields a message the tap ends here with no navigation;
                // progress was already hidden above.
                if (Constants.ShowErrorMsgIfExist(response.errorBody())) {
                    return;
                }
                List<CoursesLevel> list_data = response.body() != null ? response.body().getContent() : null;
                if (list_data == null) {
                    list_data = new ArrayList<>();
                }
                // Sorting by CoursesLevel's natural order fixes which child is first, and only
                // that child's code type is checked below, without regard to case.
                Collections.sort(list_data);
                if (!list_data.isEmpty()) {
                    if ("SUB".equalsIgnoreCase(list_data.get(0).getCodeType())) {
                        // Here the list came from getContent, so the cast needs it to be an
                        // ArrayList.
                        CoursesActivity_.intent(getContext()).coursesLevel(object).coursesist((ArrayList<CoursesLevel>) list_data).start();
                    } else {
                        CoursesLevelListActivity_.intent(getContext()).parentLevels(object).coursesLevels((ArrayList<CoursesLevel>) list_data).start();
                    }
                } else {
                    // No children still opens the level list, passing an empty list that the
                    // activity shows with its empty view.
                    CoursesLevelListActivity_.intent(getContext()).parentLevels(object).coursesLevels(new ArrayList<CoursesLevel>()).start();
                }
            }

            @Override
            public void onFailure(@NotNull Call<ListBaseResponse<CoursesLevel>> call, @NotNull Throwable t) {
                // A network failure only logs, hides progress and shows a toast; the user stays on
                // the current screen.
                Log.d("TAG", "onFailure : " + t.getMessage());
                ((BaseActivity)getContext()).HideProgress();
                MainApplication.ErrorToast();
            }
        });
    }
}
