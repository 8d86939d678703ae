/*
 * A Moshi adapter that turns ReportIssueRequestBody into a JSON object with eight snake_case keys
 * and back. fromJson matches each key against a prebuilt options table and decodes its value with
 * one of two shared delegates, one for String? and one for Int?. It clears one bit in flags for
 * each key it sees. When all eight keys were read, it calls the primary constructor directly.
 * Otherwise it finds the Kotlin defaults constructor by reflection, caches it in constructorRef
 * and calls that. toJson writes all eight keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ReportIssueRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ReportIssueRequestBody>() {

    /**
     * selectName returns an entry's position in this list, so this order must match the numbered
     * branches in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "unit_slug",
        "reason_slug",
        "other",
        "unit_id",
        "reason_id",
        "user_id",
        "item_id",
        "item_type"
    )

    /**
     * This one delegate serves all four String? properties. The name argument is only the first of
     * them.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "unitSlug"
    )

    /**
     * javaObjectType asks for the boxed Integer adapter, so a JSON null decodes to null instead of
     * failing as a primitive int. All four Int? properties share it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "unitId"
    )

    @Volatile
    private var constructorRef: Constructor<ReportIssueRequestBody>? = null

    override fun toString(): String =
        "GeneratedJsonAdapter(ReportIssueRequestBody)"

    override fun fromJson(reader: JsonReader): ReportIssueRequestBody {
        var unitSlug: String? = null
        var reasonSlug: String? = null
        var other: String? = null
        var unitId: Int? = null
        var reasonId: Int? = null
        var userIdd: Int? = null
        var itemId: Int? = null
        var itemType: String? = null

        // Each cleared bit marks a property that was present in the JSON.
        var flags = -1
        reader.beginObject()

        while (reader.hasNext()) {
            // Unknown names give -1. The name and its value are skipped, so extra keys are
            // ignored. A repeated key overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    unitSlug = nullableStringAdapter.fromJson(reader)
                    // Option i clears bit i. Here unit_slug at position 0 clears bit 0.
                    flags = flags and 1.inv()
                }

                1 -> {
                    reasonSlug = nullableStringAdapter.fromJson(reader)
                    flags = flags and 2.inv()
                }

                2 -> {
                    other = nullableStringAdapter.fromJson(reader)
                    flags = flags and 4.inv()
                }

                3 -> {
                    unitId = nullableIntAdapter.fromJson(reader)
                    flags = flags and 8.inv()
                }

                4 -> {
                    reasonId = nullableIntAdapter.fromJson(reader)
                    flags = flags and 16.inv()
                }

                5 -> {
                    userIdd = nullableIntAdapter.fromJson(reader)
                    flags = flags and 32.inv()
                }

                6 -> {
                    itemId = nullableIntAdapter.fromJson(reader)
                    flags = flags and 64.inv()
                }

                7 -> {
                    itemType = nullableStringAdapter.fromJson(reader)
                    flags = flags and 128.inv()
                }
            }
        }

        reader.endObject()

        // 0xFFFFFF00 means bits 0 to 7 are all cleared, so every key was present. If only
        // unit_slug and item_id appear, flags ends as 0xFFFFFFBE and takes the defaults path.
        if (flags == 0xFFFFFF00.toInt()) {
            return ReportIssueRequestBody(
                unitSlug = unitSlug,
                reasonSlug = reasonSlug,
                other = other,
                unitId = unitId,
                reasonId = reasonId,
                userIdd = userIdd,
                itemId = itemId,
                itemType = itemType
            )
        } else {
            // Missing properties fall back to their defaults through the synthetic defaults constructor.
            var ctor = constructorRef
            if (ctor == null) {
                // The parameter list is the eight properties, then an int mask, then the marker
                // type. That is the signature Kotlin gives the defaults constructor.
                ctor = ReportIssueRequestBody::class
                    .java
                    .getDeclaredConstructor(
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        Int::class.javaObjectType,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                constructorRef = ctor
            }

            // A set bit in flags tells the constructor to use that parameter's default. The marker
            // argument is passed as null.
            return ctor.newInstance(
                unitSlug,
                reasonSlug,
                other,
                unitId,
                reasonId,
                userIdd,
                itemId,
                itemType,
                flags,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ReportIssueRequestBody?) {
        // A null top-level value is rejected here. Callers that need nulls wrap the adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Null properties are still passed to the delegates, which write them as JSON null values.
        writer.beginObject()
        writer.name("unit_slug")
        nullableStringAdapter.toJson(writer, value.unitSlug)

        writer.name("reason_slug")
        nullableStringAdapter.toJson(writer, value.reasonSlug)

        writer.name("other")
        nullableStringAdapter.toJson(writer, value.other)

        writer.name("unit_id")
        nullableIntAdapter.toJson(writer, value.unitId)

        writer.name("reason_id")
        nullableIntAdapter.toJson(writer, value.reasonId)

        writer.name("user_id")
        nullableIntAdapter.toJson(writer, value.userIdd)

        writer.name("item_id")
        nullableIntAdapter.toJson(writer, value.itemId)

        writer.name("item_type")
        nullableStringAdapter.toJson(writer, value.itemType)

        writer.endObject()
    }
}
