/*
 * Converts between JSON objects and PremiumItemPlan with Moshi, using one delegate adapter per
 * value type that is built from the Moshi instance at construction. fromJson matches each key
 * against a fixed table of 66 JSON names and reads its value through the matching delegate. It
 * then clears that key's bit in one of three Int masks. If every key was seen, it calls the
 * constructor directly; otherwise it passes the masks to a constructor found by reflection, so
 * missing properties take their declared defaults, and caches that constructor in constructorRef.
 * toJson writes the same 66 keys in table order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The delegate adapters are fixed once this object is constructed and are shared by every call;
 * the only mutable state is constructorRef. Because all delegates are resolved up front, a failure
 * to find an adapter for Coupon, PremiumBenefits, UpgradePlanPopUp or PremiumCta shows up when
 * this adapter is created, not at the first parse.
 */
@StabilityInferred(parameters = 0)
class PremiumItemPlanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumItemPlan>() {
    /**
     * The position of each name is the index that selectName returns and that fromJson switches
     * on, and it also fixes the mask bit: index i clears bit i % 32 of mask i / 32. Inserting or
     * reordering names shifts every later branch and bit, so the table, the when branches and the
     * completeness check in fromJson must change together. Several keys differ from the property
     * they fill, e.g. "coupon_applied" fills appliedCouponCode and "category_page_cta" fills
     * premiumCta.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", 
        "title", 
        "plan_type", 
        "plan_title", 
        "benefits_title", 
        "banner_title", 
        "benefits_subtitle", 
        "bottom_sheet_title", 
        "cta", 
        "coupon_applied", 
        "coupon_code", 
        "duration_text", 
        "sub_title", 
        "expiry_text", 
        "icon", 
        "color", 
        "coupon_timer_text", 
        "coupon_timer_timestamp", 
        "ic_bumper_discount", 
        "is_coupon_valid", 
        "is_selected", 
        "is_special", 
        "allow_plan_update", 
        "is_super_saver", 
        "is_active_plan", 
        "lock_plan", 
        "message", 
        "is_popular", 
        "original_price", 
        "discounted_price", 
        "discount_id", 
        "trial_price", 
        "min_mandate_price", 
        "trial_validity", 
        "discount_percentage", 
        "benefits", 
        "coupons", 
        "plan_benefits", 
        "cta_icon", 
        "display_title", 
        "display_title_v1", 
        "sub_description", 
        "autopay_title", 
        "no_autopay_title", 
        "discount_percentage_title", 
        "upgrade_plan_popup", 
        "hide_discount_percentage", 
        "category_page_cta", 
        "plan_cta", 
        "story_cta", 
        "cta_data", 
        "home_cta", 
        "home_page_cta", 
        "new_tab_page_cta", 
        "explore_cta", 
        "locked_series_cta", 
        "show_ad_supported_plan", 
        "no_ads", 
        "disable_autopay", 
        "show_price_equivalent", 
        "price_equivalent", 
        "price_cycle", 
        "price_subtitle", 
        "trial_price_title", 
        "enable_revamp_cta", 
        "deal_price"
    )
    /**
     * One delegate per value type is shared by every property of that type; the third argument
     * names just the first property that uses it, for Moshi's messages. Int::class.javaObjectType
     * asks for the boxed Integer type, so a JSON null decodes to null instead of being rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "id")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")
    /**
     * Boxed Boolean type, so JSON null is accepted for the four nullable flags: isCouponValid,
     * showAdsPlan, noAds and disableAutopay.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isCouponValid")
    /**
     * Primitive boolean type, used for the ten non-null flags; fromJson still checks each result
     * for null and reports both the property and the JSON key.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isSelected")
    /**
     * A parameterized List type is needed so that the element adapter for String, Coupon or
     * PremiumBenefits is applied to each item; a raw List type would not carry the element type.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "benefits")
    private val nullableListOfCouponAdapter: JsonAdapter<List<Coupon>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Coupon::class.java), emptySet(), "coupons")
    private val nullableListOfPremiumBenefitsAdapter: JsonAdapter<List<PremiumBenefits>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumBenefits::class.java), emptySet(), "planBenefits")
    private val nullableUpgradePlanPopUpAdapter: JsonAdapter<UpgradePlanPopUp?> = moshi.adapter(UpgradePlanPopUp::class.java, emptySet(), "upgradePlanPopup")
    /**
     * One PremiumCta delegate serves all nine CTA properties, from premiumCta through
     * lockedSeriesCta, each read as a nested object or null.
     */
    private val nullablePremiumCtaAdapter: JsonAdapter<PremiumCta?> = moshi.adapter(PremiumCta::class.java, emptySet(), "premiumCta")
    @Volatile
    private var constructorRef: Constructor<PremiumItemPlan>? = null
    /**
     * Reads one JSON object and builds a PremiumItemPlan, failing if the next token is not an
     * object. Keys may arrive in any order and unknown keys are skipped. A repeated key overwrites
     * the earlier value and simply clears its mask bit again. A non-null flag that reads as null
     * stops the parse with an exception.
     */
    override fun fromJson(reader: JsonReader): PremiumItemPlan {
        reader.beginObject()
        // Every property starts as null, or false for the non-null flags. An absent key therefore
        // leaves a placeholder, which the constructor replaces with the property's default because
        // that key's mask bit is still set.
        var id: Int? = null
        var title: String? = null
        var planType: String? = null
        var planTitle: String? = null
        var benefitsTitle: String? = null
        var bannerTitle: String? = null
        var benefitsSubTitle: String? = null
        var bottomSheetTitle: String? = null
        var cta: String? = null
        var appliedCouponCode: String? = null
        var couponCode: String? = null
        var durationText: String? = null
        var subTitle: String? = null
        var expiryText: String? = null
        var icon: String? = null
        var color: String? = null
        var couponTimerText: String? = null
        var couponTimerTimestamp: String? = null
        var icBumperDiscount: String? = null
        var isCouponValid: Boolean? = null
        // false is a placeholder, not the parsed default. It keeps the later !! from failing when
        // is_selected is absent, and the constructor ignores it because bit 20 of mask0 stays set.
        // The same holds for isSpecial, allowPlanUpdate and the other non-null flags.
        var isSelected: Boolean? = false
        var isSpecial: Boolean? = false
        var allowPlanUpdate: Boolean? = false
        var isSuperSaver: Boolean? = false
        var isActivePlan: Boolean? = false
        var lockPlan: Boolean? = false
        var lockPlanMessage: String? = null
        var isPopular: Boolean? = false
        var originalPrice: Int? = null
        var discountedPrice: Int? = null
        var discountId: Int? = null
        var trialPrice: Int? = null
        var minMandatePrice: Int? = null
        var trialValidity: Int? = null
        var discountPercentage: Int? = null
        var benefits: List<String>? = null
        var coupons: List<Coupon>? = null
        var planBenefits: List<PremiumBenefits>? = null
        var ctaIcon: String? = null
        var displayTitle: String? = null
        var displayTitleV1: String? = null
        var subDescription: String? = null
        var autopayTitle: String? = null
        var noAutopayTitle: String? = null
        var discountPercentageTitle: String? = null
        var upgradePlanPopup: UpgradePlanPopUp? = null
        var hideDiscountPercentage: Boolean? = false
        var premiumCta: PremiumCta? = null
        var courseCta: PremiumCta? = null
        var storyCta: PremiumCta? = null
        var ctaData: PremiumCta? = null
        var homeCta: PremiumCta? = null
        var homePageCta: PremiumCta? = null
        var newTabPageCta: PremiumCta? = null
        var exploreCta: PremiumCta? = null
        var lockedSeriesCta: PremiumCta? = null
        // showAdsPlan, noAds and disableAutopay are nullable in the model, so they start as null
        // rather than false.
        var showAdsPlan: Boolean? = null
        var noAds: Boolean? = null
        var disableAutopay: Boolean? = null
        var showPriceEquivalent: Boolean? = false
        var priceEquivalent: Int? = null
        var priceCycle: String? = null
        var priceSubtitle: String? = null
        var trialPriceTitle: String? = null
        var enableRevampCta: Boolean? = false
        var dealPrice: Int? = null
        // All bits start set, meaning "not seen". mask0 covers table indices 0 to 31 and mask1
        // covers 32 to 63. mask2 covers indices 64 and 65, plus the two trailing constructor
        // parameters that no JSON key fills.
        var mask0 = -1
        var mask1 = -1
        var mask2 = -1
        while (reader.hasNext()) {
            // selectName returns the table index of the next name, or -1 if the name is not in the
            // table; the index decides both the target local and the bit to clear.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both the unknown name and its whole value, including any nested object or
                    // array, must be consumed so the reader is positioned at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null and a missing key both leave id null, but only a present key
                    // clears bit 0. The constructor can therefore tell them apart: an explicit
                    // null is kept, while a missing key gets the default.
                    id = nullableIntAdapter.fromJson(reader)
                    // Index 0 clears bit 0: 1.inv() is all ones except the lowest bit, so mask0
                    // goes from -1 to -2.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    planType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    planTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    benefitsTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16.inv()
                }
                5 -> {
                    bannerTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    benefitsSubTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    bottomSheetTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    appliedCouponCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    couponCode = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 1024.inv()
                }
                11 -> {
                    durationText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2048.inv()
                }
                12 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4096.inv()
                }
                13 -> {
                    expiryText = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8192.inv()
                }
                14 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 16384.inv()
                }
                15 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 32768.inv()
                }
                16 -> {
                    couponTimerText = nullableStringAdapter.fromJson(reader)
                    // Index 16 clears bit 16: -65537 equals (1 shl 16).inv(), the same pattern as
                    // the earlier x.inv() literals, written as a negative constant.
                    mask0 = mask0 and -65537
                }
                17 -> {
                    couponTimerTimestamp = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -131073
                }
                18 -> {
                    icBumperDiscount = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -262145
                }
                19 -> {
                    // isCouponValid is nullable, so a JSON null is stored and its bit still
                    // cleared; an explicit null then wins over any default.
                    isCouponValid = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -524289
                }
                20 -> {
                    isSelected = booleanAdapter.fromJson(reader)
                    // Rejecting null here keeps the later !! from failing. Util.unexpectedNull
                    // builds an exception naming both isSelected and is_selected together with the
                    // reader's path.
                    if (isSelected == null) {
                        throw Util.unexpectedNull("isSelected", "is_selected", reader)
                    }
                    mask0 = mask0 and -1048577
                }
                21 -> {
                    isSpecial = booleanAdapter.fromJson(reader)
                    if (isSpecial == null) {
                        throw Util.unexpectedNull("isSpecial", "is_special", reader)
                    }
                    mask0 = mask0 and -2097153
                }
                22 -> {
                    allowPlanUpdate = booleanAdapter.fromJson(reader)
                    if (allowPlanUpdate == null) {
                        throw Util.unexpectedNull("allowPlanUpdate", "allow_plan_update", reader)
                    }
                    mask0 = mask0 and -4194305
                }
                23 -> {
                    isSuperSaver = booleanAdapter.fromJson(reader)
                    if (isSuperSaver == null) {
                        throw Util.unexpectedNull("isSuperSaver", "is_super_saver", reader)
                    }
                    mask0 = mask0 and -8388609
                }
                24 -> {
                    isActivePlan = booleanAdapter.fromJson(reader)
                    if (isActivePlan == null) {
                        throw Util.unexpectedNull("isActivePlan", "is_active_plan", reader)
                    }
                    mask0 = mask0 and -16777217
                }
                25 -> {
                    lockPlan = booleanAdapter.fromJson(reader)
                    if (lockPlan == null) {
                        throw Util.unexpectedNull("lockPlan", "lock_plan", reader)
                    }
                    mask0 = mask0 and -33554433
                }
                26 -> {
                    // The key "message" fills lockPlanMessage; it is a nullable string, so a JSON
                    // null is stored as is.
                    lockPlanMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and -67108865
                }
                27 -> {
                    isPopular = booleanAdapter.fromJson(reader)
                    if (isPopular == null) {
                        throw Util.unexpectedNull("isPopular", "is_popular", reader)
                    }
                    mask0 = mask0 and -134217729
                }
                28 -> {
                    originalPrice = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -268435457
                }
                29 -> {
                    discountedPrice = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -536870913
                }
                30 -> {
                    discountId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -1073741825
                }
                31 -> {
                    trialPrice = nullableIntAdapter.fromJson(reader)
                    // Index 31 is the sign bit, so clearing it means and-ing with Int.MAX_VALUE
                    // (0x7FFFFFFF); once all 32 keys of mask0 have been seen, mask0 is exactly 0.
                    mask0 = mask0 and Int.MAX_VALUE
                }
                32 -> {
                    minMandatePrice = nullableIntAdapter.fromJson(reader)
                    // Index 32 starts mask1 at bit 0; from here on, the bit is the table index
                    // minus 32.
                    mask1 = mask1 and 1.inv()
                }
                33 -> {
                    trialValidity = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 2.inv()
                }
                34 -> {
                    discountPercentage = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and 4.inv()
                }
                35 -> {
                    // JSON null yields a null list and an empty array yields an empty list; both
                    // clear bit 3, so neither is replaced by the default.
                    benefits = nullableListOfStringAdapter.fromJson(reader)
                    mask1 = mask1 and 8.inv()
                }
                36 -> {
                    coupons = nullableListOfCouponAdapter.fromJson(reader)
                    mask1 = mask1 and 16.inv()
                }
                37 -> {
                    planBenefits = nullableListOfPremiumBenefitsAdapter.fromJson(reader)
                    mask1 = mask1 and 32.inv()
                }
                38 -> {
                    ctaIcon = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 64.inv()
                }
                39 -> {
                    displayTitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 128.inv()
                }
                40 -> {
                    displayTitleV1 = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 256.inv()
                }
                41 -> {
                    subDescription = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 512.inv()
                }
                42 -> {
                    autopayTitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 1024.inv()
                }
                43 -> {
                    noAutopayTitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 2048.inv()
                }
                44 -> {
                    discountPercentageTitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 4096.inv()
                }
                45 -> {
                    // The UpgradePlanPopUp delegate consumes the entire nested value, leaving the
                    // reader at the next key of this object.
                    upgradePlanPopup = nullableUpgradePlanPopUpAdapter.fromJson(reader)
                    mask1 = mask1 and 8192.inv()
                }
                46 -> {
                    hideDiscountPercentage = booleanAdapter.fromJson(reader)
                    // Same rule as the other non-null flags: a null result for
                    // hide_discount_percentage is rejected before the mask bit is cleared.
                    if (hideDiscountPercentage == null) {
                        throw Util.unexpectedNull("hideDiscountPercentage", "hide_discount_percentage", reader)
                    }
                    mask1 = mask1 and 16384.inv()
                }
                47 -> {
                    // The JSON key category_page_cta fills premiumCta, and plan_cta (next branch)
                    // fills courseCta.
                    premiumCta = nullablePremiumCtaAdapter.fromJson(reader)
                    mask1 = mask1 and 32768.inv()
                }
                48 -> {
                    courseCta = nullablePremiumCtaAdapter.fromJson(reader)
                    mask1 = mask1 and -65537
                }
                49 -> {
                    storyCta = nullablePremiumCtaAdapter.fromJson(reader)
                    mask1 = mask1 and -131073
                }
                50 -> {
                    ctaData = nullablePremiumCtaAdapter.fromJson(reader)
                    mask1 = mask1 and -262145
                }
                51 -> {
                    homeCta = nullablePremiumCtaAdapter.fromJson(reader)
                    mask1 = mask1 and -524289
                }
                52 -> {
                    homePageCta = nullablePremiumCtaAdapter.fromJson(reader)
                    mask1 = mask1 and -1048577
                }
                53 -> {
                    newTabPageCta = nullablePremiumCtaAdapter.fromJson(reader)
                    mask1 = mask1 and -2097153
                }
                54 -> {
                    exploreCta = nullablePremiumCtaAdapter.fromJson(reader)
                    mask1 = mask1 and -4194305
                }
                55 -> {
                    lockedSeriesCta = nullablePremiumCtaAdapter.fromJson(reader)
                    mask1 = mask1 and -8388609
                }
                56 -> {
                    // The key show_ad_supported_plan fills showAdsPlan; as a nullable flag, it may
                    // be stored as null.
                    showAdsPlan = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and -16777217
                }
                57 -> {
                    noAds = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and -33554433
                }
                58 -> {
                    disableAutopay = nullableBooleanAdapter.fromJson(reader)
                    mask1 = mask1 and -67108865
                }
                59 -> {
                    showPriceEquivalent = booleanAdapter.fromJson(reader)
                    if (showPriceEquivalent == null) {
                        throw Util.unexpectedNull("showPriceEquivalent", "show_price_equivalent", reader)
                    }
                    mask1 = mask1 and -134217729
                }
                60 -> {
                    priceEquivalent = nullableIntAdapter.fromJson(reader)
                    mask1 = mask1 and -268435457
                }
                61 -> {
                    priceCycle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -536870913
                }
                62 -> {
                    priceSubtitle = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and -1073741825
                }
                63 -> {
                    trialPriceTitle = nullableStringAdapter.fromJson(reader)
                    // Index 63 is mask1's sign bit; after all of indices 32 to 63 have been read,
                    // mask1 is 0.
                    mask1 = mask1 and Int.MAX_VALUE
                }
                64 -> {
                    enableRevampCta = booleanAdapter.fromJson(reader)
                    if (enableRevampCta == null) {
                        throw Util.unexpectedNull("enableRevampCta", "enable_revamp_cta", reader)
                    }
                    // Index 64 clears bit 0 of mask2 and index 65 clears bit 1; no key touches
                    // bits 2 and above.
                    mask2 = mask2 and 1.inv()
                }
                65 -> {
                    dealPrice = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 2.inv()
                }
            }
        }
        // endObject checks that the object is closed, so it must come after the loop has consumed
        // every name/value pair.
        reader.endObject()
        // The direct call is taken only when all 66 keys appeared: mask0 and mask1 are 0, and
        // mask2 is -4, meaning only bits 0 and 1 are cleared. purchasePriceData and
        // paymentScreenData then take their defaults because they are left out of the named
        // arguments. In any other case, e.g. JSON without "icon" (index 14), mask0 stays 16384.
        // The else branch then uses, looking it up only once thanks to constructorRef, the
        // constructor that takes the 68 property types, three mask ints and
        // Util.DEFAULT_CONSTRUCTOR_MARKER.
        if (mask0 == 0 && mask1 == 0 && mask2 == -4) {
            // All parameters provided
            return PremiumItemPlan(
                id = id,
                title = title,
                planType = planType,
                planTitle = planTitle,
                benefitsTitle = benefitsTitle,
                bannerTitle = bannerTitle,
                benefitsSubTitle = benefitsSubTitle,
                bottomSheetTitle = bottomSheetTitle,
                cta = cta,
                appliedCouponCode = appliedCouponCode,
                couponCode = couponCode,
                durationText = durationText,
                subTitle = subTitle,
                expiryText = expiryText,
                icon = icon,
                color = color,
                couponTimerText = couponTimerText,
                couponTimerTimestamp = couponTimerTimestamp,
                icBumperDiscount = icBumperDiscount,
                isCouponValid = isCouponValid,
                isSelected = isSelected!!,
                isSpecial = isSpecial!!,
                allowPlanUpdate = allowPlanUpdate!!,
                isSuperSaver = isSuperSaver!!,
                isActivePlan = isActivePlan!!,
                lockPlan = lockPlan!!,
                lockPlanMessage = lockPlanMessage,
                isPopular = isPopular!!,
                originalPrice = originalPrice,
                discountedPrice = discountedPrice,
                discountId = discountId,
                trialPrice = trialPrice,
                minMandatePrice = minMandatePrice,
                trialValidity = trialValidity,
                discountPercentage = discountPercentage,
                benefits = benefits,
                coupons = coupons,
                planBenefits = planBenefits,
                ctaIcon = ctaIcon,
                displayTitle = displayTitle,
                displayTitleV1 = displayTitleV1,
                subDescription = subDescription,
                autopayTitle = autopayTitle,
                noAutopayTitle = noAutopayTitle,
                discountPercentageTitle = discountPercentageTitle,
                upgradePlanPopup = upgradePlanPopup,
                hideDiscountPercentage = hideDiscountPercentage!!,
                premiumCta = premiumCta,
                courseCta = courseCta,
                storyCta = storyCta,
                ctaData = ctaData,
                homeCta = homeCta,
                homePageCta = homePageCta,
                newTabPageCta = newTabPageCta,
                exploreCta = exploreCta,
                lockedSeriesCta = lockedSeriesCta,
                showAdsPlan = showAdsPlan,
                noAds = noAds,
                disableAutopay = disableAutopay,
                showPriceEquivalent = showPriceEquivalent!!,
                priceEquivalent = priceEquivalent,
                priceCycle = priceCycle,
                priceSubtitle = priceSubtitle,
                trialPriceTitle = trialPriceTitle,
                enableRevampCta = enableRevampCta!!,
                dealPrice = dealPrice,
            )
        } else {
            // Reflection required because of optional parameters; the constructor is cached.
            val localConstructor = constructorRef ?: PremiumItemPlan::class.java.getDeclaredConstructor(
                Int::class.javaObjectType, // id
                String::class.java, // title
                String::class.java, // planType
                String::class.java, // planTitle
                String::class.java, // benefitsTitle
                String::class.java, // bannerTitle
                String::class.java, // benefitsSubTitle
                String::class.java, // bottomSheetTitle
                String::class.java, // cta
                String::class.java, // appliedCouponCode
                String::class.java, // couponCode
                String::class.java, // durationText
                String::class.java, // subTitle
                String::class.java, // expiryText
                String::class.java, // icon
                String::class.java, // color
                String::class.java, // couponTimerText
                String::class.java, // couponTimerTimestamp
                String::class.java, // icBumperDiscount
                Boolean::class.javaObjectType, // isCouponValid
                Boolean::class.javaPrimitiveType, // isSelected
                Boolean::class.javaPrimitiveType, // isSpecial
                Boolean::class.javaPrimitiveType, // allowPlanUpdate
                Boolean::class.javaPrimitiveType, // isSuperSaver
                Boolean::class.javaPrimitiveType, // isActivePlan
                Boolean::class.javaPrimitiveType, // lockPlan
                String::class.java, // lockPlanMessage
                Boolean::class.javaPrimitiveType, // isPopular
                Int::class.javaObjectType, // originalPrice
                Int::class.javaObjectType, // discountedPrice
                Int::class.javaObjectType, // discountId
                Int::class.javaObjectType, // trialPrice
                Int::class.javaObjectType, // minMandatePrice
                Int::class.javaObjectType, // trialValidity
                Int::class.javaObjectType, // discountPercentage
                List::class.java, // benefits
                List::class.java, // coupons
                List::class.java, // planBenefits
                String::class.java, // ctaIcon
                String::class.java, // displayTitle
                String::class.java, // displayTitleV1
                String::class.java, // subDescription
                String::class.java, // autopayTitle
                String::class.java, // noAutopayTitle
                String::class.java, // discountPercentageTitle
                UpgradePlanPopUp::class.java, // upgradePlanPopup
                Boolean::class.javaPrimitiveType, // hideDiscountPercentage
                PremiumCta::class.java, // premiumCta
                PremiumCta::class.java, // courseCta
                PremiumCta::class.java, // storyCta
                PremiumCta::class.java, // ctaData
                PremiumCta::class.java, // homeCta
                PremiumCta::class.java, // homePageCta
                PremiumCta::class.java, // newTabPageCta
                PremiumCta::class.java, // exploreCta
                PremiumCta::class.java, // lockedSeriesCta
                Boolean::class.javaObjectType, // showAdsPlan
                Boolean::class.javaObjectType, // noAds
                Boolean::class.javaObjectType, // disableAutopay
                Boolean::class.javaPrimitiveType, // showPriceEquivalent
                Int::class.javaObjectType, // priceEquivalent
                String::class.java, // priceCycle
                String::class.java, // priceSubtitle
                String::class.java, // trialPriceTitle
                Boolean::class.javaPrimitiveType, // enableRevampCta
                Int::class.javaObjectType, // dealPrice
                PurchasePrice::class.java, // purchasePriceData
                PostPreExpiryBenefits::class.java, // paymentScreenData
                Int::class.javaPrimitiveType, // mask0
                Int::class.javaPrimitiveType, // mask1
                Int::class.javaPrimitiveType, // mask2
                Util.DEFAULT_CONSTRUCTOR_MARKER // default constructor marker
            ).also { constructorRef = it }

            // Arguments follow the parameter-type list exactly. A set mask bit makes the
            // constructor ignore the passed value and use the property's default, so the false and
            // null placeholders are never stored for absent keys. The two nulls before the masks
            // fill purchasePriceData and paymentScreenData, whose mask2 bits 2 and 3 stay set, and
            // the final null fills the marker parameter. Exceptions thrown by the constructor
            // arrive wrapped in InvocationTargetException. A new property needs matching edits to
            // the type list, this argument list and the masks.
            return localConstructor.newInstance(
                id, 
                title, 
                planType, 
                planTitle, 
                benefitsTitle, 
                bannerTitle, 
                benefitsSubTitle, 
                bottomSheetTitle, 
                cta, 
                appliedCouponCode, 
                couponCode, 
                durationText, 
                subTitle, 
                expiryText, 
                icon, 
                color, 
                couponTimerText, 
                couponTimerTimestamp, 
                icBumperDiscount, 
                isCouponValid, 
                isSelected!!, 
                isSpecial!!, 
                allowPlanUpdate!!, 
                isSuperSaver!!, 
                isActivePlan!!, 
                lockPlan!!, 
                lockPlanMessage, 
                isPopular!!, 
                originalPrice, 
                discountedPrice, 
                discountId, 
                trialPrice, 
                minMandatePrice, 
                trialValidity, 
                discountPercentage, 
                benefits, 
                coupons, 
                planBenefits, 
                ctaIcon, 
                displayTitle, 
                displayTitleV1, 
                subDescription, 
                autopayTitle, 
                noAutopayTitle, 
                discountPercentageTitle, 
                upgradePlanPopup, 
                hideDiscountPercentage!!, 
                premiumCta, 
                courseCta, 
                storyCta, 
                ctaData, 
                homeCta, 
                homePageCta, 
                newTabPageCta, 
                exploreCta, 
                lockedSeriesCta, 
                showAdsPlan, 
                noAds, 
                disableAutopay, 
                showPriceEquivalent!!, 
                priceEquivalent, 
                priceCycle, 
                priceSubtitle, 
                trialPriceTitle, 
                enableRevampCta!!, 
                dealPrice, 
                null, 
                null, 
                mask0, 
                mask1, 
                mask2, 
                null
            )
        }
    }

    /**
     * Writes every property as a name/value pair in table order, using the same delegates as
     * fromJson so that the output parses back through the same branches; purchasePriceData and
     * paymentScreenData are not written. Null values are still handed to the delegates, and
     * whether such a name/null pair appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: PremiumItemPlan?) {
        // This method never writes a JSON null for the whole plan; a caller that needs that must
        // wrap this adapter so that null never reaches it.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name() below must be followed by exactly one value, which each delegate supplies
        // even when the property is null.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("plan_type")
        nullableStringAdapter.toJson(writer, value_.planType)
        writer.name("plan_title")
        nullableStringAdapter.toJson(writer, value_.planTitle)
        writer.name("benefits_title")
        nullableStringAdapter.toJson(writer, value_.benefitsTitle)
        writer.name("banner_title")
        nullableStringAdapter.toJson(writer, value_.bannerTitle)
        writer.name("benefits_subtitle")
        nullableStringAdapter.toJson(writer, value_.benefitsSubTitle)
        writer.name("bottom_sheet_title")
        nullableStringAdapter.toJson(writer, value_.bottomSheetTitle)
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)
        // Written under "coupon_applied", the key that fromJson reads back into appliedCouponCode.
        writer.name("coupon_applied")
        nullableStringAdapter.toJson(writer, value_.appliedCouponCode)
        writer.name("coupon_code")
        nullableStringAdapter.toJson(writer, value_.couponCode)
        writer.name("duration_text")
        nullableStringAdapter.toJson(writer, value_.durationText)
        writer.name("sub_title")
        nullableStringAdapter.toJson(writer, value_.subTitle)
        writer.name("expiry_text")
        nullableStringAdapter.toJson(writer, value_.expiryText)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("coupon_timer_text")
        nullableStringAdapter.toJson(writer, value_.couponTimerText)
        writer.name("coupon_timer_timestamp")
        nullableStringAdapter.toJson(writer, value_.couponTimerTimestamp)
        writer.name("ic_bumper_discount")
        nullableStringAdapter.toJson(writer, value_.icBumperDiscount)
        writer.name("is_coupon_valid")
        nullableBooleanAdapter.toJson(writer, value_.isCouponValid)
        // Non-null flags go through the primitive delegate and are always written as true or
        // false.
        writer.name("is_selected")
        booleanAdapter.toJson(writer, value_.isSelected)
        writer.name("is_special")
        booleanAdapter.toJson(writer, value_.isSpecial)
        writer.name("allow_plan_update")
        booleanAdapter.toJson(writer, value_.allowPlanUpdate)
        writer.name("is_super_saver")
        booleanAdapter.toJson(writer, value_.isSuperSaver)
        writer.name("is_active_plan")
        booleanAdapter.toJson(writer, value_.isActivePlan)
        writer.name("lock_plan")
        booleanAdapter.toJson(writer, value_.lockPlan)
        // lockPlanMessage is written under the short key "message".
        writer.name("message")
        nullableStringAdapter.toJson(writer, value_.lockPlanMessage)
        writer.name("is_popular")
        booleanAdapter.toJson(writer, value_.isPopular)
        writer.name("original_price")
        nullableIntAdapter.toJson(writer, value_.originalPrice)
        writer.name("discounted_price")
        nullableIntAdapter.toJson(writer, value_.discountedPrice)
        writer.name("discount_id")
        nullableIntAdapter.toJson(writer, value_.discountId)
        writer.name("trial_price")
        nullableIntAdapter.toJson(writer, value_.trialPrice)
        writer.name("min_mandate_price")
        nullableIntAdapter.toJson(writer, value_.minMandatePrice)
        writer.name("trial_validity")
        nullableIntAdapter.toJson(writer, value_.trialValidity)
        writer.name("discount_percentage")
        nullableIntAdapter.toJson(writer, value_.discountPercentage)
        writer.name("benefits")
        nullableListOfStringAdapter.toJson(writer, value_.benefits)
        writer.name("coupons")
        nullableListOfCouponAdapter.toJson(writer, value_.coupons)
        writer.name("plan_benefits")
        nullableListOfPremiumBenefitsAdapter.toJson(writer, value_.planBenefits)
        writer.name("cta_icon")
        nullableStringAdapter.toJson(writer, value_.ctaIcon)
        writer.name("display_title")
        nullableStringAdapter.toJson(writer, value_.displayTitle)
        writer.name("display_title_v1")
        nullableStringAdapter.toJson(writer, value_.displayTitleV1)
        writer.name("sub_description")
        nullableStringAdapter.toJson(writer, value_.subDescription)
        writer.name("autopay_title")
        nullableStringAdapter.toJson(writer, value_.autopayTitle)
        writer.name("no_autopay_title")
        nullableStringAdapter.toJson(writer, value_.noAutopayTitle)
        writer.name("discount_percentage_title")
        nullableStringAdapter.toJson(writer, value_.discountPercentageTitle)
        writer.name("upgrade_plan_popup")
        nullableUpgradePlanPopUpAdapter.toJson(writer, value_.upgradePlanPopup)
        writer.name("hide_discount_percentage")
        booleanAdapter.toJson(writer, value_.hideDiscountPercentage)
        // The CTA keys differ from the property names: category_page_cta carries premiumCta and
        // plan_cta carries courseCta.
        writer.name("category_page_cta")
        nullablePremiumCtaAdapter.toJson(writer, value_.premiumCta)
        writer.name("plan_cta")
        nullablePremiumCtaAdapter.toJson(writer, value_.courseCta)
        writer.name("story_cta")
        nullablePremiumCtaAdapter.toJson(writer, value_.storyCta)
        writer.name("cta_data")
        nullablePremiumCtaAdapter.toJson(writer, value_.ctaData)
        writer.name("home_cta")
        nullablePremiumCtaAdapter.toJson(writer, value_.homeCta)
        writer.name("home_page_cta")
        nullablePremiumCtaAdapter.toJson(writer, value_.homePageCta)
        writer.name("new_tab_page_cta")
        nullablePremiumCtaAdapter.toJson(writer, value_.newTabPageCta)
        writer.name("explore_cta")
        nullablePremiumCtaAdapter.toJson(writer, value_.exploreCta)
        writer.name("locked_series_cta")
        nullablePremiumCtaAdapter.toJson(writer, value_.lockedSeriesCta)
        // show_ad_supported_plan carries showAdsPlan; this flag and the next two may be written as
        // null.
        writer.name("show_ad_supported_plan")
        nullableBooleanAdapter.toJson(writer, value_.showAdsPlan)
        writer.name("no_ads")
        nullableBooleanAdapter.toJson(writer, value_.noAds)
        writer.name("disable_autopay")
        nullableBooleanAdapter.toJson(writer, value_.disableAutopay)
        writer.name("show_price_equivalent")
        booleanAdapter.toJson(writer, value_.showPriceEquivalent)
        writer.name("price_equivalent")
        nullableIntAdapter.toJson(writer, value_.priceEquivalent)
        writer.name("price_cycle")
        nullableStringAdapter.toJson(writer, value_.priceCycle)
        writer.name("price_subtitle")
        nullableStringAdapter.toJson(writer, value_.priceSubtitle)
        writer.name("trial_price_title")
        nullableStringAdapter.toJson(writer, value_.trialPriceTitle)
        writer.name("enable_revamp_cta")
        booleanAdapter.toJson(writer, value_.enableRevampCta)
        // deal_price is the last table entry (index 65); any key added to the table also needs a
        // write here to survive a round trip.
        writer.name("deal_price")
        nullableIntAdapter.toJson(writer, value_.dealPrice)
        writer.endObject()
    }

    /**
     * Returns a fixed label for this adapter, which appears wherever the adapter itself is
     * printed.
     */
    override fun toString(): String = "GeneratedJsonAdapter(PremiumItemPlan)"
}
