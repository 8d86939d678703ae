/*
 * Reads and writes a PostWatchedStoryRequestBody as a JSON object whose one key, story_id, maps to
 * storyId through a nullable Int adapter. Unknown keys are skipped on input. A one-bit mask then
 * chooses between the regular constructor and the cached Kotlin defaults constructor.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@StabilityInferred(parameters = 0)
class PostWatchedStoryRequestBodyJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostWatchedStoryRequestBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("story_id")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "storyId")

  @Volatile
  private var constructorRef: Constructor<PostWatchedStoryRequestBody>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostWatchedStoryRequestBody)"

  override fun fromJson(reader: JsonReader): PostWatchedStoryRequestBody {
    var storyId: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          storyId = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means story_id was present. Because storyId's declared default is null, a missing key and
    // an explicit null both produce storyId == null: the first through the reflective path with
    // mask -1, the second directly.
    return if (mask0 == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      PostWatchedStoryRequestBody(
          storyId = storyId
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PostWatchedStoryRequestBody> = this.constructorRef ?:
          PostWatchedStoryRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      // The -1 mask asks for storyId's default, and the trailing null fills the constructor's
      // marker parameter.
      localConstructor.newInstance(
          storyId,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PostWatchedStoryRequestBody?) {
    if (value == null) {
      // Throws instead of writing null; wrap with nullSafe() to allow null values.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("story_id")
    nullableIntAdapter.toJson(writer, value.storyId)
    writer.endObject()
  }
}
