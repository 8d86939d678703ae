package app.media3

/** Whether a captured preview item is a photo or a video. */
enum class MediaKind {
    IMAGE,
    VIDEO
}
