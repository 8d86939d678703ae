/*
 * Pairs a type string with its CustomReplyBoxContent payload for Gson, and both are nullable.
 */
package app.chat.model3

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The Kotlin property customReplyBoxContent maps to the JSON key content.
 */
data class CustomReplyBoxData(
    @SerializedName("type")
    @Expose
    val type: String? = null,

    @SerializedName("content")
    @Expose
    val customReplyBoxContent: CustomReplyBoxContent? = null
) : Serializable
