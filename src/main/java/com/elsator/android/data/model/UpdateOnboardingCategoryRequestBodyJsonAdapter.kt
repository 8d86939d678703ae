/*
 * Reads and writes UpdateOnboardingCategoryRequestBody as a JSON object with a single category_id
 * key, using Moshi. fromJson records in mask0 whether the key appeared. If it did, the public
 * constructor gets the parsed value, even when that value is null. If it did not, the reflective
 * defaults constructor supplies the class default; it is looked up once and kept in
 * constructorRef. toJson writes the one key back.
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
class UpdateOnboardingCategoryRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateOnboardingCategoryRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("category_id")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "categoryId")

    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; a race only
     * repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<UpdateOnboardingCategoryRequestBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpdateOnboardingCategoryRequestBody)"

    override fun fromJson(reader: JsonReader): UpdateOnboardingCategoryRequestBody {
        var categoryId: Int? = null
        // -2 means the field was present; otherwise the defaults constructor fills it in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Any key other than category_id is dropped together with its value.
                    reader.skipValue()
                }

                0 -> {
                    categoryId = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }

                else -> Unit
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            UpdateOnboardingCategoryRequestBody(
                categoryId = categoryId,
            )
        } else {
            // Example: {} leaves mask0 at -1 with bit 0 set. The constructor below takes the
            // property, the mask and the marker, so categoryId gets its declared default, null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                UpdateOnboardingCategoryRequestBody::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                categoryId,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateOnboardingCategoryRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("category_id")
        nullableIntAdapter.toJson(writer, value_.categoryId)
        writer.endObject()
    }
}
