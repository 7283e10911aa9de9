/*
 * Draws a filled area chart of float values, scaled against the largest value and stretched over a
 * fraction of the bounds width. setValues stores the data, the fraction and the top-line flag,
 * then invalidates. draw rebuilds one closed path on every call, from the bottom-left corner
 * through each point and back down to the bottom edge.
 */
package com.lantebex.speedtest.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import java.util.Collections;
import java.util.List;

public class ChartDrawable extends Drawable {


    private int mColor = 0xff3fc4e3;

    private Paint mPaint;
    private List<Float> mValues;
    /**
     * Fraction of the bounds width that the points span: 0.5 on 400 px bounds puts the last point
     * at x = 200.
     */
    private float mPercent;
    private boolean mDrawTopLine = true;

    public ChartDrawable(@NonNull Context context) {
        init(context);
    }

    private void init(Context context) {

        final float density = context.getResources().getDisplayMetrics().density;
        final float strokeWidth = 2 * density;
        mPaint = new Paint();

        mPaint.setAntiAlias(true);
        mPaint.setColor(mColor);
        mPaint.setStrokeWidth(strokeWidth);

        // Stroke plus fill thickens the area outline and the top line by the 2 dp stroke width.
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);

    }

    @Override
    public void draw(Canvas canvas) {
        if (mValues != null && !mValues.isEmpty()) {
            int nValues = mValues.size();
            Rect bounds = getBounds();
            Path path = new Path();
            final float maxValue = Collections.max(mValues);
            final float width = bounds.width() * mPercent;
            // The top line spans the full bounds width whatever the fraction; like the path, it is
            // drawn from canvas x = 0, y = 0 rather than from bounds.left and bounds.top.
            if (mDrawTopLine) {
                canvas.drawLine(0, 0, bounds.width(), 0, mPaint);
            }
            // Points are spaced evenly: five values across 400 px give 100 px steps. A single
            // value sits at x = 0.
            float segmentWidth = nValues > 1 ? width / (nValues - 1) : 0;

            path.moveTo(0, bounds.height());
            for (int i = 0; i < nValues; i++) {
                // The largest value reaches 80% of the height. With height 100 and max 50, a value
                // of 25 sits at y = 60. With a max of 0 every point sits on the bottom edge.
                float value = maxValue == 0 ? bounds.height() : bounds.height() - (mValues.get(i) * bounds.height() / maxValue) * .8f;

                float pathX = i * segmentWidth;
                path.lineTo(pathX, value);
            }
            // Dropping to the bottom at the fraction's width closes the fill along the bottom
            // edge.
            path.lineTo(width, bounds.height());

            canvas.drawPath(path, mPaint);
        }
    }

    public void setValues(List<Float> values, float percent) {
        setValues(values, percent, true);
    }

    public void setValues(List<Float> values, float percent,boolean drawTopLine) {
        // The list is kept by reference, so draw reads whatever it holds at drawing time.
        mValues = values;
        mPercent = percent;
        mDrawTopLine = drawTopLine;
        invalidateSelf();
    }

    public int getColor() {
        return mColor;
    }

    public void setColor(int color) {
        mColor = color;
        mPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Keeps the top-line flag; with no values, draw paints nothing, not even the line.
     */
    public void clear() {
        mValues = null;
        mPercent = 0;
        invalidateSelf();
    }
}
