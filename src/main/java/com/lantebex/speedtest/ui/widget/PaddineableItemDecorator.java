/*
 * Sets item spacing for a RecyclerView laid out by a LinearLayoutManager or its GridLayoutManager
 * subclass. Along the scroll axis, getItemOffsets gives the leading offset only to the first row
 * or column and the trailing offset to every item, so the gap between rows is one offset rather
 * than two. Across the axis, calculateOffsetBySpan keeps full outer offsets on the first and last
 * span and halves the inner sides, so neighbours in a grid add up to about one offset.
 */
package com.lantebex.speedtest.ui.widget;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PaddineableItemDecorator extends RecyclerView.ItemDecoration {

    private int mBottomOffset;
    private int mRightOffset;
    private int mTopOffset;
    private int mLeftOffset;

    public PaddineableItemDecorator(int space) {
        this.mBottomOffset = space;
        this.mRightOffset = space;
        this.mTopOffset = space;
        this.mLeftOffset = space;
    }

    public PaddineableItemDecorator(int left, int top, int right, int bottom) {
        this.mLeftOffset = left;
        this.mTopOffset = top;
        this.mRightOffset = right;
        this.mBottomOffset = bottom;

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                               RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getChildPosition gives the adapter position, which the first-row and span checks below
        // rely on.
        int viewPosition = parent.getChildPosition(view);
        final int orientation = getOrientation(parent);
        final int spanCount = getSpanCount(parent);
        int[] spanOffsets = calculateOffsetBySpan(orientation, spanCount, viewPosition);
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (spanCount == 1) {
                outRect.top = viewPosition == 0 ? mTopOffset : 0;
            } else {
                // Positions 0 to spanCount - 1 form the first row of a vertical grid, and only
                // they get the top offset.
                outRect.top = viewPosition < spanCount ? mTopOffset : 0;
            }
            outRect.bottom = mBottomOffset;
            outRect.left = spanOffsets[0];
            outRect.right = spanOffsets[1];
        } else {
            if (spanCount == 1) {
                outRect.left = viewPosition == 0 ? mLeftOffset : 0;
            } else {
                outRect.left = viewPosition < spanCount ? mLeftOffset : 0;
            }
            outRect.right = mRightOffset;
            outRect.top = spanOffsets[0];
            outRect.bottom = spanOffsets[1];
        }

    }

    private int[] calculateOffsetBySpan(int orientation, int spanCount, int viewPosition) {
        int[] offsets;
        int start;
        int end;
        if (orientation == LinearLayoutManager.VERTICAL) {
            start = mLeftOffset;
            end = mRightOffset;
        } else {
            start = mTopOffset;
            end = mBottomOffset;
        }
        if (spanCount == 1) {
            offsets = new int[]{start, end};
        } else {
            // With 3 spans, positions 0, 1 and 2 give 1, 2 and 0: first, middle and last. A start
            // and end of 10 then give {10, 5}, {5, 5} and {5, 10}.
            int relativePos = (viewPosition + 1) % spanCount;
            switch (relativePos) {
                case 0:
                    // The cast truncates, so an odd offset of 5 halves to 2.
                    offsets = new int[]{(int) (.5f * start), end};
                    break;
                case 1:
                    offsets = new int[]{start, (int) (.5f * end)};
                    break;
                default:
                    offsets = new int[]{(int) (.5f * start), (int) (.5f * end)};
            }
        }
        return offsets;
    }

    /**
     * Any non-grid manager counts as one span, so its items get the full cross-axis offsets.
     */
    private int getSpanCount(RecyclerView parent) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            return ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        return 1;
    }

    private int getOrientation(RecyclerView parent) {
        // GridLayoutManager passes this check because it is a subclass; any other manager, or
        // none, throws.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) {
            throw new IllegalStateException(
                    "PaddineableItemDecorator can only be used with a LinearLayoutManager.");
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) parent.getLayoutManager();
        return layoutManager.getOrientation();
    }
}
