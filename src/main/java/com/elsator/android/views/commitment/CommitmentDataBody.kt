package com.elsator.android.views.commitment

import M6.k_2
import M6.p_2
import Q3.b

/**
 * Both fields are non-null, unlike the response models in this package.
 */
@p_2(generateAdapter = true)
data class CommitmentDataBody(
    @field:b("minutes") @k_2(name = "minutes") val minutes: Int,
    @field:b("level") @k_2(name = "level") val level: String
)
