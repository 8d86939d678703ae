/*
 * Groups nullable objectives, topics and categories lists with a non-null series list taken from
 * series_list, on top of BasicResponse.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
class ObjectivesApiResponse(
    val objectives: ArrayList<Objective>? = null,
    val topics: ArrayList<Topic>? = null,
    val categories: ArrayList<Category>? = null,
    @SerializedName("series_list")
    val series: ArrayList<Series>
) : BasicResponse()
