/*
 * Request body holding one optional story id, which both Gson and Moshi serialize under the key
 * story_id.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class PostWatchedStoryRequestBody(
  @SerializedName("story_id") @Json(name = "story_id") val storyId: Int? = null
)
