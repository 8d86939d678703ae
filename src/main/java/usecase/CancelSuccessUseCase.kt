package usecase

import com.elsator.android.views.cancelSubscription.data.model.CancelSubscriptionCancelRequest
import data.repository.DataRepository

/**
 * The subscription-cancel steps: read the cancel info (title, reasons) and send the cancellation,
 * both through the repository's remote source.
 */
class CancelSuccessUseCase(private val repository: DataRepository) {
    suspend fun getCancelInfo() = repository.remoteDataSource.getCancelInfo()

    suspend fun cancel(request: CancelSubscriptionCancelRequest) = repository.remoteDataSource.cancel(request)
}
