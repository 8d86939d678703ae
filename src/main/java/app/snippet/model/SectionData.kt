/*
 * Pairs one snippet item with an optional width ratio for its section.
 */
package app.snippet.model

import app.config.ConfigMarker
import `in`.SnippetItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * sectionWidthRatio is var, so it can be changed after parsing.
 */
data class SectionData(
    @Expose @SerializedName("section_width_ratio") var sectionWidthRatio: Float? = null,
    @Expose @SerializedName("item") val snippetResponseData: SnippetItem? = null
) : Serializable, ConfigMarker
