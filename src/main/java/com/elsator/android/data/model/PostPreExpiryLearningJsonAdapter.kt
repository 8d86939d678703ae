/*
 * Converts PostPreExpiryLearning to and from a JSON object with the keys title, time, icon and
 * categories. fromJson matches each key against options, hands the value to the shared nullable
 * string adapter or the list adapter, and clears that key's bit in a mask; unknown keys are
 * skipped. When all four keys appeared, it calls the primary constructor directly. Otherwise it
 * calls the class's default-argument constructor through reflection, which it looks up once and
 * caches in constructorRef. toJson writes all four names in a fixed order.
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
class PostPreExpiryLearningJsonAdapter(moshi: Moshi) : JsonAdapter<PostPreExpiryLearning>() {
    /**
     * The index of each name here is the value selectName returns, so this order must match the
     * branches 0 to 3 in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "time", "icon", "categories")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * The parameterized List<Category> type makes Moshi build a list adapter that parses each
     * element with the Category adapter.
     */
    private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categories")

    /**
     * Marked volatile so that a constructor cached by one thread is seen by others. If two threads
     * race, both simply look it up, and either result works.
     */
    @Volatile private var constructorRef: Constructor<PostPreExpiryLearning>? = null

    override fun toString(): String = buildString(43) { append("GeneratedJsonAdapter(").append("PostPreExpiryLearning").append(')') }

    override fun fromJson(reader: JsonReader): PostPreExpiryLearning {
        // Each bit still set marks a parameter that keeps its default value.
        var mask0 = -1
        var title: String? = null
        var time: String? = null
        var icon: String? = null
        var categories: List<Category>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the matching index into options, or -1 for a name that is not
            // listed.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    // Clearing a bit records that the key was present, even when its value is JSON
                    // null. After title alone the mask is 0xFFFFFFFE.
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    time = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    icon = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                3 -> {
                    categories = nullableListOfCategoryAdapter.fromJson(reader)
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four low bits are cleared only when every key was seen. For example, with just title
        // and icon the mask is 0xFFFFFFFA, so the reflective path is taken.
        if (mask0 == 0xfffffff0.toInt()) {
            return PostPreExpiryLearning(
                title = title,
                time = time,
                icon = icon,
                categories = categories
            )
        } else {
            // The lookup asks for the four property types, then an int mask, then the marker type.
            // In the constructor, set mask bits select the declared default, null, for those
            // parameters.
            val localConstructor: Constructor<PostPreExpiryLearning> = this.constructorRef
                ?: PostPreExpiryLearning::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            return localConstructor.newInstance(
                title,
                time,
                icon,
                categories,
                mask0,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: PostPreExpiryLearning?) {
        // The adapter rejects a null value outright instead of writing JSON null.
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("time")
        nullableStringAdapter.toJson(writer, value_.time)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value_.icon)
        writer.name("categories")
        nullableListOfCategoryAdapter.toJson(writer, value_.categories)
        writer.endObject()
    }
}
