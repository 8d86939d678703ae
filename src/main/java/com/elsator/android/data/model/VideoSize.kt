/*
 * Wraps a single optional integer size, which defaults to null.
 */
package com.elsator.android.data.model

data class VideoSize(
    val size: Int? = null
)
