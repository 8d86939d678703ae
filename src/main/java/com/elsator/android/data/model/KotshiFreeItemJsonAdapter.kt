/*
 * Converts FreeItem to and from JSON with the keys type, series and plan. series and plan go
 * through Moshi adapters for Series and PremiumItemPlan, while type is read and written as a
 * string. Each key seen while reading clears its mask bit, even when its value is null, so only
 * absent keys get constructor defaults. With all three keys present the primary constructor is
 * called; otherwise the synthetic defaults constructor is used, fetched by reflection on first
 * need and then cached.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFreeItemJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<FreeItem>("KotshiJsonAdapter(FreeItem)") {
  @Volatile
  private var defaultConstructor: Constructor<FreeItem>? = null

  private val seriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(),
      "series")

  private val planAdapter: JsonAdapter<PremiumItemPlan?> =
      moshi.adapter(PremiumItemPlan::class.java, emptySet(), "plan")

  private val options: JsonReader.Options = JsonReader.Options.of("type", "series", "plan")

  override fun toJson(writer: JsonWriter, value: com.elsator.android.data.model.FreeItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type").value(value.type)
    writer.name("series")
    seriesAdapter.toJson(writer, value.series)
    writer.name("plan")
    planAdapter.toJson(writer, value.plan)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): com.elsator.android.data.model.FreeItem? {
    var typeDelegate: String? = null
    var seriesDelegate: Series? = null
    var planDelegate: PremiumItemPlan? = null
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
          // A null type is consumed with skipValue, which leaves typeDelegate null while still
          // counting the key as present.
          if (reader.peek() != JsonReader.Token.NULL) typeDelegate = reader.nextString() else
              reader.skipValue()
          mask = mask and 0x1.inv()
        }
        1 -> {
          seriesDelegate = seriesAdapter.fromJson(reader)
          mask = mask and 0x2.inv()
        }
        2 -> {
          // Null handling for series and plan is left to their adapters, and their result is
          // stored as returned.
          planDelegate = planAdapter.fromJson(reader)
          mask = mask and 0x4.inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 is -1 with bits 0x1, 0x2 and 0x4 cleared. For {"type":"x","plan":{}}, bit 0x2 stays set,
    // the mask is -6, and series takes its default.
    if (mask == -8) {
      return FreeItem(
        type = typeDelegate,
        series = seriesDelegate,
        plan = planDelegate
      )
    }
    val constructor = defaultConstructor ?: FreeItem::class.java.getDeclaredConstructor(
        String::class.java, Series::class.java, PremiumItemPlan::class.java,
        Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        .also { defaultConstructor = it }
    // The three read values come first, followed by the mask and a null marker, matching the
    // parameter list requested just above.
    return constructor.newInstance(typeDelegate, seriesDelegate, planDelegate, mask, null)
  }
}
