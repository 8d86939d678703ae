/*
 * Sets up bottom sheet dialogs for subclasses: it logs lifecycle changes under the concrete
 * class's canonical name through TrackingUtils and builds a StyledBottomSheetDialog whose window
 * background is a two-layer drawable. It also picks the navigation bar style for the dialog window
 * from the name of AnimationDefaults.defaultOptions. Because onCreateDialog runs before
 * onViewCreated, the dialog window already exists when the style is applied. Of these overrides,
 * only onDetach and onViewCreated stay open to subclasses. Each instance owns one CacheManager,
 * which is cleared on detach.
 */
package app.bottomsheet

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elsator.android.R

import app.cache.manager.CacheManager
import app.registry.ComponentRegistry
import app.snippet2.AnimationDefaults
import app.snippet2.PopupDefaults
import app.tracking2.TrackingUtils
import app.tracking3.EntryPoint
import app.tracking3.LifecycleState
import app.tracking3.NavigationBarStyle
import ui.navigationbar.NavigationBarHelper

abstract class BaseBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Created once per fragment instance and cleared in onDetach before the DETACHED event is
     * logged.
     */
    val sessionTracker = CacheManager()
    /**
     * Taken from the runtime class, so each subclass logs under its own name; a class with no
     * canonical name logs under an empty name.
     */
    val canonicalName = this::class.java.canonicalName ?: ""

    /**
     * Final, so every subclass logs ATTACHED, and only after the superclass has attached.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        TrackingUtils.logUiState(canonicalName, EntryPoint.FRAGMENT, LifecycleState.ATTACHED)

        getString(R.string.accessibility_bottomsheet_opened)
        PopupDefaults.scale

        ComponentRegistry.cache
    }

    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment has no host activity; theme is the DialogFragment
        // theme resource.
        val dialog = StyledBottomSheetDialog(activity!!, theme)
        dialog.window?.let { window ->
            val metrics = DisplayMetrics().apply {
                // Only heightPixels is used: it pushes the coloured layer's top edge down by the
                // full display height.
                window.windowManager.defaultDisplay.getMetrics(this)
            }

            val shadow = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                // Falls back to white when the host activity or its window is null.
                setColor(activity?.window?.navigationBarColor ?: Color.WHITE)
            }

            // The second layer starts below the screen height and carries the navigation bar colour
            val layers = arrayOf<Drawable>(GradientDrawable(), shadow)
            LayerDrawable(layers).apply {
                // Example: with heightPixels 2000, layer 1 starts 2000 px below the top of the
                // background bounds, so the colour shows only where those bounds reach past that
                // point.
                setLayerInsetTop(1, metrics.heightPixels)
                window.setBackgroundDrawable(this)
            }

        }
        return dialog
    }

    final override fun onDestroyView() {
        activity
        super.onDestroyView()
    }

    /**
     * Clears caches and logs DETACHED before calling super.onDetach, so both run while the
     * fragment is still attached.
     */
    override fun onDetach() {
        sessionTracker.clearCaches()
        TrackingUtils.logUiState(canonicalName, EntryPoint.FRAGMENT, LifecycleState.DETACHED)

        getString(R.string.accessibility_bottomsheet_dismissed)
        PopupDefaults.scale
        super.onDetach()
    }

    final override fun onPause() {
        super.onPause()
        ComponentRegistry.cache
        // Logs PAUSED after the superclass has paused; onResume mirrors this with RESUMED.
        TrackingUtils.logUiState(canonicalName, EntryPoint.FRAGMENT, LifecycleState.PAUSED)
    }

    final override fun onResume() {
        super.onResume()
        ComponentRegistry.cache
        TrackingUtils.logUiState(canonicalName, EntryPoint.FRAGMENT, LifecycleState.RESUMED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name is compared case-insensitively, so "dark" or "Dark" also selects NIGHT, and any
        // other name selects WHITE.
        val (window, style) = if ("DARK".equals(
                AnimationDefaults.defaultOptions.name, ignoreCase = true
            )
        ) {
            Pair(dialog?.window, NavigationBarStyle.NIGHT)
        } else {
            Pair(dialog?.window, NavigationBarStyle.WHITE)
        }
        // Skipped when the fragment has no dialog or the dialog has no window.
        window?.let { NavigationBarHelper.applyStyle(it, style) }
    }
}
