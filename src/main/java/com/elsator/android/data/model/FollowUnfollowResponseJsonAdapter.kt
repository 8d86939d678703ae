/*
 * Reads and writes FollowUnfollowResponse as a JSON object with "user" and "n_following", both
 * nullable and both handled by adapters obtained from Moshi. Unknown keys are skipped, and a
 * repeated key keeps its last value. fromJson uses a bit mask to track only whether n_following
 * appeared. If it did, the public constructor runs; otherwise a default-argument constructor found
 * by reflection and cached in constructorRef fills in the default.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FollowUnfollowResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<FollowUnfollowResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("user", "n_following")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "user")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "nFollowing")

  @Volatile
  private var constructorRef: Constructor<FollowUnfollowResponse>? = null

  /**
   * 44 is the exact length of the result: 21 characters of prefix, 22 of type name and the closing
   * parenthesis.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("FollowUnfollowResponse").append(')')
  }

  override fun fromJson(reader: JsonReader): FollowUnfollowResponse {
    var user: User? = null
    var nFollowing: Int? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          user = nullableUserAdapter.fromJson(reader)
        }
        1 -> {
          // A JSON null is kept as null and still clears bit 1, so it replaces the default instead
          // of triggering it.
          nFollowing = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For {"user": ...} without n_following the mask stays -1, so the value comes from the
    // reflective constructor.
    if (mask0 == 0xfffffffd.toInt()) {
      @Suppress("UNCHECKED_CAST")
      return FollowUnfollowResponse(
        user = user,
        nFollowing = nFollowing
      )
    } else {
      val localConstructor: Constructor<FollowUnfollowResponse> = this.constructorRef ?:
          FollowUnfollowResponse::class.java.getDeclaredConstructor(User::class.java,
          Int::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      return localConstructor.newInstance(
          user,
          nFollowing,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: FollowUnfollowResponse?) {
      if (value == null) {
          throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
      }
      writer.beginObject()
      writer.name("user")
      this.nullableUserAdapter.toJson(writer, value.user)
      // Keys are always written in this order; whether null values appear follows the writer's
      // serializeNulls setting.
      writer.name("n_following")
      this.nullableIntAdapter.toJson(writer, value.nFollowing)
      writer.endObject()
  }
}
