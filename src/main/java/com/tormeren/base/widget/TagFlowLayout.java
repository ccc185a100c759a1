/*
 * Places child views in rows from left to right and starts a new row when the next view would pass
 * the right padding edge. An 8dp gap separates both tags and rows. setAdapter fills the children
 * from a TagAdapter and wires each one to the shared click listener. onMeasure walks the children
 * once to find the widest row and the summed row heights, and onLayout repeats the same wrapping
 * walk to place them. Both passes skip GONE children.
 */
package com.tormeren.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;

import java.util.List;

/**
 * Lays out the views of a {@link TagAdapter} left to right, wrapping to a new line when a tag
 * does not fit, and reports taps by position.
 */
public class TagFlowLayout<T> extends ViewGroup {

    /**
     * Receives the adapter position of the tapped tag together with its view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Holds the data list; getCount treats a null list as empty, so setAdapter then adds no views.
     */
    public abstract static class TagAdapter<T> {
        private final List<T> data;

        public TagAdapter(List<T> data) {
            this.data = data;
        }

        public int getCount() {
            return data == null ? 0 : data.size();
        }

        public abstract View getView(int position);
    }

    /**
     * One gap size is used both between tags in a row and between rows.
     */
    private final int spacing = SizeUtils.dp2px(8);
    /**
     * Read at tap time, so a listener set after setAdapter still receives the taps.
     */
    private OnItemClickListener onItemClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces every tag with the adapter's views.
     */
    public void setAdapter(TagAdapter<T> adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of the index for the click lambda, so each tag reports its own
            // position.
            final int position = i;
            View view = adapter.getView(i);
            // Overwrites any click listener the adapter put on the view.
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position, v);
                }
            });
            addView(view);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With an UNSPECIFIED width there is no limit, so every tag stays on one row.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // A row never wraps before its first tag, so a tag wider than the space still gets a
            // row to itself. Example with 300px available: tags of 120 and 150 fill 120+8+150 =
            // 278. A third tag of 50 would need 336, so it starts a new row, and the height grows
            // by the first row's height plus 8.
            if (lineWidth > 0 && lineWidth + spacing + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight + spacing;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += (lineWidth > 0 ? spacing : 0) + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;
        // EXACTLY keeps the given width. Otherwise the width is the widest row plus padding, which
        // resolveSize then caps under AT_MOST.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        int height = totalHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // r - l is the view's own width, so this is the right padding edge in local coordinates.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();
            // Matches the onMeasure test, because x already includes the gap after the previous
            // tag; this gives the same rows here as were measured.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(x, y, x + childWidth, y + childHeight);
            // Moves past the tag and the following gap; the trailing gap matters only to the wrap
            // test above.
            x += childWidth + spacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
