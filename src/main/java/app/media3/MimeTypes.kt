package app.media3

/** Intent mime types for each MediaType (MediaUtils.mimeTypeFor). */
object MimeTypes {
    const val IMAGES = "image/*"
    const val VIDEOS = "video/*"
    const val IMAGES_AND_VIDEOS = "*/*"
}
