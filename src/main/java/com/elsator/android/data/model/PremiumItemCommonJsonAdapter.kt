package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import kotlin.reflect.jvm.internal.impl.types.a_2
import json.JsonAdapter
import json.JsonReader
import json.JsonWriter
import json.Moshi
import json.Types
import jsonutil.JsonUtil

/**
 * Reads and writes PremiumItemCommon as one JSON object with fifteen optional keys. When a key is
 * absent from the input, its parameter keeps its constructor default instead of becoming null.
 */
@StabilityInferred(parameters = 0)
class PremiumItemCommonJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PremiumItemCommon>() {
    /**
     * Each name's position here is also its branch number in fromJson and the bit that branch
     * clears (index n clears 1 shl n). toJson writes the keys in the same order. To add or reorder
     * a key, change all three together, along with both constructor parameter lists.
     */
    private val options: JsonReader.Options = JsonReader.Options.a(
        "title", "bold_title", "series_list", "creator_list", "user_list", "faq_list", "image_url",
        "offer_image_url", "video_url", "image_urls", "icon", "trailer_info", "cta", "subtitle",
        "banner_video"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        a_2.r(moshi, String::class.java, "title", "adapter(...)")

    private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
        a_2.s(moshi, Types.d(MutableList::class.java, Series::class.java), "seriesList", "adapter(...)")

    private val nullableListOfUserAdapter: JsonAdapter<List<User>?> =
        a_2.s(moshi, Types.d(MutableList::class.java, User::class.java), "creatorList", "adapter(...)")

    private val nullableListOfPremiumQnAAdapter: JsonAdapter<List<PremiumQnA>?> =
        a_2.s(moshi, Types.d(MutableList::class.java, PremiumQnA::class.java), "faqList", "adapter(...)")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        a_2.s(moshi, Types.d(MutableList::class.java, String::class.java), "imageUrls", "adapter(...)")

    private val nullableTrailerAdapter: JsonAdapter<Trailer?> =
        a_2.r(moshi, Trailer::class.java, "trailerInfo", "adapter(...)")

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
        // Every bit starts set, and each key that is read clears its own bit. A bit still set
        // afterwards marks a key that never appeared. A key sent as JSON null still clears its
        // bit, so that field ends up null rather than taking its default.
        var mask = -1
        reader.c()
        while (reader.f()) {
            // Branch -1 stores nothing and clears no bit, so an unrecognised key never changes the
            // result. If a key repeats, the later value overwrites the earlier one.
            when (reader.r(options)) {
                -1 -> {
                    reader.t()
                    reader.u()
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
        reader.e()
        // 0xFFFF8000 has bits 0-14 all cleared, which happens only when all fifteen keys were
        // present, so no defaults are needed. Example: input holding only "title" and "cta" leaves
        // mask = -1 and ~0x1 and ~0x1000 = 0xFFFFEFFE. That fails this test, and the thirteen
        // other parameters take their defaults below.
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
                    JsonUtil.c
                ).also {
                    this.constructorRef = it
                }
            // Argument order must match the getDeclaredConstructor list above: the fifteen fields,
            // then mask (its set bits choose which parameters use their defaults), then a trailing
            // null for the last declared parameter.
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
     * A null value throws instead of being written. All fifteen names are passed to the writer in
     * options order, whatever their values, so reading the output back clears every bit.
     */
    override fun toJson(writer: JsonWriter, value: PremiumItemCommon?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.c()
        writer.g("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.g("bold_title")
        nullableStringAdapter.toJson(writer, value.boldTitle)
        writer.g("series_list")
        nullableListOfSeriesAdapter.toJson(writer, value.seriesList)
        writer.g("creator_list")
        nullableListOfUserAdapter.toJson(writer, value.creatorList)
        writer.g("user_list")
        nullableListOfUserAdapter.toJson(writer, value.userList)
        writer.g("faq_list")
        nullableListOfPremiumQnAAdapter.toJson(writer, value.faqList)
        writer.g("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.g("offer_image_url")
        nullableStringAdapter.toJson(writer, value.offerImageUrl)
        writer.g("video_url")
        nullableStringAdapter.toJson(writer, value.videoUrl)
        writer.g("image_urls")
        nullableListOfStringAdapter.toJson(writer, value.imageUrls)
        writer.g("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.g("trailer_info")
        nullableTrailerAdapter.toJson(writer, value.trailerInfo)
        writer.g("cta")
        nullableStringAdapter.toJson(writer, value.cta)
        writer.g("subtitle")
        nullableStringAdapter.toJson(writer, value.subtitle)
        writer.g("banner_video")
        nullableStringAdapter.toJson(writer, value.bannerVideo)
        writer.f()
    }

    /**
     * 39 is the length of the literal passed with it.
     */
    override fun toString(): String {
        return a_2.h(39, "GeneratedJsonAdapter(PremiumItemCommon)")
    }
}
