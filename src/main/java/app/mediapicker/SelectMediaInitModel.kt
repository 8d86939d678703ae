package app.mediapicker

import app.chat.model5.MediaSource2
import mediamodel.MediaItem

/** What the picker was opened with: who asked, how many items, and whether to skip the preview. */
data class SelectMediaInitModel(
    val selectedMediaSource: MediaSource2?,
    val skipPreview: Boolean,
    val minSelectLimit: Int,
    val maxSelectLimit: Int,
    val resName: String?,
    val resId: Int,
    val selectedPhotoList: List<MediaItem>?,
    val pageAction: String?
)
