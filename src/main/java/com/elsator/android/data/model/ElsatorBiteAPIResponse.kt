/*
 * Gson model that wraps the "series_list" JSON array as a list of Series; items defaults to null.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

class ElsatorBiteAPIResponse(@SerializedName("series_list") var items: ArrayList<Series>? = null) {
}
