/*
 * Describes one show as the app receives it as JSON and passes it between Android components, with
 * episodes carried as a nested list of Series. Each JSON key is declared twice, once for Moshi and
 * once for Gson, so either library maps the same snake_case names onto these properties. The
 * properties declared with var (follow state, counters, category, metadata, series list, slugs,
 * colour) can be changed after parsing, while the others stay fixed. The secondary constructor
 * gives callers a shorter list of arguments that stops at newReleaseTitle, and everything after it
 * gets its default value.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import kotlin.collections.emptyList
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

@JsonClass(generateAdapter = true)
@Parcelize
data class Show(
    @Json(name = "id") @SerializedName("id") val id: Int? = null,
    @Json(name = "slug") @SerializedName("slug") val slug: String? = null,
    @Json(name = "title") @SerializedName("title") val title: String? = null,
    @Json(name = "image") @SerializedName("image") val image: String? = null,
    @Json(name = "image_url") @SerializedName("image_url") val imageUrl: String? = null,
    @Json(name = "status") @SerializedName("status") val status: String? = null,
    @Json(name = "description") @SerializedName("description") val description: String? = null,
    @Json(name = "banner_image") @SerializedName("banner_image") val bannerImage: String? = null,
    @Json(name = "is_followed") @SerializedName("is_followed") var isFollowed: Boolean? = null,
    @Json(name = "n_followers") @SerializedName("n_followers") var nFollowers: Int? = null,
    @Json(name = "n_series") @SerializedName("n_series") var nSeries: Int? = null,
    @Json(name = "n_watched_series") @SerializedName("n_watched_series") var nWatchedSeries: Int? = null,
    @Json(name = "is_new_series_tag") @SerializedName("is_new_series_tag") var isNewSeriesTag: Boolean = false,
    @Json(name = "local_notification_request") @SerializedName("local_notification_request") var localNotificationRequest: Int? = null,
    @Json(name = "thumbnail_image") @SerializedName("thumbnail_image") val thumbnailImage: String? = null,
    @Json(name = "featured_image") @SerializedName("featured_image") val featuredImage: String? = null,
    @Json(name = "is_new") @SerializedName("is_new") val isNew: Boolean? = null,
    @Json(name = "series_frequency_title") @SerializedName("series_frequency_title") val seriesFrequencyTitle: String? = null,
    @Json(name = "new_release_title") @SerializedName("new_release_title") val newReleaseTitle: String? = null,
    @Json(name = "category") @SerializedName("category") var category: Category? = null,
    @Json(name = "showpage_metadata") @SerializedName("showpage_metadata") var metadata: ShowPageMetadata? = null,
    @Json(name = "series_list") @SerializedName("series_list") var seriesList: List<Series>? = null,
    @Transient var showIndex: Int = 0,
    @Json(name = "category_slugs") @SerializedName("category_slugs") var categorySlugs: List<String> = emptyList(),
    @Json(name = "background_color") @SerializedName("background_color") var backgroundColor: BackgroundColor? = null,
) : Parcelable {
    /** The parameter list KotshiShowJsonAdapter calls (its version has no image_url and ends at new_release_title). */
    constructor(
        id: Int? = null, slug: String? = null, title: String? = null, image: String? = null,
        status: String? = null, description: String? = null, bannerImage: String? = null,
        isFollowed: Boolean? = null, nFollowers: Int? = null, nSeries: Int? = null, nWatchedSeries: Int? = null,
        isNewSeriesTag: Boolean = false, localNotificationRequest: Int? = null, thumbnailImage: String? = null,
        featuredImage: String? = null, isNew: Boolean? = null, seriesFrequencyTitle: String? = null,
        newReleaseTitle: String? = null
    ) : this(
        id, slug, title, image, null, status, description, bannerImage, isFollowed, nFollowers, nSeries,
        nWatchedSeries, isNewSeriesTag, localNotificationRequest, thumbnailImage, featuredImage, isNew,
        seriesFrequencyTitle, newReleaseTitle
    )
}
