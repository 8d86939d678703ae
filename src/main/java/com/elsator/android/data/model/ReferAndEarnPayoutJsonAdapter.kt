/*
 * Converts ReferAndEarnPayout to and from JSON with Moshi, reading keys by their snake_case names
 * and delegating each value to a shared nullable adapter for Int, String, Boolean or a list of
 * steps. fromJson records in a bitmask which of the eleven keys appeared. When all did, it calls
 * the primary constructor; otherwise it reflectively calls the Kotlin defaults constructor so
 * missing keys take their declared defaults. toJson writes every key in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress(
    "DEPRECATION", "DEPRECATION_ERROR", "ArrayInDataClass", "EnumEntryName", "RemoveRedundantQualifierName",
    "ObjectPropertyName", "UnusedImport", "unused", "ArrayObjectEquals")
public class ReferAndEarnPayoutJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ReferAndEarnPayout>() {
  /**
   * The position of each name here is the index selectName returns, so it must match the when
   * branches and the mask bit cleared in each.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "title", "amount",
      "support_phone_number", "steps", "profile_earning", "hide_support_cta", "sub_title",
      "created_on", "payout_message")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "status")

  private val nullableListOfReferAndEarnPayoutStepAdapter:
      JsonAdapter<List<ReferAndEarnPayoutStep>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ReferAndEarnPayoutStep::class.java), emptySet(), "steps")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "hideSupportCta")

  /**
   * Caches the reflective defaults constructor; Volatile makes the cached value visible across
   * threads, and a race only means two threads may each look it up.
   */
  @Volatile
  private var constructorRef: Constructor<ReferAndEarnPayout>? = null

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("ReferAndEarnPayout").append(')')
    }

  override fun fromJson(reader: JsonReader): ReferAndEarnPayout {
    var id: Int? = null
    var status: String? = null
    var title: String? = null
    var amount: String? = null
    var supportPhoneNumber: String? = null
    var steps: List<ReferAndEarnPayoutStep>? = null
    var profileEarning: Int? = null
    var hideSupportCta: Boolean? = null
    var subTitle: String? = null
    var createdOn: String? = null
    var payoutMessage: String? = null
    // All bits start set; reading key n clears bit n whether the JSON value was null or not, so a
    // bit still set means that key was absent.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // -1 means an unknown key; both its name and value are skipped so the reader stays aligned
      // on the next key.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 0).inv()
        }
        1 -> {
          status = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 1).inv()
        }
        2 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 2).inv()
        }
        3 -> {
          amount = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 3).inv()
        }
        4 -> {
          supportPhoneNumber = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 4).inv()
        }
        5 -> {
          steps = nullableListOfReferAndEarnPayoutStepAdapter.fromJson(reader)
          mask = mask and (1 shl 5).inv()
        }
        6 -> {
          profileEarning = nullableIntAdapter.fromJson(reader)
          mask = mask and (1 shl 6).inv()
        }
        7 -> {
          hideSupportCta = nullableBooleanAdapter.fromJson(reader)
          mask = mask and (1 shl 7).inv()
        }
        8 -> {
          subTitle = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 8).inv()
        }
        9 -> {
          createdOn = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 9).inv()
        }
        10 -> {
          payoutMessage = nullableStringAdapter.fromJson(reader)
          mask = mask and (1 shl 10).inv()
        }
      }
    }
    reader.endObject()
    // Every field was present: the primary constructor can be used; otherwise defaults apply
    if (mask == 0xfffff800.toInt()) {
      return ReferAndEarnPayout(
          id = id,
          status = status,
          title = title,
          amount = amount,
          supportPhoneNumber = supportPhoneNumber,
          steps = steps,
          profileEarning = profileEarning,
          hideSupportCta = hideSupportCta,
          subTitle = subTitle,
          createdOn = createdOn,
          payoutMessage = payoutMessage,
      )
    }
    val localConstructorRef = this.constructorRef
    val constructorToUse: Constructor<ReferAndEarnPayout> = if (localConstructorRef == null) {
      // The Kotlin defaults constructor takes the eleven fields plus the int mask and a marker. A
      // set bit makes it ignore the passed value and use the default, so a missing
      // hide_support_cta becomes false while an explicit JSON null stays null.
      val constructor =
          ReferAndEarnPayout::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          List::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = constructor
      constructor
    } else {
      localConstructorRef
    }
    // The mask tells the constructor which arguments to default; the trailing null fills the
    // marker parameter.
    return constructorToUse.newInstance(id, status, title, amount, supportPhoneNumber, steps, profileEarning,
        hideSupportCta, subTitle, createdOn, payoutMessage, mask, null)
  }

  override fun toJson(writer: JsonWriter, value: ReferAndEarnPayout?) {
    // This adapter rejects a null payout itself; nullSafe() wraps it to emit JSON null instead.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Keys are written in the same order and with the same names as in options, and the nullable
    // adapters handle null field values.
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("status")
    nullableStringAdapter.toJson(writer, value.status)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("amount")
    nullableStringAdapter.toJson(writer, value.amount)
    writer.name("support_phone_number")
    nullableStringAdapter.toJson(writer, value.supportPhoneNumber)
    writer.name("steps")
    nullableListOfReferAndEarnPayoutStepAdapter.toJson(writer, value.steps)
    writer.name("profile_earning")
    nullableIntAdapter.toJson(writer, value.profileEarning)
    writer.name("hide_support_cta")
    nullableBooleanAdapter.toJson(writer, value.hideSupportCta)
    writer.name("sub_title")
    nullableStringAdapter.toJson(writer, value.subTitle)
    writer.name("created_on")
    nullableStringAdapter.toJson(writer, value.createdOn)
    writer.name("payout_message")
    nullableStringAdapter.toJson(writer, value.payoutMessage)
    writer.endObject()
  }
}
