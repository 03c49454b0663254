/*
 * Feeds a ViewPager one card fragment per course level and exposes each page's CardView and the
 * base elevation through CardAdapter. The fragment list is built once in the constructor, in the
 * order of the given list, and getCount, getItem and getCardViewAt all read it by position.
 */
package com.mellevia.IEN.modules.Courses.BookCardView;

import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mellevia.IEN.model.CoursesLevel;

import java.util.ArrayList;
import java.util.List;

public class BookCardFragmentPagerAdapter extends FragmentStatePagerAdapter implements CardAdapter {

    private List<BookCardFragment> mFragments = new ArrayList<>();
    private float mBaseElevation;

    public BookCardFragmentPagerAdapter(FragmentManager fm, float baseElevation, List<CoursesLevel> books) {
        super(fm);
        mBaseElevation = baseElevation;

        for (int i = 0; i < books.size(); i++) {
            addCardFragment(BookCardFragment_.builder().books(books.get(i)).build());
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
        // The pager may return a fragment restored from saved state rather than the one built in
        // the constructor. Replacing the list entry keeps getCardViewAt pointing at the instance
        // that is actually shown.
        mFragments.set(position, (BookCardFragment) fragment);
        return fragment;
    }

    public void addCardFragment(BookCardFragment fragment) {
        mFragments.add(fragment);
    }

}
