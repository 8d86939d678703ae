package app.media3

/**
 * One row of the album list: a media bucket and the picker's media type, which picks the count
 * wording.
 */
class AlbumItem(bucket: MediaBucket, val mediaType: MediaType?) {
    val title: String? = bucket.title
    val name: String? get() = title
    val coverUri: String? = bucket.uri
    val count: Int = bucket.count
}
