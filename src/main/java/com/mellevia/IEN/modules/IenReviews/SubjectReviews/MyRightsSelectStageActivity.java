/*
 * Lets the user pick one of three stages of the "my rights" review content. The toolbar shows that
 * category's name, and each stage button opens the video list with a stage id, the home-data flag
 * and the category type.
 */
package com.mellevia.IEN.modules.IenReviews.SubjectReviews;

import android.widget.TextView;

import com.mellevia.IEN.app.base.BaseActivity;
import com.mellevia.IEN.model.HomeData;

public class MyRightsSelectStageActivity extends BaseActivity {

    protected TextView toolbar_title;

    protected void AfterViews() {
        toolbar_title.setText("");
        toolbar_title.setText(HomeData.HomeDataType.getName(HomeData.HomeDataType.MY_RIGHTS));
    }

    /**
     * Button 1 sends stage id 3 and button 3 sends id 1, so the ids run opposite to the button
     * order.
     */
    protected void stage1() {
        SubjectReviewsVideosListActivity_.intent(this)
                .stageId(3)
                .IShomeData(true)
                .homeDataType(HomeData.HomeDataType.MY_RIGHTS)
                .start();
    }

    protected void stage2() {
        SubjectReviewsVideosListActivity_.intent(this)
                .stageId(2)
                .IShomeData(true)
                .homeDataType(HomeData.HomeDataType.MY_RIGHTS)
                .start();
    }

    protected void stage3() {
        SubjectReviewsVideosListActivity_.intent(this)
                .stageId(1)
                .IShomeData(true)
                .homeDataType(HomeData.HomeDataType.MY_RIGHTS)
                .start();
    }
}
