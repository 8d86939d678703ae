/*
 * Draws a linear or radial gradient band that sweeps across the drawable's bounds. onBoundsChange
 * records the size, rebuilds the shader through updateShader and starts the animator. Each
 * animator update only invalidates the drawable, and draw then shifts the shader's local matrix by
 * the animated fraction. Nothing is drawn until config is set and a shader exists, and animation
 * also needs an assigned animator and a callback.
 */
package app.ui4;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.zomato.ui.atomiclib.atom.ShimmerConfig;

import text.StringUtils;

public class ShimmerDrawable extends Drawable {
    public ValueAnimator animator;
    public ShimmerConfig config;
    public final ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public final void onAnimationUpdate(ValueAnimator valueAnimator) {
            ShimmerDrawable.this.invalidateSelf();
        }
    };
    public final Paint paint = new Paint();
    public final Rect bounds = new Rect();
    public final Matrix matrix = new Matrix();

    public ShimmerDrawable() {
        this.paint.setAntiAlias(true);
    }

    public final void startAnimation() {
        ValueAnimator valueAnimator = this.animator;
        // The animator starts only if it exists and is not already running, the config is active,
        // and a callback is attached, since invalidateSelf reaches the view through that callback.
        if (valueAnimator != null && !valueAnimator.isStarted() && this.config != null && this.config.active && getCallback() != null) {
            // All listeners are cleared first, so repeated calls never register updateListener
            // twice.
            this.animator.removeAllUpdateListeners();
            this.animator.addUpdateListener(this.updateListener);
            this.animator.start();
        }
    }

    public final void updateShader() {
        Rect drawableBounds = getBounds();
        int width = drawableBounds.width();
        int height = drawableBounds.height();
        // A zero-sized bound or a missing config leaves the previous shader in place.
        if (width != 0 && height != 0 && this.config != null) {
            int shimmerWidth = this.config.width;
            // A fixed width of zero or less falls back to the ratio: widthRatio 0.5 on a 200 px
            // bound gives a 100 px band.
            if (shimmerWidth <= 0) {
                shimmerWidth = Math.round(this.config.widthRatio * width);
            }
            int shimmerHeight = this.config.height;
            if (shimmerHeight <= 0) {
                shimmerHeight = Math.round(this.config.heightRatio * height);
            }
            Shader shader = null;
            // Shape 1 selects a radial gradient. Every other value gives a linear one.
            if (this.config.shape != 1) {
                // Directions 1 and 3 run the gradient along y from 0 to the band height. All
                // others run it along x from 0 to the band width.
                boolean vertical = this.config.direction == 1 || this.config.direction == 3;
                float endY = 0.0f;
                float endX = vertical ? 0.0f : (float) shimmerWidth;
                if (vertical) {
                    endY = (float) shimmerHeight;
                }
                ShimmerConfig shimmerConfig = this.config;
                shader = new LinearGradient(0.0f, 0.0f, endX, endY, shimmerConfig.startColor, shimmerConfig.endColor, Shader.TileMode.CLAMP);
            } else {
                ShimmerConfig shimmerConfig = this.config;
                // The radius is the larger band side divided by sqrt 2. A 100 by 60 band gives
                // about 70.7 px, centered at (50, 30).
                shader = new RadialGradient(shimmerWidth / 2.0f, shimmerHeight / 2.0f, (float) (Math.max(shimmerWidth, shimmerHeight) / Math.sqrt(2.0d)), shimmerConfig.startColor, shimmerConfig.endColor, Shader.TileMode.CLAMP);
            }
            this.paint.setShader(shader);
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.config != null && this.paint.getShader() != null) {
            // The travel span is widened by the tangent of the tilt. At 45 degrees on 100 by 50
            // bounds, height becomes 50 + 100 = 150 and width 100 + 50 = 150.
            float tan = (float) Math.tan(Math.toRadians(this.config.angle));
            Rect rect = this.bounds;
            float height = ((float) rect.height()) + (((float) rect.width()) * tan);
            float width = ((float) rect.width()) + (((float) rect.height()) * tan);
            ValueAnimator valueAnimator = this.animator;
            float animatedFraction = valueAnimator != null ? valueAnimator.getAnimatedFraction() : 0.0f;
            int direction = this.config.direction;
            float dx = 0.0f;
            float dy = 0.0f;
            // Direction 1 passes height then -height and 3 the reverse. Direction 2 passes -width
            // then width, and any other value the reverse.
            if (direction == 1) {
                dy = StringUtils.interpolate(height, -height, animatedFraction, -height);
            } else if (direction == 2) {
                dx = StringUtils.interpolate(-width, width, animatedFraction, width);
            } else if (direction == 3) {
                dy = StringUtils.interpolate(-height, height, animatedFraction, height);
            } else {
                dx = StringUtils.interpolate(width, -width, animatedFraction, -width);
            }
            Matrix matrix = this.matrix;
            matrix.reset();
            // The rotation about the center is set first and the translation is post-applied, so
            // the offset moves the already tilted gradient.
            matrix.setRotate(this.config.angle, ((float) rect.width()) / 2.0f, ((float) rect.height()) / 2.0f);
            matrix.postTranslate(dx, dy);
            // Only the local matrix changes per frame. The same shader object is reused until
            // updateShader replaces it.
            this.paint.getShader().setLocalMatrix(matrix);
            canvas.drawRect(rect, this.paint);
        }
    }

    @Override
    public final int getOpacity() {
        ShimmerConfig shimmerConfig = this.config;
        // Reports opaque (-1) unless the config has a start or end alpha, in which case it reports
        // translucent (-3).
        return (shimmerConfig == null || !(shimmerConfig.hasStartAlpha || shimmerConfig.hasEndAlpha)) ? -1 : -3;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        // The size is stored with its origin at 0,0, and draw fills exactly this rect.
        this.bounds.set(0, 0, width, height);
        updateShader();
        // The shader is rebuilt before the animation starts, so the first frame uses the new size.
        startAnimation();
    }

    /**
     * Alpha and color filter requests are ignored. Colors come only from the config.
     */
    @Override
    public final void setAlpha(int i) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
