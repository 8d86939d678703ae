/*
 * Converts PremiumPlansResponse to and from JSON with Moshi, mapping each of its 36 properties to
 * a snake_case key. Writing emits every key in a fixed order, handing nested types to adapters
 * that Moshi resolves once when the adapter is constructed. Reading fills one local per property
 * and clears a bit in one of two int masks for each key it meets. When all 36 keys appeared, the
 * primary constructor is called directly. Otherwise a cached reflective constructor receives the
 * masks so that Kotlin fills in default values for the missing properties.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The name string passed to NamedJsonAdapter identifies this adapter. All delegate adapters are
 * requested in property initializers, so any type Moshi cannot adapt fails here, at construction,
 * rather than on the first read or write.
 */
class KotshiPremiumPlansResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PremiumPlansResponse>("KotshiJsonAdapter(PremiumPlansResponse)") {
  /**
   * Types.newParameterizedType rebuilds List<PremiumItemPlan> at runtime, because the class
   * literal alone would lose the element type. The third argument labels the property in Moshi's
   * error messages.
   */
  private val plansAdapter: JsonAdapter<List<PremiumItemPlan>> =
      moshi.adapter<List<PremiumItemPlan>>(Types.newParameterizedType(List::class.java, PremiumItemPlan::class.java), emptySet(), "plans")

  /**
   * seriesItem, creatorItem, userItem, seriesPaywallData, dailyPaywallData, faq and tabBannerData
   * all hold PremiumItemCommon, yet each property gets its own field. Every read and write
   * therefore goes through the field named after its property.
   */
  private val seriesItemAdapter: JsonAdapter<PremiumItemCommon> =
      moshi.adapter<PremiumItemCommon>(PremiumItemCommon::class.java, emptySet(), "seriesItem")

  private val creatorItemAdapter: JsonAdapter<PremiumItemCommon> =
      moshi.adapter<PremiumItemCommon>(PremiumItemCommon::class.java, emptySet(), "creatorItem")

  private val userItemAdapter: JsonAdapter<PremiumItemCommon> =
      moshi.adapter<PremiumItemCommon>(PremiumItemCommon::class.java, emptySet(), "userItem")

  private val couponTimerAdapter: JsonAdapter<CouponTimer> =
      moshi.adapter<CouponTimer>(CouponTimer::class.java, emptySet(), "couponTimer")

  /**
   * Five properties share the PlanPopupInfo type: planDurationPopup, unlimitedContentPopup,
   * categoriesPopup, newSeriesCategoryRow and whatsappPopup.
   */
  private val planDurationPopupAdapter: JsonAdapter<PlanPopupInfo> =
      moshi.adapter<PlanPopupInfo>(PlanPopupInfo::class.java, emptySet(), "planDurationPopup")

  private val unlimitedContentPopupAdapter: JsonAdapter<PlanPopupInfo> =
      moshi.adapter<PlanPopupInfo>(PlanPopupInfo::class.java, emptySet(), "unlimitedContentPopup")

  private val categoriesPopupAdapter: JsonAdapter<PlanPopupInfo> =
      moshi.adapter<PlanPopupInfo>(PlanPopupInfo::class.java, emptySet(), "categoriesPopup")

  private val newSeriesCategoryRowAdapter: JsonAdapter<PlanPopupInfo> =
      moshi.adapter<PlanPopupInfo>(PlanPopupInfo::class.java, emptySet(), "newSeriesCategoryRow")

  private val whatsappPopupAdapter: JsonAdapter<PlanPopupInfo> =
      moshi.adapter<PlanPopupInfo>(PlanPopupInfo::class.java, emptySet(), "whatsappPopup")

  private val bannerAdapter: JsonAdapter<BannerData> =
      moshi.adapter<BannerData>(BannerData::class.java, emptySet(), "banner")

  private val benefitsAdapter: JsonAdapter<PostPreExpiryBenefits> =
      moshi.adapter<PostPreExpiryBenefits>(PostPreExpiryBenefits::class.java, emptySet(), "benefits")

