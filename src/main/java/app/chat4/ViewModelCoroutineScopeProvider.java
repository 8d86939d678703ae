/*
 * Gives upload work the request form view model's viewModelScope, so that work is cancelled when
 * the view model is cleared. onQueueEmpty does nothing.
 */
package app.chat4;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class ViewModelCoroutineScopeProvider implements UploadViewModel.UploadInteraction {
    public final RequestFormViewModel viewModel;

    @Override
    public void onQueueEmpty() {
    }

    public ViewModelCoroutineScopeProvider(RequestFormViewModel requestFormViewModel) {
        this.viewModel = requestFormViewModel;
    }

    @Override
    public CoroutineScope getScope() {
        return ViewModelKt.getViewModelScope(this.viewModel);
    }
}
