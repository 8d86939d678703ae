/*
 * Converts CreateVideoContentUnit to and from JSON for Moshi. fromJson turns a JSON null into null
 * and passes an object to nextCreateVideoContentUnit. That method reads keys in any order and
 * records in mask0 which constructor arguments were supplied. It calls the constructor directly
 * when all nine were supplied, or the reflected Kotlin defaults constructor when any were not.
 * toJson writes the nine keys in options order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiCreateVideoContentUnitJsonAdapter() : NamedJsonAdapter<CreateVideoContentUnit>("KotshiJsonAdapter(CreateVideoContentUnit)") {
    /**
     * duration_s feeds the duration property, and isLocalFile is matched in camelCase exactly as
     * listed. Each key's index here is its when branch and its mask0 bit, from id at bit 0 to
     * isLocalFile at bit 8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "slug",
        "duration_s",
        "title",
        "image",
        "activity_type_id",
        "activity_title",
        "media_extension",
        "isLocalFile"
    )

    /**
     * Set by the first object missing a key and reused afterwards; a first-use race only repeats
     * the lookup.
     */
    @Volatile private var defaultConstructor: Constructor<CreateVideoContentUnit>? = null

    override fun fromJson(reader: JsonReader): CreateVideoContentUnit? {
        if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }
        return reader.nextCreateVideoContentUnit()
    }

    override fun toJson(writer: JsonWriter, value_: CreateVideoContentUnit?) {
        if (value_ == null) {
            writer.nullValue()
        } else {
            // duration is written back under duration_s and isLocalFile under its camelCase key,
            // matching the names options reads.
            writer.beginObject()
                .name("id").value(value_.id)
                .name("slug").value(value_.slug)
                .name("duration_s").value(value_.duration)
                .name("title").value(value_.title)
                .name("image").value(value_.image)
                .name("activity_type_id").value(value_.activityTypeId)
                .name("activity_title").value(value_.activityTitle)
                .name("media_extension").value(value_.mediaExtension)
                .name("isLocalFile").value(value_.isLocalFile)
            
            writer.endObject()
        }
    }

    /**
     * Reads one JSON object into a CreateVideoContentUnit. Eight fields are nullable and clear
     * their bit on any value including null; isLocalFile is a non-null Boolean and clears its bit
     * only for a real boolean.
     */
    private fun JsonReader.nextCreateVideoContentUnit(): CreateVideoContentUnit {
        var id: Int? = null
        var slug: String? = null
        var duration: Long? = null
        var title: String? = null
        var image: String? = null
        var activityTypeId: Int? = null
        var activityTitle: String? = null
        var mediaExtension: String? = null
        var isLocalFile: Boolean = false

        // Example: an object with id:1 and isLocalFile:null clears only bit 0 and ends at
        // 0xfffffffe, so the reflective path runs and every other field, isLocalFile included,
        // takes its declared default.
        var mask0 = -1
        beginObject()
        while (hasNext()) {
            when (selectName(options)) {
                0 -> {
                    // id
                    if (peek() == JsonReader.Token.NULL) {
                        // A JSON null still counts as supplied: the bit below is cleared, so the
                        // result holds null rather than a constructor default.
                        skipValue()
                    } else {
                        id = nextInt()
                    }
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // slug
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        slug = nextString()
                    }
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // duration
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        // Read as a Long, so durations beyond Int range parse; a number that is
                        // not exactly a whole Long, such as 1.5, makes nextLong throw.
                        duration = nextLong()
                    }
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // title
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        title = nextString()
                    }
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    // image
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        image = nextString()
                    }
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // activity_type_id
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        activityTypeId = nextInt()
                    }
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // activity_title
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        activityTitle = nextString()
                    }
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // media_extension
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        mediaExtension = nextString()
                    }
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // isLocalFile
                    if (peek() == JsonReader.Token.NULL) {
                        skipValue()
                    } else {
                        isLocalFile = nextBoolean()
                        // Only a real true or false clears bit 8; a JSON null leaves it set, so
                        // the constructor default replaces the false placeholder.
                        mask0 = mask0 and 0xfffffeff.toInt()
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    skipName()
                    // Unknown keys are skipped together with their values.
                    skipValue()
                }
            }
        }
        endObject()
        // Nine cleared bits leave 0xfffffe00, and only then does every parameter hold a value
        // taken from JSON.
        if (mask0 == 0xfffffe00.toInt()) {
            return CreateVideoContentUnit(
                id = id, 
                slug = slug, 
                duration = duration, 
                title = title, 
                image = image, 
                activityTypeId = activityTypeId, 
                activityTitle = activityTitle, 
                mediaExtension = mediaExtension, 
                isLocalFile = isLocalFile
            )
        } else {
            // The parameter list must match the primary constructor in order: boxed Long for the
            // nullable duration, primitive boolean for isLocalFile, then the int mask and the
            // DefaultConstructorMarker added by Kotlin.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this@KotshiCreateVideoContentUnitJsonAdapter.defaultConstructor
             ?: CreateVideoContentUnit::class.java.getDeclaredConstructor(
                    java.lang.Integer::class.java, 
                    String::class.java, 
                    java.lang.Long::class.java, 
                    String::class.java, 
                    String::class.java, 
                    java.lang.Integer::class.java, 
                    String::class.java, 
                    String::class.java, 
                    java.lang.Boolean.TYPE, 
                    Integer.TYPE, 
                    DefaultConstructorMarker::class.java).also { this@KotshiCreateVideoContentUnitJsonAdapter.defaultConstructor = it }
            // mask0 selects which arguments Kotlin replaces with defaults; the final null fills
            // the marker slot.
            return localConstructor.newInstance(
                id, 
                slug, 
                duration, 
                title, 
                image, 
                activityTypeId, 
                activityTitle, 
                mediaExtension, 
                isLocalFile, 
                mask0, 
                null)
        }
    }
}
