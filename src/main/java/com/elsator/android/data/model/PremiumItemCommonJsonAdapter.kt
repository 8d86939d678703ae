/*
 * Converts PremiumItemCommon to and from a JSON object whose 15 snake_case keys map one-to-one
 * onto its constructor parameters. fromJson reads the keys in any order through the options table.
 * It hands each value to a type adapter that is looked up once, when this adapter is built, and it
 * records in a bitmask which keys appeared. When every key appeared, it calls the constructor
 * directly. Otherwise it calls the defaults constructor reflectively with that mask, so absent
 * parameters take their declared defaults, and toJson writes all 15 keys back in the same fixed
 * order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonUtil

@StabilityInferred(parameters = 0)
class PremiumItemCommonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumItemCommon>() {
    /**
     * selectName returns the position of a name in this list, so entry 0 ("title") drives branch 0
     * and entry 14 ("banner_video") drives branch 14. Reordering or inserting a name without
     * renumbering the when branches in fromJson would send values into the wrong variables and
     * clear the wrong mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "title", "bold_title", "series_list", "creator_list", "user_list", "faq_list", "image_url",
        "offer_image_url", "video_url", "image_urls", "icon", "trailer_info", "cta", "subtitle",
        "banner_video"
    )

    /**
     * One instance serves all eight nullable String properties; the last argument only labels the
     * lookup. Moshi resolves every adapter field here once, so a type it cannot adapt fails when
     * this adapter is created rather than on a later parse.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, Series::class.java), emptySet(), "seriesList")

    /**
     * Shared by creator_list and user_list, since both hold lists of User.
     */
    private val nullableListOfUserAdapter: JsonAdapter<List<User>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, User::class.java), emptySet(), "creatorList")

    private val nullableListOfPremiumQnAAdapter: JsonAdapter<List<PremiumQnA>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, PremiumQnA::class.java), emptySet(), "faqList")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(Types.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "imageUrls")

    private val nullableTrailerAdapter: JsonAdapter<Trailer?> =
        moshi.adapter(Trailer::class.java, emptySet(), "trailerInfo")

    @Volatile
    private var constructorRef: Constructor<PremiumItemCommon>? = null

    override fun fromJson(reader: JsonReader): PremiumItemCommon {
        var title: String? = null
        var boldTitle: String? = null
        var seriesList: List<Series>? = null
        var creatorList: List<User>? = null
        var userList: List<User>? = null
        var faqList: List<PremiumQnA>? = null
        var imageUrl: String? = null
        var offerImageUrl: String? = null
        var videoUrl: String? = null
        var imageUrls: List<String>? = null
        var icon: String? = null
        var trailerInfo: Trailer? = null
        var cta: String? = null
        var subtitle: String? = null
        var bannerVideo: String? = null
        // Starts with all 32 bits set, and key N clears bit N, so after the loop a set low bit
        // means that key was absent. A key present with a JSON null still clears its bit, so that
        // property becomes null rather than its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // For an unknown key, selectName returns -1 without consuming the name, so the name is
            // skipped first and then its value. A repeated key overwrites the earlier value and
            // clears the same bit again.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1.inv()
                } // "title"
                1 -> {
                    boldTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2.inv()
                } // "bold_title"
                2 -> {
                    seriesList = nullableListOfSeriesAdapter.fromJson(reader)
                    mask = mask and 0x4.inv()
                } // "series_list"
                3 -> {
                    creatorList = nullableListOfUserAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                } // "creator_list"
                4 -> {
                    userList = nullableListOfUserAdapter.fromJson(reader)
                    mask = mask and 0x10.inv()
                } // "user_list"
                5 -> {
                    faqList = nullableListOfPremiumQnAAdapter.fromJson(reader)
                    mask = mask and 0x20.inv()
                } // "faq_list"
                6 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                } // "image_url"
                7 -> {
                    offerImageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                } // "offer_image_url"
                8 -> {
                    videoUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x100.inv()
                } // "video_url"
                9 -> {
                    imageUrls = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0x200.inv()
                } // "image_urls"
                10 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x400.inv()
                } // "icon"
                11 -> {
                    trailerInfo = nullableTrailerAdapter.fromJson(reader)
                    mask = mask and 0x800.inv()
                } // "trailer_info"
                12 -> {
                    cta = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x1000.inv()
                } // "cta"
                13 -> {
                    subtitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x2000.inv()
                } // "subtitle"
                14 -> {
                    bannerVideo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x4000.inv()
                } // "banner_video"
            }
        }
        reader.endObject()
        // 0xFFFF8000 has exactly the 15 low bits clear, which means every key was seen. Example:
        // with only "title" and "cta" present, the mask is -1 & ~0x1 & ~0x1000 = 0xFFFFEFFE, which
        // fails this test and takes the reflective path with defaults for the other 13 parameters.
        if (mask == 0xFFFF8000.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return PremiumItemCommon(
                title,
                boldTitle,
                seriesList,
                creatorList,
                userList,
                faqList,
                imageUrl,
                offerImageUrl,
                videoUrl,
                imageUrls,
                icon,
                trailerInfo,
                cta,
                subtitle,
                bannerVideo
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<PremiumItemCommon> =
                this.constructorRef ?: PremiumItemCommon::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, List::class.java, List::class.java,
                    List::class.java, List::class.java, String::class.java, String::class.java,
                    String::class.java, List::class.java, String::class.java, Trailer::class.java,
                    String::class.java, String::class.java, String::class.java, Int::class.java,
                    JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
                ).also {
                    this.constructorRef = it
                }
            // The mask follows the 15 values, and null fills the marker slot. The Kotlin defaults
            // constructor replaces a parameter's passed value with its default wherever that
            // parameter's bit is set. The parameter types listed above must line up one-for-one
            // with this argument list.
            return localConstructor.newInstance(
                title,
                boldTitle,
                seriesList,
                creatorList,
                userList,
                faqList,
                imageUrl,
                offerImageUrl,
                videoUrl,
                imageUrls,
                icon,
                trailerInfo,
                cta,
                subtitle,
                bannerVideo,
                mask,
                null
            )
        }
    }

    /**
     * A null value throws instead of being written as JSON null, so callers that need null wrap
     * this adapter with nullSafe(). Null properties still go through their nullable adapters, and
     * whether the key then appears follows the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: PremiumItemCommon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("bold_title")
        nullableStringAdapter.toJson(writer, value.boldTitle)
        writer.name("series_list")
        nullableListOfSeriesAdapter.toJson(writer, value.seriesList)
        writer.name("creator_list")
        nullableListOfUserAdapter.toJson(writer, value.creatorList)
        writer.name("user_list")
        nullableListOfUserAdapter.toJson(writer, value.userList)
        writer.name("faq_list")
        nullableListOfPremiumQnAAdapter.toJson(writer, value.faqList)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("offer_image_url")
        nullableStringAdapter.toJson(writer, value.offerImageUrl)
        writer.name("video_url")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.name("image_urls")
        nullableListOfStringAdapter.toJson(writer, value.imageUrls)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("trailer_info")
        nullableTrailerAdapter.toJson(writer, value.trailerInfo)
        writer.name("cta")
        nullableStringAdapter.toJson(writer, value.cta)
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.name("banner_video")
        nullableStringAdapter.toJson(writer, value.bannerVideo)
        writer.endObject()
    }

    /**
     * Label returned when the adapter itself is printed, naming the model type it handles.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(PremiumItemCommon)"
    }
}
