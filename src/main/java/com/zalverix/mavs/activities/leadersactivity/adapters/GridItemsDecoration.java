/*
 * Adds horizontal outer padding to grid cells in a RecyclerView. getItemOffsets works out how much
 * narrower each cell is than an even share of the width once the gaps are counted. It then puts
 * that difference on the outer side of first- and third-column items near the top of the list.
 */
package com.zalverix.mavs.activities.leadersactivity.adapters;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class GridItemsDecoration extends RecyclerView.ItemDecoration {

    private int mSizeGridSpacingPx;
    private int mGridSize;

    private boolean mNeedLeftSpacing = false;

    public GridItemsDecoration(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

        // Example: width 1000, spacing 20 and grid size 3 give frameWidth (1000 − 40) / 3 = 320
        // and padding 1000 / 3 − 320 = 333 − 320 = 13. So position 0 gets left 13, position 2 gets
        // right 13, and position 1 gets neither.
        int frameWidth = (int) ((parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize);
        int padding = parent.getWidth() / mGridSize - frameWidth;
        // This can be RecyclerView.NO_POSITION (-1) while an item is being removed; -1 % 3 is -1
        // in Java, so neither side is set.
        int itemPosition = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewAdapterPosition();

        // Only the first 12 items get outer padding on the first and third column
        if (itemPosition < 12) {
            if (itemPosition % mGridSize == 0) {
                outRect.left = padding;
            } else if (itemPosition % mGridSize == 2) {
                outRect.right = padding;
            }
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }

        Log.d("Decoration_", String.valueOf(itemPosition));


        outRect.bottom = 0;


    }
}