  /**
   * Like plans, this needs a parameterized type so that each element is read as PaywallVideo.
   */
  private val paywallVideosAdapter: JsonAdapter<List<PaywallVideo>> =
      moshi.adapter<List<PaywallVideo>>(Types.newParameterizedType(List::class.java, PaywallVideo::class.java), emptySet(), "paywallVideos")

  private val seriesPaywallDataAdapter: JsonAdapter<PremiumItemCommon> =
      moshi.adapter<PremiumItemCommon>(PremiumItemCommon::class.java, emptySet(), "seriesPaywallData")

  private val dailyPaywallDataAdapter: JsonAdapter<PremiumItemCommon> =
      moshi.adapter<PremiumItemCommon>(PremiumItemCommon::class.java, emptySet(), "dailyPaywallData")

  private val faqAdapter: JsonAdapter<PremiumItemCommon> =
      moshi.adapter<PremiumItemCommon>(PremiumItemCommon::class.java, emptySet(), "faq")

  private val purchasePriceDataAdapter: JsonAdapter<PurchasePrice> =
      moshi.adapter<PurchasePrice>(PurchasePrice::class.java, emptySet(), "purchasePriceData")

  private val tabBannerDataAdapter: JsonAdapter<PremiumItemCommon> =
      moshi.adapter<PremiumItemCommon>(PremiumItemCommon::class.java, emptySet(), "tabBannerData")

  private val trailerAdapter: JsonAdapter<Trailer> =
      moshi.adapter<Trailer>(Trailer::class.java, emptySet(), "trailer")

  private val seriesAdapter: JsonAdapter<Series> =
      moshi.adapter<Series>(Series::class.java, emptySet(), "series")

  private val showAdapter: JsonAdapter<Show> =
      moshi.adapter<Show>(Show::class.java, emptySet(), "show")

  private val planAdapter: JsonAdapter<PremiumItemPlan> =
      moshi.adapter<PremiumItemPlan>(PremiumItemPlan::class.java, emptySet(), "plan")

  private val countdownTimerAdapter: JsonAdapter<CountdownTimer> =
      moshi.adapter<CountdownTimer>(CountdownTimer::class.java, emptySet(), "countdownTimer")

