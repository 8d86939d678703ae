// Stand-in for the WebEngage marketing SDK's Logger (com.webengage.sdk.android; not served by Maven
// Central): called members only. It writes to the platform log.
package com.webengage.sdk.android;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
