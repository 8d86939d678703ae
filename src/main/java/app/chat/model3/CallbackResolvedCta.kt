/*
 * Carries an optional rich-text message and link, read by Gson from the JSON keys message and
 * link.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import app.ui.label.RichTextData
import java.io.Serializable

data class CallbackResolvedCta(
    @SerializedName("message") @Expose var message: RichTextData? = null,
    @SerializedName("link") @Expose var link: RichTextData? = null
): Serializable
