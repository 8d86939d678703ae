// Stand-in for the WebEngage marketing SDK (com.webengage.sdk.android; not served by Maven
// Central): called members only. There is no WebEngage server here, so nothing is sent.
package com.webengage.sdk.android;

public class WebEngage {
    private static final WebEngage INSTANCE = new WebEngage();
    private final Analytics analytics = new Analytics();

    public static WebEngage get() {
        return INSTANCE;
    }

    public Analytics analytics() {
        return analytics;
    }

    /** The push token the SDK would register; kept only in memory. */
    private volatile String registrationId;

    public void setRegistrationID(String registrationId) {
        this.registrationId = registrationId;
    }
}
