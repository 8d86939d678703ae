/*
 * Converts CreateOrderResponse to and from JSON with Moshi across 23 keys. Most keys map to
 * nullable properties, but six map to non-null Booleans that may not be JSON null. fromJson walks
 * the object once and routes each known key through selectName to a shared adapter for its type,
 * clearing that key's bit in a 32-bit mask. If all 23 keys appeared, it uses the ordinary
 * constructor. Otherwise it calls the reflective default-arguments constructor cached in
 * constructorRef, which supplies defaults for the missing properties. toJson writes all 23 keys
 * back in options order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Holds only the element adapters and the cached constructor, so one instance can handle repeated
 * reads and writes.
 */
@StabilityInferred(parameters = 0)
class CreateOrderResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CreateOrderResponse>() {

    /**
     * Each position here is both the index selectName returns and the bit fromJson clears:
     * profile_id is index 0 and bit 0, and the last entry is index 22 and bit 22, feeding property
     * k. Any change to this list must be mirrored in the branch numbers, the mask constants, the
     * 0xff800000 check and toJson.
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
        "premium_plan_info",
        "premium_item_info",
        "payment_failure_data",
        "6025282df5cb49d3af817f338997ee35",
    )

    /**
     * Serves profile_id and elsator_order_id. Likewise, the String? adapter below serves every
     * nullable text key, including the last one.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "profileId",
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "elsatorOrderSlug",
    )

    /**
     * deal_price is decoded as Double? here, whereas the request adapter handles its deal_price as
     * Int?.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "dealPrice",
    )

    /**
     * Primitive boolean adapter used by the six keys whose properties are non-null Boolean
     * (indices 5 and 9 to 13). A JSON null under any of those keys ends the read with an
     * exception.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(),
        "hidePhonepeApp",
    )

    /**
     * Kept separate from booleanAdapter because show_pay_with_any_upi and disable_autopay accept
     * JSON null and yield a null property.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "showPayWithAnyUpi",
    )

    /**
     * Shared by premium_plan_info and premium_item_info, which both decode to PremiumPlanInfo.
     */
    private val nullablePremiumPlanInfoAdapter: JsonAdapter<PremiumPlanInfo?> = moshi.adapter(
        PremiumPlanInfo::class.java,
        emptySet(),
        "premiumPlanInfo",
    )

    /**
     * Decodes payment_failure_data, the only key using PaywallVideo.
     */
    private val nullablePaywallVideoAdapter: JsonAdapter<PaywallVideo?> = moshi.adapter(
        PaywallVideo::class.java,
        emptySet(),
        "paymentFailureData",
    )

    @Volatile
    private var constructorRef: Constructor<CreateOrderResponse>? = null

