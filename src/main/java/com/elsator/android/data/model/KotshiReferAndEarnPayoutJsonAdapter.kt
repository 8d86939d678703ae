/*
 * Converts ReferAndEarnPayout objects to and from JSON objects with eleven snake_case keys, and
 * hands the steps list to an adapter obtained from Moshi. fromJson walks the object once. It
 * matches each key by its index in options, stores the value in a local and clears that key's bit
 * in a mask. When every key was seen, the primary constructor is called directly; otherwise a
 * reflective constructor that also takes the mask is looked up once, cached and used. toJson
 * writes all eleven keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.Types

class KotshiReferAndEarnPayoutJsonAdapter(moshi: Moshi) : NamedJsonAdapter<ReferAndEarnPayout>("KotshiJsonAdapter(ReferAndEarnPayout)") {

  @Volatile
  private var defaultConstructor: Constructor<ReferAndEarnPayout>? = null

  /**
   * Resolved once when the adapter is built, for List<ReferAndEarnPayoutStep> with no qualifier
   * annotations; both directions pass the steps value, null included, to it.
   */
  private val stepsAdapter: JsonAdapter<List<ReferAndEarnPayoutStep>> = moshi
      .adapter(
          Types.newParameterizedType(List::class.java, ReferAndEarnPayoutStep::class.java),
          emptySet(), "steps")

  /**
   * The position of each name is the index selectName returns, so this order must match the branch
   * numbers and mask bits in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "title", "amount",
      "support_phone_number", "steps", "profile_earning", "hide_support_cta", "sub_title",
      "created_on", "payout_message")

  override fun fromJson(reader: JsonReader): ReferAndEarnPayout? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks a property present in the JSON; set bits fall back to constructor defaults
    var mask = -1
    // Each local starts null, so a key that never appears leaves its value null here.
    var id: Int? = null
    var status: String? = null
    var title: String? = null
    var amount: String? = null
    var support_phone_number: String? = null
    var steps: List<ReferAndEarnPayoutStep>? = null
    var profile_earning: Int? = null
    var hide_support_cta: Boolean? = null
    var sub_title: String? = null
    var created_on: String? = null
    var payout_message: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
      -1 -> {
        // Keys not in options are skipped along with their value, so unknown fields are ignored.
        reader.skipName()
        reader.skipValue()
      }
      0 -> {
        // An explicit null is skipped but the bit is still cleared below, so the property becomes
        // null rather than its declared default; every scalar key here follows this pattern.
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else id = reader.nextInt()
        mask = mask and 0x1.inv()
      }
      1 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else status = reader.nextString()
        mask = mask and 0x2.inv()
      }
      2 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else title = reader.nextString()
        mask = mask and 0x4.inv()
      }
      3 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else amount = reader.nextString()
        mask = mask and 0x8.inv()
      }
      4 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else support_phone_number = reader.nextString()
        mask = mask and 0x10.inv()
      }
      5 -> {
        // There is no null check here: the value, null included, goes to stepsAdapter, and the bit
        // is cleared either way.
        steps = stepsAdapter.fromJson(reader)
        mask = mask and 0x20.inv()
      }
      6 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else profile_earning = reader.nextInt()
        mask = mask and 0x40.inv()
      }
      7 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else hide_support_cta = reader.nextBoolean()
        mask = mask and 0x80.inv()
      }
      8 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else sub_title = reader.nextString()
        mask = mask and 0x100.inv()
      }
      9 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else created_on = reader.nextString()
        mask = mask and 0x200.inv()
      }
      10 -> {
        if (reader.peek() == JsonReader.Token.NULL) reader.skipValue()
        else payout_message = reader.nextString()
        mask = mask and 0x400.inv()
      }
      else -> { /* Do nothing. */ }
      }
    }
    reader.endObject()
    // -2048 is -1 with the low eleven bits cleared, meaning every key appeared. Example: only "id"
    // and "title" present gives -1 and not 0x1 and not 0x4 = -6, which takes the reflective path.
    if (mask == -2048) {
      return ReferAndEarnPayout(
        id = id,
        status = status,
        title = title,
        amount = amount,
        supportPhoneNumber = support_phone_number,
        steps = steps,
        profileEarning = profile_earning,
        hideSupportCta = hide_support_cta,
        subTitle = sub_title,
        createdOn = created_on,
        payoutMessage = payout_message
      )
    }
    // These parameter types must match the default-arguments constructor Kotlin emits: the eleven
    // boxed or reference property types, then the int mask and a DefaultConstructorMarker.
    val defaultConstructor = this.defaultConstructor
        ?: ReferAndEarnPayout::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
            String::class.java, List::class.java, Int::class.javaObjectType, Boolean::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
    // Each bit still set in mask makes that constructor use the property's declared default
    // instead of the value passed; the marker argument is null.
    return defaultConstructor.newInstance(id, status, title, amount, support_phone_number, steps,
        profile_earning, hide_support_cta, sub_title, created_on, payout_message, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: ReferAndEarnPayout?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Every key is written even when its value is null; whether null entries reach the output
    // depends on the writer's serializeNulls setting.
    writer.name("id").value(value_.id)
    writer.name("status").value(value_.status)
    writer.name("title").value(value_.title)
    writer.name("amount").value(value_.amount)
    writer.name("support_phone_number").value(value_.supportPhoneNumber)
    writer.name("steps")
    stepsAdapter.toJson(writer, value_.steps)
    writer.name("profile_earning").value(value_.profileEarning)
    writer.name("hide_support_cta").value(value_.hideSupportCta)
    writer.name("sub_title").value(value_.subTitle)
    writer.name("created_on").value(value_.createdOn)
    writer.name("payout_message").value(value_.payoutMessage)
    writer.endObject()
  }
}
