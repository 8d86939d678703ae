/*
 * Plain holder of four nullable strings (title, description, cta and type) with no parsing or
 * parcel logic.
 */
package com.elsator.android.data.model

class TodayPremium (
    val title: String?,
    val description: String?,
    val cta: String?,
    val type: String?
) {
}
