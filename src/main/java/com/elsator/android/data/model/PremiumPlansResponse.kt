/*
 * Holds the premium-plans response, mapping each JSON key onto a property through matching Gson
 * and Moshi annotations, and carries the result between Android components through a hand-written
 * Parcelable implementation. JSON reaches an instance in one of two ways: through the primary
 * constructor, or through the two secondary constructors that fill the parameters they lack with
 * null. A library can also set fields directly, including the properties declared in the class
 * body. writeToParcel writes the primary-constructor properties in declaration order, and
 * Creator.createFromParcel reads them back in that same order and passes them positionally to the
 * constructor, so the parameter list and both methods must change together. purchasePriceData and
 * the body properties are not part of that parcel stream.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class PremiumPlansResponse(
    @SerializedName("plans") @Json(name = "plans") val plans: List<PremiumItemPlan>? = null,
    @SerializedName("series_item") @Json(name = "series_item") var seriesItem: PremiumItemCommon? = null,
    @SerializedName("creator_item") @Json(name = "creator_item") var creatorItem: PremiumItemCommon? = null,
    @SerializedName("user_item") @Json(name = "user_item") var userItem: PremiumItemCommon? = null,
    @SerializedName("banner_video") @Json(name = "banner_video") val bannerVideo: String? = null,
    @SerializedName("coupon_timer") @Json(name = "coupon_timer") val couponTimer: CouponTimer? = null,
    @SerializedName("benefits_title") @Json(name = "benefits_title") val benefitsTitle: String? = null,
    @SerializedName("paywall_image_v1") @Json(name = "paywall_image_v1") val paywallImageV1: String? = null,
    @SerializedName("is_banner_clickable") @Json(name = "is_banner_clickable") val isBannerClickable: Boolean? = null,
    @SerializedName("plan_duration_popup") @Json(name = "plan_duration_popup") val planDurationPopup: PlanPopupInfo? = null,
    @SerializedName("unlimited_content_popup") @Json(name = "unlimited_content_popup") val unlimitedContentPopup: PlanPopupInfo? = null,
    @SerializedName("categories_popup") @Json(name = "categories_popup") val categoriesPopup: PlanPopupInfo? = null,
    @SerializedName("new_series_category_row") @Json(name = "new_series_category_row") val newSeriesCategoryRow: PlanPopupInfo? = null,
    @SerializedName("whatsapp_popup") @Json(name = "whatsapp_popup") val whatsappPopup: PlanPopupInfo? = null,

    @SerializedName("banner") @Json(name = "banner") val banner: BannerData? = null,
    @SerializedName("benefits") @Json(name = "benefits") val benefits: PostPreExpiryBenefits? = null,
    @SerializedName("cta") @Json(name = "cta") val cta: String? = null,
    @SerializedName("name") @Json(name = "name") val name: String? = null,
    @SerializedName("image") @Json(name = "image") val image: String? = null,
    @SerializedName("offer_text") @Json(name = "offer_text") val offerText: String? = null,
    @SerializedName("paywall_videos") @Json(name = "paywall_videos") val paywallVideos: List<PaywallVideo>? = null,
    @SerializedName("sub_text") @Json(name = "sub_text") val subText: String? = null,

    @SerializedName("user_cohort") @Json(name = "user_cohort") var userCohort: String? = null,
    @SerializedName("series_banner_data") @Json(name = "series_banner_data") var seriesPaywallData: PremiumItemCommon? = null,
    @SerializedName("prebooking_confirm_popup") @Json(name = "prebooking_confirm_popup") var prebookingConfirmPopup: PremiumItemCommon? = null,
    @SerializedName("daily_banner_data") @Json(name = "daily_banner_data") var dailyPaywallData: PremiumItemCommon? = null,
    @SerializedName("faq") @Json(name = "faq") var faq: PremiumItemCommon? = null,
    @SerializedName("all_plans_cta") @Json(name = "all_plans_cta") var allPlansCta: String? = null,
    @SerializedName("tab_banner_data") @Json(name = "tab_banner_data") var tabBannerData: PremiumItemCommon? = null,
    @SerializedName("cta_icon") @Json(name = "cta_icon") var ctaIcon: String? = null,
    @SerializedName("card_color") @Json(name = "card_color") var cardColor: String? = null,
    @SerializedName("campaign_uri") @Json(name = "campaign_uri") var campaignUri: String? = null,
    @SerializedName("trailer") @Json(name = "trailer") var trailer: Trailer? = null,
    @SerializedName("series") @Json(name = "series") var series: Series? = null,
    @SerializedName("show") @Json(name = "show") var show: Show? = null,
    @SerializedName("plan") @Json(name = "plan") val plan: PremiumItemPlan? = null,
    @SerializedName("countdown_item") @Json(name = "countdown_item") val countdownTimer: CountdownTimer? = null,
    @SerializedName("syllabus_paywall") @Json(name = "syllabus_paywall") val syllabusPaywall: CourseSyllabusPaywallData? = null,
    @Json(name = "purchase_price_data") @SerializedName("purchase_price_data") var purchasePriceData: PurchasePrice? = null
) : Parcelable {
    /** The premium tab's learning row and the two category images of its top banner (Gson fills them). */
    @SerializedName("learning_row") @Json(name = "learning_row") var learningRow: PostPreExpiryLearning? = null
    // Like every property declared in the class body, this is not a constructor parameter. The
    // data-class equals, hashCode, toString and copy ignore it, neither secondary constructor can
    // set it, and writeToParcel does not write it.
    @SerializedName("left_category_image") @Json(name = "left_category_image") var leftCategoryImage: String? = null
    @SerializedName("right_category_image") @Json(name = "right_category_image") var rightCategoryImage: String? = null
    /** The paywall's colours, its banners for the ask-guruji and course sources, and the all-plans sheet's tabs (PayWallActivityV7, PremiumFragmentV7, PaywallPlusProBottomSheetDialog; Gson fills them). */
    @SerializedName("background_color") @Json(name = "background_color") var backgroundColor: String? = null
    // Colours are kept as raw strings. Nothing in this class parses or checks them, so whatever
    // the response sends is passed on unchanged.
    @SerializedName("card_stroke_color") @Json(name = "card_stroke_color") var cardStrokeColor: String? = null
    // Same PremiumItemCommon type as seriesPaywallData and dailyPaywallData, but declared in the
    // body, so unlike those it is not carried through the parcel.
    @SerializedName("askguruji_banner_data") @Json(name = "askguruji_banner_data") var askgurujiPaywallData: PremiumItemCommon? = null
    @SerializedName("course_banner_data") @Json(name = "course_banner_data") var courseBannerData: PremiumItemCommon? = null
    // The property name differs from its key popup_data. The annotations alone bind the two, so
    // renaming the property leaves the JSON mapping unchanged.
    @SerializedName("popup_data") @Json(name = "popup_data") var premiumPlansPopupData: PremiumPlansPopupData? = null
    /** The trial paywalls' texts: the trial card, buy CTA, cancel popup and trial steps (PayWallActivityV11/V12; keys as the trial-plan response's; Gson fills them). */
    @SerializedName("trial_data") @Json(name = "trial_data") var trialData: PremiumCta? = null
    // trialData, buyCta and cancelPopup all share PremiumCta. Each key is mapped on its own, so
    // any one of them may be null while the others are set.
    @SerializedName("buy_cta") @Json(name = "buy_cta") var buyCta: PremiumCta? = null
    @SerializedName("cancel_popup") @Json(name = "cancel_popup") var cancelPopup: PremiumCta? = null
    // trialSteps reuses the PostPreExpiryBenefits type of the constructor's benefits; benefits is
    // written to the parcel, while trialSteps is not.
    @SerializedName("trial_steps") @Json(name = "trial_steps") var trialSteps: PostPreExpiryBenefits? = null
    /** The trial paywall's banner video length, limited-offer strip and skip CTA (PremiumFragmentV10; keys as the trial-plan response's; Gson fills them). */
    @SerializedName("banner_video_duration_s") @Json(name = "banner_video_duration_s") var bannerVideoDuration: Long = 0L
    @SerializedName("limited_offer") @Json(name = "limited_offer") var limitedOffer: PremiumItemCommon? = null
    @SerializedName("skip_cta") @Json(name = "skip_cta") var skipCta: String? = null
    /** The 3-month paywall's plans with their feature rows (PayWallActivityV6; Gson fills it). */
    @SerializedName("plans_data") @Json(name = "plans_data") var plansData: PlansData? = null

    /** The parameter list PremiumPlansResponseJsonAdapter calls. */
    constructor(
        plans: List<PremiumItemPlan>? = null,
        seriesItem: PremiumItemCommon? = null,
        creatorItem: PremiumItemCommon? = null,
        userItem: PremiumItemCommon? = null,
        bannerVideo: String? = null,
        couponTimer: CouponTimer? = null,
        benefitsTitle: String? = null,
        paywallImageV1: String? = null,
        isBannerClickable: Boolean? = null,
        planDurationPopup: PlanPopupInfo? = null,
        unlimitedContentPopup: PlanPopupInfo? = null,
        categoriesPopup: PlanPopupInfo? = null,
        newSeriesCategoryRow: PlanPopupInfo? = null,
        whatsappPopup: PlanPopupInfo? = null,
        banner: BannerData? = null,
        benefits: PostPreExpiryBenefits? = null,
        cta: String? = null,
        name: String? = null,
        image: String? = null,
        offerText: String? = null,
        paywallVideos: List<PaywallVideo>? = null,
        subText: String? = null,
        userCohort: String? = null,
        seriesPaywallData: PremiumItemCommon? = null,
        prebookingConfirmPopup: PremiumItemCommon? = null,
        dailyPaywallData: PremiumItemCommon? = null,
        faq: PremiumItemCommon? = null,
        allPlansCta: String? = null,
        tabBannerData: PremiumItemCommon? = null,
        ctaIcon: String? = null,
        cardColor: String? = null,
        campaignUri: String? = null,
        trailer: Trailer? = null,
        series: Series? = null,
        show: Show? = null,
        plan: PremiumItemPlan? = null,
        countdownTimer: CountdownTimer? = null,
        syllabusPaywall: CourseSyllabusPaywallData? = null
    ) : this(plans, seriesItem, creatorItem, userItem, bannerVideo, couponTimer, benefitsTitle, paywallImageV1, isBannerClickable, planDurationPopup, unlimitedContentPopup, categoriesPopup, newSeriesCategoryRow, whatsappPopup, banner, benefits, cta, name, image, offerText, paywallVideos, subText, userCohort, seriesPaywallData, prebookingConfirmPopup, dailyPaywallData, faq, allPlansCta, tabBannerData, ctaIcon, cardColor, campaignUri, trailer, series, show, plan, countdownTimer, syllabusPaywall, null)

    /** The parameter list KotshiPremiumPlansResponseJsonAdapter calls. */
    constructor(
        plans: List<PremiumItemPlan>? = null,
        seriesItem: PremiumItemCommon? = null,
        creatorItem: PremiumItemCommon? = null,
        userItem: PremiumItemCommon? = null,
        bannerVideo: String? = null,
        couponTimer: CouponTimer? = null,
        benefitsTitle: String? = null,
        paywallImageV1: String? = null,
        isBannerClickable: Boolean? = null,
        planDurationPopup: PlanPopupInfo? = null,
        unlimitedContentPopup: PlanPopupInfo? = null,
        categoriesPopup: PlanPopupInfo? = null,
        newSeriesCategoryRow: PlanPopupInfo? = null,
        whatsappPopup: PlanPopupInfo? = null,
        banner: BannerData? = null,
        benefits: PostPreExpiryBenefits? = null,
        cta: String? = null,
        name: String? = null,
        offerText: String? = null,
        paywallVideos: List<PaywallVideo>? = null,
        subText: String? = null,
        userCohort: String? = null,
        seriesPaywallData: PremiumItemCommon? = null,
        dailyPaywallData: PremiumItemCommon? = null,
        faq: PremiumItemCommon? = null,
        purchasePriceData: PurchasePrice? = null,
        allPlansCta: String? = null,
        tabBannerData: PremiumItemCommon? = null,
        ctaIcon: String? = null,
        cardColor: String? = null,
        campaignUri: String? = null,
        trailer: Trailer? = null,
        series: Series? = null,
        show: Show? = null,
        plan: PremiumItemPlan? = null,
        countdownTimer: CountdownTimer? = null
    ) : this(plans, seriesItem, creatorItem, userItem, bannerVideo, couponTimer, benefitsTitle, paywallImageV1, isBannerClickable, planDurationPopup, unlimitedContentPopup, categoriesPopup, newSeriesCategoryRow, whatsappPopup, banner, benefits, cta, name, null, offerText, paywallVideos, subText, userCohort, seriesPaywallData, null, dailyPaywallData, faq, allPlansCta, tabBannerData, ctaIcon, cardColor, campaignUri, trailer, series, show, plan, countdownTimer, null, purchasePriceData)

    // Returning 0 declares that the parcel holds no special objects such as file descriptors; none
    // of the values written below is one.
    override fun describeContents(): Int {
        return 0
    }

    // Each nullable value is preceded by a 0/1 presence flag; lists also carry their size.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // plans is a val, so after the null check Kotlin smart-casts it and needs no !!. Example:
        // two plans write 1, then 2, then each plan's own fields. A null list writes only 0. An
        // empty list writes 1 then 0, so it comes back as an empty list rather than null.
        if (plans == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(plans.size)
            plans.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        // seriesItem is a var, and Kotlin will not smart-cast a mutable property after a null
        // check. That is why !! appears here and on every other var written below, while vals such
        // as couponTimer and planDurationPopup rely on the smart cast.
        if (seriesItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            seriesItem!!.writeToParcel(dest, flags)
        }
        if (creatorItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            creatorItem!!.writeToParcel(dest, flags)
        }
        if (userItem == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            userItem!!.writeToParcel(dest, flags)
        }
        // Strings take no presence flag: writeString records null itself and readString returns
        // it, so each string is one call on each side with no surrounding if.
        dest.writeString(bannerVideo)
        if (couponTimer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            couponTimer.writeToParcel(dest, flags)
        }
        dest.writeString(benefitsTitle)
        dest.writeString(paywallImageV1)
        // A nullable Boolean takes two ints when present. Null writes 0; true writes 1 then 1;
        // false writes 1 then 0. createFromParcel turns the second int back into a Boolean with !=
        // 0.
        if (isBannerClickable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isBannerClickable) 1 else 0)
        }
        if (planDurationPopup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            planDurationPopup.writeToParcel(dest, flags)
        }
        if (unlimitedContentPopup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            unlimitedContentPopup.writeToParcel(dest, flags)
        }
        if (categoriesPopup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            categoriesPopup.writeToParcel(dest, flags)
        }
        if (newSeriesCategoryRow == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            newSeriesCategoryRow.writeToParcel(dest, flags)
        }
        if (whatsappPopup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            whatsappPopup.writeToParcel(dest, flags)
        }
        if (banner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            banner.writeToParcel(dest, flags)
        }
        if (benefits == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            benefits.writeToParcel(dest, flags)
        }
        dest.writeString(cta)
        dest.writeString(name)
        dest.writeString(image)
        dest.writeString(offerText)
        // Same flag-then-size layout as plans. Each PaywallVideo writes itself, and
        // createFromParcel reads the videos back through the parcelize creator for PaywallVideo.
        if (paywallVideos == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(paywallVideos.size)
            paywallVideos.forEach {
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeString(subText)
        dest.writeString(userCohort)
        if (seriesPaywallData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            seriesPaywallData!!.writeToParcel(dest, flags)
        }
        if (prebookingConfirmPopup == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            prebookingConfirmPopup!!.writeToParcel(dest, flags)
        }
        if (dailyPaywallData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dailyPaywallData!!.writeToParcel(dest, flags)
        }
        if (faq == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            faq!!.writeToParcel(dest, flags)
        }
        dest.writeString(allPlansCta)
        if (tabBannerData == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            tabBannerData!!.writeToParcel(dest, flags)
        }
        // ctaIcon, cardColor and campaignUri are three consecutive strings. Swapping any two here
        // without swapping them in createFromParcel would raise no error; each value would just
        // land in another property.
        dest.writeString(ctaIcon)
        dest.writeString(cardColor)
        dest.writeString(campaignUri)
        if (trailer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            trailer!!.writeToParcel(dest, flags)
        }
        if (series == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            series!!.writeToParcel(dest, flags)
        }
        if (show == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            show!!.writeToParcel(dest, flags)
        }
        // plan uses the same PremiumItemPlan format as each element of plans, but as a single
        // value it carries only the presence flag and no size.
        if (plan == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            plan.writeToParcel(dest, flags)
        }
        if (countdownTimer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            countdownTimer.writeToParcel(dest, flags)
        }
        // syllabusPaywall is the last value written. purchasePriceData and every body property,
        // from learningRow to plansData, are not written. An instance rebuilt from the parcel
        // therefore has them null, except bannerVideoDuration, which starts again at 0L.
        if (syllabusPaywall == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            syllabusPaywall.writeToParcel(dest, flags)
        }
    }

    // Rebuilds an instance from the stream that writeToParcel produces. The companion's CREATOR
    // holds the single instance of this class that Android uses.
    class Creator : Parcelable.Creator<PremiumPlansResponse> {
        override fun createFromParcel(parcel: Parcel): PremiumPlansResponse {
            // Arguments are evaluated left to right, and each one reads the next values from the
            // parcel, so their order is the wire format and must match writeToParcel step for
            // step. Each if reads the presence flag first and only then the value. The 38
            // arguments stop at syllabusPaywall and leave out purchasePriceData, so it comes back
            // null.
            return PremiumPlansResponse(
                if (parcel.readInt() == 0)
                    null
                else
                    ArrayList<PremiumItemPlan>().apply {
                        // Reads the size that writeToParcel wrote after the flag, then reads that
                        // many plans in sequence from the same parcel position. A size of 0 gives
                        // an empty list, and repeat runs no times for a negative size.
                        repeat(parcel.readInt()) {
                            // PremiumItemPlan.CREATOR is used directly here, while other types go
                            // through parcelableCreator, which finds a Parcelable class's static
                            // CREATOR from its reified type. Both read the format that the type's
                            // own writeToParcel produced.
                            add(PremiumItemPlan.CREATOR.createFromParcel(parcel))
                        }
                    },
                if (parcel.readInt() == 0)
                    null
                else
                    PremiumItemCommon.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    PremiumItemCommon.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    PremiumItemCommon.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<CouponTimer>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0,
                if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<PlanPopupInfo>().createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<PlanPopupInfo>().createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<PlanPopupInfo>().createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<PlanPopupInfo>().createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<PlanPopupInfo>().createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    BannerData.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<PostPreExpiryBenefits>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    ArrayList<PaywallVideo>().apply {
                        // Same size-prefixed read as plans above, matching the count written
                        // before the videos in writeToParcel.
                        repeat(parcel.readInt()) {
                            add(parcelableCreator<PaywallVideo>().createFromParcel(parcel))
                        }
                    },
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    PremiumItemCommon.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    PremiumItemCommon.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    PremiumItemCommon.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    PremiumItemCommon.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    PremiumItemCommon.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<Trailer>().createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    Series.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    parcelableCreator<Show>().createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    PremiumItemPlan.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    CountdownTimer.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0)
                    null
                else
                    CourseSyllabusPaywallData.CREATOR.createFromParcel(parcel),
            )
        }

        /**
         * Part of the Parcelable.Creator contract, used when Android builds typed arrays of this
         * class. Every slot starts as null.
         */
        override fun newArray(size: Int): Array<PremiumPlansResponse?> {
            return arrayOfNulls(size)
        }

    }

    // Android's Parcel finds a Parcelable's creator through a static field named CREATOR.
    // @JvmField makes this companion property such a field on PremiumPlansResponse itself, rather
    // than a getter on the companion object.
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PremiumPlansResponse> = Creator()
    }
}
