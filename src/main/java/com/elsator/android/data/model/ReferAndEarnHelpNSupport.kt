package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName as c_2

@Parcelize
data class ReferAndEarnHelpNSupport(
    val title: String? = null,
    @c_2("sub_title")
    val subTitle: String? = null,
    @c_2("series_cta")
    val seriesCTA: String? = null,
    @c_2("series_url")
    val seriesURL: String? = null,
    @c_2("support_cta")
    val supportCTA: String? = null,
) : Parcelable
