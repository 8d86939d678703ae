package app.feed

import auth.ApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class SourceRepository(val apiService: ApiService) {

    /**
     * The flow is cold, so each collection sends a new request.
     */
    fun fetchSource(source: String?): Flow<Response<Any>?> = flow {
        val request = hashMapOf<String, Any?>()
        // A null source is still put in the map, as a null value.
        request["source"] = source

        val response = apiService.getTrialPremiumPlanSuspend(request)
        emit(response)
    }
}
