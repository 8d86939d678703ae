/*
 * Animated three-dot loading indicator drawn as circles whose sizes pulse. On its first call,
 * start() builds three looping value animators. Each animator is paired in a map with a listener
 * that writes its value into the DotsDrawable scales array and redraws. draw() reads those scales
 * to size each dot, and both draw() and start() cast this object to DotsDrawable. stop() ends
 * started animators and strips their update listeners, but it keeps the animators and the
 * animating flag, so a later start() reattaches the stored listeners and restarts the same
 * animators.
 */
package progress;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public abstract class AbstractDotsDrawable extends Drawable implements Animatable {
    public static final Rect tempRect = new Rect();
    /**
     * Maps each animator to its update listener, so start() can reattach a listener after stop()
     * removed it.
     */
    public HashMap<ValueAnimator, ValueAnimator.AnimatorUpdateListener> listeners = new HashMap<>();
    public ArrayList<ValueAnimator> animators;
    public int alpha;
    /**
     * Holds a copy of the last bounds. It stays null until onBoundsChange runs, and draw() reads
     * it.
     */
    public Rect bounds;
    /**
     * Set once the animators are built. stop() does not clear it, so the animators are created
     * only on the first start().
     */
    public boolean animating;
    public Paint paint = new Paint();

    // Draws three dots in a row, centered in the bounds, each scaled by its animated value.
    @Override
    public final void draw(Canvas canvas) {
        Paint paint = this.paint;
        DotsDrawable dotsDrawable = (DotsDrawable) this;
        // Three diameters plus two 4-pixel gaps fill the shorter side, so 6r + 8 equals the
        // minimum side. For bounds of 100x50, r = (50 - 8) / 6 = 7.
        float radius = (Math.min(dotsDrawable.bounds.width(), dotsDrawable.bounds.height()) - 8.0f) / 6.0f;
        float centerX = dotsDrawable.bounds.width() / 2;
        float diameter = 2.0f * radius;
        // Dot i sits at startX + i*(diameter + 4), which puts the middle dot at centerX. With r =
        // 7 and centerX = 50, startX = 50 - 18 = 32, and the dots land at 32, 50 and 68.
        float startX = centerX - (diameter + 4.0f);
        float centerY = dotsDrawable.bounds.height() / 2;
        for (int i = 0; i < 3; i++) {
            // save and restore undo each dot's translate and scale, so the next dot starts from
            // the unchanged canvas.
            canvas.save();
            float position = i;
            canvas.translate(position * 4.0f + (diameter * position + startX), centerY);
            float scale = dotsDrawable.scales[i];
            canvas.scale(scale, scale);
            canvas.drawCircle(0.0f, 0.0f, radius, paint);
            canvas.restore();
        }
    }

    @Override
    public final int getAlpha() {
        return this.alpha;
    }

    @Override
    public final int getOpacity() {
        return -1;
    }

    // Only the first animator is checked.
    @Override
    public final boolean isRunning() {
        if (this.animators == null) {
            return false;
        }
        Iterator<ValueAnimator> it = this.animators.iterator();
        if (it.hasNext()) {
            return it.next().isRunning();
        }
        return false;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // A new Rect is stored, so the drawable keeps its own copy of the bounds rather than the
        // caller's object.
        this.bounds = new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public final void start() {
        if (!this.animating) {
            DotsDrawable dotsDrawable = (DotsDrawable) this;
            ArrayList<ValueAnimator> newAnimators = new ArrayList<>();
            // Start delays of 120, 240 and 360 ms stagger the dots, so they pulse one after
            // another instead of together.
            int[] delays = {120, 240, 360};
            for (int i = 0; i < 3; i++) {
                // Each cycle lasts 750 ms, going from full size down to 0.3 and back. A repeat
                // count of -1 (ValueAnimator.INFINITE) loops it until stop() is called.
                ValueAnimator animator = ValueAnimator.ofFloat(new float[]{1.0f, 0.3f, 1.0f});
                animator.setDuration(750);
                animator.setRepeatCount(-1);
                animator.setStartDelay((long) delays[i]);
                ValueAnimator.AnimatorUpdateListener dotAnimatorListener = new DotAnimatorListener(dotsDrawable, i);
                // Listeners are only stored here. They are attached below, just before each
                // animator starts.
                dotsDrawable.listeners.put(animator, dotAnimatorListener);
                newAnimators.add(animator);
            }
            this.animators = newAnimators;
            this.animating = true;
        }
        ArrayList<ValueAnimator> arrayList = this.animators;
        boolean shouldStart = true;
        if (arrayList != null) {
            Iterator<ValueAnimator> it = arrayList.iterator();
            if (it.hasNext()) {
                ValueAnimator next = it.next();
                // Only the first animator is checked. If it has started, the whole set is treated
                // as running and nothing is restarted, so repeated start() calls do not add the
                // same listener twice.
                if (next.isStarted()) {
                    shouldStart = false;
                }
            }
            if (shouldStart) {
                for (int i = 0; i < this.animators.size(); i++) {
                    ValueAnimator valueAnimator = this.animators.get(i);
                    ValueAnimator.AnimatorUpdateListener animatorUpdateListener = this.listeners.get(valueAnimator);
                    if (animatorUpdateListener != null) {
                        valueAnimator.addUpdateListener(animatorUpdateListener);
                    }
                    valueAnimator.start();
                }
                // One redraw makes the dots appear at full size before the first delayed animation
                // update arrives.
                invalidateSelf();
            }
        }
    }

    @Override
    public final void stop() {
        ArrayList<ValueAnimator> arrayList = this.animators;
        if (arrayList != null) {
            Iterator<ValueAnimator> it = arrayList.iterator();
            while (it.hasNext()) {
                ValueAnimator next = it.next();
                // Listeners are removed before end() so the jump to the final value does not write
                // into scales. Animators that never started are skipped.
                if (next != null && next.isStarted()) {
                    next.removeAllUpdateListeners();
                    next.end();
                }
            }
        }
    }
}
