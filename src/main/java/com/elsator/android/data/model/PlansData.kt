/*
 * Wraps the list of premium plans, read from the "plans" key. features is left out of parceling,
 * and since it has no Json annotation or constructor parameter, PlansDataJsonAdapter neither reads
 * nor writes it.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PlansData(@SerializedName("plans")
                     @Json(name = "plans")
                     val plans : List<PremiumItemPlan>? = null) :
    Parcelable {
    /** The plan card's feature rows (PayWallActivityV6; Gson fills it). */
    @IgnoredOnParcel
    @SerializedName("features")
    var features: ArrayList<PlanFeature>? = null
}
