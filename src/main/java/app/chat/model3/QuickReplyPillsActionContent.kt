/*
 * Gson-mapped settings for a list of PillsContent: a status string, a max-width flag and a cap on
 * displayed lines.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so callers must choose their own fallback when maxDisplayLines or
 * shouldSetMaxWidth is absent.
 */
data class QuickReplyPillsActionContent(

    @SerializedName("status")
    @Expose
    var status: String? = null,

    @SerializedName("should_set_max_width")
    @Expose
    var shouldSetMaxWidth: Boolean? = null,

    @SerializedName("pills")
    @Expose
    var pills: List<PillsContent>? = null,

    @SerializedName("maxDisplayLines")
    @Expose
    var maxDisplayLines: Int? = null

) : Serializable
