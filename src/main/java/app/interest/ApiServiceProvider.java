package app.interest;

import com.elsator.android.ElsatorApplication;

import auth.ApiService;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds the view-model factory for InterestSelectionFragment from the application's API service
 * and the fragment's IO dispatcher.
 */
public final class ApiServiceProvider implements Function0 {
    public final InterestSelectionFragment fragment;

    public ApiServiceProvider(InterestSelectionFragment interestSelectionFragment) {
        this.fragment = interestSelectionFragment;
    }

    @Override
    public final Object invoke() {
        ApiService it;
        try {
            it = ElsatorApplication.Companion.getInstance().getApiService();
        } catch (Exception e) {
            // Only the message is kept; the original exception is not attached as the cause.
            throw new IllegalStateException("Could not get API service: " + e.getMessage());
        }
        CoroutineDispatcher ioDispatcher = this.fragment.ioDispatcher;
        return new InterestSelectionViewModelFactory(it, ioDispatcher);
    }
}
