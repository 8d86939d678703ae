/*
 * Explore response model holding an optional item list, a has_more flag that defaults to false, an
 * optional message and an optional plan. Each field maps to the same JSON key for both Gson and
 * Moshi. Parcelize generates its Parcelable code.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class ExploreApiResponse(
    @Json(name = "items")
    @SerializedName("items")
    val items: List<HomeDataItem>? = null,

    @Json(name = "has_more")
    @SerializedName("has_more")
    val hasMore: Boolean = false,

    @Json(name = "message")
    @SerializedName("message")
    val message: String? = null,

    @Json(name = "plan")
    @SerializedName("plan")
    var plan: PremiumItemPlan? = null
) : Parcelable {
    /** The parameter list KotshiExploreApiResponseJsonAdapter calls. */
    constructor(
        items: List<HomeDataItem>? = null,
        hasMore: Boolean = false,
        message: String? = null
    ) : this(items, hasMore, message, null)
}
