/*
 * Sets item offsets so a RecyclerView grid gets equal gaps between columns and rows, leaving the
 * first headerCount adapter positions with no offsets.
 */
package com.garravio.base.ui.base;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private  int spacing;
    private  boolean includeEdge;
    private int headerCount;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // header items (positions below headerCount) get no spacing
        int position = parent.getChildAdapterPosition(view) - headerCount;
        // Also false when the view has no adapter position, since getChildAdapterPosition then
        // returns -1.
        if (position >= 0) {
            int column = position % spanCount;
            if (includeEdge) {
                // Example with spanCount 3 and spacing 30: the columns get left/right 30/10, 20/20
                // and 10/30, so the outer edges and the inner gaps are all 30 wide.
                outRect.left = spacing - spacing * column / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;
                if (position < spanCount) {
                    outRect.top = spacing;
                }

                outRect.bottom = spacing;
            } else {
                // Same example without edges: 0/20, 10/10 and 20/0, giving 30 between columns and
                // nothing at the sides.
                outRect.left = spacing * column / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                if (position >= spanCount)
                    outRect.top = spacing;
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
            outRect.top = 0;
            outRect.bottom = 0;
        }
    }
}
