package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json as k
import com.squareup.moshi.JsonClass as m_2
import com.google.gson.annotations.SerializedName as c_2
import kotlinx.parcelize.parcelableCreator

/**
 * Each property's two annotations carry the same key string. In places the key differs from the
 * Kotlin name: coupon_applied is appliedCouponCode, message is lockPlanMessage, category_page_cta
 * is premiumCta, and plan_cta is courseCta. If a key changes, change both annotations together.
 * Every property has a default, so PremiumItemPlan() yields only nulls and false.
 */
@m_2(generateAdapter = true)
data class PremiumItemPlan(

    @k(name = "id")
    @c_2("id")
    val id: Int? = null,

    @k(name = "title")
    @c_2("title")
    val title: String? = null,

    @k(name = "plan_type")
    @c_2("plan_type")
    val planType: String? = null,

    @k(name = "plan_title")
    @c_2("plan_title")
    val planTitle: String? = null,

    @k(name = "benefits_title")
    @c_2("benefits_title")
    val benefitsTitle: String? = null,

    @k(name = "banner_title")
    @c_2("banner_title")
    val bannerTitle: String? = null,

    @k(name = "benefits_subtitle")
    @c_2("benefits_subtitle")
    val benefitsSubTitle: String? = null,

    @k(name = "bottom_sheet_title")
    @c_2("bottom_sheet_title")
    val bottomSheetTitle: String? = null,

    @k(name = "cta")
    @c_2("cta")
    val cta: String? = null,

    @k(name = "coupon_applied")
    @c_2("coupon_applied")
    var appliedCouponCode: String? = null,

    @k(name = "coupon_code")
    @c_2("coupon_code")
    var couponCode: String? = null,

    @k(name = "duration_text")
    @c_2("duration_text")
    val durationText: String? = null,

    @k(name = "sub_title")
    @c_2("sub_title")
    val subTitle: String? = null,

    @k(name = "expiry_text")
    @c_2("expiry_text")
    val expiryText: String? = null,

    @k(name = "icon")
    @c_2("icon")
    val icon: String? = null,

    @k(name = "color")
    @c_2("color")
    val color: String? = null,

    @k(name = "coupon_timer_text")
    @c_2("coupon_timer_text")
    val couponTimerText: String? = null,

    @k(name = "coupon_timer_timestamp")
    @c_2("coupon_timer_timestamp")
    val couponTimerTimestamp: String? = null,

    @k(name = "ic_bumper_discount")
    @c_2("ic_bumper_discount")
    val icBumperDiscount: String? = null,

    @k(name = "is_coupon_valid")
    @c_2("is_coupon_valid")
    var isCouponValid: Boolean? = null,

    @k(name = "is_selected")
    @c_2("is_selected")
    var isSelected: Boolean = false,

    @k(name = "is_special")
    @c_2("is_special")
    var isSpecial: Boolean = false,

    @k(name = "allow_plan_update")
    @c_2("allow_plan_update")
    var allowPlanUpdate: Boolean = false,

    @k(name = "is_super_saver")
    @c_2("is_super_saver")
    var isSuperSaver: Boolean = false,

    @k(name = "is_active_plan")
    @c_2("is_active_plan")
    var isActivePlan: Boolean = false,

    @k(name = "lock_plan")
    @c_2("lock_plan")
    var lockPlan: Boolean = false,

    @k(name = "message")
    @c_2("message")
    var lockPlanMessage: String? = null,

    @k(name = "is_popular")
    @c_2("is_popular")
    var isPopular: Boolean = false,

    @k(name = "original_price")
    @c_2("original_price")
    val originalPrice: Int? = null,

    @k(name = "discounted_price")
    @c_2("discounted_price")
    var discountedPrice: Int? = null,

    @k(name = "discount_id")
    @c_2("discount_id")
    val discountId: Int? = null,

    @k(name = "trial_price")
    @c_2("trial_price")
    val trialPrice: Int? = null,

    @k(name = "min_mandate_price")
    @c_2("min_mandate_price")
    val minMandatePrice: Int? = null,

    @k(name = "trial_validity")
    @c_2("trial_validity")
    val trialValidity: Int? = null,

    @k(name = "discount_percentage")
    @c_2("discount_percentage")
    var discountPercentage: Int? = null,

    @k(name = "benefits")
    @c_2("benefits")
    val benefits: List<String>? = null,

    @k(name = "coupons")
    @c_2("coupons")
    var coupons: List<Coupon>? = null,

    @k(name = "plan_benefits")
    @c_2("plan_benefits")
    val planBenefits: List<PremiumBenefits>? = null,

    @k(name = "cta_icon")
    @c_2("cta_icon")
    var ctaIcon: String? = null,

    @k(name = "display_title")
    @c_2("display_title")
    val displayTitle: String? = null,

    @k(name = "display_title_v1")
    @c_2("display_title_v1")
    val displayTitleV1: String? = null,

    @k(name = "sub_description")
    @c_2("sub_description")
    val subDescription: String? = null,

    @k(name = "autopay_title")
    @c_2("autopay_title")
    val autopayTitle: String? = null,

    @k(name = "no_autopay_title")
    @c_2("no_autopay_title")
    val noAutopayTitle: String? = null,

    @k(name = "discount_percentage_title")
    @c_2("discount_percentage_title")
    val discountPercentageTitle: String? = null,

    @k(name = "upgrade_plan_popup")
    @c_2("upgrade_plan_popup")
    val upgradePlanPopup: UpgradePlanPopUp? = null,

    @k(name = "hide_discount_percentage")
    @c_2("hide_discount_percentage")
    var hideDiscountPercentage: Boolean = false,

    @k(name = "category_page_cta")
    @c_2("category_page_cta")
    var premiumCta: PremiumCta? = null,

    @k(name = "plan_cta")
    @c_2("plan_cta")
    var courseCta: PremiumCta? = null,

    @k(name = "story_cta")
    @c_2("story_cta")
    var storyCta: PremiumCta? = null,

    @k(name = "cta_data")
    @c_2("cta_data")
    var ctaData: PremiumCta? = null,

    @k(name = "home_cta")
    @c_2("home_cta")
    var homeCta: PremiumCta? = null,

    @k(name = "home_page_cta")
    @c_2("home_page_cta")
    var homePageCta: PremiumCta? = null,

    @k(name = "new_tab_page_cta")
    @c_2("new_tab_page_cta")
    var newTabPageCta: PremiumCta? = null,

    @k(name = "explore_cta")
    @c_2("explore_cta")
    var exploreCta: PremiumCta? = null,

    @k(name = "locked_series_cta")
    @c_2("locked_series_cta")
    var lockedSeriesCta: PremiumCta? = null,

    @k(name = "show_ad_supported_plan")
    @c_2("show_ad_supported_plan")
    var showAdsPlan: Boolean? = null,

    @k(name = "no_ads")
    @c_2("no_ads")
    var noAds: Boolean? = null,

    @k(name = "disable_autopay")
    @c_2("disable_autopay")
    var disableAutopay: Boolean? = null,

    @k(name = "show_price_equivalent")
    @c_2("show_price_equivalent")
    var showPriceEquivalent: Boolean = false,

    @k(name = "price_equivalent")
    @c_2("price_equivalent")
    val priceEquivalent: Int? = null,

    @k(name = "price_cycle")
    @c_2("price_cycle")
    val priceCycle: String? = null,

    @k(name = "price_subtitle")
    @c_2("price_subtitle")
    val priceSubtitle: String? = null,

    @k(name = "trial_price_title")
    @c_2("trial_price_title")
    val trialPriceTitle: String? = null,

    @k(name = "enable_revamp_cta")
    @c_2("enable_revamp_cta")
    val enableRevampCta: Boolean = false,

    @k(name = "deal_price")
    @c_2("deal_price")
    var dealPrice: Int? = null,

    @k(name = "purchase_price_data")
    @c_2("purchase_price_data")
    var purchasePriceData: PurchasePrice? = null,

    @k(name = "payment_screen_data")
    @c_2("payment_screen_data")
    var paymentScreenData: PostPreExpiryBenefits? = null,

    ) : Parcelable {

    // Only parcels written by this class's writeToParcel can be read back. The layout has no
    // header or field tags, just positional values.
    class Creator : Parcelable.Creator<PremiumItemPlan> {
        /**
         * Fields are read in exactly the order writeToParcel writes them. Named arguments run in
         * source order, so moving, adding or dropping a line here without the matching change in
         * writeToParcel makes every later read land on the wrong values.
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
         * Returns an array of nulls of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<PremiumItemPlan?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumItemPlan> = Creator()
    }

    // Returns 0, so no special content flags are reported for this object.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A nullable Int is a presence flag, then the value only when present. id = 7 writes 1, 7,
        // while id = null writes a single 0 and the reader returns null without reading a second
        // int.
        if (id == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(id)
        }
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
        // A nullable Boolean takes up to two ints so all three states survive: null writes 0,
        // false writes 1, 0 and true writes 1, 1. isCouponValid is a var, so Kotlin won't
        // smart-cast it after the null check and the !! is needed.
        if (isCouponValid == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(
            if (isCouponValid!!) 1 else 0
        )
        }
        // A non-null Boolean uses one int, 1 for true and 0 for false. The reader treats any
        // non-zero value as true.
        dest.writeInt(if (isSelected) 1 else 0)
        dest.writeInt(if (isSpecial) 1 else 0)
        dest.writeInt(if (allowPlanUpdate) 1 else 0)
        dest.writeInt(if (isSuperSaver) 1 else 0)
        dest.writeInt(if (isActivePlan) 1 else 0)
        dest.writeInt(if (lockPlan) 1 else 0)
        dest.writeString(lockPlanMessage)
        dest.writeInt(if (isPopular) 1 else 0)
        if (originalPrice == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(originalPrice)
        }
        if (discountedPrice == null) dest.writeInt(0) else {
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
        // writeStringList and createStringArrayList carry their own null marker and length, so no
        // presence flag is written. A null list comes back null and an empty list comes back
        // empty.
        dest.writeStringList(benefits)
        // The layout is flag, size, then each Coupon in list order. Two coupons write 1, 2,
        // coupon, coupon. An empty list writes 1, 0 and is read back as an empty list, not null.
        // The reader builds a list of that size, so each element must consume exactly what
        // Coupon.writeToParcel wrote.
        if (coupons == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(coupons!!.size)
            coupons!!.forEach { it.writeToParcel(dest, flags) }
        }
        // planBenefits is a val, so it smart-casts here without !!. It uses the same flag, size
        // and elements layout as coupons.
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
        // A nested object is a 1 flag followed by its own fields inline. The reader hands the same
        // parcel to UpgradePlanPopUp.CREATOR, which has to consume exactly those fields before the
        // next slot is read.
        if (upgradePlanPopup == null) dest.writeInt(0) else {
            dest.writeInt(1); upgradePlanPopup.writeToParcel(
            dest,
            flags
        )
        }
        dest.writeInt(if (hideDiscountPercentage) 1 else 0)

        // The nine PremiumCta fields each use the flag-then-object layout. Their order here, from
        // premiumCta to lockedSeriesCta, is the order createFromParcel reads them in.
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

        // showAdsPlan, noAds and disableAutopay are vars, hence the !! after the null check. Each
        // uses the same three-state nullable Boolean layout as isCouponValid.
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

        dest.writeInt(if (showPriceEquivalent) 1 else 0)
        if (priceEquivalent == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(priceEquivalent)
        }
        dest.writeString(priceCycle)
        dest.writeString(priceSubtitle)
        dest.writeString(trialPriceTitle)
        dest.writeInt(if (enableRevampCta) 1 else 0)

        // dealPrice is the last slot written and the last read. A new property has to be written
        // after it here and read after it in createFromParcel.
        if (dealPrice == null) dest.writeInt(0) else {
            dest.writeInt(1); dest.writeInt(dealPrice!!)
        }
    }
}
