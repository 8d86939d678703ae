/*
 * Runs one of several click actions, picked by caseIndex, using two values captured at
 * construction and two passed at call time. Kind 0 logs a search show click and opens the show's
 * detail screen. Kind 6 updates the selection in the player's report dialog, and kind 8 updates a
 * category selection in a payment activity's dialog. Any other kind returns Unit and does nothing.
 * Each kind casts its values to fixed types, so a builder must pass them in the matching order.
 */
package app.adapters

import analytics4.AnalyticsLogger
import com.elsator.android.views.commonAdapter.ReportAdapter
import com.elsator.android.views.commonAdapter.VideoCategoryAdapter
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics2.AppUtils2
import app.container.BasePaymentActivity
import app.player2.PlayerFragment
import app.popularshows.ShowDetailFragment
import app.viewbinding.ReportDialogBinding
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.Show

/**
 * Two-argument callback whose behaviour is selected by [caseIndex]; [arg1] and [arg2]
 * are the values captured for that case.
 */
class SwitchFunction2(
    private val arg1: Any?,
    private val arg2: Any?,
    private val caseIndex: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Inside this method the bare arg1 and arg2 are the call-time arguments, and this.arg1 and
     * this.arg2 are the captured ones; each case reads both.
     */
    override fun invoke(arg1: Any?, arg2: Any? ) : Any? {
        return when (caseIndex) {
            0 -> {
                val adapter = this.arg1 as HomeDataAdapter
                val item = this.arg2 as HomeDataItem
                val show = arg1 as Show
                val listener = adapter.listener
                val sectionQuery = item.type.orEmpty()

                // A sourceScreen of "home" gives the referrer "home_Search".
                val searchQueryValue = listener.fragment.let {
                    "${it.sourceScreen}_Search"
                }

                // The event carries the show and search context and is sent before the detail
                // fragment is added.
                val event = AnalyticsLogger.createEvent(
                    "search"
                ).apply {
                    putParam("status", "show_clicked")
                    putParam("show_slug", show.slug)
                    putParam("show_id", show.id)
                    putParam("search_uuid", listener.fragment.searchUuid)
                    putParam(
                        "is_from_mic",
                        listener.fragment.viewModel.isFromMic()
                    )
                }
                event.send()

                // The section passed on is the item's type, or an empty string when that type is
                // null.
                listener.fragment.addFragment(
                    ShowDetailFragment.newInstance(
                        show = show,
                        sourceScreen = "search",
                        sourceSection = sectionQuery,
                        referrer = searchQueryValue
                    ),
                    ShowDetailFragment.TAG
                )
                Unit
            }

            // 1, 3: the report-issue pick of AiCardStackChatActivity (its adapter's own lambda) / ChatBotConversationActivity (absent); nothing builds kinds 1 or 3.
            // 2, 4, 5: prompt, suggestion and report-issue taps that AiChatAdapter, ChatBotMessagesAdapter and ChatBotPerplexityActivity run in their own lambdas; nothing builds kinds 2, 4 or 5.

            6 -> {
                // Kind 6 expects the dialog binding and player fragment as captured values, and
                // the picked issue and its Int position at call time.
                val binding = this.arg1 as ReportDialogBinding
                val fragment = this.arg2 as PlayerFragment
                val item = arg1 as ReportIssue
                val position = arg2 as Int

                binding.subtextTv.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.textSubHeading))
                binding.subtextTv.text = fragment.getString(R.string.select_from_below_options)

                val reportRecyclerView = binding.reportRcv

                // The free-text concern field shows only for the issue whose slug is "other" and
                // is hidden for every other pick.
                binding.typeConcern.visibility = if (item.slug == "other") View.VISIBLE else View.GONE

                // The selection changes only when the list is backed by a ReportAdapter; otherwise
                // only the subtitle and the concern field update.
                if (reportRecyclerView.adapter != null && reportRecyclerView.adapter is ReportAdapter) {
                    (reportRecyclerView.adapter as ReportAdapter).selectDeselect(item, position)

                    // This is logged after selectDeselect, so the event carries the selection as
                    // it stands after this tap.
                    fragment.logReportEvent("report_content_dialog_item_clicked", (reportRecyclerView.adapter as ReportAdapter).selectedReportIssue)
                }
                Unit
            }

            // 7: a photo-source pick whose camera path waits on BasePaymentActivity.PermissionGrantCallback (absent); nothing builds kind 7.

            8 -> {
                val binding = this.arg1 as ReportDialogBinding
                val activity = this.arg2 as BasePaymentActivity
                val item = arg1 as Category
                val position = arg2 as Int

                binding.subtextTv?.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.textSubHeading))
                binding.subtextTv?.text = activity.getString(R.string.select_from_below_options)

                val reportRecyclerView = binding.reportRcv

                // Unlike kind 6, no event is logged and there is no free-text field to toggle.
                if (reportRecyclerView.adapter != null && reportRecyclerView.adapter is VideoCategoryAdapter) {
                    (reportRecyclerView.adapter as VideoCategoryAdapter).selectDeselect(item, position)
                }
                Unit
            }

            // the else case was CombinedContext's own writeReplace fold lambda; the library runs its own copy.
            else -> Unit
        }
    }
}
