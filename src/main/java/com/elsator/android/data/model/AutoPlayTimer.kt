/*
 * Pairs an image string with a slug as an immutable value.
 */
package com.elsator.android.data.model

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class AutoPlayTimer(

    val image: String,

    val slug: String

)
