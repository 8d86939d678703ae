/*
 * Converts AppUpdate to and from JSON with Moshi. Keys are matched through a precomputed options
 * table, and each value goes to a shared Boolean or String adapter. fromJson records in a bit mask
 * which keys appeared. When all six are present it calls the normal constructor; otherwise it
 * looks up the Kotlin defaults constructor once by reflection and caches it. An explicit JSON null
 * for any key throws instead of falling back to the default, and toJson always writes all six keys
 * in a fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AppUpdateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AppUpdate>() {
    /**
     * Each name's index here is its case number in fromJson, so reordering this list changes which
     * property a key fills.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "force_update",
            "update_nudge",
            "title",
            "seek_position",
            "immediate",
            "flexible",
        )

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "forceUpdate")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    @Volatile
    private var constructorRef: Constructor<AppUpdate>? = null

    override fun fromJson(reader: JsonReader): AppUpdate {
        var forceUpdate = false
        var updateNudge = false
        var title: String? = null
        var description: String? = null
        var immediate = false
        var flexible = false
        // One bit per property; a bit is cleared once that property has been read.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // payload are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    forceUpdate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "forceUpdate",
                        "force_update",
                        reader
                    )
                    // For example, after force_update and title have been read, mask is -1 with
                    // bits 0x01 and 0x04 cleared.
                    mask = mask and 0x01.inv()
                }

                1 -> {
                    updateNudge = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "updateNudge",
                        "update_nudge",
                        reader
                    )
                    mask = mask and 0x02.inv()
                }

                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "title", "title", reader
                    )
                    mask = mask and 0x04.inv()
                }

                3 -> {
                    description = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "description",
                        "seek_position",
                        reader
                    )
                    mask = mask and 0x08.inv()
                }

                4 -> {
                    immediate = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "immediate", "immediate", reader
                    )
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    flexible = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "flexible", "flexible", reader
                    )
                    mask = mask and 0x20.inv()
                }
            }
        }
        reader.endObject()

        // All six properties were present, so no defaults are needed.
        if (mask == 0xffffffc0.toInt()) {
            // The casts hold here because a cleared bit means that key's case ran, and each case
            // throws on null.
            return AppUpdate(
                forceUpdate = forceUpdate,
                updateNudge = updateNudge,
                title = title as String,
                description = description as String,
                immediate = immediate,
                flexible = flexible,
            )
        }

        // Otherwise use the synthetic defaults constructor, passing the mask of missing properties.
        val constructor =
            constructorRef ?: AppUpdate::class.java.getDeclaredConstructor(
                /* forceUpdate = */ Boolean::class.javaPrimitiveType,
                /* updateNudge = */ Boolean::class.javaPrimitiveType,
                /* title = */ String::class.java,
                /* description = */ String::class.java,
                /* immediate = */ Boolean::class.javaPrimitiveType,
                /* flexible = */ Boolean::class.javaPrimitiveType,
                /* mask = */ Int::class.javaPrimitiveType,
                /* DefaultConstructorMarker = */ Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

        // Bits still set in mask tell the defaults constructor which arguments to replace. If only
        // force_update and title arrived, the placeholder false and null values for the other four
        // become false and "". The trailing null fills the marker slot.
        return constructor.newInstance(
            forceUpdate,
            updateNudge,
            title,
            description,
            immediate,
            flexible,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: AppUpdate?) {
        // A null value throws instead of writing JSON null; wrapping this adapter with nullSafe()
        // handles null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()

        writer.name("force_update")
        booleanAdapter.toJson(writer, value_.forceUpdate)

        writer.name("update_nudge")
        booleanAdapter.toJson(writer, value_.updateNudge)

        writer.name("title")
        stringAdapter.toJson(writer, value_.title)

        // description is written under seek_position, the same key fromJson reads it from, so a
        // round trip keeps the value.
        writer.name("seek_position")
        stringAdapter.toJson(writer, value_.description)

        writer.name("immediate")
        booleanAdapter.toJson(writer, value_.immediate)

        writer.name("flexible")
        booleanAdapter.toJson(writer, value_.flexible)

        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AppUpdate)"
    }
}
