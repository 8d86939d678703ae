/*
 * Converts CourseSyllabusPaywallData to and from a JSON object with Moshi. Each nested value is
 * handed to an adapter fetched once from the Moshi instance at construction. Reading walks the
 * object key by key and records in a bit mask which of the seven known keys appeared. When all
 * seven were seen it calls the plain constructor; otherwise it calls Kotlin's defaults
 * constructor, so missing keys keep the class's declared defaults. That constructor is found by
 * reflection on first need and cached, and writing always emits all seven keys in a fixed order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class CourseSyllabusPaywallDataJsonAdapter(moshi: Moshi) : JsonAdapter<CourseSyllabusPaywallData>() {
   /**
    * Positions in this list are the indices selectName returns, so the when branches in fromJson
    * and the mask bits (index n clears bit 1 shl n) depend on this order.
    */
   private val options: JsonReader.Options = JsonReader.Options.of(
         "title",
         "video_url",
         "duration",
         "modules",
         "syllabus",
         "cta",
         "subtitle",
      )

   /**
    * Shared by title, video_url and subtitle; the name passed only labels the field in Moshi's
    * error messages.
    */
   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
      String::class.java, emptySet(), "title",
   )

   /**
    * One adapter serves both duration and modules.
    */
   private val nullableCommonDataItemAdapter: JsonAdapter<CommonDataItem?> =
      moshi.adapter(CommonDataItem::class.java, emptySet(), "duration")

   private val nullableSyllabusAdapter: JsonAdapter<Syllabus?> = moshi.adapter(Syllabus::class.java,
      emptySet(), "syllabus")

   private val nullablePremiumCtaAdapter: JsonAdapter<PremiumCta?> =
      moshi.adapter(PremiumCta::class.java, emptySet(), "cta")

   /**
    * Volatile so a constructor cached by one thread is seen by others; two threads racing here may
    * both look it up, which only repeats the same lookup.
    */
   @Volatile
   private var constructorRef: Constructor<CourseSyllabusPaywallData>? = null

   override fun fromJson(reader: JsonReader): CourseSyllabusPaywallData {
      var title: String? = null
      var videoUrl: String? = null
      var duration: CommonDataItem? = null
      var modules: CommonDataItem? = null
      var syllabus: Syllabus? = null
      var cta: PremiumCta? = null
      var subtitle: String? = null
      // Starts with every bit set; each known key clears its bit, and a bit still set later tells
      // the defaults constructor to use the declared default for that parameter.
      var mask: Int = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // Skipping both name and value leaves the reader on the next key, so extra fields
                // in the JSON do not fail the parse.
                reader.skipValue()
            }
            0 -> {
                title = nullableStringAdapter.fromJson(reader)
                // The bit is cleared even when the JSON value is null, so an explicit null
                // replaces the default instead of falling back to it; a repeated key just
                // overwrites the earlier value.
                mask = mask and 0x1.inv()
            }
            1 -> {
                videoUrl = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x2.inv()
            }
            2 -> {
                duration = nullableCommonDataItemAdapter.fromJson(reader)
                mask = mask and 0x4.inv()
            }
            3 -> {
                modules = nullableCommonDataItemAdapter.fromJson(reader)
                mask = mask and 0x8.inv()
            }
            4 -> {
                syllabus = nullableSyllabusAdapter.fromJson(reader)
                mask = mask and 0x10.inv()
            }
            5 -> {
                cta = nullablePremiumCtaAdapter.fromJson(reader)
                mask = mask and 0x20.inv()
            }
            6 -> {
                subtitle = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x40.inv()
            }
         }
      }
      reader.endObject()
      // Seven keys clear bits 0 through 6, leaving -1 with its low seven bits zero, which is
      // 0xffffff80; any other value means at least one key was absent.
      if (mask == 0xffffff80.toInt()) {
         // All parameters, call the primary constructor.
         return CourseSyllabusPaywallData(
            title = title,
            videoUrl = videoUrl,
            duration = duration,
            modules = modules,
            syllabus = syllabus,
            cta = cta,
            subtitle = subtitle,
         )
      } else {
         // Reflectively invoke the synthetic defaults constructor.
         @Suppress("UNCHECKED_CAST")
         var localConstructor = constructorRef
         if (localConstructor == null) {
            localConstructor = CourseSyllabusPaywallData::class.java.getDeclaredConstructor(
               String::class.java,
               String::class.java,
               CommonDataItem::class.java,
               CommonDataItem::class.java,
               Syllabus::class.java,
               PremiumCta::class.java,
               String::class.java,
               Integer.TYPE,
               DefaultConstructorMarker::class.java,
            ).also { constructorRef = it }
         }
         // The trailing null fills the DefaultConstructorMarker slot. Example: JSON with only
         // title and cta clears 0x1 and 0x20, giving 0xffffffde, so videoUrl, duration, modules,
         // syllabus and subtitle take their defaults.
         return localConstructor.newInstance(
            title,
            videoUrl,
            duration,
            modules,
            syllabus,
            cta,
            subtitle,
            mask,
            null,
         )
      }
   }

   /**
    * Only objects are written here, so a null value throws; the nullSafe wrapper named in the
    * message handles null.
    */
   override fun toJson(writer: JsonWriter, value_: CourseSyllabusPaywallData?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      // Every property is written, including null ones; Moshi's JsonWriter drops a null value and
      // its name unless serializeNulls is enabled.
      writer.beginObject()
      writer.name("title")
      nullableStringAdapter.toJson(writer, value_.title)
      writer.name("video_url")
      nullableStringAdapter.toJson(writer, value_.videoUrl)
      writer.name("duration")
      nullableCommonDataItemAdapter.toJson(writer, value_.duration)
      writer.name("modules")
      nullableCommonDataItemAdapter.toJson(writer, value_.modules)
      writer.name("syllabus")
      nullableSyllabusAdapter.toJson(writer, value_.syllabus)
      writer.name("cta")
      nullablePremiumCtaAdapter.toJson(writer, value_.cta)
      writer.name("subtitle")
      nullableStringAdapter.toJson(writer, value_.subtitle)
      writer.endObject()
   }

   /**
    * Capacity 47 is the exact length of the result: 21 characters for the prefix, 25 for the class
    * name and 1 for the closing parenthesis.
    */
   override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CourseSyllabusPaywallData").append(')')
   }
}
