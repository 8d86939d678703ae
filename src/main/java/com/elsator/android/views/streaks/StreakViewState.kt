/*
 * Models the states of a streaks screen: loading, a fetched response, an empty result, an error
 * with code and message, or no network.
 */
package com.elsator.android.views.streaks

import androidx.annotation.StringRes
import com.elsator.android.data.model.StreaksApiResponse

sealed class StreakViewState {
    data class Result(val item: StreaksApiResponse) : StreakViewState()
    data class Error(val code: Int, val message: String) : StreakViewState()
    data class Empty(val title: String, @StringRes val subtitle: Int): StreakViewState()
    /**
     * Keeps the state that was current when the network failure was seen.
     */
    data class NoNetwork(val prevState: StreakViewState) : StreakViewState()
    object Loading : StreakViewState()
}
