/*
 * Converts FollowUnfollowResponse to and from a JSON object with the keys user and n_following,
 * and hands user to Moshi's User adapter. Reading records each known key but tracks only
 * n_following in the mask. The result is built with the primary constructor when n_following
 * appeared. Otherwise it uses Kotlin's synthetic defaults constructor, found once by reflection
 * and kept in a volatile field.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFollowUnfollowResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<FollowUnfollowResponse>("KotshiJsonAdapter(FollowUnfollowResponse)") {
  @Volatile
  private var defaultConstructor: Constructor<FollowUnfollowResponse>? = null

  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

  private val options: JsonReader.Options = JsonReader.Options.of("user", "n_following")

  override fun toJson(writer: JsonWriter, value: com.elsator.android.data.model.FollowUnfollowResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.name("n_following").value(value.nFollowing)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): com.elsator.android.data.model.FollowUnfollowResponse? {
    var userDelegate: User? = null
    var nFollowingDelegate: Int? = null
    // Bits still set mark properties absent from the JSON; the synthetic constructor gives them their defaults
    var mask = -1
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // user clears no bit, so whether it appears has no effect on which constructor is used.
        0 -> userDelegate = userAdapter.fromJson(reader)
        1 -> {
          // nextInt throws if the value is not exactly representable as an Int; a null value still
          // clears the bit, so null is passed on.
          if (reader.peek() != JsonReader.Token.NULL) nFollowingDelegate = reader.nextInt() else reader.skipValue()
          mask = mask and 0x2.inv()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 is -1 with bit 0x2 cleared; {"user":{}} leaves the mask at -1, so nFollowing takes its
    // default.
    if (mask == -3) {
      return FollowUnfollowResponse(
        user = userDelegate,
        nFollowing = nFollowingDelegate
      )
    }
    // Int::class.javaObjectType matches the nullable Int parameter, which compiles to
    // java.lang.Integer rather than a primitive.
    val constructor = defaultConstructor ?: FollowUnfollowResponse::class.java.getDeclaredConstructor(
        User::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java)
        .also { defaultConstructor = it }
    return constructor.newInstance(userDelegate, nFollowingDelegate, mask, null)
  }
}
