/*
 * Carries a comment and its replies between JSON, the UI and Parcel. writeToParcel writes fifteen
 * values with writeValue: the fourteen constructor fields in order, then replies. createFromParcel
 * reads fourteen values into the constructor and the fifteenth into replies. user only reads
 * profile.
 */
package com.elsator.android.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A comment or reply on a video, series or community post, as CommentJsonAdapter reads it.
 * user is the commenter (the "profile" key); replies is filled only when the server sends them.
 */
@JsonClass(generateAdapter = true)
data class Comment(
    @Json(name = "text") @SerializedName("text") var text: String? = null,
    @Json(name = "id") @SerializedName("id") var id: Int? = null,
    @Json(name = "content_unit_id") @SerializedName("content_unit_id") var contentUnitId: Int? = null,
    @Json(name = "series_id") @SerializedName("series_id") var seriesId: Int? = null,
    @Json(name = "post_id") @SerializedName("post_id") var postId: Int? = null,
    @Json(name = "n_replies") @SerializedName("n_replies") var nReplies: Int? = null,
    @Json(name = "n_likes") @SerializedName("n_likes") var nLikes: Int? = null,
    @Json(name = "created_on") @SerializedName("created_on") var createdOn: String? = null,
    @Json(name = "is_liked") @SerializedName("is_liked") var isLiked: Boolean? = null,
    @Json(name = "is_disliked") @SerializedName("is_disliked") var isDisliked: Boolean? = null,
    @Json(name = "profile") @SerializedName("profile") var profile: User? = null,
    @Json(name = "type") @SerializedName("type") var type: String? = null,
    @Json(name = "image") @SerializedName("image") var image: String? = null,
    @Json(name = "has_more") @SerializedName("has_more") var hasMore: Boolean? = null
) : Parcelable {

    /**
     * Declared outside the constructor, so the data-class equals, hashCode, toString and copy
     * ignore it, and a copy() starts with replies null.
     */
    @SerializedName("replies")
    var replies: List<Comment>? = null

    val user: User?
        get() = profile

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // profile and replies also go through writeValue, so User and each reply must be types
        // writeValue accepts. A reply that is itself a Comment writes its own replies in turn.
        for (value in arrayOf<Any?>(
            text, id, contentUnitId, seriesId, postId, nReplies, nLikes,
            createdOn, isLiked, isDisliked, profile, type, image, hasMore, replies
        )) dest.writeValue(value)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Comment> = object : Parcelable.Creator<Comment> {
            override fun createFromParcel(parcel: Parcel): Comment {
                val loader = Comment::class.java.classLoader
                @Suppress("UNCHECKED_CAST")
                fun <T> read(): T = parcel.readValue(loader) as T
                // Kotlin evaluates arguments left to right, so the nth read() takes the nth value
                // written. replies is read last, after the constructor call, which matches its
                // last slot.
                return Comment(
                    read(), read(), read(), read(), read(), read(), read(),
                    read(), read(), read(), read(), read(), read(), read()
                ).apply { replies = read() }
            }

            override fun newArray(size: Int): Array<Comment?> = arrayOfNulls(size)
        }
    }
}
