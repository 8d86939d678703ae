/*
 * Wraps two ApiService calls in cold flows, one fetching interest categories and one submitting an
 * interest selection. Each flow makes its call only when collected, then emits the single
 * response.
 */
package interest

import androidx.compose.runtime.internal.StabilityInferred
import auth.ApiService
import com.elsator.android.data.model.InterestSelectionRequest
import kotlinx.coroutines.flow.flow

@StabilityInferred(parameters = 0)
class InterestRepository(private val apiService: ApiService) {

    fun fetchInterests() = flow {
        val response = apiService.getInterestCategories()
        emit(response)
    }

    fun selectInterests(request: InterestSelectionRequest) = flow {
        val response = apiService.submitInterestSelection(request)
        emit(response)
    }

}
