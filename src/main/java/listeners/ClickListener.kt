/*
 * Runs one of the video picker's tap actions, chosen by the kind it was built with; next gathers
 * both tabs' picks, checks them against cuCount, then returns them or moves on.
 */
package listeners

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.Toast
import com.elsator.android.R
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.views.pickVideos.SelectVideosActivity
import com.elsator.android.views.selectSeriesForCreation.SelectSeriesForCreationActivity
import com.elsator.android.views.videoCreator.VideoRecorderActivity

/**
 * Clicks of the video picker: 0 the title (leaves the screen), 1 next (hands on the videos picked
 * in both tabs), 2 the record button (opens the recorder).
 */
class ClickListener(private val activity: SelectVideosActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                val items = ArrayList<VideoContentUnit>()
                // The main tab's picks go first; a missing fragment adds nothing.
                activity.mainVideosFragment?.getSelectedItems()?.let { items.addAll(it) }
                // A pick from the user tab is added only if no listed item has its id, so a video
                // picked in both tabs counts once.
                activity.userVideosFragment?.getSelectedItems()?.forEach { item ->
                    if (items.none { it.id == item.id }) items.add(item)
                }
                // With cuCount 3 and two distinct picks, only the toast shows and the screen stays
                // open.
                if (items.size < activity.cuCount) {
                    activity.showToast(
                        activity.getString(R.string.select_at_least_n_videos, activity.cuCount),
                        Toast.LENGTH_SHORT
                    )
                } else if (activity.callingActivity != null) {
                    // Started for a result (the series form adds them to its list).
                    activity.setResult(Activity.RESULT_OK, Intent().putExtra("content_units", items))
                    activity.finish()
                } else {
                    // No caller waits for a result here, so the picks go on to series selection; a
                    // missing profileId is sent as -1.
                    SelectSeriesForCreationActivity.startActivity(activity, activity.profileId ?: -1, items)
                    activity.finish()
                }
            }
            else -> activity.startActivity(
                VideoRecorderActivity.createIntent(activity, activity.sourceScreen, activity.profileId)
            )
        }
    }
}
