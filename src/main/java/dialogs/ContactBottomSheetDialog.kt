/*
 * A bottom-sheet dialog that carries a contactHelper for its option click listeners and drops any
 * dismiss listener set on it.
 */
package dialogs

import android.content.Context
import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.settings.FragmentRef

class ContactBottomSheetDialog(context: Context, theme: Int) :
    BottomSheetDialog(context, theme) {

    /**
     * Must be assigned before any contact option is clicked, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contactHelper: FragmentRef

    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        // Intentionally ignores dismiss listeners set from outside.
    }

}
