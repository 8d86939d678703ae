/*
 * Builds CancelSuccessViewModel, creating its dependency chain anew on each create call. An API
 * service over a ConnectivityMonitor for the application instance is wrapped by ApiRepository,
 * then DataRepository, then CancelSuccessUseCase.
 */
package app.cancelsubscription

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.repository.ApiRepository
import app.serverconfig.ConnectivityMonitor
import auth.ApiClient
import com.elsator.android.ElsatorApplication
import data.repository.DataRepository
import usecase.CancelSuccessUseCase

class CancelSuccessViewModelFactory :
    ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for CancelSuccessViewModel or any supertype of it, such as ViewModel; every other
        // class reaches the exception.
        if (modelClass.isAssignableFrom(CancelSuccessViewModel::class.java)) {

            val apiService = ApiClient.createService(ConnectivityMonitor(ElsatorApplication.getInstance()));

            val apiRepository = ApiRepository(apiService);
            val dataRepository = DataRepository(apiRepository);
            val useCase = CancelSuccessUseCase(dataRepository);

            return CancelSuccessViewModel(
                useCase = useCase
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
