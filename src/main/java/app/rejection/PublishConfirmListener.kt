/*
 * Handles the yes and no buttons of a publish confirmation sheet. Cancel only closes it. Done
 * closes it, shows the fragment's progress bar and sends a "publish" or "unpublish" review action
 * for the fragment's series through its view model.
 */
package app.rejection

import android.view.View
import dialogs.ActionBottomSheetDialog

class PublishConfirmListener(val fragment: SeriesInfoFragment, val publish: Boolean) : ActionBottomSheetDialog.ActionDialogListener {

    override fun onCancel(view: ActionBottomSheetDialog) {
        view.dismiss()
    }

    override fun onDone(view: ActionBottomSheetDialog) {
        view.dismiss()
        fragment.binding.progressBar.visibility = View.VISIBLE
        if (publish) {
            fragment.viewModel?.apply {
                val slug = fragment.series?.slug
                // slug!! throws when the fragment has no series or the series has no slug.
                sendLikeDislike(slug!!, "publish")
            }
        } else {
            fragment.viewModel?.apply {
                val slug = fragment.series?.slug
                sendLikeDislike(slug!!, "unpublish")
            }
        }
    }

}
