package app.profile.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.elsator.android.views.commonAdapter.ReportAdapter
import app.adapters.CategoryAdapter2
import app.analytics2.AppUtils2
import app.viewbinding.ReportDialogBinding
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.ReportIssue

/**
 * Type 0 handles a category pick, which CategoryAdapter2 hands as (position, category); any other
 * type handles a report-issue pick, handed as (issue, position).
 */
class ReportSelectionHandler(val binding: ReportDialogBinding, val profileFragment: SelfProfileFragment, val type: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(model: Any?, selectedPosition: Any?) {
        when (type) {
            0 -> {
                val category = selectedPosition as Category
                val position = model as Int
                // Each pick resets the prompt text and colour, so any earlier prompt state is
                // replaced.
                binding.subtextTv?.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.textSubHeading))
                binding.subtextTv?.text = profileFragment.getString(R.string.select_from_below_options)
                // The selection is forwarded only if the list's adapter is the matching type.
                // Otherwise it is ignored.
                if (binding.reportRcv.adapter != null && binding.reportRcv.adapter is CategoryAdapter2) {
                    val adapter = binding.reportRcv.adapter as CategoryAdapter2
                    adapter.updateSelection(position, category)
                }
            }
            else -> {
                val reportIssue = model as ReportIssue
                val position = selectedPosition as Int
                binding.subtextTv?.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.textSubHeading))
                binding.subtextTv?.text = profileFragment.getString(R.string.select_from_below_options)
                // Only the "other" slug shows the card holding the other-reason input; every other issue hides it.
                if (reportIssue.slug.equals("other")) {
                    binding.typeConcern?.visibility = View.VISIBLE
                } else {
                    binding.typeConcern?.visibility = View.GONE
                }
                // A non-ReportAdapter list still gets the prompt reset and the input toggled above.
                if (binding.reportRcv.adapter != null && binding.reportRcv.adapter is ReportAdapter) {
                    (binding.reportRcv.adapter as ReportAdapter).selectDeselect(reportIssue, position)
                }
            }
        }
    }
}
