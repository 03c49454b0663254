/*
 * Lets a card pager report its base elevation, its page count and the CardView at each position.
 */
package com.mellevia.IEN.modules.Courses.BookCardView;

import androidx.cardview.widget.CardView;

public interface CardAdapter {

    public int MAX_ELEVATION_FACTOR = 8;

    public float getBaseElevation();

    public CardView getCardViewAt(int position);

    public int getCount();

}
