/*
 * Starts and stops UXCam session recording, and does nothing unless the remote config boolean
 * "uxcam_enabled" from FirebaseRemoteConfigManager is true. start reads language and theme from
 * SharedPreferenceManager, opens a new single session with automatic screen tagging, then tags the
 * session with the stored user's id and, only for a named user, a set of user properties. stop
 * uploads the session data under the same flag. The Companion holds no fields, so all state lives
 * in the UXCam library and the preference store.
 */
package com.elsator.android.manager;

import com.elsator.android.data.model.User;
import com.elsator.android.sharedpreference.SharedPreferenceManager;
import com.uxcam.UXCam;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class UXCamManager {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker o) {
            this();
        }

        public final void start() {
            FirebaseRemoteConfigManager remoteConfigManager = FirebaseRemoteConfigManager.INSTANCE;
            if (!remoteConfigManager.getBoolean("uxcam_enabled")) return;
            // Returning while a recording is active keeps a second call from restarting the
            // session and resetting its properties.
            if (UXCam.isRecording()) return;

            SharedPreferenceManager manager = SharedPreferenceManager.INSTANCE;
            int appLanguageId = manager.getAppLanguageEnum().getId();
            String appLanguageSlug = manager.getAppLanguageEnum().getSlug();
            boolean isDarkMode = manager.isNightMode();

            UXCam.startWithKey("UXCAM_APP_KEY_PLACEHOLDER");
            UXCam.startNewSession();
            UXCam.setAutomaticScreenNameTagging(true);
            UXCam.setMultiSessionRecord(false);

            User user = manager.getUser();
            // With no stored user the session keeps recording, but without any identity or
            // properties.
            if (user == null) return;

            UXCam.setUserIdentity(String.valueOf(user.getId()));

            // A user without a name gets an identity but none of the properties below, including
            // the language and theme values read earlier.
            if (!user.hasName()) return;

            UXCam.setUserProperty("profile_NAME", user.getName());
            String firebaseUserId = FirebaseAuthUserManagerV2.INSTANCE.getFirebaseUserId();
            // "--" is sent when Firebase has no user id, so this property is set in every case.
            UXCam.setUserProperty("user_id", firebaseUserId == null ? "--" : firebaseUserId);
            UXCam.setUserProperty("app_language_id", appLanguageId);
            UXCam.setUserProperty("app_language_slug", appLanguageSlug);
            UXCam.setUserProperty("dark_theme", isDarkMode);
            UXCam.setUserProperty("network_operator", manager.getNetworkOperatorName());
        }

        public final void stop() {
            // Only the flag is checked here, not UXCam.isRecording(), so the upload call runs even
            // when start returned early.
            if (!FirebaseRemoteConfigManager.INSTANCE.getBoolean("uxcam_enabled")) return;

            UXCam.stopSessionAndUploadData();
        }
    }
}
