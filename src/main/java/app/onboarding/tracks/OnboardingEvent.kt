/*
 * Events the track onboarding screen handles: showing a toast or dismissing.
 */
package app.onboarding.tracks

sealed class OnboardingEvent {
    data class ShowToast(val message: String) : OnboardingEvent()
    object Dismiss : OnboardingEvent()
}
