/*
 * Runs when a report reason in the bottom sheet is tapped. It resets the subtitle colour and
 * prompt text and shows or hides the typeConcern field, then toggles selection in the list's
 * adapter.
 */
package com.elsator.android.views.selfProfile

import android.view.View
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.commonAdapter.ReportAdapter

private class SelfProfileFragmentShowReportIssuesDialogAdapter(
    private val sheetView: BsDialogItemsBinding,
    private val fragment: SelfProfileFragment,
) : (ReportIssue, Int) -> Unit {
    override fun invoke(item: ReportIssue, position: Int) {
        sheetView.apply {
            subtextTv?.setTextColor(CommonUtil.getColorFromAttr(R.color.textSubHeading))
            subtextTv?.text =
                fragment.getString(R.string.select_from_below_options)
            // Only the slug "other" shows typeConcern. Any other reason hides it again, so
            // switching away from "other" removes the field.
            if (item.slug == "other")
                sheetView.typeConcern?.visibility = View.VISIBLE
            else
                sheetView.typeConcern?.visibility = View.GONE
            // Selection is toggled only when the adapter is a ReportAdapter. Otherwise only the
            // subtitle and field visibility change.
            if (reportRcv.adapter != null && reportRcv.adapter is ReportAdapter) {
                (reportRcv.adapter as ReportAdapter).selectDeselect(item, position)
            }

        }
    }
}
