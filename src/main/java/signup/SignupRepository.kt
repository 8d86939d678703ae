/*
 * Cold flow: each collection requests the trial premium plan with source "signup" and emits the
 * result once.
 */
package signup

import auth.ApiService
import kotlinx.coroutines.flow.flow

class SignupRepository(
    private val apiService: ApiService
) {
    fun signup() = flow {
        val params = HashMap<String, String>()
        params["source"] = "signup"
        emit(apiService.getTrialPremiumPlanSuspend(params))
    }
}
