package app.chat.model5

/** Where a chat attachment was picked from: the camera or the gallery. */
enum class MediaSource2 {
    CAMERA,
    GALLERY
}
