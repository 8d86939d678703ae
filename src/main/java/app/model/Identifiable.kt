/*
 * Contract for config models that expose a nullable string id.
 */
package app.model

import app.config.ConfigMarker

interface Identifiable : ConfigMarker {
    val id: String?
}
