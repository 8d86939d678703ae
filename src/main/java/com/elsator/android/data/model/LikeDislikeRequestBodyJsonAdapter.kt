/*
 * Reads and writes LikeDislikeRequestBody as a JSON object with one action key, skipping any other
 * key. When the action key is missing, the object is built through the defaults constructor, which
 * is found by reflection and cached.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class LikeDislikeRequestBodyJsonAdapter(moshi: Moshi) : JsonAdapter<LikeDislikeRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of(
    "action",
  )

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "action")

  @Volatile
  private var constructorRef: Constructor<LikeDislikeRequestBody>? = null

  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("LikeDislikeRequestBody").append(')')
  }

  override fun fromJson(reader: JsonReader): LikeDislikeRequestBody {
    var action: String? = null
    // With only one field, mask0 is either -1 (action absent) or 0xfffffffe (action present), so
    // the branch below sets that value directly instead of clearing a bit.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          action = nullableStringAdapter.fromJson(reader)
          mask0 = 0xfffffffe.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // An explicit "action": null still takes this branch and passes null. An absent key goes
    // below, where the -1 mask makes the defaults constructor use action's declared default, which
    // is also null.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return LikeDislikeRequestBody(
        action = action
      )
    }
    // Reflectively invoke the synthetic defaults constructor
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef
        ?: LikeDislikeRequestBody::class.java.getDeclaredConstructor(String::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
    return localConstructor.newInstance(
      action,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value_: LikeDislikeRequestBody?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The action name is always written; its value goes through the string adapter, and a null
    // value is handled according to the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("action")
    nullableStringAdapter.toJson(writer, value_.action)
    writer.endObject()
  }
}
