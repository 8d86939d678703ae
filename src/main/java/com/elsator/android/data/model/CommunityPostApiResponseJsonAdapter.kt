/*
 * Reads and writes CommunityPostApiResponse as JSON through Moshi. fromJson matches each key
 * against options and hands its value to one of the per-type adapters fetched once in the
 * constructor. It also clears one bit of mask0 for each key seen. If all eight keys appeared, it
 * calls the primary constructor. Otherwise it calls the Kotlin defaults constructor through
 * reflection with the mask, so absent properties get their declared defaults, and keeps that
 * constructor in constructorRef for later reads. toJson writes the eight keys in a fixed order
 * using the same adapters.
 */
package com.elsator.android.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommunityPostApiResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommunityPostApiResponse>() {
    /**
     * selectName returns the index of the matched name in this list, so this order must match
     * branches 0 to 7 in fromJson and the bit each branch clears.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("posts", "post", "show_ads",
        "renewal_strip", "answer", "comments", "communities", "has_more")

    private val nullableListOfCommunityPostAdapter: JsonAdapter<List<CommunityPost>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, CommunityPost::class.java), emptySet(), "posts")

    private val nullableCommunityPostAdapter: JsonAdapter<CommunityPost?> =
        moshi.adapter(CommunityPost::class.java, emptySet(), "post")

    /**
     * One adapter serves both show_ads and has_more, since both are Kotlin Booleans.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "showAds")

    private val nullableRenewalAdapter: JsonAdapter<Renewal?> =
        moshi.adapter(Renewal::class.java, emptySet(), "renewalStrip")

    private val nullableAnswerAdapter: JsonAdapter<Answer?> =
        moshi.adapter(Answer::class.java, emptySet(), "answer")

    private val nullableListOfCommentAdapter: JsonAdapter<List<Comment>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java), emptySet(), "comments")

    private val nullableListOfElsatorCommunityAdapter: JsonAdapter<List<ElsatorCommunity>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ElsatorCommunity::class.java), emptySet(), "communities")

    /**
     * Holds the defaults constructor after its first lookup. Volatile makes a stored reference
     * visible to other threads; threads racing on the first lookup each find and store the same
     * constructor.
     */
    @Volatile
    private var constructorRef: Constructor<CommunityPostApiResponse>? = null

    override fun toString(): String = buildString(46) {
        append("GeneratedJsonAdapter(").append("CommunityPostApiResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): CommunityPostApiResponse {
        reader.beginObject()
        // Starts with every bit set, and option i clears bit i. After the loop, a set bit among
        // the low eight means that key never appeared.
        var mask0 = -1
        var posts: List<CommunityPost>? = null
        var post: CommunityPost? = null
        var showAds: Boolean? = null
        var renewalStrip: Renewal? = null
        var answer: Answer? = null
        var comments: List<Comment>? = null
        var communities: List<ElsatorCommunity>? = null
        var hasMore: Boolean? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so the reader is left
                    // at the next name.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    posts = nullableListOfCommunityPostAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null, so an explicit null
                    // counts as present and is passed to the constructor as is.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    post = nullableCommunityPostAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    // An explicit null for show_ads fails with an error naming both the property
                    // and the JSON key, instead of falling back to false.
                    showAds = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("showAds", "show_ads", reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    renewalStrip = nullableRenewalAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    answer = nullableAnswerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    comments = nullableListOfCommentAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    communities = nullableListOfElsatorCommunityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "has_more", reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
            }
        }
        reader.endObject()

        // Clearing bits 0 through 7 of -1 leaves 0xFFFFFF00, which is -256, so this branch runs
        // only when all eight keys were read.
        if (mask0 == -256) {
            // Every property was present, so the primary constructor can be used directly
            return CommunityPostApiResponse(
                posts = posts,
                post = post,
                showAds = showAds ?: false,
                renewalStrip = renewalStrip,
                answer = answer,
                comments = comments,
                communities = communities,
                hasMore = hasMore ?: false
            )
        } else {
            // Missing properties fall back to the defaults constructor driven by the mask
            val localConstructor: Constructor<CommunityPostApiResponse>? = constructorRef
            // For example, a body with only posts and has_more clears bits 0 and 7, giving -1 - 1
            // - 128 = -130. The six set bits make the defaults constructor use the declared
            // defaults for the other properties. The parameter types below must list the
            // properties in order, then the mask Int and the marker.
            return localConstructor?.newInstance(
                posts, post, showAds ?: false, renewalStrip, answer, comments, communities, hasMore ?: false, mask0, null
            ) ?: CommunityPostApiResponse::class.java.getDeclaredConstructor(
                List::class.java,
                CommunityPost::class.java,
                Boolean::class.javaPrimitiveType,
                Renewal::class.java,
                Answer::class.java,
                List::class.java,
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }.newInstance(
                posts, post, showAds ?: false, renewalStrip, answer, comments, communities, hasMore ?: false, mask0, null
            )
        }
    }

    /**
     * Nulls are rejected here; callers needing nullable output wrap this adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: CommunityPostApiResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key name is written on each call. Whether a null value appears in the output is
        // left to the nested adapter and the writer's null settings.
        writer.name("posts")
        nullableListOfCommunityPostAdapter.toJson(writer, value_.posts)

        writer.name("post")
        nullableCommunityPostAdapter.toJson(writer, value_.post)

        writer.name("show_ads")
        booleanAdapter.toJson(writer, value_.showAds)

        writer.name("renewal_strip")
        nullableRenewalAdapter.toJson(writer, value_.renewalStrip)

        writer.name("answer")
        nullableAnswerAdapter.toJson(writer, value_.answer)

        writer.name("comments")
        nullableListOfCommentAdapter.toJson(writer, value_.comments)

        writer.name("communities")
        nullableListOfElsatorCommunityAdapter.toJson(writer, value_.communities)

        writer.name("has_more")
        booleanAdapter.toJson(writer, value_.hasMore)
        writer.endObject()
    }
}
