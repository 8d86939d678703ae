/*
 * Holds metadata about one API call: the path, HTTP status code, latency and two request trace
 * identifiers, each mapped by Gson from the key in its SerializedName.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every field is nullable, so an absent key leaves null.
 */
data class ApiCallMetaData(
    @SerializedName("path")
    @Expose
    val path: String?,
    @SerializedName("http_code")
    @Expose
    val code: Int?,
    @SerializedName("latency")
    @Expose
    val latency: Long?,
    @SerializedName("os-trace-id")
    @Expose
    val traceId: String?,
    @SerializedName("x-akamai-request-id")
    @Expose
    val akamaiRequestId: String?
): Serializable
