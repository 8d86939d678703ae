/*
 * Serializable holder of four optional radii, one per corner, each defaulting to null when not
 * given.
 */
package app.data.snippet

import java.io.Serializable

data class SnippetCornerRadiusData(
    val topLeftRadius: Float? = null,
    val topRightRadius: Float? = null,
    val bottomLeftRadius: Float? = null,
    val bottomRightRadius: Float? = null
) : Serializable
