/*
 * Handles clicks on a dialog bound by ReportDialogBinding, in one of two modes picked by type.
 * Both modes read the selection from the adapter held in holder. Both do nothing while the
 * fragment's activity is missing or finishing, and both show a prompt in subtextTv when nothing is
 * selected. Mode 0 posts a bulk category update through the view model's requester. Every other
 * mode builds a report body and hands it to SeriesPresenter.submitReport.
 */
package app.profile.ui

import android.view.View
import androidx.core.content.ContextCompat
import com.elsator.android.R
import app.adapters.CategoryAdapter2
import app.adapters.ReportIssueAdapter
import app.analytics2.AppUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import app.viewbinding.ReportDialogBinding
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.UpdateBulkCategoryRequestBody
import kotlin.jvm.internal.Ref

/**
 * holder.element must be a CategoryAdapter2 when type is 0 and a ReportIssueAdapter otherwise, or
 * the cast in onClick throws ClassCastException.
 */
class ActionClickListener(val fragment: SelfProfileFragment, val holder: Ref.ObjectRef<*>, val binding: ReportDialogBinding, val type: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        // type 0 confirms the category selection, any other type submits the reported issue
        when (type) {
            0 -> {
                val subText = binding.subtextTv
                // A missing or finishing activity ends the click with no request and no change to
                // the UI.
                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                    val category = (holder.element as CategoryAdapter2).selectedCategory
                    if (category != null) {
                        // The dialog closes and the progress bar shows before the network check,
                        // so an offline failure reaches the fragment with the progress bar already
                        // visible.
                        fragment.moreOptionsDialog?.dismiss()
                        fragment.binding.progressBar.visibility = View.VISIBLE
                        val viewModel = fragment.viewModel
                        if (viewModel != null) {
                            // A missing user, user id or category id is sent as -1; the request is
                            // not skipped.
                            val userId = fragment.user?.id ?: -1
                            val categoryId = category.id ?: -1
                            val requester = viewModel.requester
                            if (NetworkUtils.isNetworkAvailable(requester.mContext)) {
                                // The reply returns through EmptyResponseCallback to the
                                // presenter, which forwards onEmptySucceeded or onEmptyFailed to
                                // the fragment.
                                requester.mAppDisposable.add(requester.mApiService.updateBulkCategory(UpdateBulkCategoryRequestBody(userId, categoryId))
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(EmptyResponseCallback(requester)))
                            } else {
                                // When offline, CONNECTION_OFF goes down the same onEmptyFailed
                                // path that a server failure takes.
                                requester.listener.onEmptyFailed(ErrorCode.CONNECTION_OFF.code, ErrorCode.CONNECTION_OFF.message)
                            }
                        }
                    } else {
                        // With no category picked, the dialog stays open and the subtext turns the
                        // primary color with a selection prompt.
                        subText.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.colorPrimary))
                        subText.text = fragment.getString(R.string.please_select_from_below_options)
                    }
                }
            }
            else -> {
                if (fragment.activity != null && !fragment.activity!!.isFinishing) {
                    val issue = (holder.element as ReportIssueAdapter).selectedIssue
                    if (issue != null) {
                        // Plain body, sent when the free-text card is hidden; a missing user gives
                        // a null userIdd.
                        val body = ReportIssueRequestBody(reasonSlug = issue.slug, userIdd = fragment.user?.id)
                        val typeConcernCard = binding.typeConcern
                        val otherInput = binding.otherInput
                        // A null typeConcern makes this comparison false, so the plain body is
                        // sent.
                        if (typeConcernCard?.visibility == View.VISIBLE) {
                            // the free-text field is mandatory while it is shown
                            if (otherInput?.text?.toString()?.isNotEmpty() == true) {
                                val bodyOther = ReportIssueRequestBody(reasonSlug = issue.slug, userIdd = fragment.user?.id, other = otherInput?.text?.toString())
                                fragment.viewModel?.submitReport(bodyOther)
                            } else {
                                // An empty field only sets the error and sends nothing, and the
                                // dialog stays open for another try.
                                otherInput?.error = "This is required"
                            }
                        } else {
                            // The result arrives through ReportResponseCallback as
                            // onReportSucceeded or onReportFailed.
                            fragment.viewModel?.submitReport(body)
                        }
                    } else {
                        // This is the same prompt the category branch shows, used here when no
                        // issue is picked.
                        val subText = binding.subtextTv
                        subText.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.colorPrimary))
                        subText.text = fragment.getString(R.string.please_select_from_below_options)
                    }
                }
            }
        }
    }
}
