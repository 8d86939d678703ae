package app.chat.model5

/**
 * Where a media bubble's content is: still to be uploaded (local), still to be downloaded
 * (remote), or a shared location.
 */
enum class MediaState {
    TO_BE_UPLOADED,
    TO_BE_DOWNLOADED,
    LOCATION
}
