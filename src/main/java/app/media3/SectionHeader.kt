package app.media3

import listing.ListItem

/** A non-media row of the picker grid: type 0 is the camera/header cell, type 1 an empty filler cell. */
class SectionHeader(override val type: Int) : ListItem
