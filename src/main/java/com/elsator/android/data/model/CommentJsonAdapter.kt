/*
 * Converts Comment objects to and from JSON objects with fourteen snake_case keys, each mapped to
 * a nullable property through shared adapters for String, Int, Boolean and User values. fromJson
 * accepts keys in any order, skips unknown ones, and clears one bit of mask0 per key seen, where
 * the bit position equals the key's index in options. If every key was present the primary
 * constructor is called; otherwise a cached reflective default-argument constructor receives the
 * mask, so missing properties take their defaults. toJson writes the same fourteen keys in a fixed
 * order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [Comment].
 */
class CommentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Comment>() {
  /**
   * selectName returns the index of a matched name in this list, or -1 for an unknown name; the
   * when branches and mask bits in fromJson depend on this order, so adding or reordering names
   * means updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "id", "content_unit_id",
      "series_id", "post_id", "n_replies", "n_likes", "created_on", "is_liked", "is_disliked",
      "profile", "type", "image", "has_more")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "text")

  /**
   * Int::class.javaObjectType asks for the boxed Integer adapter, which returns null for a JSON
   * null instead of failing; this one instance serves all six Int keys.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLiked")

  /**
   * Decoding of the nested profile object is delegated to whichever adapter Moshi resolves for
   * User.
   */
  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java,
      emptySet(), "profile")

  @Volatile
  private var constructorRef: Constructor<Comment>? = null

  override fun fromJson(reader: JsonReader): Comment {
    var text: String? = null
    var id: Int? = null
    var contentUnitId: Int? = null
    var seriesId: Int? = null
    var postId: Int? = null
    var nReplies: Int? = null
    var nLikes: Int? = null
    var createdOn: String? = null
    var isLiked: Boolean? = null
    var isDisliked: Boolean? = null
    var profile: User? = null
    var type: String? = null
    var image: String? = null
    var hasMore: Boolean? = null
    // Starts as all ones, and each branch clears only its own bit, so after the loop a set bit
    // among the low fourteen marks a key absent from the JSON. An explicit JSON null still clears
    // its bit, so null is passed rather than the default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // text
        
        0 -> {
            text = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x1.inv()
        }
        // id
        
        1 -> {
            id = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x2.inv()
        }
        // content_unit_id
        
        2 -> {
            contentUnitId = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x4.inv()
        }
        // series_id
        
        3 -> {
            seriesId = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x8.inv()
        }
        // post_id
        
        4 -> {
            postId = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x10.inv()
        }
        // n_replies
        
        5 -> {
            nReplies = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x20.inv()
        }
        // n_likes
        
        6 -> {
            nLikes = nullableIntAdapter.fromJson(reader)
            mask0 = mask0 and 0x40.inv()
        }
        // created_on
        
        7 -> {
            createdOn = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x80.inv()
        }
        // is_liked
        
        8 -> {
            isLiked = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x100.inv()
        }
        // is_disliked
        
        9 -> {
            isDisliked = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x200.inv()
        }
        // profile
        
        10 -> {
            profile = nullableUserAdapter.fromJson(reader)
            mask0 = mask0 and 0x400.inv()
        }
        // type
        
        11 -> {
            type = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x800.inv()
        }
        // image
        
        12 -> {
            image = nullableStringAdapter.fromJson(reader)
            mask0 = mask0 and 0x1000.inv()
        }
        // has_more
        
        13 -> {
            hasMore = nullableBooleanAdapter.fromJson(reader)
            mask0 = mask0 and 0x2000.inv()
        }
        
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0x3fff covers the low fourteen bits, one per key. Example: JSON lacking only image leaves
    // bit 12 (0x1000) set, so mask0 equals 0x3fff.inv() or 0x1000, this test fails, and the
    // reflective path runs with image defaulted.
    if (mask0 == 0x3fff.inv()) {
      return Comment(
          text = text,
          id = id,
          contentUnitId = contentUnitId,
          seriesId = seriesId,
          postId = postId,
          nReplies = nReplies,
          nLikes = nLikes,
          createdOn = createdOn,
          isLiked = isLiked,
          isDisliked = isDisliked,
          profile = profile,
          type = type,
          image = image,
          hasMore = hasMore
      )
    }
    // Missing fields fall back to the defaults of the synthetic constructor.
    val localConstructor: Constructor<Comment> = this.constructorRef ?:
        Comment::class.java.getDeclaredConstructor(String::class.java, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
        Boolean::class.javaObjectType, Boolean::class.javaObjectType, User::class.java,
        String::class.java, String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // Argument order must match the parameter types looked up above: the fourteen values in
    // options order, then the mask, then null for the marker parameter.
    return localConstructor.newInstance(
        text,
        id,
        contentUnitId,
        seriesId,
        postId,
        nReplies,
        nLikes,
        createdOn,
        isLiked,
        isDisliked,
        profile,
        type,
        image,
        hasMore,
        mask0,
        null
    )
  }

  /**
   * Writes all fourteen names in a fixed order; whether a null property appears as a JSON null
   * depends on the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value_: Comment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    writer.name("content_unit_id")
    nullableIntAdapter.toJson(writer, value_.contentUnitId)
    writer.name("series_id")
    nullableIntAdapter.toJson(writer, value_.seriesId)
    writer.name("post_id")
    nullableIntAdapter.toJson(writer, value_.postId)
    writer.name("n_replies")
    nullableIntAdapter.toJson(writer, value_.nReplies)
    writer.name("n_likes")
    nullableIntAdapter.toJson(writer, value_.nLikes)
    writer.name("created_on")
    nullableStringAdapter.toJson(writer, value_.createdOn)
    writer.name("is_liked")
    nullableBooleanAdapter.toJson(writer, value_.isLiked)
    writer.name("is_disliked")
    nullableBooleanAdapter.toJson(writer, value_.isDisliked)
    writer.name("profile")
    nullableUserAdapter.toJson(writer, value_.profile)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("has_more")
    nullableBooleanAdapter.toJson(writer, value_.hasMore)
    writer.endObject()
  }

  /**
   * The buildString capacity of 29 equals the length of the appended text.
   */
  public override fun toString(): String = buildString(29) { append("GeneratedJsonAdapter(Comment)") }
}