  /**
   * Writes the keys in the same order and with the same spellings as options. Output of this
   * method can therefore be read back by fromJson into equal property values.
   */
  override fun toJson(writer: JsonWriter, value: PremiumPlansResponse?) {
    // A null response becomes a JSON null instead of an empty object.
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("plans")
    plansAdapter.toJson(writer, value.plans)
    writer.name("series_item")
    seriesItemAdapter.toJson(writer, value.seriesItem)
    writer.name("creator_item")
    creatorItemAdapter.toJson(writer, value.creatorItem)
    writer.name("user_item")
    userItemAdapter.toJson(writer, value.userItem)
    // String and Boolean properties bypass delegate adapters and use JsonWriter.value directly. A
    // null value there is written as JSON null, and when the writer does not serialize nulls, the
    // pending key is dropped along with it.
    writer.name("banner_video")
    writer.value(value.bannerVideo)
    writer.name("coupon_timer")
    couponTimerAdapter.toJson(writer, value.couponTimer)
    writer.name("benefits_title")
    writer.value(value.benefitsTitle)
    writer.name("paywall_image_v1")
    writer.value(value.paywallImageV1)
    writer.name("is_banner_clickable")
    // The nullable Boolean overload is used, so a null isBannerClickable is not converted to
    // false.
    writer.value(value.isBannerClickable)
    writer.name("plan_duration_popup")
    planDurationPopupAdapter.toJson(writer, value.planDurationPopup)
    writer.name("unlimited_content_popup")
    unlimitedContentPopupAdapter.toJson(writer, value.unlimitedContentPopup)
    writer.name("categories_popup")
    categoriesPopupAdapter.toJson(writer, value.categoriesPopup)
    writer.name("new_series_category_row")
    newSeriesCategoryRowAdapter.toJson(writer, value.newSeriesCategoryRow)
    writer.name("whatsapp_popup")
    whatsappPopupAdapter.toJson(writer, value.whatsappPopup)
    writer.name("banner")
    bannerAdapter.toJson(writer, value.banner)
    writer.name("benefits")
    benefitsAdapter.toJson(writer, value.benefits)
    writer.name("cta")
    writer.value(value.cta)
    writer.name("name")
    writer.value(value.name)
    writer.name("offer_text")
    writer.value(value.offerText)
    writer.name("paywall_videos")
    paywallVideosAdapter.toJson(writer, value.paywallVideos)
    writer.name("sub_text")
    writer.value(value.subText)
    writer.name("user_cohort")
    writer.value(value.userCohort)
    // The JSON key differs from the property name here: seriesPaywallData is stored under
    // "series_banner_data", and dailyPaywallData below under "daily_banner_data".
    writer.name("series_banner_data")
    seriesPaywallDataAdapter.toJson(writer, value.seriesPaywallData)
    writer.name("daily_banner_data")
    dailyPaywallDataAdapter.toJson(writer, value.dailyPaywallData)
    writer.name("faq")
    faqAdapter.toJson(writer, value.faq)
    writer.name("purchase_price_data")
    purchasePriceDataAdapter.toJson(writer, value.purchasePriceData)
    writer.name("all_plans_cta")
    writer.value(value.allPlansCta)
    writer.name("tab_banner_data")
    tabBannerDataAdapter.toJson(writer, value.tabBannerData)
    writer.name("cta_icon")
    writer.value(value.ctaIcon)
    writer.name("card_color")
    writer.value(value.cardColor)
    writer.name("campaign_uri")
    writer.value(value.campaignUri)
    writer.name("trailer")
    trailerAdapter.toJson(writer, value.trailer)
    writer.name("series")
    seriesAdapter.toJson(writer, value.series)
    writer.name("show")
    showAdapter.toJson(writer, value.show)
    writer.name("plan")
    planAdapter.toJson(writer, value.plan)
    // The property countdownTimer travels under the key "countdown_item".
    writer.name("countdown_item")
    countdownTimerAdapter.toJson(writer, value.countdownTimer)
    writer.endObject()
  }

  @Volatile
  private var defaultConstructor: Constructor<PremiumPlansResponse>? = null

  /**
   * Reads one JSON object into a PremiumPlansResponse. Keys may come in any order, and unknown
   * keys are ignored.
   */
  override fun fromJson(reader: JsonReader): PremiumPlansResponse? {
    // A JSON null yields a null response without entering the object.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PremiumPlansResponse>()
    }

