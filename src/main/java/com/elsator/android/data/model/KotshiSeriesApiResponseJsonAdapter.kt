/*
 * Converts between JSON objects and SeriesApiResponse using Moshi. fromJson reads members in any
 * order and matches each name against a fixed option table. The index it gets back picks the
 * branch that fills one local. Nested objects and lists go to adapters fetched from Moshi at
 * construction, and scalars are read directly. Two bit masks record which constructor parameters
 * were seen: if all were seen the constructor is called directly, otherwise a reflective
 * constructor fills in Kotlin defaults for the rest. toJson writes all thirty-five members back
 * under the same JSON names, in table order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.Types

/**
 * The moshi parameter is used only while the property initializers below run; it is not kept as a
 * field, so every nested adapter is fetched once here and reused by each read and write.
 */
@Suppress("DEPRECATION", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "PLATFORM_CLASS_MAPPED_TO_KOTLIN", "DEPRECATION", "LocalVariableName", "RedundantVisibilityModifier")
public class KotshiSeriesApiResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<SeriesApiResponse>("KotshiJsonAdapter(SeriesApiResponse)") {
  /**
   * Each name's position is the index selectName returns, and fromJson's branches and mask bits
   * are keyed by those indices, so inserting or reordering a name shifts every later branch;
   * "page" is index 34 and maps to bit 2 of mask0. Some JSON names differ from the property they
   * fill: cta_v2 fills cta, renewal_banner fills subscriptionRenewal, show_ask_guruji_v1 fills
   * showAskGuruji, ask_guru_chat_bubble fills askGurujiVideoData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("n_content_units", "series",
      "content_units", "series_list", "content_unit", "user_item", "min_select", "unit_index",
      "cta_desc", "cta_v2", "brand_cta", "video_cta", "profile", "status", "plan", "refer_and_earn",
      "whatsapp_join_banner", "renewal_banner", "renewal_strip", "items", "premium_series_left",
      "show_ask_guruji_v1", "ask_guru_chat_bubble", "remaining_series_strip",
      "locked_series_paywall", "restart_mandate_popup", "is_autoplay_enabled", "autoplay_title",
      "autoplay_duration", "autoplay_pause_duration", "is_bottom_player_enabled",
      "renew_subscription_info", "has_more", "autoplay_series", "page")

  /**
   * The third argument only names the property in Moshi's error messages; it does not choose which
   * JSON key is read, which the options table does.
   */
  private val seriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(),
      "series")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi decodes each element as
   * VideoContentUnit; a raw List class would not carry that information.
   */
  private val videoContentUnitsAdapter: JsonAdapter<List<VideoContentUnit>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java),
      emptySet(), "videoContentUnits")

  private val seriesListAdapter: JsonAdapter<List<Series>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java),
      emptySet(), "seriesList")

  private val contentUnitAdapter: JsonAdapter<VideoContentUnit?> =
      moshi.adapter(VideoContentUnit::class.java, emptySet(), "contentUnit")

  private val userItemAdapter: JsonAdapter<PremiumItemCommon> =
      moshi.adapter(PremiumItemCommon::class.java, emptySet(), "userItem")

  private val brandCTAAdapter: JsonAdapter<BrandCTA?> = moshi.adapter(BrandCTA::class.java,
      emptySet(), "brandCTA")

  private val videoCtaAdapter: JsonAdapter<VideoCta?> = moshi.adapter(VideoCta::class.java,
      emptySet(), "videoCta")

  private val profileAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "profile")

  private val planAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  private val referAndEarnAdapter: JsonAdapter<HomeDataItem?> =
      moshi.adapter(HomeDataItem::class.java, emptySet(), "referAndEarn")

  private val whatsappJoinBannerAdapter: JsonAdapter<JoinWhatsappGroup?> =
      moshi.adapter(JoinWhatsappGroup::class.java, emptySet(), "whatsappJoinBanner")

  /**
   * This adapter and subscriptionRenewalStripAdapter both decode Renewal but serve separate
   * properties, read from renewal_banner and renewal_strip respectively.
   */
  private val subscriptionRenewalAdapter: JsonAdapter<Renewal?> =
      moshi.adapter(Renewal::class.java, emptySet(), "subscriptionRenewal")

  private val subscriptionRenewalStripAdapter: JsonAdapter<Renewal?> =
      moshi.adapter(Renewal::class.java, emptySet(), "subscriptionRenewalStrip")

  private val itemsAdapter: JsonAdapter<List<HomeDataItem>>
      = moshi.adapter(Types.newParameterizedType(List::class.java, HomeDataItem::class.java),
      emptySet(), "items")

  private val askGurujiVideoDataAdapter: JsonAdapter<AskGurujiVideo?> =
      moshi.adapter(AskGurujiVideo::class.java, emptySet(), "askGurujiVideoData")

  private val remainingSeriesStripAdapter: JsonAdapter<RemainingSeriesStrip?> =
      moshi.adapter(RemainingSeriesStrip::class.java, emptySet(), "remainingSeriesStrip")

  private val lockedSeriesPaywallAdapter: JsonAdapter<LockedSeriesPaywall?> =
      moshi.adapter(LockedSeriesPaywall::class.java, emptySet(), "lockedSeriesPaywall")

  private val restartMandatePopupAdapter: JsonAdapter<SubsRestartPopup?> =
      moshi.adapter(SubsRestartPopup::class.java, emptySet(), "restartMandatePopup")

  private val renewSubscriptionInfoAdapter: JsonAdapter<RenewSubscriptionInfo?> =
      moshi.adapter(RenewSubscriptionInfo::class.java, emptySet(), "renewSubscriptionInfo")

  private val autoplaySeriesAdapter: JsonAdapter<AutoplaySeries?> =
      moshi.adapter(AutoplaySeries::class.java, emptySet(), "autoplaySeries")

  @Volatile
  private var defaultConstructor: Constructor<SeriesApiResponse>? = null

  @Suppress("UNCHECKED_CAST")
  override fun fromJson(reader: JsonReader): SeriesApiResponse? {
    // A JSON null for the whole object gives a null result; nextNull consumes the token so the
    // reader moves past it, which a parent or list adapter calling this one depends on.
    if (reader.peek() === JsonReader.Token.NULL) return null.apply { reader.nextNull<Any?>() }
    // Locals start as null, 0 or false. On the reflective path, a parameter whose mask bit is
    // still set gets the declared default from the constructor, and the starting value passed for
    // it is ignored.
    var nContentUnits: Int? = null
    var series: Series? = null
    var videoContentUnits: List<VideoContentUnit>? = null
    var seriesList: List<Series>? = null
    var contentUnit: VideoContentUnit? = null
    var userItem: PremiumItemCommon? = null
    var minSelect: Int = 0
    var unitIndex: Int = 0
    var ctaDesc: String? = null
    var cta: String? = null
    var brandCTA: BrandCTA? = null
    var videoCta: VideoCta? = null
    var profile: User? = null
    var status: String? = null
    var plan: PremiumItemPlan? = null
    var referAndEarn: HomeDataItem? = null
    var whatsappJoinBanner: JoinWhatsappGroup? = null
    var subscriptionRenewal: Renewal? = null
    var subscriptionRenewalStrip: Renewal? = null
    var items: List<HomeDataItem>? = null
    var premiumSeriesLeft: Int = 0
    var showAskGuruji: Boolean = false
    var askGurujiVideoData: AskGurujiVideo? = null
    var remainingSeriesStrip: RemainingSeriesStrip? = null
    var lockedSeriesPaywall: LockedSeriesPaywall? = null
    var restartMandatePopup: SubsRestartPopup? = null
    var isAutoplayEnabled: Boolean? = null
    var autoplayTitle: String? = null
    var autoplayDuration: Int? = null
    var autoplayPauseDuration: Int? = null
    var isBottomPlayerEnabled: Boolean? = null
    var renewSubscriptionInfo: RenewSubscriptionInfo? = null
    var hasMore: Boolean = false
    var autoplaySeries: AutoplaySeries? = null
    var page: Int = 0
    // A set bit marks a parameter not read yet; the synthetic constructor fills in its default.
    // mask1 covers parameters 0..31, mask0 the remaining three.
    var mask0 = -1
    var mask1 = -1
    // beginObject throws a JsonDataException if the next token is not an object, for example an
    // array or a string.
    reader.beginObject()
    // A key that appears twice is read again, and its later value replaces the earlier one; its
    // mask bit is already cleared.
    while (reader.hasNext()) {
      // selectName returns the key's index in options, or -1 for a name not in the table.
      when (reader.selectName(options)) {
        // n_content_units
        0 -> {
          // nContentUnits is nullable, so a JSON null is skipped yet the bit is still cleared
          // below: "n_content_units": null yields a null property, not the declared default.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            nContentUnits = reader.nextInt()
          }
          mask1 = mask1 and 0x1.inv()
        }
        // series
        1 -> {
          // The bit is cleared whatever the nested adapter returns, so a JSON null here sets
          // series to null rather than leaving it to the default.
          series = seriesAdapter.fromJson(reader)
          mask1 = mask1 and 0x2.inv()
        }
        // content_units
        2 -> {
          videoContentUnits = videoContentUnitsAdapter.fromJson(reader)
          mask1 = mask1 and 0x4.inv()
        }
        // series_list
        3 -> {
          seriesList = seriesListAdapter.fromJson(reader)
          mask1 = mask1 and 0x8.inv()
        }
        // content_unit
        4 -> {
          contentUnit = contentUnitAdapter.fromJson(reader)
          mask1 = mask1 and 0x10.inv()
        }
        // user_item
        5 -> {
          userItem = userItemAdapter.fromJson(reader)
          mask1 = mask1 and 0x20.inv()
        }
        // min_select
        6 -> {
          // minSelect is a non-null Int: a JSON null is skipped and bit 0x40 stays set, so the
          // constructor's default applies; only a real number clears the bit. nextInt throws if
          // the number is fractional or does not fit in an Int.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            minSelect = reader.nextInt()
            mask1 = mask1 and 0x40.inv()
          }
        }
        // unit_index
        7 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            unitIndex = reader.nextInt()
            mask1 = mask1 and 0x80.inv()
          }
        }
        // cta_desc
        8 -> {
          // nextString also accepts a JSON number and returns its text, so "cta_desc": 5 becomes
          // "5".
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            ctaDesc = reader.nextString()
          }
          mask1 = mask1 and 0x100.inv()
        }
        // cta_v2
        9 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cta = reader.nextString()
          }
          mask1 = mask1 and 0x200.inv()
        }
        // brand_cta
        10 -> {
          brandCTA = brandCTAAdapter.fromJson(reader)
          mask1 = mask1 and 0x400.inv()
        }
        // video_cta
        11 -> {
          videoCta = videoCtaAdapter.fromJson(reader)
          mask1 = mask1 and 0x800.inv()
        }
        // profile
        12 -> {
          profile = profileAdapter.fromJson(reader)
          mask1 = mask1 and 0x1000.inv()
        }
        // status
        13 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            status = reader.nextString()
          }
          mask1 = mask1 and 0x2000.inv()
        }
        // plan
        14 -> {
          plan = planAdapter.fromJson(reader)
          mask1 = mask1 and 0x4000.inv()
        }
        // refer_and_earn
        15 -> {
          referAndEarn = referAndEarnAdapter.fromJson(reader)
          mask1 = mask1 and 0x8000.inv()
        }
        // whatsapp_join_banner
        16 -> {
          whatsappJoinBanner = whatsappJoinBannerAdapter.fromJson(reader)
          mask1 = mask1 and 0x10000.inv()
        }
        // renewal_banner
        17 -> {
          subscriptionRenewal = subscriptionRenewalAdapter.fromJson(reader)
          mask1 = mask1 and 0x20000.inv()
        }
        // renewal_strip
        18 -> {
          subscriptionRenewalStrip = subscriptionRenewalStripAdapter.fromJson(reader)
          mask1 = mask1 and 0x40000.inv()
        }
        // items
        19 -> {
          items = itemsAdapter.fromJson(reader)
          mask1 = mask1 and 0x80000.inv()
        }
        // premium_series_left
        20 -> {
          // premiumSeriesLeft follows the min_select rule: a null keeps bit 0x100000 set and the
          // default is used.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            premiumSeriesLeft = reader.nextInt()
            mask1 = mask1 and 0x100000.inv()
          }
        }
        // show_ask_guruji_v1
        21 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            // nextBoolean accepts only true or false and throws on anything else; a null keeps the
            // default, as with min_select.
            showAskGuruji = reader.nextBoolean()
            mask1 = mask1 and 0x200000.inv()
          }
        }
        // ask_guru_chat_bubble
        22 -> {
          askGurujiVideoData = askGurujiVideoDataAdapter.fromJson(reader)
          mask1 = mask1 and 0x400000.inv()
        }
        // remaining_series_strip
        23 -> {
          remainingSeriesStrip = remainingSeriesStripAdapter.fromJson(reader)
          mask1 = mask1 and 0x800000.inv()
        }
        // locked_series_paywall
        24 -> {
          lockedSeriesPaywall = lockedSeriesPaywallAdapter.fromJson(reader)
          mask1 = mask1 and 0x1000000.inv()
        }
        // restart_mandate_popup
        25 -> {
          restartMandatePopup = restartMandatePopupAdapter.fromJson(reader)
          mask1 = mask1 and 0x2000000.inv()
        }
        // is_autoplay_enabled
        26 -> {
          // isAutoplayEnabled is a nullable Boolean, so unlike show_ask_guruji_v1 an explicit null
          // is kept as null and the bit is cleared.
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isAutoplayEnabled = reader.nextBoolean()
          }
          mask1 = mask1 and 0x4000000.inv()
        }
        // autoplay_title
        27 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            autoplayTitle = reader.nextString()
          }
          mask1 = mask1 and 0x8000000.inv()
        }
        // autoplay_duration
        28 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            autoplayDuration = reader.nextInt()
          }
          mask1 = mask1 and 0x10000000.inv()
        }
        // autoplay_pause_duration
        29 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            autoplayPauseDuration = reader.nextInt()
          }
          mask1 = mask1 and 0x20000000.inv()
        }
        // is_bottom_player_enabled
        30 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isBottomPlayerEnabled = reader.nextBoolean()
          }
          mask1 = mask1 and 0x40000000.inv()
        }
        // renew_subscription_info
        31 -> {
          renewSubscriptionInfo = renewSubscriptionInfoAdapter.fromJson(reader)
          // Bit 31 is the Int sign bit: 0x7fffffff equals 0x80000000.inv(), written this way
          // because 0x80000000 does not fit in an Int literal.
          mask1 = mask1 and 0x7fffffff
        }
        // has_more
        32 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            hasMore = reader.nextBoolean()
            // Parameters 32 to 34 use the low bits of mask0: has_more bit 0, autoplay_series bit
            // 1, page bit 2. As with min_select, a null has_more keeps its bit set.
            mask0 = mask0 and 0x1.inv()
          }
        }
        // autoplay_series
        33 -> {
          autoplaySeries = autoplaySeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        // page
        34 -> {
          if (reader.peek() === JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            page = reader.nextInt()
            mask0 = mask0 and 0x4.inv()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName discards the member name, and skipValue then discards its whole value, nested
          // objects and arrays included, so the loop resumes at the next member.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace; without it a parent adapter would find the reader
    // still inside this object.
    reader.endObject()
    // -8 is -1 with its low three bits cleared, so both tests together mean all 35 parameters were
    // seen and no defaults are needed. A body holding only "page": 2 and "has_more": true leaves
    // mask1 at -1 and mask0 at -6 (bits 0 and 2 cleared), so it takes the reflective branch.
    if (mask1 == 0 && mask0 == -8) {
      return SeriesApiResponse(
          nContentUnits = nContentUnits,
          series = series,
          videoContentUnits = videoContentUnits,
          seriesList = seriesList,
          contentUnit = contentUnit,
          userItem = userItem,
          minSelect = minSelect,
          unitIndex = unitIndex,
          ctaDesc = ctaDesc,
          cta = cta,
          brandCTA = brandCTA,
          videoCta = videoCta,
          profile = profile,
          status = status,
          plan = plan,
          referAndEarn = referAndEarn,
          whatsappJoinBanner = whatsappJoinBanner,
          subscriptionRenewal = subscriptionRenewal,
          subscriptionRenewalStrip = subscriptionRenewalStrip,
          items = items,
          premiumSeriesLeft = premiumSeriesLeft,
          showAskGuruji = showAskGuruji,
          askGurujiVideoData = askGurujiVideoData,
          remainingSeriesStrip = remainingSeriesStrip,
          lockedSeriesPaywall = lockedSeriesPaywall,
          restartMandatePopup = restartMandatePopup,
          isAutoplayEnabled = isAutoplayEnabled,
          autoplayTitle = autoplayTitle,
          autoplayDuration = autoplayDuration,
          autoplayPauseDuration = autoplayPauseDuration,
          isBottomPlayerEnabled = isBottomPlayerEnabled,
          renewSubscriptionInfo = renewSubscriptionInfo,
          hasMore = hasMore,
          autoplaySeries = autoplaySeries,
          page = page
      )
    } else {
      // At least one member was missing, or was a null for a non-null scalar, so the object must
      // be built through the constructor that applies defaults.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<SeriesApiResponse>? = this.defaultConstructor
      if (localConstructor == null) {
        // The parameter classes must match exactly, or getDeclaredConstructor throws
        // NoSuchMethodException. Nullable Kotlin types use boxed classes such as
        // Integer::class.java, and non-null Int and Boolean use Integer.TYPE and
        // java.lang.Boolean.TYPE. Two Int masks follow, for parameters 0 to 31 and 32 to 34, then
        // DefaultConstructorMarker. Adding a property means updating this list, options, the masks
        // and both argument lists.
        this.defaultConstructor = SeriesApiResponse::class.java.getDeclaredConstructor(Integer::class.java,
            Series::class.java, List::class.java, List::class.java, VideoContentUnit::class.java,
            PremiumItemCommon::class.java, Integer.TYPE, Integer.TYPE, String::class.java,
            String::class.java, BrandCTA::class.java, VideoCta::class.java, User::class.java,
            String::class.java, PremiumItemPlan::class.java, HomeDataItem::class.java,
            JoinWhatsappGroup::class.java, Renewal::class.java, Renewal::class.java, List::class.java,
            Integer.TYPE, java.lang.Boolean.TYPE, AskGurujiVideo::class.java,
            RemainingSeriesStrip::class.java, LockedSeriesPaywall::class.java,
            SubsRestartPopup::class.java, java.lang.Boolean::class.java, String::class.java, Integer::class.java,
            Integer::class.java, java.lang.Boolean::class.java, RenewSubscriptionInfo::class.java,
            java.lang.Boolean.TYPE, AutoplaySeries::class.java, Integer.TYPE, Integer.TYPE,
            Integer.TYPE, DefaultConstructorMarker::class.java)
        // Read back from the field; it holds the handle just stored unless another thread stored
        // an equivalent one in between.
        localConstructor = this.defaultConstructor
      }
      // Arguments follow declaration order, then mask1 and mask0 in the order of the parameter
      // list above, then null for the marker slot. newInstance wraps any exception the constructor
      // throws in InvocationTargetException.
      return localConstructor!!.newInstance(
          nContentUnits,
          series,
          videoContentUnits,
          seriesList,
          contentUnit,
          userItem,
          minSelect,
          unitIndex,
          ctaDesc,
          cta,
          brandCTA,
          videoCta,
          profile,
          status,
          plan,
          referAndEarn,
          whatsappJoinBanner,
          subscriptionRenewal,
          subscriptionRenewalStrip,
          items,
          premiumSeriesLeft,
          showAskGuruji,
          askGurujiVideoData,
          remainingSeriesStrip,
          lockedSeriesPaywall,
          restartMandatePopup,
          isAutoplayEnabled,
          autoplayTitle,
          autoplayDuration,
          autoplayPauseDuration,
          isBottomPlayerEnabled,
          renewSubscriptionInfo,
          hasMore,
          autoplaySeries,
          page,
          mask1,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: SeriesApiResponse?) {
    // A null value writes a JSON null instead of an object.
    if (value == null) {
      writer.nullValue()
      return
    }
    // Every member is written on each call, null ones included. writer.value given null writes a
    // JSON null, and the writer drops it with its pending name unless serializeNulls is enabled.
    writer.beginObject()
    // Each name written here must equal the one in options, or output from toJson would not be
    // read back into the same property.
    writer.name("n_content_units")
    writer.value(value.nContentUnits)
    writer.name("series")
    seriesAdapter.toJson(writer, value.series)
    writer.name("content_units")
    videoContentUnitsAdapter.toJson(writer, value.videoContentUnits)
    writer.name("series_list")
    seriesListAdapter.toJson(writer, value.seriesList)
    writer.name("content_unit")
    contentUnitAdapter.toJson(writer, value.contentUnit)
    writer.name("user_item")
    userItemAdapter.toJson(writer, value.userItem)
    writer.name("min_select")
    // minSelect, unitIndex, premiumSeriesLeft, showAskGuruji, hasMore and page are non-null, so
    // they are always written as values, never as null.
    writer.value(value.minSelect)
    writer.name("unit_index")
    writer.value(value.unitIndex)
    writer.name("cta_desc")
    writer.value(value.ctaDesc)
    writer.name("cta_v2")
    // The cta property goes out under cta_v2, the same key fromJson reads it from.
    writer.value(value.cta)
    writer.name("brand_cta")
    brandCTAAdapter.toJson(writer, value.brandCTA)
    writer.name("video_cta")
    videoCtaAdapter.toJson(writer, value.videoCta)
    writer.name("profile")
    profileAdapter.toJson(writer, value.profile)
    writer.name("status")
    writer.value(value.status)
    writer.name("plan")
    planAdapter.toJson(writer, value.plan)
    writer.name("refer_and_earn")
    referAndEarnAdapter.toJson(writer, value.referAndEarn)
    writer.name("whatsapp_join_banner")
    whatsappJoinBannerAdapter.toJson(writer, value.whatsappJoinBanner)
    writer.name("renewal_banner")
    // subscriptionRenewal is written under renewal_banner, matching the key it is read from.
    subscriptionRenewalAdapter.toJson(writer, value.subscriptionRenewal)
    writer.name("renewal_strip")
    subscriptionRenewalStripAdapter.toJson(writer, value.subscriptionRenewalStrip)
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("premium_series_left")
    writer.value(value.premiumSeriesLeft)
    writer.name("show_ask_guruji_v1")
    // showAskGuruji is written under show_ask_guruji_v1 and askGurujiVideoData under
    // ask_guru_chat_bubble, keeping the round trip with fromJson.
    writer.value(value.showAskGuruji)
    writer.name("ask_guru_chat_bubble")
    askGurujiVideoDataAdapter.toJson(writer, value.askGurujiVideoData)
    writer.name("remaining_series_strip")
    remainingSeriesStripAdapter.toJson(writer, value.remainingSeriesStrip)
    writer.name("locked_series_paywall")
    lockedSeriesPaywallAdapter.toJson(writer, value.lockedSeriesPaywall)
    writer.name("restart_mandate_popup")
    restartMandatePopupAdapter.toJson(writer, value.restartMandatePopup)
    writer.name("is_autoplay_enabled")
    writer.value(value.isAutoplayEnabled)
    writer.name("autoplay_title")
    writer.value(value.autoplayTitle)
    writer.name("autoplay_duration")
    writer.value(value.autoplayDuration)
    writer.name("autoplay_pause_duration")
    writer.value(value.autoplayPauseDuration)
    writer.name("is_bottom_player_enabled")
    writer.value(value.isBottomPlayerEnabled)
    writer.name("renew_subscription_info")
    renewSubscriptionInfoAdapter.toJson(writer, value.renewSubscriptionInfo)
    writer.name("has_more")
    writer.value(value.hasMore)
    writer.name("autoplay_series")
    autoplaySeriesAdapter.toJson(writer, value.autoplaySeries)
    writer.name("page")
    // page is written last, matching its position as the final entry of options.
    writer.value(value.page)
    // endObject closes the object opened by beginObject above; without it the writer would be left
    // inside this object.
    writer.endObject()
  }
}
