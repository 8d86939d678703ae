/*
 * Converts ExploreApiResponse to and from a JSON object with the keys items, has_more and message.
 * Reading scans the object once and stores each known key in a local variable. It also clears that
 * key's bit in a mask. The result is then built through the primary constructor when all three
 * keys were seen, or otherwise through Kotlin's synthetic defaults constructor, found by
 * reflection and cached. Writing emits the three properties in a fixed order, and the list is
 * handled by a Moshi adapter for List<HomeDataItem>.
 */
package com.elsator.android.data.model

import com.elsator.android.data.model.ExploreApiResponse
import com.elsator.android.data.model.HomeDataItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiExploreApiResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<ExploreApiResponse>("KotshiJsonAdapter(ExploreApiResponse)") {
  @Volatile
  private var defaultConstructor: Constructor<ExploreApiResponse>? = null

  private val itemsAdapter: JsonAdapter<List<HomeDataItem?>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, HomeDataItem::class.java), emptySet(), "items")

  /**
   * The when branches in fromJson depend on this order, because selectName returns the position of
   * the matched name in this list.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("items", "has_more", "message")

  override fun toJson(writer: JsonWriter, value: com.elsator.android.data.model.ExploreApiResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value.items)
    writer.name("has_more").value(value.hasMore)
    writer.name("message").value(value.message)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): com.elsator.android.data.model.ExploreApiResponse? {
    var itemsDelegate: List<HomeDataItem?>? = null
    var hasMoreDelegate: Boolean = false
    var messageDelegate0: String? = null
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
          itemsDelegate = itemsAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        // A null has_more is skipped without clearing its bit, so the constructor default applies;
        // message differs, because a null there still counts as present.
        1 -> if (reader.peek() != JsonReader.Token.NULL) {
          hasMoreDelegate = reader.nextBoolean()
          mask = mask and 0x2.inv()
        } else {
          reader.skipValue()
        }
        2 -> {
          if (reader.peek() != JsonReader.Token.NULL) messageDelegate0 = reader.nextString() else reader.skipValue()
          mask = mask and 0x4.inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with the low three bits cleared, meaning every key appeared. Example:
    // {"items":[],"has_more":true} leaves bit 0x4 set, so the mask is -4, the reflective path
    // runs, and message takes its default.
    if (mask == -8) {
      // filterNotNull drops null elements, so [a, null, b] becomes [a, b]; a missing or null list
      // stays null.
      return ExploreApiResponse(
        items = itemsDelegate?.filterNotNull(),
        hasMore = hasMoreDelegate,
        message = messageDelegate0
      )
    }
    // The synthetic constructor takes the normal parameters followed by the mask and a
    // DefaultConstructorMarker, which is passed as null.
    val constructor = defaultConstructor ?: ExploreApiResponse::class.java.getDeclaredConstructor(
        List::class.java, Boolean::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        .also { defaultConstructor = it }
    return constructor.newInstance(itemsDelegate?.filterNotNull(), hasMoreDelegate, messageDelegate0, mask, null)
  }
}
