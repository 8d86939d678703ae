/*
 * Groups the two Play Billing dialogs a response may configure, the info dialog and the options
 * dialog, each with the PlayBillingDialogData shape.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both dialogs default to null, so either key may be absent. On the Moshi side, this type is
 * handled by PlayBillingDialogModelJsonAdapter.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class PlayBillingDialogModel(
    @SerializedName("play_billing_info_dialog")
    @Json(name = "play_billing_info_dialog")
    val playBillingInfoDialog: PlayBillingDialogData? = null,
    @SerializedName("play_billing_options_dialog")
    @Json(name = "play_billing_options_dialog")
    val playBillingOptionsDialog: PlayBillingDialogData? = null
) : Parcelable
