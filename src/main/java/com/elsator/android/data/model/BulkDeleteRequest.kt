package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Body of the bulk delete call: the ids of the content units to delete. */
@JsonClass(generateAdapter = true)
data class BulkDeleteRequest(
    @Json(name = "contentunit_ids") @SerializedName("contentunit_ids") val ids: List<Int> = emptyList()
)
