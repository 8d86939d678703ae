/*
 * Models the response of a show page request: the show, its series, a continue-watching series,
 * plan and follow call-to-action data, paging state and filter settings. Paired Moshi and Gson
 * annotations bind each property to the same snake_case key, so either library can parse it. Every
 * property defaults to null or false, so missing keys leave it empty. Parcelable lets a parsed
 * response travel between Android components.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.elsator.android.data.model.filters.ShowFilterModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and restores only the primary constructor properties, including the three var
 * ones, which callers may reassign after parsing. The secondary constructor takes the first nine
 * values and sets the last five to null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ShowApiResponse(
    @Json(name = "show") @SerializedName("show") val show: Show? = null,
    @Json(name = "play_cta") @SerializedName("play_cta") val playCta: String? = null,
    @Json(name = "series_list") @SerializedName("series_list") val seriesList: List<Series>? = null,
    @Json(name = "premium_plan") @SerializedName("premium_plan") val plan: PremiumItemPlan? = null,
    @Json(name = "follow_cta") @SerializedName("follow_cta") val followCta: ShowFollowData? = null,
    @Json(name = "continue_series") @SerializedName("continue_series") val continueSeries: Series? = null,
    @Json(name = "has_more") @SerializedName("has_more") val hasMore: Boolean = false,
    @Json(name = "shows") @SerializedName("shows") val shows: List<Show>? = null,
    @Json(name = "title") @SerializedName("title") val title: String? = null,
    @Json(name = "subscription_breakdown") @SerializedName("subscription_breakdown") val subscriptionBreakdown: SubscriptionBreakdown? = null,
    @Json(name = "enable_filters_in_show_page") @SerializedName("enable_filters_in_show_page") var enableFiltersInShowPage: Boolean? = null,
    @Json(name = "filters") @SerializedName("filters") var filters: MutableList<ShowFilterModel>? = null,
    @Json(name = "list_plans_on_cta") @SerializedName("list_plans_on_cta") var listPlansOnCta: Boolean? = null,
    @Json(name = "release_banner") @SerializedName("release_banner") val releaseBanner: ReleaseBanner? = null
) : Parcelable {
    /** The parameter list KotshiShowApiResponseJsonAdapter calls. */
    constructor(
        show: Show? = null,
        playCta: String? = null,
        seriesList: List<Series>? = null,
        plan: PremiumItemPlan? = null,
        followCta: ShowFollowData? = null,
        continueSeries: Series? = null,
        hasMore: Boolean = false,
        shows: List<Show>? = null,
        title: String? = null
    ) : this(show, playCta, seriesList, plan, followCta, continueSeries, hasMore, shows, title, null, null, null, null, null)
}
