/*
 * Converts between a JSON object and PremiumPlansResponse in both directions, using Moshi. Each of
 * the 38 JSON keys maps to one property, and a nested adapter for that property's type handles the
 * value. When reading, fromJson matches each key by its index in options, stores the value in a
 * local, and clears that key's bit in one of two int masks. It uses the primary constructor if
 * every key was seen. Otherwise it uses a constructor found by reflection, which takes the masks
 * and fills the missing properties with their declared defaults. toJson writes all 38 keys back in
 * the same order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The nested adapters are resolved once, when the adapter is built, and reused on every call. The
 * only state that changes after construction is the cached reflective constructor.
 */
@Suppress("DEPRECATED_CALLABLE")
class PremiumPlansResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PremiumPlansResponse?>() {
  /**
   * The position of each name here is the number that selectName returns in fromJson. The same
   * position gives the mask bit: positions 0–31 use mask0 and 32–37 use mask1. To add a key,
   * append it here and extend the when branches, the mask checks and both constructor argument
   * lists in the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("plans",
      "series_item", "creator_item", "user_item", "banner_video", "coupon_timer",
      "benefits_title", "paywall_image_v1", "is_banner_clickable", "plan_duration_popup",
      "unlimited_content_popup", "categories_popup", "new_series_category_row",
      "whatsapp_popup", "banner", "benefits", "cta", "name", "image", "offer_text",
      "paywall_videos", "sub_text", "user_cohort", "series_banner_data",
      "prebooking_confirm_popup", "daily_banner_data", "faq", "all_plans_cta", "tab_banner_data",
      "cta_icon", "card_color", "campaign_uri", "trailer", "series", "show", "plan",
      "countdown_item", "syllabus_paywall")
  /**
   * Types.newParameterizedType builds List<PremiumItemPlan> so Moshi picks an element adapter for
   * PremiumItemPlan rather than an untyped list adapter.
   */
  private val nullableListOfPremiumItemPlanAdapter:
      JsonAdapter<List<PremiumItemPlan>?> = moshi.adapter<List<PremiumItemPlan>?>(Types.newParameterizedType(List::class.java, PremiumItemPlan::class.java), emptySet(), "plans")

  /**
   * One adapter serves all eight PremiumItemCommon properties. The last argument only names a
   * property for Moshi's lookup messages; it does not limit where the adapter is used.
   */
  private val nullablePremiumItemCommonAdapter: JsonAdapter<PremiumItemCommon?> =
      moshi.adapter<PremiumItemCommon?>(PremiumItemCommon::class.java, emptySet(), "seriesItem")

  /**
   * Shared by all thirteen String? properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "bannerVideo")

  private val nullableCouponTimerAdapter: JsonAdapter<CouponTimer?> =
      moshi.adapter<CouponTimer?>(CouponTimer::class.java, emptySet(), "couponTimer")

  /**
   * javaObjectType gives the boxed java.lang.Boolean, so a JSON null can be held. The reflective
   * lookup below uses the same boxed type for this parameter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isBannerClickable")

  /**
   * Shared by the five PlanPopupInfo properties.
   */
  private val nullablePlanPopupInfoAdapter: JsonAdapter<PlanPopupInfo?> =
      moshi.adapter<PlanPopupInfo?>(PlanPopupInfo::class.java, emptySet(), "planDurationPopup")

  private val nullableBannerDataAdapter: JsonAdapter<BannerData?> =
      moshi.adapter<BannerData?>(BannerData::class.java, emptySet(), "banner")

  private val nullablePostPreExpiryBenefitsAdapter: JsonAdapter<PostPreExpiryBenefits?> =
      moshi.adapter<PostPreExpiryBenefits?>(PostPreExpiryBenefits::class.java, emptySet(), "benefits")

  private val nullableListOfPaywallVideoAdapter: JsonAdapter<List<PaywallVideo>?> =
      moshi.adapter<List<PaywallVideo>?>(Types.newParameterizedType(List::class.java, PaywallVideo::class.java), emptySet(), "paywallVideos")

  private val nullableTrailerAdapter: JsonAdapter<Trailer?> =
      moshi.adapter<Trailer?>(Trailer::class.java, emptySet(), "trailer")

  private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter<Series?>(Series::class.java,
      emptySet(), "series")

  private val nullableShowAdapter: JsonAdapter<Show?> = moshi.adapter<Show?>(Show::class.java,
      emptySet(), "show")

  private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter<PremiumItemPlan?>(PremiumItemPlan::class.java, emptySet(), "plan")

  private val nullableCountdownTimerAdapter: JsonAdapter<CountdownTimer?> =
      moshi.adapter<CountdownTimer?>(CountdownTimer::class.java, emptySet(), "countdownTimer")

