/*
 * Calls checkForUpdate on the fragment only when the state is Success.
 */
package app.profile2

internal fun ProfileFragment.collectEvents(uiState: UiState) {
    when (uiState) {
        is UiState.Success -> {
            checkForUpdate()
        }

        else -> {}
    }
}
