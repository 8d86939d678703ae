/*
 * Converts Category to and from JSON with Moshi across 22 snake_case keys. fromJson walks the
 * object once, storing each recognised key through one of five shared nested adapters and clearing
 * that key's bit in a mask. Afterwards it calls the named-argument constructor if every key was
 * present, and otherwise a reflected default-argument constructor cached in constructorRef. Some
 * keys map to differently named properties in both directions: home_icon_color to color, color to
 * color1 and n_series to seriesCount. disclaimer is the only property that rejects null, and
 * toJson writes all 22 keys back in options order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class CategoryJsonAdapter(moshi: Moshi) : JsonAdapter<Category>() {
    /**
     * This caches the default-argument constructor after its first lookup. Volatile lets other
     * threads see it once set, and a race only repeats an equivalent lookup.
     */
    @Volatile
    private var constructorRef: Constructor<Category>? = null

    /**
     * A key's position here is both the index selectName returns and the mask bit it clears:
     * disclaimer at 17 clears 0x20000, and tile_icon at 21 clears 0x200000.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "slug", "is_selected",
            "image", "home_icon", "short_link", "type", "share_message", "item_type",
            "home_icon_color", "icon", "color", "start_color", "end_color", "website_image",
            "featured_image", "disclaimer", "is_user_favorite", "n_series",
            "show_cluster_mixed_items", "tile_icon")

    /**
     * Shared by id and n_series.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    /**
     * Shared by all sixteen nullable string keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Shared by is_selected and is_user_favorite.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    /**
     * Used only for disclaimer, where fromJson turns a JSON null into an error instead of storing
     * it.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "disclaimer")

    private val nullableTileIconAdapter: JsonAdapter<TileIcon?> =
            moshi.adapter(TileIcon::class.java, emptySet(), "tileIcon")

    /**
     * Capacity 30 matches the output exactly: 21 characters of prefix, 8 of class name and 1
     * closing parenthesis.
     */
    public override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Category").append(')')
    }

    public override fun fromJson(reader: JsonReader): Category {
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        var isSelected: Boolean? = null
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
        // disclaimer is nullable here only until its key is read. If the key never appears, it
        // stays null and its set mask bit makes the reflective constructor supply the class
        // default instead.
        var disclaimer: String? = null
        var isUserFavorite: Boolean? = null
        var seriesCount: Int? = null
        var showClusterMixedItems: String? = null
        var tileIcon: TileIcon? = null
        // Each bit still set marks a property that was absent and keeps its constructor default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // A duplicate key overwrites the earlier value and clears a bit that is already clear.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed because selectName leaves the unknown name unread.
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    image = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    homeIcon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    shortLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    type = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    shareMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    itemType = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // Read under its JSON name but passed to the constructor as color.
                    homeIconColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    // This local goes to the constructor's color1 parameter, not to color.
                    color = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    startColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    endColor = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    websiteImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    featuredImage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    // A JSON null throws the exception from Util.unexpectedNull, which names the
                    // property, its key and the reader path; an absent key is not an error.
                    disclaimer = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("disclaimer",
                            "disclaimer", reader)
                    mask0 = mask0 and 0xfffdffff.toInt()
                }

                18 -> {
                    isUserFavorite = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    // The n_series key fills seriesCount.
                    seriesCount = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    showClusterMixedItems = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    tileIcon = nullableTileIconAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xffc00000 has bits 0 to 21 clear, so this branch runs only when all 22 keys were read.
        // For example, an object with only id and title leaves mask0 = 0xfffffffc and falls
        // through to the reflective branch.
        if (mask0 == 0xffc00000.toInt()) {
            // The cast of disclaimer to String holds here because a clear bit 17 means the
            // null-checked branch assigned it.
            return Category(
                id = id,
                title = title,
                slug = slug,
                isSelected = isSelected,
                image = image,
                homeIcon = homeIcon,
                shortLink = shortLink,
                type = type,
                shareMessage = shareMessage,
                itemType = itemType,
                color = homeIconColor,
                icon = icon,
                color1 = color,
                startColor = startColor,
                endColor = endColor,
                websiteImage = websiteImage,
                featuredImage = featuredImage,
                disclaimer = disclaimer as String,
                isUserFavorite = isUserFavorite,
                seriesCount = seriesCount,
                showClusterMixedItems = showClusterMixedItems,
                tileIcon = tileIcon
            )
        } else {
            // The parameter types follow property order, ending with one primitive int for the
            // mask and the marker type for Kotlin's default-argument constructor. One 32-bit mask
            // is enough for all 22 properties.
            val localConstructor: Constructor<Category> = this.constructorRef
                    ?: Category::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            String::class.java, String::class.java, Boolean::class.javaObjectType,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, String::class.java, String::class.java,
                            String::class.java, String::class.java, Boolean::class.javaObjectType,
                            Int::class.javaObjectType, String::class.java, TileIcon::class.java,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorRef = it
                    }
            // Arguments must line up with the parameter types above: the locals in property order,
            // then mask0, then null for the marker slot.
            return localConstructor.newInstance(
                id,
                title,
                slug,
                isSelected,
                image,
                homeIcon,
                shortLink,
                type,
                shareMessage,
                itemType,
                homeIconColor,
                icon,
                color,
                startColor,
                endColor,
                websiteImage,
                featuredImage,
                disclaimer,
                isUserFavorite,
                seriesCount,
                showClusterMixedItems,
                tileIcon,
                mask0,
                null
            )
        }
    }

    public override fun toJson(writer: JsonWriter, value_: Category?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all 22 keys in options order, sending color back under home_icon_color, color1
        // under color and seriesCount under n_series.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("is_selected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("home_icon")
        nullableStringAdapter.toJson(writer, value_.homeIcon)
        writer.name("short_link")
        nullableStringAdapter.toJson(writer, value_.shortLink)
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("share_message")
        nullableStringAdapter.toJson(writer, value_.shareMessage)
        writer.name("item_type")
        nullableStringAdapter.toJson(writer, value_.itemType)
        writer.name("home_icon_color")
        nullableStringAdapter.toJson(writer, value_.color)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("color")
        nullableStringAdapter.toJson(writer, value_.color1)
        writer.name("start_color")
        nullableStringAdapter.toJson(writer, value_.startColor)
        writer.name("end_color")
        nullableStringAdapter.toJson(writer, value_.endColor)
        writer.name("website_image")
        nullableStringAdapter.toJson(writer, value_.websiteImage)
        writer.name("featured_image")
        nullableStringAdapter.toJson(writer, value_.featuredImage)
        writer.name("disclaimer")
        stringAdapter.toJson(writer, value_.disclaimer)
        writer.name("is_user_favorite")
        nullableBooleanAdapter.toJson(writer, value_.isUserFavorite)
        writer.name("n_series")
        nullableIntAdapter.toJson(writer, value_.seriesCount)
        writer.name("show_cluster_mixed_items")
        nullableStringAdapter.toJson(writer, value_.showClusterMixedItems)
        writer.name("tile_icon")
        nullableTileIconAdapter.toJson(writer, value_.tileIcon)
        writer.endObject()
    }
}
