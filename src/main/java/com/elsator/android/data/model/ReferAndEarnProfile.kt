/*
 * Model of one referred profile. With no SerializedName, the JSON keys must match the property
 * names.
 */
package com.elsator.android.data.model

data class ReferAndEarnProfile(
    val image: String? = null,
    val text: String? = null,
    val rank: Int? = null,
    val name: String? = null,
    val date: String? = null,
    val status: String? = null,
    val amount: String? = null
)
