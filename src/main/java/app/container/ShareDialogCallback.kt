/*
 * Links a share task's outcome to the activity's share dialog. Success dismisses the dialog and
 * clears it, an error sends its progress to the dialog, and cancel calls shareTaskProgressDialog.
 */
package app.container

import analytics4.ShareContentTask

class ShareDialogCallback(
    private val activity: BasePaymentActivity
) : ShareContentTask.ShareCallback {

    override fun onSuccess() {
        // Both success and error skip the dialog once the activity is finishing.
        if (!activity.isFinishing) {
            activity.shareDialog?.dismiss()
            activity.shareDialog = null
        }
    }

    override fun onCancel() {
        activity.shareTaskProgressDialog()
    }

    override fun onError(progress: Int) {
        if (!activity.isFinishing) {
            activity.shareDialog?.updateProgress(progress)
        }
    }
}
