package listing

/** A row of the media picker list; type tells the row kind (header, image, filler). */
interface ListItem {
    val type: Int
}
