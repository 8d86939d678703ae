package app.chat.ui2;

import java.lang.ref.WeakReference;

public abstract class AppContextHolder {
    /**
     * Weakly held and may be null or cleared; readers fall back to ChatSdkInit.appContext.
     */
    public static WeakReference<android.content.Context> contextRef = null;

    /** The chat screen in front, or null when none is held. */
    public static android.content.Context get() {
        return contextRef != null ? contextRef.get() : null;
    }
}
