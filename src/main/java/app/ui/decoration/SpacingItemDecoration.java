/*
 * Adds spacing around every RecyclerView item: equal left and right insets, plus a top inset that
 * is doubled for every adapter position other than 0 and 1.
 */
package app.ui.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;

    public SpacingItemDecoration(int spanCount, int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view,
                  RecyclerView parent, RecyclerView.State state) {
        // With spacing 8, position 1 gets a top inset of 8 and position 5 gets 16; a view with no
        // adapter position (-1) falls into the double case.
        int position = parent.getChildAdapterPosition(view);

        outRect.left = spacing;
        outRect.right = spacing;

        // the first two items get a single spacing on top, the rest a double one
        if (position != 0 && position != 1) {
            outRect.top = spacing * 2;
        } else {
            outRect.top = spacing;
        }
    }

}
