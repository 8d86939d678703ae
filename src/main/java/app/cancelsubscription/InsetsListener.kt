/*
 * Applies window insets on the cancel screen: type 0 pads the root for the system bars, and any
 * other type reacts to the on-screen keyboard. Both branches return CONSUMED, so the insets are
 * not passed on to child views.
 */
package app.cancelsubscription

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

internal class InsetsListener(
    private val fragment: CancelSubscriptionFragment,
    private val type: Int
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        return when (type) {
            // Pads the root for the system bars
            0 -> {
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                // The top inset is ignored and padding is applied only to the sides and the
                // bottom.
                fragment.binding!!.root.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
                WindowInsetsCompat.CONSUMED
            }
            // Scrolls when the keyboard opens while the feedback field has focus
            else -> {
                val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
                // A bottom IME inset above 0 means the keyboard is showing. post queues
                // TargetRunner(fragment, 1) on the scroll view instead of running it inside the
                // insets callback.
                if (imeInsets.bottom > 0 && fragment.binding!!.etFeedback.hasFocus()) {
                    val binding = fragment.binding!!
                    binding.scrollView.post(TargetRunner(fragment, 1))
                }
                WindowInsetsCompat.CONSUMED
            }
        }
    }
}
