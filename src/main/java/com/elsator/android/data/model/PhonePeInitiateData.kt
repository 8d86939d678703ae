/*
 * Holds merchant and transaction ids, instrument details and a redirect URL, all nullable. Moshi
 * and Gson map these fields to JSON keys, and the class is Parcelable. The instrument may arrive
 * under either of two keys.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@Parcelize
@JsonClass(generateAdapter = true)
data class PhonePeInitiateData(
    @Json(name = "merchant_id")
    @SerializedName("merchant_id")
    val merchantId: String? = null,

    @Json(name = "merchant_transaction_id")
    @SerializedName("merchant_transaction_id")
    val merchantTransactionId:String? = null,

    @Json(name = "instrument_response")
    @SerializedName("instrument_response")
    val instrumentResponse : PhonePeInstrument? = null,

    @Json(name = "instrumentResponse")
    @SerializedName("instrumentResponse")
    val instrumentResponseV2: PhonePeInstrument? = null,

    @Json(name = "redirect_url")
    @SerializedName("redirect_url")
    val redirectUrl:String?=null
): Parcelable {
    /** The parameter list KotshiPhonePeInitiateDataJsonAdapter calls. */
    constructor(
        merchantId: String? = null,
        merchantTransactionId: String? = null,
        instrumentResponse: PhonePeInstrument? = null,
        redirectUrl: String? = null
    ) : this(merchantId, merchantTransactionId, instrumentResponse, null, redirectUrl)

    /**
     * Prefers instrument_response and falls back to instrumentResponse, so callers get whichever
     * key the payload filled. The four-argument constructor always leaves the fallback null.
     */
    fun getInstrumentResponseData():PhonePeInstrument? = instrumentResponse ?: instrumentResponseV2
}
