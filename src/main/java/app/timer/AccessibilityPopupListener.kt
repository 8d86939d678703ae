/*
 * Dialog show listener that, when a dialog appears, reads the app context, the accessibility popup
 * string and the popup default scale.
 */
package app.timer

import android.content.DialogInterface
import app.resources.AppGlobals
import app.snippet2.PopupDefaults
import com.elsator.android.R

object AccessibilityPopupListener : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        AppGlobals.getContext()

        AppGlobals.getStringRes(R.string.accessibility_popup_show)

        PopupDefaults.scale
    }
}
