/*
 * Converts Story to and from a JSON object whose keys category, stories, last_watched_story and
 * is_watched map to category, stories, watchedIndex and isWatched. Each key is handled by a
 * delegate adapter taken from Moshi once, when the adapter is constructed. fromJson records in a
 * bit mask which keys it saw. If any key is missing, it builds Story through a cached reflective
 * constructor so that absent properties keep Story's defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import androidx.compose.runtime.internal.StabilityInferred
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class StoryJsonAdapter(moshi: Moshi) : JsonAdapter<Story>() {

  /**
   * selectName returns a name's index in this list, and the when branches below rely on that
   * order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("category", "stories",
      "last_watched_story", "is_watched")

  private val nullableCategoryAdapter: JsonAdapter<Category?> =
      moshi.adapter<Category?>(Category::class.java, emptySet(), "category")

  private val nullableListOfSeriesAdapter: JsonAdapter<List<Series>?> =
      moshi.adapter<List<Series>?>(Types.newParameterizedType(List::class.java,
      Series::class.java), emptySet(), "stories")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType,
      emptySet(), "watchedIndex")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java,
      emptySet(), "isWatched")

  @Volatile
  private var constructorRef: Constructor<Story>? = null

  override fun toString(): String = buildString(27) {
      append("GeneratedJsonAdapter(").append("Story").append(')') }

  override fun fromJson(reader: JsonReader): Story {
    // These are placeholders, so a non-null value reaches the constructor's primitive int and
    // boolean parameters when a key is absent; the mask makes Story ignore them.
    var watchedIndex: Int? = 0
    var isWatched: Boolean? = false
    reader.beginObject()
    var category: Category? = null
    var stories: List<Series>? = null
    // Each cleared bit marks a property that was read; set bits fall back to the default value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          category = this.nullableCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          stories = this.nullableListOfSeriesAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // A JSON null here throws a JsonDataException naming the property and its key, instead
          // of falling back to the default.
          watchedIndex = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("watchedIndex",
              "last_watched_story", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          isWatched = this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isWatched",
              "is_watched", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown keys are skipped along with their values; if a known key repeats, its last
          // value wins.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only reading all four keys clears bits 0 to 3, which gives 0xfffffff0. JSON with just
    // category and stories leaves 0xfffffffc and takes the else branch. Here the list is copied
    // into a mutable list, while the else branch passes the decoded list unchanged.
    if (mask0 == 0xfffffff0.toInt()) {
      return Story(
        category = category,
        stories = stories?.toMutableList(),
        watchedIndex = watchedIndex as Int,
        isWatched = isWatched as Boolean
      )
    } else {
      var localConstructor = this.constructorRef
      if (localConstructor == null) {
        localConstructor = Story::class.java.getDeclaredConstructor(Category::class.java,
            List::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      val `instance` = localConstructor.newInstance(category, stories, watchedIndex, isWatched,
          mask0, null)
      return instance
    }
  }

  override fun toJson(writer: JsonWriter, value_: Story?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Keys are written in options order. For a null category or stories, the delegate writes null,
    // which the writer drops unless it serializes nulls.
    writer.beginObject()
    writer.name("category")
    this.nullableCategoryAdapter.toJson(writer, value_.category)
    writer.name("stories")
    this.nullableListOfSeriesAdapter.toJson(writer, value_.stories)
    writer.name("last_watched_story")
    this.intAdapter.toJson(writer, value_.watchedIndex)
    writer.name("is_watched")
    this.booleanAdapter.toJson(writer, value_.isWatched)
    writer.endObject()
  }
}
