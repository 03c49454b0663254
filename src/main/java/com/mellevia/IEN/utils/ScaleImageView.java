/*
 * Rounded image view that works out its size from its drawable's aspect ratio when one side of the
 * measure spec is zero. For example, width 300 with a 200x100 drawable measures 300x150.
 */
package com.mellevia.IEN.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.joooonho.SelectableRoundedImageView;

public class ScaleImageView extends SelectableRoundedImageView {

    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        try {
            Drawable drawable = getDrawable();
            if (drawable == null) {
                // Without a drawable the view collapses to zero size.
                setMeasuredDimension(0, 0);
            } else {
                // Only the spec sizes are read and the modes are ignored, so any nonzero size is
                // used as an exact size.
                int maxWidth = MeasureSpec.getSize(widthMeasureSpec);
                int maxHeight = MeasureSpec.getSize(heightMeasureSpec);

                // derive the missing dimension from the drawable's aspect ratio
                if (maxHeight == 0 && maxWidth == 0)
                    setMeasuredDimension(maxWidth, maxHeight);
                else if (maxHeight == 0)
                    setMeasuredDimension(maxWidth, maxWidth * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth());
                else if (maxWidth == 0)
                    setMeasuredDimension(maxHeight * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight(), maxHeight);
                else
                    setMeasuredDimension(maxWidth, maxHeight);
            }

        } catch (Exception e) {
            // An intrinsic width or height of zero makes the integer division throw
            // ArithmeticException, which lands here and falls back to the parent's normal
            // measuring.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
