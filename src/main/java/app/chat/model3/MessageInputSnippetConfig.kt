/*
 * Holds the message input settings that Gson parses: character limit, preview icons, placeholder
 * and bottom text, a char-count toggle and line limits. All seven properties are public vars, so
 * code can adjust them after parsing, and equals and hashCode read their current values. No limit,
 * such as minInputLines against maxInputLines, is checked in this class.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class MessageInputSnippetConfig:Serializable {
    @SerializedName("charLimit") @Expose var charLimit : Int? = null
    @SerializedName("previewIconConfigs") @Expose var previewIconConfigs: List<PreviewIconConfig>? = null
    @SerializedName("placeholderText") @Expose var placeholderText: RichTextData? = null
    @SerializedName("shouldShowCharCount") @Expose var shouldShowCharCount: Boolean? = null
    /**
     * Line counts are stored exactly as received, and null means the key was absent.
     */
    @SerializedName("maxInputLines") @Expose var maxInputLines: Int? = null
    @SerializedName("minInputLines") @Expose var minInputLines: Int? = null
    @SerializedName("bottomText") @Expose var bottomText: RichTextData? = null

    /**
     * Folds all seven fields in declaration order, using 31 as the multiplier and 0 for null.
     * Changing a field after the object is stored in a hash-based set changes its hash.
     */
    override fun hashCode(): Int {
        var result = charLimit?.hashCode() ?: 0
        result = 31 * result + (previewIconConfigs?.hashCode() ?: 0)
        result = 31 * result + (placeholderText?.hashCode() ?: 0)
        result = 31 * result + (shouldShowCharCount?.hashCode() ?: 0)
        result = 31 * result + (maxInputLines?.hashCode() ?: 0)
        result = 31 * result + (minInputLines?.hashCode() ?: 0)
        result = 31 * result + (bottomText?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MessageInputSnippetConfig) return false

        if (charLimit != other.charLimit) return false
        if (previewIconConfigs != other.previewIconConfigs) return false
        if (placeholderText != other.placeholderText) return false
        if (shouldShowCharCount != other.shouldShowCharCount) return false
        if (maxInputLines != other.maxInputLines) return false
        if (minInputLines != other.minInputLines) return false
        if (bottomText != other.bottomText) return false

        return true
    }

    /**
     * Prints charLimit under the label sendMessageCharLimit.
     */
    override fun toString(): String {
        return "MessageInputSnippetConfig(sendMessageCharLimit=$charLimit, previewIconConfigs=$previewIconConfigs, placeholderText=$placeholderText, shouldShowCharCount=$shouldShowCharCount, maxInputLines=$maxInputLines, minInputLines=$minInputLines, bottomText=$bottomText)"
    }



}