    /**
     * Each local starts unset and is filled only when its key arrives, in whatever order the keys
     * come. No object is built until the whole JSON object has been consumed.
     */
    override fun fromJson(reader: JsonReader): CreateOrderResponse {
        var profileId: Int? = null
        var elsatorOrderId: Int? = null
        var elsatorOrderSlug: String? = null
        var dealPrice: Double? = null
        var preferredPaymentGateway: String? = null
        // Non-null Boolean locals need a starting value. If their key never appears, this false is
        // passed but ignored, because the still-set bit tells the default-arguments constructor to
        // use the property's own default.
        var hidePhonepeApp = false
        var packageName: String? = null
        var googlePlayProductId: String? = null
        var googlePlayOfferId: String? = null
        var enableGooglePlayDebug = false
        var isAutopay = false
        var hideWallet = false
        var hideNetbanking = false
        var isPaytmDisabled = false
        var vpa: String? = null
        var preferredPaymentMethod: String? = null
        var upiAutopayMessage: String? = null
        var showPayWithAnyUpi: Boolean? = null
        var disableAutopay: Boolean? = null
        var premiumPlanInfo: PremiumPlanInfo? = null
        var premiumItemInfo: PremiumPlanInfo? = null
        var paymentFailureData: PaywallVideo? = null
        var k: String? = null
        // Starts with all bits set, and branch i clears bit i using a constant equal to ~(1 shl
        // i); for example, index 8 uses 0xfffffeff. Bits 23 to 31 stay set whatever the input.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for names outside options, and those name-value pairs are
            // skipped whole. A key seen twice keeps its later value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    profileId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    elsatorOrderId = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    elsatorOrderSlug = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    dealPrice = nullableDoubleAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    preferredPaymentGateway = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    // Absent and null differ for these six keys: an absent key falls back to the
                    // property default through mask, while a JSON null stops the read with an
                    // exception naming the property and the key.
                    hidePhonepeApp = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hidePhonepeApp", "hide_phonepe_app", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    packageName = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    googlePlayProductId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    googlePlayOfferId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    enableGooglePlayDebug = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "enableGooglePlayDebug",
                            "enable_google_play_debug",
                            reader,
                        )
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    isAutopay = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isAutopay", "is_autopay", reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    hideWallet = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hideWallet", "hide_wallet", reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    hideNetbanking = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("hideNetbanking", "hide_netbanking", reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    isPaytmDisabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPaytmDisabled", "paytm_disabled", reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> {
                    vpa = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffffbfff.toInt()
                }
                15 -> {
                    preferredPaymentMethod = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffff7fff.toInt()
                }
                16 -> {
                    upiAutopayMessage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                17 -> {
                    showPayWithAnyUpi = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffdffff.toInt()
                }
                18 -> {
                    disableAutopay = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xfffbffff.toInt()
                }
                19 -> {
                    premiumPlanInfo = nullablePremiumPlanInfoAdapter.fromJson(reader)
                    mask = mask and 0xfff7ffff.toInt()
                }
                20 -> {
                    premiumItemInfo = nullablePremiumPlanInfoAdapter.fromJson(reader)
                    mask = mask and 0xffefffff.toInt()
                }
                21 -> {
                    paymentFailureData = nullablePaywallVideoAdapter.fromJson(reader)
                    mask = mask and 0xffdfffff.toInt()
                }
                22 -> {
                    // The value under the last options key goes into property k.
                    k = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xffbfffff.toInt()
                }
            }
        }
        // Consumes the closing brace, so a surrounding reader can move on to the next value.
        reader.endObject()
        // 0xff800000 means bits 0 to 22 are cleared, so all 23 keys were seen, null values
        // included. If only the last key is missing, mask ends as 0xffc00000 and the reflective
        // path below runs.
        if (mask == 0xff800000.toInt()) {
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
                isPaytmDisabled = isPaytmDisabled,
                vpa = vpa,
                preferredPaymentMethod = preferredPaymentMethod,
                upiAutopayMessage = upiAutopayMessage,
                showPayWithAnyUpi = showPayWithAnyUpi,
                disableAutopay = disableAutopay,
                premiumPlanInfo = premiumPlanInfo,
                premiumItemInfo = premiumItemInfo,
                paymentFailureData = paymentFailureData,
                k = k,
            )
        }
        // Some properties were absent: the synthetic constructor fills defaults for every bit still set in mask.
        val constructor = constructorRef ?: CreateOrderResponse::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            Boolean::class.javaPrimitiveType,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            Boolean::class.javaObjectType,
            PremiumPlanInfo::class.java,
            PremiumPlanInfo::class.java,
            PaywallVideo::class.java,
            String::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER,
        ).also { constructorRef = it }
        // Argument order must match the parameter types above: the 23 properties, then mask, then
        // null in the slot typed by Util.DEFAULT_CONSTRUCTOR_MARKER. newInstance takes these as
        // Objects, so the six Boolean locals are boxed.
        return constructor.newInstance(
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
            isPaytmDisabled,
            vpa,
            preferredPaymentMethod,
            upiAutopayMessage,
            showPayWithAnyUpi,
            disableAutopay,
            premiumPlanInfo,
            premiumItemInfo,
            paymentFailureData,
            k,
            mask,
            null,
        )
    }

    /**
     * Writes every property under its key in options order, regardless of how the object was read.
     * Null values go through the nullable adapters as JSON null, and whether the name still
     * appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: CreateOrderResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("profile_id")
        nullableIntAdapter.toJson(writer, value_.profileId)
        writer.name("elsator_order_id")
        nullableIntAdapter.toJson(writer, value_.elsatorOrderId)
        writer.name("elsator_order_slug")
        nullableStringAdapter.toJson(writer, value_.elsatorOrderSlug)
        writer.name("deal_price")
        nullableDoubleAdapter.toJson(writer, value_.dealPrice)
        writer.name("preferred_payment_gateway")
        nullableStringAdapter.toJson(writer, value_.preferredPaymentGateway)
        writer.name("hide_phonepe_app")
        // The six primitive Boolean properties are always written as true or false, never null.
        booleanAdapter.toJson(writer, value_.hidePhonepeApp)
        writer.name("package_name")
        nullableStringAdapter.toJson(writer, value_.packageName)
        writer.name("google_play_product_id")
        nullableStringAdapter.toJson(writer, value_.googlePlayProductId)
        writer.name("google_play_offer_id")
        nullableStringAdapter.toJson(writer, value_.googlePlayOfferId)
        writer.name("enable_google_play_debug")
        booleanAdapter.toJson(writer, value_.enableGooglePlayDebug)
        writer.name("is_autopay")
        booleanAdapter.toJson(writer, value_.isAutopay)
        writer.name("hide_wallet")
        booleanAdapter.toJson(writer, value_.hideWallet)
        writer.name("hide_netbanking")
        booleanAdapter.toJson(writer, value_.hideNetbanking)
        writer.name("paytm_disabled")
        booleanAdapter.toJson(writer, value_.isPaytmDisabled)
        writer.name("vpa")
        nullableStringAdapter.toJson(writer, value_.vpa)
        writer.name("preferred_payment_method")
        nullableStringAdapter.toJson(writer, value_.preferredPaymentMethod)
        writer.name("upi_autopay_message")
        nullableStringAdapter.toJson(writer, value_.upiAutopayMessage)
        writer.name("show_pay_with_any_upi")
        nullableBooleanAdapter.toJson(writer, value_.showPayWithAnyUpi)
        writer.name("disable_autopay")
        nullableBooleanAdapter.toJson(writer, value_.disableAutopay)
        writer.name("premium_plan_info")
        nullablePremiumPlanInfoAdapter.toJson(writer, value_.premiumPlanInfo)
        writer.name("premium_item_info")
        nullablePremiumPlanInfoAdapter.toJson(writer, value_.premiumItemInfo)
        writer.name("payment_failure_data")
        nullablePaywallVideoAdapter.toJson(writer, value_.paymentFailureData)
        // Uses the same literal as options entry 22, so the written output reads back into k.
        writer.name("6025282df5cb49d3af817f338997ee35")
        nullableStringAdapter.toJson(writer, value_.k)
        writer.endObject()
    }

    /**
     * A capacity of 41 is exactly the length of the appended text.
     */
    override fun toString(): String = buildString(41) { append("GeneratedJsonAdapter(CreateOrderResponse)") }
}
