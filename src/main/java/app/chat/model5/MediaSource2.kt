package app.chat.model5

/**
 * Where picked media came from (camera, gallery) or which screen asked for it (chat, photo upload,
 * profile edit, review, form sheet).
 */
enum class MediaSource2 {
    CAMERA,
    GALLERY,
    CHAT,
    PHOTO_UPLOAD,
    EDIT_PROFILE,
    WRITE_REVIEW,
    ZFE_SHEET
}
