/*
 * Converts Group to and from a JSON object with the keys id, title and slug. All three are read
 * and written directly with no nested adapters, so the constructor takes no Moshi. Reading clears
 * one mask bit for each known key and ignores unknown keys. When every key appeared the primary
 * constructor is used. Otherwise Kotlin's synthetic defaults constructor, looked up once by
 * reflection and cached in a volatile field, fills in the missing values.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiGroupJsonAdapter : NamedJsonAdapter<Group>("KotshiJsonAdapter(Group)") {
  @Volatile
  private var defaultConstructor: Constructor<Group>? = null

  /**
   * selectName returns 0, 1 or 2 by position in this list, or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug")

  override fun toJson(writer: JsonWriter, value: com.elsator.android.data.model.Group?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id").value(value.id)
    writer.name("title").value(value.title)
    writer.name("slug").value(value.slug)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): com.elsator.android.data.model.Group? {
    var idDelegate: Int? = null
    var titleDelegate: String? = null
    var slugDelegate: String? = null
    // Bits still set mark properties absent from the JSON; the synthetic constructor gives them their defaults
    var mask = -1
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null id still clears bit 0x1, so an explicit null replaces any default; nextInt
          // throws on values that are not exact Ints.
          if (reader.peek() != JsonReader.Token.NULL) idDelegate = reader.nextInt() else reader.skipValue()
          mask = mask and 0x1.inv()
        }
        1 -> {
          if (reader.peek() != JsonReader.Token.NULL) titleDelegate = reader.nextString() else
              reader.skipValue()
          mask = mask and 0x2.inv()
        }
        2 -> {
          if (reader.peek() != JsonReader.Token.NULL) slugDelegate = reader.nextString() else
              reader.skipValue()
          mask = mask and 0x4.inv()
        }
        else -> {
          // An unmatched name is not consumed by selectName, so it is skipped before its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: {"id":3,"slug":"a"} clears bits 0x1 and 0x4, giving -6, so the reflective path runs
    // and title is defaulted.
    if (mask == -8) {
      return Group(
        id = idDelegate,
        title = titleDelegate,
        slug = slugDelegate
      )
    }
    // Int::class.javaObjectType matches the nullable id, which compiles to java.lang.Integer; the
    // last two types are the mask and the marker.
    val constructor = defaultConstructor ?: Group::class.java.getDeclaredConstructor(
        Int::class.javaObjectType, String::class.java, String::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        .also { defaultConstructor = it }
    return constructor.newInstance(idDelegate, titleDelegate, slugDelegate, mask, null)
  }
}
