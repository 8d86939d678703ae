/*
 * Lists the ad formats. Each constant has the same string as its value and as its Gson serialized
 * name, so JSON "appopen" parses to APP_OPEN.
 */
package com.dorvador.sdk.mediation

import com.google.gson.annotations.SerializedName

enum class AdType(val value: String) {
    @SerializedName("native")
    NATIVE("native"),

    @SerializedName("banner")
    BANNER("banner"),

    @SerializedName("interstitial")
    INTERSTITIAL("interstitial"),

    @SerializedName("rewarded")
    REWARDED("rewarded"),

    @SerializedName("appopen")
    APP_OPEN("appopen"),

    /**
     * Gson matches these names exactly, so JSON must use camel case here.
     */
    @SerializedName("unifiedAoi")
    UNIFIED_AOI("unifiedAoi"),

    @SerializedName("unified")
    UNIFIED("unified"),

    @SerializedName("nativeCustom")
    NATIVE_CUSTOM("nativeCustom"),

    @SerializedName("video")
    VIDEO("video")

}
