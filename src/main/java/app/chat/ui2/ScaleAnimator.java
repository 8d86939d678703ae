/*
 * Plays a short scale pulse on a view.
 */
package app.chat.ui2;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import app.analytics3.Analytics;

public final class ScaleAnimator {
    public static ScaleAnimator instance;

    /**
     * Scales the view from full size to scale on both axes about its centre in 100 ms, then hands
     * bounceScale and finalScale to SpringBounceListener. A null view is ignored, and any
     * exception is logged rather than thrown.
     */
    public final void playScaleAnimation(View view, float scale, float bounceScale, float finalScale) {
        if (view == null) {
            return;
        }
        try {
            Animation scaleAnimation = new ScaleAnimation(1.0f, scale, 1.0f, scale, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setDuration(100L);
            scaleAnimation.setAnimationListener(new SpringBounceListener(this, view, scale, bounceScale, finalScale));
            view.startAnimation(scaleAnimation);
        } catch (Exception e) {
            Analytics.INSTANCE.logError(e);
        }
    }
}
