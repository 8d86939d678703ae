/*
 * Converts CommunityPost objects to and from JSON with Moshi, mapping snake_case keys such as
 * n_replies and top_comment onto the Kotlin properties. Writing emits every key in a fixed order
 * and hands the user, top_comment, community and content values to adapters taken from the Moshi
 * instance at construction. Reading walks the object once, keeps each recognised value in a local
 * and clears one bit of a mask per key seen. It then builds the object directly when all 19 keys
 * were present, or otherwise through the constructor that fills in Kotlin defaults, caching that
 * constructor after its first lookup.
 */
package com.elsator.android.data.model

import se.ansman.kotshi.NamedJsonAdapter
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonReader.Token
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class KotshiCommunityPostJsonAdapter(moshi: Moshi) : NamedJsonAdapter<CommunityPost>("KotshiJsonAdapter(CommunityPost)") {

    @Volatile
    private var defaultConstructor: Constructor<CommunityPost>? = null

    /**
     * Nested adapters are resolved once here, so the Moshi instance must already be able to handle
     * User, Comment, ElsatorCommunity and VideoURL when this adapter is built.
     */
    private val userAdapter: JsonAdapter<User> = moshi.adapter(User::class.java, emptySet(), "user")

    private val commentAdapter: JsonAdapter<Comment> = moshi.adapter(Comment::class.java, emptySet(), "comment")

    private val communityAdapter: JsonAdapter<ElsatorCommunity> =
        moshi.adapter(ElsatorCommunity::class.java, emptySet(), "community")

    private val contentAdapter: JsonAdapter<VideoURL> = moshi.adapter(VideoURL::class.java, emptySet(), "content")

    /**
     * Order matters: selectName returns the index of the key in this list, and index n both picks
     * the when branch below and clears mask bit 1 shl n; for example short_link is index 9 and
     * clears bit 0x200.
     */
    private val options: Options = Options.of(
        "text",
        "id",
        "created_on",
        "image",
        "user",
        "n_likes",
        "n_replies",
        "is_liked",
        "top_comment",
        "short_link",
        "community",
        "duration_s",
        "content",
        "is_premium",
        "premium_message",
        "content_type",
        "tag",
        "type",
        "share_message"
    )

    /**
     * Writes a JSON null for a null post; otherwise writes one object with all 19 keys in the
     * order of options, delegating the four nested values to their adapters rather than writing
     * them inline.
     */
    override fun toJson(writer: JsonWriter, value_: CommunityPost?) {
        if (value_ == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("text").value(value_.text)
        writer.name("id").value(value_.id)
        writer.name("created_on").value(value_.createdOn)
        writer.name("image").value(value_.image)
        writer.name("user")
        userAdapter.toJson(writer, value_.user)
        writer.name("n_likes").value(value_.nLikes)
        // The nComments property goes out under n_replies, which fromJson reads back at index 6.
        writer.name("n_replies").value(value_.nComments)
        writer.name("is_liked").value(value_.isLiked)
        writer.name("top_comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.name("short_link").value(value_.shortLink)
        writer.name("community")
        communityAdapter.toJson(writer, value_.community)
        writer.name("duration_s").value(value_.duration)
        writer.name("content")
        contentAdapter.toJson(writer, value_.content)
        writer.name("is_premium").value(value_.isPremium)
        writer.name("premium_message").value(value_.premiumMessage)
        writer.name("content_type").value(value_.contentType)
        writer.name("tag").value(value_.tag)
        writer.name("type").value(value_.type)
        writer.name("share_message").value(value_.shareMessage)
        writer.endObject()
    }

    override fun fromJson(reader: JsonReader): CommunityPost? {
        // A JSON null token is consumed and yields a null post.
        if (reader.peek() == Token.NULL) return reader.nextNull()
        reader.beginObject()
        var result: CommunityPost? = null//result
        // Starts with all 32 bits set and each key read clears its own bit, so a bit still set
        // means that property takes its Kotlin default; the upper 13 bits are never cleared.
        var argMask = -1//argMask
        var text: String? = null//text
        var id: Int? = null//id
        var createdOn: String? = null//createdOn
        var image: String? = null//image
        var user: User? = null//user
        var nLikes: Int? = null//nLikes
        var nComments: Int? = null//nComments
        var isLiked: Boolean? = null//isLiked
        var comment: Comment? = null//comment
        var shortLink: String? = null//shortLink
        var community: ElsatorCommunity? = null//community
        var duration: Long? = null//duration
        var content: VideoURL? = null//content
        // Starts as false rather than null, so the non-null assertions at construction cannot fail
        // even when is_premium is absent or null.
        var isPremium: Boolean? = false//isPremium
        var premiumMessage: String? = null//premiumMessage
        var contentType: String? = null//contentType
        var tag: String? = null//tag
        var type: String? = null//type
        var shareMessage: String? = null//shareMessage
        // A duplicate key simply overwrites the earlier local, so the last occurrence in the JSON
        // wins, and its bit is already clear.
        while (reader.hasNext()) {
            when (reader.selectName(this@KotshiCommunityPostJsonAdapter.options)) {
                -1 -> {
                    // Keys not in options are dropped together with their values, whatever shape
                    // those values have.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null leaves the local at null but still clears the bit
                    // below, so the property is set to null instead of its default.
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        text = reader.nextString()
                    }
                    argMask = argMask and 0x1.inv()
                }
                1 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        // nextInt throws for numbers with a fraction or outside Int range, which
                        // ends the whole read with an exception.
                        id = reader.nextInt()
                    }
                    argMask = argMask and 0x2.inv()
                }
                2 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        createdOn = reader.nextString()
                    }
                    argMask = argMask and 0x4.inv()
                }
                3 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        image = reader.nextString()
                    }
                    argMask = argMask and 0x8.inv()
                }
                4 -> {
                    // Handling of a JSON null here is left to the nested adapter, and the bit is
                    // cleared whatever that adapter returns.
                    user = this@KotshiCommunityPostJsonAdapter.userAdapter.fromJson(reader)
                    argMask = argMask and 0x10.inv()
                }
                5 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        nLikes = reader.nextInt()
                    }
                    argMask = argMask and 0x20.inv()
                }
                6 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        nComments = reader.nextInt()
                    }
                    argMask = argMask and 0x40.inv()
                }
                7 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        isLiked = reader.nextBoolean()
                    }
                    argMask = argMask and 0x80.inv()
                }
                8 -> {
                    comment = this@KotshiCommunityPostJsonAdapter.commentAdapter.fromJson(reader)
                    argMask = argMask and 0x100.inv()
                }
                9 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        shortLink = reader.nextString()
                    }
                    argMask = argMask and 0x200.inv()
                }
                10 -> {
                    community =
                            this@KotshiCommunityPostJsonAdapter.communityAdapter.fromJson(reader)
                    argMask = argMask and 0x400.inv()
                }
                11 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        // duration_s is read as a Long, so values beyond Int range are kept.
                        duration = reader.nextLong()
                    }
                    argMask = argMask and 0x800.inv()
                }
                12 -> {
                    content = this@KotshiCommunityPostJsonAdapter.contentAdapter.fromJson(reader)
                    argMask = argMask and 0x1000.inv()
                }
                13 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        // Unlike every other key, a null is_premium does not clear bit 0x2000, so
                        // the constructor's default is used instead of the false placeholder.
                        isPremium = reader.nextBoolean()
                        argMask = argMask and 0x2000.inv()
                    }
                }
                14 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        premiumMessage = reader.nextString()
                    }
                    argMask = argMask and 0x4000.inv()
                }
                15 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        contentType = reader.nextString()
                    }
                    argMask = argMask and 0x8000.inv()
                }
                16 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        tag = reader.nextString()
                    }
                    argMask = argMask and 0x10000.inv()
                }
                17 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        type = reader.nextString()
                    }
                    argMask = argMask and 0x20000.inv()
                }
                18 -> {
                    if (reader.peek() == Token.NULL) {
                        reader.skipValue()
                    } else {
                        shareMessage = reader.nextString()
                    }
                    argMask = argMask and 0x40000.inv()
                }
            }
        }
        // endObject needs every name and value to have been consumed, which each branch above does
        // by either reading or skipping.
        reader.endObject()
        // Worked example: when all 19 keys appear, the low 19 bits are zero and argMask is
        // 0xfff80000, that is -524288; when only tag is missing, bit 0x10000 stays set, the mask
        // is 0xfff90000 and the else branch runs.
        when (argMask) {
            // every property was present in the JSON
            0xfff80000.toInt() ->
                result = CommunityPost(text = text, id = id, createdOn =
                        createdOn, image = image, user = user,
                        nLikes = nLikes, nComments = nComments, isLiked =
                        isLiked, comment = comment, shortLink = shortLink,
                        community = community, duration = duration, content =
                        content, isPremium = isPremium!!, premiumMessage =
                        premiumMessage, contentType = contentType, tag = tag, type = type, shareMessage = shareMessage)
            else -> {
                // synthetic constructor that fills in defaults for the properties missing from the mask
                val constructor = this@KotshiCommunityPostJsonAdapter.defaultConstructor
                        ?: CommunityPost::class.java.getDeclaredConstructor(
                                String::class.java, Int::class.javaObjectType, String::class.java,
                                String::class.java, User::class.java, Int::class.javaObjectType,
                                Int::class.javaObjectType, Boolean::class.javaObjectType, Comment::class.java,
                                String::class.java, ElsatorCommunity::class.java, Long::class.javaObjectType,
                                VideoURL::class.java, Boolean::class.java, String::class.java,
                                String::class.java, String::class.java, String::class.java,
                                String::class.java, Int::class.java, DefaultConstructorMarker::class.java
                        ).also { this@KotshiCommunityPostJsonAdapter.defaultConstructor = it }
                // Arguments follow the looked-up parameter list: the 19 values in property order,
                // then argMask marking which parameters with defaults should be replaced by their
                // defaults, then null for the marker parameter.
                result = constructor.newInstance(
                        text, id, createdOn, image, user,
                        nLikes, nComments, isLiked, comment, shortLink,
                        community, duration, content, isPremium!!, premiumMessage,
                        contentType, tag, type, shareMessage, argMask, null
                )
            }
        }
        // Never null here, because both branches of the when assign a post.
        return result
    }
}
