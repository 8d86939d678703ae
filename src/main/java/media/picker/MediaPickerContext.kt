/*
 * Wraps a V2SelectMediaActivity and passes string resource lookups to it.
 */
package media.picker

import com.zomato.android.zmediakit.mediapicker.view.V2SelectMediaActivity

class MediaPickerContext( val context: V2SelectMediaActivity) {
    fun getString(resId: Int): String = context.getString(resId)
}
