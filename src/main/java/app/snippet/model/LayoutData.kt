/*
 * Describes how a snippet section is laid out and scrolled, as one Gson-parsed, Java-serializable
 * record with no behaviour of its own. Its keys cover item counts, collapse state, auto-scroll
 * timing, paging, snapping, cyclic scrolling and magnification. It nests other config types such
 * as IndicatorConfig, SectionDimension, AdjacentCardConfig, MetaData, TimingData and
 * TrackingConfig. Because it implements IdentifiableData, its id is what callers use to identify a
 * layout.
 */
package app.snippet.model

import app.config.AdjacentCardConfig
import app.config.IndicatorConfig
import app.config.SectionDimension
import app.data.snippet.IdentifiableData
import app.data.snippet.TimingData
import app.tracking4.TrackingConfig
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter defaults to null, so Kotlin also emits a no-argument constructor and any key
 * absent from the JSON stays null; readers must supply their own fallbacks. The id accepts either
 * "identifier" or "id". Five properties are var (shouldAutoScroll, isExpanded, isCollapsible,
 * visibleCards, scrollToPosition), so a parsed instance can be changed in place. Several names
 * differ from their keys, e.g. maxScrollOffset comes from "max_horizontal_scroll_speed".
 * sectionsData is List<Any>, so Gson fills it with generic maps and lists, not typed objects. Java
 * serialization needs every nested value to be serializable too.
 */
data class LayoutData(
    @Expose @SerializedName("snippet_type") val snippetType: String? = null,
    @Expose @SerializedName("layout_type") val layoutType: String? = null,
    @Expose @SerializedName("max_items") val maxItems: Int? = null,
    @Expose @SerializedName("section_count") val sectionCount: Int? = null,
    @Expose @SerializedName("should_auto_scroll") var shouldAutoScroll: Boolean? = null,
    @Expose @SerializedName("should_show_cross") val shouldShowCross: Boolean? = null,
    @Expose @SerializedName("collapsed_count") val collapsedCount: Int? = null,
    @Expose @SerializedName("is_expanded") var isExpanded: Boolean? = null,
    @Expose @SerializedName("is_collapsible") var isCollapsible: Boolean? = null,
    @Expose @SerializedName("visible_cards") var visibleCards: Float? = null,
    @Expose @SerializedName("horizontal_scroll_speed_ratio") val horizontalScrollSpeedRatio: Float? = null,
    @Expose @SerializedName("max_horizontal_scroll_speed") val maxScrollOffset: Int? = null,
    @Expose @SerializedName("paging_config") val pagingConfig: IndicatorConfig? = null,
    @Expose @SerializedName("initial_auto_scroll_delay") val initialAutoScrollDelay: Double? = null,
    @Expose @SerializedName("scroll_duration") val autoScrollDuration: Double? = null,
    @Expose @SerializedName("scroll_to_position") var scrollToPosition: Int? = null,
    @Expose @SerializedName("scroll_alignment") val scrollAlignment: String? = null,
    @Expose @SerializedName(value = "identifier", alternate = ["id"]) override val id: String? = null,
    @Expose @SerializedName("should_animate") val shouldAnimate: Boolean? = null,
    @Expose @SerializedName("sections") val sectionsData: List<Any>? = null,
    @Expose @SerializedName("section_dimension") val sectionDimension: SectionDimension? = null,
    @Expose @SerializedName("should_snap_items") val shouldSnapItems: Boolean? = null,
    @Expose @SerializedName("is_cyclic") val isCyclic: Boolean? = null,
    @Expose @SerializedName("magnifying_factor") val magnifyingFactor: Float? = null,
    @Expose @SerializedName("adjacent_card_config") val adjacentCardConfig: AdjacentCardConfig? = null,
    @Expose @SerializedName("metadata") val metadata: MetaData? = null,
    @Expose @SerializedName("update_section_count_with_visible_cards") val updateSectionCountWithVisibleCards: Boolean? = null,
    @Expose @SerializedName("update_custom_section_count") val updateCustomSectionCount: Boolean? = null,
    @Expose @SerializedName("should_show_shadow") val shouldShowShadow: Boolean? = null,
    @Expose @SerializedName("snap_type") val snapType: String? = null,
    @Expose @SerializedName("duration_list") val autoScrollDurationList: List<Long>? = null,
    @Expose @SerializedName("animation_config") val animationConfig: TimingData? = null,
    @Expose @SerializedName("tracking_config") val trackingConfig: TrackingConfig? = null,
    @Expose @SerializedName("should_perform_haptic") val shouldPerformHaptic: Boolean? = null,
    @Expose @SerializedName("is_duration_in_milli") val isScrollDurationInMilli: Boolean? = null,
) : Serializable, IdentifiableData
