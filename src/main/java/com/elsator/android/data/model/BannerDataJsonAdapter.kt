/*
 * Reads and writes BannerData as a JSON object with eleven snake_case keys, delegating the
 * strings, the banner list and the duration to adapters obtained from Moshi. fromJson stores each
 * known key in a local and records in a bit mask which properties appeared. If all eleven
 * appeared, it calls the primary constructor. Otherwise it calls the Kotlin defaults constructor
 * through reflection, so absent properties keep their declared defaults; that constructor is
 * cached in constructorRef. toJson writes every key in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class BannerDataJsonAdapter(moshi: Moshi) : JsonAdapter<BannerData>() {

    /**
     * The order of these names fixes the index selectName returns, which the when branches and the
     * mask bits in fromJson depend on: index i uses bit i.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "package",
        "expiry",
        "offer_text",
        "banner_list",
        "banner_video",
        "banner_video_duration_s",
        "image_url",
        "sub_title",
        "title",
        "icon",
        "booking_type"
    )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "userPackage")

    private val nullableListOfPostPreExpiryBannerAdapter: JsonAdapter<List<PostPreExpiryBanner>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, PostPreExpiryBanner::class.java),
            emptySet(),
            "banners"
        )

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "bannerVideoDurationS")

    /**
     * Volatile makes a constructor looked up by one thread visible to others. Concurrent first
     * calls may each look it up, and the last write wins; both lookups return the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<BannerData>? = null

    override fun fromJson(reader: JsonReader): BannerData {
        var userPackage: String? = null
        var expiry: String? = null
        var offerText: String? = null
        var banners: List<PostPreExpiryBanner>? = null
        var bannerVideo: String? = null
        // Starts at the declared default of 0. If the key is absent, this value is still passed,
        // but its mask bit tells the defaults constructor to ignore it.
        var bannerVideoDurationS: Long = 0L
        var imageUrl: String? = null
        var subTitle: String? = null
        var title: String? = null
        var icon: String? = null
        var upskillingType: String? = null

        // All bits set means every property is still absent. Each branch clears its own bit once
        // its key is read, from 0x1 for index 0 to 0x400 for index 10, even when the JSON value is
        // null.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userPackage = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000001.inv()
                }
                1 -> {
                    expiry = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000002.inv()
                }
                2 -> {
                    offerText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000004.inv()
                }
                3 -> {
                    banners = nullableListOfPostPreExpiryBannerAdapter.fromJson(reader)
                    mask = mask and 0x00000008.inv()
                }
                4 -> {
                    bannerVideo = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000010.inv()
                }
                5 -> {
                    // Long is non-nullable, so an explicit null fails with unexpectedNull, whereas
                    // an absent key falls back to the default 0.
                    bannerVideoDurationS =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "bannerVideoDurationS",
                            "banner_video_duration_s",
                            reader
                        )
                    mask = mask and 0x00000020.inv()
                }
                6 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000040.inv()
                }
                7 -> {
                    subTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000080.inv()
                }
                8 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000100.inv()
                }
                9 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000200.inv()
                }
                10 -> {
                    upskillingType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x00000400.inv()
                }
                -1 -> {
                    // Both the name and the value of an unknown key are consumed, so the loop
                    // stays aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // 0xFFFFF800 is -1 with the low eleven bits cleared, meaning all keys were seen. For
        // example, a payload with only package and title clears bits 0 and 8, giving 0xFFFFFEFE.
        // That takes this path, and the nine other properties get their defaults.
        if (mask != 0xFFFFF800.toInt()) {
            // Some properties were absent; the synthetic defaults constructor fills them in
            val localConstructor: Constructor<BannerData> = this.constructorRef ?: BannerData::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                List::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

            // The trailing mask tells the constructor which arguments to replace with defaults.
            // The null fills the DEFAULT_CONSTRUCTOR_MARKER parameter, whose type keeps this
            // constructor's signature distinct.
            return localConstructor.newInstance(
                userPackage,
                expiry,
                offerText,
                banners,
                bannerVideo,
                bannerVideoDurationS,
                imageUrl,
                subTitle,
                title,
                icon,
                upskillingType,
                mask,
                null
            )
        } else {
            return BannerData(
                userPackage,
                expiry,
                offerText,
                banners,
                bannerVideo,
                bannerVideoDurationS,
                imageUrl,
                subTitle,
                title,
                icon,
                upskillingType
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: BannerData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields are passed to the nullable adapters. Whether they appear as JSON null or are
        // dropped depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("package")
        nullableStringAdapter.toJson(writer, value.userPackage)
        writer.name("expiry")
        nullableStringAdapter.toJson(writer, value.expiry)
        writer.name("offer_text")
        nullableStringAdapter.toJson(writer, value.offerText)
        writer.name("banner_list")
        nullableListOfPostPreExpiryBannerAdapter.toJson(writer, value.banners)
        writer.name("banner_video")
        nullableStringAdapter.toJson(writer, value.bannerVideo)
        writer.name("banner_video_duration_s")
        longAdapter.toJson(writer, value.bannerVideoDurationS)
        writer.name("image_url")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("sub_title")
        nullableStringAdapter.toJson(writer, value.subTitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("booking_type")
        nullableStringAdapter.toJson(writer, value.upskillingType)
        writer.endObject()
    }

    override fun toString(): String =
        buildString(32) { append("GeneratedJsonAdapter(").append("BannerData").append(')') }
}
