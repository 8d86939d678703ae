/*
 * Converts LockedSeriesPaywall to and from JSON with the keys "plan", "title" and "sub_title", the
 * last mapped to subTitle. The nested plan object goes through a PremiumItemPlan adapter taken
 * from Moshi at construction. Reading clears one mask bit per key seen. It uses the plain
 * constructor only when all three keys appeared, and otherwise a cached reflective defaults
 * constructor.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiLockedSeriesPaywallJsonAdapter(moshi: Moshi) : NamedJsonAdapter<LockedSeriesPaywall>("KotshiJsonAdapter(LockedSeriesPaywall)") {
    
    @Volatile
    private var defaultConstructor: Constructor<LockedSeriesPaywall>? = null

    private val nullablePremiumItemPlanAdapter: JsonAdapter<PremiumItemPlan> = moshi.adapter(PremiumItemPlan::class.java, emptySet<Annotation>(), "plan")

    private val options: Options

    init {
      this.options = Options.of(
          "plan",
          "title",
          "sub_title"
      )
    }

    override fun toJson(writer: JsonWriter, value: LockedSeriesPaywall?) {
      if (value == null) {
        writer.nullValue()
        return
      }
      writer.beginObject()
        .name("plan")
      // The plan value must be written right after its name and before the next name, which is why
      // the writer chain stops here and resumes on the following line.
      nullablePremiumItemPlanAdapter.toJson(writer, value.plan)
      writer.name("title").value(value.title)
        .name("sub_title").value(value.subTitle)
        .endObject()
    }

    override fun fromJson(reader: JsonReader): LockedSeriesPaywall? {
     if (reader.peek() == Token.NULL) {
        reader.nextNull<Unit>()
        return null
      }

      fun readJson(): LockedSeriesPaywall {
        // A set bit marks a property absent from the JSON, so its default value applies.
        var mask = -1
        var plan: PremiumItemPlan? = null
        var title: String? = null
        var subTitle: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
          when (reader.selectName(options)) {
            0 -> {
              // Nulls are not checked here: the nested adapter reads the value, and whatever it
              // returns, null included, counts as present.
              plan = nullablePremiumItemPlanAdapter.fromJson(reader)
              mask = mask and 1.inv()
            }
            1 -> {
              if (reader.peek() == Token.NULL) {
                reader.skipValue()
              } else {
                title = reader.nextString()
              }
              mask = mask and 2.inv()
            }
            2 -> {
              if (reader.peek() == Token.NULL) {
                reader.skipValue()
              } else {
                subTitle = reader.nextString()
              }
              mask = mask and 4.inv()
            }
            -1 -> {
              // Unknown name, skip it.
              reader.skipName()
              reader.skipValue()
            }
          }
        }
        reader.endObject()
        // -8 is -1 with bits 0 to 2 cleared; e.g. JSON without "sub_title" ends at -4 and takes
        // the defaults path, so subTitle gets its declared default.
        if (mask == -8) {
          return LockedSeriesPaywall(
            plan = plan,
            title = title,
            subTitle = subTitle)
        }
        // Some properties are missing: go through the synthetic constructor that fills in defaults.
        val constructor = defaultConstructor
          ?: LockedSeriesPaywall::class.java
            .getDeclaredConstructor(PremiumItemPlan::class.java, String::class.java, String::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { defaultConstructor = it }
        // The mask marks which of the three arguments the constructor replaces with defaults, and
        // the final null fills the DefaultConstructorMarker slot.
        return constructor.newInstance(plan, title, subTitle, mask, null)
      }

      return readJson()
    }
}
