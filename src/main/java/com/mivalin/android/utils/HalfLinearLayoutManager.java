package com.mivalin.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class HalfLinearLayoutManager extends LinearLayoutManager {
    public final float sizeFraction;

    public HalfLinearLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        // Example: 1001 available gives (int) 400.4 = 400, truncated, never rounded up.
        this.sizeFraction = 0.4f;
    }

    // Sizes each item to a fixed fraction of the available space along the orientation
    public final RecyclerView.p_2 applyFractionalSize(RecyclerView.p_2 params) {
        int orientation = X();
        // Orientations other than 0 and 1 return params unchanged.
        if (orientation == 0) {
            params.width = (int) ((u() - r() - o()) * this.sizeFraction);
        } else if (orientation == 1) {
            params.height = (int) ((u() - s() - n()) * this.sizeFraction);
        }
        return params;
    }

    public HalfLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // The context is unused here; only orientation and direction reach the superclass.
        super(orientation, reverseLayout);
        this.sizeFraction = 0.4f;
    }

    @Override
    public RecyclerView.p_2 a(Context context, AttributeSet attributeSet) {
        RecyclerView.p_2 params = super.a(context, attributeSet);
        return applyFractionalSize(params);
    }

    @Override
    public RecyclerView.p_2 a(ViewGroup.LayoutParams layoutParams) {
        RecyclerView.p_2 params = super.a(layoutParams);
        return applyFractionalSize(params);
    }

    @Override
    public RecyclerView.p_2 c() {
        RecyclerView.p_2 params = super.c();
        return applyFractionalSize(params);
    }
}
