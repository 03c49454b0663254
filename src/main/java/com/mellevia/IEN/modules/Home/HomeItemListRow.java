/*
 * A card in a horizontal home list that DataAdapter binds through ViewBinder and that reacts to
 * taps based on the adapter's section type. bindViews caches the adapter, sizes the card from the
 * screen width, shows a HomeData or CoursesLevel item and hides the video badge for the
 * EDUCATION_STAGES and GAMES sections. onClick relies on the fields set there. Education stages
 * fetch the child levels over the LMS API and open the level list, games open the linked
 * attachment, and every other section opens the review video list. Network work reports progress
 * through the hosting BaseActivity.
 */
package com.mellevia.IEN.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.mellevia.IEN.model.HomeData;
import com.mellevia.IEN.modules.Courses.select_level.CoursesLevelListActivity_;
import com.mellevia.IEN.modules.IenReviews.SubjectReviews.SubjectReviewsVideosListActivity_;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.recyclerview.ViewBinder;
import com.mellevia.IEN.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeItemListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {

    protected TextView title;
    protected ImageView image, videoImage;
    protected LinearLayout mainView;
    protected FrameLayout image_layout;
    protected ProgressBar progress;
    HomeData homeData;
    CoursesLevel coursesLevel;
    private DataAdapter adapter;
    Context context;
    LayoutInflater mLayoutInflater;

    public HomeItemListRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        Init();
    }

    public HomeItemListRow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        Init();
    }


    private void Init() {
        // The row itself is the click target, so a tap anywhere on the card goes to onClick.
        setOnClickListener(this);
    }


    @Override
    public void bindViews(Object item, int pos, RecyclerView recyclerView) {

        // onClick reads this cached adapter's type, so a click before the first bindViews would
        // find it null.
        adapter = (DataAdapter) recyclerView.getAdapter();

        // Example: a 1080px-wide screen gives 302px (0.28 × 1080 = 302.4, truncated), with an
        // image height of 205px. On a tablet or in landscape it gives 259px with a 176px image
        // height.
        int Width = (int) (Utils.getScreenwidth(getContext()) * 0.28); // section width
        if (Utils.isTablet(getContext()) || Utils.isLandscape(getContext()))
            Width = (int) (Utils.getScreenwidth(getContext()) * 0.24);


        mainView.getLayoutParams().width = Width;
        image_layout.getLayoutParams().height = (int) (Width * 0.68);

        // Neither field is ever cleared. If a recycled row once held a HomeData, the homeData
        // branch below keeps winning even after it is bound with a CoursesLevel.
        if (item instanceof HomeData) {

            homeData = (HomeData) item;
        } else if (item instanceof CoursesLevel) {

            coursesLevel = (CoursesLevel) item;
        }

        if (homeData != null) {

            title.setText(homeData.getTitle());

            String ImageURL = Constants.GetFullPath(homeData.getThumbnail(), RetrofitHelper.RequestType.PORTAL_URL);
            Utils.loadImage(ImageURL, image, progress);
        } else if (coursesLevel != null) {

            title.setText(coursesLevel.getTitle());
            // Non-"SUB" levels map id 3 → leve_1, 2 → leve_2, 4 → leve_4 and 1 → leve_3. Any "SUB"
            // code type or any other id gets the default image.
            if (coursesLevel.getId() == 3 && !coursesLevel.getCodeType().equals("SUB"))
                image.setImageResource(R.drawable.leve_1);
            else if (coursesLevel.getId() == 2 && !coursesLevel.getCodeType().equals("SUB"))
                image.setImageResource(R.drawable.leve_2);
            else if (coursesLevel.getId() == 4 && !coursesLevel.getCodeType().equals("SUB"))
                image.setImageResource(R.drawable.leve_4);
            else if (coursesLevel.getId() == 1 && !coursesLevel.getCodeType().equals("SUB"))
                image.setImageResource(R.drawable.leve_3);
            else
                image.setImageResource(R.drawable.home_default_image);
        }

        // Types are compared by getValue, so two section types that share a value behave the same
        // way here.
        if (adapter.type.getValue() == HomeData.HomeDataType.EDUCATION_STAGES.getValue() || adapter.type.getValue() == HomeData.HomeDataType.GAMES.getValue())
            videoImage.setVisibility(View.GONE);
        else
            videoImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // call to get List of objects
        if (adapter.type.getValue() == HomeData.HomeDataType.EDUCATION_STAGES.getValue()) {
            // Education stages need a CoursesLevel and games need a HomeData; without them a tap
            // does nothing. The fallback branch passes homeData as it is, even when it is null.
            if (coursesLevel == null)
                return;

            loadCoursesData();
        } else if (adapter.type.getValue() == HomeData.HomeDataType.GAMES.getValue()) {
            if (homeData == null)
                return;

            String link = Constants.GetFullPath(homeData.getLinkOrPath(), RetrofitHelper.RequestType.PORTAL_URL);
            Utils.OpenAttachment(getContext(), link, homeData.getTitle(), homeData.getItemType());
        } else {

            SubjectReviewsVideosListActivity_.intent(getContext())
                    .IShomeData(true)
                    .homeDataType(adapter.type)
                    .homeDataSelect(homeData)
                    .start();
        }
    }

    private void loadCoursesData() {

        if (coursesLevel == null)
            return;

        ((BaseActivity) getContext()).ShowProgress();

        Call<ListBaseResponse<CoursesLevel>> call =
                RetrofitHelper.getLmsRetrofit().create(LmsController.class)
                        .getCoursesLevelByParentId(coursesLevel.getId());

        call.enqueue(new Callback<ListBaseResponse<CoursesLevel>>() {
            @Override
            public void onResponse(Call<ListBaseResponse<CoursesLevel>> call, Response<ListBaseResponse<CoursesLevel>> response) {
                ((BaseActivity) getContext()).HideProgress();
                Constants.ShowErrorMsgIfExist(response.errorBody());

                List<CoursesLevel> model = null;
                if (response.body() != null)
                    model = response.body().getContent();

                if (model == null)
                    model = new ArrayList<>();

                // The levels are sorted by CoursesLevel's own natural ordering before being passed
                // to the next screen.
                Collections.sort(model);

                // An empty or failed body opens nothing and shows no message beyond any error body
                // already reported.
                if (!model.isEmpty())
                    CoursesLevelListActivity_.intent(getContext())
                            .parentLevels(coursesLevel)
                            .coursesLevels((ArrayList<CoursesLevel>) model)
                            .start();
            }

            @Override
            public void onFailure(Call<ListBaseResponse<CoursesLevel>> call, Throwable t) {
                Log.d("TAG", "onFailure : " + t.getMessage());
                ((BaseActivity) getContext()).HideProgress();
                // A network failure shows only the app-wide error toast; no screen opens.
                MainApplication.ErrorToast();
            }
        });
    }
}
