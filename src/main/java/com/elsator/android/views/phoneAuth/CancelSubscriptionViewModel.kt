/*
 * After a successful language save, emits LoginFlowCompleted on the view model's state from a
 * coroutine on the io dispatcher. The response is not read.
 */
package com.elsator.android.views.phoneAuth

import androidx.lifecycle.viewModelScope
import com.elsator.android.data.model.EmptyResponse
import kotlinx.coroutines.launch

fun CancelSubscriptionViewModel(viewModel: LanguageSelectViewModel, it: EmptyResponse) {
    viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
        viewModel._state.emit(PhoneAuthState.LoginFlowCompleted)
    }
}
