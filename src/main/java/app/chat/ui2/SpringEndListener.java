/*
 * Spring listener that only keeps its bounce listener and overrides none of the callbacks.
 */
package app.chat.ui2;

import com.facebook.rebound.SimpleSpringListener;

public final class SpringEndListener extends SimpleSpringListener {
    public final SpringBounceListener bounceListener;

    public SpringEndListener(SpringBounceListener bounceListener) {
        this.bounceListener = bounceListener;
    }
}
