/*
 * Gson-mapped item-selection content: an optional header container, a list of
 * ItemSelectionSnippetData items, a background color and an id. All of these values are nullable.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.alert.data.ColorData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import java.io.Serializable

/**
 * All parameters default to null, which gives a no-argument constructor. bgColor is mutable, while
 * id, items and headerContainer are read-only.
 */
data class ChatItemSelectionSnippetContent(

    @SerializedName("header_container")
    @Expose
    val headerContainer: HeaderContainerContent? = null,

    @SerializedName("bg_color")
    @Expose
    override var bgColor: ColorData? = null,

    @SerializedName("items")
    @Expose
    val items: List<ItemSelectionSnippetData>? = null,

    @SerializedName("id")
    @Expose
    override val id: String? = null

) : Serializable, BackgroundColorHolder, IdentifiableData
