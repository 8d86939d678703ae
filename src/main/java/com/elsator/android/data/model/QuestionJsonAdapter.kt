/*
 * Converts Question to and from JSON with Moshi, mapping twelve snake_case JSON keys such as
 * created_on and n_answers onto the Kotlin properties. Four delegate adapters, for nullable Int,
 * String, User and Boolean, are created once from the supplied Moshi and shared by every property
 * of that type. fromJson decodes each known key and tracks which ones appeared in a bitmask. It
 * builds Question directly when all twelve appeared, or through Kotlin's defaults constructor
 * otherwise. toJson writes all twelve back under the same JSON names.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * Source: com.elsator.android.data.model.Question
 * Target: JSON
 * ```
 *
 * @see Question
 */
internal class QuestionJsonAdapter(moshi: Moshi) : JsonAdapter<Question>() {
  /**
   * Position in this list is the index selectName returns and the bit fromJson clears: id is 0 and
   * bit 0, short_link is 11 and bit 11. Reordering it without changing the when branches and masks
   * would route values into the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "created_on", "image", "type",
      "title", "question", "user", "is_followed", "n_followings", "n_answers", "n_shares",
      "short_link")

  /**
   * Built on the boxed Integer type so a JSON null decodes to null; it is reused for id,
   * n_followings, n_answers and n_shares. A fractional number or one outside Int range makes
   * decoding fail.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by all six string keys: created_on, image, type, title, question and short_link.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "createdOn")

  private val nullableUserAdapter: JsonAdapter<User?> = moshi.adapter(User::class.java, emptySet(),
      "user")

  /**
   * Boxed Boolean, so is_followed may be true, false or null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isFollowed")

  /**
   * Cached defaults constructor, found on the first object that lacks some key; volatile so the
   * cached reference is visible across threads.
   */
  @Volatile
  private var constructorRef: Constructor<Question>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"Question"})"

  override fun fromJson(reader: JsonReader): Question {
    var id: Int? = null
    var createdOn: String? = null
    var image: String? = null
    var type: String? = null
    var title: String? = null
    var question: String? = null
    var user: User? = null
    var isFollowed: Boolean? = null
    var nFollowings: Int? = null
    var nAnswers: Int? = null
    var nShares: Int? = null
    var shortLink: String? = null
    // Starts with all bits set; reading the key at options index i clears bit i. Keys left unread
    // keep their bit, which later selects their declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Any unknown key is skipped together with its value, so extra fields in the input do not
      // make parsing fail.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          id = nullableIntAdapter.fromJson(reader)
          // A key holding JSON null still clears its bit, so the property gets null explicitly
          // rather than its declared default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          createdOn = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          type = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          question = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          user = nullableUserAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          isFollowed = nullableBooleanAdapter.fromJson(reader)
          // Bit 7 belongs to is_followed; from index 8 on, the cleared bit moves into the next hex
          // digit, e.g. 0xfffffeff clears bit 8.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          nFollowings = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          nAnswers = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          nShares = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          shortLink = nullableStringAdapter.fromJson(reader)
          // Bit 11 is the highest used, so after all twelve keys mask0 has exactly its low twelve
          // bits cleared.
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
      }
    }
    reader.endObject()
    // Example: an object with only id and title clears bits 0 and 4, leaving mask0 = 0xffffffee.
    // That differs from 0xfffff000, so it goes through the reflective branch with defaults for the
    // other ten properties.
    return if (mask0 == 0xfffff000.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST") Question(
          id = id,
          createdOn = createdOn,
          image = image,
          type = type,
          title = title,
          question = question,
          user = user,
          isFollowed = isFollowed,
          nFollowings = nFollowings,
          nAnswers = nAnswers,
          nShares = nShares,
          shortLink = shortLink
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<Question> = this.constructorRef ?:
          Question::class.java.getDeclaredConstructor(Int::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, User::class.java, Boolean::class.javaObjectType,
          Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
          it }
      // Arguments follow the constructor's parameter order, then the mask and a null for the
      // marker parameter. The values passed for unread keys are null and are replaced by defaults
      // wherever their bit is set.
      localConstructor.newInstance(
          id,
          createdOn,
          image,
          type,
          title,
          question,
          user,
          isFollowed,
          nFollowings,
          nAnswers,
          nShares,
          shortLink,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in the same order as options, each under its JSON name rather than the
   * Kotlin one; under Moshi's default writer settings a null property is omitted along with its
   * name.
   */
  override fun toJson(writer: JsonWriter, value_: Question?) {
    if (value_ == null) {
      throw NullPointerException(
          """value_ was null! Wrap in .nullSafe() to write nullable values.""")
    }
    writer.beginObject()
    writer.name("id")
    nullableIntAdapter.toJson(writer, value_.id)
    // JSON names are literals here, separate from options, so a renamed key must be changed in
    // both places.
    writer.name("created_on")
    nullableStringAdapter.toJson(writer, value_.createdOn)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value_.type)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("question")
    nullableStringAdapter.toJson(writer, value_.question)
    writer.name("user")
    nullableUserAdapter.toJson(writer, value_.user)
    writer.name("is_followed")
    nullableBooleanAdapter.toJson(writer, value_.isFollowed)
    writer.name("n_followings")
    nullableIntAdapter.toJson(writer, value_.nFollowings)
    writer.name("n_answers")
    nullableIntAdapter.toJson(writer, value_.nAnswers)
    writer.name("n_shares")
    nullableIntAdapter.toJson(writer, value_.nShares)
    writer.name("short_link")
    nullableStringAdapter.toJson(writer, value_.shortLink)
    writer.endObject()
  }
}
