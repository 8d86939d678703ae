/*
 * Handles a tap on a report option in a bottom-sheet list, and is typed as a (ReportIssue, Int) ->
 * Unit function so it can be passed where a lambda is expected. Each tap resets the subtitle,
 * shows the free-text concern field only for the "other" option, toggles selection in the
 * ReportAdapter and logs the resulting selection.
 */
package com.elsator.android.views.videoActivity

import androidx.core.view.isVisible
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.commonAdapter.ReportAdapter

class ReportItemClickListener(
    private val binding: BsDialogItemsBinding,
    private val videosContainerFragment: VideosContainerFragment
) :
    Function2<ReportIssue, Int, Unit> {
    override fun invoke(item: ReportIssue, position: Int) {
        // Every tap restores the default subtitle color and prompt, whatever the subtitle showed
        // before.
        binding.subtextTv?.setTextColor(
            CommonUtil.getColorFromAttr(
                R.color.textSubHeading
            )
        )
        binding.subtextTv?.text =
            videosContainerFragment.getString(
                R.string.select_from_below_options
            )
        val rcv = binding.reportRcv
        // Only slug "other" shows typeConcern, so picking any other item hides it again.
        if (item.slug == "other") {
            binding.typeConcern?.isVisible = true
        } else
            binding.typeConcern?.isVisible = false
        // Without a ReportAdapter on the list, neither the selection change nor the event happens.
        if (rcv.adapter != null && rcv.adapter is ReportAdapter) {
            val adapter = rcv.adapter as ReportAdapter
            adapter.selectDeselect(item, position)
            // The event reads selectedReportIssue after selectDeselect, so it carries the state
            // this tap produced.
            videosContainerFragment.reportContentEvents(
                "report_content_dialog_item_clicked",
                (rcv.adapter as ReportAdapter).selectedReportIssue
            )
        }
    }

}
