/*
 * Handles the series toolbar menu and pull-to-refresh: the publish item opens the publish dialog
 * in a mode set by the series status, the review item offers the other review statuses in a bottom
 * sheet, and refresh clears the screen and reloads page 1.
 */
package app.rejection

import app.adapters.EventDispatcher
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.model4.ReviewStatus
import app.ui3.FloatingBottomDialogItem
import app.ui3.MediaBottomSheetDialog
import com.elsator.android.R

/**
 * Shared listener for Menu actions and Pull-to-Refresh.
 */
class MenuAndRefreshListener(val fragment: SeriesInfoFragment) :
    Toolbar.OnMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.publishUnpublish -> {
                // Status under_review (any case) opens the dialog with false; exactly "draft" or
                // changes_required (any case) opens it with true; a null or other status does
                // nothing.
                if (fragment.series?.status?.equals("under_review", ignoreCase = true) == true) {
                    fragment.showPublishDialog(false)
                } else if (fragment.series?.status == null ||
                    (fragment.series?.status != "draft" &&
                    fragment.series?.status?.equals("changes_required", ignoreCase = true) != true)) {
                    // Only a draft or changes_required series can be published
                } else {
                    fragment.showPublishDialog(true)
                }
            }
            R.id.review -> {
                var cardList = arrayListOf(
                    FloatingBottomDialogItem(ReviewStatus.APPROVED.label),
                    FloatingBottomDialogItem(ReviewStatus.REJECTED.label)
                )
                // A series with no review status is treated as pending, and a value matching no
                // slug also falls back to PENDING.
                val currentReviewStatus = fragment.series?.reviewStatus ?: "PENDING"

                val reviewStatus = ReviewStatus.values().find {
                    it.slug.equals(currentReviewStatus, ignoreCase = true)
                } ?: ReviewStatus.PENDING

                // The sheet lists the two other statuses, e.g. a stored "rejected" matches
                // REJECTED by slug and offers the PENDING and APPROVED labels; this replaces the
                // list built above.
                cardList = when (reviewStatus) {
                    ReviewStatus.PENDING -> arrayListOf(
                        FloatingBottomDialogItem(ReviewStatus.APPROVED.label),
                        FloatingBottomDialogItem(ReviewStatus.REJECTED.label)
                    )
                    ReviewStatus.REJECTED -> arrayListOf(
                        FloatingBottomDialogItem(ReviewStatus.PENDING.label),
                        FloatingBottomDialogItem(ReviewStatus.APPROVED.label)
                    )
                    ReviewStatus.APPROVED -> arrayListOf(
                        FloatingBottomDialogItem(ReviewStatus.PENDING.label),
                        FloatingBottomDialogItem(ReviewStatus.REJECTED.label)
                    )
                }

                // Each pick is forwarded, as text and position, to an EventDispatcher built with
                // the fragment and 18.
                fragment.reviewDialog = MediaBottomSheetDialog(
                    cardList,
                    fragment.layoutInflater,
                    fragment.requireContext()
                ) { text, position -> EventDispatcher(fragment, 18)(text, position) }
                fragment.reviewDialog?.show()
            }
            else -> {}
        }
        // Every item, handled or not, is reported as consumed.
        return true
    }

    override fun onRefresh() {
        fragment.contentItems?.clear()
        // The swipe spinner is stopped at once; the progress bar shows loading instead.
        fragment.binding.swipeToRefresh.isRefreshing = false
        fragment.binding.progressBar?.visibility = View.VISIBLE
        fragment.adapter?.reset()
        fragment.loadUploadingVideos()
        fragment.viewModel?.loadPage(1, fragment.series?.slug!!)
    }
}
