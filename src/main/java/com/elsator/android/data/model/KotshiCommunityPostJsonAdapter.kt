package com.elsator.android.data.model

import ac.a_2
import java.lang.reflect.Constructor
import kotlin.collections.t0_2
import kotlin.jvm.internal.DefaultConstructorMarker
import s8.h0_2
import s8.n_2
import s8.q_2
import s8.r_2
import s8.s_2
import s8.y_2

class KotshiCommunityPostJsonAdapter(moshi: h0_2) : a_2<CommunityPost>("KotshiJsonAdapter(CommunityPost)") {

    /**
     * This caches the reflective lookup across calls. Two threads racing may both look it up, but
     * they store the same constructor.
     */
    @Volatile
    private var defaultConstructor: Constructor<CommunityPost>? = null

    private val userAdapter: n_2<User> = moshi.c(User::class.java, t0_2.a, "user")

    private val commentAdapter: n_2<Comment> = moshi.c(Comment::class.java, t0_2.a, "comment")

    private val communityAdapter: n_2<ElsatorCommunity> =
        moshi.c(ElsatorCommunity::class.java, t0_2.a, "community")

    private val contentAdapter: n_2<VideoURL> = moshi.c(VideoURL::class.java, t0_2.a, "content")

    /**
     * Positions here are the branch numbers in fromJson, and bit n of argMask belongs to position
     * n. Reordering, inserting or removing a name means renumbering both.
     */
    private val options: q_2 = q_2.a(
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

    override fun toJson(writer: y_2, value_: CommunityPost?) {
        if (value_ == null) {
            writer.u()
            return
        }
        // Every key is written, so a round trip through fromJson always produces the all-cleared
        // mask and the direct constructor path.
        writer.d()
        writer.m("text").R(value_.text)
        writer.m("id").Q(value_.id)
        writer.m("created_on").R(value_.createdOn)
        writer.m("image").R(value_.image)
        writer.m("user")
        userAdapter.toJson(writer, value_.user)
        writer.m("n_likes").Q(value_.nLikes)
        // The JSON name n_replies carries nComments, so it differs from the property name. The
        // same applies to top_comment and comment below.
        writer.m("n_replies").Q(value_.nComments)
        writer.m("is_liked").P(value_.isLiked)
        writer.m("top_comment")
        commentAdapter.toJson(writer, value_.comment)
        writer.m("short_link").R(value_.shortLink)
        writer.m("community")
        communityAdapter.toJson(writer, value_.community)
        writer.m("duration_s").Q(value_.duration)
        writer.m("content")
        contentAdapter.toJson(writer, value_.content)
        writer.m("is_premium").S(value_.isPremium)
        writer.m("premium_message").R(value_.premiumMessage)
        writer.m("content_type").R(value_.contentType)
        writer.m("tag").R(value_.tag)
        writer.m("type").R(value_.type)
        writer.m("share_message").R(value_.shareMessage)
        writer.i()
    }

    override fun fromJson(reader: s_2): CommunityPost? {
        // A top-level JSON null yields a null post rather than an object with defaults.
        if (reader.O() == r_2.NULL) return reader.M()
        reader.d()
        var result: CommunityPost? = null//result
        // Bit n belongs to the key at index n of options, so "text" is 0x1 and "share_message" is
        // 0x40000.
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
        // This starts as false rather than null, so the isPremium!! at construction has a value
        // when the key is absent or null.
        var isPremium: Boolean? = false//isPremium
        var premiumMessage: String? = null//premiumMessage
        var contentType: String? = null//contentType
        var tag: String? = null//tag
        var type: String? = null//type
        var shareMessage: String? = null//shareMessage
        while (reader.i()) {
            when (reader.R(this@KotshiCommunityPostJsonAdapter.options)) {
                -1 -> {
                    reader.T()
                    reader.U()
                }
                0 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        text = reader.N()
                    }
                    argMask = argMask and 0x1.inv()
                }
                1 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        id = reader.A()
                    }
                    argMask = argMask and 0x2.inv()
                }
                2 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        createdOn = reader.N()
                    }
                    argMask = argMask and 0x4.inv()
                }
                3 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        image = reader.N()
                    }
                    argMask = argMask and 0x8.inv()
                }
                // No null check is done here, so null handling is left to userAdapter, and the bit
                // is cleared whatever it returns. The same holds for top_comment, community and
                // content.
                4 -> {
                    user = this@KotshiCommunityPostJsonAdapter.userAdapter.fromJson(reader)
                    argMask = argMask and 0x10.inv()
                }
                5 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        nLikes = reader.A()
                    }
                    argMask = argMask and 0x20.inv()
                }
                6 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        nComments = reader.A()
                    }
                    argMask = argMask and 0x40.inv()
                }
                7 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        isLiked = reader.m()
                    }
                    argMask = argMask and 0x80.inv()
                }
                8 -> {
                    comment = this@KotshiCommunityPostJsonAdapter.commentAdapter.fromJson(reader)
                    argMask = argMask and 0x100.inv()
                }
                9 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        shortLink = reader.N()
                    }
                    argMask = argMask and 0x200.inv()
                }
                10 -> {
                    community =
                            this@KotshiCommunityPostJsonAdapter.communityAdapter.fromJson(reader)
                    argMask = argMask and 0x400.inv()
                }
                11 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        duration = reader.G()
                    }
                    argMask = argMask and 0x800.inv()
                }
                12 -> {
                    content = this@KotshiCommunityPostJsonAdapter.contentAdapter.fromJson(reader)
                    argMask = argMask and 0x1000.inv()
                }
                // Unlike the other fields, isPremium clears its bit only for a non-null value. A
                // JSON null therefore leaves the bit set and the constructor default applies,
                // while a null for any other key overrides that key's default with null.
                13 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        isPremium = reader.m()
                        argMask = argMask and 0x2000.inv()
                    }
                }
                14 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        premiumMessage = reader.N()
                    }
                    argMask = argMask and 0x4000.inv()
                }
                15 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        contentType = reader.N()
                    }
                    argMask = argMask and 0x8000.inv()
                }
                16 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        tag = reader.N()
                    }
                    argMask = argMask and 0x10000.inv()
                }
                17 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        type = reader.N()
                    }
                    argMask = argMask and 0x20000.inv()
                }
                18 -> {
                    if (reader.O() == r_2.NULL) {
                        reader.U()
                    } else {
                        shareMessage = reader.N()
                    }
                    argMask = argMask and 0x40000.inv()
                }
            }
        }
        reader.g()
        // Bits 0..18 start set and are cleared one per key seen, so 0xfff80000 (-1 with its low 19
        // bits cleared) means all 19 keys were read. Any other value, for example 0xfff90000 when
        // "tag" was absent, takes the default-filling constructor instead.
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
                // The trailing null fills the DefaultConstructorMarker slot. Values passed for
                // fields whose mask bit is still set are ignored in favour of their defaults.
                result = constructor.newInstance(
                        text, id, createdOn, image, user,
                        nLikes, nComments, isLiked, comment, shortLink,
                        community, duration, content, isPremium!!, premiumMessage,
                        contentType, tag, type, shareMessage, argMask, null
                )
            }
        }
        return result
    }
}
