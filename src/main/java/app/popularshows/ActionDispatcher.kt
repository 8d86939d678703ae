/*
 * Routes callbacks from many screens and players through one function object: `kind` picks a
 * branch, `target` is cast to that branch's owner, and `p1` is cast to the value the callback
 * delivers. Each branch reads or updates state on its owner, such as view models, adapters,
 * bindings, players and listeners, and then returns. Branches 7, 9 and 10 return a computed
 * result. All the other branches fall through to the final return of Unit. A wrong pairing of
 * `kind`, `target` and argument type fails with a ClassCastException at the first cast.
 */
package app.popularshows

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.elsator.android.R
import com.elsator.android.data.model.RazorPayNetBankingBank
import com.elsator.android.data.model.ShowPageMetadata
import com.elsator.android.data.model.filters.ShowFilterModel
import com.elsator.android.views.VideoTestActivity
import com.elsator.android.views.aiChat.AiChatV2Activity
import com.elsator.android.views.homeFragment.HomeFragment
import com.elsator.android.views.homeFragment.HomeFragment2
import com.elsator.android.views.subscriptionDetail.SubscriptionDetailFragment2
import com.elsator.android.views.subscriptionhistory.presentation.SubscriptionHistoryFragment
import com.elsator.android.views.subscriptionhistory.presentation.SubscriptionHistoryUiState
import com.elsator.android.views.widgets.ElsatorVideoPlayer
import com.elsator.android.views.widgets.ElsatorVideoPlayerV2
import com.elsator.android.views.widgets.WelvaNorVideoPlayer
import com.elsator.android.views.widgets.UIComponentVideoPlayer4
import com.elsator.android.views.widgets.UIComponentVideoPlayer5
import com.elsator.android.views.widgets.UIComponentVideoPlayerView
import com.zomato.chatsdk.activities.ActionInputBottomSheet
import com.zomato.chatsdk.activities.ChatSdkShareLocationActivity
import com.zomato.chatsdk.activities.MediaShowcaseActivity
import com.zomato.ui.atomiclib.atom.ZButton
import java.io.File
import java.io.Serializable
import java.util.concurrent.TimeUnit
import app.adapters.SwitchRunnable
import app.theme.AppHelper
import app.course.detail.CourseDetailFragment
import app.course.detail.SeriesRunnable
import app.player2.VideoPlaybackListener
import app.series.PlayerEventForwarder
import app.creators.followers.FollowersFragment
import app.creators.followers.UpdateItemTask
import app.model4.AppEvent
import app.analytics2.AppUtils
import app.chat.model.ChatGenericMediaData
import app.chat.model3.ApiResult
import app.chat.model3.ResultStatus
import app.recyclerview.spacing.SpacingConfig
import app.snippet2.ListUtils
import app.ui3.NetBankingDialogFragment
import app.chat.ui3.ChatUiUtils
import analytics4.ImmediateUpdateListener
import analytics4.PaymentPayloads
import analytics4.PaymentRequest
import events2.Event

/**
 * `kind` is fixed at construction, so one instance always runs the same branch. Any number not
 * matched by an explicit branch goes to the final else, which expects a HomeFragment2 target.
 */
