/*
 * Feeds the course cards to the pager. The constructor builds one
 * `CourseDistributionPlansFragment_` per course in list order and stores them in `mFragments`. The
 * pager asks for pages by position, and the card adapter methods let the shadow transformer reach
 * each page's `CardView` and base elevation.
 */
package com.mellevia.IEN.modules.PlanYourLesson.CourseDistributionPlans;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mellevia.IEN.model.CoursesLevel;
import com.mellevia.IEN.modules.Courses.BookCardView.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class CourseDistributionPlansPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private List<CourseDistributionPlansFragment> mFragments;
    private float mBaseElevation;



    /**
     * Creates every fragment up front. An empty list gives a pager with zero pages.
     */
    public CourseDistributionPlansPagerAdapter(FragmentManager fm, float baseElevation, List<CoursesLevel> list) {
        super(fm);
        mFragments = new ArrayList<>();
        mBaseElevation = baseElevation;

        for (int i = 0; i < list.size(); i++) {
            addCardFragment(CourseDistributionPlansFragment_.builder().courses(list.get(i)).build());
        }

    }


    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
        // Can return null when that page's view has not been created yet or has been destroyed,
        // because the fragment clears `mCardView` in `onDestroyView`.
        return mFragments.get(position).getCardView();
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    /**
     * `FragmentStatePagerAdapter` may hand back a fragment restored from saved state instead of
     * calling `getItem`. Overwriting the entry keeps `getCardViewAt` pointing at the fragment
     * actually on screen.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        mFragments.set(position, (CourseDistributionPlansFragment) fragment);
        return fragment;
    }

    public void addCardFragment(CourseDistributionPlansFragment fragment) {
        mFragments.add(fragment);
    }
}
