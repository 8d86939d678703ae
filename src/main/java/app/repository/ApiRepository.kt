package app.repository

import auth.ApiService
import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionCancelRequest

/**
 * The remote source of the subscription-cancel flow: the cancel-mandate endpoints of ApiService.
 */
class ApiRepository(private val apiService: ApiService) {
    suspend fun getCancelInfo() = apiService.getCancelMandateInfo()

    suspend fun cancel(request: CancelSubscriptionCancelRequest) = apiService.cancelMandate(request)
}
