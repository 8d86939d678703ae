/*
 * Pairs a required show with an optional, reassignable followCta, which Moshi or Gson read from
 * the keys show and follow_cta.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
data class ShowDetails(
    @field:SerializedName("show")
    @param:Json(name = "show")
    val show: Show,

    @field:SerializedName("follow_cta")
    @param:Json(name = "follow_cta")
    var followCta: ShowFollowData? = null,
)
