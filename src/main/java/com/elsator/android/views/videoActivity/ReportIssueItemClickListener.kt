/*
 * Handles a tap on one report-issue row in the report dialog. It resets the dialog's subtext and
 * shows the typeConcern view only for the "other" slug. It then toggles the row's selection
 * through the list's ReportAdapter and passes the adapter's resulting selectedReportIssue to the
 * fragment's reportContentEvents.
 */
package com.elsator.android.views.videoActivity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.commonAdapter.ReportAdapter

class ReportIssueItemClickListener(
    private val dialogBinding: BsDialogItemsBinding,
    private val fragment: SeriesPlayerFragmentV2
) : (ReportIssue, Int) -> Unit
{
    override fun invoke(
        item: ReportIssue,
        index: Int
    )
    {
        // The subtext color and prompt are reset on every tap, whatever they held before.
        dialogBinding.subtextTv
            .setTextColor(
                CommonUtil.getColorFromAttr(R.color.textSubHeading))
        dialogBinding.subtextTv.text =
            fragment.getString(R.string.select_from_below_options)

        val reportRcv: RecyclerView = dialogBinding.reportRcv
        if (item.slug == "other")
        {
            dialogBinding.typeConcern.visibility = View.VISIBLE
        } else
        {
            dialogBinding.typeConcern.visibility = View.GONE
        }

        // Nothing is selected or logged unless the list's adapter is a ReportAdapter.
        if (reportRcv.adapter != null
            && reportRcv.adapter is ReportAdapter)
        {
            (reportRcv.adapter as ReportAdapter)
                .selectDeselect(item, index)
            // This runs after selectDeselect, so the event carries the selection as it stands
            // after this tap.
            fragment.reportContentEvents(
                "report_content_dialog_item_clicked",
                (reportRcv.adapter as ReportAdapter).selectedReportIssue)
        }
    }
}
