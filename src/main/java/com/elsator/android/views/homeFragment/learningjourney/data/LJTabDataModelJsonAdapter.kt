/*
 * Converts LJTabDataModel to and from a JSON object with the keys id, slug, title, home_icon and
 * prompts using Moshi. fromJson accepts keys in any order and skips unknown ones. It rejects null
 * for the four required fields and records in a bitmask whether prompts appeared. If prompts
 * appeared, the constructor is called directly; otherwise a cached reflected constructor takes the
 * mask, so the model's own default for prompts applies. toJson always writes all five keys in a
 * fixed order.
 */
package com.elsator.android.views.homeFragment.learningjourney.data

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class LJTabDataModelJsonAdapter(moshi: Moshi) : JsonAdapter<LJTabDataModel>() {
    /**
     * selectName returns the index of a key in this list (0 to 4), and the when branches in
     * fromJson depend on that order, so reordering keys means renumbering them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "slug", "title", "home_icon", "prompts")
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(java.lang.Long.TYPE, emptySet(), "id")
    /**
     * One adapter serves slug, title and home_icon, since all three are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(kotlin.String::class.java, emptySet(), "slug")
    /**
     * This is the only nullable adapter, so a JSON null for prompts is stored as null instead of
     * throwing.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, kotlin.String::class.java), emptySet(), "prompts")

    /**
     * The defaults constructor is looked up once and reused; volatile makes a lookup by one thread
     * visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<LJTabDataModel>? = null

    override fun toString(): String = "GeneratedJsonAdapter(LJTabDataModel)"

    override fun fromJson(reader: JsonReader): LJTabDataModel {
        reader.beginObject()
        var `id`: Long? = null
        var slug: String? = null
        var `title`: String? = null
        var homeIcon: String? = null
        var prompts: List<String>? = null
        // A cleared bit marks a parameter that was supplied, so -1 means every defaultable
        // parameter uses its default; bit 4 (0x10) is prompts.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws here, while an absent key is caught after the
                    // loop by missingProperty.
                    `id` = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                }
                1 -> slug = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("slug", "slug", reader)
                2 -> `title` = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "title",
                        reader)
                3 -> homeIcon = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("homeIcon",
                        "home_icon", reader)
                4 -> {
                    prompts = nullableListOfStringAdapter.fromJson(reader)
                    // For example, -1 and 0xffffffef gives 0xffffffef, which clears bit 4 even
                    // when the value read was null.
                    mask0 = mask0 and 0xffffffef.toInt()
                }
            }
        }
        reader.endObject()
        // The mask equals this value only if the prompts key was present, and prompts may still be
        // null here.
        if (mask0 == 0xffffffef.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            var tmp_id = `id` ?: throw Util.missingProperty("id", "id", reader)
            var tmp_slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
            var tmp_title = `title` ?: throw Util.missingProperty("title", "title", reader)
            var tmp_homeIcon = homeIcon ?: throw Util.missingProperty("homeIcon", "home_icon", reader)
            return LJTabDataModel(
                id = tmp_id,
                slug = tmp_slug,
                title = tmp_title,
                homeIcon = tmp_homeIcon,
                prompts = prompts
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor (various parameters omitted)
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<LJTabDataModel> = this.constructorRef ?:
            LJTabDataModel::class.java.getDeclaredConstructor(java.lang.Long::class.javaPrimitiveType,
                kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
                List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it }
            var tmp_id = `id` ?: throw Util.missingProperty("id", "id", reader)
            var tmp_slug = slug ?: throw Util.missingProperty("slug", "slug", reader)
            var tmp_title = `title` ?: throw Util.missingProperty("title", "title", reader)
            var tmp_homeIcon = homeIcon ?: throw Util.missingProperty("homeIcon", "home_icon", reader)
            // The mask tells the constructor to compute the prompts default, and the trailing null
            // fills the marker parameter.
            return localConstructor.newInstance(
                tmp_id,
                tmp_slug,
                tmp_title,
                tmp_homeIcon,
                prompts,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: LJTabDataModel?) {
        if (value_ == null) {
            // Null is rejected, since the adapter always writes an object.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("slug")
        stringAdapter.toJson(writer, value_.slug)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("home_icon")
        stringAdapter.toJson(writer, value_.homeIcon)
        writer.name("prompts")
        nullableListOfStringAdapter.toJson(writer, value_.prompts)
        writer.endObject()
    }
}
