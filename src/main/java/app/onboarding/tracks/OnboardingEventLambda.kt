/*
 * Carries out a single onboarding event on the fragment.
 */
package app.onboarding.tracks

import com.elsator.android.views.mainActivity.MainActivity

internal class OnboardingEventLambda(
    private val fragment: DefaultTrackOnboardingFragment,
    private val event: OnboardingEvent
) {

    /**
     * Dismiss restarts MainActivity and then finishes the current activity. ShowToast passes the
     * message through with a fixed second argument of 1.
     */
    fun run() {
        when (event) {
            is OnboardingEvent.Dismiss -> {
                MainActivity.restart(fragment.requireActivity())

                fragment.requireActivity().finish()
            }
            is OnboardingEvent.ShowToast -> {
                fragment.showToast(event.message, 1)
            }
        }
    }
}
