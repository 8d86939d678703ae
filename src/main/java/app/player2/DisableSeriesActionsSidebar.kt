/*
 * Resets the series action sidebar to a non-interactive look by stopping root clicks, showing
 * unselected like, dislike and save icons, and passing the like count and feedback views to
 * ViewUtils.
 */
package app.player2

import android.util.Log
import com.elsator.android.R
import app.chat4.ViewUtils

class DisableSeriesActionsSidebar(private val fragment: PlayerFragment) {
    fun disableSidebar() {
        Log.d("enableVideoPlayerRevamp-1", "disable series actions sidebar")
        fragment.binding.seriesActionView.binding.apply {
            root.isClickable = false
            like.setImageResource(R.drawable.like_unselected_new)
            ViewUtils.applyDisabledState(likeCount, true)

            dislike.setImageResource(R.drawable.icon_dislike_unselected_new)

            save.setImageResource(R.drawable.icon_unsaved_new)
            ViewUtils.hideFeedback(feedback)
        }
    }

}
