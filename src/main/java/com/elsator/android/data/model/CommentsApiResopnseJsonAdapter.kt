/*
 * Converts CommentsApiResopnse to and from a JSON object with the keys comments, has_more and
 * comment, passing each value to an adapter obtained from Moshi. fromJson records in a bit mask
 * which keys appeared. When any key is absent, it calls a reflective constructor that takes the
 * mask, so the class's own defaults fill the gaps; that constructor is looked up once and then
 * cached. toJson always writes all three keys, even when a value is null.
 */
package com.elsator.android.data.model

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class CommentsApiResopnseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentsApiResopnse>() {

    /**
     * The key order gives selectName its indexes 0, 1 and 2, and the when branches and mask bits
     * depend on them.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("comments", "has_more", "comment")

    private val nullableListOfCommentAdapter: JsonAdapter<List<Comment>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), emptySet(), "comments")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    private val nullableCommentAdapter: JsonAdapter<Comment?> =
        moshi.adapter(Comment::class.java, emptySet(), "comment")

    @Volatile
    private var constructorRef: Constructor<CommentsApiResopnse>? = null

    override fun fromJson(reader: JsonReader): CommentsApiResopnse {
        reader.beginObject()

        var comments: List<Comment>? = null
        // This false only reaches the constructor if has_more was never read, and then the mask
        // tells the constructor to use its default instead.
        var hasMore: Boolean? = false
        var comment: Comment? = null
        // Each key that is read clears one bit: comments clears 1, has_more clears 2 and comment
        // clears 4. Reading all three leaves -8, and a missing comment leaves -4.
        var mask = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    comments = nullableListOfCommentAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    hasMore = booleanAdapter.fromJson(reader)
                    // An explicit JSON null is rejected here, while the other two keys accept
                    // null.
                    if (hasMore == null) {
                        throw Util.unexpectedNull("hasMore", "has_more", reader)
                    }
                    mask = mask and 2.inv()
                }
                2 -> {
                    comment = nullableCommentAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Keys outside the options are skipped together with their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // All three fields were read; otherwise the defaults constructor fills in the missing ones.
        if (mask == -8) {
            return CommentsApiResopnse(comments, hasMore!!, comment)
        } else {
            val localConstructor = constructorRef ?: CommentsApiResopnse::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Comment::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }

            // The trailing null fills the marker parameter, and the set bits in mask select which
            // arguments are replaced by defaults.
            return localConstructor.newInstance(comments, hasMore, comment, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: CommentsApiResopnse?) {
        // A null value throws rather than writing JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("comments")
        nullableListOfCommentAdapter.toJson(writer, value_.comments)

        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)

        writer.name("comment")
        nullableCommentAdapter.toJson(writer, value_.comment)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(CommentsApiResopnse)"
}
