/*
 * Supplies a ViewPager with one exam-card fragment per ExamsList entry, and through CardAdapter
 * exposes a base elevation and each page's CardView. The constructor builds every fragment in list
 * order. instantiateItem then swaps in whichever fragment FragmentStatePagerAdapter actually
 * attached, so getCardViewAt reaches the live page.
 */
package com.mellevia.IEN.modules.exams.ChildExam;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mellevia.IEN.model.ExamsList;
import com.mellevia.IEN.modules.Courses.BookCardView.CardAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChidExamPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    /**
     * Index-aligned with the pager: position i holds the card for list entry i.
     */
    private List<ChildExamFragment> mFragments = new ArrayList<>();
    private float mBaseElevation;

    public ChidExamPagerAdapter(FragmentManager fm, float baseElevation, List<ExamsList> list) {
        super(fm);
        mBaseElevation = baseElevation;
        for (int i = 0; i < list.size(); i++) {
            addCardFragment(ChildExamFragment_.builder().
                    examsList(list.get(i)).
                    build());
        }
    }

    @Override
    public float getBaseElevation() {
        return mBaseElevation;
    }

    @Override
    public CardView getCardViewAt(int position) {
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

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object fragment = super.instantiateItem(container, position);
        // After a state restore the superclass can hand back a recreated fragment rather than the
        // one built in the constructor. Storing it keeps getCardViewAt on the fragment whose views
        // exist. The cast requires every page to be a ChildExamFragment.
        mFragments.set(position, (ChildExamFragment) fragment);
        return fragment;
    }

    public void addCardFragment(ChildExamFragment fragment) {
        mFragments.add(fragment);
    }

}
