/*
 * Wraps a view for the video controller as a ZCircleIconView, and circleIcon is null when the view
 * is some other type.
 */
package app.player.seekbar

import android.view.View
import app.videoplayer.VideoPlaybackController
import com.zomato.ui.atomiclib.atom.ZCircleIconView

internal class CircleIconBinding(
    view: View,
    val viewModel: VideoPlaybackController
) : Binding {
    val circleIcon = view as? ZCircleIconView
}
