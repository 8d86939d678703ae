/*
 * Converts PostWatchedStoryRequestBody to and from a JSON object holding a single story_id
 * integer. fromJson records in a one-bit mask whether story_id appeared. When it did not, the
 * result is built through a reflectively found defaults constructor cached in a volatile field.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

@Suppress("unused")
class KotshiPostWatchedStoryRequestBodyJsonAdapter : NamedJsonAdapter<PostWatchedStoryRequestBody>("KotshiJsonAdapter(PostWatchedStoryRequestBody)") {
  private val options: JsonReader.Options = JsonReader.Options.of("story_id")

  @Volatile
  private var defaultConstructor: Constructor<PostWatchedStoryRequestBody>? = null

  override fun toJson(writer: JsonWriter, value: PostWatchedStoryRequestBody?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    val _writer = writer
    _writer.name("story_id").value(value.storyId)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PostWatchedStoryRequestBody? {
    var storyId: Int? = null
    // A cleared bit marks the property as read; a set bit falls back to the constructor default.
    var mask0 = -1
    // A JSON null in place of the object is consumed and gives null.
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
           // A null story_id is skipped yet counts as present, so the result keeps null rather
           // than the default.
           if (reader.peek() != JsonReader.Token.NULL) {
              storyId = reader.nextInt()
            } else {
              reader.skipValue()
            }
            mask0 = mask0 and 1.inv()
          }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 means bit 0 was cleared. An empty object {} keeps -1 and takes the reflective branch.
    if (mask0 == -2) {
      return PostWatchedStoryRequestBody(
        storyId = storyId
      )
    } else {
      var localConstructor = defaultConstructor
      if (localConstructor == null) {
        localConstructor = PostWatchedStoryRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        defaultConstructor = localConstructor
      }
      // Here mask0 can only be -1, which tells the synthetic constructor to use the default for
      // storyId; the marker argument is null.
      return localConstructor.newInstance(
            storyId,
            mask0,
            null
          )
    }
  }
}
