/*
 * Converts FeedbackApiResponse to and from a JSON object whose only known key is user, and hands
 * the user value to Moshi's User adapter in both directions. Reading skips unknown keys. When user
 * is absent, it falls back to Kotlin's synthetic defaults constructor, which is looked up once by
 * reflection and cached in a volatile field.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiFeedbackApiResponseJsonAdapter(moshi: Moshi) :
    NamedJsonAdapter<FeedbackApiResponse>("KotshiJsonAdapter(FeedbackApiResponse)") {
  @Volatile
  private var defaultConstructor: Constructor<FeedbackApiResponse>? = null

  private val userAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "user")

  private val options: JsonReader.Options = JsonReader.Options.of("user")

  override fun toJson(writer: JsonWriter, value: com.elsator.android.data.model.FeedbackApiResponse?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("user")
    userAdapter.toJson(writer, value.user)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): com.elsator.android.data.model.FeedbackApiResponse? {
    var userDelegate: User? = null
    // Bits still set mark properties absent from the JSON; the synthetic constructor gives them their defaults
    var mask = -1
    if (reader.peek() == JsonReader.Token.NULL) {
      reader.nextNull<Unit>()
      return null
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null still clears the bit, so an explicit null replaces the default with null.
          userDelegate = userAdapter.fromJson(reader)
          mask = mask and 0x1.inv()
        }
        else -> {
          // selectName does not consume a name it fails to match, so the name is skipped before
          // its value.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -2 is -1 with only bit 0x1 cleared, so user was present; for {} the mask stays -1 and the
    // default for user is used.
    if (mask == -2) {
      return FeedbackApiResponse(
        user = userDelegate
      )
    }
    val constructor = defaultConstructor ?: FeedbackApiResponse::class.java.getDeclaredConstructor(
        User::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        .also { defaultConstructor = it }
    // A mask of -1 tells the synthetic constructor to default the user parameter; the trailing
    // null fills the DefaultConstructorMarker slot.
    return constructor.newInstance(userDelegate, mask, null)
  }
}
