/*
 * Holds limits for video attachments: a maximum and minimum duration and a maximum width for
 * compression. All are nullable, so a missing key leaves that limit unset.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoFlowAttachmentConfig(
        @Expose
        @SerializedName("maxDuration")
        var maxDuration: Long? = null,
        @Expose
        @SerializedName("minDuration")
        var minDuration: Long? = null,
        @Expose
        @SerializedName("compressionMaxWidth")
        var compressionMaxWidth: Int? = null
) : Serializable
