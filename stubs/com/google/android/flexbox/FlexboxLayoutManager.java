// Stand-in for Google Flexbox (com.google.android.flexbox.FlexboxLayoutManager):
// a RecyclerView layout manager that puts items in rows left to right; with FlexWrap.WRAP a row
// that is full wraps to the next one (WRAP_REVERSE stacks rows bottom-up), with NOWRAP all items
// share one row and shrink evenly when they do not fit. JustifyContent spreads each row's free
// space. Scrolls vertically when the rows are taller than the list.
package com.google.android.flexbox;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FlexboxLayoutManager extends RecyclerView.LayoutManager {

    private int mFlexWrap = FlexWrap.WRAP;
    private int mJustifyContent = JustifyContent.FLEX_START;
    private int mScrollOffset;
    private int mContentHeight;

    public FlexboxLayoutManager(Context context) {
    }

    public int getFlexWrap() {
        return mFlexWrap;
    }

    /**
     * Accepts FlexWrap.WRAP_REVERSE and later stacks the rows bottom-up, whereas Google Flexbox's
     * FlexboxLayoutManager throws UnsupportedOperationException for that value.
     */
    public void setFlexWrap(int flexWrap) {
        if (mFlexWrap != flexWrap) {
            mFlexWrap = flexWrap;
            requestLayout();
        }
    }

    public int getJustifyContent() {
        return mJustifyContent;
    }

    public void setJustifyContent(int justifyContent) {
        if (mJustifyContent != justifyContent) {
            mJustifyContent = justifyContent;
            requestLayout();
        }
    }

    /**
     * Gives plain RecyclerView.LayoutParams, whereas Google Flexbox returns its own
     * FlexboxLayoutManager.LayoutParams with flex grow, shrink and alignment attributes; this stub
     * reads only the margins.
     */
    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            mContentHeight = 0;
            mScrollOffset = 0;
            return;
        }
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            available = Integer.MAX_VALUE;
        }

        // 量出每个 item，分行
        List<List<View>> lines = new ArrayList<>();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        // Binds, attaches and lays out every adapter item on each layout pass, and scrolling only
        // offsets them, whereas the library lays out only the visible items and recycles the rest
        // as it scrolls.
        for (int i = 0; i < count; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int w = getDecoratedMeasuredWidth(child) + margins(child);
            if (mFlexWrap != FlexWrap.NOWRAP && !line.isEmpty() && lineWidth + w > available) {
                lines.add(line);
                line = new ArrayList<>();
                lineWidth = 0;
            }
            line.add(child);
            lineWidth += w;
        }
        lines.add(line);

        if (mFlexWrap == FlexWrap.NOWRAP && lineWidth > available && available != Integer.MAX_VALUE) {
            // 一行放不下时平均收缩
            int shrink = (int) Math.ceil((lineWidth - available) / (double) line.size());
            for (View child : line) {
                int width = Math.max(0, child.getMeasuredWidth() - shrink);
                child.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), View.MeasureSpec.EXACTLY));
            }
        }

        if (mFlexWrap == FlexWrap.WRAP_REVERSE) {
            java.util.Collections.reverse(lines);
        }

        int top = getPaddingTop();
        for (List<View> row : lines) {
            top += layoutLine(row, available, top);
        }
        mContentHeight = top + getPaddingBottom();
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        mScrollOffset = Math.min(mScrollOffset, maxOffset);
        if (mScrollOffset > 0) {
            offsetChildrenVertical(-mScrollOffset);
        }
    }

    /** 摆放一行，返回行高 */
    private int layoutLine(List<View> row, int available, int top) {
        int used = 0;
        int lineHeight = 0;
        for (View child : row) {
            used += getDecoratedMeasuredWidth(child) + margins(child);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            lineHeight = Math.max(lineHeight, getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin);
        }
        int free = available == Integer.MAX_VALUE ? 0 : Math.max(0, available - used);
        int n = row.size();
        float start;
        float gap;
        switch (mJustifyContent) {
            case JustifyContent.FLEX_END:
                start = free;
                gap = 0;
                break;
            case JustifyContent.CENTER:
                start = free / 2f;
                gap = 0;
                break;
            case JustifyContent.SPACE_BETWEEN:
                start = 0;
                gap = n > 1 ? free / (float) (n - 1) : 0;
                break;
            case JustifyContent.SPACE_AROUND:
                gap = free / (float) n;
                start = gap / 2f;
                break;
            case JustifyContent.SPACE_EVENLY:
                gap = free / (float) (n + 1);
                start = gap;
                break;
            default:
                start = 0;
                gap = 0;
                break;
        }
        float left = getPaddingLeft() + start;
        for (View child : row) {
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int l = Math.round(left) + lp.leftMargin;
            int t = top + lp.topMargin;
            int width = getDecoratedMeasuredWidth(child);
            layoutDecorated(child, l, t, l + width, t + getDecoratedMeasuredHeight(child));
            left += width + lp.leftMargin + lp.rightMargin + gap;
        }
        return lineHeight;
    }

    private static int margins(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return lp.leftMargin + lp.rightMargin;
    }

    @Override
    public boolean canScrollVertically() {
        return mContentHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, mContentHeight - getHeight());
        int target = Math.max(0, Math.min(maxOffset, mScrollOffset + dy));
        int consumed = target - mScrollOffset;
        mScrollOffset = target;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}
