package app.series2

import analytics4.AnalyticsLogger
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.analytics2.AppUtils2
import app.chat.ui2.ChatFormFragment
import app.chat.ui2.ParticipantInfoFragment
import app.chat.ui2.ReadReceiptsFragment
import app.chat.ui2.VideoPreviewDialog
import app.chat.ui3.ChatUiUtils
import app.checkbox.DensityScaler
import app.comments.CommentsFragment
import app.comments.DeleteCommentObserver
import app.comments.PostCommentObserver
import app.comments.ReplyBodyCallback
import app.comments.ReportCommentObserver
import app.comments.UpdateCommentObserver
import creators.seeall.SeeAllCreatorsFragment
import app.expertlist.ExpertsChatFragment
import app.media4.MediaPreviewFragment
import app.paywall.trial.CategoryListFragment
import app.player.seekbar.CircleIconBinding
import app.player.seekbar.IconFontBinding
import app.profile.ui.UserSeriesFragment
import app.resources.AppGlobals
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import app.settings.SettingsFragment
import checkbox.CheckboxItemView
import app.timer.ViewStyleUtils
import app.welvanor.WelvaNorFragment
import com.elsator.android.R
import com.elsator.android.mylibrary.row.MyLibraryAdapter
import com.elsator.android.mylibrary.row.MyLibraryRowView
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedFragment
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.AutopayHelpDialog
import com.zomato.ui.lib.organisms.snippets.checkbox.typedropdown.MultiselectDropdownContainer
import comments.CommentsBottomSheet
import kotlin.reflect.jvm.internal.impl.types.a_2
import track.TrackEpoxyModel
import ui.snippet.header.HeaderSnippetView

/**
 * The type code picks which class target is cast to. A mismatched pair fails with
 * ClassCastException on the first click, not at construction. Any code outside 0..20 falls to the
 * else branch and is treated as a SettingsFragment.
 */
class ViewClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val target = this.target as SeriesModel
                target.clickListener()
            }
            1 -> {
                val target = this.target as SeeAllCreatorsFragment
                val eventName = "category_scroll_back_to_top"
                val analyticsEvent = AnalyticsLogger.createEvent(eventName)
                // The event is logged before scrolling. The button is hidden at once rather than
                // when the list reaches the top.
                analyticsEvent.putParam("last_section_index", target.sourceScreen)
                target.binding.recyclerView.smoothScrollToPosition(0)
                target.binding.scrollToTopButton.hide()
            }
            2 -> {
                val target = this.target as ChatFormFragment

                // The arguments are evaluated only once the safe call finds viewModel non-null, so
                // the !! cannot fail while viewModel stays set.
                target.viewModel?.onAction(
                    target.viewModel!!.currentAction,
                    target.dismissOnButtonClick
                )
            }
            3 -> {
                val target = this.target as ParticipantInfoFragment
                val activity = target.activity
                // Back is pressed only when the host is an AppCompatActivity. A detached fragment
                // has a null activity and ignores the click.
                if (activity is AppCompatActivity) {
                    activity.onBackPressed()
                }
            }
            4 -> {
                val target = this.target as ReadReceiptsFragment
                val activity = target.activity
                if (activity is AppCompatActivity) {
                    activity.onBackPressed()
                }
            }
            5 -> {
                val target = this.target as VideoPreviewDialog
                ChatUiUtils.handleClick(target)
            }
            6 -> {
                val target = this.target as MyLibraryRowView
                // Row clicks do nothing until a listener is attached. The cast throws if that
                // listener is not a MyLibraryRowListener.
                if (target.clickListener != null) {
                    val listener = target.clickListener as MyLibraryAdapter.MyLibraryRowListener

                    val outer = listener.outer
                    outer.listener.onItemUpdated(listener.position, listener.item.id)
                }
            }
            7 -> {
                val target = this.target as CheckboxItemView
                val checkBox = target.checkBox
                // The click is routed through the checkbox, so its own toggle and listeners run
                // exactly as they would for a direct tap.
                checkBox.performClick()
            }
            8 -> {
                val target = this.target as SavedAndLikedFragment
                // Going through the dispatcher lets registered back callbacks run first.
                // requireActivity throws if the fragment is detached.
                target.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            9 -> {
                val target = this.target as MultiselectDropdownContainer
                val defaultIndex = MultiselectDropdownContainer.DEFAULT_INDEX
                // The rotation is relative, so the arrow turns on every click, even when
                // childContainer is null. Two clicks bring it back to where it started.
                view.animate().setDuration(500L).rotationBy(180F)
                    .start()
                val childContainer = target.childContainer
                if (childContainer != null) {

                    val data = target.data
                    // Only an expanded value of exactly true collapses. Null data or a null flag
                    // takes the expand branch.
                    if (data?.expanded == true) {
                        ViewStyleUtils.collapseView(
                            childContainer,
                            DensityScaler(target, 0)
                        )
                    } else {
                        ViewStyleUtils.expandView(
                            childContainer,
                            DensityScaler(target, 1)
                        )
                    }


                    // The flag flips only after the branch above has chosen the animation, so that
                    // branch sees the state before this click. A null expanded counts as collapsed
                    // there and is stored as false here.
                    target.data?.let { it.expanded = it.expanded == false }
                }
            }
            10 -> {
                val target = this.target as UserSeriesFragment
                val eventName = "profile_scroll_back_to_top"
                val analyticsEvent = AnalyticsLogger.createEvent(eventName)
                // This mirrors the category screen, but records pageNumber instead of a source
                // screen.
                analyticsEvent.putParam("last_section_index", target.pageNumber)
                target.binding.recyclerView.smoothScrollToPosition(0)
                target.binding.scrollToTopButton.hide()
            }
            11 -> {
                val target = this.target as MediaPreviewFragment
                val activity = target.activity
                // A detached fragment has no activity, so the click is ignored.
                if (activity != null) {
                    activity.onBackPressed()
                }
            }
            12 -> {
                val target = this.target as CategoryListFragment
                val event = AnalyticsLogger.createEvent("category_back_clicked")
                event.putParam("source_screen", target.sourceScreen)
                event.putParam("source_section", target.sourceSection)
                event.send()
                val homeActivity = target.activity
                // This cast throws if the fragment is detached or hosted outside MainActivity. The
                // back event has already been sent by then.
                val dispatcher = (homeActivity as MainActivity).onBackPressedDispatcher
                dispatcher.onBackPressed()
            }
            13 -> {
                val target = this.target as WelvaNorFragment
                val analyticsEvent = AnalyticsLogger.createEvent("payment_funnel")
                analyticsEvent.putParam("status", "cancel_anytime_clicked")
                analyticsEvent.putParam("screen", target.screen)
                analyticsEvent.putParam("source_screen", target.sourceScreen)
                analyticsEvent.putParam("source_section", target.sourceSection)
                analyticsEvent.putParam("series_id", target.series?.id)
                analyticsEvent.send()

                // Any exception from building or showing the dialog is logged and shown through
                // showError instead of escaping the click handler.
                try {
                    val cancelData = target.premiumCta
                    if (cancelData != null) {
                        val cancelAutopayDialog = AutopayHelpDialog.newInstance(cancelData)
                        cancelAutopayDialog.show(target.childFragmentManager, "c")
                    } else {
                        Log.w("WelvaNorFragment", "Cancel popup data not available")
                        // Show error to user
                        target.showError("Cancel information not available")
                    }
                } catch (e: Exception) {
                    // Log error and show user-friendly message
                    Log.e("WelvaNorFragment", "Error showing cancel popup: ${e.message}")
                    target.showError("Error showing cancel information: ${e.message}")
                }
            }
            14 -> {
                val target = this.target as HeaderSnippetView
                if (target.interaction != null) {
                    // Reading currentData fails fast when it was never initialised.
                    val data = target.currentData
                }
            }
            15 -> {
                val target = this.target as TrackEpoxyModel
                // The listener gets the item wrapped in data, not the model itself.
                target.clickListener(target.data.item)

            }
            16 -> {
                val target = this.target as CommentsBottomSheet
                val event = AnalyticsLogger.createEvent("comments")
                val series = target.series
                event.putParam("series_id", series?.id)
                event.putParam("series_slug", series?.slug)
                event.putParam("series_title", series?.title)
                event.putParam("status", "close_clicked")
                event.putParam("source_screen", target.sourceScreen)
                event.putParam("source_section", target.sourceSection)
                event.send()

                // Pending subscriptions are cleared before dismissing, so their callbacks no
                // longer run against a closing sheet. The analytics event has already been sent at
                // this point.
                target.disposables.clear()
                try {
                    // Any exception from dismiss is swallowed, so the close click never crashes.
                    target.dismiss()
                } catch (_: Exception) {
                }
            }
            17 -> {
                val target = this.target as CircleIconBinding
                if (target.viewModel.isPlaying) {
                    val player = target.viewModel.player
                    if (player != null) {
                        player.pause()
                    }
                    // Clearing playWhenReady keeps playback from resuming on its own after the
                    // pause.
                    target.viewModel.playWhenReady = false;
                } else {
                    target.circleIcon?.text =
                        AppGlobals.getStringRes(R.string.icon_font_pause_circle_outline)
                    target.viewModel.play();
                }
            }
            18 -> {
                val target = this.target as IconFontBinding

                // A missing player counts as muted, so the click takes the unmute branch, which
                // does nothing without a player.
                if ((target.viewModel.player?.volume ?: 0F) == 0F) {

                    target.viewModel.player?.let { it.volume = 100F }

                } else {
                    target.viewModel.player?.volume = 0F
                }
            }
            19 -> {
                val target = this.target as ExpertsChatFragment
                val i = ExpertsChatFragment.INDEX_ZERO

                val event = AnalyticsLogger.createEvent("live_chat")
                event.putParam("status", "expert_list_screen_back_clicked")
                event.send()

                target.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            20 -> {
                val target = this.target as CommentsFragment
                val binding = target.binding
                val chatText = binding.commentInput.text.toString()
                // Blank input is ignored and changes nothing on screen.
                if (AppUtils2.isNotBlank(chatText)) {
                    // While the button shows progress, further taps do nothing. Progress is
                    // switched on before any request starts, which blocks a double submit.
                    if (!binding.sendButton.isInProgress()) {
                        binding.sendButton.showProgress()
                        binding.emptyState.root.visibility = View.GONE

                        // A visible reply layout means this post is a reply. Otherwise it is a new
                        // top-level comment.
                        if (binding.replyLayout.visibility == View.VISIBLE) {
                            // contentType is matched ignoring case. Any value other than video or
                            // community takes the generic reply path.
                            if (target.contentType.equals("video", true)) {
                                val eventName = "video_comment_dialog_actions"
                                val analyticsEvent = AnalyticsLogger.createEvent(eventName)
                                val video = target.videoContentUnit
                                analyticsEvent.putParam("video_id", video?.id)
                                analyticsEvent.putParam("status", "reply_add_post_clicked")
                                analyticsEvent.putParam("video_slug", video?.slug)
                                analyticsEvent.putParam("video_title", video?.title)
                                analyticsEvent.putParam(
                                    "comment_id",
                                    null
                                )
                                analyticsEvent.putParam("series_id", target.series?.id)
                                analyticsEvent.putParam("series_slug", target.series?.slug)
                                a_2.x(analyticsEvent, "series_title", target.series?.title, "reply_text", chatText)
                                val viewModel = target.viewModel ?: return
                                val presenter = viewModel.presenter

                                val appDisposable = presenter.mAppDisposable
                                // Offline, no request is made and the failure goes to the
                                // presenter listener with CONNECTION_OFF. Online, the subscription
                                // joins mAppDisposable, so it is disposed along with the
                                // presenter's other requests.
                                if (NetworkUtils.isConnected(presenter.mContext)) {
                                    val disposable = presenter.mApiService.replyToVideoComment(chatText, -1)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(DeleteCommentObserver(presenter))
                                    appDisposable.add(disposable)
                                } else {
                                    presenter.listener.onUpdateFailed(
                                        ErrorCode.CONNECTION_OFF.code,
                                        ErrorCode.CONNECTION_OFF.message
                                    )
                                }
                            } else if (target.contentType.equals("community", true)) {
                                val viewModel = target.viewModel
                                if (viewModel == null) return
                                val presenter = viewModel.presenter
                                val appDisposable = presenter.mAppDisposable
                                if (NetworkUtils.isConnected(presenter.mContext)) {
                                    val disposable = presenter.mApiService.replyToCommunityComment(chatText, -1)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(UpdateCommentObserver(presenter))
                                    appDisposable.add(disposable)
                                } else {
                                    presenter.listener.onUpdateFailed(
                                        ErrorCode.CONNECTION_OFF.code,
                                        ErrorCode.CONNECTION_OFF.message
                                    )
                                }

                            } else {
                                val viewModel = target.viewModel ?: return
                                val presenter = viewModel.presenter
                                val appDisposable = presenter.mAppDisposable
                                if (NetworkUtils.isConnected(presenter.mContext)) {
                                    val disposable = presenter.mApiService.replyToComment(-1, chatText)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(ReplyBodyCallback(presenter))
                                    appDisposable.add(disposable)
                                } else {
                                    presenter.listener.onHideFailed(
                                        ErrorCode.CONNECTION_OFF.code,
                                        ErrorCode.CONNECTION_OFF.message
                                    )
                                }

                            }
                        } else {
                            if (target.contentType.equals("video", true)) {
                                val eventName = "video_comment_dialog_actions"
                                val analyticsEvent = AnalyticsLogger.createEvent(eventName)
                                val video = target.videoContentUnit
                                analyticsEvent.putParam("video_id", video?.id)
                                analyticsEvent.putParam("video_slug", video?.slug)
                                analyticsEvent.putParam("video_title", video?.title)
                                analyticsEvent.putParam("comment_text", chatText)
                                analyticsEvent.putParam("series_id", target.series?.id)
                                analyticsEvent.putParam("series_slug", target.series?.slug)
                                a_2.x(analyticsEvent, "series_title", target.series?.title, "status", "comment_add_post_clicked")
                                val viewModel = target.viewModel ?: return
                                // With no video, or a video without a slug, the id falls back to
                                // an empty string and the request is still sent.
                                val contentId = if (video == null) {
                                    ""
                                } else {
                                    video?.slug ?: ""
                                }
                                val presenter = viewModel.presenter
                                val appDisposable = presenter.mAppDisposable
                                if (NetworkUtils.isConnected(presenter.mContext)) {
                                    val disposable = presenter.mApiService.postVideoComment(chatText, contentId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(PostCommentObserver(presenter))
                                    appDisposable.add(disposable)
                                } else {
                                    presenter.listener.onPostFailed(
                                        ErrorCode.CONNECTION_OFF.code,
                                        ErrorCode.CONNECTION_OFF.message
                                    )
                                }
                            } else {
                                val viewModel = target.viewModel ?: return
                                // This uses the same fallback as the video path, but takes the
                                // slug from the series.
                                val contentId = if (target.series == null) {
                                    ""
                                } else {
                                    target.series?.slug ?: ""
                                }
                                val presenter = viewModel.presenter
                                val appDisposable = presenter.mAppDisposable
                                if (NetworkUtils.isConnected(presenter.mContext)) {
                                    val disposable = presenter.mApiService.postSeriesComment(chatText, contentId)
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(ReportCommentObserver(presenter))
                                    appDisposable.add(disposable)
                                } else {
                                    presenter.listener.onReportFailed(
                                        ErrorCode.CONNECTION_OFF.code,
                                        ErrorCode.CONNECTION_OFF.message
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Every unlisted type code lands here. The event is sent before the fragment
                // closes.
                val target = this.target as SettingsFragment
                AnalyticsLogger.createEvent("settings_back_viewed").send()
                target.closeFragment()
            }
        }
    }
}
