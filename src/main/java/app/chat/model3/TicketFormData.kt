/*
 * Describes a form: an id, a rich-text header and an ordered list of input fields.
 */
package app.chat.model3

import app.ui.label.RichTextData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * formId is read from the JSON key id, so the Kotlin name differs from the JSON key.
 */
data class TicketFormData(
    @SerializedName("id")
    @Expose
    var formId: String? = null,

    @SerializedName("header_text")
    @Expose
    var headerText: RichTextData? = null,

    @SerializedName("input_fields")
    @Expose
    var inputFields: List<BaseChatInputField>? = null
) : Serializable
