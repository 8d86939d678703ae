package media

/**
 * What the chat's media chooser offers: photos, videos, or both (the first named kind is shown
 * first).
 */
enum class MediaChooseType {
    PHOTOS,
    VIDEOS,
    PHOTOS_AND_VIDEOS,
    VIDEOS_AND_PHOTOS
}
