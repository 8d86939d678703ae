/*
 * Response extending BasicResponse with a single nullable key string.
 */
package com.elsator.android.data.model

import kotlinx.parcelize.Parcelize

@Parcelize
class PreassignedFields(
    val key: String? = null
) : BasicResponse()
