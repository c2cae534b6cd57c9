/*
 * Lays out up to nine images as square cells, three to a row, with a 4dp gap. setList reuses child
 * image views: it adds more when needed and hides the surplus with GONE instead of removing it.
 * onMeasure and onLayout count only children that are not GONE, so the number of visible images
 * fixes the number of rows. Both take the cell side from cellSize on the same width, so measured
 * and laid-out sizes match.
 */
package com.cyreto.compass.znzlibray.views.nine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyreto.compass.znzlibray.views.imageloder.HttpImageView;

import java.util.List;

/**
 * <pre>
 *     desc   : 九宫格图片，每行三张方图，最多九张
 * </pre>
 */
public class NineGridView extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;

    private final int gap;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 4dp in pixels; at density 2.0 the gap is 8px.
        gap = (int) (4 * getResources().getDisplayMetrics().density);
    }

    public void setList(List<String> urls) {
        // Only the first nine URLs are shown; children beyond count stay attached but hidden.
        int count = Math.min(MAX_COUNT, urls.size());
        while (getChildCount() < count) {
            HttpImageView imageView = new HttpImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
        }
        for (int i = 0; i < getChildCount(); i++) {
            HttpImageView imageView = (HttpImageView) getChildAt(i);
            if (i < count) {
                // Clears the previous picture first, so a reused view does not keep showing an
                // image from an earlier list.
                imageView.setImageDrawable(null);
                imageView.loadSquareImage(urls.get(i));
                imageView.setVisibility(VISIBLE);
            } else {
                imageView.setVisibility(GONE);
            }
        }
        requestLayout();
    }

    private int visibleCount() {
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() != GONE) {
                count++;
            }
        }
        return count;
    }

    private int cellSize(int width) {
        // Width minus horizontal padding and the two gaps, split over three columns; width 700, no
        // padding and gap 4 give (700 - 8) / 3 = 230. Clamped at 0 for very narrow widths.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - (COLUMNS - 1) * gap) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        // Ceiling division: 5 visible images give (5 + 2) / 3 = 2 rows, and 0 images give 0 rows,
        // so the height is only the padding.
        int rows = (visibleCount() + COLUMNS - 1) / COLUMNS;
        int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            // Hidden children are measured too; onLayout skips them.
            getChildAt(i).measure(cellSpec, cellSpec);
        }
        int height = rows == 0 ? 0 : rows * cell + (rows - 1) * gap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int index = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // index counts only visible children, so a hidden child leaves no hole; index 4 goes
            // to column 1, row 1, at left = top = padding + cell + gap.
            int left = getPaddingLeft() + (index % COLUMNS) * (cell + gap);
            int top = getPaddingTop() + (index / COLUMNS) * (cell + gap);
            child.layout(left, top, left + cell, top + cell);
            index++;
        }
    }
}
