/*
 * Wraps a view for the video controller as a ZIconFontTextView, and iconTextView is null when the
 * view is some other type.
 */
package app.player.seekbar

import android.view.View
import app.videoplayer.VideoPlaybackController
import com.zomato.ui.atomiclib.atom.ZIconFontTextView

internal class IconFontBinding(view: View, val viewModel: VideoPlaybackController) :
    IconFontBinder {
    val iconTextView = view as? ZIconFontTextView
}
