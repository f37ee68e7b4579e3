/*
 * A FrameLayout that measures itself as a square by rewriting the measure specs before delegating
 * to FrameLayout's own onMeasure. The constructors only forward to FrameLayout and then call
 * setupSquare.
 */
package com.mivalin.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public final class SquaredFrameLayout extends FrameLayout {
    public SquaredFrameLayout(Context context) {
        super(context);
        setupSquare();
    }

    public SquaredFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        setupSquare();
    }

    public SquaredFrameLayout(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        setupSquare();
    }

    public final void setupSquare() {
    }

    // Measures as a square: the smaller side when both are given, otherwise the given one
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // When neither spec gives a size, the children are measured normally first, and the
        // smaller measured side is then used for both dimensions.
        if (width == 0 && height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int min = Math.min(getMeasuredWidth(), getMeasuredHeight());
            setMeasuredDimension(min, min);
            return;
        }
        // A zero size is treated as absent. Example: 300 by 500 gives 300, and 0 by 400 gives 400.
        int side = (width == 0 || height == 0) ? Math.max(width, height) : Math.min(width, height);
        // EXACTLY replaces the original modes, so the frame is measured at exactly side by side.
        int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(side, View.MeasureSpec.EXACTLY);
        super.onMeasure(makeMeasureSpec, makeMeasureSpec);
    }
}