class ActionDispatcher(val target: Any, val kind: Int) : (Any?) -> Any? {
    /**
     * `p1` may be null only where the branch casts to a nullable type, as in branches 19 to 22 and
     * 27. Elsewhere a null argument throws at the cast.
     */
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val owner = target as ShowDetailFragment
                val model = p1 as ShowFilterModel
                // Runs only while the view model's loading value is exactly true and the tapped
                // chip is not already selected. Tapping the selected chip again, or a loading
                // value of false or null, does nothing.
                if (owner.viewModel.loading.value == true && model.isSelected != true) {
                    // Rebuilds the list so that exactly the chips whose title matches the tapped
                    // one are selected. For chips A, B and C with B tapped, the result is A=false,
                    // B=true, C=false.
                    owner.viewModel.filterModels =
                        ArrayList(owner.viewModel.filterModels.map { it.copy(isSelected = it.title == model.title) })
                    // Resets the shows adapter before the chips are redrawn and page 1 is
                    // requested, so rows from the previous sort are not kept.
                    owner.showsAdapter?.reset()
                    owner.filterChipsAdapter.setData(owner.viewModel.filterModels)
                    owner.viewModel.sortBy = model.filterBy
                    owner.viewModel.orderBy = model.orderBy
                    owner.viewModel.filterTitle = model.title
                    // Page metadata is attached to the show only when the view model reports
                    // filters. A null order or sort value becomes an empty string.
                    if (owner.viewModel.hasFilters) {
                        owner.show = owner.show?.copy(
                            metadata = ShowPageMetadata(
                                "show_page",
                                owner.viewModel.orderBy ?: "",
                                owner.viewModel.sortBy ?: ""
                            )
                        )
                    }
                    owner.viewModel.trackFilterSelectedEvent(
                        "filter_activity",
                        "${model.title}_selected",
                        "show_" + owner.show?.slug
                    )
                    // Without a slug the new sort is stored but nothing is fetched, and the
                    // progress bar stays as it was.
                    if (owner.show?.slug != null) {
                        owner.binding?.progressBar?.visibility = View.VISIBLE
                        // Always asks for page 1 with the chip's own filterBy and orderBy values,
                        // the same values just stored on the view model.
                        owner.viewModel.loadSeriesPage(
                            1,
                            owner.show?.slug!!,
                            model.filterBy,
                            model.orderBy
                        )
                    }
                }
            }

            // Kind 1 (Room AmbiguousColumnResolver internal) dropped: library code, nothing in the app builds it.
            // Kind 2 (Room CoroutinesRoom internal) dropped: library code, nothing in the app builds it.
            // Kind 3 (Room RoomConnectionManager internal) dropped: library code, nothing in the app builds it.
            // Kind 4 (Room RoomSQLiteQuery internal) dropped: library code, nothing in the app builds it.
            // Kind 5 (Room AutoClosingRoomOpenHelper internal) dropped: library code, nothing in the app builds it.

            6 -> {
                val fragment = target as CourseDetailFragment
                val event = p1 as Event
                // The event is wrapped in a SeriesRunnable and posted to the UI thread. If the
                // fragment has no activity, the event is dropped.
                fragment.activity?.runOnUiThread(SeriesRunnable(event, fragment, 0))
            }

            7 -> {
                val spacing = target as SpacingConfig

                val logo = p1 as Int
                // A configured `sizeProvider` takes precedence. Otherwise `betweenSpacing` is
                // used, and the chosen function is applied to the integer argument.
                val go = spacing.sizeProvider ?: spacing.betweenSpacing
                return go(logo)

            }

            8 -> {
                val fragment = target as SubscriptionDetailFragment2
                val event = p1 as Event
                when (event.type) {
                    // Only autopay cancellation triggers a reload. Every other event type is
                    // ignored.
                    AppEvent.SUBSCRIPTION_AUTOPAY_CANCELED -> {
                        val activity = fragment.activity
                        // Guards against a finishing or detached screen. Only then are the adapter
                        // and list cleared, the loading state shown and the detail fetched again.
                        if (activity != null && !activity.isFinishing && fragment.isAdded) {
                            fragment.adapter?.reset()
                            fragment.binding.rcvAll.setAdapter(null)
                            fragment.binding.states.showLoading()
                            fragment.viewModel?.fetchSubscriptionDetail()
                        }
                    }

                    else -> {}
                }
            }

            9 -> {
                val activity = target as AiChatV2Activity
                // Hands the event to the activity's static helper and returns whatever that helper
                // returns.
                return AiChatV2Activity.postAppEventToUi(p1 as Event, activity)
            }

            10 -> {
                return (target as SubscriptionHistoryFragment).handleUiState(
                    p1 as SubscriptionHistoryUiState
                )
            }

            11 -> {
                val fragment = target as FollowersFragment
                val event = p1 as Event
                // Same pattern as branch 6: the event is posted to the UI thread through
                // UpdateItemTask, or dropped when no activity is attached.
                fragment.activity?.runOnUiThread(UpdateItemTask(event, fragment, 0))
            }

            12 -> {
                val activity = target as ChatSdkShareLocationActivity
                val apiResult = p1 as ApiResult<*>
                // Every status first restores the button's bound data and hides the progress bar.
                // LOADING then overrides this by blanking the button text and showing the bar.
                activity.sendLocationButton.bindData(
                    activity.chatData?.shareLocationButton
                )
                activity.shareLocationProgressBar.isVisible = false

                when (apiResult.status) {
                    ResultStatus.LOADING -> {
                        activity.sendLocationButton.text = ""
                        activity.shareLocationProgressBar.isVisible = true
                    }

                    ResultStatus.SUCCESS -> {
                        val intent = Intent()
                        // The result data must be Serializable, or this cast throws before the
                        // activity finishes.
                        intent.putExtra("DATA", apiResult.data as Serializable)
                        intent.putExtra(
                            "INITIAL_INPUT_TEXT",
                            activity.bottomSheetEditText.text.toString()
                        )
                        intent.putExtra("REPLY_DATA", activity.replyData)
                        intent.putExtra(
                            "QUICK_REPLY_PILL_ID",
                            activity.intent.getIntExtra(
                                "QUICK_REPLY_PILL_ID",
                                -1
                            )
                        )
                        // A successful share returns result code 11 with the intent built above. A
                        // logged-out user returns code 1 with no data, and RETRY_FAILED leaves the
                        // screen as is.
                        activity.setResult(11, intent)
                        activity.finish()
                    }

                    ResultStatus.ERROR -> {
                        ChatUiUtils.showToast(activity, AppHelper.getString(R.string.chat_sdk_retry_toast))
                    }

                    ResultStatus.LOGOUT_USER_ERROR -> {
                        activity.setResult(1)
                        activity.finish()
                    }

                    ResultStatus.RETRY_FAILED -> {}
                }
            }

            13 -> {
                val activity = target as MediaShowcaseActivity
                val pair =
                    p1 as Pair<Pair<String?, String?>, *>
                // The argument's first pair holds the media id and then the result. A null result
                // shows a retry toast, but the downloading flag below is still cleared.
                val result = pair.first.second
                val mediaId = pair.first.first
                if (result == null) {
                    ChatUiUtils.showToast(activity, AppHelper.getString(R.string.chat_sdk_retry_toast))
                }
                val itemIndex =
                    activity.attachmentAdapter?.items
                        ?.indexOfFirst { it is ChatGenericMediaData && it.index == mediaId }
                // `indexOfFirst` yields -1 when no item matches, and null when the adapter or its
                // items are missing. Both cases skip the update.
                if ((itemIndex ?: -1) > -1) {
                    val mediaData =
                        ListUtils.getOrNull(itemIndex!!, activity.attachmentAdapter?.items)
                    (mediaData as? ChatGenericMediaData)?.also { mediaData ->
                        mediaData.isDownloading = false
                        // Clears the downloading flag on the matching item and refreshes only that
                        // row.
                        activity.attachmentAdapter?.notifyItemChanged(
                            itemIndex
                        )
                    }
                }
            }

            14 -> {
                val fragment = target as ActionInputBottomSheet
                // The RecyclerView argument is only type-checked. The work is a SwitchRunnable
                // with code 27, posted to the fragment's view, and it does not run if the view is
                // null.
                p1 as RecyclerView
                fragment.view?.post(SwitchRunnable(fragment, 27))
            }

            15 -> {
                val dialog = target as NetBankingDialogFragment
                val netBankingBank = p1 as RazorPayNetBankingBank
                // Validates the payment with the selected bank's name and a net-banking payload
                // built from its key, then closes the dialog.
                dialog.itemClick.activity.validateUpiPayment(
                    netBankingBank.name,
                    PaymentPayloads.netBankingPayload(netBankingBank.key)
                )
                dialog.dismiss()
            }

            16 -> {
                val player = target as ElsatorVideoPlayer
                val delay = p1 as Long
                if (player.isPlaying()) {
                    // Converts the playback position from milliseconds to whole seconds. For
                    // example, 20500 ms becomes 20.
                    player.seekTime = TimeUnit.MILLISECONDS.toSeconds(player.getPlayerCurrentPosition())
                    // Records a sync time only on positive multiples of ten seconds, and only when
                    // a listener is set. At 20 s, `lastSyncTime` becomes 20, while 0 s and 21 s
                    // are skipped.
                    if (player.seekTime > 0 && player.seekTime % 10 == 0L) {
                        if (player.listener != null) {
                            AppUtils.lastSyncTime = player.seekTime
                        }
                    }
                    Log.d(player.logTag, "onVideoProgress ----" + player.seekTime)
                    // `elapsedTime` mirrors `seekTime`. Then each listener interface the listener
                    // implements receives the same seconds value.
                    player.elapsedTime = player.seekTime
                    (player.listener as? VideoPlaybackListener)?.onProgress(player.seekTime)
                    (player.listener as? ElsatorVideoPlayer.Listener)?.onVideoProgress(player.seekTime)
                }
            }

            17 -> {
                val player = target as ElsatorVideoPlayerV2
                val delay = p1 as Long
                if (player.player?.isPlaying == true) {
                    // Seconds are truncated and then multiplied back by 1000 for the seek bar. For
                    // example, 12345 ms becomes 12 s and is shown as 12000.
                    player.seekTime = TimeUnit.MILLISECONDS.toSeconds(player.getPlayerCurrentPosition())
                    Log.d(player.logTag, "onVideoProgress ----" + player.seekTime)
                    val currentPosition = player.seekTime
                    (player.listener as PlayerEventForwarder?)?.fragment?.binding?.seekBar?.setPosition(currentPosition * 1000)
                }
            }

            18 -> {
                val player = target as WelvaNorVideoPlayer
                val delay = p1 as Long
                try {
                    val currentPosition = player.binding.playerView.currentPosition
                    // Falls back to `startPositionMs` when the player is null. A non-positive
                    // duration leaves the seek bar unchanged.
                    val duration = player.binding.playerView.player?.duration ?: player.startPositionMs

                    if (duration > 0) {
                        // Position as a percentage of duration, clamped to 0..100. For example,
                        // 30000 of 120000 ms gives 25.
                        val progress = (currentPosition.toFloat() / duration.toFloat()) * 100f
                        player.binding.playerSeekBar.value = progress.coerceIn(0f, 100f)
                    }
                } catch (e: Exception) {
                    // Any exception from the binding or player is logged and swallowed, so a
                    // failed tick does not stop later ticks.
                    Log.e("WelvaNorVideoPlayer", "Progress update error: " + e.message)
                }
            }

            19 -> {
                val player = target as UIComponentVideoPlayer4
                val delay = p1 as Long?
                Log.d(
                    "videoProgress",
                    "${player.player?.isPlaying ?: false}, ${player.seekPosition} ------- ${player.videoListener}"
                )
                // Progress is pushed only while playing and after `seekPosition` is positive. The
                // same position goes to the progress view and the listener's `onSeek`.
                if (player.player?.isPlaying == true && player.seekPosition > 0) {
                    val currentPosition = player.playerCurrentPosition
                    player.videoProgress?.setProgress(currentPosition)
                    player.videoListener?.onSeek(currentPosition)
                }
            }

            20 -> {
                val player = target as UIComponentVideoPlayer5
                val delay = p1 as Long?
                Log.d(
                    "videoProgress",
                    "${player.player?.isPlaying ?: false}, ${player.seekPosition} ------- ${player.videoListener}"
                )
                // Requires playing, a positive `seekPosition` and a listener.
                if (player.player?.isPlaying == true && player.seekPosition > 0 && player.videoListener != null) {
                    player.playerCurrentPosition
                }
            }

            21 -> {
                val view = target as UIComponentVideoPlayerView
                val delay = p1 as Long?
                if (view.player?.isPlaying == true) {
                    // `seekTime` is a tick counter: it grows by one per call while playing, not by
                    // reading the player's position.
                    view.seekTime++
                    Log.d("setProgressListener", view.seekTime.toString())
                    view.videoProgressListener?.onVideoProgressListener(view.seekTime)
                }
            }

            22 -> {
                val activity = target as VideoTestActivity
                val delay = p1 as Long?
                if (activity.binding.playerView?.visibility == 0) {
                    if (activity.binding.playerView?.player?.isPlaying == true) {
                        Log.d(
                            "VideoPlayerView1",
                            activity.binding.playerView?.currentPosition.toString()
                        )
                    }
                } else {
                    if (activity.player?.isPlaying == true) {
                        Log.d("VideoPlayerView", activity.player?.currentPosition.toString())
                    }
                }
            }

            // Kind 23 (kotlin TypeReference internal) dropped: library code, nothing in the app builds it.
            // Kind 24 (kotlinx-coroutines future internal) dropped: library code, nothing in the app builds it.
            // Kind 25 (kotlinx-coroutines Play-tasks internal) dropped: library code, nothing in the app builds it.

            26 -> {
                val updateListener = target as ImmediateUpdateListener
                val updateInfo = p1 as AppUpdateInfo
                // When `installStatus()` returns 11, the parent activity is asked to show its
                // restart dialog.
                if (updateInfo.installStatus() == 11) {
                    updateListener.parentActivity.showRestartDialog()
                }
                // When `updateAvailability()` returns 3, the update is resumed with the listener's
                // stored update type. Both checks are independent, so both can fire for one update
                // info.
                if (updateInfo.updateAvailability() == 3) {
                    updateListener.resumeUpdate(updateListener.updateType)
                }
            }

            27 -> {
                val task = target as PaymentRequest
                val filePath = p1 as String?
                val loader = task.loader
                val listener = task.listener
                // The loader is cleared before any outcome, so it is dismissed on success and on
                // both error paths.
                loader.clear()
                if (filePath != null) {
                    val videoFile = File(filePath)
                    // A file that is missing or empty is reported as an error instead of being
                    // shared.
                    if (videoFile.exists() && videoFile.length() > 0) {
                        listener.state.apply {
                            Log.d(tag, "video url loaded : $videoUrl")
                            val context = context!!
                            // Builds a content URI under the authority of the package name plus
                            // ".provider". The `context!!` above throws if the state has no
                            // context.
                            val videoUri = FileProvider.getUriForFile(
                                context,
                                context.packageName + ".provider",
                                File(filePath)
                            )
                            // Stops the trace and tags the event with the local path before
                            // handing the URI, the shared URL and the target package to
                            // `startShare`.
                            listener.trace.stop()
                            eventBuilder?.putParam("video_url", filePath)
                            startShare(
                                context, videoUri, listener.urlRef.element, targetPackage
                            );
                        }

                    } else listener.reportError("Video download, but not able to get it $filePath")
                } else listener.reportError("Video load task completed but not able to get localurl")
            }

            28 -> {
                val fragment = target as HomeFragment
                val event = p1 as Event
                // Events are handed to the UI thread. With no activity attached, the event is
                // dropped.
                // As HomeFragment2's own bus observer: an app event reloads the home data.
                fragment.activity?.runOnUiThread { fragment.viewModel?.loadHome() }
            }

            else -> {
                // Every kind without its own branch lands here. It reloads HomeFragment2's home
                // data the same way, and does nothing when no activity is attached.
                val fragment = target as HomeFragment2
                val event = p1 as Event
                fragment.activity?.runOnUiThread { fragment.viewModel?.loadHome() }
            }
        }
        // Reached by every branch except 7, 9 and 10, which return their own results earlier.
        return Unit
    }
}
