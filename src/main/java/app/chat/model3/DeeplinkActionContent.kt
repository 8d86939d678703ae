/*
 * Carries a chat action target: a deeplink with a url fallback, plus optional postback params and
 * post body strings.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. A non-null
 * deeplink always takes precedence over url.
 */
data class DeeplinkActionContent(
    @Expose
    @SerializedName("deeplink")
    val _deeplink: String? = null,
    @Expose
    @SerializedName("postback_params")
    val postbackParams: String? = null,
    @Expose
    @SerializedName("post_body")
    val postBodyParams: String? = null,
    @Expose
    @SerializedName("url")
    val url: String? = null,
): Serializable {
    // Falls back to the url when no deeplink is given
    fun getDeeplinkOrUrl() = _deeplink ?: url

    fun getPostBody() = this.postBodyParams
}
