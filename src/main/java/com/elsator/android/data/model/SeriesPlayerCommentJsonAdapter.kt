/*
 * Converts SeriesPlayerComment to and from a JSON object with the keys n_comments, display_title
 * and user_comment. Each key is nullable and is read through its own delegate adapter from the
 * shared Moshi instance. While reading, fromJson clears one bit per key it sees. When all three
 * keys appear it calls the plain constructor. Otherwise it passes the mask to Kotlin's defaults
 * constructor, which is looked up by reflection on first need and cached, so missing keys take the
 * class defaults. toJson writes all three keys in a fixed order.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SeriesPlayerCommentJsonAdapter(moshi: Moshi) : JsonAdapter<SeriesPlayerComment>() {
    /**
     * Volatile so that a constructor stored by one thread is visible to the others. Two threads
     * reaching first use together may each look it up, and the later store replaces the earlier
     * one.
     */
    @Volatile
    private var constructorRef: Constructor<SeriesPlayerComment>? = null

    /**
     * selectName returns the position of the key in this list, so the when branches in fromJson
     * must follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "n_comments",
        "display_title",
        "user_comment"
    )
    /**
     * The last argument is the property name Moshi uses in its error messages.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType, emptySet(), "nComments"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java, emptySet(), "displayTitle"
    )
    private val nullableCommentAdapter: JsonAdapter<Comment?> = moshi.adapter(
        Comment::class.java, emptySet(), "userComment"
    )

    override fun fromJson(reader: JsonReader): SeriesPlayerComment {
        reader.beginObject()
        var nComments: Int? = null
        var displayTitle: String? = null
        var userComment: Comment? = null
        // Bits still set mark properties absent from the JSON; those take the constructor defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    nComments = nullableIntAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    displayTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    userComment = nullableCommentAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                -1 -> {
                    // Unknown keys and their values are skipped rather than causing a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -8 is -1 with bits 0, 1 and 2 cleared. This happens only when all three keys were read.
        // With only display_title present, for example, mask is -1 and not 2, which is -3, so bits
        // 0 and 2 remain set.
        if (mask == -8) {
            return SeriesPlayerComment(
                nComments = nComments,
                displayTitle = displayTitle,
                userComment = userComment
            )
        }
        // Kotlin's defaults constructor takes the three values, then the int mask, then a marker
        // parameter.
        val constructor = this.constructorRef ?: SeriesPlayerComment::class.java.getDeclaredConstructor(
            Int::class.javaObjectType,
            String::class.java,
            Comment::class.java,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
        // The trailing null fills the marker parameter.
        return constructor.newInstance(nComments, displayTitle, userComment, mask, null)
    }

    override fun toJson(writer: JsonWriter, value_: SeriesPlayerComment?) {
        // A null value is rejected here, so callers that need to write null must wrap the adapter
        // with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("n_comments")
        nullableIntAdapter.toJson(writer, value_.nComments)
        writer.name("display_title")
        nullableStringAdapter.toJson(writer, value_.displayTitle)
        writer.name("user_comment")
        nullableCommentAdapter.toJson(writer, value_.userComment)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(SeriesPlayerComment)"
}
