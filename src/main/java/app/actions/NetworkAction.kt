/*
 * Describes one network call: the URL, the body or postback parameters and encoding, the follow-up
 * actions for success and failure, the retry count and the cancel-previous flag. Every nullable
 * field stays null when its JSON key is absent, so null is distinct from false or zero. id
 * satisfies IdentifiableData.
 */
package app.actions

import app.data.snippet.IdentifiableData
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

open class NetworkAction : Serializable, IdentifiableData {
    @Expose
    @SerializedName("url")
    val url: String? = null

    @Expose
    @SerializedName("postback_params")
    var postbackParams: String? = null

    @Expose
    @SerializedName("post_body")
    var postBody: String? = null

    @Expose
    @SerializedName("custom_data")
    var customData: String? = null

    @Expose
    @SerializedName("success_action")
    val successAction: ActionItem? = null

    @Expose
    @SerializedName("failure_action")
    val failureAction: ActionItem? = null

    /**
     * Null when the server sends no count, which is different from an explicit 0.
     */
    @Expose
    @SerializedName("failure_retry_count")
    val failureRetryCount: Int? = null

    @Expose
    @SerializedName("request_encoding_type")
    var requestEncodingType: String? = null

    @Expose
    @SerializedName("id")
    override val id: String? = null

    @Expose
    @SerializedName("type")
    val type: String? = null

    @Expose
    @SerializedName("should_enable_all_params")
    val shouldEnableAllParams: Boolean? = null
    var extraParams: HashMap<String, Any>? = null

    @Expose
    @SerializedName("should_cancel_previous_call")
    val shouldCancelPreviousCall: Boolean? = null
}
