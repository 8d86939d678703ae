package media.picker

import app.config.ConfigMarker

/**
 * id defaults to the text "null", not to Kotlin null; mediaUri is required.
 */
data class SelectedImageData(
    val id: String = "null",
    val mediaUri: String
) : ConfigMarker
