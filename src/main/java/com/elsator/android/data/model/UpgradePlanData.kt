/*
 * Holds an optional plan, a list of benefit strings, cta and title strings, and two integer second
 * counts that default to 0. It uses matching Gson and Moshi key names and supports parcels. The
 * secondary three-argument constructor sets title to null and both counts to 0.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * visibleAfterSec and visibleTillLastSec are non-null Int, so a JSON null for either is rejected
 * by the adapter instead of being stored.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class UpgradePlanData(
    @SerializedName("plan")
    @Json(name = "plan")
    val plan: PremiumItemPlan? = null,

    @SerializedName("benefits")
    @Json(name = "benefits")
    val benefits: List<String>? = null,

    @SerializedName("cta")
    @Json(name = "cta")
    val cta: String? = null,

    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,

    @SerializedName("visible_after_sec")
    @Json(name = "visible_after_sec")
    val visibleAfterSec:Int = 0,

    @SerializedName("visible_till_last_sec")
    @Json(name = "visible_till_last_sec")
    val visibleTillLastSec:Int = 0
): Parcelable {
    /** The parameter list KotshiUpgradePlanDataJsonAdapter calls. */
    constructor(
        plan: PremiumItemPlan? = null,
        benefits: List<String>? = null,
        cta: String? = null
    ) : this(plan, benefits, cta, null, 0, 0)
}
