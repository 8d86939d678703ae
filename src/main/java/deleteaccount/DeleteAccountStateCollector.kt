/*
 * Reacts to the outcome of the delete-account request by switching between the loading view, the
 * sign-out path and the error layout.
 */
package deleteaccount

import analytics4.AnalyticsLogger
import analytics4.SignOutHelper
import app.chat4.ViewUtils

internal class DeleteAccountStateCollector(
    private val fragment: DeleteAccountFragment
) {
    suspend fun collect(it: BuilderData) {
        when (it) {
            is BuilderData.Loading -> {
                fragment.binding.loadingView.show()
            }

            is BuilderData.Success -> {
                // On success the loading view is hidden, an account_deleted analytics event is
                // sent, and the user is signed out with a SignOutHandler built for this fragment.
                fragment.binding.loadingView.hide()
                AnalyticsLogger.event("account_deleted").send()
                SignOutHelper.signOut(
                    fragment.requireActivity(),
                    SignOutHandler(fragment)
                )
            }

            is BuilderData.Error -> {
                fragment.binding.loadingView.hide()
                // The error layout is shown and the success layout hidden, the same switch the
                // renderer makes for its own error state.
                ViewUtils.setGone(fragment.binding.errorState, false)
                ViewUtils.setGone(fragment.binding.successState, true)
            }
        }
    }

}
