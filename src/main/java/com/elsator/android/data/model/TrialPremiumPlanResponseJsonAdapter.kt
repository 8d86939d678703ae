/*
 * Converts the trial premium plan payload between JSON and TrialPremiumPlanResponse using Moshi.
 * The constructor builds one delegate adapter per property type up front. fromJson matches each
 * key against the options table, decodes the value with the matching delegate and records in a bit
 * mask that the key was seen. If every key was seen, the object is built directly; otherwise the
 * mask goes to a default-argument constructor found by reflection and cached in constructorRef
 * across calls. toJson writes the same 26 keys in the same order through the same delegates.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Apart from the cached constructor, instances keep no state between calls, so one adapter can
 * serve repeated reads and writes.
 */
class TrialPremiumPlanResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<TrialPremiumPlanResponse>() {

    /**
     * selectName returns a key's position in this table. fromJson uses that same index as its
     * branch label and as the mask bit it clears, so adding or reordering a name here must be
     * matched in the when branches, the mask constants and the constructor argument order.
     */
    private val options = JsonReader.Options.of(
        "plan",
        "trial_data",
        "limited_offer",
        "benefits",
        "trial_steps",
        "trial_instructions",
        "cancel_popup",
        "buy_cta",
        "faq",
        "banner_video",
        "banner_video_background_image_url",
        "banner_video_duration_s",
        "skip_cta",
        "feedback_details",
        "tab_banner_data",
        "daily_banner_data",
        "series_banner_data",
        "payment_app_name_in_buy_now_cta",
        "show_trial_discounted_price",
        "subscription_information",
        "price_anchor_data",
        "user_testimonials_list",
        "autopay_info",
        "autopay_popup",
        "is_autopay_details_on_paywall_enabled",
        "is_paywall_celebrity_image_enabled"
    )

