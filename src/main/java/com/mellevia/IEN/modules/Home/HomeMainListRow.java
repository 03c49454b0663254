/*
 * A home screen row that shows one titled section as a horizontal list, or the home header when
 * given a null item. bindViews is called by the list adapter with a HomeList and uses the title
 * and recycler fields, which HomeMainListRow_ binds. For the education-stages section it first
 * sorts the items by their order in the parent. Each bind builds a fresh DataAdapter over a copy
 * of the items. A tap on the container view runs contenerView, which opens a screen chosen by the
 * section type.
 */
package com.mellevia.IEN.modules.Home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mellevia.IEN.R;
import com.mellevia.IEN.model.BaseResponse.HomeList;
import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.model.HomeData;
import com.mellevia.IEN.modules.Courses.select_level.CoursesLevelListActivity_;
import com.mellevia.IEN.modules.Home.HomeGame.GameListActivity_;
import com.mellevia.IEN.modules.Home.HomeHeader.HomeHeaderView;
import com.mellevia.IEN.modules.IenReviews.SubjectReviews.MyRightsSelectStageActivity_;
import com.mellevia.IEN.modules.IenReviews.SubjectReviews.SubjectReviewsVideosListActivity_;
import com.mellevia.IEN.recyclerview.DataAdapter;
import com.mellevia.IEN.recyclerview.ViewBinder;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.SystemService;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomeMainListRow extends LinearLayout implements ViewBinder<Object>, View.OnClickListener {
    /**
     * Raw list given to the adapter; it is replaced on every bind, not shared with the HomeList.
     */
    List data;
    Context context;
    @ViewById
    protected TextView title;
    @ViewById
    protected RecyclerView recycler;
    private DataAdapter adapter;
    /**
     * Section bound last; contenerView reads its type to choose the screen to open.
     */
    HomeList object;

    @SystemService
    LayoutInflater mLayoutInflater;
    /**
     * Set only when a null item is bound.
     */
    HomeHeaderView homeHeaderView;

    public HomeMainListRow(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.context = context;
        Init();
    }




    public HomeMainListRow(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        Init();

    }
    private void Init() {
        // Setting a click listener also makes the row clickable, so taps on the row itself reach
        // onClick below rather than the parent.
        setOnClickListener(this);
    }


    @Override
    public void bindViews(Object item, int position, RecyclerView parentView) {
        object = (HomeList) item;
        // A null item marks the header slot: all children, title and recycler included, are
        // replaced by an inflated home header view.
        if (object==null){
            this.removeAllViews();
            homeHeaderView = (HomeHeaderView)mLayoutInflater.inflate(R.layout.home_header_view,null);
            this.addView(homeHeaderView);
        }else {

            // The section title comes from the type, not from any text in the data.
            title.setText(HomeData.HomeDataType.getName(object.getType()));

            if (object.getType() == HomeData.HomeDataType.EDUCATION_STAGES) {
                if (object.getListData() != null){
                    // Sorts in place, ascending by getOrderInParent, so stages with orders 3, 1, 2
                    // are shown as 1, 2, 3. The list is raw, so any item that is not a
                    // CoursesLevel fails the comparator's cast.
                    Collections.sort(object.getListData(), new Comparator<CoursesLevel>() {
                        @Override
                        public int compare(CoursesLevel m1, CoursesLevel m2) {
                            return Integer.valueOf(m1.getOrderInParent()).compareTo(Integer.valueOf(m2.getOrderInParent()));
                        }
                    });
                }

            }

            InitRecyclerView();
        }

    }
    private void InitRecyclerView() {
        // Each bind sets the manager and adapter again, because recycled rows may have shown
        // another section.
        recycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // With no item animator, swapping in the new adapter does not animate the items.
        recycler.setItemAnimator(null);
        recycler.setLayoutManager(layoutManager);
        // A copy is made, so later changes to the HomeList's list do not reach the adapter; a null
        // list gives an empty row.
        data = new ArrayList();
        if (object.getListData() != null)
            data.addAll(object.getListData());
        adapter = new DataAdapter(R.layout.row_home_item_list, data, recycler);
        // The adapter is told the section type, so it can bind each item for that section.
        adapter.type = object.getType();
        recycler.setAdapter(adapter);
    }
    @Click
    protected void contenerView() {

        // Types are compared by getValue. Stages, rights and games each open their own screen; any
        // other type opens the video list with the home-data flag and the type passed on.
        if (object.getType().getValue() == HomeData.HomeDataType.EDUCATION_STAGES.getValue())
            CoursesLevelListActivity_.intent(getContext()).start();

       else if (object.getType().getValue() == HomeData.HomeDataType.MY_RIGHTS.getValue())
            MyRightsSelectStageActivity_.intent(getContext()).start();
        else  if (object.getType().getValue() == HomeData.HomeDataType.GAMES.getValue())
            GameListActivity_.intent(getContext()).start();
        else
            SubjectReviewsVideosListActivity_.intent(getContext()).IShomeData(true).homeDataType(object.getType()).start();
    }



    @Override
    public void onClick(View view) {

    }


}
