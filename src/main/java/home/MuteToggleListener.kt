/*
 * Toggles mute on a home feed video cell. Mode 0 switches the player volume between 0 and the
 * view's playerVolume and swaps the mute icon to match. Modes 1 and 2 do nothing.
 */
package home

import android.view.View
import androidx.core.content.ContextCompat
import com.elsator.android.R
import com.elsator.android.home.HomeFeedVideoView

class MuteToggleListener(
    @JvmField val view: HomeFeedVideoView,
    @JvmField val mode: Int
) : View.OnClickListener {
    override fun onClick(clickedView: View) {
        when (mode) {
            0 -> {
                val binding = view.binding
                val playerView = binding.playerView
                val muteIcon = binding.muteIcon
                // A volume of exactly 0 counts as muted. If there is no player, this comparison is
                // false, so the else branch runs and only the icon changes.
                if (playerView.player?.volume == 0f) {
                    playerView.player?.volume = view.playerVolume
                    muteIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.ic_unmuted
                        )
                    )
                } else {
                    // The earlier volume is not saved here, so unmuting always restores
                    // view.playerVolume.
                    playerView.player?.volume = 0f
                    muteIcon.setImageDrawable(
                        ContextCompat.getDrawable(
                            view.context,
                            R.drawable.ic_muted
                        )
                    )
                }
            }

            1 -> {
            }

            2 -> {
            }
        }
    }
}
