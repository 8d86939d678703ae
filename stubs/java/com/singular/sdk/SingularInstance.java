// Stand-in for the Singular SDK's core (com.singular.sdk, not served by Maven Central): called
// members only. Singular.getCore() never hands one out, as the stand-in is never initialised.
package com.singular.sdk;

import android.content.Context;
import android.content.SharedPreferences;

public final class SingularInstance {
    private final Context context;
    private SingularSession session;

    SingularInstance(Context context) {
        this.context = context;
    }

    /** The SDK's own preferences on the device. */
    public SharedPreferences preferences() {
        return context.getSharedPreferences("singular-pref-session", Context.MODE_PRIVATE);
    }

    /** The current session, or null before one starts. */
    public SingularSession getSession() {
        return session;
    }
}
