/*
 * Converts QuestionAnswersApiResponse to and from JSON with Moshi. The constructor builds one
 * delegate adapter per property type from the supplied Moshi. fromJson matches each key against
 * options, decodes its value with the matching delegate and clears that property's bit in a mask.
 * It then builds the object either directly or through Kotlin's defaults constructor, which is
 * found reflectively and cached in constructorRef. toJson writes the five properties back under
 * the same names in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * ```
 * Source: com.elsator.android.data.model.QuestionAnswersApiResponse
 * Target: JSON
 * ```
 *
 * @see QuestionAnswersApiResponse
 */
internal class QuestionAnswersApiResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<QuestionAnswersApiResponse>() {
  /**
   * The index order here must match fromJson: selectName returns 0 for "comments" through 4 for
   * "reply", and each index also picks the bit cleared in mask0. Adding or reordering a name means
   * updating both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("comments", "question", "answer",
      "comment", "reply")

  private val nullableListOfCommentAdapter: JsonAdapter<List<Comment>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), emptySet(),
      "comments")

  private val nullableQuestionAdapter: JsonAdapter<Question?> =
      moshi.adapter(Question::class.java, emptySet(), "question")

  private val nullableAnswerAdapter: JsonAdapter<Answer?> = moshi.adapter(Answer::class.java,
      emptySet(), "answer")

  private val nullableCommentAdapter: JsonAdapter<Comment?> = moshi.adapter(Comment::class.java,
      emptySet(), "comment")

  private val nullableReplyAdapter: JsonAdapter<Reply?> = moshi.adapter(Reply::class.java,
      emptySet(), "reply")

  /**
   * Looked up lazily on the first object that lacks a key, then reused. It is volatile so other
   * threads see the cached value; two threads racing may each look it up, which only repeats the
   * lookup.
   */
  @Volatile
  private var constructorRef: Constructor<QuestionAnswersApiResponse>? = null

  override fun toString(): String = "GeneratedJsonAdapter(${"QuestionAnswersApiResponse"})"

  override fun fromJson(reader: JsonReader): QuestionAnswersApiResponse {
    var comments: List<Comment>? = null
    var question: Question? = null
    var answer: Answer? = null
    var comment: Comment? = null
    var reply: Reply? = null
    // Bit i stays set while the property at options index i is absent. A set bit later tells the
    // defaults constructor to use that parameter's default instead of the value passed.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Keys may arrive in any order. A repeated key is decoded again and its later value wins,
      // while its bit is simply cleared twice.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          comments = nullableListOfCommentAdapter.fromJson(reader)
          // A key present with a JSON null still clears its bit, so null is passed as an explicit
          // value rather than taken as the default; here the declared defaults are null too, so
          // the result is the same.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          question = nullableQuestionAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          answer = nullableAnswerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          comment = nullableCommentAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          reply = nullableReplyAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // With all five keys read, only the low five bits are cleared, so mask0 equals 0xffffffe0.
    // Example: an object with only "question" leaves mask0 at 0xfffffffd, with bits 0, 2, 3 and 4
    // still set, and takes the reflective branch.
    return if (mask0 == 0xffffffe0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      @Suppress("UNCHECKED_CAST")
      QuestionAnswersApiResponse(
          comments = comments,
          question = question,
          answer = answer,
          comment = comment,
          reply = reply
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<QuestionAnswersApiResponse> = this.constructorRef ?:
          QuestionAnswersApiResponse::class.java.getDeclaredConstructor(List::class.java, Question::class.java, Answer::class.java, Comment::class.java, Reply::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells the constructor which parameters get defaults; the final null fills the
      // marker parameter that only sets this constructor's signature apart.
      localConstructor.newInstance(
          comments,
          question,
          answer,
          comment,
          reply,
          mask0,
          null
      )
    }
  }

  /**
   * Every property is written, and with Moshi's default writer settings a null property's name and
   * value are left out.
   */
  override fun toJson(writer: JsonWriter, value_: QuestionAnswersApiResponse?) {
    if (value_ == null) {
      throw NullPointerException(
          """value_ was null! Wrap in .nullSafe() to write nullable values.""")
    }
    writer.beginObject()
    writer.name("comments")
    nullableListOfCommentAdapter.toJson(writer, value_.comments)
    writer.name("question")
    nullableQuestionAdapter.toJson(writer, value_.question)
    writer.name("answer")
    nullableAnswerAdapter.toJson(writer, value_.answer)
    writer.name("comment")
    nullableCommentAdapter.toJson(writer, value_.comment)
    writer.name("reply")
    nullableReplyAdapter.toJson(writer, value_.reply)
    writer.endObject()
  }
}
