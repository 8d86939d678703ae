/*
 * Update listener that copies one animator's current value into its own slot of the drawable's
 * scales array and asks the drawable to redraw, so each dot's size follows its own animator.
 */
package progress;

import android.animation.ValueAnimator;

class DotAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final DotsDrawable drawable;
    public final int index;

    public DotAnimatorListener(DotsDrawable drawable, int index) {
        this.drawable = drawable;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        DotsDrawable dotsDrawable = this.drawable;
        float[] scales = dotsDrawable.scales;
        float animatedValue = (Float) valueAnimator.getAnimatedValue();
        scales[this.index] = animatedValue;
        dotsDrawable.invalidateSelf();
    }
}
