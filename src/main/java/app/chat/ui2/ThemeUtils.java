/*
 * Decides whether the chat UI is in dark mode from AppCompat's default night mode and the app
 * context's configuration.
 */
package app.chat.ui2;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

import app.zalvozo.ChatSdkInit;

public abstract class ThemeUtils {
    /**
     * True when night mode is forced, or when the mode follows the system and the uiMode night
     * bits (mask 48) equal 32. A null app context under follow-system gives false, and so does
     * every other mode.
     */
    public static final boolean isNightMode() {
        Resources it2;
        Configuration configuration;
        // 2 forces night mode, -1 follows the system setting
        boolean isNightForced = AppCompatDelegate.getDefaultNightMode() == 2;
        Context context = ChatSdkInit.appContext;
        boolean isDarkMode = ((context != null && (it2 = context.getResources()) != null && (configuration = it2.getConfiguration()) != null && (configuration.uiMode & 48) == 32) && AppCompatDelegate.getDefaultNightMode() == -1) || isNightForced;
        return isDarkMode;
    }
}
