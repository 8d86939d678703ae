/*
 * Wraps a list of player event request entities under one "events" key, named the same for Moshi
 * and Gson.
 */
package com.elsator.android.data.model.player

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class PlayerEventsEntityWrapper(
    @field:SerializedName("events")
    @Json(name = "events")
    val events: List<PlayerEventsEntityForRequest>?
)
