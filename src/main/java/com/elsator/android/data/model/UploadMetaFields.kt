/*
 * Holds seven optional string fields, from key to acl, that are parsed from JSON and can be passed
 * between Android components as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The hyphenated JSON keys cannot be Kotlin identifiers, so each property carries explicit Gson
 * and Moshi names, and all of them default to null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class UploadMetaFields(
    @SerializedName("key")
    @Json(name = "key")
    val key: String? = null,
    @SerializedName("x-amz-algorithm")
    @Json(name = "x-amz-algorithm")
    val xAmzAlgorithm: String? = null,
    @SerializedName("x-amz-credential")
    @Json(name = "x-amz-credential")
    val xAmzCredential: String? = null,
    @SerializedName("x-amz-date")
    @Json(name = "x-amz-date")
    val xAmzDate: String? = null,
    @SerializedName("x-amz-signature")
    @Json(name = "x-amz-signature")
    val xAmzSignature: String? = null,
    @SerializedName("policy")
    @Json(name = "policy")
    val policy: String? = null,
    @SerializedName("acl")
    @Json(name = "acl")
    val acl: String? = null,
) : Parcelable
