/*
 * Reads and writes UPIAppDetail as a JSON object with four keys through Moshi. fromJson clears one
 * bit of mask0 per key found and calls the primary constructor when all four keys were present.
 * Otherwise it uses a defaults constructor found by reflection and kept in constructorRef. toJson
 * writes all four keys back in the same order.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class UPIAppDetailJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UPIAppDetail>() {
    /**
     * Each name's index selects its case in fromJson and the bit it clears in mask0.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "package_name", "icon",
            "is_autopay")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "name")

    /**
     * The adapter is for a primitive type because iSAutopay is a non-null Boolean; fromJson
     * rejects any null it yields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "iSAutopay")

    override fun toString(): String = "GeneratedJsonAdapter(UPIAppDetail)"

    @Volatile
    private var constructorRef: Constructor<UPIAppDetail>? = null

    override fun fromJson(reader: JsonReader): UPIAppDetail {
        var name: String? = null
        var packageName: String? = null
        var icon: String? = null
        // false is only a placeholder: if is_autopay is missing, bit 3 stays set and the
        // constructor applies the declared default instead.
        var iSAutopay: Boolean = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    packageName = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    // A null result throws through Util.unexpectedNull, which names both the
                    // property and the JSON key.
                    iSAutopay = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iSAutopay",
                            "is_autopay", reader)
                    mask0 = mask0 and 0x8.inv()
                }
            }
        }
        reader.endObject()
        // 0xfffffff0 is -16, with all bits set except the low four, so this holds only when all
        // four keys were read. Example: JSON with only name and icon leaves -1 - 1 - 4 = -6, so
        // the reflective path runs.
        return if (mask0 == 0xfffffff0.toInt()) {
            UPIAppDetail(
                    name = name,
                    packageName = packageName,
                    icon = icon,
                    iSAutopay = iSAutopay
            )
        } else {
            // Some properties were absent: the synthetic constructor applies their defaults from the mask
            val localConstructor: Constructor<UPIAppDetail>? = this.constructorRef
                    ?: UPIAppDetail::class.java.getDeclaredConstructor(String::class.java,
                            String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it
                    }
            // The elvis above always leaves a constructor here. mask0 picks which arguments become
            // defaults, and the trailing null fills the marker parameter.
            localConstructor!!.newInstance(
                    name,
                    packageName,
                    icon,
                    iSAutopay,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UPIAppDetail?) {
        // Throws on a null value; wrap the adapter with nullSafe() to write JSON null instead.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("package_name")
        nullableStringAdapter.toJson(writer, value_.packageName)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("is_autopay")
        booleanAdapter.toJson(writer, value_.iSAutopay)
        writer.endObject()
    }
}
