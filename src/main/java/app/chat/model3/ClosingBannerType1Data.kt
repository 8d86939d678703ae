/*
 * Holds a closing banner's type, rich-text title, buttons, alignment and id, which Gson reads from
 * the JSON keys of the same names. Every property has a private setter, so outside the class
 * values come only from deserialization. Equals and hashCode compare all five fields, so two
 * banners with identical content count as the same item.
 */
package app.chat.model3

import app.data.snippet.IdentifiableData
import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ClosingBannerType1Data : Serializable, IdentifiableData {

    @Expose
    @SerializedName("type")
    var type: String? = null
        private set

    @Expose
    @SerializedName("title")
    var title: RichTextData? = null
        private set

    @Expose
    @SerializedName("buttons")
    var buttons: List<ActionButtonWithSubtitle>? = null
        private set

    @Expose
    @SerializedName("alignment")
    var alignment: String? = null
        private set

    /**
     * Fulfils IdentifiableData and stays null when the payload has no id.
     */
    @Expose
    @SerializedName("id")
    override var id: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClosingBannerType1Data) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (buttons != other.buttons) return false
        if (alignment != other.alignment) return false
        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Fields are folded in declaration order, and each step multiplies the running result by
        // 31, so null fields add 0.
        var result = type?.hashCode() ?: 0
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + (buttons?.hashCode() ?: 0)
        result = 31 * result + (alignment?.hashCode() ?: 0)
        result = 31 * result + (id?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ClosingBannerType1Data(type=$type, title=$title, buttons=$buttons, alignment=$alignment, id=$id)"
    }
}
