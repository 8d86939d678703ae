/*
 * Converts BannerData to and from a JSON object through Moshi, mapping the key package to
 * userPackage and banner_list to banners. fromJson reads ten properties and records in an Int mask
 * which ones were set; the banner list is handed to a List<PostPreExpiryBanner> adapter taken from
 * the given Moshi. When all ten were set it calls the primary constructor; otherwise it calls a
 * default-argument constructor found by reflection and cached in defaultConstructor. toJson writes
 * the same ten keys in a fixed order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.Types

class KotshiBannerDataJsonAdapter(moshi: Moshi) : NamedJsonAdapter<BannerData>("KotshiJsonAdapter(BannerData)") {

    /**
     * This adapter is resolved once per instance and handles both reading and writing of
     * banner_list.
     */
    private val bannersAdapter: JsonAdapter<List<PostPreExpiryBanner>> = moshi.adapter(Types.newParameterizedType(List::class.java, PostPreExpiryBanner::class.java), emptySet(), "banners")
    /**
     * The position of a name here is its branch index and mask bit in fromJson, so package is 0x1
     * and icon is 0x200.
     */
    private val options: Options = Options.of("package", "expiry", "offer_text", "banner_list", "banner_video", "banner_video_duration_s", "image_url", "sub_title", "title", "icon")


    @Volatile
    private var defaultConstructor: Constructor<BannerData>? = null

    override fun fromJson(reader: JsonReader): BannerData? {
        if (reader.peek() == Token.NULL) {
            reader.nextNull<Unit>()
            return null
        }

        reader.beginObject()
        var package_name: String? = null
        var expiry: String? = null
        var offer_text: String? = null
        var banners: List<PostPreExpiryBanner>? = null
        var banner_video: String? = null
        // This starts at 0 but reaches the object only when bit 0x20 was cleared.
        var banner_video_duration_s: Long = 0L
        var image_url: String? = null
        var sub_title: String? = null
        var title: String? = null
        var icon: String? = null

        // All bits start set, so every property counts as absent until it is read.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
            
                0 -> {
                    package_name = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        package_name
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    expiry = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        expiry
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    offer_text = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        offer_text
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    // Whatever the list adapter returns, including null, is stored and the bit is
                    // cleared, so a null list is passed in and not the constructor default.
                    banners = bannersAdapter.fromJson(reader)
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    banner_video = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        banner_video
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    // A null duration leaves bit 0x20 set: a primitive Long cannot hold null, so
                    // the constructor default must apply.
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        banner_video_duration_s = reader.nextLong()
                        mask = mask and 0x20.inv()
                    }
                }
                6 -> {
                    image_url = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        image_url
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    sub_title = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        sub_title
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    title = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        title
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    icon = if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                        icon
                    } else {
                        reader.nextString()
                    }
                    mask = mask and 0x200.inv()
                }
                -1 -> {
                    // Keys not in options are skipped together with their whole value.
                    reader.skipName()
                    reader.skipValue()
                }
            
            }
        }
        reader.endObject()

        // Bits still set in the mask mark properties that were absent, so the
        // synthetic default-argument constructor fills in their defaults.
        val result =  if (mask == -1024) BannerData(package_name, expiry, offer_text, banners, banner_video, banner_video_duration_s, image_url, sub_title, title, icon) else {
            // This path runs when any of bits 0 to 9 is still set. Example: JSON with only title
            // and a null banner_video_duration_s gives -1 & ~0x100 = -257, not -1024 (-1 with bits
            // 0 to 9 cleared), so all properties except title take defaults.
            var localConstructor = defaultConstructor
            if (localConstructor == null) {
                // After the ten JSON properties the lookup lists an eleventh String parameter with
                // no JSON key. It is passed null and its bit 10 stays set, so its default always
                // applies. The duration must be the primitive long type to match.
                localConstructor = BannerData::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, String::class.java, Long::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.java, DefaultConstructorMarker::class.java)
                defaultConstructor = localConstructor
            }

            localConstructor.newInstance(
            package_name, expiry, offer_text, banners, banner_video, banner_video_duration_s, image_url, sub_title, title, icon, null, mask, null)
        }

        return result

    }

    override fun toJson(writer: JsonWriter, value: BannerData?) {

        if (value == null) {
            writer.nullValue()
            return
        }

        
        writer.beginObject()
        // package is written from userPackage, the same key that fromJson reads into package_name.
        writer.name("package").value(value.userPackage)
            
        writer.name("expiry").value(value.expiry)
            
        writer.name("offer_text").value(value.offerText)
            
        writer.name("banner_list")
        // The list goes through the same adapter fromJson uses, and that adapter writes the
        // elements.
        bannersAdapter.toJson(writer, value.banners)
            
        writer.name("banner_video").value(value.bannerVideo)
            
        writer.name("banner_video_duration_s").value(value.bannerVideoDurationS)
            
        writer.name("image_url").value(value.imageUrl)
            
        writer.name("sub_title").value(value.subTitle)
            
        writer.name("title").value(value.title)
            
        writer.name("icon").value(value.icon)
            
        writer.endObject()

    }
}
