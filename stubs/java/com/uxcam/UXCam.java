// Stand-in for the UXCam session-recording SDK (com.uxcam; not served by Maven Central): called
// members only. A recording service is not rebuilt: it keeps the session state and user
// properties on this device and records or uploads nothing.
package com.uxcam;

import java.util.HashMap;
import java.util.Map;

public final class UXCam {
    private static boolean recording;
    private static String userIdentity;
    private static final Map<String, Object> userProperties = new HashMap<>();

    private UXCam() {
    }

    public static synchronized boolean isRecording() {
        return recording;
    }

    public static synchronized void startWithKey(String appKey) {
        recording = true;
    }

    public static synchronized void startNewSession() {
        recording = true;
    }

    public static void setAutomaticScreenNameTagging(boolean enabled) {
    }

    public static void setMultiSessionRecord(boolean enabled) {
    }

    public static synchronized void setUserIdentity(String identity) {
        userIdentity = identity;
    }

    public static synchronized void setUserProperty(String key, String value) {
        userProperties.put(key, value);
    }

    public static synchronized void setUserProperty(String key, int value) {
        userProperties.put(key, value);
    }

    public static synchronized void setUserProperty(String key, boolean value) {
        userProperties.put(key, value);
    }

    public static synchronized void stopSessionAndUploadData() {
        recording = false;
    }
}
