/*
 * Converts QualityRateBody to and from a JSON object with a single quality key. fromJson records
 * in mask0 whether the key appeared. If it did, fromJson calls the plain constructor; otherwise it
 * calls the cached Kotlin defaults constructor, so the class default applies.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class QualityRateBodyJsonAdapter : JsonAdapter<QualityRateBody> {
  private val options: JsonReader.Options

  private val booleanAdapter: JsonAdapter<Boolean>

  @Volatile
  private var constructorRef: Constructor<QualityRateBody>? = null

  public constructor(moshi: Moshi) {
    val names: JsonReader.Options = JsonReader.Options.of("quality")
    this.options = names
    val fieldType: Type = Boolean::class.java
    val emptySet: Set<Annotation> = emptySet()
    this.booleanAdapter = moshi.adapter<Boolean>(fieldType, emptySet, "quality")
  }

  public override fun toString(): String = "GeneratedJsonAdapter(QualityRateBody)"

  public override fun fromJson(reader: JsonReader): QualityRateBody {
    // The false start is only a placeholder: the value passed on is either the one read, or it is
    // replaced by the declared default through the mask when the key is absent.
    var quality: Boolean? = false
    // A set bit means the field was absent and its default value is used.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for quality is rejected with an error naming the field rather than stored.
          quality = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("quality",
              "quality", reader)
          // Clearing bit 0 marks quality as given; a repeated key just overwrites the value and
          // sets the same mask.
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    if (mask0 == 0xfffffffe.toInt()) {
      return QualityRateBody(quality!!)
    } else {
      val localConstructor: Constructor<QualityRateBody>? = this.constructorRef
      val constructor: Constructor<QualityRateBody> =
          localConstructor ?: QualityRateBody::class.java.getDeclaredConstructor(Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
          }
      // Here mask0 is still -1, so bit 0 tells the constructor to use the declared default.
      return constructor.newInstance(quality, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value_: QualityRateBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quality")
    booleanAdapter.toJson(writer, value_.quality)
    writer.endObject()
  }
}
