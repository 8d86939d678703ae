/*
 * Maps the JSON key bot_message_id onto a nullable Int for Moshi and Gson, which is null when the
 * key is absent.
 */
package com.elsator.android.data.model.galleza

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GalleZaUserMessageResponse(
    @Json(name = "bot_message_id") @SerializedName("bot_message_id")
    val botMessageId: Int? = null
)
