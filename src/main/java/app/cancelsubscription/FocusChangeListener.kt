/*
 * Posts TargetRunner(fragment, 0) on the scroll view 300 ms after the watched view gains focus;
 * losing focus does nothing.
 */
package app.cancelsubscription

import android.view.View

internal class FocusChangeListener(
    private val fragment: CancelSubscriptionFragment
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val binding = fragment.binding!!
            binding.scrollView.postDelayed(TargetRunner(fragment, 0), 300)
        }
    }
}
