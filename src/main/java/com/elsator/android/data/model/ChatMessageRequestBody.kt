package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

/** Body of a chat message the user sends. */
data class ChatMessageRequestBody(
    @SerializedName("message") val message: String? = null
)
