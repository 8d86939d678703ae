/*
 * Holds an optional title, null by default, and implements ConfigMarker.
 */
package media.picker

import app.config.ConfigMarker

data class AddNewMediaData(
    val title: String? = null
) : ConfigMarker
