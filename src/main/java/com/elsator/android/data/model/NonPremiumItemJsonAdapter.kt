/*
 * Reads and writes NonPremiumItem as JSON with Moshi. fromJson walks the object once, routes each
 * of 24 known keys to a local variable through a delegate adapter for its type, and records in
 * mask0 which keys appeared. After the object closes, a fully populated mask leads to a plain
 * constructor call. Otherwise the Kotlin default-argument constructor is found by reflection,
 * cached in constructorRef, and handed the mask so that absent properties take their declared
 * defaults. toJson emits all 24 keys in the same order as the options table.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
class NonPremiumItemJsonAdapter(moshi: Moshi) : JsonAdapter<NonPremiumItem>() {
    /**
     * A key's position in this list is both the index selectName returns and the bit number
     * cleared in mask0 (index 7 clears 0x80, index 20 clears 0x100000). A new key must therefore
     * be appended together with a matching when branch and bit. Reordering the list would route
     * values into the wrong variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plans", "banner", "cta", "paywall_image", "paywall_image_v1", "paywall_image_v2", "banner_video", "banner_video_duration_s", "benefits_title", "series_item", "creator_item", "user_item", "is_banner_clickable", "is_whatsapp_chat_offer", "plan_benefits", "categories_popup", "post_pre_banner", "post_pre_learning", "benefits", "coupon_timer", "coupons", "faq", "left_category_image", "right_category_image")

    private val nullableMutableListOfPremiumItemPlanAdapter: JsonAdapter<List<PremiumItemPlan>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumItemPlan::class.java), emptySet(), "plans")

    /**
     * One instance serves all nine nullable string properties; a JSON null is stored as null and
     * still counts as present in mask0.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "banner")

    /**
     * Bound to the primitive long type, so banner_video_duration_s never ends up as null in the
     * object; the branch for index 7 rejects a null value.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "videoDuration")

    /**
     * Reused for series_item, creator_item, user_item and faq, which all decode to
     * PremiumItemCommon.
     */
    private val nullablePremiumItemCommonAdapter: JsonAdapter<PremiumItemCommon?> = moshi.adapter(PremiumItemCommon::class.java, emptySet(), "seriesItem")

    /**
     * Uses the boxed Boolean, so is_banner_clickable and is_whatsapp_chat_offer can hold null,
     * unlike coupons, which goes through the primitive booleanAdapter.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isBannerClickable")

    private val nullableListOfPremiumBenefitsAdapter: JsonAdapter<List<PremiumBenefits>?> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumBenefits::class.java), emptySet(), "planBenefits")

    private val nullablePlanPopupInfoAdapter: JsonAdapter<PlanPopupInfo?> = moshi.adapter(PlanPopupInfo::class.java, emptySet(), "categoriesPopup")

    private val nullableBannerDataAdapter: JsonAdapter<BannerData?> = moshi.adapter(BannerData::class.java, emptySet(), "postPreBanner")

    private val nullablePostPreExpiryLearningAdapter: JsonAdapter<PostPreExpiryLearning?> = moshi.adapter(PostPreExpiryLearning::class.java, emptySet(), "postPreLearning")

    private val nullablePostPreExpiryBenefitsAdapter: JsonAdapter<PostPreExpiryBenefits?> = moshi.adapter(PostPreExpiryBenefits::class.java, emptySet(), "benefits")

    private val nullableCouponTimerAdapter: JsonAdapter<CouponTimer?> = moshi.adapter(CouponTimer::class.java, emptySet(), "couponTimer")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "coupons")

    /**
     * Empty until a payload first lacks some key, then reused; being volatile, a stored reference
     * becomes visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<NonPremiumItem>? = null

    override fun fromJson(reader: JsonReader): NonPremiumItem {
        var plans: List<PremiumItemPlan>? = null
        var banner: String? = null
        var cta: String? = null
        var paywallImage: String? = null
        var paywallImageV1: String? = null
        var paywallImageV2: String? = null
        var bannerVideo: String? = null
        // Primitive locals need a starting value. If the key never appears, bit 7 here, or bit 20
        // for coupons, stays set and the constructor substitutes its own default for this value.
        var videoDuration: Long = 0L
        var benefitsTitle: String? = null
        var seriesItem: PremiumItemCommon? = null
        var creatorItem: PremiumItemCommon? = null
        var userItem: PremiumItemCommon? = null
        var isBannerClickable: Boolean? = null
        var isWhatsappChatOffer: Boolean? = null
        var planBenefits: List<PremiumBenefits>? = null
        var categoriesPopup: PlanPopupInfo? = null
        var postPreBanner: BannerData? = null
        var postPreLearning: PostPreExpiryLearning? = null
        var benefits: PostPreExpiryBenefits? = null
        var couponTimer: CouponTimer? = null
        var coupons: Boolean = false
        var faq: PremiumItemCommon? = null
        var leftCategoryImage: String? = null
        var rightCategoryImage: String? = null
        // One bit per property; a bit is cleared once its property was read.
        var mask0 = -1
        reader.beginObject()
        // If a key repeats, the later value overwrites the earlier one; its bit is already
        // cleared, so mask0 does not change.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // The name and value of an unknown key are both skipped so the reader stays
                    // positioned at the next name; unknown keys never touch mask0.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null is accepted and clears bit 0 just as a real list does, so a
                    // JSON null overrides whatever default the class gives plans.
                    plans = nullableMutableListOfPremiumItemPlanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    banner = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    paywallImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    paywallImageV1 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    paywallImageV2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    bannerVideo = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    // A JSON null here throws unexpectedNull naming both the property and the JSON
                    // key, so the whole parse fails instead of storing 0.
                    videoDuration = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("videoDuration",
                        "banner_video_duration_s", reader)

                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    benefitsTitle = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    seriesItem = nullablePremiumItemCommonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    creatorItem = nullablePremiumItemCommonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    userItem = nullablePremiumItemCommonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    isBannerClickable = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    isWhatsappChatOffer = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    planBenefits = nullableListOfPremiumBenefitsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    categoriesPopup = nullablePlanPopupInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    postPreBanner = nullableBannerDataAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    postPreLearning = nullablePostPreExpiryLearningAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20000.inv()
                }
                18 -> {
                    benefits = nullablePostPreExpiryBenefitsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40000.inv()
                }
                19 -> {
                    couponTimer = nullableCouponTimerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80000.inv()
                }
                20 -> {
                    // Same rule as videoDuration: coupons is a primitive boolean, so a JSON null
                    // fails the parse rather than becoming false.
                    coupons = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("coupons", "coupons",
                        reader)

                    mask0 = mask0 and 0x100000.inv()
                }
                21 -> {
                    faq = nullablePremiumItemCommonAdapter.fromJson(reader)
                    mask0 = mask0 and 0x200000.inv()
                }
                22 -> {
                    leftCategoryImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400000.inv()
                }
                23 -> {
                    rightCategoryImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x800000.inv()
                }
            }
        }
        // From here mask0 is final. Example: a payload lacking only coupons leaves bit 20 set,
        // giving 0xff100000, which fails the check below and takes the reflective path. An empty
        // object leaves mask0 at -1, so every parameter uses its default.
        reader.endObject()
        // All 24 properties were present, so no default values are needed.
        if (mask0 == 0xff000000.toInt()) {
            // Every key appeared, so each local holds the JSON value, including explicit nulls,
            // and the primary constructor needs no reflection.
            return NonPremiumItem(
                plans = plans,
                banner = banner,
                cta = cta,
                paywallImage = paywallImage,
                paywallImageV1 = paywallImageV1,
                paywallImageV2 = paywallImageV2,
                bannerVideo = bannerVideo,
                videoDuration = videoDuration,
                benefitsTitle = benefitsTitle,
                seriesItem = seriesItem,
                creatorItem = creatorItem,
                userItem = userItem,
                isBannerClickable = isBannerClickable,
                isWhatsappChatOffer = isWhatsappChatOffer,
                planBenefits = planBenefits,
                categoriesPopup = categoriesPopup,
                postPreBanner = postPreBanner,
                postPreLearning = postPreLearning,
                benefits = benefits,
                couponTimer = couponTimer,
                coupons = coupons,
                faq = faq,
                leftCategoryImage = leftCategoryImage,
                rightCategoryImage = rightCategoryImage
            )
        } else {
            // Reading the field once into a local means the null check and the call below use the
            // same reference even if another thread writes the field in between.
            @Suppress("LocalVariableName")
            val localConstructorRef = constructorRef
            // The parameter types must match NonPremiumItem's primary constructor in order,
            // followed by the int mask and the marker type that Kotlin appends to its
            // default-argument constructor. videoDuration and coupons appear as primitives and the
            // two nullable Booleans as boxed types.
            val constructorRef =
                    localConstructorRef
                        ?: NonPremiumItem::class.java.getDeclaredConstructor(
                                    List::class.java, String::class.java, String::class.java, String::class.java,
                                    String::class.java, String::class.java, String::class.java, Long::class.javaPrimitiveType,
                                    String::class.java, PremiumItemCommon::class.java, PremiumItemCommon::class.java,
                                    PremiumItemCommon::class.java, Boolean::class.javaObjectType,
                                    Boolean::class.javaObjectType, List::class.java,
                                    PlanPopupInfo::class.java,
                                    BannerData::class.java,
                                    PostPreExpiryLearning::class.java,
                                    PostPreExpiryBenefits::class.java,
                                    CouponTimer::class.java, Boolean::class.javaPrimitiveType,
                                            PremiumItemCommon::class.java, String::class.java,
                                            String::class.java, Int::class.javaPrimitiveType,
                                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                                            // The local val shadows the field, so this. is needed
                                            // to store the found constructor in the field for
                                            // later calls.
                                            this.constructorRef = it
                                        }
                    // mask0 follows the 24 values. Each set bit among its low 24 tells the
                    // constructor to ignore the passed value and use that parameter's default. The
                    // trailing null fills the marker parameter.
                    return constructorRef.newInstance(
                            plans,
                            banner,
                            cta,
                            paywallImage,
                            paywallImageV1,
                            paywallImageV2,
                            bannerVideo,
                            videoDuration,
                            benefitsTitle,
                            seriesItem,
                            creatorItem,
                            userItem,
                            isBannerClickable,
                            isWhatsappChatOffer,
                            planBenefits,
                            categoriesPopup,
                            postPreBanner,
                            postPreLearning,
                            benefits,
                            couponTimer,
                            coupons,
                            faq,
                            leftCategoryImage,
                            rightCategoryImage,
                            mask0,
                            null
                    )
        }
    }

    override fun toJson(writer: JsonWriter, value_: NonPremiumItem?) {
        // A null NonPremiumItem cannot be written; callers that need null support must wrap this
        // adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        // Keys are written in options-table order, using the same snake_case names that fromJson
        // recognizes.
        writer.name("plans")
        // Null properties are handed to the nullable adapters instead of being skipped, so how a
        // null appears in the output is left to those adapters and the writer.
        nullableMutableListOfPremiumItemPlanAdapter.toJson(writer, value_.plans)
        writer.name("banner")
        nullableStringAdapter.toJson(writer, value_.banner)
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value_.cta)
        writer.name("paywall_image")
        nullableStringAdapter.toJson(writer, value_.paywallImage)
        writer.name("paywall_image_v1")
        nullableStringAdapter.toJson(writer, value_.paywallImageV1)
        writer.name("paywall_image_v2")
        nullableStringAdapter.toJson(writer, value_.paywallImageV2)
        writer.name("banner_video")
        nullableStringAdapter.toJson(writer, value_.bannerVideo)
        writer.name("banner_video_duration_s")
        // videoDuration and coupons are primitives, so these two keys always carry a concrete
        // value.
        longAdapter.toJson(writer, value_.videoDuration)
        writer.name("benefits_title")
        nullableStringAdapter.toJson(writer, value_.benefitsTitle)
        writer.name("series_item")
        nullablePremiumItemCommonAdapter.toJson(writer, value_.seriesItem)
        writer.name("creator_item")
        nullablePremiumItemCommonAdapter.toJson(writer, value_.creatorItem)
        writer.name("user_item")
        nullablePremiumItemCommonAdapter.toJson(writer, value_.userItem)
        writer.name("is_banner_clickable")
        nullableBooleanAdapter.toJson(writer, value_.isBannerClickable)
        writer.name("is_whatsapp_chat_offer")
        nullableBooleanAdapter.toJson(writer, value_.isWhatsappChatOffer)
        writer.name("plan_benefits")
        nullableListOfPremiumBenefitsAdapter.toJson(writer, value_.planBenefits)
        writer.name("categories_popup")
        nullablePlanPopupInfoAdapter.toJson(writer, value_.categoriesPopup)
        writer.name("post_pre_banner")
        nullableBannerDataAdapter.toJson(writer, value_.postPreBanner)
        writer.name("post_pre_learning")
        nullablePostPreExpiryLearningAdapter.toJson(writer, value_.postPreLearning)
        writer.name("benefits")
        nullablePostPreExpiryBenefitsAdapter.toJson(writer, value_.benefits)
        writer.name("coupon_timer")
        nullableCouponTimerAdapter.toJson(writer, value_.couponTimer)
        writer.name("coupons")
        booleanAdapter.toJson(writer, value_.coupons)
        writer.name("faq")
        nullablePremiumItemCommonAdapter.toJson(writer, value_.faq)
        writer.name("left_category_image")
        nullableStringAdapter.toJson(writer, value_.leftCategoryImage)
        writer.name("right_category_image")
        nullableStringAdapter.toJson(writer, value_.rightCategoryImage)
        writer.endObject()
    }

    /**
     * A fixed label for when the adapter is printed; 36 only presizes the builder.
     */
    override fun toString(): String =
            buildString(
                36
            ) { append("GeneratedJsonAdapter(").append("NonPremiumItem").append(')') }
}
