/*
 * Moves the pager to the clicked dot's page when the indicator allows dot clicks.
 */
package app.dots

import android.view.View
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator

internal class DotClickListener(val indicator: WormDotsIndicator, val position: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (indicator.dotsClickable) {
            // A null pager counts as zero pages, so nothing happens.
            if (indicator.pager?.getCount() ?: 0 > position) {
                indicator.pager!!.setCurrentItem(position)
            }
        }
    }
}