    // Each local starts as null whether or not the property has a default. Only the mask bits tell
    // the constructor which nulls came from the JSON.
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
    var offerText: String? = null
    var paywallVideos: List<PaywallVideo>? = null
    var subText: String? = null
    var userCohort: String? = null
    var seriesPaywallData: PremiumItemCommon? = null
    var dailyPaywallData: PremiumItemCommon? = null
    var faq: PremiumItemCommon? = null
    var purchasePriceData: PurchasePrice? = null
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
    // -1 has all bits set, meaning "not seen yet". Bit i of mask0 tracks options index i for
    // indices 0 to 31. Bit i of mask1 tracks index 32 + i for the last four keys.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and returns its index, or -1 when the key
      // is not listed.
      when (reader.selectName(options)) {
        0 -> {
          plans = plansAdapter.fromJson(reader)
          // 0xfffffffe is every bit except bit 0. Each case clears exactly the bit matching its
          // index: case 4 clears bit 4 with 0xffffffef. A key that appears twice overwrites the
          // earlier value, and clearing its bit again changes nothing.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          seriesItem = seriesItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          creatorItem = creatorItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          userItem = userItemAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // A JSON null is consumed with skipValue and leaves the local null. The bit is still
          // cleared, so the constructor receives an explicit null instead of the property's
          // default. Any token other than null or a string makes nextString throw.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            bannerVideo = reader.nextString()
          }
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          couponTimer = couponTimerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            benefitsTitle = reader.nextString()
          }
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            paywallImageV1 = reader.nextString()
          }
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only true or false tokens. A string such as "true" makes it
            // throw.
            isBannerClickable = reader.nextBoolean()
          }
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          planDurationPopup = planDurationPopupAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          unlimitedContentPopup = unlimitedContentPopupAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          categoriesPopup = categoriesPopupAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          newSeriesCategoryRow = newSeriesCategoryRowAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          whatsappPopup = whatsappPopupAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          banner = bannerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          benefits = benefitsAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cta = reader.nextString()
          }
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            name = reader.nextString()
          }
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            offerText = reader.nextString()
          }
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          paywallVideos = paywallVideosAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subText = reader.nextString()
          }
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            userCohort = reader.nextString()
          }
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          seriesPaywallData = seriesPaywallDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          dailyPaywallData = dailyPaywallDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          faq = faqAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          purchasePriceData = purchasePriceDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            allPlansCta = reader.nextString()
          }
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          tabBannerData = tabBannerDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ctaIcon = reader.nextString()
          }
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cardColor = reader.nextString()
          }
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            campaignUri = reader.nextString()
          }
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          trailer = trailerAdapter.fromJson(reader)
          // Bit 31 is the sign bit, so 0x7fffffff clears it and mask0 can reach 0 only when all 32
          // of its keys were read.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        // Index 32 moves to mask1, and its bit 0 stands for the 33rd constructor parameter,
        // series.
        32 -> {
          series = seriesAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          show = showAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          plan = planAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          countdownTimer = countdownTimerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // After a -1 match the unknown key has not been consumed yet. skipName removes the key,
          // then skipValue removes its whole value, nested objects included, before the loop
          // checks for the next key.
          reader.skipValue()
        }
      }
    }
    // endObject checks that the reader has reached the closing brace of the object it opened.
    reader.endObject()
    // mask0 is 0 once keys 0 to 31 all appeared. mask1 can only lose its low four bits, so
    // 0xfffffff0 means keys 32 to 35 all appeared too. For example, a body containing every key
    // except "faq" leaves bit 24 of mask0 set, mask0 is 0x01000000, and reading takes the
    // reflective path.
    return if (mask0 == 0 && mask1 == 0xfffffff0.toInt()) {
      // Every key was present, so every property receives the parsed value, including explicit
      // nulls, and no reflection is needed.
      PremiumPlansResponse(
          plans = plans,
          seriesItem = seriesItem,
          creatorItem = creatorItem,
          userItem = userItem,
          bannerVideo = bannerVideo,
          couponTimer = couponTimer,
          benefitsTitle = benefitsTitle,
          paywallImageV1 = paywallImageV1,
          isBannerClickable = isBannerClickable,
          planDurationPopup = planDurationPopup,
          unlimitedContentPopup = unlimitedContentPopup,
          categoriesPopup = categoriesPopup,
          newSeriesCategoryRow = newSeriesCategoryRow,
          whatsappPopup = whatsappPopup,
          banner = banner,
          benefits = benefits,
          cta = cta,
          name = name,
          offerText = offerText,
          paywallVideos = paywallVideos,
          subText = subText,
          userCohort = userCohort,
          seriesPaywallData = seriesPaywallData,
          dailyPaywallData = dailyPaywallData,
          faq = faq,
          purchasePriceData = purchasePriceData,
          allPlansCta = allPlansCta,
          tabBannerData = tabBannerData,
          ctaIcon = ctaIcon,
          cardColor = cardColor,
          campaignUri = campaignUri,
          trailer = trailer,
          series = series,
          show = show,
          plan = plan,
          countdownTimer = countdownTimer
      )
    }
    else {
      // The lookup must list the primary constructor's parameter types exactly, followed by two
      // int masks and DefaultConstructorMarker. That is the signature of the constructor Kotlin
      // adds for default arguments. Boolean::class.javaObjectType matches the nullable Boolean
      // parameter, and a mismatch in any position makes getDeclaredConstructor throw
      // NoSuchMethodException.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PremiumPlansResponse> =
          this.defaultConstructor ?:
          PremiumPlansResponse::class.java.getDeclaredConstructor(
              List::class.java,
              PremiumItemCommon::class.java,
              PremiumItemCommon::class.java,
              PremiumItemCommon::class.java,
              String::class.java,
              CouponTimer::class.java,
              String::class.java,
              String::class.java,
              Boolean::class.javaObjectType,
              PlanPopupInfo::class.java,
              PlanPopupInfo::class.java,
              PlanPopupInfo::class.java,
              PlanPopupInfo::class.java,
              PlanPopupInfo::class.java,
              BannerData::class.java,
              PostPreExpiryBenefits::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              List::class.java,
              String::class.java,
              String::class.java,
              PremiumItemCommon::class.java,
              PremiumItemCommon::class.java,
              PremiumItemCommon::class.java,
              PurchasePrice::class.java,
              String::class.java,
              PremiumItemCommon::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Trailer::class.java,
              Series::class.java,
              Show::class.java,
              PremiumItemPlan::class.java,
              CountdownTimer::class.java,
              Int::class.javaPrimitiveType,
              Int::class.javaPrimitiveType,
              DefaultConstructorMarker::class.java
              ).also {
            // Caches the constructor so that later partial reads skip the reflective lookup.
            this.defaultConstructor = it
          }
      // The masks follow Kotlin's default-argument rule: a set bit tells the constructor to ignore
      // the passed argument and use the property's default. For a body with only "plans" and
      // "countdown_item", mask0 is 0xfffffffe and mask1 is 0xfffffff7. plans and countdownTimer
      // come from the JSON, and the other 34 properties take their defaults. The trailing null
      // fills the DefaultConstructorMarker slot.
      localConstructor.newInstance(
          plans,
          seriesItem,
          creatorItem,
          userItem,
          bannerVideo,
          couponTimer,
          benefitsTitle,
          paywallImageV1,
          isBannerClickable,
          planDurationPopup,
          unlimitedContentPopup,
          categoriesPopup,
          newSeriesCategoryRow,
          whatsappPopup,
          banner,
          benefits,
          cta,
          name,
          offerText,
          paywallVideos,
          subText,
          userCohort,
          seriesPaywallData,
          dailyPaywallData,
          faq,
          purchasePriceData,
          allPlansCta,
          tabBannerData,
          ctaIcon,
          cardColor,
          campaignUri,
          trailer,
          series,
          show,
          plan,
          countdownTimer,
          mask0,
          mask1,
          null
      )
    }
  }

  /**
   * The position of each name is the index selectName returns, so this order must stay aligned
   * with the when cases in fromJson and with the bit each case clears. Inserting a name anywhere
   * but the end shifts every later index and bit. The names are prepared once per adapter, which
   * lets selectName match keys without building strings for them.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("plans",
      "series_item",
      "creator_item",
      "user_item",
      "banner_video",
      "coupon_timer",
      "benefits_title",
      "paywall_image_v1",
      "is_banner_clickable",
      "plan_duration_popup",
      "unlimited_content_popup",
      "categories_popup",
      "new_series_category_row",
      "whatsapp_popup",
      "banner",
      "benefits",
      "cta",
      "name",
      "offer_text",
      "paywall_videos",
      "sub_text",
      "user_cohort",
      "series_banner_data",
      "daily_banner_data",
      "faq",
      "purchase_price_data",
      "all_plans_cta",
      "tab_banner_data",
      "cta_icon",
      "card_color",
      "campaign_uri",
      "trailer",
      "series",
      "show",
      "plan",
      "countdown_item")
}
