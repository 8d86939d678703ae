package app.clipboard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class CopyToClipboardData(

    /**
     * The text content that will be copied to clipboard.
     */
    @SerializedName("text")
    @Expose
    private var text: String? = null,

    /**
     * Flag to determine if the success toast message should be hidden.
     */
    @SerializedName("should_hide_toast")
    @Expose
    private var shouldHideToast: Boolean? = null,

    /**
     * The text to be shown in the toast message after successful copy.
     */
    @Expose
    @SerializedName("success_message")
    private val successMessage: String? = null
) : Serializable {

    /**
     * Equality compares all three fields, and null equals only null. For example, two instances
     * parsed from the same JSON are equal.
     */
    override operator fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CopyToClipboardData) return false

        if (text != other.text) return false
        if (shouldHideToast != other.shouldHideToast) return false
        if (successMessage != other.successMessage) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null field contributes 0, so an instance with all fields null hashes to 0.
        var result = text?.hashCode() ?: 0
        result = 31 * result + (shouldHideToast?.hashCode() ?: 0)
        result = 31 * result + (successMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CopyToClipboardData(text=$text, shouldHideToast=$shouldHideToast, successMessage=$successMessage)"
    }
}
