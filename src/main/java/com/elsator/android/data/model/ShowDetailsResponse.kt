/*
 * Holds the show-details response payload. Every property carries the same wire name for both Gson
 * (SerializedName) and Moshi (Json), so either library maps the same keys. Any key missing from
 * the JSON falls back to the defaults declared here.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * With generateAdapter = true, Moshi resolves ShowDetailsResponseJsonAdapter for this class, and
 * that adapter relies on these defaults when keys are absent.
 */
@JsonClass(generateAdapter = true)
data class ShowDetailsResponse(
    @SerializedName("items")
    @Json(name = "items")
    val items: List<HomeDataItem>? = null,
    @SerializedName("has_more")
    @Json(name = "has_more")
    val hasMore: Boolean = false,
    @SerializedName("show_details")
    @Json(name = "show_details")
    val showDetails: ShowDetails? = null,
    @SerializedName("plan")
    @Json(name = "plan")
    val plan: PremiumItemPlan? = null,

    @SerializedName("restart_mandate_popup")
    @Json(name = "restart_mandate_popup")
    var restartMandatePopup: SubsRestartPopup? = null,
    @SerializedName("list_plans_on_cta")
    @Json(name = "list_plans_on_cta")
    var listPlansOnCta: Boolean? = null
)
