/*
 * Holds one video entry with an optional title, description, URL, type and thumbnail, and can be
 * both parcelled and mapped to JSON for Moshi and Gson.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * thumbnail has no name annotation, so its JSON key is the property name itself.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class VideoItem(
		@Json(name = "title")
		@SerializedName("title")
		val title: String? = null,
		@Json(name = "description")
		@SerializedName("description")
		val description: String? = null,
		@Json(name = "video_url")
		@SerializedName("video_url")
		val videoUrl: String? = null,
		@Json(name = "video_type")
		@SerializedName("video_type")
		val videoType: String? = null,
		val thumbnail: String? = null
): Parcelable
