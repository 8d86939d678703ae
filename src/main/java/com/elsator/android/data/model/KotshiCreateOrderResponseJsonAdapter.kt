/*
 * Converts CreateOrderResponse to and from JSON for Moshi, mapping each snake_case key to a
 * constructor argument. fromJson consumes a top-level null and returns null; any other value goes
 * to nextCreateOrderResponse. That method reads keys in any order through the options table and
 * records in mask0 which arguments received a value. It then calls the constructor directly, or,
 * when some are missing, calls the Kotlin synthetic defaults constructor by reflection so those
 * arguments take their declared defaults. toJson writes all twenty keys in options order and hands
 * premium_plan_info to the nested adapter; the reflected constructor is cached on the adapter
 * after first use.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCreateOrderResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CreateOrderResponse>("KotshiJsonAdapter(CreateOrderResponse)") {
    /**
     * Looked up once per adapter instance from the Moshi passed in. Both reading and writing of
     * premium_plan_info go through it, so its own null handling decides what a JSON null under
     * that key becomes.
     */
    private val premiumPlanInfoAdapter: JsonAdapter<PremiumPlanInfo?> = moshi.adapter(
            PremiumPlanInfo::class.java,
            emptySet(),
             "premiumPlanInfo")
    /**
     * Index order matters: selectName returns the position of the matched key, that position picks
     * the when branch, and the same position is the bit cleared in mask0 (profile_id is bit 0,
     * premium_plan_info is bit 19). Adding or reordering keys means changing the branches, the
     * mask constants and the all-present check together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "profile_id",
        "elsator_order_id",
        "elsator_order_slug",
        "deal_price",
        "preferred_payment_gateway",
        "hide_phonepe_app",
        "package_name",
        "google_play_product_id",
        "google_play_offer_id",
        "enable_google_play_debug",
        "is_autopay",
        "hide_wallet",
        "hide_netbanking",
        "paytm_disabled",
        "vpa",
        "preferred_payment_method",
        "upi_autopay_message",
        "show_pay_with_any_upi",
        "disable_autopay",
        "premium_plan_info"
    )

    @Volatile private var defaultConstructor: Constructor<CreateOrderResponse>? = null

    override fun fromJson(reader: JsonReader): CreateOrderResponse? {
        // A JSON null is consumed here so the reader moves past it; anything else must be an
        // object, or beginObject inside nextCreateOrderResponse throws.
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        return reader.nextCreateOrderResponse()
    }

    override fun toJson(writer: JsonWriter, value_: CreateOrderResponse?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            // Keys go out in the same order and spelling as options, so output fed back into
            // fromJson maps to the same properties; isPaytmDisabled is written under
            // paytm_disabled to match the read side.
            writer.beginObject()
                .name("profile_id").value(value_.profileId)
                .name("elsator_order_id").value(value_.elsatorOrderId)
                .name("elsator_order_slug").value(value_.elsatorOrderSlug)
                .name("deal_price").value(value_.dealPrice)
                .name("preferred_payment_gateway").value(value_.preferredPaymentGateway)
                .name("hide_phonepe_app").value(value_.hidePhonepeApp)
                .name("package_name").value(value_.packageName)
                .name("google_play_product_id").value(value_.googlePlayProductId)
                .name("google_play_offer_id").value(value_.googlePlayOfferId)
                .name("enable_google_play_debug").value(value_.enableGooglePlayDebug)
                .name("is_autopay").value(value_.isAutopay)
                .name("hide_wallet").value(value_.hideWallet)
                .name("hide_netbanking").value(value_.hideNetbanking)
                .name("paytm_disabled").value(value_.isPaytmDisabled)
                .name("vpa").value(value_.vpa)
                .name("preferred_payment_method").value(value_.preferredPaymentMethod)
                .name("upi_autopay_message").value(value_.upiAutopayMessage)
                .name("show_pay_with_any_upi").value(value_.showPayWithAnyUpi)
                .name("disable_autopay").value(value_.disableAutopay)
                .name("premium_plan_info")
            // The name premium_plan_info is already written, so the nested adapter must emit
            // exactly one value, null included, or the object is left malformed.
            premiumPlanInfoAdapter.toJson(writer, value_.premiumPlanInfo)
        
            writer.endObject()
        }
    }

    /**
     * Reads one JSON object into a CreateOrderResponse. The starting null and false values of the
     * locals never decide the result on their own: the direct constructor runs only when every key
     * was handled, and on the reflective path a still-set mask bit makes Kotlin substitute the
     * declared default.
     */
    private fun JsonReader.nextCreateOrderResponse(): CreateOrderResponse {
        var profileId: Int? = null
        var elsatorOrderId: Int? = null
        var elsatorOrderSlug: String? = null
        var dealPrice: Double? = null
        var preferredPaymentGateway: String? = null
        var hidePhonepeApp: Boolean = false
        var packageName: String? = null
        var googlePlayProductId: String? = null
        var googlePlayOfferId: String? = null
        var enableGooglePlayDebug: Boolean = false
        var isAutopay: Boolean = false
        var hideWallet: Boolean = false
        var hideNetbanking: Boolean = false
        var paytmDisabled: Boolean = false
        var vpa: String? = null
        var preferredPaymentMethod: String? = null
        var upiAutopayMessage: String? = null
        var showPayWithAnyUpi: Boolean? = null
        var disableAutopay: Boolean? = null
        var premiumPlanInfo: PremiumPlanInfo? = null

        // Starts with all 32 bits set; bit i is cleared when key i of options is handled, so a set
        // bit means use the default. Example: an object holding only profile_id and
        // hide_phonepe_app:true ends at 0xffffffde, with bits 0 and 5 clear.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            // selectName matches the next key against the prepared options; on no match it returns
            // -1 and leaves the name unconsumed, which is why that branch calls skipName first.
            when (selectName(options)) {
                0 -> {
                    // profile_id
                    if (peek() == JsonReader.Token.NULL) {
                        // A JSON null leaves the local at null, but the bit below is still
                        // cleared, so an explicit null replaces any default the constructor
                        // declares. A repeated key whose later value is null keeps the earlier
                        // value, because skipValue assigns nothing.
                        skipValue()
                    } else {
                        // nextInt throws JsonDataException when the number is not exactly
                        // representable as an Int, for example 1.5.
                        profileId = nextInt()
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // elsator_order_id
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        elsatorOrderId = nextInt()
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // elsator_order_slug
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        elsatorOrderSlug = nextString()
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // deal_price
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        // nextDouble accepts any JSON number, so an integer price such as 99
                        // becomes 99.0.
                        dealPrice = nextDouble()
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // preferred_payment_gateway
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        preferredPaymentGateway = nextString()
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // hide_phonepe_app
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        hidePhonepeApp = nextBoolean()
                        // For this non-null Boolean the bit is cleared only when a real true or
                        // false arrives. A JSON null is skipped and leaves the bit set, so the
                        // constructor default applies rather than the false placeholder.
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                }
                6 -> {
                    // package_name
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        packageName = nextString()
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // google_play_product_id
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        googlePlayProductId = nextString()
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // google_play_offer_id
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        googlePlayOfferId = nextString()
                    }
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // enable_google_play_debug
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        enableGooglePlayDebug = nextBoolean()
                        // Same rule as hide_phonepe_app: null keeps the declared default.
                        mask0 = mask0 and 0xfffffdff.toInt()
                    }
                }
                10 -> {
                    // is_autopay
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        isAutopay = nextBoolean()
                        mask0 = mask0 and 0xfffffbff.toInt()
                    }
                }
                11 -> {
                    // hide_wallet
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        hideWallet = nextBoolean()
                        mask0 = mask0 and 0xfffff7ff.toInt()
                    }
                }
                12 -> {
                    // hide_netbanking
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        hideNetbanking = nextBoolean()
                        mask0 = mask0 and 0xffffefff.toInt()
                    }
                }
                13 -> {
                    // paytm_disabled
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        paytmDisabled = nextBoolean()
                        // The JSON key is paytm_disabled while the constructor parameter is
                        // isPaytmDisabled; only a real boolean clears bit 13.
                        mask0 = mask0 and 0xffffdfff.toInt()
                    }
                }
                14 -> {
                    // vpa
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        vpa = nextString()
                    }
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    // preferred_payment_method
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        preferredPaymentMethod = nextString()
                    }
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    // upi_autopay_message
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        upiAutopayMessage = nextString()
                    }
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    // show_pay_with_any_upi
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        showPayWithAnyUpi = nextBoolean()
                    }
                    // showPayWithAnyUpi and disableAutopay are Boolean?, so unlike the other flags
                    // their bits are cleared even when the value is JSON null.
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    // disable_autopay
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        disableAutopay = nextBoolean()
                    }
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    // premium_plan_info
                    premiumPlanInfo = premiumPlanInfoAdapter.fromJson(this@nextCreateOrderResponse)
                    // There is no null check in this branch: the current token, null or not, goes
                    // to the nested adapter, and bit 19 is cleared either way.
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Unknown keys are dropped together with their whole values, nested objects
                    // included, so extra fields from the server do not stop parsing.
                    skipValue()
                }
            }
        }
        // endObject throws if the object is not properly closed; a repeated key has already just
        // overwritten its local.
        endObject()
        // Clearing all twenty option bits leaves only the unused high twelve bits, 0xfff00000. In
        // that case every parameter got its value from JSON and the constructor is called
        // directly, with no reflection.
        if (mask0 == 0xfff00000.toInt()) {
            return CreateOrderResponse(
                profileId = profileId,
                elsatorOrderId = elsatorOrderId,
                elsatorOrderSlug = elsatorOrderSlug,
                dealPrice = dealPrice,
                preferredPaymentGateway = preferredPaymentGateway,
                hidePhonepeApp = hidePhonepeApp,
                packageName = packageName,
                googlePlayProductId = googlePlayProductId,
                googlePlayOfferId = googlePlayOfferId,
                enableGooglePlayDebug = enableGooglePlayDebug,
                isAutopay = isAutopay,
                hideWallet = hideWallet,
                hideNetbanking = hideNetbanking,
                isPaytmDisabled = paytmDisabled,
                vpa = vpa,
                preferredPaymentMethod = preferredPaymentMethod,
                upiAutopayMessage = upiAutopayMessage,
                showPayWithAnyUpi = showPayWithAnyUpi,
                disableAutopay = disableAutopay,
                premiumPlanInfo = premiumPlanInfo
            )
        } else {
            // Signature of the Kotlin-generated defaults constructor: the twenty parameter types
            // in declaration order, with primitive boolean for non-null Boolean and boxed types
            // for nullable ones, then the int mask and a DefaultConstructorMarker. It must match
            // CreateOrderResponse's primary constructor exactly, or getDeclaredConstructor throws
            // NoSuchMethodException.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this@KotshiCreateOrderResponseJsonAdapter.defaultConstructor
             ?: CreateOrderResponse::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.java,
                    java.lang.Integer::class.java,
                    String::class.java,
                    java.lang.Double::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    java.lang.Boolean.TYPE,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    java.lang.Boolean::class.java,
                    java.lang.Boolean::class.java,
                    PremiumPlanInfo::class.java,
                    Integer.TYPE,
                    DefaultConstructorMarker::class.java).also { this@KotshiCreateOrderResponseJsonAdapter.defaultConstructor = it }
            // mask0 goes in as the defaults mask, so every set bit (a key that was absent, or a
            // non-null flag given as null) takes its default; the marker argument is always null.
            return localConstructor.newInstance(
                profileId,
                elsatorOrderId,
                elsatorOrderSlug,
                dealPrice,
                preferredPaymentGateway,
                hidePhonepeApp,
                packageName,
                googlePlayProductId,
                googlePlayOfferId,
                enableGooglePlayDebug,
                isAutopay,
                hideWallet,
                hideNetbanking,
                paytmDisabled,
                vpa,
                preferredPaymentMethod,
                upiAutopayMessage,
                showPayWithAnyUpi,
                disableAutopay,
                premiumPlanInfo,
                mask0,
                null
            )
        }
    }
}
