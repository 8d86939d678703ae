/*
 * Converts CommentReplyBody to and from JSON with Moshi. It maps ten snake_case JSON names to the
 * class's properties and hands each value to a per-type delegate adapter built once from the Moshi
 * instance. fromJson accepts names in any order and clears one bit of a mask for each field it
 * reads. When all ten names were read, it calls the primary constructor. Otherwise it calls the
 * synthetic defaults constructor through reflection, which is looked up once and cached. toJson
 * writes every property under its JSON name in one fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentReplyBodyJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentReplyBody>() {
    /**
     * The position of each name is the index that selectName returns, so this list must stay in
     * step with the when branches in fromJson: "body" is 0 and "has_more" is 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("body", "comment_id",
        "reply_id", "comment", "answer", "reply", "comments", "replies", "posts", "has_more")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "body")

    /**
     * Uses the boxed Int type so the delegate can return null; comment_id and reply_id both go
     * through it.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
        emptySet(), "commentId")

    private val nullableCommentAdapter: JsonAdapter<Comment?> =
        moshi.adapter(Comment::class.java, emptySet(), "comment")

    private val nullableAnswerAdapter: JsonAdapter<Answer?> =
        moshi.adapter(Answer::class.java, emptySet(), "answer")

    private val nullableReplyAdapter: JsonAdapter<Reply?> =
        moshi.adapter(Reply::class.java, emptySet(), "reply")

    /**
     * Shared by comments and posts, since both hold lists of Comment.
     */
    private val nullableListOfCommentAdapter: JsonAdapter<List<Comment>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java),
            emptySet(), "comments")

    private val nullableListOfReplyAdapter: JsonAdapter<List<Reply>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Reply::class.java), emptySet(),
            "replies")

    /**
     * Primitive boolean delegate: it cannot return a JSON null as a value, so fromJson turns a
     * null has_more into an error.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "hasMore")

    /**
     * Holds the reflective constructor once the first object with absent fields has been built. It
     * is volatile so other threads see the stored reference; concurrent first calls may each look
     * it up and store an equal one.
     */
    @Volatile
    private var constructorRef: Constructor<CommentReplyBody>? = null

    override fun fromJson(reader: JsonReader): CommentReplyBody {
        var body: String? = null
        var commentId: Int? = null
        var replyId: Int? = null
        var comment: Comment? = null
        var answer: Answer? = null
        var reply: Reply? = null
        var comments: List<Comment>? = null
        var replies: List<Reply>? = null
        var posts: List<Comment>? = null
        // Starts non-null so hasMore!! holds on the all-fields path; it is only ever replaced by a
        // non-null value read from has_more.
        var hasMore: Boolean? = false
        // All bits start set, and bit n is cleared when the name at options index n is read, so
        // any bits still set after the loop mark the absent fields.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    body = nullableStringAdapter.fromJson(reader)
                    mask = mask and (1 shl 0).inv()
                }
                1 -> {
                    commentId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 1).inv()
                }
                2 -> {
                    replyId = nullableIntAdapter.fromJson(reader)
                    mask = mask and (1 shl 2).inv()
                }
                3 -> {
                    comment = nullableCommentAdapter.fromJson(reader)
                    mask = mask and (1 shl 3).inv()
                }
                4 -> {
                    answer = nullableAnswerAdapter.fromJson(reader)
                    mask = mask and (1 shl 4).inv()
                }
                5 -> {
                    reply = nullableReplyAdapter.fromJson(reader)
                    mask = mask and (1 shl 5).inv()
                }
                6 -> {
                    comments = nullableListOfCommentAdapter.fromJson(reader)
                    mask = mask and (1 shl 6).inv()
                }
                7 -> {
                    replies = nullableListOfReplyAdapter.fromJson(reader)
                    mask = mask and (1 shl 7).inv()
                }
                8 -> {
                    posts = nullableListOfCommentAdapter.fromJson(reader)
                    mask = mask and (1 shl 8).inv()
                }

                9 -> {
                    // An explicit null for has_more fails here instead of being passed on, because
                    // the constructor takes a primitive boolean.
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore",
                        "has_more", reader)
                    mask = mask and (1 shl 9).inv()
                }
                -1 -> {
                    // Unknown name, skip it
                    reader.skipName()
                    // Consuming the value as well as the name leaves the reader on the next name
                    // for hasNext.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -1024 has bits 0 through 9 clear, meaning all ten names were read. Example: an object
        // holding only body and has_more leaves mask at -514, with bits 1 through 8 still set, so
        // it takes the reflective path.
        if (mask == -1024) {
            return CommentReplyBody(
                body,
                commentId,
                replyId,
                comment,
                answer,
                reply,
                comments,
                replies,
                posts,
                hasMore!!
            )
        } else {
            // Bits still set in the mask mark absent fields; the synthetic constructor fills their defaults
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<CommentReplyBody> =
                this.constructorRef ?: CommentReplyBody::class.java.getDeclaredConstructor(String::class.java,
                    Int::class.javaObjectType, Int::class.javaObjectType, Comment::class.java,
                    Answer::class.java, Reply::class.java, List::class.java, List::class.java, List::class.java,
                    Boolean::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // Arguments follow the declared parameter order, then the mask telling which
            // parameters to default, then null for the marker parameter.
            return localConstructor.newInstance(
                body,
                commentId,
                replyId,
                comment,
                answer,
                reply,
                comments,
                replies,
                posts,
                hasMore,
                mask,
                null
            )
        }
    }

    /**
     * Writes all ten names in the same order as options, passing null properties to the nullable
     * delegates rather than skipping them here.
     */
    override fun toJson(writer: JsonWriter, value_: CommentReplyBody?)  {
        if (value_ == null) {
            // A null value is rejected here; wrapping the adapter with nullSafe() lets callers
            // write null.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("body")
        nullableStringAdapter.toJson(writer, value_.body)

        writer.name("comment_id")
        nullableIntAdapter.toJson(writer, value_.commentId)

        writer.name("reply_id")
        nullableIntAdapter.toJson(writer, value_.replyId)

        writer.name("comment")
        nullableCommentAdapter.toJson(writer, value_.comment)

        writer.name("answer")
        nullableAnswerAdapter.toJson(writer, value_.answer)

        writer.name("reply")
        nullableReplyAdapter.toJson(writer, value_.reply)

        writer.name("comments")
        nullableListOfCommentAdapter.toJson(writer, value_.comments)

        writer.name("replies")
        nullableListOfReplyAdapter.toJson(writer, value_.replies)

        writer.name("posts")
        nullableListOfCommentAdapter.toJson(writer, value_.posts)

        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)

        writer.endObject()
    }

    /**
     * Capacity 38 is the exact length of the text built below: 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentReplyBody").append(')')
    }
}
