package app.feed

import auth.ApiService
import com.elsator.android.data.model.TrialPremiumPlanResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class SourceRepository(val apiService: ApiService) {

    /**
     * The flow is cold, so each collection sends a new request.
     */
    fun fetchSource(source: String?): Flow<Response<TrialPremiumPlanResponse>?> = flow {
        val request = hashMapOf<String, String>()
        // A null source is left out: the query map takes no null values.
        source?.let { request["source"] = it }

        val response = apiService.getTrialPremiumPlanSuspend(request)
        emit(response)
    }
}
