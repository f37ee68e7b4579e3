/*
 * A grid layout manager that resizes the child layout params it creates. Each of the three
 * generateLayoutParams overloads takes the GridLayoutManager result and passes it through
 * applyFractionalSize before returning it. That method scales the item's width when horizontal, or
 * its height when vertical, by sizeFraction times the manager's current width less padding. The
 * size is read from getWidth() when the params are generated, so it reflects the manager's width
 * at that moment.
 */
package com.mivalin.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EmojiGridLayoutManager extends GridLayoutManager {
    /**
     * Multiplier applied to the measured space; it is fixed per instance at construction.
     */
    public final float sizeFraction;

    public EmojiGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        // Example: if getWidth() - getPaddingStart() - getPaddingEnd() is 1100, the width becomes (int) 199.98 = 199.
        this.sizeFraction = 0.1818f;
    }

    // Sizes each item to a fixed fraction of the available space along the orientation
    public final RecyclerView.LayoutParams applyFractionalSize(RecyclerView.LayoutParams params) {
        int orientation = getOrientation();
        // 0 and 1 are RecyclerView's HORIZONTAL and VERTICAL values; any other value returns the
        // params unchanged.
        if (orientation == 0) {
            // The int cast truncates toward zero, so any fractional pixel is dropped.
            params.width = (int) ((getWidth() - getPaddingStart() - getPaddingEnd()) * this.sizeFraction);
        } else if (orientation == 1) {
            params.height = (int) ((getWidth() - getPaddingTop() - getPaddingBottom()) * this.sizeFraction);
        }
        return params;
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(Context context, AttributeSet attributeSet) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(context, attributeSet);
        return applyFractionalSize(params);
    }

    @Override
    public RecyclerView.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        RecyclerView.LayoutParams params = super.generateLayoutParams(layoutParams);
        return applyFractionalSize(params);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        RecyclerView.LayoutParams params = super.generateDefaultLayoutParams();
        // The span count never enters the size; only sizeFraction and the manager's dimensions do.
        return applyFractionalSize(params);
    }
}
