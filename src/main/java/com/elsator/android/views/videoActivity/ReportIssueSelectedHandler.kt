/*
 * Handles a tap on one report reason in the report dialog. It resets the subtitle, shows the
 * free-text concern field only for the reason whose slug is other, toggles that reason in the
 * list's ReportAdapter, and logs the resulting selection through the activity.
 */
package com.elsator.android.views.videoActivity

import android.view.View
import com.elsator.android.R
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.databinding.BsDialogItemsBinding
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.commonAdapter.ReportAdapter

class ReportIssueSelectedHandler(
    private val binding: BsDialogItemsBinding,
    private val activity: VideoActivity
)
    :
    (ReportIssue, Int) -> Unit {
    override fun invoke(item: ReportIssue, position: Int) {
        binding.apply {
            subtextTv?.setTextColor(CommonUtil.getColorFromAttr(R.color.textSubHeading))
            subtextTv?.text = activity.getString(R.string.select_from_below_options)

            val rcv = reportRcv
            if (item.slug == "other") {
                typeConcern?.visibility = View.VISIBLE
            } else {
                typeConcern?.visibility = View.GONE
            }

            // Without a ReportAdapter the selection change and the event are skipped, though the
            // subtitle and concern field are still updated.
            if(rcv.adapter!=null  && rcv.adapter is ReportAdapter){
                (rcv.adapter as ReportAdapter).selectDeselect(item,position)
                activity.reportContentEvents("report_content_dialog_item_clicked",
                    (rcv.adapter as ReportAdapter).getSelectedReportIssue())
            }
        }
    }
}
