/*
 * Draws an animated shimmer: a gradient shader, built from a shimmer config and sized to the
 * bounds, is rotated by the tilt and slid across the rectangle as an animator advances. setConfig
 * sets the blend mode, rebuilds the shader and recreates the animator. onBoundsChange resizes the
 * drawing rectangle, rebuilds the shader and tries to start. Each animator frame invalidates the
 * drawable, so draw recomputes the offset.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {
    public ValueAnimator animator;
    public ShimmerConfig config;
    public final Paint paint = new Paint();
    public final Rect drawRect = new Rect();
    public final Matrix matrix = new Matrix();
    public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override // android.animation.ValueAnimator.AnimatorUpdateListener
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            ShimmerDrawable.this.invalidateSelf();
        }
    };

    public ShimmerDrawable() {
        this.paint.setAntiAlias(true);
    }

    // Linear interpolation from start to end by the given fraction.
    public final float interpolate(float start, float end, float fraction) {
        return MathHelper.lerp(end, start, fraction, start);
    }

    public void startAnimation() {
        ValueAnimator valueAnimator = this.animator;
        // Starts only when a config with autoStart and an idle animator exist and a callback is
        // attached, so a drawable not attached to a view does not animate.
        if (valueAnimator == null || valueAnimator.isStarted() || this.config == null || !this.config.autoStart || getCallback() == null) {
            return;
        }
        this.animator.start();
    }

    @Override // android.graphics.drawable.Drawable
    public void draw(Canvas canvas) {
        // Nothing is drawn until updateShader has created a shader, which needs a config and
        // nonzero bounds.
        if (this.config == null || this.paint.getShader() == null) {
            return;
        }
        // Tilt widens the travel so the rotated band clears the rectangle; for a 200 by 100
        // rectangle at 45 degrees tan is 1, giving width 300 and height 300.
        float tan = (float) Math.tan(Math.toRadians(this.config.tilt));
        float height = this.drawRect.height() + (this.drawRect.width() * tan);
        float width = this.drawRect.width() + (tan * this.drawRect.height());
        float animatedFraction = this.animator != null ? this.animator.getAnimatedFraction() : 0.0f;
        float translateX = 0.0f;
        float translateY;
        // Directions 1 and 3 move vertically, 1 from -height to height and 3 the reverse; 2 moves
        // from width to -width; any other value moves from -width to width.
        switch (this.config.direction) {
            case 1:
                translateY = interpolate(-height, height, animatedFraction);
                break;
            case 2:
                translateX = interpolate(width, -width, animatedFraction);
                translateY = 0.0f;
                break;
            case 3:
                translateY = interpolate(height, -height, animatedFraction);
                break;
            default:
                translateX = interpolate(-width, width, animatedFraction);
                translateY = 0.0f;
                break;
        }
        this.matrix.reset();
        this.matrix.setRotate(this.config.tilt, this.drawRect.width() / 2.0f, this.drawRect.height() / 2.0f);
        this.matrix.postTranslate(translateX, translateY);
        this.paint.getShader().setLocalMatrix(this.matrix);
        canvas.drawRect(this.drawRect, this.paint);
    }

    @Override // android.graphics.drawable.Drawable
    public int getOpacity() {
        // Returns PixelFormat.OPAQUE (-1) unless the config is translucent or uses alpha shimmer,
        // in which case it returns TRANSLUCENT (-3).
        return (this.config == null || !(this.config.translucent || this.config.alphaShimmer)) ? -1 : -3;
    }

    @Override // android.graphics.drawable.Drawable
    public void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        // The drawing rectangle keeps the bounds' size but sits at the origin; new bounds may now
        // allow a shader, so it is rebuilt and start is retried.
        this.drawRect.set(0, 0, width, height);
        updateShader();
        startAnimation();
    }

    @Override // android.graphics.drawable.Drawable
    public void setAlpha(int i) {
    }

    @Override // android.graphics.drawable.Drawable
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public void setConfig(ShimmerConfig config) {
        this.config = config;
        if (this.config != null) {
            // DST_IN keeps existing pixels masked by the gradient's alpha; SRC_IN paints the
            // gradient colors only where content already exists.
            this.paint.setXfermode(new PorterDuffXfermode(this.config.alphaShimmer ? PorterDuff.Mode.DST_IN : PorterDuff.Mode.SRC_IN));
        }
        updateShader();
        if (this.config != null) {
            boolean wasStarted = false;
            // A running animator is cancelled and stripped of listeners, and its started state
            // carries over to the replacement.
            if (this.animator != null) {
                wasStarted = this.animator.isStarted();
                this.animator.cancel();
                this.animator.removeAllUpdateListeners();
            }
            this.animator = ValueAnimator.ofFloat(0.0f, (this.config.repeatDelay / this.config.animationDuration) + 1.0f);
            this.animator.setRepeatMode(this.config.repeatMode);
            this.animator.setRepeatCount(this.config.repeatCount);
            // One cycle lasts animationDuration plus repeatDelay, and draw uses the animated
            // fraction of that whole cycle.
            this.animator.setDuration(this.config.animationDuration + this.config.repeatDelay);
            this.animator.addUpdateListener(this.animatorUpdateListener);
            if (wasStarted) {
                this.animator.start();
            }
        }
        invalidateSelf();
    }

    public final void updateShader() {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        if (width == 0 || height == 0 || this.config == null) {
            return;
        }
        int shimmerWidth = this.config.fixedWidth;
        // A positive fixed size wins; otherwise a ratio of the bounds is used, so widthRatio 0.5
        // on 300 pixels gives 150.
        if (shimmerWidth <= 0) {
            shimmerWidth = Math.round(this.config.widthRatio * width);
        }
        int shimmerHeight = this.config.fixedHeight;
        if (shimmerHeight <= 0) {
            shimmerHeight = Math.round(this.config.heightRatio * height);
        }
        boolean vertical = this.config.direction == 1 || this.config.direction == 3;
        // Shape 1 is radial, with radius max(width, height) divided by the square root of two,
        // about 106 for 150 by 100; other shapes are linear along the sweep axis.
        Shader shader = this.config.shape != 1 ? new LinearGradient(0.0f, 0.0f, vertical ? 0 : shimmerWidth, vertical ? shimmerHeight : 0, this.config.colors, this.config.positions, Shader.TileMode.CLAMP) : new RadialGradient(shimmerWidth / 2.0f, shimmerHeight / 2.0f, (float) (Math.max(shimmerWidth, shimmerHeight) / Math.sqrt(2.0d)), this.config.colors, this.config.positions, Shader.TileMode.CLAMP);
        this.paint.setShader(shader);
    }
}
