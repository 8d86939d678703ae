/*
 * Reports each lifecycle callback to Analytics under the concrete subclass's canonical name,
 * always after the super call. It also gives its dialog a window background tinted with the host's
 * navigation bar color. Apart from onAttach and onCreate, every overridden callback is final, as
 * is onCreateDialog, so subclasses can't skip the logging or the tint.
 */
package app.chat.ui2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import app.analytics3.Analytics
import app.analytics3.LifecycleEvent
import app.analytics3.LifecycleSource
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class LifecycleBottomSheetFragment : BottomSheetDialogFragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Not final, so a subclass overriding onAttach or onCreate must call super to keep these
        // events.
        Analytics.logUiEvent(
            javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.ATTACHED
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Analytics.logUiEvent(
            javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.CREATED
        )
    }

    /**
     * Uses the fragment's theme; requireActivity throws IllegalStateException if the fragment is
     * not attached.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = FragmentBottomSheetDialog(this, requireActivity(), theme)
        val window = dialog.window

        if (window != null) {
            val displayMetrics = DisplayMetrics()

            window.windowManager.defaultDisplay.getMetrics(displayMetrics)

            val background = GradientDrawable()

            background.shape = GradientDrawable.RECTANGLE

            val container = activity
            // Falls back to white when the fragment has no host activity.
            val navigationBarColor = container?.window?.navigationBarColor ?: Color.WHITE

            background.setColor(navigationBarColor)

            // The second layer is pushed below the screen height, so only the navigation bar area is tinted
            val layerDrawable = LayerDrawable(arrayOf(GradientDrawable(), background))
            // Layer 1 starts heightPixels below the top, e.g. 2400 px down on a 2400 px tall
            // display, while layer 0 is an uncolored GradientDrawable.
            layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels)

            window.setBackgroundDrawable(layerDrawable)
        }

        return dialog
    }

    final override fun onDestroy() {
        super.onDestroy()
        Analytics.logUiEvent(
            javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.DESTROYED
        )
    }

    final override fun onDetach() {
        super.onDetach()
        Analytics.logUiEvent(
            javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.DETACHED
        )
    }

    final override fun onPause() {
        super.onPause()
        Analytics.logUiEvent(
            javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.PAUSED
        )
    }

    final override fun onResume() {
        super.onResume()
        Analytics.logUiEvent(
            javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.RESUMED
        )
    }

    final override fun onStart() {
        super.onStart()
        Analytics.logUiEvent(
            javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.STARTED
        )
    }

    final override fun onStop() {
        super.onStop()
        // Only the stop event also carries isRemoving, so a stop during removal can be told apart
        // from one that keeps the fragment.
        Analytics.logUiEvent(
            javaClass.canonicalName, LifecycleSource.FRAGMENT, LifecycleEvent.STOPPED, isRemoving
        )
    }
}
