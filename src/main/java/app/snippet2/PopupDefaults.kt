package app.snippet2

import android.content.res.Resources

/**
 * Shared popup and text defaults; scale is the user's system font scale.
 */
object PopupDefaults {
    val scale: Float
        get() = Resources.getSystem().configuration.fontScale
}
