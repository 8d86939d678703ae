/*
 * Prebook screen states: loading, a plans result, an error with code and message, a posting
 * outcome flag, an empty state, or no network.
 */
package com.elsator.android.views.premiumFragment

import androidx.annotation.StringRes
import com.elsator.android.data.model.PremiumPlansResponse

sealed class PreBookViewState {
    data class Result(val item: PremiumPlansResponse) : PreBookViewState()

    data class Error(val code: Int, val message: String) : PreBookViewState()

    object Loading : PreBookViewState()

    /**
     * Carries another state value inside the no-network case, so states can nest.
     */
    data class NoNetwork(val prevState: PreBookViewState) : PreBookViewState()

    data class PostResult(val flag: Boolean) : PreBookViewState()

    /**
     * The subtitle is a string resource id, not text.
     */
    data class Empty(val title: String, @StringRes val subtitle: Int) : PreBookViewState()
}
