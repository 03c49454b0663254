/*
 * Builds one lesson page per course level, in list order, and keeps the page instances in a list
 * indexed by position. For example, three levels give three pages.
 */
package com.mellevia.IEN.modules.Courses.Lesson;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mellevia.IEN.model.CoursesLevel;

import java.util.ArrayList;
import java.util.List;

public class LessonFragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<LessonFragment> mFragments = new ArrayList<>();


    public LessonFragmentPagerAdapter(FragmentManager fm, List<CoursesLevel> books) {
        super(fm);
        for (int i = 0; i < books.size(); i++) {
            addLessonFragment(LessonFragment_.builder().books(books.get(i)).build());
        }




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
        // The superclass may return a fragment restored from saved state rather than one from
        // getItem. The stored entry is therefore replaced with the instance actually shown.
        Object fragment = super.instantiateItem(container, position);
        mFragments.set(position, (LessonFragment) fragment);
        return fragment;
    }

    public void addLessonFragment(LessonFragment fragment) {
        mFragments.add(fragment);
    }
}
