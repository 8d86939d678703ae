/*
 * Holds one answer record in which every property is nullable and defaults to null, so any subset
 * of JSON keys can be parsed. Keys are mapped for both Moshi (@Json) and Gson (@SerializedName);
 * properties without either use their own name as the key. Parcelize generates the Parcelable code
 * so instances can travel in Android bundles and intents.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * generateAdapter = true makes Moshi use AnswerJsonAdapter, whose key list and reflective
 * constructor signature must match this parameter list in order and type.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Answer(
    @Json(name = "text")
    @SerializedName("text")
    val text: String? = null,

    val id: Int? = null,

    @Json(name = "created_on")
    @SerializedName("created_on")
    val createdOn: String? = null,

    val image: String? = null,

    var user: User? = null,

    var question: Question? = null,

    @Json(name = "is_liked")
    @SerializedName("is_liked")
    var isLiked: Boolean? = null,

    @Json(name = "n_likes")
    @SerializedName("n_likes")
    var nLikes: Int? = null,

    @Json(name = "n_comments")
    @SerializedName("n_comments")
    var nComments: Int? = null,

    @Json(name = "n_shares")
    @SerializedName("n_shares")
    var nShares: Int? = null,

    @Json(name = "short_link")
    @SerializedName("short_link")
    var shortLink: String? = null,

    @Json(name = "duration_s")
    @SerializedName("duration_s")
    var duration: Long? = null,

    var content: VideoURL? = null
) : Parcelable
