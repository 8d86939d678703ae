/*
 * Parcelable payload wrapping one required Category, with no default for it.
 */
package com.elsator.android.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class PostPaymentLandingPageData(
    val category: Category
) : Parcelable
