/*
 * Converts between a JSON object and a SeriesApiResponse with Moshi, mapping snake_case keys to
 * Kotlin constructor parameters. The constructor asks the Moshi instance once for one delegate
 * adapter per distinct value type, and fromJson and toJson reuse those delegates for every nested
 * value. fromJson reads keys in any order into locals and records which of the 44 keys it saw in
 * two bit masks. It then either calls the primary constructor directly or, when some keys were
 * absent, calls the class's defaults constructor by reflection so Kotlin default values fill the
 * gaps. toJson writes all 44 keys back in the same order as the options table.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class SeriesApiResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SeriesApiResponse>() {
  /**
   * Key table for selectName. The position of each string is the index fromJson switches on and
   * also the bit it clears: positions 0 to 31 map to mask0, and positions 32 to 43 map to mask1 at
   * position minus 32. Inserting or reordering a name shifts every later case and bit, so the when
   * branches, masks and defaults constructor call must change with it.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("n_content_units", "series", "content_units",
      "series_list", "content_unit", "user_item", "min_select", "unit_index", "cta_desc", "cta_v2",
      "brand_cta", "video_cta", "profile", "status", "plan", "refer_and_earn", "whatsapp_join_banner",
      "renewal_banner", "renewal_strip", "items", "premium_series_left", "show_ask_guruji_v1",
      "ask_guru_chat_bubble", "remaining_series_strip", "locked_series_paywall",
      "restart_mandate_popup", "is_autoplay_enabled", "autoplay_title", "autoplay_duration",
      "autoplay_pause_duration", "is_bottom_player_enabled", "renew_subscription_info", "has_more",
      "autoplay_series", "expert_chat_popup", "page", "disable_feedback", "autoplay_list_logic_enabled",
      "is_player_recomm_section_enabled", "is_player_recomm_enabled", "show_details",
      "is_autoplay_enabled_after_series_ends", "autoplay_overlay_experiment", "enable_playback_speed")

  /**
   * Boxed Int delegate, so a JSON null reads as null. It is shared by n_content_units,
   * autoplay_duration and autoplay_pause_duration. The last argument is the property name Moshi
   * uses when reporting a failure to build the delegate.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "nContentUnits")

  private val nullableSeriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(), "series")

  private val nullableListOfVideoContentUnitAdapter: JsonAdapter<List<VideoContentUnit>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "videoContentUnits")

  private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")

  private val nullableVideoContentUnitAdapter: JsonAdapter<VideoContentUnit?> =
      moshi.adapter(VideoContentUnit::class.java, emptySet(), "contentUnit")

  private val nullablePremiumItemCommonAdapter: JsonAdapter<PremiumItemCommon?> =
      moshi.adapter(PremiumItemCommon::class.java, emptySet(), "userItem")

  /**
   * Primitive Int delegate shared by min_select, unit_index, premium_series_left and page.
   * fromJson also checks each of its results for null and throws Util.unexpectedNull, so these
   * properties never receive null.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "minSelect")

  /**
   * Shared by cta_desc, cta_v2, status and autoplay_title, all of which accept null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ctaDesc")

  private val nullableBrandCTAAdapter: JsonAdapter<BrandCTA?> = moshi.adapter(BrandCTA::class.java, emptySet(), "brandCTA")

  private val nullableVideoCtaAdapter: JsonAdapter<VideoCta?> = moshi.adapter(VideoCta::class.java, emptySet(), "videoCta")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "profile")

  private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  /**
   * Used for both refer_and_earn and show_details, since both hold a HomeDataItem.
   */
  private val nullableHomeDataItemAdapter: JsonAdapter<HomeDataItem?> =
      moshi.adapter(HomeDataItem::class.java, emptySet(), "referAndEarn")

  private val nullableJoinWhatsappGroupAdapter: JsonAdapter<JoinWhatsappGroup?> =
      moshi.adapter(JoinWhatsappGroup::class.java, emptySet(), "whatsappJoinBanner")

  /**
   * One delegate reads and writes both renewal_banner and renewal_strip.
   */
  private val nullableRenewalAdapter: JsonAdapter<Renewal?> = moshi.adapter(Renewal::class.java, emptySet(), "subscriptionRenewal")

  private val nullableListOfHomeDataItemAdapter: JsonAdapter<List<HomeDataItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, HomeDataItem::class.java), emptySet(), "items")

  /**
   * Primitive Boolean delegate for the nine non-null flags. Each read through it is followed by a
   * null check in fromJson.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "showAskGuruji")

  private val nullableAskGurujiVideoAdapter: JsonAdapter<AskGurujiVideo?> =
      moshi.adapter(AskGurujiVideo::class.java, emptySet(), "askGurujiVideoData")

  private val nullableRemainingSeriesStripAdapter: JsonAdapter<RemainingSeriesStrip?> =
      moshi.adapter(RemainingSeriesStrip::class.java, emptySet(), "remainingSeriesStrip")

  private val nullableLockedSeriesPaywallAdapter: JsonAdapter<LockedSeriesPaywall?> =
      moshi.adapter(LockedSeriesPaywall::class.java, emptySet(), "lockedSeriesPaywall")

  private val nullableSubsRestartPopupAdapter: JsonAdapter<SubsRestartPopup?> =
      moshi.adapter(SubsRestartPopup::class.java, emptySet(), "restartMandatePopup")

  /**
   * Boxed Boolean delegate for is_autoplay_enabled and is_bottom_player_enabled, whose properties
   * accept null, unlike the flags read through booleanAdapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAutoplayEnabled")

  private val nullableRenewSubscriptionInfoAdapter: JsonAdapter<RenewSubscriptionInfo?> =
      moshi.adapter(RenewSubscriptionInfo::class.java, emptySet(), "renewSubscriptionInfo")

  private val nullableAutoplaySeriesAdapter: JsonAdapter<AutoplaySeries?> =
      moshi.adapter(AutoplaySeries::class.java, emptySet(), "autoplaySeries")

  private val nullableLiveChatStripAdapter: JsonAdapter<LiveChatStrip?> =
      moshi.adapter(LiveChatStrip::class.java, emptySet(), "expertChatPopup")

  @Volatile
  private var constructorRef: Constructor<SeriesApiResponse>? = null

  /**
   * Capacity 39 is exactly the length of the result, GeneratedJsonAdapter(SeriesApiResponse): 20 +
   * 1 + 17 + 1 characters.
   */
  override fun toString(): String = buildString(39) {
      append("GeneratedJsonAdapter").append("(").append("SeriesApiResponse").append(")")
  }

  /**
   * Expects the reader to sit at the start of a JSON object and leaves it just past the matching
   * end. A required key holding JSON null throws via Util.unexpectedNull, naming both the property
   * and the JSON key. A missing required key does not throw; it gets its constructor default
   * instead.
   */
  override fun fromJson(reader: JsonReader): SeriesApiResponse {
    // Nullable properties start at null. If their key is absent, the defaults constructor ignores
    // the passed value anyway because the mask bit is still set.
    var nContentUnits: Int? = null
    var series: Series? = null
    var videoContentUnits: List<VideoContentUnit>? = null
    var seriesList: List<Series>? = null
    var contentUnit: VideoContentUnit? = null
    var userItem: PremiumItemCommon? = null
    // Placeholders for non-null properties start at 0 or false rather than null, so every slot can
    // be unboxed into a primitive constructor parameter by reflection. When the key is missing,
    // its mask bit stays set and the defaults constructor replaces the placeholder with the
    // declared default.
    var minSelect: Int? = 0
    var unitIndex: Int? = 0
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
    var premiumSeriesLeft: Int? = 0
    var showAskGuruji: Boolean? = false
    var askGurujiVideoData: AskGurujiVideo? = null
    var remainingSeriesStrip: RemainingSeriesStrip? = null
    var lockedSeriesPaywall: LockedSeriesPaywall? = null
    var restartMandatePopup: SubsRestartPopup? = null
    var enableAutoPlayNew: Boolean? = null
    var autoplayTitle: String? = null
    var autoplayDuration: Int? = null
    var autoplayPauseDuration: Int? = null
    var mIsBottomPlayerEnabled: Boolean? = null
    var renewSubscriptionInfo: RenewSubscriptionInfo? = null
    var hasMore: Boolean? = false
    var autoplaySeries: AutoplaySeries? = null
    var expertChatPopup: LiveChatStrip? = null
    var page: Int? = 0
    var disableFeedback: Boolean? = false
    var enableAutoPlayListLogic: Boolean? = false
    var isPlayerRecommUiEnabled: Boolean? = false
    var isPlayerRecommEnabled: Boolean? = false
    var showDetails: HomeDataItem? = null
    var isAutoplayEnabledAfterSeriesEnds: Boolean? = false
    var autoplayOverlayExperiment: Boolean? = false
    var enablePlaybackSpeed: Boolean? = false
    // A cleared bit marks a property that was present in the JSON.
    var mask0 = -1
    // Only the low 12 bits of mask1 are used, for options 32 to 43. The upper 20 bits are never
    // cleared and stay set.
    var mask1 = -1
    // Throws if the next token is not the start of an object, so a JSON null or array here fails
    // instead of producing a response.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName matches the next key against options and consumes it. It returns the key's
      // index, or -1 when the key is not in the table.
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so the loop
          // resumes at the next key.
          reader.skipValue()
        }

        0 -> {
          nContentUnits = this.nullableIntAdapter.fromJson(reader)
          // If a key appears twice, the last value read wins. Clearing a bit that is already
          // cleared changes nothing.
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          series = this.nullableSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          videoContentUnits = this.nullableListOfVideoContentUnitAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          seriesList = this.nullableListOfSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          contentUnit = this.nullableVideoContentUnitAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }

        5 -> {
          userItem = this.nullablePremiumItemCommonAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }

        6 -> {
          minSelect = this.intAdapter.fromJson(reader)
          // minSelect is typed Int? only so it can hold its placeholder. This check keeps it
          // non-null, so the !! in the direct call and the unboxing in the reflective call both
          // succeed.
          if (minSelect == null) {
            throw Util.unexpectedNull("minSelect", "min_select", reader)
          }
          mask0 = mask0 and 64.inv()
        }

        7 -> {
          unitIndex = this.intAdapter.fromJson(reader)
          if (unitIndex == null) {
            throw Util.unexpectedNull("unitIndex", "unit_index", reader)
          }
          mask0 = mask0 and 128.inv()
        }

        8 -> {
          ctaDesc = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }

        9 -> {
          cta = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }

        10 -> {
          brandCTA = this.nullableBrandCTAAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }

        11 -> {
          videoCta = this.nullableVideoCtaAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }

        12 -> {
          profile = this.nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }

        13 -> {
          status = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8192.inv()
        }

        14 -> {
          plan = this.nullablePremiumItemPlanAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }

        15 -> {
          referAndEarn = this.nullableHomeDataItemAdapter.fromJson(reader)
          mask0 = mask0 and (32768).inv()
        }

        16 -> {
          whatsappJoinBanner = this.nullableJoinWhatsappGroupAdapter.fromJson(reader)
          mask0 = mask0 and (65536).inv()
        }

        17 -> {
          subscriptionRenewal = this.nullableRenewalAdapter.fromJson(reader)
          mask0 = mask0 and (131072).inv()
        }

        18 -> {
          // Same delegate as index 17, but it clears a different bit and fills a different
          // property.
          subscriptionRenewalStrip = this.nullableRenewalAdapter.fromJson(reader)
          mask0 = mask0 and (262144).inv()
        }

        19 -> {
          items = this.nullableListOfHomeDataItemAdapter.fromJson(reader)
          mask0 = mask0 and (524288).inv()
        }

        20 -> {
          premiumSeriesLeft = this.intAdapter.fromJson(reader)
          if (premiumSeriesLeft == null) {
            throw Util.unexpectedNull("premiumSeriesLeft", "premium_series_left", reader)
          }
          mask0 = mask0 and (1048576).inv()
        }

        21 -> {
          showAskGuruji = this.booleanAdapter.fromJson(reader)
          if (showAskGuruji == null) {
            throw Util.unexpectedNull("showAskGuruji", "show_ask_guruji_v1", reader)
          }
          mask0 = mask0 and (2097152).inv()
        }

        22 -> {
          askGurujiVideoData = this.nullableAskGurujiVideoAdapter.fromJson(reader)
          mask0 = mask0 and (4194304).inv()
        }

        23 -> {
          remainingSeriesStrip = this.nullableRemainingSeriesStripAdapter.fromJson(reader)
          mask0 = mask0 and (8388608).inv()
        }

        24 -> {
          lockedSeriesPaywall = this.nullableLockedSeriesPaywallAdapter.fromJson(reader)
          mask0 = mask0 and (16777216).inv()
        }

        25 -> {
          restartMandatePopup = this.nullableSubsRestartPopupAdapter.fromJson(reader)
          mask0 = mask0 and (33554432).inv()
        }

        26 -> {
          enableAutoPlayNew = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (67108864).inv()
        }

        27 -> {
          autoplayTitle = this.nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (134217728).inv()
        }

        28 -> {
          autoplayDuration = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (268435456).inv()
        }

        29 -> {
          autoplayPauseDuration = this.nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (536870912).inv()
        }

        30 -> {
          mIsBottomPlayerEnabled = this.nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and (1073741824).inv()
        }

        31 -> {
          renewSubscriptionInfo = this.nullableRenewSubscriptionInfoAdapter.fromJson(reader)
          // Index 31 is the sign bit. -2147483648 is 0x80000000, and its inverse, 0x7fffffff,
          // clears only that bit.
          mask0 = mask0 and (-2147483648).inv()
        }

        32 -> {
          hasMore = this.booleanAdapter.fromJson(reader)
          if (hasMore == null) {
            throw Util.unexpectedNull("hasMore", "has_more", reader)
          }
          // From index 32 on, bits go into mask1, starting again at 1, so index 32 is bit 0 of
          // mask1.
          mask1 = mask1 and (1).inv()
        }

        33 -> {
          autoplaySeries = this.nullableAutoplaySeriesAdapter.fromJson(reader)
          mask1 = mask1 and (2).inv()
        }

        34 -> {
          expertChatPopup = this.nullableLiveChatStripAdapter.fromJson(reader)
          mask1 = mask1 and (4).inv()
        }

        35 -> {
          page = this.intAdapter.fromJson(reader)
          if (page == null) {
            throw Util.unexpectedNull("page", "page", reader)
          }
          mask1 = mask1 and (8).inv()
        }

        36 -> {
          disableFeedback = this.booleanAdapter.fromJson(reader)
          if (disableFeedback == null) {
            throw Util.unexpectedNull("disableFeedback", "disable_feedback", reader)
          }
          mask1 = mask1 and (16).inv()
        }

        37 -> {
          enableAutoPlayListLogic = this.booleanAdapter.fromJson(reader)
          if (enableAutoPlayListLogic == null) {
            throw Util.unexpectedNull("enableAutoPlayListLogic", "autoplay_list_logic_enabled", reader)
          }
          mask1 = mask1 and (32).inv()
        }

        38 -> {
          isPlayerRecommUiEnabled = this.booleanAdapter.fromJson(reader)
          if (isPlayerRecommUiEnabled == null) {
            throw Util.unexpectedNull("isPlayerRecommUiEnabled",
                "is_player_recomm_section_enabled", reader)
          }
          mask1 = mask1 and (64).inv()
        }

        39 -> {
          isPlayerRecommEnabled = this.booleanAdapter.fromJson(reader)
          if (isPlayerRecommEnabled == null) {
            throw Util.unexpectedNull("isPlayerRecommEnabled", "is_player_recomm_enabled", reader)
          }
          mask1 = mask1 and (128).inv()
        }

        40 -> {
          showDetails = this.nullableHomeDataItemAdapter.fromJson(reader)
          mask1 = mask1 and (256).inv()
        }

        41 -> {
          isAutoplayEnabledAfterSeriesEnds = this.booleanAdapter.fromJson(reader)
          if (isAutoplayEnabledAfterSeriesEnds == null) {
            throw Util.unexpectedNull("isAutoplayEnabledAfterSeriesEnds",
                "is_autoplay_enabled_after_series_ends", reader)
          }
          mask1 = mask1 and (512).inv()
        }

        42 -> {
          autoplayOverlayExperiment = this.booleanAdapter.fromJson(reader)
          if (autoplayOverlayExperiment == null) {
            throw Util.unexpectedNull("autoplayOverlayExperiment", "autoplay_overlay_experiment",
                reader)
          }
          mask1 = mask1 and (1024).inv()
        }

        43 -> {
          enablePlaybackSpeed = this.booleanAdapter.fromJson(reader)
          if (enablePlaybackSpeed == null) {
            throw Util.unexpectedNull("enablePlaybackSpeed", "enable_playback_speed", reader)
          }
          mask1 = mask1 and (2048).inv()
        }

      }
    }
    // Consumes the closing brace of the object before the result is built.
    reader.endObject()
    // Every property was present, so no constructor defaults are needed.
    if (mask0 == 0 && mask1 == 0xfffff000.toInt()) {
      // Each !! here cannot fail, because in this branch every required key was present and its
      // value was already null-checked.
      return SeriesApiResponse(
        nContentUnits = nContentUnits,
        series = series,
        videoContentUnits = videoContentUnits,
        seriesList = seriesList,
        contentUnit = contentUnit,
        userItem = userItem,
        minSelect = minSelect!!,
        unitIndex = unitIndex!!,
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
        premiumSeriesLeft = premiumSeriesLeft!!,
        showAskGuruji = showAskGuruji!!,
        askGurujiVideoData = askGurujiVideoData,
        remainingSeriesStrip = remainingSeriesStrip,
        lockedSeriesPaywall = lockedSeriesPaywall,
        restartMandatePopup = restartMandatePopup,
        isAutoplayEnabled = enableAutoPlayNew,
        autoplayTitle = autoplayTitle,
        autoplayDuration = autoplayDuration,
        autoplayPauseDuration = autoplayPauseDuration,
        isBottomPlayerEnabled = mIsBottomPlayerEnabled,
        renewSubscriptionInfo = renewSubscriptionInfo,
        hasMore = hasMore!!,
        autoplaySeries = autoplaySeries,
        expertChatPopup = expertChatPopup,
        page = page!!,
        disableFeedback = disableFeedback!!,
        enableAutoPlayListLogic = enableAutoPlayListLogic!!,
        isPlayerRecommUiEnabled = isPlayerRecommUiEnabled!!,
        isPlayerRecommEnabled = isPlayerRecommEnabled!!,
        showDetails = showDetails,
        isAutoplayEnabledAfterSeriesEnds = isAutoplayEnabledAfterSeriesEnds!!,
        autoplayOverlayExperiment = autoplayOverlayExperiment!!,
        enablePlaybackSpeed = enablePlaybackSpeed!!
      )
    }
    // Some properties are missing: use the synthetic defaults constructor with the masks.
    var localConstructor: Constructor<SeriesApiResponse>? = this.constructorRef
    if (localConstructor == null) {
      // The parameter list must match the defaults constructor Kotlin generates for
      // SeriesApiResponse. It lists the 44 property types in declaration order, with non-null Int
      // and Boolean as primitives and nullable ones as boxed types, then one Int mask per 32
      // parameters and the marker class. List generics are erased. A mismatch after the class
      // changes makes getDeclaredConstructor throw NoSuchMethodException.
      localConstructor = SeriesApiResponse::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          Series::class.java, List::class.java, List::class.java, VideoContentUnit::class.java,
          PremiumItemCommon::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          String::class.java, String::class.java, BrandCTA::class.java, VideoCta::class.java,
          User::class.java, String::class.java, PremiumItemPlan::class.java,
          HomeDataItem::class.java, JoinWhatsappGroup::class.java, Renewal::class.java,
          Renewal::class.java, List::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, AskGurujiVideo::class.java,
          RemainingSeriesStrip::class.java, LockedSeriesPaywall::class.java,
          SubsRestartPopup::class.java, Boolean::class.javaObjectType, String::class.java,
          Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
          RenewSubscriptionInfo::class.java, Boolean::class.javaPrimitiveType,
          AutoplaySeries::class.java, LiveChatStrip::class.java, Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, HomeDataItem::class.java,
          Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      // The cache is stored only after the lookup succeeds, so a failed lookup is retried on the
      // next call.
      this.constructorRef = localConstructor
    }
    // Passes the values in the same order as the parameter types, then mask0 and mask1, and null
    // for the marker. Set bits in the masks tell the constructor which arguments to ignore in
    // favour of defaults. An exception thrown inside the constructor arrives wrapped in
    // InvocationTargetException.
    return localConstructor.newInstance(nContentUnits, series, videoContentUnits, seriesList,
        contentUnit, userItem, minSelect, unitIndex, ctaDesc, cta, brandCTA, videoCta, profile, status,
        plan, referAndEarn, whatsappJoinBanner, subscriptionRenewal, subscriptionRenewalStrip, items,
        premiumSeriesLeft, showAskGuruji, askGurujiVideoData, remainingSeriesStrip, lockedSeriesPaywall,
        restartMandatePopup, enableAutoPlayNew, autoplayTitle, autoplayDuration, autoplayPauseDuration,
        mIsBottomPlayerEnabled, renewSubscriptionInfo, hasMore, autoplaySeries, expertChatPopup, page,
        disableFeedback, enableAutoPlayListLogic, isPlayerRecommUiEnabled, isPlayerRecommEnabled,
        showDetails, isAutoplayEnabledAfterSeriesEnds, autoplayOverlayExperiment, enablePlaybackSpeed,
        mask0, mask1, null)
  }

  /**
   * Writes every property in the same key order as options, whether or not the key was present in
   * the JSON that produced the value.
   */
  override fun toJson(writer: JsonWriter, value_: SeriesApiResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    // Names are written even for null properties. With a JsonWriter whose serializeNulls is off,
    // Moshi drops a name whose value is null, so those keys are left out of the output.
    writer.name("n_content_units")
    this.nullableIntAdapter.toJson(writer, value_.nContentUnits)
    writer.name("series")
    this.nullableSeriesAdapter.toJson(writer, value_.series)
    writer.name("content_units")
    this.nullableListOfVideoContentUnitAdapter.toJson(writer, value_.videoContentUnits)
    writer.name("series_list")
    this.nullableListOfSeriesAdapter.toJson(writer, value_.seriesList)
    writer.name("content_unit")
    this.nullableVideoContentUnitAdapter.toJson(writer, value_.contentUnit)
    writer.name("user_item")
    this.nullablePremiumItemCommonAdapter.toJson(writer, value_.userItem)
    writer.name("min_select")
    // Non-null properties go through the primitive delegates, so they always produce a value after
    // their name.
    this.intAdapter.toJson(writer, value_.minSelect)
    writer.name("unit_index")
    this.intAdapter.toJson(writer, value_.unitIndex)
    writer.name("cta_desc")
    this.nullableStringAdapter.toJson(writer, value_.ctaDesc)
    writer.name("cta_v2")
    // The property cta is written under cta_v2, mirroring index 9 in fromJson. Key names here and
    // in options must be kept in step, or a round trip loses the value.
    this.nullableStringAdapter.toJson(writer, value_.cta)
    writer.name("brand_cta")
    this.nullableBrandCTAAdapter.toJson(writer, value_.brandCTA)
    writer.name("video_cta")
    this.nullableVideoCtaAdapter.toJson(writer, value_.videoCta)
    writer.name("profile")
    this.nullableUserAdapter.toJson(writer, value_.profile)
    writer.name("status")
    this.nullableStringAdapter.toJson(writer, value_.status)
    writer.name("plan")
    this.nullablePremiumItemPlanAdapter.toJson(writer, value_.plan)
    writer.name("refer_and_earn")
    this.nullableHomeDataItemAdapter.toJson(writer, value_.referAndEarn)
    writer.name("whatsapp_join_banner")
    this.nullableJoinWhatsappGroupAdapter.toJson(writer, value_.whatsappJoinBanner)
    writer.name("renewal_banner")
    // Both Renewal properties go through the same delegate under different keys, matching indexes
    // 17 and 18.
    this.nullableRenewalAdapter.toJson(writer, value_.subscriptionRenewal)
    writer.name("renewal_strip")
    this.nullableRenewalAdapter.toJson(writer, value_.subscriptionRenewalStrip)
    writer.name("items")
    this.nullableListOfHomeDataItemAdapter.toJson(writer, value_.items)
    writer.name("premium_series_left")
    this.intAdapter.toJson(writer, value_.premiumSeriesLeft)
    writer.name("show_ask_guruji_v1")
    this.booleanAdapter.toJson(writer, value_.showAskGuruji)
    writer.name("ask_guru_chat_bubble")
    this.nullableAskGurujiVideoAdapter.toJson(writer, value_.askGurujiVideoData)
    writer.name("remaining_series_strip")
    this.nullableRemainingSeriesStripAdapter.toJson(writer, value_.remainingSeriesStrip)
    writer.name("locked_series_paywall")
    this.nullableLockedSeriesPaywallAdapter.toJson(writer, value_.lockedSeriesPaywall)
    writer.name("restart_mandate_popup")
    this.nullableSubsRestartPopupAdapter.toJson(writer, value_.restartMandatePopup)
    writer.name("is_autoplay_enabled")
    // fromJson reads this key into the local enableAutoPlayNew and passes it as isAutoplayEnabled;
    // the JSON key is the only link between the two names.
    this.nullableBooleanAdapter.toJson(writer, value_.isAutoplayEnabled)
    writer.name("autoplay_title")
    this.nullableStringAdapter.toJson(writer, value_.autoplayTitle)
    writer.name("autoplay_duration")
    this.nullableIntAdapter.toJson(writer, value_.autoplayDuration)
    writer.name("autoplay_pause_duration")
    this.nullableIntAdapter.toJson(writer, value_.autoplayPauseDuration)
    writer.name("is_bottom_player_enabled")
    // Likewise, fromJson reads this key into mIsBottomPlayerEnabled and passes it as
    // isBottomPlayerEnabled.
    this.nullableBooleanAdapter.toJson(writer, value_.isBottomPlayerEnabled)
    writer.name("renew_subscription_info")
    this.nullableRenewSubscriptionInfoAdapter.toJson(writer, value_.renewSubscriptionInfo)
    writer.name("has_more")
    this.booleanAdapter.toJson(writer, value_.hasMore)
    writer.name("autoplay_series")
    this.nullableAutoplaySeriesAdapter.toJson(writer, value_.autoplaySeries)
    writer.name("expert_chat_popup")
    this.nullableLiveChatStripAdapter.toJson(writer, value_.expertChatPopup)
    writer.name("page")
    this.intAdapter.toJson(writer, value_.page)
    writer.name("disable_feedback")
    this.booleanAdapter.toJson(writer, value_.disableFeedback)
    writer.name("autoplay_list_logic_enabled")
    this.booleanAdapter.toJson(writer, value_.enableAutoPlayListLogic)
    writer.name("is_player_recomm_section_enabled")
    this.booleanAdapter.toJson(writer, value_.isPlayerRecommUiEnabled)
    writer.name("is_player_recomm_enabled")
    this.booleanAdapter.toJson(writer, value_.isPlayerRecommEnabled)
    writer.name("show_details")
    // showDetails shares the HomeDataItem delegate with refer_and_earn.
    this.nullableHomeDataItemAdapter.toJson(writer, value_.showDetails)
    writer.name("is_autoplay_enabled_after_series_ends")
    this.booleanAdapter.toJson(writer, value_.isAutoplayEnabledAfterSeriesEnds)
    writer.name("autoplay_overlay_experiment")
    this.booleanAdapter.toJson(writer, value_.autoplayOverlayExperiment)
    writer.name("enable_playback_speed")
    this.booleanAdapter.toJson(writer, value_.enablePlaybackSpeed)
    // Closes the object opened by beginObject, after each delegate has written one value per name.
    writer.endObject()
  }
}
