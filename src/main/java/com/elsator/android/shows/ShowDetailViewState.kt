/*
 * These are the screen states ShowDetailViewModel emits: loading, a response with its requested
 * type, an error code with its message, and a follow update.
 */
package com.elsator.android.shows

import com.elsator.android.data.model.Show
import com.elsator.android.data.model.ShowDetailsResponse

sealed class ShowDetailViewState {
    object Loading : ShowDetailViewState()
    data class Success(val show: ShowDetailsResponse, val type: String? = null) : ShowDetailViewState()
    data class Error(val code: Int, val message: String?) : ShowDetailViewState()
    data class ShowFollowUpdate(val show: Show): ShowDetailViewState()
}
