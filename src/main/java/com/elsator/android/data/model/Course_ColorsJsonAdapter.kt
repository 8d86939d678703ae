/*
 * Reads and writes Course.Colors as a JSON object of five optional color strings, all handled by
 * one nullable String adapter. fromJson clears one mask bit per recognized key. When every key was
 * present it calls the constructor directly; otherwise it passes the mask to Kotlin's defaults
 * constructor, which is found by reflection once and cached, so absent keys keep their declared
 * defaults. toJson always writes the five keys in the same order as the options list.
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
class Course_ColorsJsonAdapter(moshi: Moshi) : JsonAdapter<Course.Colors>() {
   /**
    * Index order here fixes the when branches and mask bits in fromJson: default_color is bit 0x1,
    * up through end_color at 0x10.
    */
   private val options: JsonReader.Options = JsonReader.Options.of("default_color",
         "stroke_color", "certificate_color", "start_color", "end_color")

   /**
    * Used for all five keys; "defaultColor" only names the field in error messages.
    */
   private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
         emptySet(), "defaultColor")

   /**
    * Volatile so the cached constructor is visible across threads; a race only repeats the lookup.
    */
   @Volatile
   private var constructorRef: Constructor<Course.Colors>? = null

   override fun fromJson(reader: JsonReader): Course.Colors {
      var defaultColor: String? = null
      var stroke: String? = null
      var certificateColor: String? = null
      var startColor: String? = null
      var endColor: String? = null
      // -1 sets every bit; a bit still set after parsing marks a parameter whose declared default
      // should be used.
      var mask: Int = -1
      reader.beginObject()
      while (reader.hasNext()) {
         when (reader.selectName(options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                reader.skipValue()
            }
            0 -> {
                defaultColor = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x1.inv()
            }
            1 -> {
                // The JSON key stroke_color maps to the property stroke, not strokeColor, on both
                // read and write.
                stroke = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x2.inv()
            }
            2 -> {
                certificateColor = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x4.inv()
            }
            3 -> {
                startColor = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x8.inv()
            }
            4 -> {
                endColor = nullableStringAdapter.fromJson(reader)
                mask = mask and 0x10.inv()
            }
         }
      }
      reader.endObject()
      // Five keys clear bits 0 through 4, so a complete object leaves 0xffffffe0; an explicit JSON
      // null still counts as present and is passed through as null.
      if (mask == 0xffffffe0.toInt()) {
         // All parameters, call the primary constructor.
         return Course.Colors(
            defaultColor = defaultColor,
            stroke = stroke,
            certificateColor = certificateColor,
            startColor = startColor,
            endColor = endColor,
         )
      } else {
         // Reflectively invoke the synthetic defaults constructor.
         @Suppress("UNCHECKED_CAST")
         var localConstructor = constructorRef
         if (localConstructor == null) {
            localConstructor = Course.Colors::class.java.getDeclaredConstructor(
               String::class.java,
               String::class.java,
               String::class.java,
               String::class.java,
               String::class.java,
               Integer.TYPE,
               DefaultConstructorMarker::class.java,
            ).also { constructorRef = it }
         }
         // The trailing null fills the DefaultConstructorMarker slot. Example: an object with only
         // start_color and end_color leaves mask 0xffffffe7, so defaultColor, stroke and
         // certificateColor take their defaults.
         return localConstructor.newInstance(
            defaultColor,
            stroke,
            certificateColor,
            startColor,
            endColor,
            mask,
            null,
         )
      }
   }

   /**
    * A null value throws rather than writing JSON null; wrap with nullSafe to accept it.
    */
   override fun toJson(writer: JsonWriter, value_: Course.Colors?) {
      if (value_ == null) {
         throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("default_color")
      nullableStringAdapter.toJson(writer, value_.defaultColor)
      writer.name("stroke_color")
      nullableStringAdapter.toJson(writer, value_.stroke)
      writer.name("certificate_color")
      nullableStringAdapter.toJson(writer, value_.certificateColor)
      writer.name("start_color")
      nullableStringAdapter.toJson(writer, value_.startColor)
      writer.name("end_color")
      nullableStringAdapter.toJson(writer, value_.endColor)
      writer.endObject()
   }

   /**
    * 35 is the exact result length: 21 prefix characters, 13 for Course.Colors and 1 for the
    * parenthesis.
    */
   override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Course.Colors").append(')')
   }
}
