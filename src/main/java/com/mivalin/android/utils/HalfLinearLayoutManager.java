/*
 * A LinearLayoutManager that sizes items by the same scheme as EmojiGridLayoutManager, with a
 * fraction of 0.4. Every generateLayoutParams overload first lets LinearLayoutManager build the
 * params, then hands them to applyFractionalSize. That method overwrites the width or height,
 * depending on orientation, using the manager's width less padding at the moment the params are
 * created.
 */
package com.mivalin.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HalfLinearLayoutManager extends LinearLayoutManager {
    /**
     * Both constructors set this to 0.4, so every instance uses the same fraction.
     */
    public final float sizeFraction;

    public HalfLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        this.sizeFraction = 0.4f;
    }

    // Sizes each item to a fixed fraction of the available space along the orientation
    public final RecyclerView.LayoutParams applyFractionalSize(RecyclerView.LayoutParams params) {
        int orientation = getOrientation();
        if (orientation == 0) {
            // Example: a width of 1000 with start and end padding of 40 each gives 920 × 0.4 =
            // 368.
            params.width = (int) ((getWidth() - getPaddingStart() - getPaddingEnd()) * this.sizeFraction);
        } else if (orientation == 1) {
            params.height = (int) ((getWidth() - getPaddingTop() - getPaddingBottom()) * this.sizeFraction);
        }
        return params;
    }

    /**
     * This constructor takes orientation and direction directly, unlike the attribute-based one
     * above; each must assign sizeFraction because the field is final.
     */
    public HalfLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.sizeFraction = 0.4f;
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
        // Default params go through the same resizing as the other two overloads, so every params
        // object this manager returns is scaled.
        return applyFractionalSize(params);
    }
}
