/*
 * Describes one purchasable plan decoded from JSON, with its text, flags, prices, coupons,
 * benefits and several call-to-action objects, and lets it be passed between Android components as
 * a Parcelable. Moshi's generated adapter and Gson both decode it, and both are bound to the same
 * snake_case keys. Parceling is hand-written: writeToParcel emits fields in one fixed order and
 * Creator.createFromParcel reads them back in exactly that order, so the two methods form one wire
 * format that must change together. Nullable numbers and booleans travel as a presence flag
 * followed by the value, and nested objects as a presence flag followed by their own parcel data.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class PremiumItemPlan(

    @Json(name = "id")
    @SerializedName("id")
    val id: Int? = null,

    @Json(name = "title")
    @SerializedName("title")
    val title: String? = null,

    @Json(name = "plan_type")
    @SerializedName("plan_type")
    val planType: String? = null,

    @Json(name = "plan_title")
    @SerializedName("plan_title")
    val planTitle: String? = null,

    @Json(name = "benefits_title")
    @SerializedName("benefits_title")
    val benefitsTitle: String? = null,

    @Json(name = "banner_title")
    @SerializedName("banner_title")
    val bannerTitle: String? = null,

    @Json(name = "benefits_subtitle")
    @SerializedName("benefits_subtitle")
    val benefitsSubTitle: String? = null,

    @Json(name = "bottom_sheet_title")
    @SerializedName("bottom_sheet_title")
    val bottomSheetTitle: String? = null,

    @Json(name = "cta")
    @SerializedName("cta")
    val cta: String? = null,

    @Json(name = "coupon_applied")
    @SerializedName("coupon_applied")
    var appliedCouponCode: String? = null,

    @Json(name = "coupon_code")
    @SerializedName("coupon_code")
    var couponCode: String? = null,

    @Json(name = "duration_text")
    @SerializedName("duration_text")
    val durationText: String? = null,

    @Json(name = "sub_title")
    @SerializedName("sub_title")
    val subTitle: String? = null,

    @Json(name = "expiry_text")
    @SerializedName("expiry_text")
    val expiryText: String? = null,

    @Json(name = "icon")
    @SerializedName("icon")
    val icon: String? = null,

    @Json(name = "color")
    @SerializedName("color")
    val color: String? = null,

    @Json(name = "coupon_timer_text")
    @SerializedName("coupon_timer_text")
    val couponTimerText: String? = null,

    @Json(name = "coupon_timer_timestamp")
    @SerializedName("coupon_timer_timestamp")
    val couponTimerTimestamp: String? = null,

    @Json(name = "ic_bumper_discount")
    @SerializedName("ic_bumper_discount")
    val icBumperDiscount: String? = null,

    @Json(name = "is_coupon_valid")
    @SerializedName("is_coupon_valid")
    var isCouponValid: Boolean? = null,

    @Json(name = "is_selected")
    @SerializedName("is_selected")
    var isSelected: Boolean = false,

    @Json(name = "is_special")
    @SerializedName("is_special")
    var isSpecial: Boolean = false,

    @Json(name = "allow_plan_update")
    @SerializedName("allow_plan_update")
    var allowPlanUpdate: Boolean = false,

    @Json(name = "is_super_saver")
    @SerializedName("is_super_saver")
    var isSuperSaver: Boolean = false,

    @Json(name = "is_active_plan")
    @SerializedName("is_active_plan")
    var isActivePlan: Boolean = false,

    @Json(name = "lock_plan")
    @SerializedName("lock_plan")
    var lockPlan: Boolean = false,

    @Json(name = "message")
    @SerializedName("message")
    var lockPlanMessage: String? = null,

    @Json(name = "is_popular")
    @SerializedName("is_popular")
    var isPopular: Boolean = false,

    @Json(name = "original_price")
    @SerializedName("original_price")
    val originalPrice: Int? = null,

    @Json(name = "discounted_price")
    @SerializedName("discounted_price")
    var discountedPrice: Int? = null,

    @Json(name = "discount_id")
    @SerializedName("discount_id")
    val discountId: Int? = null,

    @Json(name = "trial_price")
    @SerializedName("trial_price")
    val trialPrice: Int? = null,

    @Json(name = "min_mandate_price")
    @SerializedName("min_mandate_price")
    val minMandatePrice: Int? = null,

    @Json(name = "trial_validity")
    @SerializedName("trial_validity")
    val trialValidity: Int? = null,

    @Json(name = "discount_percentage")
    @SerializedName("discount_percentage")
    var discountPercentage: Int? = null,

    @Json(name = "benefits")
    @SerializedName("benefits")
    val benefits: List<String>? = null,

    @Json(name = "coupons")
    @SerializedName("coupons")
    var coupons: List<Coupon>? = null,

    @Json(name = "plan_benefits")
    @SerializedName("plan_benefits")
    val planBenefits: List<PremiumBenefits>? = null,

    @Json(name = "cta_icon")
    @SerializedName("cta_icon")
    var ctaIcon: String? = null,

    @Json(name = "display_title")
    @SerializedName("display_title")
    val displayTitle: String? = null,

    @Json(name = "display_title_v1")
    @SerializedName("display_title_v1")
    val displayTitleV1: String? = null,

    @Json(name = "sub_description")
    @SerializedName("sub_description")
    val subDescription: String? = null,

    @Json(name = "autopay_title")
    @SerializedName("autopay_title")
    val autopayTitle: String? = null,

    @Json(name = "no_autopay_title")
    @SerializedName("no_autopay_title")
    val noAutopayTitle: String? = null,

    @Json(name = "discount_percentage_title")
    @SerializedName("discount_percentage_title")
    val discountPercentageTitle: String? = null,

    @Json(name = "upgrade_plan_popup")
    @SerializedName("upgrade_plan_popup")
    val upgradePlanPopup: UpgradePlanPopUp? = null,

    @Json(name = "hide_discount_percentage")
    @SerializedName("hide_discount_percentage")
    var hideDiscountPercentage: Boolean = false,

    @Json(name = "category_page_cta")
    @SerializedName("category_page_cta")
    var premiumCta: PremiumCta? = null,

    @Json(name = "plan_cta")
    @SerializedName("plan_cta")
    var courseCta: PremiumCta? = null,

    @Json(name = "story_cta")
    @SerializedName("story_cta")
    var storyCta: PremiumCta? = null,

    @Json(name = "cta_data")
    @SerializedName("cta_data")
    var ctaData: PremiumCta? = null,

    @Json(name = "home_cta")
    @SerializedName("home_cta")
    var homeCta: PremiumCta? = null,

    @Json(name = "home_page_cta")
    @SerializedName("home_page_cta")
    var homePageCta: PremiumCta? = null,

    @Json(name = "new_tab_page_cta")
    @SerializedName("new_tab_page_cta")
    var newTabPageCta: PremiumCta? = null,

    @Json(name = "explore_cta")
    @SerializedName("explore_cta")
    var exploreCta: PremiumCta? = null,

    @Json(name = "locked_series_cta")
    @SerializedName("locked_series_cta")
    var lockedSeriesCta: PremiumCta? = null,

    @Json(name = "show_ad_supported_plan")
    @SerializedName("show_ad_supported_plan")
    var showAdsPlan: Boolean? = null,

    @Json(name = "no_ads")
    @SerializedName("no_ads")
    var noAds: Boolean? = null,

    @Json(name = "disable_autopay")
    @SerializedName("disable_autopay")
    var disableAutopay: Boolean? = null,

    @Json(name = "show_price_equivalent")
    @SerializedName("show_price_equivalent")
    var showPriceEquivalent: Boolean = false,

    @Json(name = "price_equivalent")
    @SerializedName("price_equivalent")
    val priceEquivalent: Int? = null,

    @Json(name = "price_cycle")
    @SerializedName("price_cycle")
    val priceCycle: String? = null,

    @Json(name = "price_subtitle")
    @SerializedName("price_subtitle")
    val priceSubtitle: String? = null,

    @Json(name = "trial_price_title")
    @SerializedName("trial_price_title")
    val trialPriceTitle: String? = null,

    @Json(name = "enable_revamp_cta")
    @SerializedName("enable_revamp_cta")
    val enableRevampCta: Boolean = false,

    @Json(name = "deal_price")
    @SerializedName("deal_price")
    var dealPrice: Int? = null,

    @Json(name = "purchase_price_data")
    @SerializedName("purchase_price_data")
    var purchasePriceData: PurchasePrice? = null,

    @Json(name = "payment_screen_data")
    @SerializedName("payment_screen_data")
    var paymentScreenData: PostPreExpiryBenefits? = null,

    ) : Parcelable {

    // Reads a parcel produced by writeToParcel below. The stream has no version marker or field
    // names, so reading depends only on position, and a parcel written in a different field order
    // decodes into the wrong properties.
    class Creator : Parcelable.Creator<PremiumItemPlan> {
        /**
         * Kotlin evaluates arguments in source order, so the order of these lines is the read
         * order and must mirror writeToParcel line for line. For a nullable Int the first readInt
         * is the presence flag: for id = 42 the writer emits 1 then 42, and since the flag 1 is
         * not 0 the second readInt yields 42; for id = null only 0 is written and no second int is
         * read. Nullable booleans work the same way: for isCouponValid = false the stream is 1, 0,
         * and 0 != 0 gives false. Lists are rebuilt with MutableList(size), which calls the
         * element creator size times.
         */
        override fun createFromParcel(parcel: Parcel): PremiumItemPlan = PremiumItemPlan(
            id = if (parcel.readInt() == 0) null else parcel.readInt(),
            title = parcel.readString(),
            planType = parcel.readString(),
            planTitle = parcel.readString(),
            benefitsTitle = parcel.readString(),
            bannerTitle = parcel.readString(),
            benefitsSubTitle = parcel.readString(),
            bottomSheetTitle = parcel.readString(),
            cta = parcel.readString(),
            appliedCouponCode = parcel.readString(),
            couponCode = parcel.readString(),
            durationText = parcel.readString(),
            subTitle = parcel.readString(),
            expiryText = parcel.readString(),
            icon = parcel.readString(),
            color = parcel.readString(),
            couponTimerText = parcel.readString(),
            couponTimerTimestamp = parcel.readString(),
            icBumperDiscount = parcel.readString(),
            isCouponValid = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            isSelected = parcel.readInt() != 0,
            isSpecial = parcel.readInt() != 0,
            allowPlanUpdate = parcel.readInt() != 0,
            isSuperSaver = parcel.readInt() != 0,
            isActivePlan = parcel.readInt() != 0,
            lockPlan = parcel.readInt() != 0,
            lockPlanMessage = parcel.readString(),
            isPopular = parcel.readInt() != 0,
            originalPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
            discountedPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
            discountId = if (parcel.readInt() == 0) null else parcel.readInt(),
            trialPrice = if (parcel.readInt() == 0) null else parcel.readInt(),
            minMandatePrice = if (parcel.readInt() == 0) null else parcel.readInt(),
            trialValidity = if (parcel.readInt() == 0) null else parcel.readInt(),
            discountPercentage = if (parcel.readInt() == 0) null else parcel.readInt(),
            benefits = parcel.createStringArrayList(),
            coupons = if (parcel.readInt() == 0) null else
                MutableList(parcel.readInt()) { parcelableCreator<Coupon>().createFromParcel(parcel) },
            planBenefits = if (parcel.readInt() == 0) null else
                MutableList(parcel.readInt()) { PremiumBenefits.CREATOR.createFromParcel(parcel) },
            ctaIcon = parcel.readString(),
            displayTitle = parcel.readString(),
            displayTitleV1 = parcel.readString(),
            subDescription = parcel.readString(),
            autopayTitle = parcel.readString(),
            noAutopayTitle = parcel.readString(),
            discountPercentageTitle = parcel.readString(),
            upgradePlanPopup = if (parcel.readInt() != 0) parcelableCreator<UpgradePlanPopUp>().createFromParcel(
                parcel
            ) else null,
            hideDiscountPercentage = parcel.readInt() != 0,
            premiumCta = if (parcel.readInt() != 0) parcelableCreator<PremiumCta>().createFromParcel(parcel) else null,
            courseCta = if (parcel.readInt() != 0) parcelableCreator<PremiumCta>().createFromParcel(parcel) else null,
            storyCta = if (parcel.readInt() != 0) parcelableCreator<PremiumCta>().createFromParcel(parcel) else null,
            ctaData = if (parcel.readInt() != 0) parcelableCreator<PremiumCta>().createFromParcel(parcel) else null,
            homeCta = if (parcel.readInt() != 0) parcelableCreator<PremiumCta>().createFromParcel(parcel) else null,
            homePageCta = if (parcel.readInt() != 0) parcelableCreator<PremiumCta>().createFromParcel(parcel) else null,
            newTabPageCta = if (parcel.readInt() != 0) parcelableCreator<PremiumCta>().createFromParcel(parcel) else null,
            exploreCta = if (parcel.readInt() != 0) parcelableCreator<PremiumCta>().createFromParcel(parcel) else null,
            lockedSeriesCta = if (parcel.readInt() != 0) parcelableCreator<PremiumCta>().createFromParcel(parcel) else null,
            showAdsPlan = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            noAds = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            disableAutopay = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            showPriceEquivalent = parcel.readInt() != 0,
            priceEquivalent = if (parcel.readInt() == 0) null else parcel.readInt(),
            priceCycle = parcel.readString(),
            priceSubtitle = parcel.readString(),
            trialPriceTitle = parcel.readString(),
            enableRevampCta = parcel.readInt() != 0,
            dealPrice = if (parcel.readInt() == 0) null else parcel.readInt()
        )

        /**
         * Required by Parcelable.Creator for typed array allocation; every slot starts as null.
         */
        override fun newArray(size: Int): Array<PremiumItemPlan?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumItemPlan> = Creator()
    }

    // Returns 0 because no field carries a file descriptor.
    override fun describeContents(): Int = 0

    // Writes fields in the exact sequence Creator.createFromParcel reads them, so a field added to
    // the stream needs a write here and a read there at the same position. Nested Parcelables are
    // written inline through their own writeToParcel with the same flags, which makes their
    // formats part of this one.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag of 0 means null and nothing follows; a flag of 1 is followed by the
        // value, which lets the reader tell null from a real 0.
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(id)
        }
        // writeString handles null itself, so string fields need no presence flag and readString
        // returns null for them.
        dest.writeString(title)
        dest.writeString(planType)
        dest.writeString(planTitle)
        dest.writeString(benefitsTitle)
        dest.writeString(bannerTitle)
        dest.writeString(benefitsSubTitle)
        dest.writeString(bottomSheetTitle)
        dest.writeString(cta)
        dest.writeString(appliedCouponCode)
        dest.writeString(couponCode)
        dest.writeString(durationText)
        dest.writeString(subTitle)
        dest.writeString(expiryText)
        dest.writeString(icon)
        dest.writeString(color)
        dest.writeString(couponTimerText)
        dest.writeString(couponTimerTimestamp)
        dest.writeString(icBumperDiscount)
        // Nullable booleans take two ints: the presence flag, then 1 for true or 0 for false,
        // giving the three states null, false and true. The !! is needed because isCouponValid is
        // a var, which Kotlin will not smart-cast after the null check.
        if (isCouponValid == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(
            if (isCouponValid!!) 1 else 0
        )
        }
        // Non-null booleans take a single int with no flag, matched by a single readInt() != 0 on
        // the reading side.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isSpecial) 1 else 0)
        dest.writeInt(if (allowPlanUpdate) 1 else 0)
        dest.writeInt(if (isSuperSaver) 1 else 0)
        dest.writeInt(if (isActivePlan) 1 else 0)
        dest.writeInt(if (lockPlan) 1 else 0)
        // lockPlanMessage sits between lockPlan and isPopular in both methods and breaks the run
        // of booleans, so it must stay at this position on both sides.
        dest.writeString(lockPlanMessage)
        dest.writeInt(if (isPopular) 1 else 0)
        // originalPrice is a val, so the null check smart-casts it and no !! is needed, unlike
        // discountedPrice just below.
        if (originalPrice == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(originalPrice)
        }
        if (discountedPrice == null) dest.writeInt(0) else {
            // discountedPrice is a var, so !! restates the preceding non-null check;
            // discountPercentage and dealPrice follow the same pattern.
            dest.writeInt(1); dest.writeInt(discountedPrice!!)
        }
        if (discountId == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(discountId)
        }
        if (trialPrice == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(trialPrice)
        }
        if (minMandatePrice == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(minMandatePrice)
        }
        if (trialValidity == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(trialValidity)
        }
        if (discountPercentage == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(discountPercentage!!)
        }
        // writeStringList records the list's null state and length itself, and
        // createStringArrayList on the reading side returns null when null was written.
        dest.writeStringList(benefits)
        // Coupons are written as a flag, a count, then each element's own fields, with no
        // per-element null flag; the reader rebuilds each one through the Coupon creator obtained
        // from parcelableCreator. An empty list writes flag 1 and count 0 and reads back as an
        // empty list rather than null.
        if (coupons == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(coupons!!.size)
            // Each Coupon writes its fields back to back with no separator, so the reader relies
            // on Coupon's own creator to consume exactly what Coupon wrote.
            coupons!!.forEach { it.writeToParcel(dest, flags) }
        }
        // Uses the same layout as coupons. Here the reader calls PremiumBenefits.CREATOR directly,
        // and because planBenefits is a val, size and forEach run without !!.
        if (planBenefits == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(planBenefits.size)
            planBenefits.forEach { it.writeToParcel(dest, flags) }
        }
        dest.writeString(ctaIcon)
        dest.writeString(displayTitle)
        dest.writeString(displayTitleV1)
        dest.writeString(subDescription)
        dest.writeString(autopayTitle)
        dest.writeString(noAutopayTitle)
        dest.writeString(discountPercentageTitle)
        // The reader tests this flag with != 0 rather than == 0, which is the same check reversed;
        // with flag 1 the popup's own fields follow immediately.
        if (upgradePlanPopup == null) dest.writeInt(0) else {
            dest.writeInt(1); upgradePlanPopup.writeToParcel(
            dest,
            flags
        )
        }
        // hideDiscountPercentage is a single boolean int placed between the popup block and the
        // first CTA block on both sides.
        dest.writeInt(if (hideDiscountPercentage) 1 else 0)

        // Each CTA block is a flag followed by the PremiumCta fields. The nine blocks from
        // premiumCta to lockedSeriesCta must keep this order: all share one type, so a swap would
        // decode without error but place each CTA in the wrong property. The ?. call runs only on
        // a non-null value, which the else branch already guarantees.
        if (premiumCta == null) dest.writeInt(0) else {
            dest.writeInt(1); premiumCta?.writeToParcel(
            dest,
            flags
        )
        }

        if (courseCta == null) dest.writeInt(0) else {
            dest.writeInt(1); courseCta?.writeToParcel(
            dest,
            flags
        )
        }

        if (storyCta == null) dest.writeInt(0) else {
            dest.writeInt(1); storyCta?.writeToParcel(
            dest,
            flags
        )
        }

        if (ctaData == null) dest.writeInt(0) else {
            dest.writeInt(1); ctaData?.writeToParcel(
            dest,
            flags
        )
        }

        if (homeCta == null) dest.writeInt(0) else {
            dest.writeInt(1); homeCta?.writeToParcel(
            dest,
            flags
        )
        }

        if (homePageCta == null) dest.writeInt(0) else {
            dest.writeInt(1); homePageCta?.writeToParcel(
            dest,
            flags
        )
        }

        if (newTabPageCta == null) dest.writeInt(0) else {
            dest.writeInt(1); newTabPageCta?.writeToParcel(
            dest,
            flags
        )
        }

        if (exploreCta == null) dest.writeInt(0) else {
            dest.writeInt(1); exploreCta?.writeToParcel(
            dest,
            flags
        )
        }

        if (lockedSeriesCta == null) dest.writeInt(0) else {
            dest.writeInt(1); lockedSeriesCta?.writeToParcel(
            dest,
            flags
        )
        }

        // showAdsPlan, noAds and disableAutopay use the same three-state layout as isCouponValid,
        // so each adds one int when null and two otherwise, and each needs !! because it is a var.
        if (showAdsPlan == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(
            if (showAdsPlan!!) 1 else 0
        )
        }

        if (noAds == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(if (noAds!!) 1 else 0)
        }

        if (disableAutopay == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(
            if (disableAutopay!!) 1 else 0
        )
        }

        // showPriceEquivalent is a plain boolean int, not the presence flag of priceEquivalent;
        // priceEquivalent has its own flag immediately after it.
        dest.writeInt(if (showPriceEquivalent) 1 else 0)
        if (priceEquivalent == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(priceEquivalent)
        }
        // priceCycle, priceSubtitle and trialPriceTitle are plain strings read back with
        // readString in this same order.
        dest.writeString(priceCycle)
        dest.writeString(priceSubtitle)
        dest.writeString(trialPriceTitle)
        // enableRevampCta is a non-null val written as one int, so its value on a rebuilt instance
        // comes only from this int.
        dest.writeInt(if (enableRevampCta) 1 else 0)

        // dealPrice is the last item in the stream and the last argument read in createFromParcel;
        // it uses the flag-then-value layout with !! because it is a var.
        if (dealPrice == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(dealPrice!!)
        }
    }
}
