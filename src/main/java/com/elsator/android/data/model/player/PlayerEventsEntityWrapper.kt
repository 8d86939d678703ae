package com.elsator.android.data.model.player

import moshi.Json
import moshi.JsonClass
import gson.SerializedName

/**
 * The events list may itself be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PlayerEventsEntityWrapper(
    @field:SerializedName("events")
    @Json(name = "events")
    val events: List<PlayerEventsEntityForRequest>?
)
