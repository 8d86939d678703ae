package app.mediapicker2

import android.view.View
import app.media3.AlbumItem
import app.media4.SelectAlbumView
import popup.ui.ViewHolder

/** Binds an album row's AlbumItem to its SelectAlbumView. */
class MediaPreviewViewHolderFactory : ViewHolder.Binder {
    override fun bind(view: View, item: Any?) {
        (view as SelectAlbumView).setData(item as? AlbumItem)
    }
}
