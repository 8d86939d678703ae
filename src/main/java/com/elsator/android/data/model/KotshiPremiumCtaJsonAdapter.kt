/*
 * Converts PremiumCta to and from a JSON object of eleven keys: ten strings and one integer,
 * trial_price. toJson writes every key in a fixed order, while fromJson reads them in any order
 * and skips unknown keys. Each key read clears one bit of a mask. If all eleven bits are cleared,
 * the plain constructor runs; otherwise a reflected default-arguments constructor, cached in
 * defaultConstructor, fills the unread properties with their defaults.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

// Generated code from Kotshi. Do not modify!
class KotshiPremiumCtaJsonAdapter : NamedJsonAdapter<PremiumCta>("KotshiJsonAdapter(PremiumCta)") {

  @Volatile
  private var defaultConstructor: Constructor<PremiumCta>? = null

  /**
   * selectName returns the position in this list, which is also the when branch and the bit index:
   * "offer_title" is 10 and bit 0x400.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "title", 
      "sub_title", 
      "duration_text", 
      "duration_title", 
      "subscribe_text", 
      "trial_price", 
      "cancel_title", 
      "subscription_title", 
      "icon", 
      "original_price", 
      "offer_title")

  override fun toJson(writer: JsonWriter, value_: PremiumCta?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    // The key names written here must match the options list, or a written object would not read
    // back into the same values.
    writer.beginObject()
        .name("title")
     .value(value_.title)
        .name("sub_title")
     .value(value_.subTitle)
        .name("duration_text")
     .value(value_.durationText)
        .name("duration_title")
     .value(value_.durationTitle)
        .name("subscribe_text")
     .value(value_.subscribeText)
        .name("trial_price")
     .value(value_.trialPrice)
        .name("cancel_title")
     .value(value_.cancelTitle)
        .name("subscription_title")
     .value(value_.subscriptionTitle)
        .name("icon")
     .value(value_.icon)
        .name("original_price")
     .value(value_.originalPrice)
        .name("offer_title")
     .value(value_.offerTitle)
        .endObject()
  }
  
  /**
   * Tracks presence per key rather than per value, so it can tell an absent key from one sent as
   * null.
   */
  override fun fromJson(reader: JsonReader): PremiumCta? {
    var value_1: PremiumCta? = null
    if (reader.peek() == JsonReader.Token.NULL) {
      // Consumes the JSON null and returns null without opening an object.
      return reader.nextNull<PremiumCta>()
    }
    reader.beginObject()
    // A bit still set means the property was not read and keeps its default value
    var mask = -1
    var title: String? = null
    var subTitle: String? = null
    var durationText: String? = null
    var durationTitle: String? = null
    var subscribeText: String? = null
    // This is the only Int property. It is read with nextInt, which throws for a value that cannot
    // be read as an int and so aborts the whole read.
    var trialPrice: Int? = null
    var cancelTitle: String? = null
    var subscriptionTitle: String? = null
    var icon: String? = null
    var originalPrice: String? = null
    var offerTitle: String? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          // Every key here clears its bit even for a JSON null, so an explicit null always
          // overrides the property's default; only an absent key gets the default.
          mask = mask and 0x1.inv()
        }
        1 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTitle = reader.nextString()
          }
          mask = mask and 0x2.inv()
        }
        2 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            durationText = reader.nextString()
          }
          mask = mask and 0x4.inv()
        }
        3 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            durationTitle = reader.nextString()
          }
          mask = mask and 0x8.inv()
        }
        4 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subscribeText = reader.nextString()
          }
          mask = mask and 0x10.inv()
        }
        5 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            trialPrice = reader.nextInt()
          }
          mask = mask and 0x20.inv()
        }
        6 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            cancelTitle = reader.nextString()
          }
          mask = mask and 0x40.inv()
        }
        7 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subscriptionTitle = reader.nextString()
          }
          mask = mask and 0x80.inv()
        }
        8 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            icon = reader.nextString()
          }
          mask = mask and 0x100.inv()
        }
        9 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            originalPrice = reader.nextString()
          }
          mask = mask and 0x200.inv()
        }
        10 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            offerTitle = reader.nextString()
          }
          mask = mask and 0x400.inv()
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys leave the mask unchanged, so they never decide which constructor runs.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2048 is -1 with the low eleven bits cleared. For example, a payload without "offer_title"
    // keeps bit 0x400 set, so the mask is -1024 and the else branch builds the object.
    if (mask == -2048) {
      value_1 = PremiumCta(
          title
            ,
          subTitle
            ,
          durationText
            ,
          durationTitle
            ,
          subscribeText
            ,
          trialPrice
            ,
          cancelTitle
            ,
          subscriptionTitle
            ,
          icon
            ,
          originalPrice
            ,
          offerTitle
          )
    } else {
      // Missing properties take their defaults through the synthetic default constructor
      val localConstructor = defaultConstructor ?: PremiumCta::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java)
          .also { defaultConstructor = it }
      // The mask tells the synthetic constructor which arguments to ignore in favour of defaults.
      // So an unread title, passed here as null, is replaced by its default, and the null at the
      // end fills the marker slot.
      value_1 = localConstructor.newInstance(title, subTitle, durationText, durationTitle, subscribeText,
          trialPrice, cancelTitle, subscriptionTitle, icon, originalPrice, offerTitle, mask, null)
    }
    
    return value_1
  }
}
