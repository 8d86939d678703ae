/*
 * Routes clicks for many unrelated screens through one listener class: the creator passes the
 * object that owns the click and an integer kind, and onClick casts target to the class that kind
 * expects before acting. Several kinds log an analytics event, scroll a list back to the top or go
 * back through the host activity; others submit a form, toggle a checkbox, expand or collapse a
 * dropdown, or control playback and volume. A target that does not match its kind throws
 * ClassCastException only at click time, and any kind without its own branch is handled as a
 * settings screen.
 */
package app.series2

import analytics4.AnalyticsLogger
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ui2.ChatFormFragment
import app.chat.ui2.ParticipantInfoFragment
import app.chat.ui2.ReadReceiptsFragment
import app.chat.ui2.VideoPreviewDialog
import app.chat.ui2.popBackStack2
import app.checkbox.DensityScaler
import creators.seeall.SeeAllCreatorsFragment
import app.expertlist.ExpertsChatFragment
import app.media4.MediaPreviewFragment
import app.paywall.trial.CategoryListFragment
import app.player.seekbar.CircleIconBinding
import app.player.seekbar.IconFontBinding
import app.profile.ui.UserSeriesFragment
import app.resources.AppGlobals
import app.settings.SettingsFragment
import checkbox.CheckboxItemView
import app.timer.collapseView
import app.timer.expandView
import app.welvanor.WelvaNorFragment
import com.elsator.android.R
import com.elsator.android.mylibrary.savedandliked.SavedAndLikedFragment
import com.elsator.android.views.mainActivity.MainActivity
import com.elsator.android.views.payout.AutopayHelpDialog
import com.zomato.ui.lib.organisms.snippets.checkbox.typedropdown.MultiselectDropdownContainer
import ui.snippet.header.HeaderSnippetView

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
                // The safe cast makes the index null when the layout manager is not a
                // LinearLayoutManager; it is read before scrolling, so it records where the user
                // was rather than where the list ends up.
                analyticsEvent.putParam("last_section_index", (target.binding.rcvAll.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition())
                analyticsEvent.send()
                // The scroll-back button is hidden as soon as the scroll starts, since the list is
                // already heading to position 0.
                target.binding.rcvAll.smoothScrollToPosition(0)
                target.binding.scrollBack.hide()
            }
            2 -> {
                val target = this.target as ChatFormFragment

                // The safe call skips submission entirely when viewModel is null; once past it,
                // the same property is read again for the current action.
                target.viewModel?.submitForm(
                    target.viewModel!!.currentAction,
                    target.dismissOnButtonClick
                )
            }
            3 -> {
                val target = this.target as ParticipantInfoFragment
                val activity = target.activity
                // Back is pressed only when the host is an AppCompatActivity; any other host, or a
                // detached fragment whose activity is null, leaves the tap with no effect.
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
                target.popBackStack2()
            }
            // Kind 6 (library row tap through MyLibraryAdapter.MyLibraryRowListener) dropped: MyLibraryRowView hands its taps to MyLibraryRowListenerHolder.onEvent itself; nothing builds kind 6.
            7 -> {
                val target = this.target as CheckboxItemView
                val checkBox = target.checkBox
                // Tapping anywhere on the row forwards a click to the inner checkbox, so its own
                // listeners and checked-state change run as for a direct tap.
                checkBox.performClick()
            }
            8 -> {
                val target = this.target as SavedAndLikedFragment
                // Going through the OnBackPressedDispatcher lets registered back callbacks run
                // before the default back handling; requireActivity throws if the fragment is not
                // attached.
                target.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            9 -> {
                val target = this.target as MultiselectDropdownContainer
                val defaultIndex = MultiselectDropdownContainer.DEFAULT_INDEX
                // The tapped view turns half a circle over 500 ms on each tap, so two taps bring
                // it back to its starting angle.
                view.animate().setDuration(500L).rotationBy(180F)
                    .start()
                val childContainer = target.childContainer
                if (childContainer != null) {

                    val data = target.containerData
                    // A null containerData is treated as collapsed and leads to expanding, and the
                    // let below then flips nothing.
                    if (data?.isExpanded == true) {
                        collapseView(
                            childContainer,
                            DensityScaler(target, 0)
                        )
                    } else {
                        childContainer.expandView(
                            calculateSpeed = DensityScaler(target, 1)
                        )
                    }


                    // The flag is flipped only after the animation is chosen, so the branch above
                    // acts on the state from before this tap: true becomes false and false becomes
                    // true.
                    target.containerData?.let { it.isExpanded = it.isExpanded == false }
                }
            }
            10 -> {
                val target = this.target as UserSeriesFragment
                val eventName = "profile_scroll_back_to_top"
                val analyticsEvent = AnalyticsLogger.createEvent(eventName)
                // Unlike kind 1, the logged value is the fragment's pageNumber rather than a
                // visible list position.
                analyticsEvent.putParam("last_section_index", target.pageNumber)
                analyticsEvent.send()
                target.binding.rcvAll.smoothScrollToPosition(0)
                target.binding.scrollBack.hide()
            }
            11 -> {
                val target = this.target as MediaPreviewFragment
                val activity = target.activity
                // Unlike kinds 3 and 4, any attached activity handles back here, not only an
                // AppCompatActivity.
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
                // The host must be a MainActivity; otherwise the cast throws, after the analytics
                // event has already been sent.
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
                // series_id is logged as null when the fragment has no series.
                analyticsEvent.putParam("series_id", target.series?.id)
                analyticsEvent.send()

                // An exception while building or showing the dialog is caught and passed to
                // showError with its message instead of propagating out of the click.
                try {
                    val cancelData = target.premiumCta
                    if (cancelData != null) {
                        val cancelAutopayDialog = AutopayHelpDialog.newInstance(cancelData)
                        // Showing through the child fragment manager ties the dialog to this
                        // fragment's lifecycle; it is registered under the tag "c".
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
            // Kind 15 (track row tap) dropped: TrackEpoxyModel binds its own click to onClick(track.id); nothing builds kind 15.
            // Kind 16 (close of comments.CommentsBottomSheet) dropped: that sheet stands nowhere in the tree and nothing opens it or builds this kind.
            17 -> {
                val target = this.target as CircleIconBinding
                // While playing, the tap pauses the player when one exists and clears
                // playWhenReady; otherwise it sets the pause glyph on the icon and starts
                // playback.
                if (target.viewModel.isPlaying()) {
                    val player = target.viewModel.player
                    if (player != null) {
                        player.pause()
                    }
                    target.viewModel.playWhenReady = false;
                } else {
                    target.circleIcon?.text =
                        AppGlobals.getStringRes(R.string.icon_font_pause_circle_outline)
                    target.viewModel.play();
                }
            }
            18 -> {
                val target = this.target as IconFontBinding

                // A missing player counts as volume 0, so the tap takes the unmute path, which
                // then does nothing; with a player, volume toggles between 0 and 100, for example
                // 0 becomes 100 and 40 becomes 0.
                if ((target.viewModel.player?.volume ?: 0F) == 0F) {

                    target.viewModel.player?.let { it.volume = 100F }

                } else {
                    target.viewModel.player?.volume = 0F
                }
            }
            19 -> {
                val target = this.target as ExpertsChatFragment
                val i = ExpertsChatFragment.INDEX_ZERO

                // The event is sent before going back, so it is logged even when the back press
                // closes this screen.
                val event = AnalyticsLogger.createEvent("live_chat")
                event.putParam("status", "expert_list_screen_back_clicked")
                event.send()

                target.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            // Kind 20 (send in another version of the comments screen: sendButton/replyLayout/contentType, presenter reply API) dropped: app.comments.CommentsFragment posts through its own tvPostComment click; nothing builds kind 20.
            else -> {
                // Any kind without its own branch, such as 6 or a negative value, lands here and
                // needs a SettingsFragment target, otherwise the cast throws.
                val target = this.target as SettingsFragment
                AnalyticsLogger.createEvent("settings_back_viewed").send()
                target.closeFragment()
            }
        }
    }
}
