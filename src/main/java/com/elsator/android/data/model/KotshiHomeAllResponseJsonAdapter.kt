/*
 * Converts the home screen's combined JSON response to and from HomeAllResponse using Moshi, with
 * one delegate adapter per nested type. fromJson reads each known key into a local and clears that
 * key's bit in an int mask. If all sixteen keys were read, it calls the constructor directly.
 * Otherwise it calls Kotlin's synthetic default-value constructor by reflection, so that absent
 * keys take their declared defaults. That constructor is looked up once and cached in a volatile
 * field that all calls share. toJson writes the keys back in the same fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHomeAllResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HomeAllResponse>("KotshiJsonAdapter(HomeAllResponse)") {

  /**
   * Filled lazily on the first decode that lacks a key. Two threads racing on that first call may
   * each look the constructor up, but both store an equivalent value.
   */
  @Volatile
  private var defaultConstructor: Constructor<HomeAllResponse>? = null

  /**
   * Nested objects and lists are decoded by adapters obtained from the shared Moshi instance, so
   * their formats are defined by those adapters, not here.
   */
  private val itemsAdapter: JsonAdapter<List<HomeDataItem>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, HomeDataItem::class.java), emptySet(), "items")
  private val renewalStripAdapter: JsonAdapter<HomeDataItem> = moshi.adapter(HomeDataItem::class.java, emptySet(), "renewalStrip")
  private val startTrialAdapter: JsonAdapter<CommonDataItem> = moshi.adapter(CommonDataItem::class.java, emptySet(), "startTrial")
  private val trialBeginAdapter: JsonAdapter<CommonDataItem> = moshi.adapter(CommonDataItem::class.java, emptySet(), "trialBegin")
  private val trialEndAdapter: JsonAdapter<CommonDataItem> = moshi.adapter(CommonDataItem::class.java, emptySet(), "trialEnd")
  private val restartSubscriptionStripAdapter: JsonAdapter<CommonDataItem> = moshi.adapter(CommonDataItem::class.java, emptySet(), "restartSubscriptionStrip")
  private val learningStreakAdapter: JsonAdapter<CommonDataItem> = moshi.adapter(CommonDataItem::class.java, emptySet(), "learningStreak")
  private val mandateStartPopupAdapter: JsonAdapter<SubsRestartPopup> = moshi.adapter(SubsRestartPopup::class.java, emptySet(), "mandateStartPopup")
  private val autopayConsentPopupAdapter: JsonAdapter<AutopayConsentPopup> = moshi.adapter(AutopayConsentPopup::class.java, emptySet(), "autopayConsentPopup")
  private val renewSubscriptionInfoAdapter: JsonAdapter<RenewSubscriptionInfo> = moshi.adapter(RenewSubscriptionInfo::class.java, emptySet(), "renewSubscriptionInfo")
  private val tabsAdapter: JsonAdapter<List<ElsatorTab>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, ElsatorTab::class.java), emptySet(), "tabs")

  /**
   * The position of each name is the index that selectName returns, and fromJson maps that index
   * to a case and a mask bit. Inserting or reordering a name means renumbering the cases and bits
   * to match.
   */
  private val options = JsonReader.Options.of(
          "items",
          "renewal_strip",
          "track_id",
          "campaign_uri",
          "status",
          "tab_type",
          "start_trial",
          "trial_begin",
          "trial_end",
          "restart_mandate_strip",
          "learning_streak",
          "mandate_start_popup",
          "autopay_consent_popup",
          "renew_subscription_info",
          "tabs",
          "has_more"
          )

  /**
   * A top-level JSON null yields null. Otherwise the object is read key by key. Unknown keys are
   * skipped, and a repeated key overwrites the earlier value.
   */
  override fun fromJson(reader: JsonReader): HomeAllResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
     reader.nextNull<Unit>()
     return null
    }
    // Each cleared bit marks a field that was read from the JSON
    var mask = -1
    // These locals start at null or false only as placeholders. Whether a value is final or gets
    // replaced by a constructor default is decided by the mask, not by these values.
    var items: List<HomeDataItem>? = null
    var renewalStrip: HomeDataItem? = null
    var trackId: Int? = null
    var campaignUri: String? = null
    var status: String? = null
    var tabType: String? = null
    var startTrial: CommonDataItem? = null
    var trialBegin: CommonDataItem? = null
    var trialEnd: CommonDataItem? = null
    var restartSubscriptionStrip: CommonDataItem? = null
    var learningStreak: CommonDataItem? = null
    var mandateStartPopup: SubsRestartPopup? = null
    var autopayConsentPopup: AutopayConsentPopup? = null
    var renewSubscriptionInfo: RenewSubscriptionInfo? = null
    var tabs: List<ElsatorTab>? = null
    var hasMore: Boolean = false
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
              0 -> {
                items = itemsAdapter.fromJson(reader)
                mask = mask and 0x1.inv()
              }
              1 -> {
                renewalStrip = renewalStripAdapter.fromJson(reader)
                mask = mask and 0x2.inv()
              }
              2 -> {
                // For scalar keys an explicit JSON null is consumed and still clears the bit, so
                // the field ends up null rather than taking its default.
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  trackId = reader.nextInt()
                }
                mask = mask and 0x4.inv()
              }
              3 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  campaignUri = reader.nextString()
                }
                mask = mask and 0x8.inv()
              }
              4 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  status = reader.nextString()
                }
                mask = mask and 0x10.inv()
              }
              5 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  tabType = reader.nextString()
                }
                mask = mask and 0x20.inv()
              }
              6 -> {
                startTrial = startTrialAdapter.fromJson(reader)
                mask = mask and 0x40.inv()
              }
              7 -> {
                trialBegin = trialBeginAdapter.fromJson(reader)
                mask = mask and 0x80.inv()
              }
              8 -> {
                trialEnd = trialEndAdapter.fromJson(reader)
                mask = mask and 0x100.inv()
              }
              9 -> {
                restartSubscriptionStrip = restartSubscriptionStripAdapter.fromJson(reader)
                mask = mask and 0x200.inv()
              }
              10 -> {
                learningStreak = learningStreakAdapter.fromJson(reader)
                mask = mask and 0x400.inv()
              }
              11 -> {
                mandateStartPopup = mandateStartPopupAdapter.fromJson(reader)
                mask = mask and 0x800.inv()
              }
              12 -> {
                autopayConsentPopup = autopayConsentPopupAdapter.fromJson(reader)
                mask = mask and 0x1000.inv()
              }
              13 -> {
                renewSubscriptionInfo = renewSubscriptionInfoAdapter.fromJson(reader)
                mask = mask and 0x2000.inv()
              }
              14 -> {
                tabs = tabsAdapter.fromJson(reader)
                mask = mask and 0x4000.inv()
              }
              15 -> {
                // has_more is the exception: a JSON null leaves bit 0x8000 set, so hasMore falls
                // back to the constructor default instead of the false placeholder.
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  hasMore = reader.nextBoolean()
                  mask = mask and 0x8000.inv()
                }
              }
      -1 -> {
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
            }
    }
    reader.endObject()
    // Clearing all sixteen low bits of -1 gives 0xFFFF0000, which is -65536. For example, if only
    // has_more is missing, the mask is -65536 | 0x8000 = -32768, and that takes the reflective
    // branch.
    return if (mask == -65536) {
      HomeAllResponse(
          items,
          renewalStrip,
          trackId,
          campaignUri,
          status,
          tabType,
          startTrial,
          trialBegin,
          trialEnd,
          restartSubscriptionStrip,
          learningStreak,
          mandateStartPopup,
          autopayConsentPopup,
          renewSubscriptionInfo,
          tabs,
          hasMore)
    } else {
      // Missing fields take the constructor's default values
      val defaultConstructor = this.defaultConstructor ?: HomeAllResponse::class.java.getDeclaredConstructor(
          List::class.java,
          HomeDataItem::class.java,
          Int::class.javaObjectType,
          String::class.java,
          String::class.java,
          String::class.java,
          CommonDataItem::class.java,
          CommonDataItem::class.java,
          CommonDataItem::class.java,
          CommonDataItem::class.java,
          CommonDataItem::class.java,
          SubsRestartPopup::class.java,
          AutopayConsentPopup::class.java,
          RenewSubscriptionInfo::class.java,
          List::class.java,
          Boolean::class.java,
          Int::class.java,
          DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      // The synthetic constructor takes the mask after the real parameters. Each bit still set
      // makes the matching parameter use its default, and the trailing null fills the
      // DefaultConstructorMarker slot.
      defaultConstructor.newInstance(
          items,
          renewalStrip,
          trackId,
          campaignUri,
          status,
          tabType,
          startTrial,
          trialBegin,
          trialEnd,
          restartSubscriptionStrip,
          learningStreak,
          mandateStartPopup,
          autopayConsentPopup,
          renewSubscriptionInfo,
          tabs,
          hasMore,
          mask,
          null)
    }
  }

  /**
   * Every key is always written, in fixed order. Whether null fields appear as JSON null or are
   * dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: HomeAllResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("renewal_strip")
    renewalStripAdapter.toJson(writer, value.renewalStrip)
    // The nullable Int goes through the Number overload, so a null trackId is written as a null
    // value.
    writer.name("track_id").value(value.trackId)
    writer.name("campaign_uri").value(value.campaignUri)
    writer.name("status").value(value.status)
    writer.name("tab_type").value(value.tabType)
    writer.name("start_trial")
    startTrialAdapter.toJson(writer, value.startTrial)
    writer.name("trial_begin")
    trialBeginAdapter.toJson(writer, value.trialBegin)
    writer.name("trial_end")
    trialEndAdapter.toJson(writer, value.trialEnd)
    writer.name("restart_mandate_strip")
    restartSubscriptionStripAdapter.toJson(writer, value.restartSubscriptionStrip)
    writer.name("learning_streak")
    learningStreakAdapter.toJson(writer, value.learningStreak)
    writer.name("mandate_start_popup")
    mandateStartPopupAdapter.toJson(writer, value.mandateStartPopup)
    writer.name("autopay_consent_popup")
    autopayConsentPopupAdapter.toJson(writer, value.autopayConsentPopup)
    writer.name("renew_subscription_info")
    renewSubscriptionInfoAdapter.toJson(writer, value.renewSubscriptionInfo)
    writer.name("tabs")
    tabsAdapter.toJson(writer, value.tabs)
    writer.name("has_more").value(value.hasMore)
    writer.endObject()
  }

}
