package app.actions

import app.data.snippet.IdentifiableData
import com.google.gson.annotations.Expose as a_2
import com.google.gson.annotations.SerializedName as c_2
import java.io.Serializable

/**
 * Every field starts null, so callers must treat a null url, failureRetryCount or flag as unset.
 */
open class NetworkAction : Serializable, IdentifiableData {
    @a_2
    @c_2("url")
    val url: String? = null

    @a_2
    @c_2("postback_params")
    var postbackParams: String? = null

    @a_2
    @c_2("post_body")
    var postBody: String? = null

    @a_2
    @c_2("custom_data")
    var customData: String? = null

    @a_2
    @c_2("success_action")
    val successAction: ActionItem? = null

    @a_2
    @c_2("failure_action")
    val failureAction: ActionItem? = null

    @a_2
    @c_2("failure_retry_count")
    val failureRetryCount: Int? = null

    @a_2
    @c_2("request_encoding_type")
    var requestEncodingType: String? = null

    @a_2
    @c_2("id")
    override val id: String? = null

    @a_2
    @c_2("type")
    val type: String? = null

    @a_2
    @c_2("should_enable_all_params")
    val shouldEnableAllParams: Boolean? = null
    /**
     * Unlike its neighbours, this field carries no annotations. Its values must be Serializable
     * for this object to serialize.
     */
    var extraParams: HashMap<String, Any>? = null

    @a_2
    @c_2("should_cancel_previous_call")
    val shouldCancelPreviousCall: Boolean? = null
}
