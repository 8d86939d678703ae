/*
 * Carries optional campaign, adset, ad group and deep-link attribution values.
 */
package com.elsator.android.attribution

data class AppsflyerConversionData(
    val campaignName: String? = null,
    val adset: String? = null,
    val adGroup: String? = null,
    val deeplink: String? = null,
    val afDp: String? = null
)
