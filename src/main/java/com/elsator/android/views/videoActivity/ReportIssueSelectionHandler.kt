/*
 * Handles a tap on a report-issue row in the report bottom sheet. It first resets the subtext
 * prompt, then shows the free-text concern field only for the "other" issue. It then toggles the
 * tapped row in the ReportAdapter and sends an event with the adapter's resulting selection to the
 * fragment.
 */
package com.elsator.android.views.videoActivity

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.commonAdapter.ReportAdapter

internal class ReportIssueSelectionHandler(
    private val binding: BsDialogItemsBinding,
    private val fragment: SeriesPlayerFragment,
) : (ReportIssue, Int) -> Unit {
    override fun invoke(
        issue: ReportIssue,
        position: Int,
    ) {
        // Runs on every tap, so the subtext always returns to the neutral prompt colour and
        // wording after any selection.
        binding.subtextTv.setTextColor(CommonUtil.getColorFromAttr(R.color.textSubHeading))
        binding.subtextTv.text = fragment.getString(R.string.select_from_below_options)

        val reportIssueRcv: RecyclerView = binding.reportRcv

        // Only an exact match on the slug "other" reveals typeConcern; every other slug hides it
        // again.
        if (issue.slug == "other") {
            binding.typeConcern.visibility = View.VISIBLE
        } else {
            binding.typeConcern.visibility = View.GONE
        }

        // If the list has no ReportAdapter, the tap neither changes the selection nor sends an
        // event.
        if (reportIssueRcv.adapter != null && reportIssueRcv.adapter is ReportAdapter) {
            (reportIssueRcv.adapter as ReportAdapter).selectDeselect(issue, position)

            // selectedReportIssue is read after selectDeselect, so the event reflects the toggle
            // that was just applied.
            fragment.reportContentEvents(
                "report_content_dialog_item_clicked",
                (reportIssueRcv.adapter as ReportAdapter).selectedReportIssue,
            )
        }
    }
}
