package app.media3

/** Which media the picker and MediaStoreObservable list. */
enum class MediaType {
    IMAGES,
    VIDEOS,
    IMAGES_AND_VIDEOS
}
