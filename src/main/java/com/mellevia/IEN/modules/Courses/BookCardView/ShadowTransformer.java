package com.mellevia.IEN.modules.Courses.BookCardView;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

/**
 * Lifts (and, when scaling is enabled, enlarges) the card of the current page while the pager scrolls:
 * the card going away drops to the base elevation, the card coming in rises to MAX_ELEVATION_FACTOR times it.
 */
public class ShadowTransformer implements ViewPager.OnPageChangeListener, ViewPager.PageTransformer {

    private static final float SCALE_FACTOR = 0.1f;

    private ViewPager mViewPager;
    private CardAdapter mAdapter;
    private float mLastOffset;
    private boolean mScalingEnabled;

    public ShadowTransformer(ViewPager viewPager, CardAdapter adapter) {
        mViewPager = viewPager;
        mAdapter = adapter;
        viewPager.addOnPageChangeListener(this);
    }

    public void enableScaling(boolean enable) {
        if (mScalingEnabled != enable) {
            CardView currentCard = getCardViewAt(mViewPager.getCurrentItem());
            if (currentCard != null) {
                float scale = enable ? 1 + SCALE_FACTOR : 1;
                currentCard.animate().scaleX(scale).scaleY(scale);
            }
        }
        mScalingEnabled = enable;
    }

    // the card of a page; null while that page's view does not exist yet
    private CardView getCardViewAt(int position) {
        if (position < 0 || position >= mAdapter.getCount())
            return null;
        return mAdapter.getCardViewAt(position);
    }

    @Override
    public void transformPage(View page, float position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int currentPosition;
        int nextPosition;
        float offset;

        // going backwards, onPageScrolled reports the page before the current one
        if (mLastOffset > positionOffset) {
            currentPosition = position + 1;
            nextPosition = position;
            offset = 1 - positionOffset;
        } else {
            currentPosition = position;
            nextPosition = position + 1;
            offset = positionOffset;
        }
        mLastOffset = positionOffset;

        updateCard(getCardViewAt(currentPosition), 1 - offset);
        updateCard(getCardViewAt(nextPosition), offset);
    }

    // fraction 1: the card is fully the current one; 0: fully away
    private void updateCard(CardView card, float fraction) {
        if (card == null)
            return;
        float baseElevation = mAdapter.getBaseElevation();
        if (mScalingEnabled) {
            card.setScaleX(1 + SCALE_FACTOR * fraction);
            card.setScaleY(1 + SCALE_FACTOR * fraction);
        }
        card.setCardElevation(baseElevation + baseElevation * (CardAdapter.MAX_ELEVATION_FACTOR - 1) * fraction);
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
