/*
 * Carries the media URLs of a video, can be parcelled and mapped to JSON, and derives from them
 * the single URL to play.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class VideoURL(
		@Json(name = "url")
		@SerializedName("url")
		val url: String? = null,
		@Json(name = "hls_media_url")
		@SerializedName("hls_media_url")
		var hlsMediaURL: String? = null,
		@Json(name = "share_media_url")
		@SerializedName("share_media_url")
		var shareMediaURL: String? = null,
		@Json(name = "abs_media_url")
		@SerializedName("abs_media_url")
		val absMediaURL: String? = null,
		@Json(name = "txt_media_url")
		@SerializedName("txt_media_url")
		val txtMediaUrl: String? = null,
		@Json(name = "adaptive_media_url")
		@SerializedName("adaptive_media_url")
		val adaptiveMediaUrl: String? = null,
		@Json(name = "srt_media_url")
		@SerializedName("srt_media_url")
		val srtMediaURL: String? = null
): Parcelable {
		// If adaptive_media_url is non-null, use it as the play URL (priority), else use hls_media_url, else use url
		val videoPlayUrl: String?
				get() = when {
						// The getter has no backing field, so it is recomputed on every read, and
						// changing the var hlsMediaURL changes the result. With adaptiveMediaUrl
						// null, hlsMediaURL "a" and url "b", it gives "a". It sits outside the
						// primary constructor, so it is not written to a Parcel.
						adaptiveMediaUrl != null -> adaptiveMediaUrl
						hlsMediaURL != null -> hlsMediaURL
						url != null -> url
						else -> null
				}
}
