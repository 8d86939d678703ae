/*
 * Reads and writes Show as a flat JSON object of eighteen scalar keys. Because every value is read
 * straight from the JsonReader, the adapter needs no Moshi instance or nested adapters. fromJson
 * walks the object once, stores each recognised value in a local, and clears the mask bit whose
 * position equals the key's index in options; unknown keys are skipped. A mask with all eighteen
 * low bits cleared selects the primary constructor. Any other mask goes to the Kotlin defaults
 * constructor, which is found by reflection on first use and cached. toJson writes every key back
 * in the same order as options.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class KotshiShowJsonAdapter : JsonAdapter<Show>() {
    /**
     * Index i is both the selectName result handled by branch i and the bit 1 shl i that the
     * branch clears. The order also matches the argument order passed to both constructors, and
     * the mask bits rely on that, so entries must stay aligned with it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "slug",
        "title",
        "image",
        "status",
        "description",
        "banner_image",
        "is_followed",
        "n_followers",
        "n_series",
        "n_watched_series",
        "is_new_series_tag",
        "localNotificationRequest",
        "thumbnail_image",
        "featured_image",
        "is_new",
        "series_frequency_title",
        "new_release_title"
    )

    @Volatile
    private var defaultConstructor: Constructor<Show>? = null

    override fun fromJson(reader: JsonReader): Show? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // -1 sets all 32 bits, but only the low 18 are used, one per key. A bit still set at the
        // end means that parameter takes its declared default.
        var mask = -1
        var id: Int? = null
        var slug: String? = null
        var title: String? = null
        var image: String? = null
        var status: String? = null
        var description: String? = null
        var banner: String? = null
        var isFollowed: Boolean? = null
        var fCount: Int? = null
        var sCount: Int? = null
        var sWCount: Int? = null
        // isNewSeriesTag is a primitive boolean in the constructor, so it starts as false instead
        // of null. All other locals are nullable and start as null.
        var isNewSeriesTag = false
        var sLevelNotiReq: Int? = null
        var tImage: String? = null
        var fImage: String? = null
        var isNew: Boolean? = null
        var seriesFrequencyTitle: String? = null
        var newReleaseTitle: String? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // For every key except is_new_series_tag, a JSON null is consumed with
                    // skipValue and the local stays null, but the bit is still cleared. An
                    // explicit null therefore overrides any declared default.
                    if (reader.peek() != JsonReader.Token.NULL) id = reader.nextInt()
                    else reader.skipValue()
                    // Bit 0 belongs to id. Branch n clears bit 1 shl n, so branch 10 clears 1024.
                    mask = mask and 1.inv()
                }
                1 -> {
                    if (reader.peek() != JsonReader.Token.NULL) slug = reader.nextString()
                    else reader.skipValue()
                    mask = mask and 2.inv()
                }
                2 -> {
                    if (reader.peek() != JsonReader.Token.NULL) title = reader.nextString()
                    else reader.skipValue()
                    mask = mask and 4.inv()
                }
                3 -> {
                    if (reader.peek() != JsonReader.Token.NULL) image = reader.nextString()
                    else reader.skipValue()
                    mask = mask and 8.inv()
                }
                4 -> {
                    if (reader.peek() != JsonReader.Token.NULL) status = reader.nextString()
                    else reader.skipValue()
                    mask = mask and 16.inv()
                }
                5 -> {
                    if (reader.peek() != JsonReader.Token.NULL) description = reader.nextString()
                    else reader.skipValue()
                    mask = mask and 32.inv()
                }
                6 -> {
                    if (reader.peek() != JsonReader.Token.NULL) banner = reader.nextString()
                    else reader.skipValue()
                    mask = mask and 64.inv()
                }
                7 -> {
                    if (reader.peek() != JsonReader.Token.NULL) isFollowed = reader.nextBoolean()
                    else reader.skipValue()
                    mask = mask and 128.inv()
                }
                8 -> {
                    if (reader.peek() != JsonReader.Token.NULL) fCount = reader.nextInt()
                    else reader.skipValue()
                    mask = mask and 256.inv()
                }
                9 -> {
                    if (reader.peek() != JsonReader.Token.NULL) sCount = reader.nextInt()
                    else reader.skipValue()
                    mask = mask and 512.inv()
                }
                10 -> {
                    if (reader.peek() != JsonReader.Token.NULL) sWCount = reader.nextInt()
                    else reader.skipValue()
                    mask = mask and 1024.inv()
                }
                11 -> {
                    // A null leaves the non-null default in place
                    if (reader.peek() != JsonReader.Token.NULL) {
                        isNewSeriesTag = reader.nextBoolean()
                        // Only a real boolean clears bit 11 (2048), so an absent key and a null
                        // value produce the same result.
                        mask = mask and 2048.inv()
                    } else reader.skipValue()
                }
                12 -> {
                    if (reader.peek() != JsonReader.Token.NULL) sLevelNotiReq = reader.nextInt()
                    else reader.skipValue()
                    mask = mask and 4096.inv()
                }
                13 -> {
                    if (reader.peek() != JsonReader.Token.NULL) tImage = reader.nextString()
                    else reader.skipValue()
                    mask = mask and 8192.inv()
                }
                14 -> {
                    if (reader.peek() != JsonReader.Token.NULL) fImage = reader.nextString()
                    else reader.skipValue()
                    mask = mask and 16384.inv()
                }
                15 -> {
                    if (reader.peek() != JsonReader.Token.NULL) isNew = reader.nextBoolean()
                    else reader.skipValue()
                    // From index 15 on, the bit is written as a shift. 1 shl 15 is 32768,
                    // continuing the doubling from 16384.
                    mask = mask and (1 shl 15).inv()
                }
                16 -> {
                    if (reader.peek() != JsonReader.Token.NULL) seriesFrequencyTitle = reader.nextString()
                    else reader.skipValue()
                    mask = mask and (1 shl 16).inv()
                }
                17 -> {
                    if (reader.peek() != JsonReader.Token.NULL) newReleaseTitle = reader.nextString()
                    else reader.skipValue()
                    mask = mask and (1 shl 17).inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All properties present: use the primary constructor, else the defaults constructor
        val result = if (mask == -262144) {
            // -262144 is -(1 shl 18), which is -1 with bits 0 through 17 cleared. The mask reaches
            // it only when all eighteen keys appeared and is_new_series_tag held a boolean.
            Show(
                id,
                slug,
                title,
                image,
                status,
                description,
                banner,
                isFollowed,
                fCount,
                sCount,
                sWCount,
                isNewSeriesTag,
                sLevelNotiReq,
                tImage,
                fImage,
                isNew,
                seriesFrequencyTitle,
                newReleaseTitle
            )
        } else {
            var localConstructor = defaultConstructor
            if (localConstructor == null) {
                @Suppress("UNCHECKED_CAST")
                localConstructor =
                    Show::class.java.getDeclaredConstructor(
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Boolean::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        String::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        DefaultConstructorMarker::class.java
                    ) as Constructor<Show>

                defaultConstructor = localConstructor
            }
            // Arguments follow the lookup order. For example, a payload lacking only is_new leaves
            // the mask at -262144 or 32768 = -229376, so isNew gets its default and every other
            // parsed value is used.
            localConstructor.newInstance(
                id,
                slug,
                title,
                image,
                status,
                description,
                banner,
                isFollowed,
                fCount,
                sCount,
                sWCount,
                isNewSeriesTag,
                sLevelNotiReq,
                tImage,
                fImage,
                isNew,
                seriesFrequencyTitle,
                newReleaseTitle,
                mask,
                null
            )
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value: Show?) {
        if (value == null) {
            writer.nullValue()
        } else {
            writer.beginObject()
            writer.name("id")
            writer.value(value.id)
            writer.name("slug")
            writer.value(value.slug)
            writer.name("title")
            writer.value(value.title)
            writer.name("image")
            writer.value(value.image)
            writer.name("status")
            writer.value(value.status)
            writer.name("description")
            writer.value(value.description)
            writer.name("banner_image")
            writer.value(value.bannerImage)
            writer.name("is_followed")
            writer.value(value.isFollowed)
            writer.name("n_followers")
            writer.value(value.nFollowers)
            writer.name("n_series")
            writer.value(value.nSeries)
            writer.name("n_watched_series")
            writer.value(value.nWatchedSeries)
            writer.name("is_new_series_tag")
            // This value is written as a plain boolean, so it never appears as null here, even
            // when the input held null.
            writer.value(value.isNewSeriesTag)
            // Unlike the other keys, this one is camelCase. It must match the spelling in options
            // for the value to be read back.
            writer.name("localNotificationRequest")
            writer.value(value.localNotificationRequest)
            writer.name("thumbnail_image")
            writer.value(value.thumbnailImage)
            writer.name("featured_image")
            writer.value(value.featuredImage)
            writer.name("is_new")
            writer.value(value.isNew)
            writer.name("series_frequency_title")
            writer.value(value.seriesFrequencyTitle)
            writer.name("new_release_title")
            writer.value(value.newReleaseTitle)
            writer.endObject()
        }
    }

    override fun toString(): String = """KotshiJsonAdapter(Show)"""
}
