/*
 * Watches fragments attached to a fragment manager. When a tagged SeriesIntroDialog arrives, it
 * pauses home tab playback and gives the dialog a cancel listener bound to the home tab fragment.
 */
package app.home.listeners

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import app.payment.ActivityCancelListener
import app.series.intro.SeriesIntroDialog
import com.elsator.android.views.homeFragment.HomeInnerTabFragment

class SeriesIntroAttachListener(
    @JvmField val fragment: HomeInnerTabFragment
) : FragmentOnAttachListener {
    /**
     * The parameter shadows the property, hence this.fragment below. Untagged dialogs and other
     * fragments are ignored.
     */
    override fun onAttachFragment(fragmentManager: FragmentManager, fragment: Fragment) {
        if (fragment is SeriesIntroDialog) {
            Log.d("HomeFeedVideos", "HomeInnerTabFragment: top fragment is SeriesIntroDialogFragment")
            if (fragment.tag != null) {
                val parentFragment = this.fragment
                parentFragment.disablePlayback()
                fragment.cancelListener = ActivityCancelListener(parentFragment, 2)
            }
        }
    }
}
