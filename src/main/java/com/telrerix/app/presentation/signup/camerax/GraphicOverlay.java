/*
 * A View that erases a transparent window in its own drawing and draws a list of Graphic objects.
 * dispatchDraw erases either a rectangle (EKTP mode) or a circle (LIVENESS mode). In LIVENESS mode
 * it also draws a dashed ring inside the circle and stores the circle's bounds in position. onDraw
 * walks the graphics list while holding the lock. setOverlayMode changes the mode and requests a
 * redraw. Graphic subclasses reach the overlay through their overlay field and use the orientation
 * helpers to pick values.
 */
package com.telrerix.app.presentation.signup.camerax;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public class GraphicOverlay extends View {

    /**
     * Guards graphics. onDraw holds this lock while iterating, so any code that adds or removes
     * graphics must take the same lock, or the iterator can fail mid-draw.
     */
    public final Object lock;
    public final List<Graphic> graphics;

    public Mode mode = Mode.EKTP;

    /**
     * mScale, mOffsetX and mOffsetY are nullable and are never read in this class.
     */
    public Float mScale;
    public Float mOffsetX;
    public Float mOffsetY;
    public int cameraSelector;

    public Rect position;


    public final Float getMScale() {
        return this.mScale;
    }

    public final void setMScale(Float mScale) {
        this.mScale = mScale;
    }
    public final Float getMOffsetX() {
        return this.mOffsetX;
    }

    public final void setMOffsetX(Float mOffsetX) {
        this.mOffsetX = mOffsetX;
    }


    public final Float getMOffsetY() {
        return this.mOffsetY;
    }
    public final void setMOffsetY(Float mOffsetY) {
        this.mOffsetY = mOffsetY;
    }

    public final int getCameraSelector() {
        return this.cameraSelector;
    }

    public final void setCameraSelector(int cameraSelector) {
        this.cameraSelector = cameraSelector;
    }

    /**
     * position is assigned only during a LIVENESS draw. Before that, or in EKTP mode, the field is
     * null and o45.l is called followed by throw null, so callers must wait until a circle has
     * been drawn.
     */
    public final Rect getPosition() {
        Rect position = this.position;
        if (position == null) {
            Intrinsics.throwUninitializedPropertyAccessException("position");
            throw null;
        }
        return position;
    }

    public final void setPosition(Rect position) {
        Intrinsics.checkNotNullParameter(position, "<set-?>");
        this.position = position;
    }

    public final Mode getMode() {
        return this.mode;
    }

    public final void setMode(Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "<set-?>");
        this.mode = mode;
    }

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lock = new Object();
        this.graphics = new ArrayList<>();
    }


    @Override
    public void onDraw( Canvas canvas) {
        super.onDraw(canvas);

        synchronized (this.lock) {
            Iterator<Graphic> iterator = this.graphics.iterator();

            while (iterator.hasNext()) {
                Graphic graphic = iterator.next();
                graphic.draw(canvas);
            }
        }

    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.dispatchDraw(canvas);
        setLayerType(1, null);

        Canvas canvas2 = canvas;

        int width = this.getWidth();
        int height = this.getHeight();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // With CLEAR, every shape drawn with this paint erases pixels to transparent instead of
        // adding colour.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        if (mode == Mode.EKTP) {

            // Example: on a 1080x1920 view the cleared rectangle runs from (54, 480) to (1026,
            // 1536).
            float left = (float) (0.05 * (double)width);
            float top = (float) (0.25 * (double)height);
            float right = (float) (0.95 * (double)width);
            float bottom = (float) (0.8 * (double)height);

            canvas2.drawRect(left, top, right, bottom, paint);
        } else {
            double idealSize = 0.8 * (double)width;
            double maxHeightSize = 0.8 * (double)height;
            // The diameter is 80% of the smaller side. On 1080x1920 that is min(864, 1536) = 864,
            // so the radius is 432 and the centre is (540, 710.4). The stored bounds then become
            // 108, 278, 972, 1142.
            double radiusCamera = idealSize > maxHeightSize ? maxHeightSize : idealSize;
            radiusCamera /= 2;
            int centerX = width / 2;
            double centerY = 0.37 * (double)height;
            double centerXValue = (double)centerX;
            int centerTop = (int)(centerY - radiusCamera);
            int centerBottom = (int)(centerY + radiusCamera);
            Rect circleBounds = new Rect((int)(centerXValue - radiusCamera), centerTop, (int)(centerXValue + radiusCamera), centerBottom);
            this.setPosition(circleBounds);
            float circleX = (float)centerX;
            float circleY = (float)centerY;
            float circleRadius = (float)radiusCamera;
            canvas2.drawCircle(circleX, circleY, circleRadius, paint);
            // A fresh Paint is needed so the ring is painted in colour rather than erased.
            paint = new Paint();
            paint.setAntiAlias(true);
            double strokeWidth = 8.0;

            paint.setStrokeWidth((float)strokeWidth);
            int color = Color.rgb(91, 134, 229);
            paint.setColor(color);
            Paint.Style style = Paint.Style.STROKE;
            paint.setStyle(style);
            float[] intervals = {20.0F, 15.0F};
            float phase = 0.0F;
            paint.setPathEffect(new DashPathEffect(intervals, phase));
            circleX = (float)centerX;
            circleY = (float)centerY;
            circleRadius = (float)radiusCamera;
            float ringInset = (float)35;

            // The ring sits 35 px inside the edge of the cleared circle; for example, radius 432
            // gives a ring radius of 397.
            circleRadius -= ringInset;
            canvas2.drawCircle(circleX, circleY, circleRadius, paint);
        }

    }



    /**
     * Unlike setMode, this also calls invalidate, so the cutout is redrawn in the new shape.
     */
    public final void setOverlayMode(Mode mode) {
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.mode = mode;
        invalidate();
    }


    public enum Mode {
        EKTP,
        LIVENESS
    }


    // -----------------Code for Graphic---------------------

    public static abstract class Graphic {
        public final GraphicOverlay overlay;

        public Graphic( GraphicOverlay overlay) {
            Intrinsics.checkNotNullParameter(overlay, "overlay");
            this.overlay = overlay;
        }

        public abstract void draw( Canvas canvas);
        /**
         * An orientation value of 2 counts as landscape here.
         */
        public static final boolean calculateRect$isLandScapeMode(Graphic graphic) {
            return graphic.overlay.getContext().getResources().getConfiguration().orientation == 2;
        }

        /**
         * Returns landscapeValue when the device is in landscape and portraitValue otherwise.
         */
        public static final float calculateRect$whenLandScapeModeHeight(float landscapeValue, float portraitValue, Graphic graphic) {
            boolean isLandscape = calculateRect$isLandScapeMode(graphic);
            if (isLandscape) {
                return landscapeValue;
            }else {
                if (isLandscape) {
                    throw new NoWhenBranchMatchedException();
                }
                return portraitValue;
            }

        }

        /**
         * Makes the same choice as the height helper; the two differ only in name.
         */
        public static final float calculateRect$whenLandScapeModeWidth(float landscapeValue, float portraitValue, Graphic graphic) {
            boolean isLandscape = calculateRect$isLandScapeMode(graphic);
            if (isLandscape) {
                return landscapeValue;
            }else {
                if (isLandscape) {
                    throw new NoWhenBranchMatchedException();
                }
                return portraitValue;
            }

        }
    }

}
