/*
 * Holds everything GalleZaView.bindState needs to draw a creator card; being Parcelable, it can be
 * stored in a Bundle or passed in an Intent.
 */
package com.elsator.android.views.videoActivity

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class GalleZaUiState(
    val creatorName: String,
    val creatorImage: String,
    val bio: String,
    val isOnline: Boolean,
    val prompts: List<String>,
    val message: String,
    val chatCta: String,
    val showChat: Boolean,
    val showBackground: Boolean
) : Parcelable
