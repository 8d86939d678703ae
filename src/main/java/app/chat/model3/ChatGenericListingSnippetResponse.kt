/*
 * Models a chat listing snippet made of an id, a list of bubble form configs and two colours. The
 * id and bgColor properties implement the two interfaces, and all four fields take part in
 * equality.
 */
package app.chat.model3

import app.alert.data.ColorData
import app.data.snippet.BackgroundColorHolder
import app.data.snippet.IdentifiableData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The background colour is mutable (BackgroundColorHolder), yet it feeds equals and hashCode.
 */
class ChatGenericListingSnippetResponse : Serializable, IdentifiableData, BackgroundColorHolder{
    @Expose @SerializedName("id") override val id: String? = null
    @Expose @SerializedName("items") val items: List<BubbleFormConfig>? = null
    /**
     * This is the only writable field, so code that holds the object as a BackgroundColorHolder
     * can replace the colour after deserialization.
     */
    @Expose @SerializedName("bg_color") override var bgColor: ColorData? = null
    @Expose @SerializedName("snippet_bg_color") val snippetBgColor: ColorData? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatGenericListingSnippetResponse) return false

        if (id != other.id) return false
        // List equality compares elements in order, so the same configs in a different order make
        // two snippets unequal.
        if (items != other.items) return false
        if (bgColor != other.bgColor) return false
        if (snippetBgColor != other.snippetBgColor) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + (bgColor?.hashCode() ?: 0)
        result = 31 * result + (snippetBgColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ChatGenericListingSnippetResponse(id=$id, items=$items, bgColor=$bgColor, snippetBgColor=$snippetBgColor)"
    }
}
