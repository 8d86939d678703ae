/*
 * Converts Renewal objects to and from JSON objects with eleven snake_case keys, and passes the
 * nested "plan" object to a PremiumItemPlan adapter from Moshi. fromJson reads keys in any order
 * and matches them by their index in options. It keeps each value in a local and tracks seen keys
 * in a mask. When the mask reaches -2040 the primary constructor is called; otherwise a reflective
 * default-arguments constructor receives all the values and the mask. That constructor is looked
 * up once and cached. toJson writes all eleven keys in the options order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiRenewalJsonAdapter(moshi: Moshi) : NamedJsonAdapter<Renewal>("KotshiJsonAdapter(Renewal)") {

  @Volatile
  private var defaultConstructor: Constructor<Renewal>? = null

  /**
   * Fetched once in the constructor; every read and write of "plan", null values included, goes
   * through it.
   */
  private val planAdapter: JsonAdapter<PremiumItemPlan> = moshi.adapter(PremiumItemPlan::class.java,
      emptySet(), "plan")

  /**
   * The index of each name here is what selectName returns, so it fixes the branch numbers and,
   * for every index but 3, the mask bit 1 shl index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "cta", "plan", "type",
      "amount", "original_price", "discounted_price", "discount_percentage", "sub_title", "price_text", "offer_text")

  override fun fromJson(reader: JsonReader): Renewal? {
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Any>()
      return null
    }
    reader.beginObject()
    // A cleared bit marks a property present in the JSON; set bits fall back to constructor defaults.
    // "type" never clears its bit.
    var mask = -1
    var title: String? = null
    var cta: String? = null
    var plan: PremiumItemPlan? = null
    var type: String? = null
    var amount: String? = null
    var original_price: Int? = null
    var discounted_price: Int? = null
    var discount_percentage: Int? = null
    var sub_title: String? = null
    var price_text: String? = null
    var offer_text: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Names missing from options are skipped together with their value.
          reader.skipName()
          reader.skipValue()
        }

        0 -> {
          // An explicit null is skipped yet the bit is still cleared, so title becomes null
          // instead of its declared default; the other scalar keys behave the same way.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else title = reader.nextString()
          mask = mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else cta = reader.nextString()
          mask = mask and 0x2.inv()
        }
        2 -> {
          plan = planAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        3 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else type = reader.nextString()
        }
        4 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else amount = reader.nextString()
          mask = mask and 0x10.inv()
        }
        5 -> {
          // nextInt throws JsonDataException when the value cannot be represented exactly as an
          // Int, such as 9.5.
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else original_price = reader.nextInt()
          mask = mask and 0x20.inv()
        }
        6 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else discounted_price = reader.nextInt()
          mask = mask and 0x40.inv()
        }
        7 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else discount_percentage = reader.nextInt()
          mask = mask and 0x80.inv()
        }
        8 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else sub_title = reader.nextString()
          mask = mask and 0x100.inv()
        }
        9 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else price_text = reader.nextString()
          mask = mask and 0x200.inv()
        }
        10 -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else offer_text = reader.nextString()
          mask = mask and 0x400.inv()
        }
        else -> { /* Do nothing. */
        }
      }
    }
    reader.endObject()
    // -2040 is -1 with the eleven low bits cleared except 0x8, so it is reached once the ten other
    // keys have each appeared. Example: every key but "offer_text" gives -2040 or 0x400 = -1016,
    // and the reflective path runs.
    if (mask == -2040) {
      return Renewal(
          title = title,
          cta = cta,
          plan = plan,
          type = type,
          amount = amount,
          originalPrice = original_price,
          discountedPrice = discounted_price,
          discountPercentage = discount_percentage,
          subTitle = sub_title,
          priceText = price_text,
          offerText = offer_text
      )
    }
    // Eleven property types in declaration order, with boxed Int for the three price fields, then
    // the int mask and the marker; a mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    val defaultConstructor = this.defaultConstructor
        ?: Renewal::class.java.getDeclaredConstructor(
            String::class.java, String::class.java, PremiumItemPlan::class.java, String::class.java,
            String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
    // The read type is passed along with every other value, and each bit still set in mask makes
    // the constructor use that property's declared default.
    return defaultConstructor.newInstance(title, cta, plan, type, amount, original_price, discounted_price,
        discount_percentage, sub_title, price_text, offer_text, mask, null)
  }

  override fun toJson(writer: JsonWriter, value_: Renewal?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    // Every key is written, with nulls subject to the writer's serializeNulls setting; plan is
    // written through planAdapter right after its name.
    writer.name("title").value(value_.title)
    writer.name("cta").value(value_.cta)
    writer.name("plan")
    planAdapter.toJson(writer, value_.plan)
    writer.name("type").value(value_.type)
    writer.name("amount").value(value_.amount)
    writer.name("original_price").value(value_.originalPrice)
    writer.name("discounted_price").value(value_.discountedPrice)
    writer.name("discount_percentage").value(value_.discountPercentage)
    writer.name("sub_title").value(value_.subTitle)
    writer.name("price_text").value(value_.priceText)
    writer.name("offer_text").value(value_.offerText)
    writer.endObject()
  }
}
