/*
 * Holds the server's reply to creating an order: ids, price, the gateway and payment method it
 * prefers, flags that hide or disable payment options, Google Play ids, and nested plan, item and
 * failure data. Each field carries matching Gson and Moshi keys, so either parser fills the same
 * property. Parcelable is written by hand: writeToParcel emits the fields in a fixed order and
 * CREATOR.createFromParcel reads them back in exactly that order, so the two must always change
 * together. paymentGateway turns the preferred gateway string into an enum constant when it is
 * read.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model4.PaymentGateway
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Both annotations on each field name the same snake_case key. With the generated Moshi adapter,
 * keys missing from the JSON keep the defaults, so plain Booleans become false and everything else
 * null. Several fields are var, so a holder can change them after parsing, and writeToParcel
 * writes the changed values.
 */
@JsonClass(generateAdapter = true)
data class CreateOrderResponse(

    @SerializedName("profile_id")
    @Json(name = "profile_id")
    val profileId: Int? = null,

    @SerializedName("elsator_order_id")
    @Json(name = "elsator_order_id")
    val elsatorOrderId: Int? = null,


    @SerializedName("elsator_order_slug")
    @Json(name = "elsator_order_slug")
    val elsatorOrderSlug: String? = null,


    @SerializedName("deal_price")
    @Json(name = "deal_price")
    val dealPrice: Double? = null,

    @SerializedName("preferred_payment_gateway")
    @Json(name = "preferred_payment_gateway")
    val preferredPaymentGateway: String? = null,

    @SerializedName("hide_phonepe_app")
    @Json(name = "hide_phonepe_app")
    val hidePhonepeApp: Boolean = false,

    @SerializedName("package_name")
    @Json(name = "package_name")
    var packageName: String? = null,

    @SerializedName("google_play_product_id")
    @Json(name = "google_play_product_id")
    var googlePlayProductId: String? = null,

    @SerializedName("google_play_offer_id")
    @Json(name = "google_play_offer_id")
    var googlePlayOfferId: String? = null,

    @SerializedName("enable_google_play_debug")
    @Json(name = "enable_google_play_debug")
    var enableGooglePlayDebug: Boolean = false,

    @SerializedName("is_autopay")
    @Json(name = "is_autopay")
    var isAutopay: Boolean = false,

    @SerializedName("hide_wallet")
    @Json(name = "hide_wallet")
    var hideWallet: Boolean = false,

    @SerializedName("hide_netbanking")
    @Json(name = "hide_netbanking")
    var hideNetbanking: Boolean = false,

    @SerializedName("paytm_disabled")
    @Json(name = "paytm_disabled")
    var isPaytmDisabled: Boolean = false,

    @SerializedName("vpa")
    @Json(name = "vpa")
    var vpa: String? = null,

    @SerializedName("preferred_payment_method")
    @Json(name = "preferred_payment_method")
    var preferredPaymentMethod: String? = null,

    @SerializedName("upi_autopay_message")
    @Json(name = "upi_autopay_message")
    var upiAutopayMessage: String? = null,

    @SerializedName("show_pay_with_any_upi")
    @Json(name = "show_pay_with_any_upi")
    var showPayWithAnyUpi: Boolean? = null,

    @SerializedName("disable_autopay")
    @Json(name = "disable_autopay")
    var disableAutopay: Boolean? = null,



    @SerializedName("premium_plan_info")
    @Json(name = "premium_plan_info")
    val premiumPlanInfo: PremiumPlanInfo? = null,

    @SerializedName("premium_item_info")
    @Json(name = "premium_item_info")
    val premiumItemInfo: PremiumPlanInfo? = null,

    @SerializedName("payment_failure_data")
    @Json(name = "payment_failure_data")
    val paymentFailureData: PaywallVideo? = null,

    @SerializedName("6025282df5cb49d3af817f338997ee35")
    @Json(name = "6025282df5cb49d3af817f338997ee35")
    val k: String? = null
) : Parcelable {
    /** The parameter list KotshiCreateOrderResponseJsonAdapter calls. */
    constructor(
        profileId: Int? = null,
        elsatorOrderId: Int? = null,
        elsatorOrderSlug: String? = null,
        dealPrice: Double? = null,
        preferredPaymentGateway: String? = null,
        hidePhonepeApp: Boolean = false,
        packageName: String? = null,
        googlePlayProductId: String? = null,
        googlePlayOfferId: String? = null,
        enableGooglePlayDebug: Boolean = false,
        isAutopay: Boolean = false,
        hideWallet: Boolean = false,
        hideNetbanking: Boolean = false,
        isPaytmDisabled: Boolean = false,
        vpa: String? = null,
        preferredPaymentMethod: String? = null,
        upiAutopayMessage: String? = null,
        showPayWithAnyUpi: Boolean? = null,
        disableAutopay: Boolean? = null,
        premiumPlanInfo: PremiumPlanInfo? = null
    ) : this(profileId, elsatorOrderId, elsatorOrderSlug, dealPrice, preferredPaymentGateway, hidePhonepeApp, packageName, googlePlayProductId, googlePlayOfferId, enableGooglePlayDebug, isAutopay, hideWallet, hideNetbanking, isPaytmDisabled, vpa, preferredPaymentMethod, upiAutopayMessage, showPayWithAnyUpi, disableAutopay, premiumPlanInfo, null, null, null)

    // Matches the preferred gateway by slug, ignoring case; falls back to Razorpay.
    val paymentGateway: PaymentGateway
        get() {
            // values() is searched in declaration order, and the first constant whose slug matches
            // wins. The second argument, true, makes the comparison ignore case. The result is
            // recomputed on every read and never cached.
            return PaymentGateway.values().find {
                // A null preferredPaymentGateway makes the safe call yield null, and null == true
                // is false. So with no preference, or a string matching no slug, find returns null
                // and the Elvis falls back to RAZORPAY.
                preferredPaymentGateway?.equals(it.slug, true) == true
            } ?: PaymentGateway.RAZORPAY
        }

    // Each nullable number, nullable Boolean or nested object is written after an int flag: 0
    // means null and nothing follows, 1 means the value comes next. For example, profileId = null
    // and elsatorOrderId = 7 write the ints 0, 1, 7.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (profileId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(profileId!!)
        }

        if (elsatorOrderId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(elsatorOrderId!!)
        }

        // Strings need no flag, because writeString stores null itself and readString returns it.
        dest.writeString(elsatorOrderSlug)

        if (dealPrice == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(dealPrice!!)
        }

        dest.writeString(preferredPaymentGateway)
        // Non-null Booleans take a single int, 1 or 0. The reader treats any nonzero value as
        // true.
        dest.writeInt(if (hidePhonepeApp) 1 else 0)
        dest.writeString(packageName)
        dest.writeString(googlePlayProductId)
        dest.writeString(googlePlayOfferId)
        dest.writeInt(if (enableGooglePlayDebug) 1 else 0)
        dest.writeInt(if (isAutopay) 1 else 0)
        dest.writeInt(if (hideWallet) 1 else 0)
        dest.writeInt(if (hideNetbanking) 1 else 0)
        dest.writeInt(if (isPaytmDisabled) 1 else 0)
        dest.writeString(vpa)
        dest.writeString(preferredPaymentMethod)
        dest.writeString(upiAutopayMessage)

        // Nullable Booleans take two ints, a presence flag and then the value. So null, false and
        // true become (0), (1, 0) and (1, 1).
        if (showPayWithAnyUpi == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (showPayWithAnyUpi!!) 1 else 0)
        }

        if (disableAutopay == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (disableAutopay!!) 1 else 0)
        }


        // The nested object writes its own fields inline into this same parcel right after the
        // flag. It does not go through writeParcelable, so the reader must call PremiumPlanInfo's
        // creator directly at this exact position.
        if (premiumPlanInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            premiumPlanInfo.writeToParcel(dest, flags)
        }

        // premiumItemInfo uses the PremiumPlanInfo type, so it is encoded and decoded the same way
        // as premiumPlanInfo.
        if (premiumItemInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            premiumItemInfo.writeToParcel(dest, flags)
        }

        // paymentFailureData is inlined the same way, using PaywallVideo's own writeToParcel.
        if (paymentFailureData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            paymentFailureData.writeToParcel(dest, flags)
        }

        // k is written last and read last. Any new field must be appended in the same place on
        // both the write and the read side.
        dest.writeString(k)
    }

    // Returning 0 declares no special contents such as file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<CreateOrderResponse> {
            // Kotlin evaluates named arguments in the order they are written, so the reads below
            // run top to bottom and mirror writeToParcel. Moving one argument would shift every
            // read after it.
            override fun createFromParcel(parcel: Parcel): CreateOrderResponse {
                // The named arguments include premiumItemInfo, paymentFailureData and k, so this
                // call resolves to the primary constructor rather than the shorter secondary one.
                return CreateOrderResponse(
                    profileId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    elsatorOrderId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    elsatorOrderSlug = parcel.readString(),
                    dealPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                    preferredPaymentGateway = parcel.readString(),
                    hidePhonepeApp = parcel.readInt() != 0,
                    packageName = parcel.readString(),
                    googlePlayProductId = parcel.readString(),
                    googlePlayOfferId = parcel.readString(),
                    enableGooglePlayDebug = parcel.readInt() != 0,
                    isAutopay = parcel.readInt() != 0,
                    hideWallet = parcel.readInt() != 0,
                    hideNetbanking = parcel.readInt() != 0,
                    isPaytmDisabled = parcel.readInt() != 0,
                    vpa = parcel.readString(),
                    preferredPaymentMethod = parcel.readString(),
                    upiAutopayMessage = parcel.readString(),
                    showPayWithAnyUpi = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    disableAutopay = if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
                    premiumPlanInfo = if(parcel.readInt() == 0)
                        null
                    else
                        parcelableCreator<PremiumPlanInfo>().createFromParcel(parcel),
                    premiumItemInfo = if(parcel.readInt() == 0)
                        null
                    else
                        parcelableCreator<PremiumPlanInfo>().createFromParcel(parcel),
                    paymentFailureData = if(parcel.readInt() == 0)
                        null
                    else
                        parcelableCreator<PaywallVideo>().createFromParcel(parcel),
                    k = parcel.readString()
                )
            }

            // Returns an array of the requested size filled with nulls, for use when Parcel reads
            // a typed array.
            override fun newArray(size: Int): Array<CreateOrderResponse?> {
                return arrayOfNulls(size)
            }
        }
    }
}
