/*
 * Converts CommunityPostApiResponse objects to and from JSON through Moshi. The list, post,
 * renewal strip, answer, comment and community values are handled by adapters obtained from the
 * Moshi instance. fromJson records which of the eight keys appear in a bit mask. When all keys are
 * present it uses the primary constructor; otherwise it uses a cached reflective constructor that
 * fills in the declared defaults.
 */
package com.elsator.android.data.model

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import se.ansman.kotshi.NamedJsonAdapter

/**
 * JSON adapter for [CommunityPostApiResponse].
 */
class KotshiCommunityPostApiResponseJsonAdapter(moshi: Moshi) :
        NamedJsonAdapter<CommunityPostApiResponse>("KotshiJsonAdapter(CommunityPostApiResponse)") {
    /**
     * Index order here sets both the selectName result and the mask bit, so "has_more" at index 7
     * maps to bit 0x80. The when branches in fromJson must follow this order.
     */
    private val options: JsonReader.Options
            = JsonReader.Options.of("posts",
            "post", "show_ads",
            "renewal_strip", "answer", "comments",
            "communities", "has_more")

    /**
     * The list adapters are built from parameterized types, so Moshi can supply the element
     * adapters for CommunityPost, Comment and ElsatorCommunity.
     */
    private val postsAdapter: JsonAdapter<List<CommunityPost>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, CommunityPost::class.java),
                    emptySet(), "posts")

    private val postAdapter: JsonAdapter<CommunityPost> =
            moshi.adapter(CommunityPost::class.java,
                    emptySet(), "post")

    private val renewalStripAdapter: JsonAdapter<Renewal> =
            moshi.adapter(Renewal::class.java,
                    emptySet(), "renewalStrip")

    private val answerAdapter: JsonAdapter<Answer> =
            moshi.adapter(Answer::class.java,
                    emptySet(), "answer")

    private val commentsAdapter: JsonAdapter<List<Comment>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, Comment::class.java),
                    emptySet(), "comments")

    private val communitiesAdapter: JsonAdapter<List<ElsatorCommunity>> =
            moshi.adapter(Types.newParameterizedType(List::class.java, ElsatorCommunity::class.java),
                    emptySet(), "communities")

    override fun toJson(writer: JsonWriter, value: CommunityPostApiResponse?) {
        if (value == null) {
            writer.nullValue()
            return
        }

        writer.beginObject()
        writer.name("posts")
        postsAdapter.toJson(writer, value.posts)
        writer.name("post")
        postAdapter.toJson(writer, value.post)
        writer.name("show_ads")
        writer.value(value.showAds)
        writer.name("renewal_strip")
        renewalStripAdapter.toJson(writer, value.renewalStrip)
        writer.name("answer")
        answerAdapter.toJson(writer, value.answer)
        writer.name("comments")
        commentsAdapter.toJson(writer, value.comments)
        writer.name("communities")
        communitiesAdapter.toJson(writer, value.communities)
        writer.name("has_more")
        writer.value(value.hasMore)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CommunityPostApiResponse? {
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }

        // For object-valued keys, the null placeholders can reach the primary constructor if the
        // adapters return null. The two false placeholders never do, because a missing or null
        // Boolean leaves its bit set and forces the reflective path.
        var result: List<CommunityPost>? = null
        var result2: CommunityPost? = null
        var result3 = false

        var result5: Renewal? = null
        var result6: Answer? = null
        var result7: List<Comment>? = null
        var result8: List<ElsatorCommunity>? = null
        var result9 = false
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> {
                    // posts, post and the other nested keys go through their adapters even when
                    // the value is JSON null, and their bits are cleared either way.
                    result = postsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    result2 = postAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    // A null show_ads is consumed but its bit 0x4 stays set, so the declared
                    // default applies instead of false. has_more follows the same rule with bit
                    // 0x80.
                    if (reader.peek() == JsonReader.Token.NULL)
                        reader.skipValue()
                    else {
                        result3 = reader.nextBoolean()
                        mask0 = mask0 and 0x4.inv()
                    }
                }
                3 -> {
                    result5 = renewalStripAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    result6 = answerAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    result7 = commentsAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    result8 = communitiesAdapter.fromJson(reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() == JsonReader.Token.NULL)
                        reader.skipValue()
                    else {
                        result9 = reader.nextBoolean()
                        mask0 = mask0 and 0x80.inv()
                    }
                }
                -1 -> {
                    // Names not in options come back as -1. The name and its entire value are
                    // skipped, so extra server fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // ~0xff means all eight bits were cleared. For example, a response without "answer" leaves
        // 0x10 set, which makes mask0 equal ~0xef, and the reflective constructor applies the
        // default for answer.
        val localResult = if (mask0 == 0xff.inv())
            CommunityPostApiResponse(result, result2,
                    result3, result5, result6, result7,
                    result8, result9)
        else {
            val localConstructor: Constructor<CommunityPostApiResponse>?
                    = this.defaultConstructor
            if (localConstructor == null) {
                // In Kotlin, Boolean::class.java is the primitive boolean class, which matches the
                // non-null Boolean parameters. The lookup must list the eight property types in
                // declaration order, followed by the primitive Int mask and the marker.
                val defaultConstructor =
                        CommunityPostApiResponse::class.java
                        .getDeclaredConstructor(List::class.java,
                                CommunityPost::class.java, Boolean::class.java,
                                Renewal::class.java, Answer::class.java, List::class.java,
                                List::class.java, Boolean::class.java, Int::class.javaPrimitiveType,
                                DefaultConstructorMarker::class.java)
                // Caching the constructor means the reflective lookup runs only for the first
                // incomplete response.
                this.defaultConstructor = defaultConstructor
                defaultConstructor
            } else {
                localConstructor
            }.newInstance(result, result2, result3,
                    result5, result6, result7,
                    result8, result9,
                    mask0, null)
        }
        return localResult
    }

    /**
     * Volatile so that a constructor stored by one thread is seen by others. The field is null
     * until the first response with a missing or null-skipped key.
     */
    @Volatile
    private var defaultConstructor: Constructor<CommunityPostApiResponse>? = null
}
