package app.media3

/** One album of the picker: its title (MediaStore bucket name), the uri of its first item and how many items it holds. */
class MediaBucket {
    var title: String? = null
    var uri: String? = null
    var count: Int = 0
}
