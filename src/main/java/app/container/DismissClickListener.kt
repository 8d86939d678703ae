package app.container

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.crypto.tink.shaded.protobuf.n0_2
import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.types.a_2

class DismissClickListener(
    val dialogRef: Ref.ObjectRef<*>,
    val actionType: Int
) : View.OnClickListener {
    /**
     * Cases 2 and 4 log the same event, and case 3 logs the same event as any value above 4.
     */
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                // Only this branch tolerates an empty ref. The other branches throw if element is
                // null or is not a BottomSheetDialog, and their event is logged before that throw.
                val dialog = dialogRef.element as BottomSheetDialog?
                dialog?.dismiss()
            }
            1 -> {
                n0_2.x("notification", "status", "close_clicked")
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
            2 -> {
                a_2.x(a_2.q("payment_funnel", "status", "close_clicked", "screen", "welcome_elsator_plus_dialog"), "source_screen", "home", "source_section", "top_nav")
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
            3 -> {
                a_2.x(a_2.q("payment_funnel", "status", "watched_clicked", "screen", "welcome_elsator_plus_dialog"), "source_screen", "home", "source_section", "top_nav")
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
            4 -> {
                a_2.x(a_2.q("payment_funnel", "status", "close_clicked", "screen", "welcome_elsator_plus_dialog"), "source_screen", "home", "source_section", "top_nav")
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
            else -> {
                a_2.x(a_2.q("payment_funnel", "status", "watched_clicked", "screen", "welcome_elsator_plus_dialog"), "source_screen", "home", "source_section", "top_nav")
                (dialogRef.element as BottomSheetDialog).dismiss()
            }
        }
    }
}
