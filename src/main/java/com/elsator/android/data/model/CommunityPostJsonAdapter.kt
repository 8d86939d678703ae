/*
 * Converts CommunityPost objects to and from JSON with Moshi, using property adapters obtained
 * once from the Moshi instance at construction. fromJson matches each incoming name against a
 * fixed option list. It stores the decoded value in a local and clears that property's bit in a
 * mask. Once the object closes, the mask decides whether the regular constructor or the Kotlin
 * defaults constructor builds the result. toJson writes the same nineteen names in the same order,
 * and the only state kept between calls is the cached defaults constructor.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

@StabilityInferred(parameters = 0)
class CommunityPostJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CommunityPost>() {
  /**
   * Each name's position here is the index selectName returns, so it must stay aligned with the
   * when branches in fromJson and the bit each branch clears. Several keys differ from their
   * property names: n_replies for nComments, top_comment for comment and duration_s for duration.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "id", "created_on",
      "image", "user", "n_likes", "n_replies", "is_liked", "top_comment", "short_link",
      "community", "duration_s", "content", "is_premium", "premium_message", "content_type",
      "tag", "type", "share_message")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "text")

  /**
   * Shared by id, nLikes and nComments.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "user")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLiked")

  private val nullableCommentAdapter: JsonAdapter<Comment?> = moshi.adapter(Comment::class.java,
      emptySet(), "comment")

  private val nullableElsatorCommunityAdapter: JsonAdapter<ElsatorCommunity?> =
      moshi.adapter(ElsatorCommunity::class.java, emptySet(), "community")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "duration")

  private val nullableVideoURLAdapter: JsonAdapter<VideoURL?> = moshi.adapter(VideoURL::class.java,
      emptySet(), "content")

  /**
   * Non-nullable adapter for isPremium, the only property whose JSON null is rejected rather than
   * stored.
   */
  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "isPremium")

  @Volatile
  private var constructorRef: Constructor<CommunityPost>? = null

  override fun toString(): String = "GeneratedJsonAdapter(CommunityPost)"

  override fun fromJson(reader: JsonReader): CommunityPost {
    var text: String? = null
    var id: Int? = null
    var createdOn: String? = null
    var image: String? = null
    var user: User? = null
    var nLikes: Int? = null
    var nComments: Int? = null
    var isLiked: Boolean? = null
    var comment: Comment? = null
    var shortLink: String? = null
    var community: ElsatorCommunity? = null
    var duration: Long? = null
    var content: VideoURL? = null
    // False is only a placeholder. When is_premium is absent, its bit stays set and the defaults
    // constructor uses the declared default instead of this value.
    var isPremium: Boolean? = false
    var premiumMessage: String? = null
    var contentType: String? = null
    var tag: String? = null
    var type: String? = null
    var shareMessage: String? = null
    // Bit i stands for option i; every bit starts set and each matched name clears its bit. An
    // explicit JSON null still clears the bit, so null is passed instead of the property's
    // default. A repeated name overwrites the earlier value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Returns the option index of the next name, or -1 for a name not in options.
      when (reader.selectName(options)) {
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          id = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          createdOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 8.inv()
        }
        4 -> {
          user = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and 16.inv()
        }
        5 -> {
          nLikes = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 32.inv()
        }
        6 -> {
          nComments = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 64.inv()
        }
        7 -> {
          isLiked = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 128.inv()
        }
        8 -> {
          comment = nullableCommentAdapter.fromJson(reader)
          mask0 = mask0 and 256.inv()
        }
        9 -> {
          shortLink = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 512.inv()
        }
        10 -> {
          community = nullableElsatorCommunityAdapter.fromJson(reader)
          mask0 = mask0 and 1024.inv()
        }
        11 -> {
          duration = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 2048.inv()
        }
        12 -> {
          content = nullableVideoURLAdapter.fromJson(reader)
          mask0 = mask0 and 4096.inv()
        }
        13 -> {
          // A JSON null here throws a JsonDataException naming both the property and its key,
          // because the constructor parameter is a non-null Boolean.
          isPremium = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPremium",
              "is_premium", reader)
          mask0 = mask0 and 8192.inv()
        }
        14 -> {
          premiumMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 16384.inv()
        }
        15 -> {
          contentType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 32768.inv()
        }
        16 -> {
          tag = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 65536.inv()
        }
        17 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 131072.inv()
        }
        18 -> {
          shareMessage = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 262144.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName discards only the unknown name. The value must also be consumed so the next
          // pass starts at the following name.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -524288 has every bit set except the low 19, so it matches only when all 19 options were
    // read; isPremium!! cannot fail here because case 13 then assigned a non-null value. Example:
    // an object with only text and id gives -1 and ~1 and ~2 = -4. That takes the reflective
    // branch, where bits 2 to 18 request defaults.
    return if (mask0 == -524288) {
      // All parameters with defaults are set, invoke the constructor directly
      CommunityPost(
          text = text,
          id = id,
          createdOn = createdOn,
          image = image,
          user = user,
          nLikes = nLikes,
          nComments = nComments,
          isLiked = isLiked,
          comment = comment,
          shortLink = shortLink,
          community = community,
          duration = duration,
          content = content,
          isPremium = isPremium!!,
          premiumMessage = premiumMessage,
          contentType = contentType,
          tag = tag,
          type = type,
          shareMessage = shareMessage
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<CommunityPost> = this.constructorRef ?:
          CommunityPost::class.java.getDeclaredConstructor(String::class.java,
              Int::class.javaObjectType, String::class.java, String::class.java, User::class.java,
              Int::class.javaObjectType, Int::class.javaObjectType, Boolean::class.javaObjectType,
              Comment::class.java, String::class.java, ElsatorCommunity::class.java,
              Long::class.javaObjectType, VideoURL::class.java, Boolean::class.javaPrimitiveType,
              String::class.java, String::class.java, String::class.java, String::class.java,
              String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
              .also {
        // Cached so getDeclaredConstructor runs once per adapter instance. The parameter list
        // above must mirror CommunityPost's constructor types and order, including primitive
        // boolean for isPremium and the trailing int mask and marker.
        this.constructorRef = it
      }
      // mask0 tells the defaults constructor which parameters take their declared defaults. The
      // trailing null fills the marker parameter, which only distinguishes this constructor's
      // signature.
      localConstructor.newInstance(
          text,
          id,
          createdOn,
          image,
          user,
          nLikes,
          nComments,
          isLiked,
          comment,
          shortLink,
          community,
          duration,
          content,
          isPremium,
          premiumMessage,
          contentType,
          tag,
          type,
          shareMessage,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: CommunityPost?) {
    // Null is refused instead of written; callers needing null output must wrap this adapter with
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written, including nulls; whether a null pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("id")
    nullableIntAdapter.toJson(writer, value.id)
    writer.name("created_on")
    nullableStringAdapter.toJson(writer, value.createdOn)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value.image)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value.user)
    writer.name("n_likes")
    nullableIntAdapter.toJson(writer, value.nLikes)
    writer.name("n_replies")
    nullableIntAdapter.toJson(writer, value.nComments)
    writer.name("is_liked")
    nullableBooleanAdapter.toJson(writer, value.isLiked)
    writer.name("top_comment")
    nullableCommentAdapter.toJson(writer, value.comment)
    writer.name("short_link")
    nullableStringAdapter.toJson(writer, value.shortLink)
    writer.name("community")
    nullableElsatorCommunityAdapter.toJson(writer, value.community)
    writer.name("duration_s")
    nullableLongAdapter.toJson(writer, value.duration)
    writer.name("content")
    nullableVideoURLAdapter.toJson(writer, value.content)
    writer.name("is_premium")
    booleanAdapter.toJson(writer, value.isPremium)
    writer.name("premium_message")
    nullableStringAdapter.toJson(writer, value.premiumMessage)
    writer.name("content_type")
    nullableStringAdapter.toJson(writer, value.contentType)
    writer.name("tag")
    nullableStringAdapter.toJson(writer, value.tag)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("share_message")
    nullableStringAdapter.toJson(writer, value.shareMessage)
    writer.endObject()
  }
}
