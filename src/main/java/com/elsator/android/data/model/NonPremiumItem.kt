/*
 * Holds the paywall and upsell content shown to users without a premium plan, filled from JSON by
 * either Gson or Moshi through the paired key annotations. It also lets the object cross process
 * and component boundaries through a hand-written Parcelable. writeToParcel and
 * Creator.createFromParcel form a strict pair: every field is written and read in the same order.
 * Each nullable non-string value is preceded by an int presence flag, so both methods must be
 * changed together.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

/**
 * Moshi generates this class's adapter at build time. Every constructor parameter has a default,
 * so a key missing from the JSON leaves null, 0 or false.
 */
@JsonClass(generateAdapter = true)
data class NonPremiumItem(
    @SerializedName(value = "plans")
    @Json(name = "plans")
    var plans: List<PremiumItemPlan>? = null,
    @SerializedName(value = "banner")
    @Json(name = "banner")
    val banner: String? = null,
    @SerializedName(value = "cta")
    @Json(name = "cta")
    val cta: String? = null,
    @SerializedName(value = "paywall_image")
    @Json(name = "paywall_image")
    val paywallImage: String? = null,
    @SerializedName(value = "paywall_image_v1")
    @Json(name = "paywall_image_v1")
    val paywallImageV1: String? = null,
    @SerializedName(value = "paywall_image_v2")
    @Json(name = "paywall_image_v2")
    val paywallImageV2: String? = null,
    @SerializedName(value = "banner_video")
    @Json(name = "banner_video")
    val bannerVideo: String? = null,
    @SerializedName(value = "banner_video_duration_s")
    @Json(name = "banner_video_duration_s")
    val videoDuration: Long = 0,
    @SerializedName(value = "benefits_title")
    @Json(name = "benefits_title")
    val benefitsTitle: String? = null,
    @SerializedName(value = "series_item")
    @Json(name = "series_item")
    var seriesItem: PremiumItemCommon? = null,
    @SerializedName(value = "creator_item")
    @Json(name = "creator_item")
    var creatorItem: PremiumItemCommon? = null,
    @SerializedName(value = "user_item")
    @Json(name = "user_item")
    var userItem: PremiumItemCommon? = null,

    @SerializedName(value = "is_banner_clickable")
    @Json(name = "is_banner_clickable")
    val isBannerClickable: Boolean? = null,
    @SerializedName(value = "is_whatsapp_chat_offer")
    @Json(name = "is_whatsapp_chat_offer")
    val isWhatsappChatOffer: Boolean? = null,
    @SerializedName(value = "plan_benefits")
    @Json(name = "plan_benefits")
    val planBenefits: List<PremiumBenefits>? = null,

    @SerializedName(value = "categories_popup")
    @Json(name = "categories_popup")
    val categoriesPopup: PlanPopupInfo? = null,
    @SerializedName(value = "post_pre_banner")
    @Json(name = "post_pre_banner")
    val postPreBanner: BannerData? = null,
    @SerializedName(value = "post_pre_learning")
    @Json(name = "post_pre_learning")
    val postPreLearning: PostPreExpiryLearning? = null,

    @SerializedName(value = "benefits")
    @Json(name = "benefits")
    val benefits: PostPreExpiryBenefits? = null,
    @SerializedName(value = "coupon_timer")
    @Json(name = "coupon_timer")
    val couponTimer: CouponTimer? = null,
    @SerializedName(value = "coupons")
    @Json(name = "coupons")
    var coupons: Boolean = false,
    @SerializedName(value = "faq")
    @Json(name = "faq")
    var faq: PremiumItemCommon? = null,
    @SerializedName(value = "left_category_image")
    @Json(name = "left_category_image")
    var leftCategoryImage: String? = null,
    @SerializedName(value = "right_category_image")
    @Json(name = "right_category_image")
    var rightCategoryImage: String? = null,
) : Parcelable {
    // Returns 0 because none of the fields written below is a file descriptor.
    override fun describeContents() = 0

    // The sequence of writes here is the wire format that Creator.createFromParcel consumes.
    // Inserting, removing or reordering a field on one side only shifts every later read and
    // corrupts the object or throws.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null list is written as a single 0. Otherwise the method writes 1, the size, then each
        // plan. For example, two plans give 1, 2, plan0, plan1, and an empty list gives 1, 0,
        // which reads back as an empty list rather than null.
        plans.let { it ->
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                // The size tells the reader how many plan records to consume before moving on to
                // banner.
                dest.writeInt(it.size)
                it.forEach { it.writeToParcel(dest, flags) }
            }
        }
        // Strings need no presence flag because writeString records null itself and readString
        // returns it as null.
        dest.writeString(banner)
        dest.writeString(cta)
        dest.writeString(paywallImage)
        dest.writeString(paywallImageV1)
        dest.writeString(paywallImageV2)
        dest.writeString(bannerVideo)
        // videoDuration is non-null, so it is written raw with no flag and defaults to 0.
        dest.writeLong(videoDuration)
        dest.writeString(benefitsTitle)
        // Each nullable Parcelable field writes 0 for null, or 1 followed by its own writeToParcel
        // output.
        seriesItem.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        creatorItem.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        userItem.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        // A nullable Boolean takes two ints: presence, then value. For example, null gives 0,
        // false gives 1, 0, and true gives 1, 1.
        isBannerClickable.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } }
        isWhatsappChatOffer.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); dest.writeInt(if (it) 1 else 0) } }
        // Uses the same flag, size and items layout as plans.
        planBenefits.let { it ->
            if (it == null) dest.writeInt(0)
            else {
                dest.writeInt(1)
                dest.writeInt(it.size)
                it.forEach { it.writeToParcel(dest, flags) }
            }
        }
        // The reading side builds this object with parcelableCreator rather than a CREATOR field,
        // so its writeToParcel output must match what that creator reads.
        categoriesPopup.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        postPreBanner.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        postPreLearning.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        benefits.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        couponTimer.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        // coupons is non-null, so it is a single int with no presence flag.
        dest.writeInt(if (coupons) 1 else 0)
        faq.let { if (it == null) dest.writeInt(0) else { dest.writeInt(1); it.writeToParcel(dest, flags) } }
        // The two category image strings are the last values, so both sides finish at the same
        // parcel position.
        dest.writeString(leftCategoryImage)
        dest.writeString(rightCategoryImage)
    }

    // Rebuilds a NonPremiumItem by reading the values back in exactly the order writeToParcel
    // produced them.
    class Creator : Parcelable.Creator<NonPremiumItem> {
        override fun createFromParcel(source: Parcel): NonPremiumItem {
            // Kotlin evaluates named arguments in the order they appear at the call, not in
            // constructor order. The argument order below is therefore the read order and must
            // mirror writeToParcel. In each conditional, the flag is read before the value.
            return NonPremiumItem(
                plans = if (source.readInt() == 0) null else source.readInt().let { ArrayList<PremiumItemPlan>(it).apply { repeat(it) { add(
                    PremiumItemPlan.CREATOR.createFromParcel(source)) } }}, // Read the size first
                banner = source.readString(),
                cta = source.readString(),
                paywallImage = source.readString(),
                paywallImageV1 = source.readString(),
                paywallImageV2 = source.readString(),
                bannerVideo = source.readString(),
                videoDuration = source.readLong(),
                benefitsTitle = source.readString(),
                seriesItem = if (source.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(source),
                creatorItem = if (source.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(source),
                userItem = if (source.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(source),
                isBannerClickable = if (source.readInt() == 0) null else source.readInt() != 0,
                isWhatsappChatOffer = if (source.readInt() == 0) null else source.readInt() != 0,
                planBenefits = if (source.readInt() == 0) null else source.readInt().let { ArrayList<PremiumBenefits>(it).apply { repeat(it) { add(
                    PremiumBenefits.CREATOR.createFromParcel(source)) } }}, // Read the size first
                categoriesPopup = if (source.readInt() == 0) null else parcelableCreator<PlanPopupInfo>().createFromParcel(source),
                postPreBanner = if (source.readInt() == 0) null else BannerData.CREATOR.createFromParcel(source),
                postPreLearning = if (source.readInt() == 0) null else PostPreExpiryLearning.CREATOR.createFromParcel(source),
                benefits = if (source.readInt() == 0) null else parcelableCreator<PostPreExpiryBenefits>().createFromParcel(source),
                couponTimer = if (source.readInt() == 0) null else parcelableCreator<CouponTimer>().createFromParcel(source),
                coupons = source.readInt() != 0,
                faq = if (source.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(source),
                leftCategoryImage = source.readString(),
                rightCategoryImage = source.readString(),
            )
        }

        /**
         * Supplies a correctly typed array of nulls when a parcel holds an array of these items.
         */
        override fun newArray(size: Int): Array<NonPremiumItem?> {
            return arrayOfNulls(size)
        }
    }

    // The companion exposes the Creator under the name Android looks up when unparcelling.
    companion object {
        /**
         * JvmField makes CREATOR a real static field on NonPremiumItem, which the Android
         * Parcelable machinery requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NonPremiumItem> = Creator()
    }
}
