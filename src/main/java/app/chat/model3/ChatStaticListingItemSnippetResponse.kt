/*
 * Serializable, Gson-mapped data for one item of a static chat listing: rich-text title, subtitle
 * and right-side text, plus a background colour.
 */
package app.chat.model3

import app.alert.data.ColorData
import app.data.snippet.IdentifiableData
import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Overriding id fulfils IdentifiableData, so the JSON "id" value identifies the item; every field
 * defaults to null, and titleData and subtitleData map to the shorter keys "title" and "subtitle".
 */
data class ChatStaticListingItemSnippetResponse(

    @Expose @SerializedName("id")
    override val id: String? = null,

    @Expose @SerializedName("title")
    val titleData: RichTextData? = null,

    @Expose @SerializedName("subtitle")
    val subtitleData: RichTextData? = null,

    @Expose @SerializedName("right_text")
    val rightText: RichTextData? = null,

    @Expose @SerializedName("snippet_bg_color")
    val snippetBgColor: ColorData? = null

) : Serializable, IdentifiableData
