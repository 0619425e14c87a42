/*
 * Measures a sliding drawer so the handle, a gap of topOffset pixels and the content fit inside
 * the size the parent gives along the drawer's axis. The constructor reads orientation and offset
 * once. onMeasure then measures the handle first, gives the content what remains after the handle
 * and the gap, and adds the three together. Across the axis, the drawer takes the larger of the
 * handle and the content.
 */
package com.dalrovio.solutions.android.commoncode.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * SlidingDrawer whose measured width (vertical) or height (horizontal) is at least that of
 * the handle, and which leaves a topOffset gap before the content.
 */
public class OffsetSlidingDrawer extends SlidingDrawer {
    private int topOffset;
    private boolean vertical;

    /**
     * @param attrs the xml attributes for this view
     */
    public OffsetSlidingDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Defaults are vertical and no offset; topOffset is a dimension, used in pixels.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[] {
                android.R.attr.orientation, android.R.attr.topOffset });
        // Indexes 0 and 1 follow the order of the attribute array above, so reordering that array
        // changes which value each read gets.
        int orientationVal = array.getInt(0, ORIENTATION_VERTICAL);
        topOffset = array.getDimensionPixelSize(1, 0);
        array.recycle();
        vertical = (orientationVal == ORIENTATION_VERTICAL);
    }

    public OffsetSlidingDrawer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both sizes must be bounded, because the content's size is found by subtracting from the
        // given size.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED
                || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            throw new RuntimeException("SlidingDrawer cannot have UNSPECIFIED dimensions");
        }

        final View handle = getHandle();
        final View content = getContent();
        // The handle is measured first because its measured size is subtracted when sizing the
        // content.
        measureChild(handle, widthMeasureSpec, heightMeasureSpec);

        int width, height;
        // Example, vertical: a height of 800 with a 60-pixel handle and topOffset 40 gives the
        // content a spec of 700 in the same mode. If the content measures 700, the drawer is 60 +
        // 40 + 700 = 800 high, and as wide as the wider of handle and content.
        if (vertical) {
            content
                    .measure(widthMeasureSpec,
                            MeasureSpec
                                    .makeMeasureSpec(
                                            heightSpecSize
                                                    - handle.getMeasuredHeight()
                                                    - topOffset, heightSpecMode));
            width = content.getMeasuredWidth();
            height = handle.getMeasuredHeight() + topOffset
                    + content.getMeasuredHeight();
            if (handle.getMeasuredWidth() > width) {
                width = handle.getMeasuredWidth();
            }
        } else {
            // Horizontally the same split is made along the width, so topOffset here becomes a gap
            // beside the handle.
            getContent().measure(MeasureSpec.makeMeasureSpec(widthSpecSize
                    - handle.getMeasuredWidth() - topOffset, widthSpecMode),
                    heightMeasureSpec);
            width = handle.getMeasuredWidth() + topOffset
                    + content.getMeasuredWidth();
            height = content.getMeasuredHeight();
            if (handle.getMeasuredHeight() > height) {
                height = handle.getMeasuredHeight();
            }
        }

        setMeasuredDimension(width, height);
    }
}
