/*
 * Carries a payment instrument's type and intent URL for Moshi, Gson and Android Parcelable
 * passing. The URL may arrive under either of two JSON keys, and each key is kept in its own
 * property.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class PhonePeInstrument(
    @Json(name = "type")
    @SerializedName("type")
    val type: String? = null,

    @Json(name = "intent_url")
    @SerializedName("intent_url")
    val intentUrl: String? = null,

    @Json(name = "intentUrl")
    @SerializedName("intentUrl")
    val intentUrlV2: String? = null
) : Parcelable {
    /** The parameter list KotshiPhonePeInstrumentJsonAdapter calls. */
    constructor(
        type: String? = null,
        intentUrl: String? = null
    ) : this(type, intentUrl, null)


    /**
     * Returns the intent_url value, and falls back to intentUrl only when the first is null.
     */
    val intentUrlData: String?
        get() = intentUrl ?: intentUrlV2
}
