/*
 * Builds a PaywallViewModel and wires its repository chain to a new API service that uses a
 * connectivity monitor. The model is given the IO dispatcher for its loads.
 */
package paywall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.feed.SourceRepository
import app.holder.RepositoryHolder
import auth.ApiClient
import auth.ApiService
import app.serverconfig.ConnectivityMonitor
import com.elsator.android.ElsatorApplication
import kotlinx.coroutines.Dispatchers

class PaywallViewModelFactory : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(PaywallViewModel::class.java)) {
            val api: ApiService =
                ApiClient.createService(ConnectivityMonitor(ElsatorApplication.getInstance()))
            val repo = SourceRepository(api)
            val repoHolder = RepositoryHolder(repo)
            @Suppress("UNCHECKED_CAST")
            return PaywallViewModel(repoHolder, Dispatchers.IO) as T
        }
        // Any other requested class is rejected rather than created.
        throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
