/*
 * Points to a journey and page and carries the content to show there: a header, banner and footer,
 * each a BubbleFormConfig, and items as a list of them.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.alert.data.ColorData
import java.io.Serializable

/**
 * Every field defaults to null, so a payload missing a key leaves that section absent; bg_color is
 * the only ColorData value here.
 */
data class GoToActionData(
    @SerializedName("journey_id") @Expose val journeyId: String? = null,
    @SerializedName("page_id") @Expose val pageId: String? = null,
    @SerializedName("header") @Expose val headerData: BubbleFormConfig? = null,
    @SerializedName("items") @Expose val items: List<BubbleFormConfig>? = null,
    @SerializedName("banner") @Expose val banner: BubbleFormConfig? = null,
    @SerializedName("footer") @Expose val footer: BubbleFormConfig? = null,
    @SerializedName("bg_color") @Expose val bgColor: ColorData? = null
) : Serializable
