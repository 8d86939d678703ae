/*
 * Reads and writes CategoryPromptsResponse with Moshi and hands the tabs array to a list adapter
 * for LJTabDataModel. fromJson records in a bit mask which fields were present. When tabs is seen
 * it calls the primary constructor directly. Otherwise it calls the synthetic defaults constructor
 * through reflection, so the Kotlin default of an empty list applies. That constructor is looked
 * up once and cached in a volatile field shared across calls.
 */
package com.elsator.android.views.homeFragment.learningjourney.data

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(
    parameters = 0
)
public class CategoryPromptsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<CategoryPromptsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("tabs")

    private val listOfLJTabDataModelAdapter: JsonAdapter<List<LJTabDataModel>> =
        moshi.adapter<List<LJTabDataModel>>(
            Types.newParameterizedType(
                MutableList::class.java,
                LJTabDataModel::class.java
            ), emptySet(), "tabs"
        )

    @Volatile
    private var constructorRef: Constructor<CategoryPromptsResponse>? = null

    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("CategoryPromptsResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CategoryPromptsResponse {
        var tabs: List<LJTabDataModel>? = null
        // A cleared bit 0 means tabs was read, and all other bits stay set.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    tabs = listOfLJTabDataModelAdapter.fromJson(reader)
                    // An explicit JSON null for tabs is rejected rather than replaced by the
                    // default.
                    if (tabs == null) {
                        throw Util.unexpectedNull("tabs", "tabs", reader)
                    }
                    mask0 = mask0 and -0x2
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: with tabs present, mask0 goes from -1 to -2 (0xFFFFFFFE) and takes the direct
        // path; with tabs absent it stays -1, and the defaults constructor fills in the empty
        // list.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            CategoryPromptsResponse(
                tabs = tabs as List<LJTabDataModel>
            )
        } else {
            val localConstructor: Constructor<CategoryPromptsResponse> =
                this.constructorRef ?: (CategoryPromptsResponse::class.java.getDeclaredConstructor(
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { this.constructorRef = it })
            // The trailing null fills the marker parameter that sets the synthetic constructor
            // apart from the primary one.
            localConstructor.newInstance(tabs, mask0, null)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: CategoryPromptsResponse?
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("tabs")
        listOfLJTabDataModelAdapter.toJson(writer, value_.tabs)
        writer.endObject()
    }
}
