/*
 * Handles menu action ids for the profile video selection mode. -1001 clears the action mode and
 * the selected videos. R.id.delete shows the progress bar and asks the view model to bulk-delete
 * the selected ids.
 */
package com.elsator.android.views.selfProfile

import android.view.View
import com.elsator.android.R
import com.elsator.android.data.model.BulkDeleteRequest

internal class SelfProfileFragmentSetActionMode1(
    private val size: Int,
    private val fragment: SelfProfileFragment,
) : (Int) -> Unit {
    override fun invoke(id: Int) {
        when (id) {
            // action mode dismissed
            -1001 -> {
                fragment.resetActionMode()
                fragment.profileVideosFragment1?.resetSelectedItems()
            }

            R.id.delete -> {
                // size is fixed when this handler is built, so delete does nothing when it was 0.
                if (size > 0) {
                    fragment.binding.progressBar?.visibility = View.VISIBLE
                    fragment.viewModel?.bulkDelete(
                        BulkDeleteRequest(fragment.profileVideosFragment1?.getSelectedIds()!!)
                    )
                }
            }
        }
    }
}
