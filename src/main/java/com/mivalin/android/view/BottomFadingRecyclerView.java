/*
 * A RecyclerView that turns off its top fading edge by reporting zero strength, while the bottom
 * edge keeps the inherited behaviour; the constructors only forward to RecyclerView.
 */
package com.mivalin.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public final class BottomFadingRecyclerView extends RecyclerView {
    public BottomFadingRecyclerView(Context context) {
        super(context);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public BottomFadingRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    // Only the bottom edge fades
    @Override
    public float getTopFadingEdgeStrength() {
        // Zero strength means no top fade is drawn, whatever the scroll position.
        return 0.0f;
    }
}
