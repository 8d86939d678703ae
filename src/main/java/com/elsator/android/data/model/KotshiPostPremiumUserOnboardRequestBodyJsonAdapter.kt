/*
 * Converts PostPremiumUserOnboardRequestBody to and from a JSON object of one integer and two
 * booleans. No nested adapters are needed, so this adapter takes no Moshi instance. toJson hands
 * every property to the writer. fromJson records which names appeared in a bit mask, then chooses
 * between the plain constructor and a cached reflective defaults constructor.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor

@Suppress("unused")
class KotshiPostPremiumUserOnboardRequestBodyJsonAdapter : NamedJsonAdapter<PostPremiumUserOnboardRequestBody>("KotshiJsonAdapter(PostPremiumUserOnboardRequestBody)") {
  private val options: JsonReader.Options = JsonReader.Options.of("whatsapp_group_id", "friend_invited",
      "app_shared")

  @Volatile
  private var defaultConstructor: Constructor<PostPremiumUserOnboardRequestBody>? = null

  override fun toJson(writer: JsonWriter, value: PostPremiumUserOnboardRequestBody?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    val _writer = writer
    // The properties are nullable boxed values, so a null one goes to the writer's null handling
    // instead of being written as a number or boolean.
    _writer.name("whatsapp_group_id").value(value.whatsappGroupId)
    _writer.name("friend_invited").value(value.friendInvited)
    _writer.name("app_shared").value(value.appShared)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): PostPremiumUserOnboardRequestBody? {
    var whatsappGroupId: Int? = null
    var friendInvited: Boolean? = null
    var appShared: Boolean? = null
    // Each property read clears its bit; bits left set fall back to the constructor defaults.
    var mask0 = -1
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
           if (reader.peek() != JsonReader.Token.NULL) {
              // nextInt throws a Moshi exception when the value is not an integer that fits in
              // Int. A JSON null is skipped and still clears bit 0, which leaves the property
              // null.
              whatsappGroupId = reader.nextInt()
            } else {
              reader.skipValue()
            }
            mask0 = mask0 and 1.inv()
          }
        1 -> {
           if (reader.peek() != JsonReader.Token.NULL) {
              friendInvited = reader.nextBoolean()
            } else {
              reader.skipValue()
            }
            mask0 = mask0 and 2.inv()
          }
        2 -> {
           if (reader.peek() != JsonReader.Token.NULL) {
              appShared = reader.nextBoolean()
            } else {
              reader.skipValue()
            }
            mask0 = mask0 and 4.inv()
          }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -8 means bits 0 to 2 are all cleared. For example, {"friend_invited":true} alone gives -3,
    // so the other two properties come from their defaults.
    if (mask0 == -8) {
      return PostPremiumUserOnboardRequestBody(
        whatsappGroupId = whatsappGroupId,
        friendInvited = friendInvited,
        appShared = appShared
      )
    } else {
      var localConstructor = defaultConstructor
      if (localConstructor == null) {
        // javaObjectType is used because these constructor parameters are boxed, nullable Int and
        // Boolean; only the mask parameter is a primitive int.
        localConstructor = PostPremiumUserOnboardRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType, Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
        defaultConstructor = localConstructor
      }
      return localConstructor.newInstance(
            whatsappGroupId,
            friendInvited,
            appShared,
            mask0,
            null
          )
    }
  }
}
