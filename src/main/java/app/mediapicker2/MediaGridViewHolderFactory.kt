package app.mediapicker2

import android.view.View
import app.media3.MediaItem2
import app.media4.MediaItemView
import popup.ui.ViewHolder

/** Binds a grid row's MediaItem2 to its MediaItemView (filler rows carry no media and stay empty). */
class MediaGridViewHolderFactory : ViewHolder.Binder {

    /** What a media cell reports its clicks to (MediaSelectionAdapter). */
    interface MediaSelectionListener

    override fun bind(view: View, item: Any?) {
        (view as MediaItemView).setData(item as? MediaItem2)
    }
}
