/*
 * Converts ElsatorCommunity objects to and from a JSON object with eleven snake_case keys, sharing
 * four Moshi adapters for nullable Int, nullable String, nullable Boolean and primitive Boolean
 * values. fromJson reads keys in any order into locals and clears one mask bit for each key it
 * sees. It then calls either the primary constructor or, when any key was missing, a reflected
 * default-argument constructor that is looked up once and cached in constructorRef. toJson writes
 * all eleven keys in declaration order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ElsatorCommunityJsonAdapter(moshi: Moshi) : JsonAdapter<ElsatorCommunity>() {
    /**
     * Positions 0 to 10 here match the when branches and the mask bits 1 through 0x400 in
     * fromJson, so adding a key means updating all three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "title", "slug", "short_link", "is_selected", "is_premium", "n_users", "icon",
        "uri", "create_post_permission", "premium_message"
    )

    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isSelected")

    /**
     * This adapter serves the two non-null Boolean properties, isPremium and createPostPermission;
     * fromJson turns a null read from it into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isPremium")

    @Volatile
    private var constructorRef: Constructor<ElsatorCommunity>? = null

    override fun toString(): String =
        StringBuilder(37).append("GeneratedJsonAdapter(ElsatorCommunity)").toString()

    override fun fromJson(reader: JsonReader): ElsatorCommunity {
        // These two locals start at false only as placeholders; if their keys are absent, bits
        // 0x20 and 0x200 stay set and the constructor applies the declared defaults, so a missing
        // create_post_permission still yields true.
        var createPostPermission: Boolean = false
        reader.beginObject()
        // Each bit still set marks a property that was absent from the JSON
        var mask0 = -1
        var isPremium: Boolean = createPostPermission
        var id: Int? = null
        var title: String? = null
        var slug: String? = null
        var shortLink: String? = null
        var isSelected: Boolean? = null
        var nUsers: Int? = null
        var icon: String? = null
        var uri: String? = null
        var premiumMessage: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    shortLink = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
                4 -> {
                    isSelected = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    // Unlike the nullable properties, this one cannot hold a JSON null, so a null
                    // result fails through Util.unexpectedNull, naming both the property and the
                    // key.
                    isPremium = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isPremium", "is_premium", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    nUsers = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    uri = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    createPostPermission = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createPostPermission", "create_post_permission", reader)
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    premiumMessage = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x400.inv()
                }
            }
        }
        reader.endObject()
        // Clearing all eleven bits gives -1 minus 2047, which is -2048. For {"id": 5} alone, mask0
        // is -2, so the reflective path below is taken and ten properties get defaults.
        if (mask0 == -2048) {
            return ElsatorCommunity(
                id, title, slug, shortLink, isSelected, isPremium, nUsers, icon, uri,
                createPostPermission, premiumMessage
            )
        }
        // Absent properties take their defaults through the synthetic default constructor
        val localConstructor: Constructor<ElsatorCommunity> = this.constructorRef
            ?: ElsatorCommunity::class.java.getDeclaredConstructor(
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                String::class.java,
                Boolean::class.javaObjectType,
                Boolean::class.java,
                Int::class.javaObjectType,
                String::class.java,
                String::class.java,
                Boolean::class.java,
                String::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The parameter types above must match the JVM signature exactly: boxed Integer and
        // Boolean for nullable properties, primitive boolean for isPremium and
        // createPostPermission, then one int mask and the marker. mask0 tells the constructor
        // which arguments to replace with defaults, and the trailing null fills the marker slot.
        return localConstructor.newInstance(
            id, title, slug, shortLink, isSelected, isPremium, nUsers, icon, uri,
            createPostPermission, premiumMessage, mask0, null
        )
    }

    override fun toJson(writer: JsonWriter, value_: ElsatorCommunity?) {
        // A null value is rejected here. Callers writing a nullable ElsatorCommunity need the
        // nullSafe wrapper.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written, including those whose value is null; whether a null is emitted
        // depends on the writer's own settings.
        writer.beginObject()
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("short_link")
        nullableStringAdapter.toJson(writer, value_.shortLink)
        writer.name("is_selected")
        nullableBooleanAdapter.toJson(writer, value_.isSelected)
        writer.name("is_premium")
        booleanAdapter.toJson(writer, value_.isPremium)
        writer.name("n_users")
        nullableIntAdapter.toJson(writer, value_.nUsers)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("uri")
        nullableStringAdapter.toJson(writer, value_.uri)
        writer.name("create_post_permission")
        booleanAdapter.toJson(writer, value_.createPostPermission)
        writer.name("premium_message")
        nullableStringAdapter.toJson(writer, value_.premiumMessage)
        writer.endObject()
    }
}
