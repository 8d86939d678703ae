/*
 * Carries an optional creator id and category id, both Ints that default to null. Moshi and Gson
 * read them as creator_id and category_id, and the object can be passed as a Parcelable.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
@StabilityInferred(parameters = 0)
data class UpdateBulkCategoryRequestBody(
    @Json(name = "creator_id")
    @SerializedName("creator_id")
    val creatorId: Int? = null,
    @Json(name = "category_id")
    @SerializedName(value = "category_id")
    val categoryId: Int? = null
) : Parcelable
