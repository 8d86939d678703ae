/*
 * Converts a single home-feed entry to and from HomeFeedDataItem using Moshi, with delegate
 * adapters for the unit list, comment, creator and series. fromJson tracks which keys were read in
 * an int mask. It uses the plain constructor when every defaultable key was present, and otherwise
 * calls the cached synthetic default-value constructor reflectively. The JSON key top_comment maps
 * to the comment property.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

class KotshiHomeFeedDataItemJsonAdapter(moshi: Moshi) : NamedJsonAdapter<HomeFeedDataItem>("KotshiJsonAdapter(HomeFeedDataItem)") {

  /**
   * Looked up on the first decode that lacks a key, then reused by later calls.
   */
  @Volatile
  private var defaultConstructor: Constructor<HomeFeedDataItem>? = null

  private val unitsAdapter: JsonAdapter<List<VideoContentUnit>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, VideoContentUnit::class.java), emptySet(), "units")
  private val commentAdapter: JsonAdapter<Comment?> = moshi.adapter(Comment::class.java, emptySet(), "comment")
  private val creatorAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(), "creator")
  private val seriesAdapter: JsonAdapter<Series?> = moshi.adapter(Series::class.java, emptySet(), "series")

  /**
   * The list index of each name is the case number in fromJson, and it also sets the bit position
   * (1 shl index) for every name except type.
   */
  private val options = JsonReader.Options.of(
          "type",
          "units",
          "top_comment",
          "creator",
          "series",
          "has_more",
          "index"
          )

  /**
   * A top-level null yields null. Unknown keys are skipped, and for has_more and index a JSON null
   * leaves the bit set, so the default applies.
   */
  override fun fromJson(reader: JsonReader): HomeFeedDataItem? {
    if (reader.peek() == JsonReader.Token.NULL) {
     reader.nextNull<Unit>()
     return null
    }
    // Each cleared bit marks a field that was read from the JSON; "type" has no default
    var mask = -1
    var type: String? = null
    var units: List<VideoContentUnit>? = null
    var comment: Comment? = null
    var creator: User? = null
    var series: Series? = null
    var hasMore: Boolean = false
    var index: Int = 0
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
              0 -> {
                // type never touches the mask, so a missing or null type is passed on as null in
                // both branches.
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  type = reader.nextString()
                }
              }
              1 -> {
                units = unitsAdapter.fromJson(reader)
                mask = mask and 0x2.inv()
              }
              2 -> {
                comment = commentAdapter.fromJson(reader)
                mask = mask and 0x4.inv()
              }
              3 -> {
                creator = creatorAdapter.fromJson(reader)
                mask = mask and 0x8.inv()
              }
              4 -> {
                series = seriesAdapter.fromJson(reader)
                mask = mask and 0x10.inv()
              }
              5 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  hasMore = reader.nextBoolean()
                  mask = mask and 0x20.inv()
                }
              }
              6 -> {
                if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue()
                } else {
                  index = reader.nextInt()
                  mask = mask and 0x40.inv()
                }
              }
      -1 -> {		
        // Unknown name, skip it.
        reader.skipName()
        reader.skipValue()
      }
    }
    }
    reader.endObject()
    // -127 is -1 with bits 1 through 6 cleared and bit 0 still set. For example, if index is
    // absent, bit 0x40 stays set, giving -63, and the reflective path fills in the default index.
    return if (mask == -127) {
      HomeFeedDataItem(
          type,
          units,
          comment,
          creator,
          series,
          hasMore,
          index)
    } else {
      // Missing fields take the constructor's default values
      val defaultConstructor = this.defaultConstructor ?: HomeFeedDataItem::class.java.getDeclaredConstructor(
          String::class.java,
          List::class.java,
          Comment::class.java,
          User::class.java,
          Series::class.java,
          Boolean::class.java,
          Int::class.java,
          Int::class.java,
          DefaultConstructorMarker::class.java).also { this.defaultConstructor = it }
      // The mask after the seven fields tells the synthetic constructor which parameters use
      // defaults. The null fills the DefaultConstructorMarker slot.
      defaultConstructor.newInstance(
          type,
          units,
          comment,
          creator,
          series,
          hasMore,
          index,
          mask,
          null)
    }
  }

  /**
   * Writes all seven keys unconditionally. Null fields follow the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: HomeFeedDataItem?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("type").value(value.type)
    writer.name("units")
    unitsAdapter.toJson(writer, value.units)
    writer.name("top_comment")
    commentAdapter.toJson(writer, value.comment)
    writer.name("creator")
    creatorAdapter.toJson(writer, value.creator)
    writer.name("series")
    seriesAdapter.toJson(writer, value.series)
    writer.name("has_more").value(value.hasMore)
    writer.name("index").value(value.index)
    writer.endObject()
  }

}
