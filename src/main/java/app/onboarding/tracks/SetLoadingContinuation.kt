/*
 * Ignores the response and emits Dismiss, which makes the fragment call dismiss.
 */
package app.onboarding.tracks

import com.elsator.android.data.model.BasicResponse

suspend infix fun BasicResponse.dismissOnSubmit(viewModel: DefaultTrackViewModel) {
    viewModel._errorMessage.value = OnboardingEvent.Dismiss
}
