/*
 * Converts PremiumBenefits to and from a JSON object with thirteen keys, and hands the nested
 * cancel_cta object to a PremiumCta adapter obtained from Moshi. toJson writes every property in a
 * fixed order. fromJson reads keys in any order and records in a bit mask which ones it saw. It
 * then builds the object with the plain constructor, or with the reflected default-arguments
 * constructor when any bit is still set. The key order in options, the when branch numbers, the
 * mask bits and the constructor argument order must all stay aligned.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

// Generated code from Kotshi. Do not modify!
class KotshiPremiumBenefitsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PremiumBenefits>("KotshiJsonAdapter(PremiumBenefits)") {

  @Volatile
  private var defaultConstructor: Constructor<PremiumBenefits>? = null

  /**
   * Looked up once, when this adapter is built, and reused in both directions; it receives the raw
   * token, so it decides what a JSON null becomes.
   */
  private val cancelCtaAdapter: JsonAdapter<PremiumCta?> = moshi.adapter<PremiumCta?>(PremiumCta::class.java, kotlin.collections.emptySet(), "cancelCta")

  /**
   * selectName returns the position in this list, which is also the when branch and the bit index:
   * "id" is 0 and bit 0x1, and "cancel_cta" is 12 and bit 0x1000, so reordering only one of these
   * misassigns values.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", 
      "title", 
      "sub_title", 
      "duration_title", 
      "hideIcon", 
      "free", 
      "plus", 
      "icon", 
      "color", 
      "tag", 
      "is_available", 
      "is_selected", 
      "cancel_cta")

  override fun toJson(writer: JsonWriter, value_: PremiumBenefits?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
        .name("id")
     .value(value_.id)
        .name("title")
     .value(value_.title)
        .name("sub_title")
     .value(value_.subTitle)
        .name("duration_title")
     .value(value_.durationTitle)
        .name("hideIcon")
     .value(value_.hideIcon)
        .name("free")
     .value(value_.free)
        .name("plus")
     .value(value_.plus)
        .name("icon")
     .value(value_.icon)
        .name("color")
     .value(value_.color)
        .name("tag")
     .value(value_.tag)
        .name("is_available")
     .value(value_.isAvailable)
        .name("is_selected")
     .value(value_.isSelected)
        .name("cancel_cta")
    
    // The chain above ends on name("cancel_cta"), so this nested adapter must write exactly one
    // value before endObject closes the object.
    cancelCtaAdapter.toJson(writer, value_.cancelCta)
    
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): PremiumBenefits? {
    var value_1: PremiumBenefits? = null
    if (reader.peek() == JsonReader.Token.NULL) {
      // Consumes the null token and returns null, so the caller gets no PremiumBenefits at all.
      return reader.nextNull<PremiumBenefits>()
    }
    reader.beginObject()
    // A bit still set means the property was not read and keeps its default value
    var mask = -1
    var id: Int? = null
    var title: String? = null
    var subTitle: String? = null
    var durationTitle: String? = null
    // A primitive placeholder is needed because the constructor takes a non-null Boolean; when bit
    // 0x10 stays set, the default-arguments constructor ignores this false.
    var hideIcon: Boolean = false
    var free: String? = null
    var plus: String? = null
    var icon: String? = null
    var color: String? = null
    var tag: String? = null
    var isAvailable: Boolean? = null
    var isSelected: Boolean? = null
    var cancelCta: PremiumCta? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            id = reader.nextInt()
          }
          // The bit is cleared whether or not the value was null, so an explicit null puts null
          // into the object instead of the property's default.
          mask = mask and 0x1.inv()
        }
        1 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            title = reader.nextString()
          }
          mask = mask and 0x2.inv()
        }
        2 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            subTitle = reader.nextString()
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
            // Unlike the other keys, this bit is cleared only for a real value, so "hideIcon":
            // null leaves bit 0x10 set and the property gets its default, as if the key were
            // absent.
            hideIcon = reader.nextBoolean()
            mask = mask and 0x10.inv()
          }
        }
        5 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            free = reader.nextString()
          }
          mask = mask and 0x20.inv()
        }
        6 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            plus = reader.nextString()
          }
          mask = mask and 0x40.inv()
        }
        7 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            icon = reader.nextString()
          }
          mask = mask and 0x80.inv()
        }
        8 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            color = reader.nextString()
          }
          mask = mask and 0x100.inv()
        }
        9 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            tag = reader.nextString()
          }
          mask = mask and 0x200.inv()
        }
        10 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isAvailable = reader.nextBoolean()
          }
          mask = mask and 0x400.inv()
        }
        11 ->  {
          if(reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            isSelected = reader.nextBoolean()
          }
          mask = mask and 0x800.inv()
        }
        12 ->  {
          // There is no null check here because the nested adapter reads the token itself, and the
          // bit is cleared whatever it returns.
          cancelCta = cancelCtaAdapter.fromJson(reader)
          mask = mask and 0x1000.inv()
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8192 is -1 with bits 0x1 through 0x1000 all cleared, meaning all thirteen keys were read
    // and hideIcon was non-null. For example, a payload missing only "tag" leaves 0x200 set, which
    // gives -7680 and takes the else branch.
    if (mask == -8192) {
      value_1 = PremiumBenefits(
          id
            ,
          title
            ,
          subTitle
            ,
          durationTitle
            ,
          hideIcon
            ,
          free
            ,
          plus
            ,
          icon
            ,
          color
            ,
          tag
            ,
          isAvailable
            ,
          isSelected
            ,
          cancelCta
          )
    } else {
      // Missing properties take their defaults through the synthetic default constructor
      val localConstructor = defaultConstructor ?: PremiumBenefits::class.java.getDeclaredConstructor(
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType, Boolean::class.javaObjectType,
          PremiumCta::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { defaultConstructor = it }
      // The arguments follow the parameter types listed above, in order. The mask tells the
      // constructor which positions to replace with their defaults, and the trailing null fills
      // the marker slot.
      value_1 = localConstructor.newInstance(id, title, subTitle, durationTitle, hideIcon, free, plus, icon,
          color, tag, isAvailable, isSelected, cancelCta, mask, null)
    }
    
    return value_1
  }
}
