/*
 * Maps VideoCreateResponse to a JSON object with the keys content_unit, activity_types and
 * categories, delegating each value to a Moshi adapter created in the constructor; the property
 * video is stored under content_unit. fromJson walks the object key by key, keeps the last value
 * seen for each key and skips unknown keys. It then builds the result either directly or through a
 * cached reflected constructor that applies defaults for keys that never appeared.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.Types

class KotshiVideoCreateResponseJsonAdapter(moshi: Moshi) : NamedJsonAdapter<VideoCreateResponse>("KotshiJsonAdapter(VideoCreateResponse)") {
  @Volatile
  private var defaultConstructor: Constructor<VideoCreateResponse>? = null

  private val videoAdapter: JsonAdapter<VideoContentUnit?> = moshi.adapter(
      VideoContentUnit::class.java,
      kotlin.collections.emptySet(), "video")

  private val activityTypesAdapter: JsonAdapter<List<VideoContentUnitActivity>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, VideoContentUnitActivity::class.java),
      kotlin.collections.emptySet(), "activityTypes")

  private val categoriesAdapter: JsonAdapter<List<Category>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Category::class.java),
      kotlin.collections.emptySet(), "categories")

  /**
   * Index order here must match the branches in fromJson: 0 is content_unit, 1 is activity_types
   * and 2 is categories.
   */
  private val options: Options = Options.of("content_unit", "activity_types",
      "categories")

  override fun toJson(writer: JsonWriter, v: VideoCreateResponse?) {
    if (v == null) {
      writer.nullValue()
      return
    }
    // Keys are always written in this fixed order, and null members are passed through to the
    // child adapters.
    writer.beginObject().name("content_unit")
    videoAdapter.toJson(writer, v.video)
    writer.name("activity_types")
    activityTypesAdapter.toJson(writer, v.activityTypes)
    writer.name("categories")
    categoriesAdapter.toJson(writer, v.categories)
    writer.endObject()
  }

  override fun fromJson(reader: JsonReader): VideoCreateResponse? {
    if (reader.peek() == Token.NULL) {
      return reader.nextNull()
    }
    reader.beginObject()
    // Bits still set mark properties missing from the JSON; those take their default values
    var mask = -1
    var _video: VideoContentUnit? = null
    var _activityTypes: List<VideoContentUnitActivity>? = null
    var _categories: List<Category>? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // content_unit clears no mask bit, so whether it appears never changes which constructor
        // is used.
        0 -> {
          _video = videoAdapter.fromJson(reader)
        }
        1 -> {
          _activityTypes = activityTypesAdapter.fromJson(reader)
          mask = mask and 2.inv()
        }
        2 -> {
          _categories = categoriesAdapter.fromJson(reader)
          mask = mask and 4.inv()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -7 is all bits set except bits 1 and 2 (values 2 and 4), so both activity_types and
    // categories were read. For example, a body with only categories leaves mask at -5 and falls
    // through to the reflected constructor.
    return if (mask == -7) {
      VideoCreateResponse(
          video = _video,
          activityTypes = _activityTypes,
          categories = _categories
      )
    } else {
      // Parameter types and order must match the class's default-argument constructor exactly: the
      // three properties, then the Int mask, then the marker.
      val constructor = defaultConstructor ?: VideoCreateResponse::class.java
          .getDeclaredConstructor(VideoContentUnit::class.java, List::class.java, List::class.java,
              Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
          .also { defaultConstructor = it }
      constructor.newInstance(_video, _activityTypes, _categories, mask, null)
    }
  }
}
