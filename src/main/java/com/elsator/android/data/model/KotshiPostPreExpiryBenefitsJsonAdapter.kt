/*
 * Converts PostPreExpiryBenefits to and from a JSON object with ten named members, handing the
 * list members and cancel_cta to adapters taken from the Moshi instance at construction. toJson
 * passes every property to the writer in the same order as the options table. fromJson matches
 * names by their index in that table and records the members it sees as cleared bits in a mask. It
 * then builds the result either through the plain constructor or through a reflective defaults
 * constructor, which is looked up once and cached per adapter instance.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

@Suppress("unused")
class KotshiPostPreExpiryBenefitsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PostPreExpiryBenefits>("KotshiJsonAdapter(PostPreExpiryBenefits)") {
  /**
   * This order fixes the indexes selectName returns in fromJson: title is 0 and benefits_details
   * is 9, and index n owns mask bit 2^n. Reordering these names without renumbering the when
   * branches would read values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "isLockedSeries", "benefits", "steps", "cancel_title", "trial_steps", "autopay_title",
      "cancel_cta", "benefits_list", "benefits_details")

  /**
   * The delegate adapters are typed Any?, so fromJson casts each result back to the declared
   * property type.
   */
  private val benefitsAdapter: JsonAdapter<Any?> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumBenefits::class.java),
      emptySet(), "benefits")

  private val stepsAdapter: JsonAdapter<Any?> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumBenefits::class.java),
      emptySet(), "steps")

  private val trialStepsAdapter: JsonAdapter<Any?> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumBenefits::class.java),
      emptySet(), "trialSteps")

  private val cancelCtaAdapter: JsonAdapter<Any?> = moshi.adapter(PremiumCta::class.java, emptySet(),
      "cancelCta")

  private val benefitsListAdapter: JsonAdapter<Any?> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumBenefits::class.java),
      emptySet(), "benefitsList")

  private val benefitsDetailsAdapter: JsonAdapter<Any?> = moshi.adapter(Types.newParameterizedType(List::class.java, PremiumBenefits::class.java),
      emptySet(), "benefitsDetails")

  /**
   * Cached handle to the Kotlin defaults constructor. Volatile so that a value one thread stores
   * is seen by the others; concurrent first calls may each look it up and store it.
   */
  @Volatile
  private var defaultConstructor: Constructor<PostPreExpiryBenefits>? = null

  override fun toJson(writer: JsonWriter, value: PostPreExpiryBenefits?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    val _writer = writer.beginObject()
    _writer.name("title").value(value.title)
    _writer.name("isLockedSeries").value(value.isLockedSeries)
    _writer.name("benefits")
    benefitsAdapter.toJson(_writer, value.benefits)
    _writer.name("steps")
    stepsAdapter.toJson(_writer, value.steps)
    _writer.name("cancel_title").value(value.cancelTitle)
    _writer.name("trial_steps")
    trialStepsAdapter.toJson(_writer, value.trialSteps)
    _writer.name("autopay_title").value(value.autopayTitle)
    _writer.name("cancel_cta")
    cancelCtaAdapter.toJson(_writer, value.cancelCta)
    _writer.name("benefits_list")
    benefitsListAdapter.toJson(_writer, value.benefitsList)
    _writer.name("benefits_details")
    benefitsDetailsAdapter.toJson(_writer, value.benefitsDetails)
    _writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PostPreExpiryBenefits? {
    var title: String? = null
    var isLockedSeries: Boolean = false
    var benefits: List<PremiumBenefits>? = null
    var steps: List<PremiumBenefits>? = null
    var cancelTitle: String? = null
    var trialSteps: List<PremiumBenefits>? = null
    var autopayTitle: String? = null
    var cancelCta: PremiumCta? = null
    var benefitsList: List<PremiumBenefits>? = null
    var benefitsDetails: List<PremiumBenefits>? = null
    // Each property read clears its bit; bits left set fall back to the constructor defaults.
    var mask0 = -1
    // A JSON null in place of the object is consumed and yields null.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
           // An explicit null title is skipped but still clears bit 0, so the result holds null
           // rather than the constructor default.
           if (reader.peek() != JsonReader.Token.NULL) {
              title = reader.nextString()
            } else {
              reader.skipValue()
            }
            mask0 = mask0 and 1.inv()
          }
        1 -> {
           // Unlike the string members, a null isLockedSeries leaves bit 1 set, so the constructor
           // default applies as if the key were absent.
           if (reader.peek() != JsonReader.Token.NULL) {
              isLockedSeries = reader.nextBoolean()
              mask0 = mask0 and 2.inv()
            } else {
              reader.skipValue()
            }
          }
        2 -> {
           // The delegate consumes the value, a JSON null included, so the bit is cleared whatever
           // it returns.
           benefits = benefitsAdapter.fromJson(reader) as List<PremiumBenefits>?
           mask0 = mask0 and 4.inv()
          }
        3 -> {
           steps = stepsAdapter.fromJson(reader) as List<PremiumBenefits>?
           mask0 = mask0 and 8.inv()
          }
        4 -> {
           if (reader.peek() != JsonReader.Token.NULL) {
              cancelTitle = reader.nextString()
            } else {
              reader.skipValue()
            }
            mask0 = mask0 and 16.inv()
          }
        5 -> {
           trialSteps = trialStepsAdapter.fromJson(reader) as List<PremiumBenefits>?
           mask0 = mask0 and 32.inv()
          }
        6 -> {
           if (reader.peek() != JsonReader.Token.NULL) {
              autopayTitle = reader.nextString()
            } else {
              reader.skipValue()
            }
            mask0 = mask0 and 64.inv()
          }
        7 -> {
           cancelCta = cancelCtaAdapter.fromJson(reader) as PremiumCta?
           mask0 = mask0 and 128.inv()
          }
        8 -> {
           benefitsList = benefitsListAdapter.fromJson(reader) as List<PremiumBenefits>?
           mask0 = mask0 and 256.inv()
          }
        9 -> {
           benefitsDetails = benefitsDetailsAdapter.fromJson(reader) as List<PremiumBenefits>?
           mask0 = mask0 and 512.inv()
          }
        -1 -> {
          // selectName returns -1 for unknown names. Both the name and its whole value are skipped
          // so the loop stays aligned on the next member.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -1024 is -1 with the low ten bits cleared, meaning every member was present. For example,
    // {"title":"A"} alone leaves mask0 at -2, which takes the reflective branch.
    if (mask0 == -1024) {
      return PostPreExpiryBenefits(
        title = title,
        isLockedSeries = isLockedSeries,
        benefits = benefits,
        steps = steps,
        cancelTitle = cancelTitle,
        trialSteps = trialSteps,
        autopayTitle = autopayTitle,
        cancelCta = cancelCta,
        benefitsList = benefitsList,
        benefitsDetails = benefitsDetails
      )
    } else {
      var localConstructor = defaultConstructor
      if (localConstructor == null) {
        // The parameters mirror the primary constructor, plus an Int mask and a
        // DefaultConstructorMarker: the shape of the synthetic constructor Kotlin emits for
        // default arguments.
        localConstructor = PostPreExpiryBenefits::class.java.getDeclaredConstructor(String::class.java, Boolean::class.javaPrimitiveType, List::class.java, List::class.java, String::class.java, List::class.java, String::class.java, PremiumCta::class.java, List::class.java, List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        defaultConstructor = localConstructor
      }
      // Bits still set in mask0 tell the synthetic constructor which parameters take their
      // defaults; the marker argument is always null.
      return localConstructor.newInstance(
            title,
            isLockedSeries,
            benefits,
            steps,
            cancelTitle,
            trialSteps,
            autopayTitle,
            cancelCta,
            benefitsList,
            benefitsDetails,
            mask0,
            null
          )
    }
  }
}
