/*
 * Base model for server replies, filled by Gson. Most fields have private setters or are private,
 * so only deserialization can set them, while status, successActions and customData are public to
 * read. errorCode is the one field outside code can also write.
 */
package app.actions

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class ApiResponse : Serializable {
    @Expose
    @SerializedName("status")
    var status: String? = null
        private set

    @Expose
    @SerializedName("message")
    private var message: String? = null

    @Expose
    @SerializedName("success_action_list")
    var successActions: List<ActionItem>? = null
        private set

    @Expose
    @SerializedName("success_data")
    private var successData: String? = null

    @Expose
    @SerializedName("error_code")
    var errorCode: Int? = null

    @Expose
    @SerializedName("custom_data")
    var customData: Any? = null
        private set
}
