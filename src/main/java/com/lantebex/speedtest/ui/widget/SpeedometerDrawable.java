/*
 * Draws an animated speed gauge as a Drawable. The gauge has an outer ring of 65 rectangular
 * segments that fill up to the current value, an inner arc with nine scale marks and labels, a
 * glow arc, a digital readout, a mode arrow with captions, and a rotating needle bitmap. The dial
 * spans 240 degrees over a non-linear speed scale, so calculateAngle interpolates between
 * neighbouring scale values to get an angle. Layout, text sizes and the scaled needle are computed
 * by recalculateThings on the first draw after the bounds change, then reused. Values arrive
 * through setCurrentValue, which either applies them at once or starts an ObjectAnimator that
 * drives the public setter set_currentValue.
 */
package com.lantebex.speedtest.ui.widget;

import android.animation.ObjectAnimator;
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
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;

import com.lantebex.speedtest.R;

public class SpeedometerDrawable extends Drawable {

    /**
     * Number of outer ring segments; getSegmentAngle spreads them evenly over mAngle, 3.75 degrees
     * apart (240 / 64).
     */
    private static final int mSegments = 65;
    /**
     * Total sweep of the dial in degrees; getSegmentAngle centres it on zero, so positions run
     * from -120 to +120.
     */
    private static final float mAngle = 240;
    private static final String MBPS = "Mbps";

    private float mDensity;

    /**
     * Scale labels in the order they appear on the dial. They must be strictly ascending, because
     * calculateAngle divides by the gap between neighbours. The first and last entries are also
     * the clamp limits for the needle, and the last is the starting maximum.
     */
    private int[] mSpeedValues = {0, 1, 3, 7, 15, 30, 50, 100, 200};
    /**
     * Cached length of mSpeedValues, which sizes both inner coordinate arrays and sets the number
     * of scale steps.
     */
    private int mSpeedValuesLength = 0;

    /**
     * Value shown by the readout and needle; animators write it through set_currentValue.
     */
    private float mCurrentValue = 0;
    /**
     * Largest value seen so far, printed as the last scale label; it only grows above the last
     * scale entry.
     */
    private float mMaxValue = 0;
    /**
     * Selects the arrow and caption; any value other than MODE_DOWNLOAD draws the upload variant.
     */
    private int mMode = MODE.MODE_DOWNLOAD;
    private String mDescription = "";

