/*
 * Reads and writes a PostCreateResponse as a JSON object with a single post key, decoding the
 * nested value through the CommunityPost adapter Moshi supplies. fromJson records in a one-bit
 * mask whether post was present. It then builds the object either directly or through the Kotlin
 * defaults constructor, which is found by reflection once and cached.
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
class PostCreateResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PostCreateResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("post")

  private val nullableCommunityPostAdapter: JsonAdapter<CommunityPost?> =
      moshi.adapter(CommunityPost::class.java, emptySet(), "post")

  @Volatile
  private var constructorRef: Constructor<PostCreateResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(PostCreateResponse)"

  override fun fromJson(reader: JsonReader): PostCreateResponse {
    var post: CommunityPost? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          post = nullableCommunityPostAdapter.fromJson(reader)
          // An explicit null also clears the bit, so null is passed rather than the declared
          // default.
          mask0 = mask0 and 1.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the unknown value so the loop resumes at the next name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is every bit set except bit 0, meaning post was read. A missing key leaves -1, which
    // tells the defaults constructor to use post's declared default.
    return if (mask0 == -2) {
      // All parameters with defaults are set, invoke the constructor directly
      PostCreateResponse(
          post = post
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<PostCreateResponse> = this.constructorRef ?:
          PostCreateResponse::class.java.getDeclaredConstructor(CommunityPost::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
        this.constructorRef = it
      }
      localConstructor.newInstance(
          post,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: PostCreateResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("post")
    nullableCommunityPostAdapter.toJson(writer, value.post)
    writer.endObject()
  }
}
