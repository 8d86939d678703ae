/*
 * Gson-mapped record of one series interaction; each field is bound to its snake_case JSON key
 * through @SerializedName.
 */
package com.elsator.android.data.model.recommendationrefresh

import com.google.gson.annotations.SerializedName

data class SeriesItemViewedEvent(

    @SerializedName("series_id")
    val id: Int,

    @SerializedName("page_type")
    val pageType: String,

    @SerializedName("row_type")
    val rowType: String,

    @SerializedName("interaction_type")
    val interactionType: String,

    @SerializedName("timestamp")
    val timestamp: Long,
)
