package com.mivalin.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class EmojiGridLayoutManager extends GridLayoutManager {
    public final float sizeFraction;

    public EmojiGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
        // Example: if u() - r() - o() is 1100, the width becomes (int) 199.98 = 199.
        this.sizeFraction = 0.1818f;
    }

    // Sizes each item to a fixed fraction of the available space along the orientation
    public final RecyclerView.p_2 applyFractionalSize(RecyclerView.p_2 params) {
        int orientation = X();
        // Orientations other than 0 and 1 leave params unchanged.
        if (orientation == 0) {
            params.width = (int) ((u() - r() - o()) * this.sizeFraction);
        } else if (orientation == 1) {
            params.height = (int) ((u() - s() - n()) * this.sizeFraction);
        }
        return params;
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
