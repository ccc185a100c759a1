/*
 * Adds vertical gaps to grid items: a top gap for the first row only and a bottom gap for every
 * item, so each row is separated by one gap.
 */
package com.tormeren.main.ui.download.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
         // This needs a GridLayoutManager, or the cast fails. With a span count of 3, positions 0
         // to 2 form the first row and get the top gap.
         if (parent.getChildAdapterPosition(view) < ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()) {
             outRect.top = com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(24);
         }
        // 24 is scaled by AutoUtils.getPercentWidthSize, so the gap follows screen width.
        outRect.bottom=com.zhy.autolayout.utils.AutoUtils.getPercentWidthSize(24);
    }
}
