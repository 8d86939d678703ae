package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/** What a countdown (offer timer) notification shows and opens; parcelled to TimerService. */
@Parcelize
@JsonClass(generateAdapter = true)
data class NotificationTimerData(
    @Json(name = "title") @SerializedName("title") val title: String? = null,
    @Json(name = "description") @SerializedName("description") val description: String? = null,
    @Json(name = "millis") @SerializedName("millis") val millis: Long? = null,
    @Json(name = "millis_remaining") @SerializedName("millis_remaining") val millisRemaining: Long? = null,
    @Json(name = "cta") @SerializedName("cta") val cta: String? = null,
    @Json(name = "type") @SerializedName("type") val type: String? = null,
    @Json(name = "discount_percentage") @SerializedName("discount_percentage") val discountPercentage: String? = null,
    @Json(name = "server_notification_id") @SerializedName("server_notification_id") val serverNotificationId: Int? = null,
    @Json(name = "uri") @SerializedName("uri") val uri: String? = null,
    @Json(name = "action_name") @SerializedName("action_name") val actionName: String? = null,
    @Json(name = "sub_title") @SerializedName("sub_title") val subTitle: String? = null,
    @Json(name = "timer_title") @SerializedName("timer_title") val timerTitle: String? = null
) : Parcelable
