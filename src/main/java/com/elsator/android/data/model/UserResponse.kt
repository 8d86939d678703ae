/*
 * Holds a user response decoded from JSON, mapping its snake_case keys to properties for both Gson
 * and Moshi. Every property is nullable. `user` and `isSelf` have no default, so they must always
 * be supplied. The others default to null, except `isAppUpdateEnabled`, which defaults to false.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * `UserResponseJsonAdapter` finds this constructor by parameter types in this order, so adding or
 * reordering parameters breaks that lookup.
 */
@JsonClass(generateAdapter = true)
data class UserResponse(
    @SerializedName("user")
    @Json(name = "user")
    val user: User?,

    @SerializedName("is_self")
    @Json(name = "is_self")
    val isSelf: Boolean?,

    @SerializedName("token")
    @Json(name = "token")
    val trueCallerToken: String? = null,

    @SerializedName("latest_subscription_details")
    @Json(name = "latest_subscription_details")
    val latestSubscriptionDetails: LatestSubscriptionDetails? = null,

    @SerializedName("subsciption_cta")
    @Json(name = "subsciption_cta")
    val subscriptionCta: SubsciptionCta? = null,

    @SerializedName("warning_message")
    @Json(name = "warning_message")
    val warningMessage: String? = null,

    @SerializedName("open_sub_history_on_manage_sub_cta")
    @Json(name = "open_sub_history_on_manage_sub_cta")
    val openHistoryOnManageSubCta: Boolean? = null,

    @SerializedName("is_app_update_enabled")
    @Json(name = "is_app_update_enabled")
    val isAppUpdateEnabled: Boolean? = false,
)
