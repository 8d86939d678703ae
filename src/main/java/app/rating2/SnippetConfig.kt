/*
 * Describes how one snippet is laid out and decorated. Gson parses it from the snake_case JSON
 * keys named in the annotations. Every property is nullable and has a default, so Kotlin also
 * generates a no-argument constructor. A missing key therefore leaves null, or false for
 * shouldHide. Separators, highlight, border, gradient, spacing and identity are nested objects
 * with their own Gson mappings.
 */
package app.rating2

import app.alert.data.IdentificationData
import app.alert.data.SnippetBorderGradientConfigData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.zomato.ui.atomiclib.data.image.BorderData
import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use all fifteen constructor properties. Changing a
 * var such as shouldHide or topRadius changes the hash, so do not mutate an instance while it is a
 * key in a hash-based collection.
 */
data class SnippetConfig(
    @SerializedName("identifier") @Expose val identifier: String? = null,
    @SerializedName("should_hide") @Expose var shouldHide: Boolean? = false,
    @SerializedName("top_separator") @Expose val topSeparator: SnippetConfigSeparator? = null,
    @SerializedName("bottom_separator") @Expose val bottomSeparator: SnippetConfigSeparator? = null,
    @SerializedName("top_radius") @Expose var topRadius: Float? = null,
    @SerializedName("bottom_radius") @Expose var bottomRadius: Float? = null,
    @SerializedName("highlight") @Expose var highlight: SnippetHighlightData? = null,
    @SerializedName("border_data") @Expose val borderData: BorderData? = null,
    @SerializedName("should_remove_offset") @Expose val shouldRemoveOffset: Boolean? = null,
    @SerializedName("horizontal_overlay_gradient_config") @Expose val horizontalOverlayGradientConfig: SnippetBorderGradientConfigData? = null,
    @SerializedName("should_add_offset") @Expose val shouldAddOffset: Boolean? = null,
    @SerializedName("should_include_in_snapshot") @Expose val shouldIncludeInSnapshot: Boolean? = null,
    @SerializedName("item_spacing") @Expose val itemSpacing: ItemSpacing? = null,
    @SerializedName("should_use_staggered_carousel") @Expose var shouldUseStaggeredCarousel: Boolean? = null,
    @SerializedName("identity") @Expose var identity: IdentificationData? = null
) : Serializable {
    /**
     * Some labels here do not match the property names: bottomradius, highlightData, border and
     * identificationData.
     */
    override fun toString(): String {
        return "SnippetConfig(" +
                "identifier=$identifier, " +
                "shouldHide=$shouldHide, " +
                "topSeparator=$topSeparator, " +
                "bottomSeparator=$bottomSeparator, " +
                "topRadius=$topRadius, " +
                "bottomradius=$bottomRadius, " +
                "highlightData=$highlight, " +
                "border=$borderData, " +
                "shouldRemoveOffset=$shouldRemoveOffset, " +
                "horizontalOverlayGradientConfigData=$horizontalOverlayGradientConfig, " +
                "shouldAddOffset=$shouldAddOffset, " +
                "shouldIncludeInSnapshot=$shouldIncludeInSnapshot, " +
                "itemSpacing=$itemSpacing, " +
                "shouldUseStaggeredCarousel=$shouldUseStaggeredCarousel, " +
                "identificationData=$identity" +
                ")"
    }
}
