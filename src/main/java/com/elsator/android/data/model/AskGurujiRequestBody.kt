/*
 * Request body whose query and messageId serialize with Gson as text and message_id.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

open class AskGurujiRequestBody(
    @SerializedName("text")
    val query: String? = null,
    @SerializedName("message_id") val messageId: String? = null,
)
