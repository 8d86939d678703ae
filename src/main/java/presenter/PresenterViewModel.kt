package presenter

import app.container.PingViewModel

/**
 * Adds no members; joins PingViewModel with the PresenterContract.Listener marker, as
 * BaseDialogImpl does for BaseDialog.
 */
class PresenterViewModel : PingViewModel(), PresenterContract.Listener
