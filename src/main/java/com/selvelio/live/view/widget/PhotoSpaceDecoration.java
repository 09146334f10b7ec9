/*
 * Adds gaps between grid or staggered-grid cells, and around the outer border too when includeEdge
 * is set. The column and span count come from the layout manager. The left and right insets are
 * split so that every column loses the same width. Any other layout manager just gets a gap under
 * each item.
 */
package com.selvelio.live.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 网格间距：格子之间留 space 像素（includeEdge 时四周也留）
 * Every column ends up the same width; a non-grid list gets the space below each item.
 */
public class PhotoSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public PhotoSpaceDecoration(int space) {
        this(space, false);
    }

    protected PhotoSpaceDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position, so its offsets stay zero.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        int spanCount;
        int column;
        if (lm instanceof GridLayoutManager) {
            GridLayoutManager glm = (GridLayoutManager) lm;
            spanCount = glm.getSpanCount();
            column = glm.getSpanSizeLookup().getSpanIndex(position, spanCount);
        } else if (lm instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) lm).getSpanCount();
            column = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        } else {
            outRect.set(0, includeEdge && position == 0 ? space : 0, 0, space);
            return;
        }
        if (includeEdge) {
            // With space 12 and 3 columns: column 0 gets left 12 and right 4, column 1 gets 8 and
            // 8, and column 2 gets 4 and 12, so each loses 16.
            outRect.left = space - column * space / spanCount;
            outRect.right = (column + 1) * space / spanCount;
            // Only the first row gets the top edge; later rows get their gap from the row above's
            // bottom.
            if (position < spanCount) {
                outRect.top = space;
            }
            outRect.bottom = space;
        } else {
            // With space 12 and 3 columns: column 0 gets left 0 and right 8, column 1 gets 4 and
            // 4, and column 2 gets 8 and 0, so each loses 8.
            outRect.left = column * space / spanCount;
            outRect.right = space - (column + 1) * space / spanCount;
            // Every row except the first gets its gap above it.
            if (position >= spanCount) {
                outRect.top = space;
            }
        }
    }
}
