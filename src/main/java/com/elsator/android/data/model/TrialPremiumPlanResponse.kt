/*
 * Models a trial premium plan response whose keys are mapped for both Moshi, through a generated
 * adapter, and Gson, and which can also be flattened into an Android Parcel. writeToParcel writes
 * every field in one fixed order, and Creator.createFromParcel reads them back in exactly that
 * order, so any added, removed or reordered field must change both together. Nullable nested
 * objects are written as a 0/1 presence int followed by their own data, booleans become 1/0 ints,
 * and the testimonial list is preceded by its size. The companion's CREATOR exposes the Creator to
 * the platform.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

/**
 * Every constructor parameter has a default, so the generated Moshi adapter can build an instance
 * when a key is absent: missing objects stay null, bannerVideoDuration becomes 0 and
 * userTestimonialsList becomes an empty list.
 */
@JsonClass(generateAdapter = true)
data class TrialPremiumPlanResponse(
    @Json(name = "plan")
    @SerializedName("plan")
    val plan: PremiumItemPlan? = null,

    @Json(name = "trial_data")
    @SerializedName("trial_data")
    val trialData: TrialData? = null,

    @Json(name = "limited_offer")
    @SerializedName("limited_offer")
    val limitedOffer: PremiumItemCommon? = null,

    @Json(name = "benefits")
    @SerializedName("benefits")
    val benefits: PostPreExpiryBenefits? = null,

    @Json(name = "trial_steps")
    @SerializedName("trial_steps")
    val trialSteps: PostPreExpiryBenefits? = null,

    @Json(name = "trial_instructions")
    @SerializedName("trial_instructions")
    val trialInstructions: TrialInstructions? = null,

    @Json(name = "cancel_popup")
    @SerializedName("cancel_popup")
    val cancelPopup: PremiumCta? = null,

    @Json(name = "buy_cta")
    @SerializedName("buy_cta")
    val buyCta: PremiumCta? = null,

    @Json(name = "faq")
    @SerializedName("faq")
    var faq: PremiumItemCommon? = null,

    @Json(name = "banner_video")
    @SerializedName("banner_video")
    val bannerVideo: String? = null,

    @Json(name = "banner_video_background_image_url")
    @SerializedName("banner_video_background_image_url")
    val bannerVideoBackgroundImageUrl: String? = null,

    @Json(name = "banner_video_duration_s")
    @SerializedName("banner_video_duration_s")
    val bannerVideoDuration: Long = 0L,

    @Json(name = "skip_cta")
    @SerializedName("skip_cta")
    val skipCta: String? = null,

    @Json(name = "feedback_details")
    @SerializedName("feedback_details")
    val feedbackDetails: FeedbackDetails? = null,

    @Json(name = "tab_banner_data")
    @SerializedName("tab_banner_data")
    val tabBannerData: PremiumItemCommon? = null,

    @Json(name = "daily_banner_data")
    @SerializedName("daily_banner_data")
    val dailyPaywallData: PremiumItemCommon? = null,

    @Json(name = "series_banner_data")
    @SerializedName("series_banner_data")
    var seriesPaywallData: PremiumItemCommon? = null,

    @Json(name = "payment_app_name_in_buy_now_cta")
    @SerializedName("payment_app_name_in_buy_now_cta")
    val showUpiCta: Boolean = false,

    @Json(name = "show_trial_discounted_price")
    @SerializedName("show_trial_discounted_price")
    val showTrialDiscountedPrice: Boolean = false,

    @Json(name = "subscription_information")
    @SerializedName("subscription_information")
    val subscriptionBreakdown: SubscriptionBreakdown? = null,

    @Json(name = "price_anchor_data")
    @SerializedName("price_anchor_data")
    val priceAnchorData: PriceAnchorData? = null,

    @Json(name = "user_testimonials_list")
    @SerializedName("user_testimonials_list")
    val userTestimonialsList: List<Testimonial> = listOf(),

    @Json(name = "autopay_info")
    @SerializedName("autopay_info")
    val autopayInfo: AutopayInfo? = null,

    @Json(name = "autopay_popup")
    @SerializedName("autopay_popup")
    val autopayPopup: AutopayPopup? = null,

    @Json(name = "is_autopay_details_on_paywall_enabled")
    @SerializedName("is_autopay_details_on_paywall_enabled")
    var isAutopayDetailsOnPaywallEnabled: Boolean = false,

    @Json(name = "is_paywall_celebrity_image_enabled")
    @SerializedName("is_paywall_celebrity_image_enabled")
    val isPaywallCelebrityImageEnabled: Boolean = false

) : Parcelable {
    // Returns 0, declaring that the flattened form carries no special objects such as file
    // descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Field order here is the wire format: createFromParcel has no keys to go by, so a single
    // misplaced write shifts every later read onto the wrong bytes.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // Nullable object writes
            if (plan == null) writeInt(0) else {
                // The 1 tells the reader that object data follows; for null only the 0 is written
                // and nothing else, which is why the reader checks the int before calling the
                // nested creator.
                writeInt(1)
                plan.writeToParcel(this, flags)
            }
            if (trialData == null) writeInt(0) else {
                writeInt(1)
                trialData.writeToParcel(this, flags)
            }
            if (limitedOffer == null) writeInt(0) else {
                writeInt(1)
                limitedOffer.writeToParcel(this, flags)
            }
            if (benefits == null) writeInt(0) else {
                writeInt(1)
                benefits.writeToParcel(this, flags)
            }
            if (trialSteps == null) writeInt(0) else {
                writeInt(1)
                trialSteps.writeToParcel(this, flags)
            }
            if (trialInstructions == null) writeInt(0) else {
                writeInt(1)
                trialInstructions.writeToParcel(this, flags)
            }
            if (cancelPopup == null) writeInt(0) else {
                writeInt(1)
                cancelPopup.writeToParcel(this, flags)
            }
            if (buyCta == null) writeInt(0) else {
                writeInt(1)
                buyCta.writeToParcel(this, flags)
            }
            if (faq == null) writeInt(0) else {
                writeInt(1)
                // faq is a var, so the compiler cannot smart-cast it after the null check; the !!
                // asserts the non-null value that the check just saw.
                faq!!.writeToParcel(this, flags)
            }

            // Strings go through writeString, which accepts null itself, so these fields need no
            // presence flag and readString returns the same null on the other side.
            writeString(bannerVideo)
            writeString(bannerVideoBackgroundImageUrl)
            // Written as a long and read with readLong; using a narrower write or read here would
            // misalign every field after it.
            writeLong(bannerVideoDuration)
            writeString(skipCta)

            if (feedbackDetails == null) writeInt(0) else {
                writeInt(1)
                feedbackDetails.writeToParcel(this, flags)
            }
            // tabBannerData, dailyPaywallData and seriesPaywallData share one type and are read
            // with the same creator, so swapping their order on only one side would not fail but
            // would silently exchange their contents.
            if (tabBannerData == null) writeInt(0) else {
                writeInt(1)
                tabBannerData.writeToParcel(this, flags)
            }
            if (dailyPaywallData == null) writeInt(0) else {
                writeInt(1)
                dailyPaywallData.writeToParcel(this, flags)
            }
            if (seriesPaywallData == null) writeInt(0) else {
                writeInt(1)
                // As with faq, seriesPaywallData is a var and needs !! after the null check.
                seriesPaywallData!!.writeToParcel(this, flags)
            }

            // Booleans
            writeInt(if (showUpiCta) 1 else 0)
            // Booleans are stored as 1 or 0; the reader treats any non-zero int as true.
            writeInt(if (showTrialDiscountedPrice) 1 else 0)

            if (subscriptionBreakdown == null) writeInt(0) else {
                writeInt(1)
                subscriptionBreakdown.writeToParcel(this, flags)
            }
            if (priceAnchorData == null) writeInt(0) else {
                writeInt(1)
                priceAnchorData.writeToParcel(this, flags)
            }

            // Testimonials List
            writeInt(userTestimonialsList.size)
            // Each testimonial's data follows the size directly with no per-item flag, so items
            // must be non-null; for example two testimonials write 2 and then both payloads, while
            // an empty list writes only 0.
            userTestimonialsList.forEach {
                it.writeToParcel(this, flags)
            }

            if (autopayInfo == null) writeInt(0) else {
                writeInt(1)
                autopayInfo.writeToParcel(this, flags)
            }
            if (autopayPopup == null) writeInt(0) else {
                writeInt(1)
                autopayPopup.writeToParcel(this, flags)
            }

            // These two flags are the last values written and must stay the last values read in
            // createFromParcel.
            writeInt(if (isAutopayDetailsOnPaywallEnabled) 1 else 0)
            writeInt(if (isPaywallCelebrityImageEnabled) 1 else 0)
        }
    }

    // Reconstructs an instance by reading the values back in the order writeToParcel wrote them.
    class Creator : Parcelable.Creator<TrialPremiumPlanResponse> {
        override fun createFromParcel(parcel: Parcel): TrialPremiumPlanResponse {
            // Named arguments are evaluated in the order they appear at the call site, so the
            // reads happen top to bottom; this listing order, not the constructor's parameter
            // order, must match the write order.
            return TrialPremiumPlanResponse(
                plan = if (parcel.readInt() == 0) null else PremiumItemPlan.CREATOR.createFromParcel(parcel),
                trialData = if (parcel.readInt() == 0) null else parcelableCreator<TrialData>().createFromParcel(parcel),
                limitedOffer = if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
                benefits = if (parcel.readInt() == 0) null else parcelableCreator<PostPreExpiryBenefits>().createFromParcel(parcel),
                trialSteps = if (parcel.readInt() == 0) null else parcelableCreator<PostPreExpiryBenefits>().createFromParcel(parcel),
                trialInstructions = if (parcel.readInt() == 0) null else TrialInstructions.CREATOR.createFromParcel(parcel),
                cancelPopup = if (parcel.readInt() == 0) null else parcelableCreator<PremiumCta>().createFromParcel(parcel),
                buyCta = if (parcel.readInt() == 0) null else parcelableCreator<PremiumCta>().createFromParcel(parcel),
                faq = if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
                bannerVideo = parcel.readString(),
                bannerVideoBackgroundImageUrl = parcel.readString(),
                bannerVideoDuration = parcel.readLong(),
                skipCta = parcel.readString(),
                feedbackDetails = if (parcel.readInt() == 0) null else parcelableCreator<FeedbackDetails>().createFromParcel(parcel),
                tabBannerData = if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
                dailyPaywallData = if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
                seriesPaywallData = if (parcel.readInt() == 0) null else PremiumItemCommon.CREATOR.createFromParcel(parcel),
                showUpiCta = parcel.readInt() != 0,
                showTrialDiscountedPrice = parcel.readInt() != 0,
                subscriptionBreakdown = if (parcel.readInt() == 0) null else SubscriptionBreakdown.CREATOR.createFromParcel(parcel),
                priceAnchorData = if (parcel.readInt() == 0) null else parcelableCreator<PriceAnchorData>().createFromParcel(parcel),
                userTestimonialsList = mutableListOf<Testimonial>().apply {
                    // Reads the size written before the items and runs that many times; a size of
                    // 0 leaves the list empty.
                    repeat(parcel.readInt()) {
                        // Obtains the Testimonial creator from kotlinx.parcelize on each pass and
                        // reads one item's data straight after the previous one.
                        add(parcelableCreator<Testimonial>().createFromParcel(parcel))
                    }
                },
                autopayInfo = if (parcel.readInt() == 0) null else parcelableCreator<AutopayInfo>().createFromParcel(parcel),
                autopayPopup = if (parcel.readInt() == 0) null else parcelableCreator<AutopayPopup>().createFromParcel(parcel),
                isAutopayDetailsOnPaywallEnabled = parcel.readInt() != 0,
                isPaywallCelebrityImageEnabled = parcel.readInt() != 0
            )
        }

        /**
         * Supplies an array of the requested size filled with nulls, as Parcelable.Creator
         * requires for array unparcelling.
         */
        override fun newArray(size: Int): Array<TrialPremiumPlanResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrialPremiumPlanResponse> = Creator()
    }
}
