/*
 * Converts PremiumItemPlan objects to and from JSON objects for Moshi, pairing each of 62
 * snake_case keys with one constructor property. toJson writes every key in a fixed order and
 * hands lists, nested objects and PremiumCta values to sub-adapters that are fetched from Moshi
 * when this adapter is built. fromJson accepts the keys in any order, matches them by index
 * against the options table, and records each key it sees as a cleared bit in one of two Int
 * masks. If all 62 keys were seen it calls the primary constructor. Otherwise it looks up the
 * default-argument constructor once by reflection, caches it, and translates the masks through
 * PARAMETER_OF_OPTION so that unseen properties take their declared defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * The string given to NamedJsonAdapter labels this adapter. Every sub-adapter below is requested
 * from the passed Moshi while the instance is constructed, so a type Moshi cannot handle makes
 * construction fail rather than the first toJson or fromJson call.
 */
class KotshiPremiumItemPlanJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<PremiumItemPlan>("KotshiJsonAdapter(PremiumItemPlan)") {
  @Volatile
  private var defaultConstructor: Constructor<PremiumItemPlan>? = null

  /**
   * The third argument names the property in Moshi's error message if no adapter exists for the
   * type, and the empty set means no qualifier annotations. Generic element types are erased at
   * runtime, so the List<String> type is built with Types.newParameterizedType to let Moshi choose
   * the element adapter.
   */
  private val benefitsAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
      emptySet(), "benefits")

  /**
   * Built the same way as benefitsAdapter; each Coupon element is converted by whatever adapter
   * Moshi holds for Coupon.
   */
  private val couponsAdapter: JsonAdapter<List<Coupon>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Coupon::class.java), emptySet(),
      "coupons")

  private val planBenefitsAdapter: JsonAdapter<List<PremiumBenefits>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PremiumBenefits::class.java),
      emptySet(), "planBenefits")

  /**
   * Nested objects are delegated whole: toJson and fromJson hand this adapter the writer or reader
   * positioned at the value, and it must produce or consume exactly one JSON value there.
   */
  private val purchasePriceDataAdapter: JsonAdapter<PurchasePrice?> =
      moshi.adapter(PurchasePrice::class.java, emptySet(), "purchasePriceData")

  private val upgradePlanPopupAdapter: JsonAdapter<UpgradePlanPopUp?> =
      moshi.adapter(UpgradePlanPopUp::class.java, emptySet(), "upgradePlanPopup")

  /**
   * Six fields share the type PremiumCta. Each is requested with its own property name, which
   * affects only error text, so all six convert values alike. This one serves the key
   * category_page_cta, not a key named after premiumCta.
   */
  private val premiumCtaAdapter: JsonAdapter<PremiumCta?> =
      moshi.adapter(PremiumCta::class.java, emptySet(), "premiumCta")

  private val storyCtaAdapter: JsonAdapter<PremiumCta?> =
      moshi.adapter(PremiumCta::class.java, emptySet(), "storyCta")

  private val ctaDataAdapter: JsonAdapter<PremiumCta?> =
      moshi.adapter(PremiumCta::class.java, emptySet(), "ctaData")

  private val homeCtaAdapter: JsonAdapter<PremiumCta?> =
      moshi.adapter(PremiumCta::class.java, emptySet(), "homeCta")

  private val exploreCtaAdapter: JsonAdapter<PremiumCta?> =
      moshi.adapter(PremiumCta::class.java, emptySet(), "exploreCta")

  private val lockedSeriesCtaAdapter: JsonAdapter<PremiumCta?> =
      moshi.adapter(PremiumCta::class.java, emptySet(), "lockedSeriesCta")

  /**
   * The key payment_screen_data is option 54, but its value is the last constructor parameter,
   * index 67. It is one of the cases that PARAMETER_OF_OPTION remaps.
   */
  private val paymentScreenDataAdapter: JsonAdapter<PostPreExpiryBenefits?> =
      moshi.adapter(PostPreExpiryBenefits::class.java, emptySet(), "paymentScreenData")

  /**
   * Index i of this table is the case number selectName returns in fromJson and the bit that
   * records the key: bit i of mask0 for i below 32, and bit i - 32 of mask1 otherwise. Inserting
   * or reordering a name shifts every later case, bit and PARAMETER_OF_OPTION entry together. With
   * 62 names, bits 30 and 31 of mask1 never belong to a key, which is why fromJson compares mask1
   * with 0xc0000000.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "plan_type",
      "plan_title", "benefits_title", "banner_title", "benefits_subtitle", "bottom_sheet_title",
      "cta", "coupon_applied", "coupon_code", "duration_text", "sub_title", "expiry_text", "icon",
      "color", "coupon_timer_text", "coupon_timer_timestamp", "ic_bumper_discount",
      "is_coupon_valid", "is_selected", "is_special", "allow_plan_update", "is_super_saver",
      "is_active_plan", "lock_plan", "message", "is_popular", "original_price", "discounted_price",
      "discount_id", "trial_price", "min_mandate_price", "trial_validity", "discount_percentage",
      "benefits", "coupons", "plan_benefits", "cta_icon", "purchase_price_data", "display_title",
      "display_title_v1", "sub_description", "autopay_title", "no_autopay_title",
      "discount_percentage_title", "upgrade_plan_popup", "hide_discount_percentage",
      "category_page_cta", "story_cta", "cta_data", "home_cta", "explore_cta", "locked_series_cta",
      "payment_screen_data", "show_ad_supported_plan", "no_ads", "disable_autopay",
      "show_price_equivalent", "price_equivalent", "price_cycle", "price_subtitle")

  /**
   * Writes one JSON object with all 62 keys in options order and passes null properties as nulls.
   * When the writer's serializeNulls setting is off, Moshi drops a name whose value is null.
   * Reading that output back then leaves those keys absent, and fromJson gives them their declared
   * defaults instead of null.
   */
  override fun toJson(writer: JsonWriter, value: PremiumItemPlan?) {
    // A null plan is written as a JSON null, not as an empty object.
    if (value == null) {
      writer.nullValue()
      return
    }
    // JsonWriter requires each name below to be followed by exactly one value before endObject; a
    // dangling name makes it throw.
    writer.beginObject()
    // These key strings must equal the entries in options, or fromJson will send what toJson wrote
    // into its skip branch.
    writer.name("id")
    writer.value(value.id)
    writer.name("title")
    writer.value(value.title)
    writer.name("plan_type")
    writer.value(value.planType)
    writer.name("plan_title")
    writer.value(value.planTitle)
    writer.name("benefits_title")
    writer.value(value.benefitsTitle)
    writer.name("banner_title")
    writer.value(value.bannerTitle)
    writer.name("benefits_subtitle")
    writer.value(value.benefitsSubTitle)
    writer.name("bottom_sheet_title")
    writer.value(value.bottomSheetTitle)
    writer.name("cta")
    writer.value(value.cta)
    // The keys do not mirror the property names here: coupon_applied carries appliedCouponCode and
    // coupon_code carries couponCode.
    writer.name("coupon_applied")
    writer.value(value.appliedCouponCode)
    writer.name("coupon_code")
    writer.value(value.couponCode)
    writer.name("duration_text")
    writer.value(value.durationText)
    writer.name("sub_title")
    writer.value(value.subTitle)
    writer.name("expiry_text")
    writer.value(value.expiryText)
    writer.name("icon")
    writer.value(value.icon)
    writer.name("color")
    writer.value(value.color)
    writer.name("coupon_timer_text")
    writer.value(value.couponTimerText)
    // Written as a JSON string. fromJson reads it back with nextString, which in Moshi also
    // returns the text of a number token.
    writer.name("coupon_timer_timestamp")
    writer.value(value.couponTimerTimestamp)
    writer.name("ic_bumper_discount")
    writer.value(value.icBumperDiscount)
    writer.name("is_coupon_valid")
    writer.value(value.isCouponValid)
    writer.name("is_selected")
    writer.value(value.isSelected)
    writer.name("is_special")
    writer.value(value.isSpecial)
    writer.name("allow_plan_update")
    writer.value(value.allowPlanUpdate)
    writer.name("is_super_saver")
    writer.value(value.isSuperSaver)
    writer.name("is_active_plan")
    writer.value(value.isActivePlan)
    writer.name("lock_plan")
    writer.value(value.lockPlan)
    // The key message carries lockPlanMessage.
    writer.name("message")
    writer.value(value.lockPlanMessage)
    writer.name("is_popular")
    writer.value(value.isPopular)
    writer.name("original_price")
    writer.value(value.originalPrice)
    writer.name("discounted_price")
    writer.value(value.discountedPrice)
    writer.name("discount_id")
    writer.value(value.discountId)
    writer.name("trial_price")
    writer.value(value.trialPrice)
    writer.name("min_mandate_price")
    writer.value(value.minMandatePrice)
    writer.name("trial_validity")
    writer.value(value.trialValidity)
    writer.name("discount_percentage")
    writer.value(value.discountPercentage)
    // The sub-adapter receives the possibly null list and must write one value for it, null
    // included, to complete the name written above.
    writer.name("benefits")
    benefitsAdapter.toJson(writer, value.benefits)
    writer.name("coupons")
    couponsAdapter.toJson(writer, value.coupons)
    writer.name("plan_benefits")
    planBenefitsAdapter.toJson(writer, value.planBenefits)
    writer.name("cta_icon")
    writer.value(value.ctaIcon)
    writer.name("purchase_price_data")
    purchasePriceDataAdapter.toJson(writer, value.purchasePriceData)
    writer.name("display_title")
    writer.value(value.displayTitle)
    writer.name("display_title_v1")
    writer.value(value.displayTitleV1)
    writer.name("sub_description")
    writer.value(value.subDescription)
    writer.name("autopay_title")
    writer.value(value.autopayTitle)
    writer.name("no_autopay_title")
    writer.value(value.noAutopayTitle)
    writer.name("discount_percentage_title")
    writer.value(value.discountPercentageTitle)
    writer.name("upgrade_plan_popup")
    upgradePlanPopupAdapter.toJson(writer, value.upgradePlanPopup)
    writer.name("hide_discount_percentage")
    writer.value(value.hideDiscountPercentage)
    // category_page_cta carries premiumCta; the other five PremiumCta keys match their property
    // names.
    writer.name("category_page_cta")
    premiumCtaAdapter.toJson(writer, value.premiumCta)
    writer.name("story_cta")
    storyCtaAdapter.toJson(writer, value.storyCta)
    writer.name("cta_data")
    ctaDataAdapter.toJson(writer, value.ctaData)
    writer.name("home_cta")
    homeCtaAdapter.toJson(writer, value.homeCta)
    writer.name("explore_cta")
    exploreCtaAdapter.toJson(writer, value.exploreCta)
    writer.name("locked_series_cta")
    lockedSeriesCtaAdapter.toJson(writer, value.lockedSeriesCta)
    writer.name("payment_screen_data")
    paymentScreenDataAdapter.toJson(writer, value.paymentScreenData)
    // show_ad_supported_plan carries showAdsPlan.
    writer.name("show_ad_supported_plan")
    writer.value(value.showAdsPlan)
    writer.name("no_ads")
    writer.value(value.noAds)
    writer.name("disable_autopay")
    writer.value(value.disableAutopay)
    writer.name("show_price_equivalent")
    writer.value(value.showPriceEquivalent)
    writer.name("price_equivalent")
    writer.value(value.priceEquivalent)
    writer.name("price_cycle")
    writer.value(value.priceCycle)
    writer.name("price_subtitle")
    writer.value(value.priceSubtitle)
    writer.endObject()
  }

  /**
   * Reads one JSON object into a plan. A null token returns early, each recognised key stores its
   * value in a local and clears its bit, unknown keys are skipped, and the masks then choose the
   * constructor. A key repeated in the input overwrites the earlier value and clears the same bit
   * again. A value of the wrong token type makes nextInt, nextString or nextBoolean throw
   * JsonDataException, which ends the parse mid-object.
   */
  override fun fromJson(reader: JsonReader): PremiumItemPlan? {
    // nextNull consumes the null token, so the caller's reader has moved past this value when null
    // is returned.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PremiumItemPlan>()
    }
    // A cleared bit marks a property that was present in the JSON
    var mask0 = -1
    // Two Ints give 64 bits for 62 keys: mask0 covers options 0 to 31, and mask1 covers options 32
    // to 61. Starting both at -1 sets every bit, so a key that is never matched stays marked
    // absent.
    var mask1 = -1
    // Throws if the current token is not the start of an object.
    reader.beginObject()
    // These starting values reach the result only where a bit is cleared. For a key that stays
    // absent, the default-argument constructor ignores the local and uses the property's declared
    // default.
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
    // Non-null Boolean properties are held as primitives and cannot take a JSON null. Their cases,
    // options 20 to 25, 27, 47 and 58, clear their bits only after a real boolean is read.
    var isSelected = false
    var isSpecial = false
    var allowPlanUpdate = false
    var isSuperSaver = false
    var isActivePlan = false
    var lockPlan = false
    var lockPlanMessage: String? = null
    var isPopular = false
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
    var purchasePriceData: PurchasePrice? = null
    var displayTitle: String? = null
    var displayTitleV1: String? = null
    var subDescription: String? = null
    var autopayTitle: String? = null
    var noAutopayTitle: String? = null
    var discountPercentageTitle: String? = null
    var upgradePlanPopup: UpgradePlanPopUp? = null
    var hideDiscountPercentage = false
    var premiumCta: PremiumCta? = null
    var storyCta: PremiumCta? = null
    var ctaData: PremiumCta? = null
    var homeCta: PremiumCta? = null
    var exploreCta: PremiumCta? = null
    var lockedSeriesCta: PremiumCta? = null
    var paymentScreenData: PostPreExpiryBenefits? = null
    var showAdsPlan: Boolean? = null
    var noAds: Boolean? = null
    var disableAutopay: Boolean? = null
    var showPriceEquivalent = false
    var priceEquivalent: Int? = null
    var priceCycle: String? = null
    var priceSubtitle: String? = null
    // Runs until the closing brace; each pass consumes one name and its value, whichever branch
    // runs.
    while (reader.hasNext()) {
      // selectName consumes a matched name and returns its index in options. For a key not listed
      // there it returns -1 and leaves the name unread, which the -1 branch handles.
      when (reader.selectName(options)) {
        0 -> {
          // For a nullable property, an explicit JSON null is skipped, yet the bit below is still
          // cleared, so the constructor gets null rather than the declared default. Example:
          // {"id": null} passes id = null with bit 0 cleared, while leaving id out keeps bit 0 set
          // and applies the default.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextInt throws JsonDataException for a number with a fractional part or one outside
            // Int range, such as 2147483648.
            id = reader.nextInt()
          }
          // (0x00000001).inv() is all ones except bit 0, so the AND clears only this option's bit.
          // Each case n up to 31 clears bit n of mask0 the same way.
          mask0 = mask0 and (0x00000001).inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask0 = mask0 and (0x00000002).inv()
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            planType = reader.nextString()
          }
          mask0 = mask0 and (0x00000004).inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            planTitle = reader.nextString()
          }
          mask0 = mask0 and (0x00000008).inv()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            benefitsTitle = reader.nextString()
          }
          mask0 = mask0 and (0x00000010).inv()
        }
        5 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bannerTitle = reader.nextString()
          }
          mask0 = mask0 and (0x00000020).inv()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            benefitsSubTitle = reader.nextString()
          }
          mask0 = mask0 and (0x00000040).inv()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bottomSheetTitle = reader.nextString()
          }
          mask0 = mask0 and (0x00000080).inv()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cta = reader.nextString()
          }
          mask0 = mask0 and (0x00000100).inv()
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            appliedCouponCode = reader.nextString()
          }
          mask0 = mask0 and (0x00000200).inv()
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            couponCode = reader.nextString()
          }
          mask0 = mask0 and (0x00000400).inv()
        }
        11 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            durationText = reader.nextString()
          }
          mask0 = mask0 and (0x00000800).inv()
        }
        12 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTitle = reader.nextString()
          }
          mask0 = mask0 and (0x00001000).inv()
        }
        13 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            expiryText = reader.nextString()
          }
          mask0 = mask0 and (0x00002000).inv()
        }
        14 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            icon = reader.nextString()
          }
          mask0 = mask0 and (0x00004000).inv()
        }
        15 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            color = reader.nextString()
          }
          mask0 = mask0 and (0x00008000).inv()
        }
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            couponTimerText = reader.nextString()
          }
          mask0 = mask0 and (0x00010000).inv()
        }
        17 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            couponTimerTimestamp = reader.nextString()
          }
          mask0 = mask0 and (0x00020000).inv()
        }
        18 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            icBumperDiscount = reader.nextString()
          }
          mask0 = mask0 and (0x00040000).inv()
        }
        19 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // isCouponValid is a nullable Boolean, so unlike options 20 to 25, a JSON null here
            // still clears bit 19 and passes null.
            isCouponValid = reader.nextBoolean()
          }
          mask0 = mask0 and (0x00080000).inv()
        }
        // A null for a non-null property is skipped so the constructor default applies
        20 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isSelected = reader.nextBoolean()
            // Example: {"is_selected": true} clears 0x00100000 of mask0. At the end,
            // PARAMETER_OF_OPTION[20] = 20 turns that into bit 20 of masks[0], so the constructor
            // takes the true that was read.
            mask0 = mask0 and (0x00100000).inv()
          }
        }
        21 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isSpecial = reader.nextBoolean()
            mask0 = mask0 and (0x00200000).inv()
          }
        }
        22 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            allowPlanUpdate = reader.nextBoolean()
            mask0 = mask0 and (0x00400000).inv()
          }
        }
        23 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isSuperSaver = reader.nextBoolean()
            mask0 = mask0 and (0x00800000).inv()
          }
        }
        24 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isActivePlan = reader.nextBoolean()
            mask0 = mask0 and (0x01000000).inv()
          }
        }
        25 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            lockPlan = reader.nextBoolean()
            mask0 = mask0 and (0x02000000).inv()
          }
        }
        26 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // lockPlanMessage is a nullable String, so unlike the Boolean options 25 and 27 on
            // either side, a JSON null here clears bit 26.
            lockPlanMessage = reader.nextString()
          }
          mask0 = mask0 and (0x04000000).inv()
        }
        27 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isPopular = reader.nextBoolean()
            mask0 = mask0 and (0x08000000).inv()
          }
        }
        28 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            originalPrice = reader.nextInt()
          }
          mask0 = mask0 and (0x10000000).inv()
        }
        29 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            discountedPrice = reader.nextInt()
          }
          mask0 = mask0 and (0x20000000).inv()
        }
        30 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            discountId = reader.nextInt()
          }
          mask0 = mask0 and (0x40000000).inv()
        }
        31 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            trialPrice = reader.nextInt()
          }
          // 0x80000000 is above Int.MAX_VALUE, so Kotlin types the literal as Long. toInt() yields
          // Int.MIN_VALUE, the sign bit, which is bit 31 of mask0.
          mask0 = mask0 and (0x80000000).toInt().inv()
        }
        32 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            minMandatePrice = reader.nextInt()
          }
          // Options 32 to 61 record into mask1 at bit option - 32, so option 32 clears bit 0.
          mask1 = mask1 and (0x00000001).inv()
        }
        33 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            trialValidity = reader.nextInt()
          }
          mask1 = mask1 and (0x00000002).inv()
        }
        34 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            discountPercentage = reader.nextInt()
          }
          mask1 = mask1 and (0x00000004).inv()
        }
        35 -> {
          // The sub-adapter consumes the value itself, JSON null included, and its result is
          // stored as returned. The bit is cleared either way, so a null here passes null to the
          // constructor instead of the declared default.
          benefits = benefitsAdapter.fromJson(reader)
          mask1 = mask1 and (0x00000008).inv()
        }
        36 -> {
          coupons = couponsAdapter.fromJson(reader)
          mask1 = mask1 and (0x00000010).inv()
        }
        37 -> {
          planBenefits = planBenefitsAdapter.fromJson(reader)
          mask1 = mask1 and (0x00000020).inv()
        }
        38 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ctaIcon = reader.nextString()
          }
          mask1 = mask1 and (0x00000040).inv()
        }
        39 -> {
          // Option 39 clears bit 7 of mask1, but purchasePriceData is constructor parameter 66.
          // The remapping after the loop moves the bit to masks[2].
          purchasePriceData = purchasePriceDataAdapter.fromJson(reader)
          mask1 = mask1 and (0x00000080).inv()
        }
        40 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            displayTitle = reader.nextString()
          }
          mask1 = mask1 and (0x00000100).inv()
        }
        41 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            displayTitleV1 = reader.nextString()
          }
          mask1 = mask1 and (0x00000200).inv()
        }
        42 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subDescription = reader.nextString()
          }
          mask1 = mask1 and (0x00000400).inv()
        }
        43 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            autopayTitle = reader.nextString()
          }
          mask1 = mask1 and (0x00000800).inv()
        }
        44 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            noAutopayTitle = reader.nextString()
          }
          mask1 = mask1 and (0x00001000).inv()
        }
        45 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            discountPercentageTitle = reader.nextString()
          }
          mask1 = mask1 and (0x00002000).inv()
        }
        46 -> {
          upgradePlanPopup = upgradePlanPopupAdapter.fromJson(reader)
          mask1 = mask1 and (0x00004000).inv()
        }
        47 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            hideDiscountPercentage = reader.nextBoolean()
            mask1 = mask1 and (0x00008000).inv()
          }
        }
        48 -> {
          // Options 48 to 53 feed parameters 47, 49, 50, 51, 54 and 55. Parameters 48, 52 and 53,
          // also typed PremiumCta, have no key and always keep their defaults.
          premiumCta = premiumCtaAdapter.fromJson(reader)
          mask1 = mask1 and (0x00010000).inv()
        }
        49 -> {
          storyCta = storyCtaAdapter.fromJson(reader)
          mask1 = mask1 and (0x00020000).inv()
        }
        50 -> {
          ctaData = ctaDataAdapter.fromJson(reader)
          mask1 = mask1 and (0x00040000).inv()
        }
        51 -> {
          homeCta = homeCtaAdapter.fromJson(reader)
          mask1 = mask1 and (0x00080000).inv()
        }
        52 -> {
          exploreCta = exploreCtaAdapter.fromJson(reader)
          mask1 = mask1 and (0x00100000).inv()
        }
        53 -> {
          lockedSeriesCta = lockedSeriesCtaAdapter.fromJson(reader)
          mask1 = mask1 and (0x00200000).inv()
        }
        54 -> {
          // Bit 22 of mask1 is recorded here, and PARAMETER_OF_OPTION[54] = 67 moves it to bit 3
          // of masks[2].
          paymentScreenData = paymentScreenDataAdapter.fromJson(reader)
          mask1 = mask1 and (0x00400000).inv()
        }
        55 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            showAdsPlan = reader.nextBoolean()
          }
          mask1 = mask1 and (0x00800000).inv()
        }
        56 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            noAds = reader.nextBoolean()
          }
          mask1 = mask1 and (0x01000000).inv()
        }
        57 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            disableAutopay = reader.nextBoolean()
          }
          mask1 = mask1 and (0x02000000).inv()
        }
        58 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            showPriceEquivalent = reader.nextBoolean()
            mask1 = mask1 and (0x04000000).inv()
          }
        }
        59 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // priceEquivalent is a nullable Int, so a JSON null here clears bit 27 of mask1,
            // unlike the Boolean option 58 just before it.
            priceEquivalent = reader.nextInt()
          }
          mask1 = mask1 and (0x08000000).inv()
        }
        60 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            priceCycle = reader.nextString()
          }
          mask1 = mask1 and (0x10000000).inv()
        }
        61 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            priceSubtitle = reader.nextString()
          }
          // Option 61 is the last and uses bit 29 of mask1; bits 30 and 31 are never cleared.
          mask1 = mask1 and (0x20000000).inv()
        }
        -1 -> {
          // skipName consumes the key that selectName left unread, and skipValue drops its value,
          // nested objects and arrays included. Unknown keys are thus ignored, unless the reader
          // is set to fail on unknown names, in which case these calls throw.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace; the loop has already read every name and value inside the
    // object.
    reader.endObject()
    // Every property was read: call the primary constructor, else the synthetic one that fills in defaults
    if (mask0 == 0x00000000 && mask1 == 0xc0000000.toInt()) {
      // Reached only when mask0 is 0 and mask1 is 0xc0000000, meaning all 62 keys were read and
      // the nine non-null Booleans held real values. The parameters that no key fills are left out
      // of this call, so they take their declared defaults here too.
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
          isSelected = isSelected,
          isSpecial = isSpecial,
          allowPlanUpdate = allowPlanUpdate,
          isSuperSaver = isSuperSaver,
          isActivePlan = isActivePlan,
          lockPlan = lockPlan,
          lockPlanMessage = lockPlanMessage,
          isPopular = isPopular,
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
          purchasePriceData = purchasePriceData,
          displayTitle = displayTitle,
          displayTitleV1 = displayTitleV1,
          subDescription = subDescription,
          autopayTitle = autopayTitle,
          noAutopayTitle = noAutopayTitle,
          discountPercentageTitle = discountPercentageTitle,
          upgradePlanPopup = upgradePlanPopup,
          hideDiscountPercentage = hideDiscountPercentage,
          premiumCta = premiumCta,
          storyCta = storyCta,
          ctaData = ctaData,
          homeCta = homeCta,
          exploreCta = exploreCta,
          lockedSeriesCta = lockedSeriesCta,
          paymentScreenData = paymentScreenData,
          showAdsPlan = showAdsPlan,
          noAds = noAds,
          disableAutopay = disableAutopay,
          showPriceEquivalent = showPriceEquivalent,
          priceEquivalent = priceEquivalent,
          priceCycle = priceCycle,
          priceSubtitle = priceSubtitle
      )
    } else {
      // The parameter list must match PremiumItemPlan's default-argument constructor exactly: its
      // 68 parameters in declaration order, using boxed types (javaObjectType) for nullable Int
      // and Boolean and primitive types for non-null ones, then one Int mask per 32 parameters and
      // DefaultConstructorMarker. Any change to the class's constructor makes this lookup throw
      // NoSuchMethodException until the list is updated.
      val constructor = defaultConstructor ?: PremiumItemPlan::class.java.getDeclaredConstructor(
          Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java,
          Boolean::class.javaObjectType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          String::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          List::class.java, List::class.java, List::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          UpgradePlanPopUp::class.java,
          Boolean::class.javaPrimitiveType,
          PremiumCta::class.java, PremiumCta::class.java, PremiumCta::class.java, PremiumCta::class.java,
          PremiumCta::class.java, PremiumCta::class.java, PremiumCta::class.java, PremiumCta::class.java,
          PremiumCta::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType,
          Int::class.javaObjectType,
          PurchasePrice::class.java,
          PostPreExpiryBenefits::class.java,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java
      ).also { defaultConstructor = it }

      // Bit i of mask0 (bit i - 32 of mask1) belongs to option i; it moves to the bit of that
      // option's parameter (PARAMETER_OF_OPTION). A set bit makes the constructor ignore the
      // passed value and use the declared default, as it does for the parameters no option reads.
      val masks = intArrayOf(-1, -1, -1)
      // Walks all 62 options in order. The loop only clears bits, so parameters 48, 52, 53, 63, 64
      // and 65, which no option names, keep set bits in masks. They get their defaults whatever
      // value sits in their argument slot.
      for (option in PARAMETER_OF_OPTION.indices) {
        // A cleared bit means the key was read. ushr brings the option's bit down to bit 0,
        // reading mask1 at option - 32 from option 32 on.
        val present = ((if (option < 32) mask0 ushr option else mask1 ushr (option - 32)) and 1) == 0
        // Example: when purchase_price_data is present, bit 7 of mask1 is clear, so option 39
        // counts as present. PARAMETER_OF_OPTION[39] is 66, and since 66 / 32 = 2 and 66 % 32 = 2,
        // bit 2 of masks[2] is cleared.
        val parameter = PARAMETER_OF_OPTION[option]
        // parameter / 32 picks masks[0] for parameters 0 to 31, masks[1] for 32 to 63 and masks[2]
        // for 64 to 67; parameter % 32 is the bit inside that Int.
        if (present) masks[parameter / 32] = masks[parameter / 32] and (1 shl (parameter % 32)).inv()
      }
      // Arguments follow constructor declaration order, not options order: purchasePriceData and
      // paymentScreenData come last. Each inner null or false fills a parameter that no key reads,
      // which the constructor discards because its mask bit is set, and the final null fills the
      // DefaultConstructorMarker slot. This list, the getDeclaredConstructor types and
      // PARAMETER_OF_OPTION must be changed together. An exception thrown inside the constructor
      // arrives wrapped in InvocationTargetException.
      return constructor.newInstance(
          id, title, planType, planTitle, benefitsTitle, bannerTitle, benefitsSubTitle,
          bottomSheetTitle, cta, appliedCouponCode, couponCode, durationText, subTitle, expiryText,
          icon, color, couponTimerText, couponTimerTimestamp, icBumperDiscount, isCouponValid,
          isSelected, isSpecial, allowPlanUpdate, isSuperSaver, isActivePlan, lockPlan,
          lockPlanMessage, isPopular, originalPrice, discountedPrice, discountId, trialPrice,
          minMandatePrice, trialValidity, discountPercentage, benefits, coupons, planBenefits,
          ctaIcon, displayTitle, displayTitleV1, subDescription, autopayTitle, noAutopayTitle,
          discountPercentageTitle, upgradePlanPopup, hideDiscountPercentage, premiumCta, null,
          storyCta, ctaData, homeCta, null, null, exploreCta, lockedSeriesCta, showAdsPlan, noAds,
          disableAutopay, showPriceEquivalent, priceEquivalent, priceCycle, priceSubtitle, null,
          false, null, purchasePriceData, paymentScreenData, masks[0], masks[1], masks[2], null)
    }
  }
}

/** PremiumItemPlan's constructor parameter index of each option, in options order. */
private val PARAMETER_OF_OPTION = intArrayOf(
    0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25,
    26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 66, 39, 40, 41, 42, 43, 44, 45, 46, 47, 49,
    50, 51, 54, 55, 67, 56, 57, 58, 59, 60, 61, 62
)
