/*
 * Converts UpdateSequenceRequestBody to and from JSON with Moshi. The delegate adapters for the id
 * list and the flag are fetched from the Moshi instance once, at construction. fromJson walks the
 * object's keys and records each of the two keys it sees by clearing a bit in a mask. It then
 * calls the primary constructor if both keys appeared, and otherwise calls a reflectively found
 * default-argument constructor cached in a volatile field. toJson always writes both keys in a
 * fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class UpdateSequenceRequestBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UpdateSequenceRequestBody>() {
    /**
     * The option indexes 0 and 1 returned by selectName map to the when branches in fromJson, so
     * their order must match those branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("content_unit_ids", "add")

    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), setOf(), "ids")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "add")

    /**
     * Holds the constructor found on the first partial read. Concurrent first calls may each look
     * it up, and the last write wins with the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateSequenceRequestBody>? = null
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(UpdateSequenceRequestBody)"
    }

    override fun fromJson(reader: JsonReader): UpdateSequenceRequestBody {
        reader.beginObject()
        // Starts with every bit set. Bit 0 stands for ids and bit 1 for add, and a set bit means
        // the value was absent and takes its default.
        var mask0 = -1
        var ids: List<Int>? = null
        var add: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value. For a repeated known key,
                    // the last value wins.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    ids = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    add = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
            }
        }
        reader.endObject()
        // Reading both keys gives -1 and ~1 and ~2, which is -4. If only add was read, the mask is
        // -3, so bit 0 still tells the constructor to default ids.
        if (mask0 == -4) {
            return UpdateSequenceRequestBody(ids, add)
        } else {
            // Some properties were absent: the synthetic default constructor fills them from the mask
            val localConstructor = constructorRef ?: 
                UpdateSequenceRequestBody::class.java.getDeclaredConstructor(
                    List::class.java, 
                    Boolean::class.javaObjectType, 
                    Int::class.javaPrimitiveType, 
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }

            return localConstructor.newInstance(ids, add, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateSequenceRequestBody?) {
        // Null is rejected here, so callers who need null output must wrap this adapter with
        // nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("content_unit_ids")
        nullableListOfIntAdapter.toJson(writer, value_.ids)
        writer.name("add")
        nullableBooleanAdapter.toJson(writer, value_.add)
        writer.endObject()
    }

}
