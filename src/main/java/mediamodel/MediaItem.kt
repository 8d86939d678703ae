package mediamodel

import java.io.Serializable

/** One picked medium as the picker hands it back: its URI. */
data class MediaItem(val mediaUri: String) : Serializable
