/*
 * Holds a comment-reply payload readable by both Moshi and Gson under snake_case keys, and
 * passable between Android components as a Parcelable. Every property defaults to null except
 * hasMore, which defaults to false, so Moshi keeps those values for absent keys.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class CommentReplyBody(
    @Json(name = "body")
    @SerializedName("body")
    val body: String? = null,
    @Json(name = "comment_id")
    @SerializedName("comment_id")
    val commentId: Int? = null,
    @Json(name = "reply_id")
    @SerializedName("reply_id")
    val replyId: Int? = null,
    val comment: Comment? = null,
    @Json(name = "answer")
    @SerializedName("answer")
    val answer: Answer? = null,
    @Json(name = "reply")
    @SerializedName("reply")
    val reply: Reply? = null,
    @Json(name = "comments")
    @SerializedName("comments")
    val comments: List<Comment>? = null,
    @Json(name = "replies")
    @SerializedName("replies")
    val replies: List<Reply>? = null,
    @Json(name = "posts")
    @SerializedName("posts")
    val posts: List<Comment>? = null,
    @Json(name = "has_more")
    @SerializedName("has_more")
    val hasMore: Boolean = false,
) : Parcelable
