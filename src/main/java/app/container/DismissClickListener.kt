/*
 * Closes a BottomSheetDialog held in a Ref.ObjectRef, first logging an analytics event chosen by
 * actionType. The dialog is read from the ref only at click time, so the ref can be filled after
 * the listener is attached. Type 0 logs nothing, type 1 logs a notification close, types 2 and 4
 * log a close and type 3 and any other value log a watch click on the payment funnel's welcome
 * dialog.
 */
package app.container

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import analytics4.AnalyticsLogger
import kotlin.jvm.internal.Ref

class DismissClickListener(
    val dialogRef: Ref.ObjectRef<*>,
    val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            // Only this branch allows an empty ref; every other branch casts to a non-null dialog,
            // so a null element there throws.
            0 -> {
                val dialog = dialogRef.element as BottomSheetDialog?
                dialog?.dismiss()
            }
            1 -> {
                AnalyticsLogger.createEvent("notification").putParam("status", "close_clicked").send()
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
            2 -> {
                AnalyticsLogger.createEvent("payment_funnel").putParam("status", "close_clicked").putParam("screen", "welcome_elsator_plus_dialog").putParam("source_screen", "home").putParam("source_section", "top_nav").send()
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
            3 -> {
                AnalyticsLogger.createEvent("payment_funnel").putParam("status", "watched_clicked").putParam("screen", "welcome_elsator_plus_dialog").putParam("source_screen", "home").putParam("source_section", "top_nav").send()
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
            4 -> {
                AnalyticsLogger.createEvent("payment_funnel").putParam("status", "close_clicked").putParam("screen", "welcome_elsator_plus_dialog").putParam("source_screen", "home").putParam("source_section", "top_nav").send()
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
            else -> {
                AnalyticsLogger.createEvent("payment_funnel").putParam("status", "watched_clicked").putParam("screen", "welcome_elsator_plus_dialog").putParam("source_screen", "home").putParam("source_section", "top_nav").send()
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
        }
    }
}
