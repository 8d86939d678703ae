/*
 * Watches global layout changes for an open soft keyboard and, while the feedback field has focus,
 * scrolls the form toward that field's bottom edge.
 */
package app.cancelsubscription

import android.graphics.Rect
import android.view.ViewTreeObserver

internal class KeyboardVisibilityListener(private val fragment: CancelSubscriptionFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        if (fragment.binding != null) {
            val rect = Rect()
            fragment.binding!!.root.getWindowVisibleDisplayFrame(rect)
            val screenHeight = fragment.binding!!.root.height
            // For example, a root 2000 px tall with the visible frame ending at 1200 gives 800 px,
            // which is above the 300 px threshold.
            val keypadHeight = screenHeight - rect.bottom
            // Keyboard counts as open when it covers more than 15% of the root view
            if (keypadHeight > screenHeight * 0.15) {
                if (fragment.binding!!.etFeedback.hasFocus()) {
                    // The scroll is posted so it runs after the current layout pass, and binding
                    // is checked again because the view may be gone by then.
                    fragment.binding!!.scrollView.post {
                        fragment.binding?.let { it.scrollView.smoothScrollTo(0, it.etFeedback.bottom) }
                    }
                }
            }
        }
    }
}
