package app.snippet2

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.alert.data.AlertData
import app.rating2.BaseBlockerItem
import symelix.TextData

/**
 * Shows an AlertData as a dialog: its title, its message (or first subtitle) and up to three
 * buttons from positiveAction / negativeAction / neutralAction. A tapped button is handed to the
 * callback, which reads what to do from it (its identity id or its click action). A blocking
 * alert can't be dismissed by tapping outside or back.
 */
object PopupHelper {

    @JvmStatic
    fun show(alertData: AlertData?, context: Context?, callback: ((BaseBlockerItem?) -> Any?)? = null): AlertDialog? {
        if (alertData == null || context == null) return null
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return null
        val builder = AlertDialog.Builder(context)
            .setTitle(alertData.title?.text)
            .setMessage(alertData.message?.text ?: alertData.subtitle1?.text)
            .setCancelable(alertData.isBlocking != true)
        fun button(action: TextData?, set: (CharSequence, (Any?, Int) -> Unit) -> Unit) {
            val label = action?.text ?: return
            set(label) { _, _ -> callback?.invoke(action) }
        }
        button(alertData.positiveAction) { label, onClick -> builder.setPositiveButton(label) { d, w -> onClick(d, w) } }
        button(alertData.negativeAction) { label, onClick -> builder.setNegativeButton(label) { d, w -> onClick(d, w) } }
        button(alertData.neutralAction) { label, onClick -> builder.setNeutralButton(label) { d, w -> onClick(d, w) } }
        return builder.show()
    }
}
