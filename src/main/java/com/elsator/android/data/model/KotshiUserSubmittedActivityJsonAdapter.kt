/*
 * Converts between JSON objects and UserSubmittedActivity values, which have seven nullable
 * fields. There are no nested adapters, so this adapter takes no Moshi instance. Each recognised
 * key clears its mask0 bit whether its value is null or not. When all seven keys were seen, the
 * constructor is called directly. Otherwise the default-arguments constructor is looked up by
 * reflection once, cached, and called with the mask so that absent fields take their declared
 * defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

internal class KotshiUserSubmittedActivityJsonAdapter : NamedJsonAdapter<UserSubmittedActivity>("KotshiJsonAdapter(UserSubmittedActivity)") {

    @Volatile
    private var defaultConstructor: Constructor<UserSubmittedActivity>? = null

    /**
     * A key's index in this list is both its when-branch number and its mask0 bit: text is bit 0
     * and video is bit 6. Reordering the list changes both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "text", 
            "id", 
            "type", 
            "content_unit_id", 
            "created_on", 
            "image", 
            "video")

    /**
     * Returns null for a JSON null. Otherwise it consumes one object, and a value of the wrong
     * kind makes the reader throw JsonDataException.
     */
    override fun fromJson(reader: JsonReader): UserSubmittedActivity? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull<UserSubmittedActivity>()
        }

        var mask0 = -1
        
        var text_value: String? = null
        var id_value: Int? = null
        var type_value: String? = null
        var content_unit_id_value: Int? = null
        var created_on_value: String? = null
        var image_value: String? = null
        var video_value: String? = null
        
        reader.beginObject() 
        while (reader.hasNext()) {
            val __name__ = reader.selectName(options)
            when (__name__) {                0 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        text_value = reader.nextString()
                    }
                    // The bit is cleared after the null check. So {"text": null} passes null to
                    // the constructor, while a missing text key leaves bit 0 set and the declared
                    // default applies.
                    mask0 = mask0 and (1 shl 0).inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id_value = reader.nextInt()
                    }
                    mask0 = mask0 and (1 shl 1).inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 2).inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        content_unit_id_value = reader.nextInt()
                    }
                    mask0 = mask0 and (1 shl 3).inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        created_on_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 4).inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        image_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 5).inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        video_value = reader.nextString()
                    }
                    mask0 = mask0 and (1 shl 6).inv()
                }
                -1 -> {
                    // Unknown keys come back as -1 and are skipped together with their full value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // 0b1111111.inv() is -128: bits 0 to 6 cleared and the rest set. Example: every key except
        // video gives mask0 = -1 & ~0b111111 = -64. The test fails, so the reflective branch runs
        // and video gets its default.
        if (mask0 == 0b1111111.inv()) {
          return UserSubmittedActivity(
              text = text_value,
              id = id_value,
              type = type_value,
              contentUnitId = content_unit_id_value,
              createdOn = created_on_value,
              image = image_value,
              video = video_value
          )
        } else {
          // Reflectively invoke this class' primary constructor, which includes default values
          val localConstructor = this.defaultConstructor ?: UserSubmittedActivity::class.java.getDeclaredConstructor(*arrayOf(kotlin.String::class.java, kotlin.Int::class.javaObjectType, kotlin.String::class.java, kotlin.Int::class.javaObjectType, kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java, kotlin.Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)).apply { 
                  // Caches the constructor for later calls. Its signature is the seven field
                  // types, one Int mask and DefaultConstructorMarker, matching the arguments
                  // passed below.
                  this@KotshiUserSubmittedActivityJsonAdapter.defaultConstructor = this
                }
          return localConstructor.newInstance(
            text_value,
            id_value,
            type_value,
            content_unit_id_value,
            created_on_value,
            image_value,
            video_value,
            mask0,
            null)
        }
    }

    /**
     * Writes all seven keys in options order. With serializeNulls on, reading the output back
     * takes the direct-constructor path. With it off, Moshi drops null-valued keys, and those
     * fields fall back to defaults on read.
     */
    override fun toJson(writer: JsonWriter, value_: UserSubmittedActivity?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }

        writer.beginObject() 
        writer.name("text")
        writer.value(value_.text)
        writer.name("id")
        writer.value(value_.id)
        writer.name("type")
        writer.value(value_.type)
        writer.name("content_unit_id")
        writer.value(value_.contentUnitId)
        writer.name("created_on")
        writer.value(value_.createdOn)
        writer.name("image")
        writer.value(value_.image)
        writer.name("video")
        writer.value(value_.video)
        writer.endObject()
    }

}
