/*
 * Hides the search view's close button when run: it looks the button up by id in the fragment's
 * search view and, if found, hides it, drops its icon and stops it taking clicks.
 */
package search

import android.view.View
import android.widget.ImageView
import com.razorpay.R

class SearchCloseButtonHider(private val fragment: SearchFragment) : java.lang.Runnable {

    override fun run() {
        val closeBtnId = R.id.search_close_btn
        val closeBtn = fragment.binding.newSearchView.findViewById<ImageView>(closeBtnId)
        closeBtn?.apply {
            visibility = View.GONE
            setImageDrawable(null)
            isEnabled = false
            isClickable = false
        }
    }
}
