/*
 * Handles a failed load for a ZLottieAnimationView by casting the result to Throwable, forwarding
 * it to the listener held in the view's t, if one is set, and then clearing r.
 */
package app.anim;

import com.airbnb.lottie.LottieListener;
import com.zomato.ui.atomiclib.animation.ZLottieAnimationView;

public final class LottieResultListener implements LottieListener {
    public final ZLottieAnimationView animationView;

    public LottieResultListener(ZLottieAnimationView zLottieAnimationView) {
        this.animationView = zLottieAnimationView;
    }

    @Override
    public final void onResult(Object obj) {
        Throwable th = (Throwable) obj;
        ZLottieAnimationView zLottieAnimationView = this.animationView;
        LottieListener listener = zLottieAnimationView.t;
        if (listener != null) {
            listener.onResult(th);
        }
        // r is cleared even when no listener is set.
        zLottieAnimationView.r = null;
    }
}
