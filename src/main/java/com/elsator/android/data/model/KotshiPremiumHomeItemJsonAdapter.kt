/*
 * Converts PremiumHomeItem to and from a JSON object with the keys series_list, category, title,
 * type, id and has_more, handing the list and category values to adapters obtained from the Moshi
 * instance. fromJson reads each known key into a local variable and records in a bit mask whether
 * id and has_more arrived with non-null values. It then calls either the primary constructor or a
 * cached reflective default-arguments constructor, while toJson writes all six keys in a fixed
 * order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiPremiumHomeItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<PremiumHomeItem>("KotshiJsonAdapter(PremiumHomeItem)") {

  @Volatile
  private var defaultConstructor: Constructor<PremiumHomeItem>? = null

  private val seriesListAdapter : JsonAdapter<List<Series>> = moshi.adapter(Types.newParameterizedType(List::class.java, Series::class.java), emptySet(), "seriesList")
  private val categoryAdapter : JsonAdapter<Category> = moshi.adapter(Category::class.java, emptySet(), "category")

  /**
   * selectName returns a key's position in this list, so the when branches below depend on this
   * order, from 0 for series_list to 5 for has_more.
   */
  private val options : JsonReader.Options = JsonReader.Options.of("series_list", "category", "title", "type", "id", "has_more")

  override fun fromJson(reader: JsonReader): PremiumHomeItem? = if (reader.peek() == JsonReader.Token.NULL) {
    reader.nextNull<PremiumHomeItem>()
  } else {
    reader.beginObject()
    // A cleared bit marks a defaulted parameter that was read from the JSON
    var mask = -1
    var seriesListValue: List<Series>? = null
    var categoryValue: Category? = null
    var titleValue: String? = null
    var typeValue: String? = null
    var idValue: Int = 0
    var hasMoreValue: Boolean = false
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0   -> {
          seriesListValue = seriesListAdapter.fromJson(reader)
        }
        1   -> {
          categoryValue = categoryAdapter.fromJson(reader)
        }
        2   -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else titleValue = reader.nextString()
        }
        3   -> {
          if (reader.peek() == JsonReader.Token.NULL) reader.skipValue() else typeValue = reader.nextString()
        }
        4   -> {
          // An explicit null for id is skipped without clearing bit 0x10, so it counts as a
          // missing key and the class default applies; has_more below behaves the same way.
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            idValue = reader.nextInt()
            mask = mask and 0x10.inv()
          }
        }
        5   -> {
          if (reader.peek() == JsonReader.Token.NULL) {
            reader.skipValue()
          } else {
            hasMoreValue = reader.nextBoolean()
            mask = mask and 0x20.inv()
          }
        }
        -1  ->  {
          // Unknown keys give -1, and both the name and its whole value are consumed so the loop
          // stays aligned on the next name.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -49 is -1 with bits 0x10 and 0x20 cleared, which happens only when both id and has_more held
    // non-null values; the other four keys never touch the mask.
    if (mask == -49) {
      PremiumHomeItem(
          seriesList = seriesListValue,
          category = categoryValue,
          title = titleValue,
          type = typeValue,
          id = idValue,
          hasMore = hasMoreValue)
    } else {
      // Missing values fall back to the class defaults through the synthetic default-arguments constructor
      val constructor = defaultConstructor ?: PremiumHomeItem::class.java.getDeclaredConstructor(
          List::class.java,
          Category::class.java,
          String::class.java,
          String::class.java,
          Int::class.javaPrimitiveType,
          Boolean::class.javaPrimitiveType,
          Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java).also { defaultConstructor = it }
      // The Int after the six values is the mask, and the trailing null fills the
      // DefaultConstructorMarker slot; for example, JSON with id but no has_more gives mask -17,
      // leaving bit 0x20 set so hasMore takes its declared default.
      constructor.newInstance(
          seriesListValue,
          categoryValue,
          titleValue,
          typeValue,
          idValue,
          hasMoreValue,
          mask,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PremiumHomeItem?) {
    if (value == null) {
      writer.nullValue()
    } else {
      writer.beginObject()
      writer.name("series_list")
      seriesListAdapter.toJson(writer, value.seriesList)
      writer.name("category")
      categoryAdapter.toJson(writer, value.category)
      writer.name("title")
      writer.value(value.title)
      writer.name("type")
      writer.value(value.type)
      writer.name("id")
      // id goes through the Long overload of value.
      writer.value(value.id.toLong())
      writer.name("has_more")
      writer.value(value.hasMore)
      writer.endObject()
    }
  }

}
