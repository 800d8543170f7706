/*
 * Computes offsets for each item in a staggered grid so that the gap between spans equals the gap
 * at the edges.
 */
package com.dordatec.hyiotapp.views;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 瀑布流的间距 spacing（dp）：列与列之间、列与边缘之间、项与项之间都一样宽，前 spanCount 项另在前端留一份。
 * 横向布局时把“列”换成“行”。
 */
public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final int spanCount;

    public StaggeredDividerItemDecoration(Context context, int spacing, int spanCount) {
        // Converted from dp to pixels once, at construction. spanCount must be positive, because
        // it is used as a divisor.
        this.spacing = Math.round(spacing * context.getResources().getDisplayMetrics().density);
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int span = 0;
        // Views without staggered layout params are treated as span 0.
        if (view.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            span = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        int position = parent.getChildAdapterPosition(view);
        // With spacing 30 px and 3 spans, span 0 gets start 30 and end 10, span 1 gets 20 and 20,
        // and span 2 gets 10 and 30. Every inner gap is then 10+20=30, and each edge is 30.
        int start = spacing - span * spacing / spanCount;
        int end = (span + 1) * spacing / spanCount;
        // getChildAdapterPosition returns -1 for a removed item, and the >= 0 test gives such an
        // item no leading gap.
        int first = position >= 0 && position < spanCount ? spacing : 0;
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager
                && ((StaggeredGridLayoutManager) manager).getOrientation() == StaggeredGridLayoutManager.HORIZONTAL) {
            // A horizontal layout swaps the axes: the leading gap goes on the left and the span
            // offsets go on top and bottom.
            outRect.set(first, start, spacing, end);
        } else {
            outRect.set(start, first, end, spacing);
        }
    }
}
