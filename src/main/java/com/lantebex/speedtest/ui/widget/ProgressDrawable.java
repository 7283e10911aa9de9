/*
 * Draws a horizontal progress bar across its bounds. It paints an empty-colour rectangle over the
 * whole area, then a fill-colour rectangle whose width is the clamped value times the width of the
 * bounds. The fill is anchored at the left edge unless the orientation is upload, when it grows
 * from the right edge. setValue and setOrientation each store their input and ask for a redraw.
 * Alpha and colour filter are applied to both paints alike.
 */
package com.lantebex.speedtest.ui.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Progress bar of a download or upload test: the bar fills from the left while downloading and
 * from the right while uploading, in the speedometer's segment colours.
 */
public class ProgressDrawable extends Drawable {

    private int mEmptyColor = 0xff0a4eb1;
    private int mFillColor = 0xff3fc4e3;

    private final Paint mEmptyPaint = new Paint();
    private final Paint mFillPaint = new Paint();
    /**
     * Share of the bar to fill; it is stored unclamped and only limited to 0..1 when drawing.
     */
    private float mValue;
    private int mOrientation = SpeedometerDrawable.MODE.MODE_DOWNLOAD;

    public ProgressDrawable() {
        mEmptyPaint.setColor(mEmptyColor);
        mFillPaint.setColor(mFillColor);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Clamping keeps the bar inside its bounds: with a width of 200, a value of 0.25 fills 50
        // px, 1.7 fills all 200 and -0.3 fills nothing.
        float filled = bounds.width() * Math.max(0f, Math.min(1f, mValue));
        // The empty paint covers the whole bounds first, so the fill drawn next sits on top of it.
        canvas.drawRect(bounds, mEmptyPaint);
        // Only the upload mode anchors right; download and any other value fill from the left
        // edge.
        if (mOrientation == SpeedometerDrawable.MODE.MODE_UPLOAD) {
            canvas.drawRect(bounds.right - filled, bounds.top, bounds.right, bounds.bottom, mFillPaint);
        } else {
            canvas.drawRect(bounds.left, bounds.top, bounds.left + filled, bounds.bottom, mFillPaint);
        }
    }

    /**
     * @param value the share done, from 0 to 1
     */
    public void setValue(float value) {
        // Storing alone would not show the change; invalidateSelf asks the host view to call draw
        // again.
        mValue = value;
        invalidateSelf();
    }

    public int getOrientation() {
        return mOrientation;
    }

    /**
     * @param orientation SpeedometerDrawable.MODE.MODE_UPLOAD or MODE_DOWNLOAD
     */
    public void setOrientation(int orientation) {
        mOrientation = orientation;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        mEmptyPaint.setAlpha(alpha);
        mFillPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mEmptyPaint.setColorFilter(colorFilter);
        mFillPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
