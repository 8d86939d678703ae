package app.adapters

import analytics4.AnalyticsLogger
import com.elsator.android.views.commonAdapter.ReportAdapter
import com.elsator.android.views.commonAdapter.VideoCategoryAdapter
import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import app.analytics2.AppUtils2
import app.analytics2.PermissionHelper
import app.container.BasePaymentActivity
import app.player2.PlayerFragment
import app.popularshows.ShowDetailFragment
import app.viewbinding.ReportDialogBinding
import com.elsator.android.R
import com.elsator.android.data.model.Category
import com.elsator.android.data.model.ChatBotMessage
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.ReportIssue
import com.elsator.android.data.model.Show
import com.elsator.android.views.aiChat.AiCardStackChatActivity
import com.elsator.android.views.aiChat.AiChatAdapter
import com.elsator.android.views.aiChat.ChatBotConversationActivity
import com.elsator.android.views.aiChat.ChatBotMessagesAdapter
import com.elsator.android.views.aiChat.ChatBotPerplexityActivity
import kotlin.jvm.internal.Ref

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
     * The constructor values are read through this.arg1 and this.arg2 because the call arguments
     * shadow them. Each case casts to fixed types, so a mismatched pairing throws
     * ClassCastException.
     */
    override fun invoke(arg1: Any?, arg2: Any? ) : Any? {
        return when (caseIndex) {
            0 -> {
                val adapter = this.arg1 as HomeDataAdapter
                val item = this.arg2 as HomeDataItem
                val show = arg1 as Show
                val listener = adapter.onShowClickListener
                // A missing type becomes an empty section query rather than null.
                val sectionQuery = item.type.orEmpty()

                // The search query sent to show detail is the source screen plus "_Search".
                val searchQueryValue = listener.fragment.let {
                    "${it.viewModel.sourceScreen}_Search"
                }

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
                // The click event is sent before the detail screen is added, so it is logged even
                // if navigation fails.
                event.send()

                listener.fragment.addFragment(
                    ShowDetailFragment.newInstance(
                        show = show,
                        type = "search",
                        sectionQuery = sectionQuery,
                        searchQuery = searchQueryValue
                    ),
                    ShowDetailFragment.TAG
                )
                Unit
            }

            1 -> AiCardStackChatActivity.onReportIssueBound(this.arg1 as ReportDialogBinding, this.arg2 as AiCardStackChatActivity,
                arg1 as ReportIssue, arg2 as Int)

            2 -> AiChatAdapter.handlePromptClick(this.arg1 as AiChatAdapter, this.arg2 as AiChatAdapter.ViewHolder, arg1 as String,
                arg2 as Int)

            3 -> ChatBotConversationActivity.onReportIssueBound(this.arg1 as ReportDialogBinding, this.arg2 as ChatBotConversationActivity,
                arg1 as ReportIssue, arg2 as Int)

            4 -> ChatBotMessagesAdapter.onSuggestionClick(this.arg1 as ChatBotMessagesAdapter, this.arg2 as ChatBotMessage,
                arg1 as String, arg2 as Int)

            5 -> ChatBotPerplexityActivity.onReportIssueBound(this.arg1 as ReportDialogBinding, this.arg2 as ChatBotPerplexityActivity,
                arg1 as ReportIssue, arg2 as Int)

            6 -> {
                val binding = this.arg1 as ReportDialogBinding
                val fragment = this.arg2 as PlayerFragment
                val item = arg1 as ReportIssue
                val position = arg2 as Int

                binding.subtextTv.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.textSubHeading))
                binding.subtextTv.text = fragment.getString(R.string.select_from_below_options)

                val reportRecyclerView = binding.reportRcv

                // The free-text concern card is shown only for the "other" issue slug, and is
                // hidden again when another issue is picked.
                binding.typeConcernCard.visibility = if (item.slug == "other") View.VISIBLE else View.GONE

                // Selection and logging only happen when the list is backed by a ReportAdapter;
                // otherwise only the subtext changes.
                if (reportRecyclerView.adapter != null && reportRecyclerView.adapter is ReportAdapter) {
                    (reportRecyclerView.adapter as ReportAdapter).selectItem(item, position)

                    // This is logged after selectItem so selectedIssue already reflects this
                    // click.
                    fragment.logReportEvent("report_content_dialog_item_clicked", (reportRecyclerView.adapter as ReportAdapter).selectedIssue)
                }
                Unit
            }

            7 -> {
                val activity = this.arg1 as BasePaymentActivity
                val callback = this.arg2 as Function2<Any?, Any?, Any?>

                // arg2 picks the source: 0 opens the gallery and calls back at once, 1 defers the
                // callback until the camera permission is granted. Any other value does nothing.
                when (arg2 as Int) {
                    0 -> {
                        activity.choosePhotoFromGallery()
                        callback.invoke(arg1.toString(), arg2)
                    }

                    1 -> {
                        val cameraPermissionHelper = PermissionHelper.createRequest(
                            activity,
                            Manifest.permission.CAMERA
                        )
                        // The grant callback keeps arg1 and arg2 so it can call back with the same
                        // values once permission arrives.
                        val grantCallback = BasePaymentActivity.PermissionGrantCallback(activity, callback, arg1, arg2 as Int)
                        cameraPermissionHelper.callback = grantCallback
                        cameraPermissionHelper.requestPermissions()
                    }
                }
                Unit
            }

            8 -> {
                val binding = this.arg1 as ReportDialogBinding
                val activity = this.arg2 as BasePaymentActivity
                val item = arg1 as Category
                val position = arg2 as Int

                binding.subtextTv?.setTextColor(ContextCompat.getColor(AppUtils2.app, R.color.textSubHeading))
                binding.subtextTv?.text = activity.getString(R.string.select_from_below_options)

                val reportRecyclerView = binding.reportRcv

                // Only a VideoCategoryAdapter gets the new selection; any other adapter leaves the
                // list unchanged.
                if (reportRecyclerView.adapter != null && reportRecyclerView.adapter is VideoCategoryAdapter) {
                    (reportRecyclerView.adapter as VideoCategoryAdapter).updateSelection(position, item)
                }
                Unit
            }

            // the else case was CombinedContext's own writeReplace fold lambda; the library runs its own copy.
            else -> Unit
        }
    }
}
