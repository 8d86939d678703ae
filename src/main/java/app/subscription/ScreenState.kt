/*
 * Defines the three states the subscription screen can show: loading, loaded detail data, or an
 * error message.
 */
package app.subscription

import com.elsator.android.views.manageSubscription.data.models.SubscriptionDetailResponse

sealed class ScreenState {
    object LoadingState : ScreenState()

    data class Success(val data: SubscriptionDetailResponse) : ScreenState()

    data class Error(val message: String) : ScreenState()
}
