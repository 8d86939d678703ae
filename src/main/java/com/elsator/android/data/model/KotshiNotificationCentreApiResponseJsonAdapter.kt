/*
 * Converts a JSON object holding an "items" list and a "has_more" flag into a
 * NotificationCentreApiResponse and back. fromJson reads the list through a delegate list adapter
 * and the flag directly, tracking read properties in a bit mask. With both present it calls the
 * constructor directly; otherwise it uses the Kotlin default-arguments constructor, looked up by
 * reflection and cached.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Types
import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.collections.emptySet
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@Suppress("DEPRECATION", "unused", "UNCHECKED_CAST", "LocalVariableName", "ClassName", "RedundantExplicitType", "LiftReturnOrAssignment", "PublicApiImplicitType","NAME_SHADOWING","VARIABLE_WITH_REDUNDANT_INITIALIZER")
class KotshiNotificationCentreApiResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<NotificationCentreApiResponse>("KotshiJsonAdapter(NotificationCentreApiResponse)"){
  /**
   * Cached after the first lookup, so the reflection search repeats only while no value has been
   * stored yet.
   */
  @Volatile
  private var defaultConstructor: Constructor<NotificationCentreApiResponse>? = null

  private val itemsAdapter: JsonAdapter<List<NotificationCentre>?> = moshi.adapter<List<NotificationCentre>?>(Types.newParameterizedType(List::class.java, NotificationCentre::class.java), emptySet(), "items")

  private val options: JsonReader.Options = JsonReader.Options.of("items", "has_more")

  override fun fromJson(reader: JsonReader): NotificationCentreApiResponse? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // A bit stays set while its property was not read; those properties take their default values.
    var mask: Int = -1
    var items: List<NotificationCentre>? = null
    var hasMore: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Whatever the list adapter returns, including null, clears the bit, so an explicit null
          // replaces the declared default.
          items = itemsAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        1 -> {
          // A null keeps the default value.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            hasMore = reader.nextBoolean()
            mask = mask and 0x2.inv()
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The two properties use bits 0x1 and 0x2, so reading both leaves 0x3.inv(), which is -4. If
    // "has_more" is absent or null, bit 0x2 stays set and the mask is -2, so the reflective path
    // runs and hasMore gets its declared default.
    if (mask == 0x3.inv()) {
      return NotificationCentreApiResponse(
          items = items,
          hasMore = hasMore
      )
    }
    // Some properties are missing: use the synthetic constructor that fills in their default values.
    val localConstructor = this.defaultConstructor ?: NotificationCentreApiResponse::class.java.getDeclaredConstructor(
        List::class.java, Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java
    ).also { this.defaultConstructor = it }
    // The mask tells the constructor which arguments to replace with defaults, and the trailing
    // null fills the DefaultConstructorMarker slot.
    return localConstructor.newInstance(items, hasMore, mask, null)
  }

  /**
   * Both keys are always written; a null items list is still passed to the list adapter, and
   * whether it appears depends on the writer's null settings.
   */
  override fun toJson(writer: JsonWriter, value_: NotificationCentreApiResponse?) {
    if (value_ == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("items")
    itemsAdapter.toJson(writer, value_.items)
    writer.name("has_more")
    writer.value(value_.hasMore)
    writer.endObject()
  }
}
