/*
 * Converts the home feed response, an object with a single items list, to and from
 * HomeFeedResponse. Decoding and encoding of each entry is delegated to the adapter Moshi provides
 * for HomeFeedDataItem.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHomeFeedResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HomeFeedResponse>("KotshiJsonAdapter(HomeFeedResponse)") {

  @Volatile
  private var defaultConstructor: Constructor<HomeFeedResponse>? = null

  private val itemsAdapter: JsonAdapter<List<HomeFeedDataItem>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, HomeFeedDataItem::class.java), emptySet(), "items")

  private val options = JsonReader.Options.of(
          "items"
          )

  /**
   * Only the items key is recognised, and every other key is skipped. If items is read, even as a
   * JSON null, the mask becomes -2 and the plain constructor is used. If items is absent, the mask
   * stays -1 and the reflective default constructor supplies the list's default.
   */
  override fun fromJson(reader: JsonReader): HomeFeedResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
     reader.nextNull<Unit>()
     return null
    }
    // A cleared bit marks a field that was read from the JSON
    var mask = -1
    var items: List<HomeFeedDataItem>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
              0 -> {
                items = itemsAdapter.fromJson(reader)
                mask = mask and 0x1.inv()
              }
      -1 -> {		
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
    }
    }
    reader.endObject()
    return if (mask == -2) {
      HomeFeedResponse(
          items)
    } else {
      // Missing fields take the constructor's default values
      val defaultConstructor = this.defaultConstructor ?: HomeFeedResponse::class.java.getDeclaredConstructor(
          List::class.java,
          Int::class.java,
          DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      // The mask -1 marks items as missing, so the synthetic constructor substitutes its default.
      defaultConstructor.newInstance(items, mask, null)
    }
  }

  /**
   * A null response is written as a JSON null value, and otherwise as an object with the single
   * items key.
   */
  override fun toJson(writer: JsonWriter, value: HomeFeedResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.endObject()
  }

}
