/*
 * Restores state when a dialog closes. Mode 0 treats the target as a SeriesFragment, resumes its
 * player and marks the dialog dismissed on the main activity. Any other mode clears the activity's
 * isDialogShowing flag through a HomeInnerTabFragment target.
 */
package app.series

import android.content.DialogInterface
import app.container.BaseFragment
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity

class DismissListener(private val target: BaseFragment, private val mode: Int) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        when (mode) {
            0 -> {
                val fragment = target as SeriesFragment
                fragment.binding.mPlayer.play()
                fragment.mainActivity?.setDialogDismissed(true)
            }
            else -> {
                val activity = (target as HomeInnerTabFragment).activity
                (activity as MainActivity).isDialogShowing = false
            }
        }
    }
}
