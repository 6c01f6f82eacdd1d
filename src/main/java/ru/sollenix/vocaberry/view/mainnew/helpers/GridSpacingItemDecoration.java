/*
 * Sets item offsets for a RecyclerView grid. Outer edges of the grid get the full space and inner
 * edges get a quarter of it. Columns come from the adapter position modulo the span count. The
 * first row and the items past itemCount - spanCount get full top and bottom space. When the
 * layout is not a GridLayoutManager, the span count is 1 and only vertical offsets are set.
 */
package ru.sollenix.vocaberry.view.mainnew.helpers;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

  private final int mSpace;

    public GridSpacingItemDecoration(int mSpace) {
        this.mSpace = mSpace;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        // A view with no adapter position keeps the offsets it was given.
        if (pos == RecyclerView.NO_POSITION) return;

        final int itemCount = state.getItemCount();
        final int spanCount;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridMan = (GridLayoutManager) parent.getLayoutManager();
            spanCount = gridMan.getSpanCount();
        } else {
            spanCount = 1;
        }

        if (spanCount != 1) {
            // The column is taken as pos % spanCount, which matches the grid only while every item
            // takes one span. Example: with mSpace 16 and 3 spans, column 0 gets left 16 and right
            // 4, column 1 gets 4 and 4, and column 2 gets 4 and 16.
            int column = pos % spanCount;
            if (column == 0) {
                outRect.left = mSpace;
                outRect.right = (int) (mSpace / 4f);
            } else {
                if (column == spanCount - 1) {
                    outRect.left = (int) (mSpace / 4f);
                    outRect.right = mSpace;
                } else {
                    outRect.left = (int) (mSpace / 4f);
                    outRect.right = (int) (mSpace / 4f);
                }
            }

        }
        // Example: with 3 spans and 9 items, positions 0 to 2 get top mSpace and positions 6 to 8
        // get bottom mSpace.
        if(pos < spanCount) {
            outRect.top = mSpace;
            outRect.bottom = (int) (mSpace / 4f);
        } else {
            if (pos > itemCount - spanCount - 1) {
                outRect.top = (int) (mSpace / 4f);
                outRect.bottom = mSpace;
            } else {
                outRect.top = (int) (mSpace / 4f);
                outRect.bottom = (int) (mSpace / 4f);
            }
        }
    }
}
