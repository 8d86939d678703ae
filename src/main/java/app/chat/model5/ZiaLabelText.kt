/*
 * Wraps rich text for Gson, which exposes a "text" field and an optional "variant" field.
 * Instances built in code carry only the text, while getText returns it.
 */
package app.chat.model5

import app.ui.label.RichTextData
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ZiaLabelText(textData: RichTextData) : Serializable {
    /**
     * The constructor never sets this, so it is null unless Gson fills it when reading JSON.
     */
    @SerializedName("variant")
    @Expose
    private val variant: String? = null
    @SerializedName("text")
    @Expose
    private val textData: RichTextData

    init {
        this.textData = textData
    }

    fun getText(): RichTextData {
        return textData
    }

    /**
     * A variant that is null is equal only to another null variant, so a deserialized label with a
     * variant differs from one built in code with the same text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ZiaLabelText) return false

        if (variant != other.variant) return false
        if (textData != other.textData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = variant?.hashCode() ?: 0
        result = 31 * result + textData.hashCode()
        return result
    }

    override fun toString(): String {
        return "ZiaLabelText(variant=$variant, textData=$textData)"
    }
}
