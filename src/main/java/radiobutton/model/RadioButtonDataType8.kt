/*
 * Gson model for one option in a type-8 radio button list. Each property is read from the
 * snake_case JSON key named in @SerializedName, and @Expose lets it through Gson setups that only
 * include exposed fields. Every property is nullable and defaults to null, so a missing key stays
 * null and the view falls back to its own defaults.
 */
package radiobutton.model

import app.alert.data.TagSnippetData
import app.actions.ActionItem
import app.config.ConfigMarker
import app.data.snippet.IdentifiableData
import app.rating2.RatingSnippetItemData
import app.tracking4.BaseTrackingData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import image.model.ImageModel

/**
 * isDefaultSelected is a var because RadioButtonType8View writes the user's checked state back
 * into it. The id property fulfils IdentifiableData.
 */
data class RadioButtonDataType8(
    @Expose @SerializedName("id") override val id: String? = null,
    @Expose @SerializedName("title") val titleData: RichTextData? = null,
    @Expose @SerializedName("subtitle1") val subtitleData: RichTextData? = null,
    @Expose @SerializedName("subtitle2") val subtitle2Data: RichTextData? = null,
    @Expose @SerializedName("subtitle3") val subtitle3Data: RichTextData? = null,
    @Expose @SerializedName("tag") val tagData: TagSnippetData? = null,
    @Expose @SerializedName("image") val imageData: ImageModel? = null,
    @Expose @SerializedName("top_left_image") val topLeftImageData: ImageModel? = null,
    @Expose @SerializedName("default_selected") var isDefaultSelected: Boolean? = null,
    @Expose @SerializedName("should_show_radio_button") var shouldShowRadioButton: Boolean? = null,
    @Expose @SerializedName("rating_snippet") val ratingData: RatingSnippetItemData? = null,
    @Expose @SerializedName("click_action") val clickAction: ActionItem? = null,
    @Expose @SerializedName("payload") val payload: ActionItem? = null,
) : BaseTrackingData(), ConfigMarker, IdentifiableData
