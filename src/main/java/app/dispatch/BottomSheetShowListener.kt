/*
 * Configures the sheet of a Material BottomSheetDialog when the dialog appears, choosing one of
 * fourteen fixed presets by the integer passed in. Most branches look up the design_bottom_sheet
 * container, get its BottomSheetBehavior, then set state, draggability and a callback in that
 * order. Branches 2 and 3 use the dialog's own behavior instead. For example,
 * HowToRestartPlanDialog passes 0, which opens the sheet half-expanded and draggable.
 */
package app.dispatch

import android.content.DialogInterface
import android.content.DialogInterface.OnShowListener
import android.view.View
import android.widget.FrameLayout
import paywall.listeners.EmptyBottomSheetCallback
import paywall.listeners.SheetCallbackNoOp
import paywall.listeners.SheetCallbackNoOpAlt
import app.dispatch.NoOpBottomSheetCallback
import app.main.BottomSheetNoOpCallback
import app.rating.BottomSheetExpandCallback
import app.language.sheet.SheetStateCallback
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.from
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.R

// Applies the bottom-sheet configuration selected by sheetAction when the dialog is shown.
class BottomSheetShowListener(private val sheetAction: Int) :
  OnShowListener {
  /**
   * This runs on every show of the dialog. The branches that call addBottomSheetCallback register
   * one more callback on the same behavior each time, while the setBottomSheetCallback branches
   * keep only one.
   */
  override fun onShow(dialogInterface: DialogInterface) {
    when (sheetAction) {

      0 -> {
        // The cast throws ClassCastException if this listener is set on a dialog that is not a
        // BottomSheetDialog. The !! throws if the layout has no design_bottom_sheet view. The same
        // lookup is repeated in every branch that fetches the view explicitly.
        val eventDateSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
        if (eventDateSheet != null) {
          val behavior: BottomSheetBehavior<*> = from(eventDateSheet)
          // The sheet opens half-expanded rather than fully expanded; branches 5, 10 and 12 also
          // open half-expanded.
          behavior.state = STATE_HALF_EXPANDED
          // The user may drag the sheet between states; branches 4, 8 and 11 set this to false,
          // which locks the sheet in place.
          behavior.isDraggable = true
          behavior.addBottomSheetCallback(NoOpBottomSheetCallback())
        }
      }

      // Same as branch 0, except that the sheet opens fully expanded.
      1 -> {
        val eventDateSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
        if (eventDateSheet != null) {
          val behavior: BottomSheetBehavior<*> = from(eventDateSheet)
          behavior.state = STATE_EXPANDED
          behavior.isDraggable = true
          behavior.addBottomSheetCallback(NoOpBottomSheetCallback())
        }
      }

      // Uses the dialog's own behavior without a view lookup, and a dialog of another type is
      // ignored here instead of throwing. Branch 3 behaves identically.
      2 -> if (dialogInterface is BottomSheetDialog) {
        dialogInterface.behavior?.state = STATE_EXPANDED
      }

      3 -> if (dialogInterface is BottomSheetDialog) {
        dialogInterface.behavior?.state = STATE_EXPANDED
      }

      // Fully expanded and locked against dragging, with SheetCallbackNoOp attached.
      4 -> {
        val eventDateSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
        if (eventDateSheet != null) {
          val behavior: BottomSheetBehavior<*> = from(eventDateSheet)
          behavior.state = STATE_EXPANDED
          behavior.isDraggable = false
          behavior.addBottomSheetCallback(SheetCallbackNoOp())
        }
      }

      5 -> {
        val eventDateSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
        if (eventDateSheet != null) {
          val behavior: BottomSheetBehavior<*> = from(eventDateSheet)
          behavior.state = STATE_HALF_EXPANDED
          behavior.isDraggable = true
          behavior.addBottomSheetCallback(SheetCallbackNoOpAlt())
        }
      }

      6 -> {
        val eventDateSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
        if (eventDateSheet != null) {
          val behavior: BottomSheetBehavior<*> = from(eventDateSheet)
          behavior.state = STATE_EXPANDED
          behavior.isDraggable = true
          behavior.addBottomSheetCallback(EmptyBottomSheetCallback())
        }
      }

      // setBottomSheetCallback replaces any callbacks already registered on the behavior instead
      // of adding one, and the callback is given that same behavior. Branch 11 and the else branch
      // do the same, and branch 11 also disables dragging.
      7 -> {
        val bottomSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        val behavior =
          from(bottomSheet!! as FrameLayout)
        behavior.state = STATE_EXPANDED
        behavior.setBottomSheetCallback(BottomSheetExpandCallback(behavior))
      }

      // Like branch 1, but not draggable.
      8 -> {
        val eventDateSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
        if (eventDateSheet != null) {
          val behavior: BottomSheetBehavior<*> = from(eventDateSheet)
          behavior.state = STATE_EXPANDED
          behavior.isDraggable = false
          behavior.addBottomSheetCallback(NoOpBottomSheetCallback())
        }
      }

      // Leaves state and draggability at the dialog's defaults and only registers
      // SheetStateCallback.
      9 -> {
        val eventDateSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
        if (eventDateSheet != null) {
          val behavior: BottomSheetBehavior<*> = from(eventDateSheet)
          behavior.addBottomSheetCallback(SheetStateCallback())
        }
      }

      // Differs from branch 0 only in its callback class, BottomSheetNoOpCallback.
      10 -> {
        val eventDateSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
        if (eventDateSheet != null) {
          val behavior: BottomSheetBehavior<*> = from(eventDateSheet)
          behavior.state = STATE_HALF_EXPANDED
          behavior.isDraggable = true
          behavior.addBottomSheetCallback(BottomSheetNoOpCallback())
        }
      }

      11 -> {
        val bottomSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        val behavior =
          from(bottomSheet!! as FrameLayout)
        behavior.state = STATE_EXPANDED
        behavior.isDraggable = false
        behavior.setBottomSheetCallback(BottomSheetExpandCallback(behavior))
      }

      // Identical to branch 0.
      12 -> {
        val eventDateSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)!! as FrameLayout?
        if (eventDateSheet != null) {
          val behavior: BottomSheetBehavior<*> = from(eventDateSheet)
          behavior.state = STATE_HALF_EXPANDED
          behavior.isDraggable = true
          behavior.addBottomSheetCallback(NoOpBottomSheetCallback())
        }
      }

      else -> {
        // Any value outside 0 to 12, including negatives, falls here and gets the same setup as
        // branch 7.
        val bottomSheet =
          (dialogInterface as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet)
        val behavior =
          from(bottomSheet!! as FrameLayout)
        behavior.state = STATE_EXPANDED
        behavior.setBottomSheetCallback(BottomSheetExpandCallback(behavior))
      }
    }
  }
}
