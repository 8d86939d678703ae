/*
 * Alarm notification payload that Moshi and Gson map from snake_case keys and that can pass
 * between Android components as a Parcelable. The constructor defaults are no series,
 * notifications enabled and version 1.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@Parcelize
data class AlarmNotificationResponse(
    @SerializedName("series_list")
    @Json(name = "series_list")
    val items : List<Series>? = null,
    @SerializedName("enable_alarm_notification")
    @Json(name = "enable_alarm_notification")
    val enableAlarmNotification : Boolean = true,
    @SerializedName("alarm_notification_version")
    @Json(name = "alarm_notification_version")
    val alarmNotificationVersion : Int = 1
) : Parcelable
