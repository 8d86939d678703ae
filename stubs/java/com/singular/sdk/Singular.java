// Stand-in for the Singular attribution SDK (com.singular.sdk, an ad-attribution service not
// served by Maven Central): called members only. It is never initialised and sends nothing;
// events are dropped and reported as not sent.
package com.singular.sdk;

import org.json.JSONObject;

public final class Singular {
    private Singular() {
    }

    public static boolean isInitialized() {
        return false;
    }

    public static boolean eventJSON(String name, JSONObject args) {
        return false;
    }

    public static void logError(Throwable error) {
    }

    /** The SDK's core, which exists once it is initialised: this stand-in never is. */
    public static SingularInstance getCore() {
        throw new IllegalStateException("Singular is not initialised");
    }
}
