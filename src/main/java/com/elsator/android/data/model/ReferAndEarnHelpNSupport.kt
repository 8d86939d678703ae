/*
 * Carries the help-and-support block of the refer-and-earn response, deserialized by Gson from
 * snake_case keys.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

/**
 * Parcelize generates the Parcelable code, so instances can be passed through a Bundle or Intent.
 */
@Parcelize
data class ReferAndEarnHelpNSupport(
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("series_cta")
    val seriesCTA: String? = null,
    @SerializedName("series_url")
    val seriesURL: String? = null,
    @SerializedName("support_cta")
    val supportCTA: String? = null,
) : Parcelable
