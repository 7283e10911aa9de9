/*
 * Draws a circular ping gauge: a dark gradient disc with a "PING" label, a blurred glow arc whose
 * sweep follows the current value, a full inner arc, and 65 segments on the outer ring, of which
 * the one at the current angle is lit. Geometry and paint sizes depend on the smaller side of the
 * bounds. draw rebuilds them through recalculateThings whenever the cached size is reset or
 * differs. setCurrentValue takes a fraction that calculateCurrentAngle clamps to 0..1 before
 * turning it into part of the 240 degree sweep.
 */
package com.lantebex.speedtest.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.lantebex.speedtest.R;

public class PingDrawable extends Drawable {


    private static final int mSegments = 65;
    /**
     * Both arcs start at 150 degrees in drawArc terms, so the 240 degree sweep ends at 30 degrees
     * and leaves a 120 degree gap centred at the bottom.
     */
    private static final float mAngle = 240;
    private static final String MBPS = "Mbps";
    private int mSize;
    private float mExternalRadius;
    private float mSegmentHeight;
    float mExternalRadiusOffset;
    private float mInternalRadius;
    private Paint mFillSegmentsPaint;
    private Paint mEmptySegmentsPaint;
    /**
     * Blur radii are in pixels and are not scaled by density; NORMAL blurs the glow both ways,
     * while SOLID keeps the segment shape and adds a halo outside it.
     */
    private BlurMaskFilter mExternalBlurMaskFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);
    private BlurMaskFilter mSegmentBlurMaskFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID);
    /**
     * The > 0 checks that decide whether anything is lit read this value raw; it is clamped only
     * when turned into an angle.
     */
    private float mCurrentValue = 0;
    private Paint mBackgroundPaint;
    private float mSegmentWidth;
    /**
     * Filled by recalculateThings, so the entries are null until the first draw.
     */
    private Coordinates[] mSegmentsCoordinates;
    private Paint mInternalArcPaint;
    int mEmptySegmentColor = 0xff0a4eb1;
    int mInternalArcColor = 0xffdddddd;
    int mFillSegmentColor = 0xff3fc4e3;
    private Paint mLightPaint;
    private Paint mModePaint;
    private float mSpeedTextNumbersSize;
    /**
     * Carries its own alpha channel, which setAlpha scales instead of replacing.
     */
    int mLightColor = 0x333fc4e3;
    private Resources mResources;
    private final Typeface mDefaultTypeface;
    private float mDensity;

    public PingDrawable(@NonNull Context context) {
        mSegmentsCoordinates = new Coordinates[mSegments];
        mDensity = context.getResources().getDisplayMetrics().density;
        mDefaultTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Light.ttf");
        mResources = context.getResources();
        reset();
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setDither(true);
        mBackgroundPaint.setAntiAlias(true);

        mFillSegmentsPaint = new Paint();
        mFillSegmentsPaint.setAntiAlias(true);
        mFillSegmentsPaint.setColor(mFillSegmentColor);

        mFillSegmentsPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mFillSegmentsPaint.setMaskFilter(mSegmentBlurMaskFilter);

        mEmptySegmentsPaint = new Paint();
        mEmptySegmentsPaint.setAntiAlias(true);
        mEmptySegmentsPaint.setColor(mEmptySegmentColor);

        mInternalArcPaint = new Paint();
        mInternalArcPaint.setAntiAlias(true);
        mInternalArcPaint.setColor(mInternalArcColor);
        mInternalArcPaint.setStrokeWidth(2 * mDensity);
        mInternalArcPaint.setStyle(Paint.Style.STROKE);

        mLightPaint = new Paint();

        mLightPaint.setStyle(Paint.Style.STROKE);
        mLightPaint.setAntiAlias(true);

        mLightPaint.setColor(mLightColor);

        mModePaint = new Paint();
        mModePaint.setColor(Color.WHITE);
        mModePaint.setAntiAlias(true);
        mModePaint.setTypeface(mDefaultTypeface);
    }

    public void reset() {
        mCurrentValue=0;
        invalidateSelf();
    }

    private void recalculateThings(float centerX, float centerY, int radius) {

        //calculate the external arc, so just get the centerOffset translate from center
        mExternalRadiusOffset = (radius) * .064f;
        // With radius 100 and density 2: offset 6.4, external radius (int) 87.2 = 87, internal
        // radius 70, segment height 87 - 70 - 10 = 7.
        mExternalRadius = (int) (radius - mExternalRadiusOffset * 2);
        mInternalRadius = radius * .7f;
        final float internalCircleRadius = mInternalRadius * 0.86f;
        mSegmentHeight = (mExternalRadius - mInternalRadius) - 5 * mDensity;
        double angle = getSegmentAngle(0, mSegments);
        double angle2 = getSegmentAngle(1, mSegments);

        Coordinates p1 = new Coordinates(centerX, centerY, angle, (int) mInternalRadius);
        Coordinates p2 = new Coordinates(centerX, centerY, angle2, (int) mInternalRadius);
        // Segment width is the chord between neighbouring segment angles on the internal radius,
        // shrunk by 2% to leave gaps: 3.75 degrees at radius 70 gives about 4.58, so 4.49.
        mSegmentWidth = (float) Math.sqrt(Math.pow(p1.x - p2.x, 2) + Math.pow(p1.y - p2.y, 2)) * 0.98f;
        final Bitmap needleBitmap = BitmapFactory.decodeResource(mResources, R.drawable.speed_needle);
        final float needleHeight = mExternalRadius * 1.08f;
        final float scaleFactor = needleHeight / needleBitmap.getHeight();
        final float needleWidth = needleBitmap.getWidth() * scaleFactor;

        needleBitmap.recycle();

        // Fades from black at the top of the canvas to transparent at 80% of the size; CLAMP keeps
        // everything below that transparent.
        LinearGradient linearGradient = new LinearGradient(0, 0, 0, mSize * .8f, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);
        mBackgroundPaint.setShader(linearGradient);

        // The glow stroke is twice a segment's height and is softened by the NORMAL blur.
        final float lightPaintStrokeSize = mSegmentHeight * 2;
        mLightPaint.setStrokeWidth(lightPaintStrokeSize);
        mLightPaint.setMaskFilter(mExternalBlurMaskFilter);

        mModePaint.setTextSize(mExternalRadius * .08f);

        mSpeedTextNumbersSize = mInternalRadius * .15f;
        mInternalArcPaint.setTextSize(mSpeedTextNumbersSize);

        // Each segment is anchored on the external radius at its own angle; drawSegments rotates
        // its rectangle by that angle so it reaches inward from there.
        for (int i = 0; i < mSegments; i++) {
            double a = getSegmentAngle(i, mSegments);
            mSegmentsCoordinates[i] = new Coordinates(centerX, centerY, a, (int) mExternalRadius);
        }
    }

    private float calculateCurrentAngle(float angle) {
        // Out-of-range values are pinned, so 1.5 draws like 1 and the sweep never exceeds 240.
        float value = Math.min(Math.max(mCurrentValue, 0), 1);
        return angle * value;
    }

    @Override
    public void draw(Canvas canvas) {

        Rect bounds = getBounds();

        int size = Math.min(bounds.height(), bounds.width());
        final float radius = (size) / 2;
        final float centerX = bounds.exactCenterX();
        final float centerY = bounds.exactCenterY();
        // Geometry is cached until the bounds change (onBoundsChange clears mSize). Drawing order
        // places segments above the inner arc and background.
        if (size != mSize) {

            mSize = size;
            recalculateThings(centerX, centerY, (int) radius);
        }

        drawBackground(canvas);
        drawInternalArc(canvas);
        drawSegments(canvas);
    }

    private void drawBackground(Canvas canvas) {

        Rect bounds = getBounds();

        // The glow circle sits a third of a segment height inside the external radius and sweeps
        // from 150 degrees by the clamped angle.
        if (mCurrentValue > 0) {
            final float currentAngle = calculateCurrentAngle(mAngle);
            final float externalLightRadius = mExternalRadius - mSegmentHeight / 3;
            final float externalLightRadiusLeftX = (bounds.exactCenterX() - externalLightRadius);
            final float externalLightRadiusLeftY = (bounds.exactCenterY() - externalLightRadius);
            final float externalLightRadiusRightX = (bounds.exactCenterX() + externalLightRadius);
            final float externalLightRadiusRightY = (bounds.exactCenterY() + externalLightRadius);
            final RectF arcRect = new RectF(externalLightRadiusLeftX, externalLightRadiusLeftY, externalLightRadiusRightX, externalLightRadiusRightY);
            canvas.drawArc(arcRect, 150, currentAngle, false, mLightPaint);
        }

        final float textOffset = mExternalRadius * 0.4f;

        // The disc is drawn after the glow, so its gradient darkens the glow towards the top and
        // leaves it visible lower down.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), mSize / 2 - mExternalRadiusOffset, mBackgroundPaint);
        // The label is centred horizontally, with its baseline 0.4 of the external radius above
        // the centre and then moved 1.3 text sizes back down.
        canvas.drawText("PING", bounds.exactCenterX() - mModePaint.measureText("PING") / 2, bounds.exactCenterY() - textOffset + mModePaint.getTextSize() * 1.3f, mModePaint);
    }

    private void drawInternalArc(Canvas canvas) {
        float currentDownloadAngle = calculateCurrentAngle(mAngle);
        mInternalArcPaint.setStyle(Paint.Style.STROKE);
        // The color is opaque, so the alpha set by setAlpha is applied again after it.
        final int alpha = mInternalArcPaint.getAlpha();
        mInternalArcPaint.setColor(mInternalArcColor);
        mInternalArcPaint.setAlpha(alpha);

        Rect bounds = getBounds();

        final float arcRectLeftX = (bounds.exactCenterX() - mInternalRadius);
        final float arcRectLeftY = (bounds.exactCenterY() - mInternalRadius);
        final float arcRectRightX = (bounds.exactCenterX() + mInternalRadius);
        final float arcRectRightY = (bounds.exactCenterY() + mInternalRadius);
        final RectF arcRect = new RectF(arcRectLeftX, arcRectLeftY, arcRectRightX, arcRectRightY);
        // The inner arc always covers the full 240 degrees, whatever the current value.
        canvas.drawArc(arcRect, 150, mAngle, false, mInternalArcPaint);

    }

    private void drawSegments(Canvas canvas) {
        // Subtracting 120 moves the angle into getSegmentAngle's range of -120 to 120. At value
        // 0.5, current is 0, and segment 32, the middle of 0..64, is the first whose next angle
        // (3.75) exceeds it.
        float current = calculateCurrentAngle(mAngle) - 120;
        // only the first segment past the current angle is lit
        boolean blurred = true;
        for (int i = 0; i < mSegments; i++) {
            Coordinates c = mSegmentsCoordinates[i];

            // Each rotation is undone by restore, so every segment rotates from an unrotated
            // canvas.
            canvas.save();
            float existingValue = getSegmentAngle(i + 1, mSegments);
            float rotatedAngle = getSegmentAngle(i, mSegments);

            float left = c.x - (mSegmentWidth / 2);

            canvas.rotate(rotatedAngle, c.x, c.y);
            if (mCurrentValue > 0 && existingValue > current && blurred) {

                canvas.drawRect(left, c.y, left + mSegmentWidth, c.y + mSegmentHeight, mFillSegmentsPaint);
                blurred = false;
            } else {

                canvas.drawRect(left, c.y, left + mSegmentWidth, c.y + mSegmentHeight, mEmptySegmentsPaint);
            }
            canvas.restore();
        }
    }

    private float getSegmentAngle(int current, float maxAngle, int segments) {

        // With a 240 sweep the start is 120, and steps of 240 / 64 = 3.75 put segment 0 at -120
        // and segment 64 at 120.
        final float startingAngle = (180 - (360 - maxAngle) / 2);

        final float segmentValue = maxAngle / ((segments > 1) ? segments - 1 : segments);

        return (current * segmentValue) - startingAngle;
    }

    private float getSegmentAngle(int current, int segments) {
        return getSegmentAngle(current, mAngle, segments);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Zero never equals a non-empty size, so the geometry is rebuilt on the next draw even
        // when the smaller side is unchanged but the centre has moved.
        mSize = 0;
    }

    @Override
    public void setAlpha(int alpha) {
        mFillSegmentsPaint.setAlpha(alpha);
        mEmptySegmentsPaint.setAlpha(alpha);
        mBackgroundPaint.setAlpha(alpha);
        mInternalArcPaint.setAlpha(alpha);
        // Scales the light color's own alpha: 255 keeps it and 128 about halves it.
        mLightPaint.setAlpha(Color.alpha(mLightColor) * alpha / 255);
        mModePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        mFillSegmentsPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public float getCurrentValue() {
        return mCurrentValue;
    }

    /**
     * Not clamped here; draw clamps the value when it converts it to an angle.
     */
    public void setCurrentValue(float currentValue) {
        this.mCurrentValue = currentValue;
        invalidateSelf();
    }
}
