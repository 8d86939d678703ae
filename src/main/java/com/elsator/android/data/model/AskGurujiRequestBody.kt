package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * Open, with both fields nullable and defaulting to null.
 */
open class AskGurujiRequestBody(
    @c_2("text")
    val query: String? = null,
    @c_2("message_id") val messageId: String? = null,
)
