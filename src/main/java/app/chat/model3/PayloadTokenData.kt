/*
 * Nests PayloadData under the "payloadToken" key.
 */
package app.chat.model3

import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The expected JSON shape is {"payloadToken":{"token":...}}, and an absent outer key leaves
 * payloadData null.
 */
data class PayloadTokenData(
    @Expose
    @SerializedName("payloadToken")
    val payloadData: PayloadData? = null,
)  : Serializable
