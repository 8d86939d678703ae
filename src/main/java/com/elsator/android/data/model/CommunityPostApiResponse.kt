/*
 * Holds one community API response. Each property is nullable or defaults to false, so a body with
 * any subset of these keys maps to it, and Parcelize lets the object be put in a Bundle or Intent.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter set, Moshi uses the CommunityPostApiResponseJsonAdapter class for this type
 * rather than reflection.
 */
@JsonClass(generateAdapter = true)
@kotlinx.parcelize.Parcelize
data class CommunityPostApiResponse(
    @SerializedName("posts") @Json(name = "posts") val posts: List<CommunityPost>? = null,
    val post: CommunityPost? = null,
    @SerializedName("show_ads") @Json(name = "show_ads") val showAds: Boolean = false,
    @SerializedName("renewal_strip") @Json(name = "renewal_strip") val renewalStrip: Renewal? = null,
    val answer: Answer? = null,
    val comments: List<Comment>? = null,
    val communities: List<ElsatorCommunity>? = null,
    @SerializedName("has_more") @Json(name = "has_more") val hasMore: Boolean = false
) : Parcelable
