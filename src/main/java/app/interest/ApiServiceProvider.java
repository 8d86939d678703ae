/*
 * Lazily supplies the ViewModel factory for the interest selection screen: when invoked it builds
 * an API service backed by a network monitor on the application instance, then pairs it with the
 * fragment's IO dispatcher in an InterestSelectionViewModelFactory.
 */
package app.interest;

import androidx.lifecycle.ViewModelProvider;

import com.elsator.android.ElsatorApplication;

import com.elsator.android.network.LiveNetworkMonitor;
import auth.ApiClient;
import auth.ApiService;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ApiServiceProvider implements Function0<ViewModelProvider.Factory> {
    public final InterestSelectionFragment fragment;

    public ApiServiceProvider(InterestSelectionFragment interestSelectionFragment) {
        this.fragment = interestSelectionFragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        ApiService it;
        try {
            it = ApiClient.INSTANCE.createService(new LiveNetworkMonitor(ElsatorApplication.Companion.getInstance()));
        } catch (Exception e) {
            // Any creation failure becomes an IllegalStateException carrying the original message,
            // so the factory is never built without a service.
            throw new IllegalStateException("Could not get API service: " + e.getMessage());
        }
        // Read at invoke time, so the fragment must be able to provide its dispatcher when the
        // factory is first requested.
        CoroutineDispatcher ioDispatcher = this.fragment.getIoDispatcher();
        return new InterestSelectionViewModelFactory(it, ioDispatcher);
    }
}
