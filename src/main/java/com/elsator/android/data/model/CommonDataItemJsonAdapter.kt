/*
 * Converts CommonDataItem to and from a JSON object whose snake_case keys map to its 22 Kotlin
 * properties, using Moshi. fromJson matches each key against the options table, reads the value
 * with a delegate adapter for its type, and clears that key's bit in a mask. When every key was
 * seen, it calls the primary constructor directly. Otherwise it calls the class's default-argument
 * constructor, found once by reflection and cached, so missing keys take their Kotlin defaults.
 * toJson writes all 22 keys in the same fixed order, using the same delegate adapters.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Generated {@code JsonAdapter} for {@link CommonDataItem}.
 */
public class CommonDataItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommonDataItem>() {
  /**
   * The position of each name is both the index that selectName returns and the bit used in the
   * mask. Reordering or inserting a name here requires matching changes to the when branches and
   * the bit shifts in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "sub_title",
      "plan_title", "trial_cta", "n_days", "manage_subscription", "color", "icon", "icon_url",
      "uri", "description", "popup", "timer", "price", "suffix", "strip_cta", "autopay_title",
      "limited_offer_title", "expire_title", "watched_daily_time", "preferred_daily_usage",
      "popup_cta")

  /**
   * One instance serves all 15 nullable String properties, not only title.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * Uses the boxed Integer type, so a JSON null becomes a null nDays rather than an error.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "nDays")

  /**
   * Built for the primitive boolean type; a null read through it is turned into an exception in
   * the manage_subscription branch.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "manageSubscription")

  private val nullableSubsRestartPopupAdapter: JsonAdapter<SubsRestartPopup?> =
      moshi.adapter(SubsRestartPopup::class.java, emptySet(), "popup")

  private val nullableCouponTimerAdapter: JsonAdapter<CouponTimer?> =
      moshi.adapter(CouponTimer::class.java, emptySet(), "timer")

  /**
   * A primitive int adapter shared by watched_daily_time and preferred_daily_usage, both of which
   * reject null.
   */
  private val intAdapter: JsonAdapter<Int> =
      moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "watchedDailyTime")

  private val nullablePremiumCtaAdapter: JsonAdapter<PremiumCta?> =
      moshi.adapter(PremiumCta::class.java, emptySet(), "popupCta")

  @Volatile
  private var constructorRef: Constructor<CommonDataItem>? = null

  /**
   * Capacity 36 is the exact length of the result: 21 characters for the prefix, 14 for the class
   * name and 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(36) {
      append("GeneratedJsonAdapter(").append("CommonDataItem").append(')')
    }

  override fun fromJson(reader: JsonReader): CommonDataItem {
    var title: String? = null
    var subTitle: String? = null
    var planTitle: String? = null
    var trialCta: String? = null
    var nDays: Int? = null
    // Initial values like false and 0 are only placeholders. If the key is absent, its mask bit
    // stays set and the constructor substitutes the Kotlin default instead.
    var manageSubscription: Boolean = false
    var color: String? = null
    var icon: String? = null
    var iconUrl: String? = null
    var uri: String? = null
    var description: String? = null
    var popup: SubsRestartPopup? = null
    var timer: CouponTimer? = null
    var price: String? = null
    var suffix: String? = null
    var stripCta: String? = null
    var autopayTitle: String? = null
    var limitedOfferTitle: String? = null
    var expireTitle: String? = null
    var watchedDailyTime: Int = 0
    var preferredDailyUsage: Int = 0
    var popupCta: PremiumCta? = null
    // Each read property clears its bit; set bits select the constructor defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName gives the option index of the current name, or -1 for a name not in options. A
      // repeated key is read again, and the later value overwrites the earlier one.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so the property becomes null instead of
          // taking its constructor default; only an absent key keeps the default.
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          planTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          trialCta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          nDays = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          // These properties cannot hold null, so the elvis turns a JSON null into the exception
          // from Util.unexpectedNull, which names both the Kotlin property and its JSON key.
          manageSubscription = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "manageSubscription", "manage_subscription", reader)
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          color = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          iconUrl = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          uri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          description = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          popup = nullableSubsRestartPopupAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 11).inv()
        }
        12 -> {
          timer = nullableCouponTimerAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 12).inv()
        }
        13 -> {
          price = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 13).inv()
        }
        14 -> {
          suffix = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 14).inv()
        }
        15 -> {
          stripCta = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 15).inv()
        }
        16 -> {
          autopayTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 16).inv()
        }
        17 -> {
          limitedOfferTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 17).inv()
        }
        18 -> {
          expireTitle = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 18).inv()
        }
        19 -> {
          watchedDailyTime = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "watchedDailyTime", "watched_daily_time", reader)
          mask0 = mask0 and (1 shl 19).inv()
        }
        20 -> {
          preferredDailyUsage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "preferredDailyUsage", "preferred_daily_usage", reader)
          mask0 = mask0 and (1 shl 20).inv()
        }
        21 -> {
          popupCta = nullablePremiumCtaAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 21).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The name and its value must both be consumed to leave the reader at the next property;
          // a nested object or array value is skipped whole.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Clearing bits 0 to 21 while bits 22 to 31 stay set gives 0xffc00000. For example, JSON with
    // only title and price clears bits 0 and 13, leaving 0xFFFFDFFE, so control falls through to
    // the reflective constructor with the other 20 properties defaulted.
    if (mask0 == 0xffc00000.toInt()) {
      // All 22 properties were present.
      return CommonDataItem(
          title = title,
          subTitle = subTitle,
          planTitle = planTitle,
          trialCta = trialCta,
          nDays = nDays,
          manageSubscription = manageSubscription,
          color = color,
          icon = icon,
          iconUrl = iconUrl,
          uri = uri,
          description = description,
          popup = popup,
          timer = timer,
          price = price,
          suffix = suffix,
          stripCta = stripCta,
          autopayTitle = autopayTitle,
          limitedOfferTitle = limitedOfferTitle,
          expireTitle = expireTitle,
          watchedDailyTime = watchedDailyTime,
          preferredDailyUsage = preferredDailyUsage,
          popupCta = popupCta
      )
    }
    // The parameter list mirrors the primary constructor's types and order, followed by an int
    // mask and Kotlin's DefaultConstructorMarker, which is the constructor Kotlin provides for
    // default arguments. If CommonDataItem's properties change type or order, this lookup throws
    // NoSuchMethodException the first time a partial object is read.
    val localConstructor: Constructor<CommonDataItem> = this.constructorRef
        ?: CommonDataItem::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
            Boolean::class.javaPrimitiveType, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java,
            SubsRestartPopup::class.java, CouponTimer::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            PremiumCta::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Each set bit in mask0 makes that constructor replace the passed value with the property's
    // default. The trailing null fills the marker parameter.
    return localConstructor.newInstance(
        title,
        subTitle,
        planTitle,
        trialCta,
        nDays,
        manageSubscription,
        color,
        icon,
        iconUrl,
        uri,
        description,
        popup,
        timer,
        price,
        suffix,
        stripCta,
        autopayTitle,
        limitedOfferTitle,
        expireTitle,
        watchedDailyTime,
        preferredDailyUsage,
        popupCta,
        mask0,
        /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Writes every property in the same order as options. Whether null values produce a key with
   * JSON null or are dropped depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: CommonDataItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("plan_title")
    nullableStringAdapter.toJson(writer, value_.planTitle)
    writer.name("trial_cta")
    nullableStringAdapter.toJson(writer, value_.trialCta)
    writer.name("n_days")
    nullableIntAdapter.toJson(writer, value_.nDays)
    writer.name("manage_subscription")
    booleanAdapter.toJson(writer, value_.manageSubscription)
    writer.name("color")
    nullableStringAdapter.toJson(writer, value_.color)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("icon_url")
    nullableStringAdapter.toJson(writer, value_.iconUrl)
    writer.name("uri")
    nullableStringAdapter.toJson(writer, value_.uri)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value_.description)
    writer.name("popup")
    nullableSubsRestartPopupAdapter.toJson(writer, value_.popup)
    writer.name("timer")
    nullableCouponTimerAdapter.toJson(writer, value_.timer)
    writer.name("price")
    nullableStringAdapter.toJson(writer, value_.price)
    writer.name("suffix")
    nullableStringAdapter.toJson(writer, value_.suffix)
    writer.name("strip_cta")
    nullableStringAdapter.toJson(writer, value_.stripCta)
    writer.name("autopay_title")
    nullableStringAdapter.toJson(writer, value_.autopayTitle)
    writer.name("limited_offer_title")
    nullableStringAdapter.toJson(writer, value_.limitedOfferTitle)
    writer.name("expire_title")
    nullableStringAdapter.toJson(writer, value_.expireTitle)
    writer.name("watched_daily_time")
    // These primitive values are never null, so these keys are always written as numbers.
    intAdapter.toJson(writer, value_.watchedDailyTime)
    writer.name("preferred_daily_usage")
    intAdapter.toJson(writer, value_.preferredDailyUsage)
    writer.name("popup_cta")
    nullablePremiumCtaAdapter.toJson(writer, value_.popupCta)
    writer.endObject()
  }
}
