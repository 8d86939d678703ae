/*
 * Gson model of a single step, where the JSON key sub_title fills subTitle.
 */
package com.elsator.android.data.model

import com.google.gson.annotations.SerializedName

data class ReferAndEarnStep(
    val title: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    val icon: String? = null
)
