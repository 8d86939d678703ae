/*
 * One notification entry as received as JSON, and as passed between Android components through
 * Parcelable. Each property carries both a Gson and a Moshi name, so either library maps the
 * snake_case keys to the same fields. Every field is nullable with a null default except isRead,
 * which defaults to true. isRead, slug and seriesId are var and can change after construction.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Since every parameter has a default, a payload missing is_read builds an entry that counts as
 * read, and any other absent key leaves its field null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class NotificationCentre(
    @SerializedName("color")
    @Json(name = "color")
    val color: String? = null,

    @SerializedName("description")
    @Json(name = "description")
    val description: String? = null,

    @SerializedName("image")
    @Json(name = "image")
    val image: String? = null,

    @SerializedName("title")
    @Json(name = "title")
    val title: String? = null,

    @SerializedName("type")
    @Json(name = "type")
    val type: String? = null,

    @SerializedName("uri")
    @Json(name = "uri")
    val uri: String? = null,

    @SerializedName("cta")
    @Json(name = "cta")
    val cta: String? = null,

    @SerializedName("user")@Json(name = "user")
    val user: User? = null,

    @SerializedName("notification_id")@Json(name = "notification_id")
    val notification_id: Int? = null,

    @SerializedName("profile_id")@Json(name = "profile_id")
    val profile_id: String? = null,

    @SerializedName("sender")@Json(name = "sender")
    val sender: User? = null,

    @SerializedName("created_on")@Json(name = "created_on")
    val createdOn: String? = null,

    @SerializedName("is_read")@Json(name = "is_read")
    var isRead:Boolean = true,

    @SerializedName("slug")@Json(name = "slug")
    var slug:String?= null,

    @SerializedName("series_id")@Json(name = "series_id")
    var seriesId:Int?= null
) : Parcelable
