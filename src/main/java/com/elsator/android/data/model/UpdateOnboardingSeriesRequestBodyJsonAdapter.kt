/*
 * Maps UpdateOnboardingSeriesRequestBody to and from a JSON object that holds a series_ids array,
 * using Moshi. fromJson reads the array through a List<Int> adapter and records in mask0 whether
 * the key appeared. A present key, even one set to null, goes to the public constructor. A missing
 * key goes through the reflective defaults constructor cached in constructorRef. toJson writes
 * series_ids from the ids property.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@StabilityInferred(parameters = 0)
class UpdateOnboardingSeriesRequestBodyJsonAdapter(moshi: Moshi) :
    JsonAdapter<UpdateOnboardingSeriesRequestBody>() {
    private val options: JsonReader.Options = JsonReader.Options.of("series_ids")

    /**
     * Built as a parameterized List<Int> type so that each element is read through Moshi's Int
     * handling rather than as an untyped list.
     */
    private val nullableListOfIntAdapter: JsonAdapter<List<Int>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Int::class.javaObjectType), emptySet(), "ids")

    @Volatile
    private var constructorRef: Constructor<UpdateOnboardingSeriesRequestBody>? = null

    override fun toString(): String = "GeneratedJsonAdapter(UpdateOnboardingSeriesRequestBody)"

    override fun fromJson(reader: JsonReader): UpdateOnboardingSeriesRequestBody {
        var ids: List<Int>? = null
        // -2 means the field was present; otherwise the defaults constructor fills it in
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    // Unrecognised keys are skipped together with their values.
                    reader.skipValue()
                }

                0 -> {
                    ids = nullableListOfIntAdapter.fromJson(reader)
                    mask0 = mask0 and -2
                }

                else -> Unit
            }
        }
        reader.endObject()
        return if (mask0 == -2) {
            UpdateOnboardingSeriesRequestBody(
                ids = ids,
            )
        } else {
            // The lookup names List::class.java because the generic type is erased; the parameters
            // are ids, the int mask and the marker. Example: an object without series_ids keeps
            // mask0 at -1, so ids takes its declared default, null.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = constructorRef ?:
                UpdateOnboardingSeriesRequestBody::class.java.getDeclaredConstructor(List::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                    constructorRef = it
                }
            localConstructor.newInstance(
                ids,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateOnboardingSeriesRequestBody?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("series_ids")
        nullableListOfIntAdapter.toJson(writer, value_.ids)
        writer.endObject()
    }
}
