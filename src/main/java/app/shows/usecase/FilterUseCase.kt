package app.shows.usecase

import app.datasource.RemoteDataHolder
import com.elsator.android.views.manageSubscription.data.models.SubscriptionDetailResponse

/**
 * The subscription detail use case: fetches the current subscription's details from the server.
 */
class FilterUseCase(val repository: RemoteDataHolder) {
    suspend operator fun invoke(): SubscriptionDetailResponse =
        repository.remoteDataSource.apiService.getSubscriptionDetail()
}
