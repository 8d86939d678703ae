/*
 * Builds one of five view bindings or observers for a video player view, chosen by an integer kind
 * fixed at construction, and wires each to the player's viewModel, to a child view found by id, or
 * to both.
 */
package app.player

import app.player.seekbar.CircleIconBinding
import app.player.seekbar.IconFontBinding
import app.player.seekbar.PlayerLifecycleObserver
import app.player.seekbar.SeekBarBinding
import app.player.seekbar.SeekTimeBinding
import com.elsator.android.R
import com.zomato.android.zmediakit.video.view.ZomatoVideoPlayerView

class PlayerPresenterFactory(
    @JvmField val player: ZomatoVideoPlayerView,
    @JvmField val kind: Int,
) : () -> Any? {
    override fun invoke(): Any {
        val presenter: Any
        // Kinds 0 to 3 each pick their own type, and any other value, negatives included, builds
        // the seek bar binding; the seek time binding is the only one that gets no viewModel.
        when (this.kind) {
            0 -> {
                presenter = PlayerLifecycleObserver(player.viewModel)
            }

            1 -> {
                presenter = CircleIconBinding(player.findViewById(R.id.zvideo_play), player.viewModel)
            }

            2 -> {
                presenter = IconFontBinding(player.findViewById(R.id.zvideo_volume), player.viewModel)
            }

            3 -> {
                presenter = SeekTimeBinding(player.findViewById(R.id.zvideo_seek_time))
            }

            else -> {
                presenter = SeekBarBinding(player.findViewById(R.id.zvideo_seekbar), player.viewModel)
            }
        }

        return presenter
    }
}
