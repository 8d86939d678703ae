/*
 * Converts SubsRestartPopup to and from a JSON object with Moshi. fromJson matches each key to an
 * index through options and decodes its value with one of three nested adapters, which are built
 * once per adapter. It also clears one bit of a mask for each recognised key. When all ten keys
 * appeared, it calls the primary constructor directly. Otherwise it calls Kotlin's synthetic
 * defaults constructor, found once by reflection and cached, so that absent properties take their
 * declared defaults. toJson always writes all ten keys in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SubsRestartPopupJsonAdapter(
    moshi: Moshi
) : JsonAdapter<SubsRestartPopup>() {
  /**
   * The position of each name is the index selectName returns, and it fixes both the when branch
   * and the mask bit (index i clears bit 1 shl i), so reordering the names shifts all three.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title",
      "sub_title", "image_url", "plan_title", "icon", "cta", "subscription_id",
      "video_url", "benefits_list", "media_details")

  /**
   * One adapter is shared by all eight string properties.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  /**
   * The parameterized type makes each list element decode as PremiumBenefits rather than a generic
   * map.
   */
  private val nullableListOfPremiumBenefitsAdapter:
      JsonAdapter<List<PremiumBenefits>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      PremiumBenefits::class.java), emptySet(), "benefitsList")

  private val nullableMediaDetailsAdapter: JsonAdapter<MediaDetails?> =
      moshi.adapter(MediaDetails::class.java, emptySet(), "mediaDetails")

  /**
   * Caches the reflective lookup across calls. Volatile makes a stored constructor visible to
   * other threads, and concurrent first calls at worst each look it up and store an equivalent
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<SubsRestartPopup>? = null

  /**
   * The capacity 38 is the exact length of "GeneratedJsonAdapter(SubsRestartPopup)".
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("SubsRestartPopup").append(')')
    }

  override fun fromJson(reader: JsonReader): SubsRestartPopup {
    var title: String? = null
    var subTitle: String? = null
    var imageUrl: String? = null
    var planTitle: String? = null
    var icon: String? = null
    var cta: String? = null
    var subscriptionId: String? = null
    var videoUrl: String? = null
    var benefitsList: List<PremiumBenefits>? = null
    var mediaDetails: MediaDetails? = null
    // Starts with every bit set; a set bit later means that property was absent from the JSON.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys give -1 and are skipped with their values. A repeated key overwrites the
      // earlier value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so null is passed on as a present value.
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          imageUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          planTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x8.inv()
        }
        4 -> {
          icon = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x10.inv()
        }
        5 -> {
          cta = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x20.inv()
        }
        6 -> {
          subscriptionId = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x40.inv()
        }
        7 -> {
          videoUrl = nullableStringAdapter.fromJson(reader)
          mask = mask and 0x80.inv()
        }
        8 -> {
          benefitsList =
              nullableListOfPremiumBenefitsAdapter.fromJson(reader)
          mask = mask and 0x100.inv()
        }
        9 -> {
          mediaDetails = nullableMediaDetailsAdapter.fromJson(reader)
          mask = mask and 0x200.inv()
        }
      }
    }
    reader.endObject()
    // All ten fields were present, so no defaults are needed
    if (mask == -1024) {
      // -1024 equals -1 with bits 0x1 through 0x200 cleared. If only title and cta are seen, the
      // mask is -1 and 0x21.inv() = -34, which skips this branch.
      return SubsRestartPopup(
        title = title,
        subTitle = subTitle,
        imageUrl = imageUrl,
        planTitle = planTitle,
        icon = icon,
        cta = cta,
        subscriptionId = subscriptionId,
        videoUrl = videoUrl,
        benefitsList = benefitsList,
        mediaDetails = mediaDetails
      )
    }
    // The lookup takes the ten property types, then an Int mask, then Moshi's marker class. The
    // types must match the primary constructor's parameters or the lookup fails.
    val localConstructor: Constructor<SubsRestartPopup> =
        constructorRef ?:
            SubsRestartPopup::class.java.getDeclaredConstructor(
        String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, List::class.java,
        MediaDetails::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also {
        constructorRef = it
    }
    // In the passed mask, bits still set tell the synthetic constructor which parameters take
    // their defaults. The trailing null fills the marker slot.
    return localConstructor.newInstance(
        title,
        subTitle,
        imageUrl,
        planTitle,
        icon,
        cta,
        subscriptionId,
        videoUrl,
        benefitsList,
        mediaDetails,
        mask,
        null
    )
  }

  /**
   * Null input throws rather than writing JSON null. Null properties are still written under their
   * keys, with the output left to the writer's null handling.
   */
  override fun toJson(writer: JsonWriter, value_: SubsRestartPopup?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value_.subTitle)
    writer.name("image_url")
    nullableStringAdapter.toJson(writer, value_.imageUrl)
    writer.name("plan_title")
    nullableStringAdapter.toJson(writer, value_.planTitle)
    writer.name("icon")
    nullableStringAdapter.toJson(writer, value_.icon)
    writer.name("cta")
    nullableStringAdapter.toJson(writer, value_.cta)
    writer.name("subscription_id")
    nullableStringAdapter.toJson(writer, value_.subscriptionId)
    writer.name("video_url")
    nullableStringAdapter.toJson(writer, value_.videoUrl)
    writer.name("benefits_list")
    nullableListOfPremiumBenefitsAdapter.toJson(writer, value_.benefitsList)
    writer.name("media_details")
    nullableMediaDetailsAdapter.toJson(writer, value_.mediaDetails)
    writer.endObject()
  }
}
