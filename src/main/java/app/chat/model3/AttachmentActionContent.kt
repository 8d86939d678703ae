/*
 * Gson-mapped serializable settings that name an upload method and the allowed media types; both
 * are nullable and default to null.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AttachmentActionContent constructor(
    @SerializedName("upload_method") @Expose var uploadMethod: String? = null,
    @SerializedName("allowed_media_types") @Expose var allowedMediaTypes: List<String>? = null,
    ) : Serializable
