/*
 * Gson model that pairs a title with the list parsed from the "series_list" JSON key.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

data class PremiumItemSeries(
    val title: String? = null,
    @SerializedName("series_list")
    val seriesList: ArrayList<Series>? = null
)