  private val nullableCourseSyllabusPaywallDataAdapter: JsonAdapter<CourseSyllabusPaywallData?> =
      moshi.adapter<CourseSyllabusPaywallData?>(CourseSyllabusPaywallData::class.java, emptySet(),
      "syllabusPaywall")

  @Volatile
  private var constructorRef: Constructor<PremiumPlansResponse>? = null

  /**
   * 42 is only the starting capacity of the builder; the text is the same whatever its size.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PremiumPlansResponse").append(')')
  }

  /**
   * Locals start as null and both masks start as -1, meaning every bit is set and every key counts
   * as absent. Each recognised key reads its value with the matching adapter and clears its bit.
   * After the object closes, the masks decide which constructor builds the result.
   */
  override fun fromJson(reader: JsonReader): PremiumPlansResponse {
    var plans: List<PremiumItemPlan>? = null
    var seriesItem: PremiumItemCommon? = null
    var creatorItem: PremiumItemCommon? = null
    var userItem: PremiumItemCommon? = null
    var bannerVideo: String? = null
    var couponTimer: CouponTimer? = null
    var benefitsTitle: String? = null
    var paywallImageV1: String? = null
    var isBannerClickable: Boolean? = null
    var planDurationPopup: PlanPopupInfo? = null
    var unlimitedContentPopup: PlanPopupInfo? = null
    var categoriesPopup: PlanPopupInfo? = null
    var newSeriesCategoryRow: PlanPopupInfo? = null
    var whatsappPopup: PlanPopupInfo? = null
    var banner: BannerData? = null
    var benefits: PostPreExpiryBenefits? = null
    var cta: String? = null
    var name: String? = null
    var image: String? = null
    var offerText: String? = null
    var paywallVideos: List<PaywallVideo>? = null
    var subText: String? = null
    var userCohort: String? = null
    var seriesPaywallData: PremiumItemCommon? = null
    var prebookingConfirmPopup: PremiumItemCommon? = null
    var dailyPaywallData: PremiumItemCommon? = null
    var faq: PremiumItemCommon? = null
    var allPlansCta: String? = null
    var tabBannerData: PremiumItemCommon? = null
    var ctaIcon: String? = null
    var cardColor: String? = null
    var campaignUri: String? = null
    var trailer: Trailer? = null
    var series: Series? = null
    var show: Show? = null
    var plan: PremiumItemPlan? = null
    var countdownTimer: CountdownTimer? = null
    var syllabusPaywall: CourseSyllabusPaywallData? = null
    // Example: if the input has only "plans" and "trailer", mask0 ends as 0xFFFFFFFE and mask1 as
    // 0xFFFFFFFE. The set bits mark the 36 properties that should take their defaults.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the list.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown keys are dropped together with their whole value, nested objects included, so
          // extra fields from the server do not fail the read.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so the property becomes null rather than
          // its default. If a key appears twice, the later value overwrites the earlier one.
          plans = this.nullableListOfPremiumItemPlanAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          seriesItem = this.nullablePremiumItemCommonAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          creatorItem = this.nullablePremiumItemCommonAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          userItem = this.nullablePremiumItemCommonAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          bannerVideo = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          couponTimer = this.nullableCouponTimerAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          benefitsTitle = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          paywallImageV1 = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          isBannerClickable = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          planDurationPopup = this.nullablePlanPopupInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          unlimitedContentPopup = this.nullablePlanPopupInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          categoriesPopup = this.nullablePlanPopupInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          newSeriesCategoryRow = this.nullablePlanPopupInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          whatsappPopup = this.nullablePlanPopupInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          banner = this.nullableBannerDataAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          benefits = this.nullablePostPreExpiryBenefitsAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          cta = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          name = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          image = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          offerText = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          paywallVideos = this.nullableListOfPaywallVideoAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          subText = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          userCohort = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          // The JSON key "series_banner_data" fills seriesPaywallData. Key and property are named
          // differently, so renaming either one changes what is read.
          seriesPaywallData = this.nullablePremiumItemCommonAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          prebookingConfirmPopup = this.nullablePremiumItemCommonAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          // The JSON key "daily_banner_data" fills dailyPaywallData.
          dailyPaywallData = this.nullablePremiumItemCommonAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000000.inv()
        }
        26 -> {
          faq = this.nullablePremiumItemCommonAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000000.inv()
        }
        27 -> {
          allPlansCta = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000000.inv()
        }
        28 -> {
          tabBannerData = this.nullablePremiumItemCommonAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000000.inv()
        }
        29 -> {
          ctaIcon = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000000.inv()
        }
        30 -> {
          cardColor = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000000.inv()
        }
        31 -> {
          campaignUri = this.nullableStringAdapter.fromJson(reader)
          // In Kotlin, 0x80000000 does not fit in an Int and is a Long literal. toInt() turns it
          // into Int.MIN_VALUE, the sign bit, before it is inverted and applied to mask0.
          mask0 = mask0 and 0x80000000.toInt().inv()
        }
        32 -> {
          trailer = this.nullableTrailerAdapter.fromJson(reader)
          // mask1 uses only bits 0–5, for indices 32–37. Its upper 26 bits are never cleared.
          mask1 = mask1 and 0x1.inv()
        }
        33 -> {
          series = this.nullableSeriesAdapter.fromJson(reader)
          mask1 = mask1 and 0x2.inv()
        }
        34 -> {
          show = this.nullableShowAdapter.fromJson(reader)
          mask1 = mask1 and 0x4.inv()
        }
        35 -> {
          plan = this.nullablePremiumItemPlanAdapter.fromJson(reader)
          mask1 = mask1 and 0x8.inv()
        }
        36 -> {
          // The JSON key "countdown_item" fills countdownTimer.
          countdownTimer = this.nullableCountdownTimerAdapter.fromJson(reader)
          mask1 = mask1 and 0x10.inv()
        }
        37 -> {
          syllabusPaywall = this.nullableCourseSyllabusPaywallDataAdapter.fromJson(reader)
          mask1 = mask1 and 0x20.inv()
        }
      }
    }
    reader.endObject()
    // The fast path needs all 32 mask0 bits cleared (0) and the low six mask1 bits cleared, which
    // leaves 0xffffffc0. Missing even one key, such as "faq", leaves its bit set and sends the
    // read to the reflective path.
    if (mask0 == 0 && mask1 == 0xffffffc0.toInt()) {
      return PremiumPlansResponse(plans, seriesItem, creatorItem, userItem, bannerVideo, couponTimer,
          benefitsTitle, paywallImageV1, isBannerClickable, planDurationPopup,
          unlimitedContentPopup, categoriesPopup, newSeriesCategoryRow, whatsappPopup, banner,
          benefits, cta, name, image, offerText, paywallVideos, subText, userCohort,
          seriesPaywallData, prebookingConfirmPopup, dailyPaywallData, faq, allPlansCta,
          tabBannerData, ctaIcon, cardColor, campaignUri, trailer, series, show, plan,
          countdownTimer, syllabusPaywall)
    } else {
      // Some fields were absent: the synthetic defaults constructor fills them from the masks
      @Suppress("UNCHECKED_CAST")
      var localConstructor = this.constructorRef
      // The parameter list is the 38 property types in constructor order, then one int per mask,
      // then the marker type. If it drifts from PremiumPlansResponse's properties,
      // getDeclaredConstructor throws NoSuchMethodException.
      if (localConstructor == null) {
        localConstructor = PremiumPlansResponse::class.java.getDeclaredConstructor(List::class.java,
            PremiumItemCommon::class.java, PremiumItemCommon::class.java,
            PremiumItemCommon::class.java, String::class.java, CouponTimer::class.java,
            String::class.java, String::class.java, Boolean::class.javaObjectType, PlanPopupInfo::class.java,
            PlanPopupInfo::class.java, PlanPopupInfo::class.java, PlanPopupInfo::class.java,
            PlanPopupInfo::class.java, BannerData::class.java, PostPreExpiryBenefits::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            List::class.java, String::class.java, String::class.java, PremiumItemCommon::class.java,
            PremiumItemCommon::class.java, PremiumItemCommon::class.java, PremiumItemCommon::class.java,
            String::class.java, PremiumItemCommon::class.java, String::class.java, String::class.java,
            String::class.java, Trailer::class.java, Series::class.java, Show::class.java,
            PremiumItemPlan::class.java, CountdownTimer::class.java,
            CourseSyllabusPaywallData::class.java, Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The masks go in unchanged: a set bit tells the constructor to ignore the passed null and
      // use that property's default. The trailing null fills the marker parameter.
      return localConstructor.newInstance(plans, seriesItem, creatorItem, userItem, bannerVideo,
          couponTimer, benefitsTitle, paywallImageV1, isBannerClickable, planDurationPopup,
          unlimitedContentPopup, categoriesPopup, newSeriesCategoryRow, whatsappPopup, banner,
          benefits, cta, name, image, offerText, paywallVideos, subText, userCohort,
          seriesPaywallData, prebookingConfirmPopup, dailyPaywallData, faq, allPlansCta,
          tabBannerData, ctaIcon, cardColor, campaignUri, trailer, series, show, plan,
          countdownTimer, syllabusPaywall, mask0, mask1, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: PremiumPlansResponse?) {
    // A null value is rejected here. To write nullable values, wrap the adapter with nullSafe(),
    // which handles null before this method is called.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is named in the options order, and each property is handed to its adapter even
    // when it is null. Whether null pairs appear in the output is decided by the writer's
    // null-serialization setting.
    writer.beginObject()
    writer.name("plans")
    this.nullableListOfPremiumItemPlanAdapter.toJson(writer, value_.plans)
    writer.name("series_item")
    this.nullablePremiumItemCommonAdapter.toJson(writer, value_.seriesItem)
    writer.name("creator_item")
    this.nullablePremiumItemCommonAdapter.toJson(writer, value_.creatorItem)
    writer.name("user_item")
    this.nullablePremiumItemCommonAdapter.toJson(writer, value_.userItem)
    writer.name("banner_video")
    this.nullableStringAdapter.toJson(writer, value_.bannerVideo)
    writer.name("coupon_timer")
    this.nullableCouponTimerAdapter.toJson(writer, value_.couponTimer)
    writer.name("benefits_title")
    this.nullableStringAdapter.toJson(writer, value_.benefitsTitle)
    writer.name("paywall_image_v1")
    this.nullableStringAdapter.toJson(writer, value_.paywallImageV1)
    writer.name("is_banner_clickable")
    this.nullableBooleanAdapter.toJson(writer, value_.isBannerClickable)
    writer.name("plan_duration_popup")
    this.nullablePlanPopupInfoAdapter.toJson(writer, value_.planDurationPopup)
    writer.name("unlimited_content_popup")
    this.nullablePlanPopupInfoAdapter.toJson(writer, value_.unlimitedContentPopup)
    writer.name("categories_popup")
    this.nullablePlanPopupInfoAdapter.toJson(writer, value_.categoriesPopup)
    writer.name("new_series_category_row")
    this.nullablePlanPopupInfoAdapter.toJson(writer, value_.newSeriesCategoryRow)
    writer.name("whatsapp_popup")
    this.nullablePlanPopupInfoAdapter.toJson(writer, value_.whatsappPopup)
    writer.name("banner")
    this.nullableBannerDataAdapter.toJson(writer, value_.banner)
    writer.name("benefits")
    this.nullablePostPreExpiryBenefitsAdapter.toJson(writer, value_.benefits)
    writer.name("cta")
    this.nullableStringAdapter.toJson(writer, value_.cta)
    writer.name("name")
    this.nullableStringAdapter.toJson(writer, value_.name)
    writer.name("image")
    this.nullableStringAdapter.toJson(writer, value_.image)
    writer.name("offer_text")
    this.nullableStringAdapter.toJson(writer, value_.offerText)
    writer.name("paywall_videos")
    this.nullableListOfPaywallVideoAdapter.toJson(writer, value_.paywallVideos)
    writer.name("sub_text")
    this.nullableStringAdapter.toJson(writer, value_.subText)
    writer.name("user_cohort")
    this.nullableStringAdapter.toJson(writer, value_.userCohort)
    writer.name("series_banner_data")
    // Written back under "series_banner_data", matching the key read in fromJson.
    this.nullablePremiumItemCommonAdapter.toJson(writer, value_.seriesPaywallData)
    writer.name("prebooking_confirm_popup")
    this.nullablePremiumItemCommonAdapter.toJson(writer, value_.prebookingConfirmPopup)
    writer.name("daily_banner_data")
    // dailyPaywallData is written as "daily_banner_data".
    this.nullablePremiumItemCommonAdapter.toJson(writer, value_.dailyPaywallData)
    writer.name("faq")
    this.nullablePremiumItemCommonAdapter.toJson(writer, value_.faq)
    writer.name("all_plans_cta")
    this.nullableStringAdapter.toJson(writer, value_.allPlansCta)
    writer.name("tab_banner_data")
    this.nullablePremiumItemCommonAdapter.toJson(writer, value_.tabBannerData)
    writer.name("cta_icon")
    this.nullableStringAdapter.toJson(writer, value_.ctaIcon)
    writer.name("card_color")
    this.nullableStringAdapter.toJson(writer, value_.cardColor)
    writer.name("campaign_uri")
    this.nullableStringAdapter.toJson(writer, value_.campaignUri)
    writer.name("trailer")
    this.nullableTrailerAdapter.toJson(writer, value_.trailer)
    writer.name("series")
    this.nullableSeriesAdapter.toJson(writer, value_.series)
    writer.name("show")
    this.nullableShowAdapter.toJson(writer, value_.show)
    writer.name("plan")
    this.nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
    writer.name("countdown_item")
    // countdownTimer is written as "countdown_item".
    this.nullableCountdownTimerAdapter.toJson(writer, value_.countdownTimer)
    writer.name("syllabus_paywall")
    this.nullableCourseSyllabusPaywallDataAdapter.toJson(writer, value_.syllabusPaywall)
    writer.endObject()
  }
}
