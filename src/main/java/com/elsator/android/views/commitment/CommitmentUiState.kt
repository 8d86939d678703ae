package com.elsator.android.views.commitment

/**
 * What the commitment screens show: Loading until CommitmentViewModel's request answers, then the
 * goals (onboarding) or the payment-success data, or the error.
 */
sealed class CommitmentUiState {
    object Loading : CommitmentUiState()
    data class Goals(val response: CommitmentOnboardingResponse) : CommitmentUiState()
    data class Payment(val response: CommitmentPaymentSuccessResponse) : CommitmentUiState()
    data class Error(val code: Int, val message: String) : CommitmentUiState()
}
