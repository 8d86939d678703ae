/*
 * Mutable holder for a layout type and section count, with no Gson annotations.
 */
package app.config

import java.io.Serializable

data class SpanLayoutConfigData(
        var layoutType: String? = null,
        var sectionCount: Int? = null
) : Serializable {

}
