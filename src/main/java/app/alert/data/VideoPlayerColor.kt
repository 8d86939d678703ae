package app.alert.data

import java.io.Serializable

/**
 * Tint of the video player's controls, as a colour int; null lets the player use the theme colour.
 */
data class VideoPlayerColor(val color: Int?) : Serializable
