package presenter

import app.container.BaseViewModel

/**
 * Carries only the marker that FragmentViewModelFactory2 checks the fragment against.
 */
class PresenterContract : BaseViewModel() {
    interface Listener
}