    /**
     * Shared by banner_video, banner_video_background_image_url and skip_cta; a JSON null decodes
     * to null instead of failing.
     */
    private val nullableString: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "bannerVideo")

    private val nullablePremiumItemPlan: JsonAdapter<PremiumItemPlan?> =
        moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

    private val nullableTrialData: JsonAdapter<TrialData?> =
        moshi.adapter(TrialData::class.java, emptySet(), "trialData")

    /**
     * Reused for five keys: limited_offer, faq and the tab, daily and series banner data.
     */
    private val nullablePremiumItemCommon: JsonAdapter<PremiumItemCommon?> =
        moshi.adapter(PremiumItemCommon::class.java, emptySet(), "limitedOffer")

    /**
     * Serves both benefits and trial_steps, which decode to the same type.
     */
    private val nullablePostPreBenefits: JsonAdapter<PostPreExpiryBenefits?> =
        moshi.adapter(PostPreExpiryBenefits::class.java, emptySet(), "benefits")

    private val nullableTrialInstructions: JsonAdapter<TrialInstructions?> =
        moshi.adapter(TrialInstructions::class.java, emptySet(), "trialInstructions")

    /**
     * Serves both cancel_popup and buy_cta.
     */
    private val nullablePremiumCta: JsonAdapter<PremiumCta?> =
        moshi.adapter(PremiumCta::class.java, emptySet(), "cancelPopup")

    /**
     * Non-null delegate; fromJson treats a null result here as an error instead of storing it.
     */
    private val long: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "bannerVideoDuration")

    private val nullableFeedbackDetails: JsonAdapter<FeedbackDetails?> =
        moshi.adapter(FeedbackDetails::class.java, emptySet(), "feedbackDetails")

    /**
     * Decodes all four flag keys; like the long delegate, a null result is rejected by fromJson.
     */
    private val boolean: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "showUpiCta")

    private val nullableSubscriptionBreakdown: JsonAdapter<SubscriptionBreakdown?> =
        moshi.adapter(SubscriptionBreakdown::class.java, emptySet(), "subscriptionBreakdown")

    private val nullablePriceAnchorData: JsonAdapter<PriceAnchorData?> =
        moshi.adapter(PriceAnchorData::class.java, emptySet(), "priceAnchorData")

    /**
     * Builds the parameterized List<Testimonial> type, because List::class.java alone would not
     * tell Moshi the element type.
     */
    private val testimonialListType = Types.newParameterizedType(
        List::class.java,
        Testimonial::class.java
    )

    private val listOfTestimonial: JsonAdapter<List<Testimonial>> =
        moshi.adapter(testimonialListType, emptySet(), "userTestimonialsList")

    private val nullableAutoPayInfo: JsonAdapter<AutopayInfo?> =
        moshi.adapter(AutopayInfo::class.java, emptySet(), "autopayInfo")

    private val nullableAutoPayPopup: JsonAdapter<AutopayPopup?> =
        moshi.adapter(AutopayPopup::class.java, emptySet(), "autopayPopup")

    /**
     * Filled on the first decode that lacks a key, then reused. Volatile makes a stored reference
     * visible to other threads; concurrent first calls may each do the lookup and store an
     * equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<TrialPremiumPlanResponse>? = null

    /**
     * Reads one JSON object into locals, then builds the response by one of two paths chosen by
     * the presence mask. Delegate errors propagate unchanged.
     */
    override fun fromJson(reader: JsonReader): TrialPremiumPlanResponse {

        var plan: PremiumItemPlan? = null
        var trialData: TrialData? = null
        var limitedOffer: PremiumItemCommon? = null
        var benefits: PostPreExpiryBenefits? = null
        var trialSteps: PostPreExpiryBenefits? = null
        var trialInstructions: TrialInstructions? = null
        var cancelPopup: PremiumCta? = null
        var buyCta: PremiumCta? = null
        var faq: PremiumItemCommon? = null
        var bannerVideo: String? = null
        var bannerVideoBackgroundImageUrl: String? = null
        // Primitive locals start at 0 or false and object locals at null. For an absent key that
        // placeholder is still passed, but the constructor ignores it because the key's mask bit
        // stays set.
        var bannerVideoDuration = 0L
        var skipCta: String? = null
        var feedbackDetails: FeedbackDetails? = null
        var tabBannerData: PremiumItemCommon? = null
        var dailyBannerData: PremiumItemCommon? = null
        var seriesBannerData: PremiumItemCommon? = null
        var showUpiCta = false
        var showTrialDiscountedPrice = false
        var subscriptionBreakdown: SubscriptionBreakdown? = null
        var priceAnchorData: PriceAnchorData? = null
        var userTestimonials: List<Testimonial>? = null
        var autoPayInfo: AutopayInfo? = null
        var autoPayPopup: AutopayPopup? = null
        var isAutopayDetailsOnPaywallEnabled = false
        var isPaywallCelebrityImageEnabled = false

        // Each cleared bit marks a property that was present in the JSON
        var mask = -1

        // Throws if the next token is not an object, before any field is read.
        reader.beginObject()
        while (reader.hasNext()) {
            // Keys not in options give -1; both the name and its whole value are skipped, so extra
            // server fields are ignored. A repeated key is decoded again and the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // Branch i clears bit i. Starting from -1, "and 0xfffffffe" leaves 0xfffffffe. If
                // plan were the only key, that would be the final mask and every other property
                // would take its default.
                0 -> { plan = nullablePremiumItemPlan.fromJson(reader); mask = mask and 0xfffffffe.toInt() }
                1 -> { trialData = nullableTrialData.fromJson(reader); mask = mask and 0xfffffffd.toInt() }
                2 -> { limitedOffer = nullablePremiumItemCommon.fromJson(reader); mask = mask and 0xfffffffb.toInt() }
                3 -> { benefits = nullablePostPreBenefits.fromJson(reader); mask = mask and 0xfffffff7.toInt() }
                4 -> { trialSteps = nullablePostPreBenefits.fromJson(reader); mask = mask and 0xffffffef.toInt() }
                5 -> { trialInstructions = nullableTrialInstructions.fromJson(reader); mask = mask and 0xffffffdf.toInt() }
                6 -> { cancelPopup = nullablePremiumCta.fromJson(reader); mask = mask and 0xffffffbf.toInt() }
                7 -> { buyCta = nullablePremiumCta.fromJson(reader); mask = mask and 0xffffff7f.toInt() }
                8 -> { faq = nullablePremiumItemCommon.fromJson(reader); mask = mask and 0xfffffeff.toInt() }
                9 -> { bannerVideo = nullableString.fromJson(reader); mask = mask and 0xfffffdff.toInt() }
                10 -> { bannerVideoBackgroundImageUrl = nullableString.fromJson(reader); mask = mask and 0xfffffbff.toInt() }
                11 -> {
                    // A JSON null here throws a JsonDataException naming both the property and the
                    // JSON key. If the key is absent, nothing throws and the default applies.
                    bannerVideoDuration = long.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bannerVideoDuration",
                        "banner_video_duration_s",
                        reader
                    )
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> { skipCta = nullableString.fromJson(reader); mask = mask and 0xffffefff.toInt() }
                13 -> { feedbackDetails = nullableFeedbackDetails.fromJson(reader); mask = mask and 0xffffdfff.toInt() }
                14 -> { tabBannerData = nullablePremiumItemCommon.fromJson(reader); mask = mask and 0xffffbfff.toInt() }
                15 -> { dailyBannerData = nullablePremiumItemCommon.fromJson(reader); mask = mask and 0xffff7fff.toInt() }
                16 -> { seriesBannerData = nullablePremiumItemCommon.fromJson(reader); mask = mask and 0xfffeffff.toInt() }

                // The JSON key payment_app_name_in_buy_now_cta fills showUpiCta even though the
                // names differ; explicit null is rejected as above.
                17 -> {
                    showUpiCta = boolean.fromJson(reader)
                        ?: throw Util.unexpectedNull("showUpiCta", "payment_app_name_in_buy_now_cta", reader)
                    mask = mask and 0xfffdffff.toInt()
                }

                18 -> {
                    showTrialDiscountedPrice = boolean.fromJson(reader)
                        ?: throw Util.unexpectedNull("showTrialDiscountedPrice", "show_trial_discounted_price", reader)
                    mask = mask and 0xfffbffff.toInt()
                }

                19 -> { subscriptionBreakdown = nullableSubscriptionBreakdown.fromJson(reader); mask = mask and 0xfff7ffff.toInt() }
                20 -> { priceAnchorData = nullablePriceAnchorData.fromJson(reader); mask = mask and 0xffefffff.toInt() }

                // The list is non-null once read, which makes the later cast in the all-present
                // path hold.
                21 -> {
                    userTestimonials = listOfTestimonial.fromJson(reader)
                        ?: throw Util.unexpectedNull("userTestimonialsList", "user_testimonials_list", reader)
                    mask = mask and 0xffdfffff.toInt()
                }

                22 -> { autoPayInfo = nullableAutoPayInfo.fromJson(reader); mask = mask and 0xffbfffff.toInt() }
                23 -> { autoPayPopup = nullableAutoPayPopup.fromJson(reader); mask = mask and 0xff7fffff.toInt() }

                24 -> {
                    isAutopayDetailsOnPaywallEnabled = boolean.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isAutopayDetailsOnPaywallEnabled",
                            "is_autopay_details_on_paywall_enabled",
                            reader
                        )

                    mask = mask and 0xfeffffff.toInt()
                }

                25 -> {
                    isPaywallCelebrityImageEnabled = boolean.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "isPaywallCelebrityImageEnabled",
                            "is_paywall_celebrity_image_enabled",
                            reader
                        )

                    // Bit 25 is the last one used, so after all 26 keys the low 26 bits are clear
                    // and bits 26 to 31 stay set.
                    mask = mask and 0xfdffffff.toInt()
                }
            }
        }
        // Consumes the closing brace so the reader sits after this object for any caller that
        // continues reading.
        reader.endObject()

        // All properties were present, so no defaults are needed
        if (mask == 0xfc000000.toInt()) {
            // 0xfc000000 is -1 with bits 0 to 25 cleared, meaning every key was seen. No
            // reflection is needed, and each local holds a decoded value, possibly null for
            // nullable fields.
            return TrialPremiumPlanResponse(
                plan,
                trialData,
                limitedOffer,
                benefits,
                trialSteps,
                trialInstructions,
                cancelPopup,
                buyCta,
                faq,
                bannerVideo,
                bannerVideoBackgroundImageUrl,
                bannerVideoDuration,
                skipCta,
                feedbackDetails,
                tabBannerData,
                dailyBannerData,
                seriesBannerData,
                showUpiCta,
                showTrialDiscountedPrice,
                subscriptionBreakdown,
                priceAnchorData,
                userTestimonials as List<Testimonial>,
                autoPayInfo,
                autoPayPopup,
                isAutopayDetailsOnPaywallEnabled,
                isPaywallCelebrityImageEnabled,
            )
        }

        // Missing properties take their defaults through the synthetic constructor
        val localConstructor: Constructor<TrialPremiumPlanResponse> = this.constructorRef
            ?: TrialPremiumPlanResponse::class.java.getDeclaredConstructor(
                PremiumItemPlan::class.java,
                TrialData::class.java,
                PremiumItemCommon::class.java,
                PostPreExpiryBenefits::class.java,
                PostPreExpiryBenefits::class.java,
                TrialInstructions::class.java,
                PremiumCta::class.java,
                PremiumCta::class.java,
                PremiumItemCommon::class.java,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                FeedbackDetails::class.java,
                PremiumItemCommon::class.java,
                PremiumItemCommon::class.java,
                PremiumItemCommon::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                SubscriptionBreakdown::class.java,
                PriceAnchorData::class.java,
                List::class.java,
                AutopayInfo::class.java,
                AutopayPopup::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Uses the Kotlin default-argument constructor convention: a set bit in mask tells the
        // constructor to use the declared default for that parameter in place of the passed
        // placeholder. For example, if only user_testimonials_list was missing, bit 21 (0x200000)
        // stays set, so the mask is 0xfc200000. The trailing null fills the marker parameter.
        // Exceptions thrown by the constructor arrive wrapped by reflection.
        return localConstructor.newInstance(
            plan,
            trialData,
            limitedOffer,
            benefits,
            trialSteps,
            trialInstructions,
            cancelPopup,
            buyCta,
            faq,
            bannerVideo,
            bannerVideoBackgroundImageUrl,
            bannerVideoDuration,
            skipCta,
            feedbackDetails,
            tabBannerData,
            dailyBannerData,
            seriesBannerData,
            showUpiCta,
            showTrialDiscountedPrice,
            subscriptionBreakdown,
            priceAnchorData,
            userTestimonials,
            autoPayInfo,
            autoPayPopup,
            isAutopayDetailsOnPaywallEnabled,
            isPaywallCelebrityImageEnabled,
            mask,
            null
        )
    }

    /**
     * Writes one object with all 26 keys; a null top-level value is refused because this adapter
     * is not null-safe by itself.
     */
    override fun toJson(writer: JsonWriter, value_: TrialPremiumPlanResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Nullable properties are written through writer.nullValue(). Whether those keys appear in
        // the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("plan")
        nullablePremiumItemPlan.toJson(writer, value_.plan)

        writer.name("trial_data")
        nullableTrialData.toJson(writer, value_.trialData)

        writer.name("limited_offer")
        nullablePremiumItemCommon.toJson(writer, value_.limitedOffer)

        writer.name("benefits")
        nullablePostPreBenefits.toJson(writer, value_.benefits)

        writer.name("trial_steps")
        nullablePostPreBenefits.toJson(writer, value_.trialSteps)

        writer.name("trial_instructions")
        nullableTrialInstructions.toJson(writer, value_.trialInstructions)

        writer.name("cancel_popup")
        nullablePremiumCta.toJson(writer, value_.cancelPopup)

        writer.name("buy_cta")
        nullablePremiumCta.toJson(writer, value_.buyCta)

        writer.name("faq")
        nullablePremiumItemCommon.toJson(writer, value_.faq)

        writer.name("banner_video")
        nullableString.toJson(writer, value_.bannerVideo)

        writer.name("banner_video_background_image_url")
        nullableString.toJson(writer, value_.bannerVideoBackgroundImageUrl)

        // The duration is always written as a number because the property is a non-null Long.
        writer.name("banner_video_duration_s")
        long.toJson(writer, value_.bannerVideoDuration)

        writer.name("skip_cta")
        nullableString.toJson(writer, value_.skipCta)

        writer.name("feedback_details")
        nullableFeedbackDetails.toJson(writer, value_.feedbackDetails)

        writer.name("tab_banner_data")
        nullablePremiumItemCommon.toJson(writer, value_.tabBannerData)

        writer.name("daily_banner_data")
        // The daily_banner_data key is read from the dailyPaywallData property, so renaming either
        // side must keep this pairing.
        nullablePremiumItemCommon.toJson(writer, value_.dailyPaywallData)

        writer.name("series_banner_data")
        // series_banner_data likewise comes from seriesPaywallData.
        nullablePremiumItemCommon.toJson(writer, value_.seriesPaywallData)

        // Written back under the same key that fromJson maps to showUpiCta, so a decode followed
        // by an encode keeps the key stable.
        writer.name("payment_app_name_in_buy_now_cta")
        boolean.toJson(writer, value_.showUpiCta)

        writer.name("show_trial_discounted_price")
        boolean.toJson(writer, value_.showTrialDiscountedPrice)

        writer.name("subscription_information")
        nullableSubscriptionBreakdown.toJson(writer, value_.subscriptionBreakdown)

        writer.name("price_anchor_data")
        nullablePriceAnchorData.toJson(writer, value_.priceAnchorData)

        writer.name("user_testimonials_list")
        // Uses the non-null list delegate, matching the reader's refusal of a null list.
        listOfTestimonial.toJson(writer, value_.userTestimonialsList)

        writer.name("autopay_info")
        nullableAutoPayInfo.toJson(writer, value_.autopayInfo)

        writer.name("autopay_popup")
        nullableAutoPayPopup.toJson(writer, value_.autopayPopup)

        writer.name("is_autopay_details_on_paywall_enabled")
        boolean.toJson(writer, value_.isAutopayDetailsOnPaywallEnabled)

        writer.name("is_paywall_celebrity_image_enabled")
        boolean.toJson(writer, value_.isPaywallCelebrityImageEnabled)

        // Closes the object opened at the start; writing stops early only if a delegate throws.
        writer.endObject()
    }

    /**
     * Names the target type when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(TrialPremiumPlanResponse)"
    }
}
