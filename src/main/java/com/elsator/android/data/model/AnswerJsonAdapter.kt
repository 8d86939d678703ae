/*
 * Converts Answer objects to and from JSON with Moshi. fromJson matches each key against a fixed
 * name list and hands the value to a per-type adapter. It records the keys it saw in a bitmask,
 * then either calls the constructor directly or reflectively calls Kotlin's synthetic defaults
 * constructor so that absent keys get their declared defaults. toJson writes all thirteen keys in
 * the same fixed order.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

/**
 * Takes a Moshi instance so the nested User, Question and VideoURL types resolve through that
 * instance's registered adapters.
 */
class AnswerJsonAdapter(moshi: Moshi) : JsonAdapter<Answer>() {
    /**
     * The position of each name here is the index selectName returns, so it must stay in step with
     * the when branches and the mask bits in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("text", "id", "created_on", "image", "user",
            "question", "is_liked", "n_likes", "n_comments", "n_shares", "short_link", "duration_s",
            "content")

    /**
     * One adapter is shared by every String property: text, created_on, image and short_link.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "text")

    /**
     * javaObjectType gives the boxed Integer so a JSON null can be read. This adapter serves id,
     * n_likes, n_comments and n_shares.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
            moshi.adapter(Int::class.javaObjectType, emptySet(), "id")

    private val nullableUserAdapter: JsonAdapter<User?> =
            moshi.adapter(User::class.java, emptySet(), "user")

    private val nullableQuestionAdapter: JsonAdapter<Question?> =
            moshi.adapter(Question::class.java, emptySet(), "question")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isLiked")

    private val nullableLongAdapter: JsonAdapter<Long?> =
            moshi.adapter(Long::class.javaObjectType, emptySet(), "duration")

    private val nullableVideoURLAdapter: JsonAdapter<VideoURL?> =
            moshi.adapter(VideoURL::class.java, emptySet(), "content")

    /**
     * Caches the reflective constructor after its first lookup. Two threads may both look it up,
     * but each stores an equivalent constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Answer>? = null

    override fun fromJson(reader: JsonReader): Answer {
        var text: String? = null
        var id: Int? = null
        var createdOn: String? = null
        var image: String? = null
        var user: User? = null
        var question: Question? = null
        var isLiked: Boolean? = null
        var nLikes: Int? = null
        var nComments: Int? = null
        var nShares: Int? = null
        var shortLink: String? = null
        var duration: Long? = null
        var content: VideoURL? = null
        // All bits start set, and each key that is read clears bit i for option i. Any bits still
        // set mark parameters to default. Example: a JSON object with only text and id gives -1 &
        // ~1 & ~2 = -4.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the option index of the next key, or -1 when the key is not in the list.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be consumed so the reader sits on the next
                    // key.
                    reader.skipValue()
                }
                0 -> {
                    // A repeated key simply overwrites the earlier value.
                    text = nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed through rather than treated as missing.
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
                    question = nullableQuestionAdapter.fromJson(reader)
                    mask0 = mask0 and 32.inv()
                }
                6 -> {
                    isLiked = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and 64.inv()
                }
                7 -> {
                    nLikes = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 128.inv()
                }
                8 -> {
                    nComments = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 256.inv()
                }
                9 -> {
                    nShares = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 512.inv()
                }
                10 -> {
                    shortLink = nullableStringAdapter.fromJson(reader)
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
            }
        }
        reader.endObject()
        // -8192 is -1 with its low 13 bits cleared (8192 = 2^13), which happens only when every
        // one of the 13 keys appeared.
        return if (mask0 == -8192) {
            // All parameters with defaults are set, invoke the constructor directly
            Answer(
                    text = text,
                    id = id,
                    createdOn = createdOn,
                    image = image,
                    user = user,
                    question = question,
                    isLiked = isLiked,
                    nLikes = nLikes,
                    nComments = nComments,
                    nShares = nShares,
                    shortLink = shortLink,
                    duration = duration,
                    content = content
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<Answer> = this.constructorRef ?:
                    Answer::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, String::class.java, String::class.java,
                    User::class.java, Question::class.java, Boolean::class.javaObjectType,
                    Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType,
                    String::class.java, Long::class.javaObjectType, VideoURL::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                // Stores the constructor so later partial objects skip the reflective lookup.
                this.constructorRef = it
            }
            // The arguments are the 13 values, then the mask (a set bit means use the default),
            // then null for the default-constructor marker. With mask -4, only text and id keep
            // the values that were read.
            localConstructor.newInstance(
                    text, 
                    id, 
                    createdOn, 
                    image, 
                    user, 
                    question, 
                    isLiked,
                    nLikes, 
                    nComments, 
                    nShares, 
                    shortLink, 
                    duration, 
                    content, 
                    mask0, 
                    null
            )
        }
    }

    /**
     * Every property is written, including nulls. Whether null-valued keys reach the output
     * depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: Answer?) {
        if (value_ == null) {
            // This adapter rejects a null Answer itself. The nullSafe() wrapper is what handles
            // null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("text")
        nullableStringAdapter.toJson(writer, value_.text)
        writer.name("id")
        nullableIntAdapter.toJson(writer, value_.id)
        writer.name("created_on")
        nullableStringAdapter.toJson(writer, value_.createdOn)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("user")
        nullableUserAdapter.toJson(writer, value_.user)
        writer.name("question")
        nullableQuestionAdapter.toJson(writer, value_.question)
        writer.name("is_liked")
        nullableBooleanAdapter.toJson(writer, value_.isLiked)
        writer.name("n_likes")
        nullableIntAdapter.toJson(writer, value_.nLikes)
        writer.name("n_comments")
        nullableIntAdapter.toJson(writer, value_.nComments)
        writer.name("n_shares")
        nullableIntAdapter.toJson(writer, value_.nShares)
        writer.name("short_link")
        nullableStringAdapter.toJson(writer, value_.shortLink)
        writer.name("duration_s")
        nullableLongAdapter.toJson(writer, value_.duration)
        writer.name("content")
        nullableVideoURLAdapter.toJson(writer, value_.content)
        writer.endObject()
    }

    /**
     * 28 is the exact length of "GeneratedJsonAdapter(Answer)", so the builder never grows.
     */
    override fun toString(): String = buildString(28) {
        append("GeneratedJsonAdapter(").append("Answer").append(')')
    }
}
