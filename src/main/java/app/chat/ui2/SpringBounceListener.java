package app.chat.ui2;

import android.view.View;
import android.view.animation.Animation;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

/**
 * When the view animation ends, clears it and sets up a spring that settles at 1.0.
 */
public final class SpringBounceListener implements Animation.AnimationListener {
    public final View buttonView;
    public final float startPoint;
    public final float midPoint;
    public final float endPoint;

    public SpringBounceListener(ScaleAnimator scaleAnimator, View buttonView, float startPoint, float midPoint, float endPoint) {
        this.buttonView = buttonView;
        this.startPoint = startPoint;
        this.midPoint = midPoint;
        this.endPoint = endPoint;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.buttonView.clearAnimation();
        // Register a new spring with the system and settle it at 1.0
        SpringSystem springSystem = SpringSystem.create();
        Spring spring = springSystem.createSpring();
        // The current value is set first, so setEndValue activates the spring only if the end
        // value differs from 1.0 or the spring is not at rest.
        spring.setCurrentValue(1.0);
        spring.setEndValue(1.0);
        // Tension 6 and friction 5 apply after the end value has been set.
        spring.setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(6.0, 5.0));
        SpringEndListener endListener = new SpringEndListener(this);
        // The listener is added last and holds a back-reference to this.
        spring.addListener(endListener);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
