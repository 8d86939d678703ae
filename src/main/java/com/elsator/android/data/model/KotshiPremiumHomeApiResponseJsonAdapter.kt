package com.elsator.android.data.model

import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

// Generated code from Kotshi. Do not modify!
class KotshiPremiumHomeApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PremiumHomeApiResponse>("KotshiJsonAdapter(PremiumHomeApiResponse)") {

  @Volatile
  private var defaultConstructor: Constructor<PremiumHomeApiResponse>? = null

  /**
   * The element type is a parameterized List type, so Moshi looks up a list adapter for
   * PremiumHomeItem instead of a raw List.
   */
  private val itemsAdapter: JsonAdapter<List<PremiumHomeItem>?> = moshi.adapter<List<PremiumHomeItem>?>(Types.newParameterizedType(List::class.java, PremiumHomeItem::class.java), kotlin.collections.emptySet(), "items")

  private val options: JsonReader.Options = JsonReader.Options.of(
      "items")

  override fun toJson(writer: JsonWriter, value_: PremiumHomeApiResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
        .name("items")
    
    itemsAdapter.toJson(writer, value_.items)
    
    writer.endObject()
  }
  
  override fun fromJson(reader: JsonReader): PremiumHomeApiResponse? {
    var value_1: PremiumHomeApiResponse? = null
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<PremiumHomeApiResponse>()
    }
    reader.beginObject()
    // A bit still set means the property was not read and keeps its default value
    var mask = -1
    var items: List<PremiumHomeItem>? = null
    while(reader.hasNext()) {
      when(reader.selectName(options)) {
        0 ->  {
          // The delegate receives the value whatever its token, null included, so bit 0 is cleared
          // whenever "items" is present.
          items = itemsAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 is cleared, so "items" was present and the plain constructor is used.
    if (mask == -2) {
      value_1 = PremiumHomeApiResponse(
          items
          )
    } else {
      // A missing property takes its default through the synthetic default constructor
      val localConstructor = defaultConstructor ?: PremiumHomeApiResponse::class.java.getDeclaredConstructor(
          List::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { defaultConstructor = it }
      // Reached only when "items" is absent. Mask bit 0 is still set, so the synthetic constructor
      // substitutes the declared default for items.
      value_1 = localConstructor.newInstance(items, mask, null)
    }
    
    return value_1
  }
}
