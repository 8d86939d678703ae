/*
 * Converts DeleteAccountData to and from a JSON object with Moshi. fromJson reads each of the six
 * recognized keys into a local through a delegate adapter and clears that key's bit in a mask. If
 * all six appeared, it calls the plain constructor; otherwise it calls the synthetic defaults
 * constructor, which it looks up by reflection once and caches. toJson writes the six properties
 * back in the same order as options.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DeleteAccountDataJsonAdapter(moshi: Moshi) : JsonAdapter<DeleteAccountData>() {

    /**
     * A key's position in this list is both the branch index that selectName returns and the mask
     * bit it clears, so status at index 5 owns bit 32.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("warning_list", "impacts_list",
        "impact_title", "retention_notice", "confirmation_text", "status")

    /**
     * Built from a parameterized List<LossItem> type so Moshi resolves the element adapter; it
     * decodes both warning_list and impacts_list.
     */
    private val nullableListOfLossItemAdapter: JsonAdapter<List<LossItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, LossItem::class.java), emptySet(),
        "warnings")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
        "impactTitle")

    /**
     * Decodes the single retention_notice object, separately from the list adapter.
     */
    private val nullableLossItemAdapter: JsonAdapter<LossItem?> =
        moshi.adapter(LossItem::class.java, emptySet(), "retentionNotice")

    /**
     * Stays null until the first read that is missing a key; later partial reads reuse the cached
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<DeleteAccountData>? = null

    override fun fromJson(reader: JsonReader): DeleteAccountData {
        var warnings: List<LossItem>? = null
        var lossItems: List<LossItem>? = null
        var impactTitle: String? = null
        var retentionNotice: LossItem? = null
        var confirmationText: String? = null
        var status: String? = null
        // Starts with every bit set; a low bit left set after the loop marks an absent key.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognized keys are consumed and dropped; a repeated known key overwrites
                    // the earlier value.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    warnings = nullableListOfLossItemAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }

                1 -> {
                    lossItems = nullableListOfLossItemAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }

                2 -> {
                    impactTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }

                3 -> {
                    retentionNotice = nullableLossItemAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }

                4 -> {
                    confirmationText = nullableStringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }

                5 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
            }
        }
        reader.endObject()
        // -64 is ~63, meaning bits 0 to 5 were all cleared. For {"status":"ok"} only bit 32
        // clears, giving -1 and ~32 = -33, so the reflective path runs.
        if (mask == -64) {
            // All parameters with default values are present, use the fast path.
            return DeleteAccountData(
                warnings = warnings,
                lossItems = lossItems,
                impactTitle = impactTitle,
                retentionNotice = retentionNotice,
                confirmationText = confirmationText,
                status = status,
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<DeleteAccountData> = constructorRef
                ?: DeleteAccountData::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    LossItem::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            // With mask -33, the five absent properties take their declared null defaults while
            // status keeps "ok"; the trailing null fills the marker slot.
            return localConstructor.newInstance(
                warnings,
                lossItems,
                impactTitle,
                retentionNotice,
                confirmationText,
                status,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: DeleteAccountData?) {
        if (value_ == null) {
            // Null objects are refused; callers wrap the adapter with nullSafe() to emit JSON
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("warning_list")
        nullableListOfLossItemAdapter.toJson(writer, value_.warnings)
        writer.name("impacts_list")
        nullableListOfLossItemAdapter.toJson(writer, value_.lossItems)
        writer.name("impact_title")
        nullableStringAdapter.toJson(writer, value_.impactTitle)
        writer.name("retention_notice")
        nullableLossItemAdapter.toJson(writer, value_.retentionNotice)
        writer.name("confirmation_text")
        nullableStringAdapter.toJson(writer, value_.confirmationText)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.endObject()
    }

    /**
     * 39 is the exact length of the result: 21 prefix characters, 17 for the class name and the
     * closing parenthesis.
     */
    override fun toString(): String = buildString(39) {
        append("GeneratedJsonAdapter(").append("DeleteAccountData").append(')')
    }
}
