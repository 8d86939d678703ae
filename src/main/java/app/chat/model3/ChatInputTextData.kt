/*
 * Holds a JSON-configured chat text input and checks the text typed into it. Callers must set
 * inputText before calling isEmpty or isValid, which read only that field and the length and regex
 * limits.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * ChatInputTextData - Configuration data for a chat text input field
 */
data class ChatInputTextData(
    @SerializedName("placeholder")
    @Expose
    val hint: RichTextData? = null,

    @SerializedName("input_type")
    @Expose
    val inputType: String? = null,

    @SerializedName("is_inactive")
    @Expose
    val isDisabled: Boolean? = null,

    @SerializedName("value")
    @Expose
    val valueText: RichTextData? = null,

    @SerializedName("min_lines")
    @Expose
    val minLines: Int? = null,

    @SerializedName("max_lines")
    @Expose
    val maxLines: Int? = null,

    @SerializedName("min_text_length")
    @Expose
    val minTextLength: Int? = null,

    @SerializedName("max_text_length")
    @Expose
    val maxTextLength: Int? = null,

    @SerializedName("validation_regex")
    @Expose
    val validationRegex: String? = null,

    @SerializedName("meta_data")
    @Expose
    val metaData: Map<String, String>? = null,
) : ChatInputData {
    /**
     * Declared in the body, so it is left out of equals, hashCode, toString and copy.
     */
    @JvmField var inputText: String? = null

    /**
     * Returns true only for a set, zero-length inputText. Null gives false, and whitespace-only
     * text is not empty.
     */
    override fun isEmpty(): Boolean {
        return inputText?.isEmpty() ?: false
    }

    /**
     * The length limits use the trimmed length, with null counting as 0. For example,
     * minTextLength 3 and "  ab " give length 2, so the result is false.
     */
    override fun isValid(): Boolean {
        val length = inputText?.trim()?.length ?: 0

        // Check minTextLength
        if (minTextLength != null && length < minTextLength) {
            return false
        }
        // Check maxTextLength
        if (maxTextLength != null && length > maxTextLength) {
            return false
        }
        // Check regex if provided, only against non-blank input
        if (validationRegex != null) {
            val text = inputText?.takeIf { it.isNotBlank() }
            if (text != null) {
                // matches requires the whole untrimmed text to fit the pattern. The pattern is
                // compiled on every call, so an invalid pattern throws here.
                return Regex(validationRegex).matches(text)
            }
        }
        return true
    }
}
