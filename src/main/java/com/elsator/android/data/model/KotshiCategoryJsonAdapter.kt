/*
 * Maps a flat JSON object of seventeen known keys to and from Category, and reads every value
 * directly from Moshi's streaming reader without nested adapters. fromJson fills one nullable
 * local per key and clears a matching bit of a mask for each key it sees, including keys whose
 * value is null. If all seventeen bits are cleared it calls the primary constructor. Otherwise it
 * calls the synthetic defaults constructor, looked up once by reflection and cached, which also
 * takes five further parameters that never come from JSON. toJson writes all seventeen keys in a
 * fixed order.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiCategoryJsonAdapter : NamedJsonAdapter<Category>("KotshiJsonAdapter(Category)") {
    /**
     * This cache is filled on the first incomplete object. Concurrent first calls may each perform
     * the lookup, and the constructor stored is equivalent in every case.
     */
    @Volatile
    private var defaultConstructor: Constructor<Category>? = null

    /**
     * The position of each key gives both its when branch in fromJson and its mask bit: index n
     * clears bit 1 shl n, so id is 0x1 and featured_image is 0x10000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id","title","slug","selected","image","home_icon","short_link","type","share_message","item_type","home_icon_color","icon","color","start_color","end_color","website_image","featured_image")

    override fun fromJson(reader: JsonReader): Category? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // A cleared bit marks a field that was present in the JSON
        var mask = -1
        // Every local is nullable and starts as null, so a key that is present with a JSON null
        // leaves its local null while still marking the key as seen.
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        var selected: Boolean? = null
        var image: String? = null
        var homeIcon: String? = null
        var shortLink: String? = null
        var type: String? = null
        var shareMessage: String? = null
        var itemType: String? = null
        var homeIconColor: String? = null
        var icon: String? = null
        var color: String? = null
        var startColor: String? = null
        var endColor: String? = null
        var websiteImage: String? = null
        var featuredImage: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // Each branch follows the same pattern. A null is consumed with skipValue, and
                    // any other token is read with the typed call, which throws if the token has
                    // the wrong type.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt accepts only a value that fits an Int exactly, so a value such
                        // as 1.5 makes parsing fail instead of being truncated.
                        id = reader.nextInt()
                    }
                    // The bit is cleared outside the null check, so "id": null counts as present,
                    // and the result holds null instead of id's default.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        slug = reader.nextString()
                    }
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // selected is read as a boolean only. Any other kind of token here makes
                        // the whole parse fail.
                        selected = reader.nextBoolean()
                    }
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        image = reader.nextString()
                    }
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        homeIcon = reader.nextString()
                    }
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        shortLink = reader.nextString()
                    }
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        shareMessage = reader.nextString()
                    }
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        itemType = reader.nextString()
                    }
                    mask = mask and 0x200.inv()
                }
                10 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        // The value from home_icon_color is stored in homeIconColor and passed to
                        // the constructor in the eleventh position.
                        homeIconColor = reader.nextString()
                    }
                    mask = mask and 0x400.inv()
                }
                11 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        icon = reader.nextString()
                    }
                    mask = mask and 0x800.inv()
                }
                12 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        color = reader.nextString()
                    }
                    mask = mask and 0x1000.inv()
                }
                13 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        startColor = reader.nextString()
                    }
                    mask = mask and 0x2000.inv()
                }
                14 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        endColor = reader.nextString()
                    }
                    mask = mask and 0x4000.inv()
                }
                15 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        websiteImage = reader.nextString()
                    }
                    mask = mask and 0x8000.inv()
                }
                16 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        featuredImage = reader.nextString()
                    }
                    // 0x10000 is bit 16, the last of the seventeen bits this method clears. Bits
                    // 17 and above are never cleared.
                    mask = mask and 0x10000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed, or the next hasNext and
                    // selectName would start in the middle of the skipped entry.
                    reader.skipValue()
                }
            }
        }
        // endObject is called before the mask is checked, so the reader is past the closing brace
        // on both return paths.
        reader.endObject()
        // -131072 equals -1 with the low seventeen bits cleared, so every key appeared. If only id
        // and title appeared, the mask is -4 and the reflective call below runs.
        if (mask == -131072) {
            return Category(id,title,slug,selected,image,homeIcon,shortLink,type,shareMessage,itemType,homeIconColor,icon,color,startColor,endColor,websiteImage,featuredImage)
        }
        // Missing fields take the constructor's default values
        val constructor = defaultConstructor ?: Category::class.java.getDeclaredConstructor(
            Int::class.javaObjectType, String::class.java, String::class.java, Boolean::class.javaObjectType,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaObjectType, String::class.java, TileIcon::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { defaultConstructor = it }
        // The five nulls after featuredImage fill the String, Boolean, Int, String and TileIcon
        // parameters that JSON never sets. Their mask bits (17 to 21) are still set from the
        // initial -1, so the constructor uses their defaults, and the final null fills the
        // DefaultConstructorMarker slot.
        return constructor.newInstance(id, title, slug, selected, image, homeIcon, shortLink, type, shareMessage, itemType, homeIconColor, icon, color, startColor, endColor, websiteImage, featuredImage, null, null, null, null, null, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Category?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        // Each key is written with the writer's value overloads for its type, and a null property
        // goes through the writer's null handling.
        writer.beginObject()
        writer.name("id").value(value.id)
        writer.name("title").value(value.title)
        writer.name("slug").value(value.slug)
        writer.name("selected").value(value.selected)
        writer.name("image").value(value.image)
        writer.name("home_icon").value(value.homeIcon)
        writer.name("short_link").value(value.shortLink)
        writer.name("type").value(value.type)
        writer.name("share_message").value(value.shareMessage)
        writer.name("item_type").value(value.itemType)
        writer.name("home_icon_color").value(value.color)
        writer.name("icon").value(value.icon)
        writer.name("color").value(value.color1)
        writer.name("start_color").value(value.startColor)
        writer.name("end_color").value(value.endColor)
        writer.name("website_image").value(value.websiteImage)
        // featured_image is the last key written, matching its last place in the options used for
        // reading.
        writer.name("featured_image").value(value.featuredImage)

        writer.endObject()
    }
}
