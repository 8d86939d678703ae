/*
 * Holds a community record that can be passed in an Android Parcel and read from snake_case JSON
 * keys by both Gson and Moshi, with each key named the same way for the two libraries.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Moshi's generated adapter relies on these defaults when a key is absent: isPremium becomes
 * false, createPostPermission becomes true and every other property becomes null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ElsatorCommunity(
    @SerializedName("id") @Json(name = "id")
    val id: Int? = null,
    @SerializedName("title") @Json(name = "title")
    val title: String? = null,
    @SerializedName("slug") @Json(name = "slug")
    val slug: String? = null,
    @SerializedName("short_link") @Json(name = "short_link")
    val shortLink: String? = null,
    @SerializedName("is_selected") @Json(name = "is_selected")
    var isSelected: Boolean? = null,
    @SerializedName("is_premium") @Json(name = "is_premium")
    var isPremium: Boolean = false,
    @SerializedName("n_users") @Json(name = "n_users")
    var nUsers: Int? = null,
    @SerializedName("icon") @Json(name = "icon")
    var icon: String? = null,
    @SerializedName("uri") @Json(name = "uri")
    var uri: String? = null,
    @SerializedName("create_post_permission") @Json(name = "create_post_permission")
    var createPostPermission: Boolean = true,
    @SerializedName("premium_message") @Json(name = "premium_message")
    val premiumMessage: String? = null
) : Parcelable
