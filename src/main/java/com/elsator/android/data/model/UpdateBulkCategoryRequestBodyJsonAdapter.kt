/*
 * Converts between JSON objects with creator_id and category_id keys and
 * UpdateBulkCategoryRequestBody, using Moshi. fromJson reads the object once and clears one bit of
 * mask0 for each known key it sees. If both keys arrived, it calls the constructor directly.
 * Otherwise it uses Kotlin's synthetic defaults constructor through reflection, which it caches in
 * constructorRef. toJson writes both fields back through the one shared Int adapter.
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
class UpdateBulkCategoryRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateBulkCategoryRequestBody>() {
    /**
     * selectName returns the index of a name in this list, so 0 must stay creator_id and 1 must
     * stay category_id to match the when below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("creator_id", "category_id")

    /**
     * One boxed-Int adapter serves both fields, even though it is requested under the first
     * field's name.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "creatorId")

    @Volatile
    private var constructorRef: Constructor<UpdateBulkCategoryRequestBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpdateBulkCategoryRequestBody)"

    override fun fromJson(reader: JsonReader): UpdateBulkCategoryRequestBody {
        var creatorId: Int? = null
        var categoryId: Int? = null
        // Each read field clears its bit; -4 means both fields were present
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped together with its value, so extra keys never make
                    // the read fail.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    creatorId = nullableIntAdapter.fromJson(reader)
                    // An explicit JSON null still clears the bit, so it replaces the class default
                    // with null.
                    mask0 = mask0 and -2
                }

                1 -> {
                    categoryId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -3
                }

                else -> Unit
            }
        }
        reader.endObject()
        return if (mask0 == -4) {
            UpdateBulkCategoryRequestBody(
                creatorId = creatorId,
                categoryId = categoryId,
            )
        } else {
            // Example: if only creator_id is sent, mask0 is -2 and bit 1 stays set, so the
            // defaults constructor uses the class default for categoryId. The trailing null fills
            // the marker parameter.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                UpdateBulkCategoryRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                creatorId,
                categoryId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateBulkCategoryRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("creator_id")
        nullableIntAdapter.toJson(writer, value_.creatorId)
        writer.name("category_id")
        nullableIntAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }
}