    /**
     * NORMAL blur, radius 20, applied to the wide glow stroke behind the filled segments.
     */
    private BlurMaskFilter mExternalBlurMaskFilter = new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL);
    /**
     * SOLID blur, radius 10, keeps each filled segment opaque and adds a soft halo around it.
     */
    private BlurMaskFilter mSegmentBlurMaskFilter = new BlurMaskFilter(10, BlurMaskFilter.Blur.SOLID);
    /**
     * Diameter
     */
    private int mSize;
    /**
     * Radius of the external arcs
     */
    private float mExternalRadius;
    /**
     * Gap between the bounds circle and the background disc; twice this value is taken off the
     * radius to get mExternalRadius.
     */
    float mExternalRadiusOffset;
    /**
     * Radius of the internal arc
     */
    private float mInternalRadius;
    /**
     * Base text size of the scale labels; the max-value pulse animates back to this size.
     */
    private float mSpeedTextNumbersSize;

    /**
     * Opaque light grey used for the inner arc and its tick marks; the scale labels are drawn in
     * the fill color instead.
     */
    int mInternalArcColor = 0xFFDDDDDD;

    /**
     * 2 colors, one for the full circle and the other that acts as indicator
     */
    int mEmptySegmentColor = 0xFF0A4EB1;
    int mFillSegmentColor = 0xFF3FC4E3;

    /**
     * The drawable for the speed needle
     */
    private Bitmap mSpeedNeedleBitmap;
    /**
     * Color of the glow behind the filled segments
     */
    int mLightColor = 0x333FC4E3;

    /**
     * White with alpha 0x44; setAlpha scales this alpha rather than replacing it.
     */
    int mSpeedNeedleColor = 0x44FFFFFF;
    int mDigitalSpeedTextColor = 0xFFFFB932;

    private Paint mFillSegmentsPaint;
    private Paint mEmptySegmentsPaint;
    private Paint mBackgroundPaint;
    /**
     * Paint for the internal arc.
     */
    private Paint mInternalArcPaint;
    /**
     * Paint for the circle under the needle
     */
    private Paint mSpeedNeedlePaint;
    /**
     * Paint for the needle
     */
    private Paint mNeedlePaint;
    /**
     * Paint for the glow behind the filled segments.
     */
    private Paint mLightPaint;
    /**
     * Paint for the speed/mode text.
     */
    private Paint mModePaint;
    /**
     * Paint for the speed numbers text in the middle.
     */
    private Paint mDigitalSpeedPaint;
    /**
     * Paint for the max speed number.
     */
    private Paint mMaxvalueSpeedPaint;
    /**
     * Text paint whose size is set in recalculateThings from the outer radius.
     */
    private Paint mDescTextPaint;

    /**
     * Coordinates of the segments that has an angle,center position and length
     */
    private Coordinates[] mSegmentsCoordinates = new Coordinates[mSegments];
    /**
     * Positions of the scale tick marks on the inner radius, one for each entry in mSpeedValues.
     */
    private Coordinates[] mInternalSpeedSegmentsCoordinates;
    /**
     * Coordinates of the text that has an angle,center position and length
     */
    private Coordinates[] mInternalSpeedNumbersCoordinates;

    /**
     * Size of both filled and empty segments.
     */
    private float mSegmentWidth;
    /**
     * Radial length of each outer segment, also used to size the glow stroke and the glow arc's
     * radius.
     */
    private float mSegmentHeight;

    private final Typeface mSpeedNumbersTypeface;
    private final Typeface mDigitalSpeedTypeface;
    private final Typeface mDefaultTypeface;

    private Resources mResources;

    /**
     * Loads the three typefaces from assets and builds every Paint once. Sizes that depend on the
     * bounds are left for recalculateThings, so nothing is laid out until the first draw.
     */
    public SpeedometerDrawable(@NonNull final Context context) {
        mSpeedValuesLength = mSpeedValues.length;
        mInternalSpeedSegmentsCoordinates = new Coordinates[mSpeedValuesLength];
        mInternalSpeedNumbersCoordinates = new Coordinates[mSpeedValuesLength];

        // Display density converts the fixed dp sizes (stroke width, tick marks, segment gap) into
        // pixels.
        mDensity = context.getResources().getDisplayMetrics().density;

        mSpeedNumbersTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/CooperHewitt-Semibold.otf");
        mDigitalSpeedTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/CooperHewitt-Light.otf");
        mDefaultTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Helvetica-Light.ttf");

        mResources = context.getResources();

        // reset only assigns values and invalidates, so it may run before the paints exist.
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

        mSpeedNeedlePaint = new Paint();
        mSpeedNeedlePaint.setStyle(Paint.Style.FILL);
        mSpeedNeedlePaint.setColor(mSpeedNeedleColor);
        mSpeedNeedlePaint.setAntiAlias(true);

        mNeedlePaint = new Paint();
        mNeedlePaint.setFilterBitmap(true);
        mNeedlePaint.setAntiAlias(true);

        mLightPaint = new Paint();
        mLightPaint.setStyle(Paint.Style.STROKE);
        mLightPaint.setAntiAlias(true);
        mLightPaint.setColor(mLightColor);

        mModePaint = new Paint();
        mModePaint.setColor(Color.WHITE);
        mModePaint.setAntiAlias(true);
        mModePaint.setTypeface(mDefaultTypeface);


        mDigitalSpeedPaint = new Paint();
        mDigitalSpeedPaint.setAntiAlias(true);
        mDigitalSpeedPaint.setColor(mDigitalSpeedTextColor);
        mDigitalSpeedPaint.setTypeface(mDigitalSpeedTypeface);

        mMaxvalueSpeedPaint = new Paint();
        mMaxvalueSpeedPaint.setAntiAlias(true);
        mMaxvalueSpeedPaint.setColor(mFillSegmentColor);
        mMaxvalueSpeedPaint.setTypeface(mSpeedNumbersTypeface);

        mDescTextPaint = new Paint();
        mDescTextPaint.setAntiAlias(true);
        mDescTextPaint.setColor(Color.WHITE);
        mDescTextPaint.setTypeface(mDefaultTypeface);
    }

    /**
     * Resets the current value and the max value, then redraws.
     */
    @SuppressWarnings("unused")
    public void reset() {

        mCurrentValue = 0;
        // The maximum starts at the last scale value, 200, so the last label shows 200 until a
        // higher value arrives.
        mMaxValue = mSpeedValues[mSpeedValuesLength - 1];

        invalidateSelf();
    }

    /**
     * Derives all size-dependent geometry from the radius and stores it in fields that the draw
     * methods read. Example with radius 500: offset 32, outer radius 436 (truncated to an int),
     * inner radius 350, label radius 301. It runs only from draw, so the coordinate arrays stay
     * null until the first draw.
     */
    private void recalculateThings(final float centerX, final float centerY, int radius) {
        mExternalRadiusOffset = radius * 0.064F;
        mExternalRadius = (int) (radius - (mExternalRadiusOffset * 2));

        mInternalRadius = radius * 0.7f;
        float internalNumbersRadius = mInternalRadius * 0.86f;

        // Segments fill the band between the outer and inner radii, minus a 5dp gap.
        mSegmentHeight = mExternalRadius - mInternalRadius - (5 * mDensity);
        double angle1 = getSegmentAngle(0, mSegments);
        double angle2 = getSegmentAngle(1, mSegments);
        Coordinates c1 = new Coordinates(centerX, centerY, angle1, (int) mInternalRadius);
        Coordinates c2 = new Coordinates(centerX, centerY, angle2, (int) mInternalRadius);
        // Segment width is 98% of the distance between the points for segments 0 and 1 at the
        // inner radius, which leaves a small gap between neighbouring segments.
        mSegmentWidth = (float) Math.sqrt(Math.pow(c1.x - c2.x, 2) + Math.pow(c1.y - c2.y, 2)) * 0.98f;

        Bitmap speedNeedle = BitmapFactory.decodeResource(mResources, R.drawable.speed_needle);
        final float speedNeedleHeight = mExternalRadius * 1.08f;
        // Scales the needle so its height is 1.08 times the outer radius, with the width keeping
        // the source aspect ratio.
        final float speedNeedleRatio = speedNeedleHeight / speedNeedle.getHeight();
        final float speedNeedleWidth = speedNeedle.getWidth() * speedNeedleRatio;
        // Frees the needle scaled for the previous size before it is replaced; the decoded source
        // is freed straight after scaling.
        if (mSpeedNeedleBitmap != null) {
            mSpeedNeedleBitmap.recycle();
        }
        mSpeedNeedleBitmap = Bitmap.createScaledBitmap(speedNeedle, (int) speedNeedleWidth, (int) speedNeedleHeight, true);
        speedNeedle.recycle();

        // Vertical gradient from black to transparent, running from y 0 to 80% of the size, used
        // to fill the background disc.
        Shader shader = new LinearGradient(0, 0, 0, mSize * 0.8f, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP);

        mBackgroundPaint.setShader(shader);

        // The glow stroke is twice the segment height, and the blur filter softens it further.
        float lightPaintStrokeSize = mSegmentHeight * 2;
        mLightPaint.setStrokeWidth(lightPaintStrokeSize);
        mLightPaint.setMaskFilter(mExternalBlurMaskFilter);

        mModePaint.setTextSize(mExternalRadius * 0.08f);
        mDigitalSpeedPaint.setTextSize(mExternalRadius * 0.4f);
        mDescTextPaint.setTextSize(mExternalRadius * 0.1f);

        // Scale labels are 15% of the inner radius; the inner-arc paint carries the same size and
        // typeface so that getPointQuadrant measures the labels with it.
        mSpeedTextNumbersSize = mInternalRadius * 0.15f;
        mInternalArcPaint.setTextSize(mSpeedTextNumbersSize);
        mInternalArcPaint.setTypeface(mSpeedNumbersTypeface);
        mMaxvalueSpeedPaint.setTextSize(mSpeedTextNumbersSize);

        // PRECALCULATE SEGMENTS COORDINATES
        for (int i = 0; i < mSegments; i++) {
            // Outer segment angles run from -120 to +120 in steps of 3.75 degrees.
            double degreesAngle = getSegmentAngle(i, mSegments);
            mSegmentsCoordinates[i] = new Coordinates(centerX, centerY, degreesAngle, (int) mExternalRadius);
        }

        for (int i = 0; i < mSpeedValuesLength; i++) {
            // Tick marks use a 233-degree sweep over 9 entries: they start at -116.5 and step by
            // 29.125 degrees.
            double degreesAngle = getSegmentAngle(i, mAngle - 7, mSpeedValuesLength);
            mInternalSpeedSegmentsCoordinates[i] = new Coordinates(centerX, centerY, degreesAngle, (int) mInternalRadius);
        }

        // Labels use the same angles as the tick marks, at 86% of the inner radius, and
        // getPointQuadrant then shifts them off these points.
        for (int i = 0; i < mSpeedValuesLength; i++) {
            double degreesAngle = getSegmentAngle(i, mAngle - 7, mSpeedValuesLength);
            mInternalSpeedNumbersCoordinates[i] = new Coordinates(centerX, centerY, degreesAngle, (int) internalNumbersRadius);
        }
    }

    /**
     * Needle angle for mCurrentValue, with totalAngle as the sweep.
     */
    private float calculateCurrentAngle(final float totalAngle) {
        return calculateAngle(mCurrentValue, totalAngle);
    }

    /**
     * Maps a speed to an angle by finding the scale entries just below and above it. It returns
     * the angle of the lower entry plus a linear share of one part (totalAngle / count). Example
     * with value 10 and totalAngle 240: entries 0, 1, 3 and 7 are below 10, so nSegment becomes 4,
     * then drops to 3 when it hits 15. The lower entry's angle is 3*30 - 120 = -30, and the fix is
     * (10-7)/(15-7) * 26.67 = 10, so the result is -20.
     */
    private float calculateAngle(float value, final float totalAngle) {
        float underNumber = 0;
        float upperNumber = 0;
        int nSegment = 0;


        // clamp the value to the range of the speed scale
        float currentValue = Math.max(Math.min(value, mSpeedValues[mSpeedValuesLength - 1]), mSpeedValues[0] + 0.01f);


        // The loop stops at the first entry at or above the value. The clamp keeps at least one
        // entry below the value, so underNumber is always a real scale entry.
        for (int speed : mSpeedValues) {
            if (speed >= currentValue) {
                upperNumber = speed;
                nSegment--;
                break;
            } else {
                nSegment++;
                underNumber = speed;
            }
        }

        // Parts are totalAngle divided by the entry count, while getSegmentAngle divides by count
        // minus one. A value of 200 gives 90 + 26.67 = 116.67.
        final float partsAngle = totalAngle / mSpeedValuesLength;
        float angle = getSegmentAngle(nSegment, totalAngle, mSpeedValuesLength);
        final float angleFix = ((currentValue - underNumber) / (upperNumber - underNumber)) * partsAngle;
        return angle + angleFix;
    }

    /**
     * Lays out again only when the usable square changes size, then paints from back to front, so
     * the needle ends up on top of everything else.
     */
    @Override
    public void draw(final Canvas canvas) {
        final Rect bounds = getBounds();
        // The gauge is a circle inside the largest square that fits the bounds, centred on the
        // bounds.
        final int size = Math.min(bounds.height(), bounds.width());
        final float centerX = bounds.exactCenterX();
        final float centerY = bounds.exactCenterY();
        // Integer division happens before the conversion to float, so an odd size such as 301
        // gives a radius of 150.
        final float radius = size / 2;

        // if there are important changes to be done, let's do 'em
        if (size != mSize) {
            // Layout is cached until the bounds change (onBoundsChange clears mSize).
            mSize = size;
            recalculateThings(centerX, centerY, (int) radius);
        }

        // The background comes first because it holds the glow and the disc that the segments and
        // needle overlap.
        drawBackground(canvas);
        drawInternalArc(canvas);
        drawSegments(canvas);
        drawSpeedNeedle(canvas,centerX,centerY);
    }

    /**
     * Draws the glow arc, the shaded disc, the mode arrow with its captions, and the digital speed
     * text.
     */
    private void drawBackground(Canvas canvas) {
        final Rect bounds = getBounds();


        // The glow is skipped at zero so that an idle gauge shows no glow.
        if (mCurrentValue > 0) {
            final float coveredValueAngle = calculateCurrentAngle(mAngle);
            final float arcRadius = mExternalRadius - mSegmentHeight / 3;
            final float left = bounds.exactCenterX() - arcRadius;
            final float top = bounds.exactCenterY() - arcRadius;
            final float right = bounds.exactCenterX() + arcRadius;
            final float bottom = bounds.exactCenterY() + arcRadius;
            final RectF arcRect = new RectF(left, top, right, bottom);
            // The arc starts at 145 degrees in canvas terms (clockwise from 3 o'clock). Its sweep
            // is the needle angle plus 130, so at the lowest clamped value of 0.01 it sweeps about
            // 10 degrees.
            canvas.drawArc(arcRect, 145, coveredValueAngle + 130, false, mLightPaint);
        }
        // The disc is drawn over the glow, so the blurred stroke shows mainly outside the disc and
        // through its transparent lower part.
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), mSize / 2 - mExternalRadiusOffset, mBackgroundPaint);

        if (mMode == MODE.MODE_DOWNLOAD) {
            drawDownloadStuff(canvas);
        } else {
            drawUploadStuff(canvas);
        }


        // String.format uses the default locale, so a decimal comma is turned into a dot: 12.5
        // becomes "12,50" and then "12.50".
        String digitalSpeed = String.format("%.2f", mCurrentValue).replace(",", ".");
        float ypos = bounds.exactCenterY() + mExternalRadius * 0.7f;
        canvas.drawText(digitalSpeed, bounds.exactCenterX() - mDigitalSpeedPaint.measureText(digitalSpeed) / 2, ypos, mDigitalSpeedPaint);
    }

    /**
     * Draws a downward V from two lines meeting at 40% of the outer radius above the centre, with
     * the "BAJADA" caption under it and the "Mbps" caption in the lower half.
     */
    private void drawDownloadStuff(Canvas canvas) {
        final Rect bounds = getBounds();
        final float arrowHeight = mExternalRadius * 0.1f;
        final float yoffset = mExternalRadius * 0.4f;

        canvas.drawLine(bounds.exactCenterX() - arrowHeight, bounds.exactCenterY() - (yoffset + arrowHeight),
                bounds.exactCenterX(), bounds.exactCenterY() - yoffset, mModePaint);

        canvas.drawLine(bounds.exactCenterX() + arrowHeight, bounds.exactCenterY() - (yoffset + arrowHeight),
                bounds.exactCenterX(), bounds.exactCenterY() - yoffset, mModePaint);

        // The caption's baseline sits 1.3 text sizes below the arrow tip, centred horizontally by
        // its measured width.
        canvas.drawText("BAJADA", bounds.exactCenterX() - mModePaint.measureText("BAJADA") / 2,
                bounds.exactCenterY() - yoffset + mModePaint.getTextSize() * 1.3f, mModePaint);

        canvas.drawText(MBPS, bounds.exactCenterX() - mModePaint.measureText(MBPS) / 2,
                bounds.exactCenterY() + yoffset - mModePaint.getTextSize() * 1.3f, mModePaint);
    }

    /**
     * Draws the upload variant: the same two strokes with the tip above the base, so the V points
     * up, plus the "SUBIDA" and "Mbps" captions placed as in drawDownloadStuff.
     */
    private void drawUploadStuff(Canvas canvas) {
        final Rect bounds = getBounds();

        final float arrowHeight = mExternalRadius * 0.1f;
        final float yoffset = mExternalRadius * 0.4f;

        canvas.drawLine(bounds.exactCenterX() - arrowHeight, bounds.exactCenterY() - yoffset,
                bounds.exactCenterX(), bounds.exactCenterY() - (yoffset + arrowHeight), mModePaint);

        canvas.drawLine(bounds.exactCenterX() + arrowHeight, bounds.exactCenterY() - yoffset,
                bounds.exactCenterX(), bounds.exactCenterY() - (yoffset + arrowHeight), mModePaint);


        canvas.drawText("SUBIDA", bounds.exactCenterX() - mModePaint.measureText("SUBIDA") / 2,
                bounds.exactCenterY() - yoffset + mModePaint.getTextSize() * 1.3f, mModePaint);

        canvas.drawText(MBPS, bounds.exactCenterX() - mModePaint.measureText(MBPS) / 2,
                bounds.exactCenterY() + yoffset - mModePaint.getTextSize() * 1.3f, mModePaint);
    }

    /**
     * Draws the 240-degree inner arc, one small tick for each scale entry, and the scale labels.
     * This method switches the shared inner-arc paint between stroke, fill and text, so the order
     * of steps matters.
     */
    private void drawInternalArc(Canvas canvas) {
        // The previous call left this paint in FILL style with the fill color, so the stroke style
        // and arc color are restored first. The colors are opaque, so the alpha set by setAlpha
        // is applied again after each one.
        final int alpha = mInternalArcPaint.getAlpha();
        mInternalArcPaint.setStyle(Paint.Style.STROKE);
        mInternalArcPaint.setColor(mInternalArcColor);
        mInternalArcPaint.setAlpha(alpha);

        final Rect bounds = getBounds();
        final float left = bounds.exactCenterX() - mInternalRadius;
        final float top = bounds.exactCenterY() - mInternalRadius;
        final float right = bounds.exactCenterX() + mInternalRadius;
        final float bottom = bounds.exactCenterY() + mInternalRadius;

        final RectF arcRect = new RectF(left, top, right, bottom);
        // Starting at 150 degrees and sweeping 240 leaves the 120-degree gap centred at the
        // bottom.
        canvas.drawArc(arcRect, 150, mAngle, false, mInternalArcPaint);

        // Tick marks have a fixed size of 5 by 10 dp, independent of the gauge size.
        final float widthSegment = (5 * mDensity);
        final float heightSegment = (10 * mDensity);

        // Fill style is set here because the tick marks are filled rectangles; the same paint then
        // draws the label text.
        mInternalArcPaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < mSpeedValuesLength; i++) {
            Coordinates c = mInternalSpeedSegmentsCoordinates[i];
            canvas.save();
            // Each tick is rotated by its 240-degree sweep angle about its own point; the point
            // itself was placed on the 233-degree sweep.
            final float angle = getSegmentAngle(i, mSpeedValuesLength);
            final float left2 = c.x - (mSegmentWidth / 2);
            canvas.rotate(angle, c.x, c.y);
            canvas.drawRect(left2, c.y, left2 + widthSegment, c.y + heightSegment, mInternalArcPaint);
            canvas.restore();
        }

        // Labels use the fill color. Setting a color also replaces the alpha, so the alpha saved
        // earlier is applied again.
        mInternalArcPaint.setColor(mFillSegmentColor);
        mInternalArcPaint.setAlpha(alpha);

        for (int i = 0; i < mSpeedValuesLength; i++) {
            Coordinates c = mInternalSpeedNumbersCoordinates[i];
            final String val = "" + mSpeedValues[i];

            PointF point = getPointQuadrant(c.x, c.y, mInternalRadius, val, mInternalArcPaint);

            // The last position shows mMaxValue with no decimals, in the paint whose text size the
            // max-value animator changes. Its placement is still measured with the inner-arc
            // paint.
            if (i >= mSpeedValuesLength - 1) {
                canvas.drawText(String.format("%.0f", mMaxValue), point.x, point.y, mMaxvalueSpeedPaint);
            } else {
                canvas.drawText(val, point.x, point.y, mInternalArcPaint);
            }
        }
    }

    /**
     * Draws the hub circle, then draws the needle bitmap rotated about the centre by the current
     * angle.
     */
    private void drawSpeedNeedle(Canvas canvas, float centerX, float centerY) {
        // 88.125% of the scaled height sits above the centre and the rest below it, so the
        // rotation pivots near the needle's base.
        final float speedNeedleHeight = mSpeedNeedleBitmap.getHeight() * 0.88125f;

        canvas.drawCircle(centerX, centerY, mInternalRadius * 0.18f, mSpeedNeedlePaint);
        canvas.save();
        float degrees = calculateCurrentAngle(mAngle);
        // Zero degrees leaves the bitmap upright; -120 and +120 match the ends of the 240-degree
        // sweep.
        canvas.rotate(degrees, centerX, centerY);
        canvas.drawBitmap(mSpeedNeedleBitmap, centerX - (mSpeedNeedleBitmap.getWidth() / 2f), centerY - speedNeedleHeight,
                mNeedlePaint);
        canvas.restore();
    }

    /**
     * Draws all 65 outer segments, filled up to the current angle and empty after it.
     */
    private void drawSegments(Canvas canvas) {
        // The sweep used here is 247 degrees, 7 more than the segment sweep, which moves the fill
        // limit slightly past the needle.
        final float valueAngle = calculateCurrentAngle(mAngle + 7);
        for (int i = 0; i < mSegments; i++) {
            Coordinates c = mSegmentsCoordinates[i];
            canvas.save();

            final float degrees = getSegmentAngle(i, mSegments);
            final float left = c.x - (mSegmentWidth / 2);

            canvas.rotate(degrees, c.x, c.y);
            // At zero every segment is empty, even though the clamped angle would otherwise cover
            // the first one.
            if (mCurrentValue > 0 && degrees <= valueAngle) {
                canvas.drawRect(left, c.y, left + mSegmentWidth, c.y + mSegmentHeight, mFillSegmentsPaint);
            } else {
                canvas.drawRect(left, c.y, left + mSegmentWidth, c.y + mSegmentHeight, mEmptySegmentsPaint);
            }
            canvas.restore();
        }
    }

    /**
     * Moves a label's anchor so its text lies inside the arc. On the right half, x is pulled left
     * by 50% to 100% of the text width, growing with the distance from the centre. On the upper
     * half, y moves down by 0.6 to 1.4 half-heights. Below the centre, y moves down by the
     * vertical distance as a share of the radius. Example: a label straight above the centre at
     * 86% of the radius drops by 0.6 + 0.8*0.86 = 1.29 half-heights.
     */
    private PointF getPointQuadrant(float x, float y, float radius, String txt, Paint p) {
        final Rect bounds = getBounds();
        final Rect textBounds = new Rect();
        p.getTextBounds(txt, 0, txt.length(), textBounds);
        float xLength = p.measureText(txt);
        float yLength = p.getTextSize() / 2;

        float outX = x;
        float outY = y;

        if (x >= bounds.exactCenterX()) {
            outX = x - xLength * (0.5f + 0.5f * ((x - bounds.exactCenterX()) / radius));
            if (y >= bounds.exactCenterY()) {
                // Here the centre minus y is negative, so subtracting it moves the baseline down.
                outY = y - yLength * ((bounds.exactCenterY() - y) / radius);
            } else {
                outY = y + yLength * (0.6f + 0.8f * ((bounds.exactCenterY() - y) / radius));
            }
        } else {
            if (y >= bounds.exactCenterY()) {
                outY = y - yLength * ((bounds.exactCenterY() - y) / radius);
            } else {
                outY = y + yLength * (0.6f + 0.8f * ((bounds.exactCenterY() - y) / radius));
            }
        }

        return new PointF(outX, outY);
    }

    private float getSegmentAngle(final int index, final float angle, final int nSegments) {
        // Centres the sweep on zero. For 240 degrees the start is 120, so index 0 maps to -120.
        final float startAngle = 180 - (360 - angle) / 2;
        // Dividing by count minus one puts the first and last items exactly at the two ends. A
        // count of one falls back to the count itself, which avoids dividing by zero.
        float segmentOffset = angle / (nSegments > 1 ? (nSegments - 1) : nSegments);
        return (index * segmentOffset) - startAngle;
    }

    /**
     * Overload that uses the full 240-degree dial sweep.
     */
    private float getSegmentAngle(final int index, final int nSegments) {
        return getSegmentAngle(index, mAngle, nSegments);
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // Clearing the cached size makes the next draw recompute the layout, even when the new
        // bounds keep the same size but move the centre.
        mSize = 0;
    }

    /**
     * Applies alpha to every paint. The hub circle and glow keep their own translucency by
     * scaling: for a glow alpha of 0x33 (51), alpha 128 gives 51*128/255 = 25.
     */
    @Override
    public void setAlpha(int alpha) {
        mFillSegmentsPaint.setAlpha(alpha);
        mEmptySegmentsPaint.setAlpha(alpha);
        mBackgroundPaint.setAlpha(alpha);
        mInternalArcPaint.setAlpha(alpha);
        mSpeedNeedlePaint.setAlpha(Color.alpha(mSpeedNeedleColor) * alpha / 255);
        mNeedlePaint.setAlpha(alpha);
        mLightPaint.setAlpha(Color.alpha(mLightColor) * alpha / 255);
        mModePaint.setAlpha(alpha);
        mDigitalSpeedPaint.setAlpha(alpha);
        mMaxvalueSpeedPaint.setAlpha(alpha);
        mDescTextPaint.setAlpha(alpha);
        invalidateSelf();
    }

    /**
     * Only the filled segments take the color filter; every other part keeps its colors.
     */
    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mFillSegmentsPaint.setColorFilter(colorFilter);
    }

    /**
     * Always reports translucent, because the glow, the gradient and the needle hub draw with
     * partial alpha.
     */
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public float getCurrentValue() {
        return mCurrentValue;
    }

    /**
     * Applies a new value either at once or through a 200 ms animation, depending on how far the
     * needle would move. Calls that arrive while an animation runs are dropped rather than queued.
     */
    @SuppressWarnings("unused")
    public void setCurrentValue(float currentValue) {
        // Both angles are clamped by calculateAngle. Example: 0 to 10 moves from about -119.7 to
        // -20, so it animates; 10 to 11 moves only about 3.3 degrees, so it is set directly.
        final float oldAngle = calculateAngle(mCurrentValue, mAngle);
        final float newAngle = calculateAngle(currentValue, mAngle);
        final float diff = Math.abs(newAngle - oldAngle);

        if (diff > 20) {
            if (currentValueAnimator == null || !currentValueAnimator.isRunning()) {
                animateCurrentValue(mCurrentValue, currentValue, 200, true);
            }
        } else {
            if (currentValueAnimator == null || !currentValueAnimator.isRunning()) {
                set_currentValue(currentValue);
            }
        }

    }

    /**
     * One reusable animator drives mCurrentValue and another drives the max-label text size; each
     * is created on first use and restarted after that.
     */
    private ObjectAnimator currentValueAnimator;
    private ObjectAnimator maxValueAnimator;

    /**
     * The current-value animator looks this setter up by the property name "_currentValue" and
     * finds only public setters, so renaming it or making it private breaks the animation.
     */
    @SuppressWarnings("unused")
    public void set_currentValue(float currentValue) {
        mCurrentValue = currentValue;

        // Only values above the current maximum raise it, and the maximum starts at 200. The
        // needle stays clamped to the scale end while the label shows the new maximum.
        if (mCurrentValue > mMaxValue) {
            mMaxValue = mCurrentValue;
            setMaxValueTextSize(mInternalRadius * 0.2f);
            animateMaxValue();
        }

        invalidateSelf();
    }

    /**
     * Pulses the maximum label from 1.5 times the base label size back down to the base size over
     * 100 ms, cancelling any pulse in progress first.
     */
    public void animateMaxValue() {
        if (maxValueAnimator == null) {
            maxValueAnimator = ObjectAnimator.ofFloat(this, "maxValueTextSize", mSpeedTextNumbersSize * 1.5f, mSpeedTextNumbersSize);
        } else {
            maxValueAnimator.cancel();
            maxValueAnimator.setFloatValues(mSpeedTextNumbersSize * 1.5f, mSpeedTextNumbersSize);
        }
        maxValueAnimator.setDuration(100);
        maxValueAnimator.start();
    }

    /**
     * Starts the current-value animation unless one is already running. With abort set, a running
     * animation is cancelled and restarted from fromValue; cancel leaves the value wherever it had
     * reached.
     */
    public void animateCurrentValue(float fromValue, float toValue, int duration, boolean abort) {
        if (currentValueAnimator == null || !currentValueAnimator.isRunning() || abort) {
            if (currentValueAnimator == null) {
                currentValueAnimator = ObjectAnimator.ofFloat(this, "_currentValue", fromValue, toValue);
            } else {
                currentValueAnimator.cancel();
                currentValueAnimator.setFloatValues(fromValue, toValue);
            }
            currentValueAnimator.setDuration(duration);
            currentValueAnimator.start();
        }
    }

    /**
     * The max-value animator looks this public setter up by the property name "maxValueTextSize".
     */
    @SuppressWarnings("unused")
    public void setMaxValueTextSize(float textSize) {
        mMaxvalueSpeedPaint.setTextSize(textSize);
        invalidateSelf();
    }

    /**
     * Expects MODE_UPLOAD or MODE_DOWNLOAD; it redraws immediately so the arrow and caption
     * switch.
     */
    public void setMode(int mode) {
        mMode = mode;
        invalidateSelf();
    }

    public int getMode() {
        return mMode;
    }

    public String getDescription() {
        return mDescription;
    }

    /**
     * Stores the text and requests a redraw.
     */
    public void setDescription(String description) {
        mDescription = description;
        invalidateSelf();
    }


    /**
     * Integer constants for setMode and getMode.
     */
    public static class MODE {
        public static final int MODE_UPLOAD = 1;
        public static final int MODE_DOWNLOAD = 2;
    } // MODE

}
