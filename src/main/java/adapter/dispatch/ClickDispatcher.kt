/*
 * Routes a tap to one of many screen-specific actions, and the integer kind fixed at construction
 * picks which one. onClick ignores the clicked view and casts target to the type its kind expects.
 * A mismatched pair therefore throws ClassCastException only at click time, not when the listener
 * is built. Most branches forward to a listener or to back navigation, often after sending an
 * analytics event. A few carry their own logic: attachment picking, the playback-speed sheet and
 * inline video play or pause. Kinds 2, 8, 9, 15, 16 and 27, and any value outside 0 to 28, reach
 * the else branch, which treats target as a HeaderViewHolder.
 */
package adapter.dispatch

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.creatorgpt.GalleZaMetaData
import com.elsator.android.views.newAndHot.ui.NewReleaseModel
import com.elsator.android.views.subscriptionhistory.presentation.SubscriptionHistoryFragment
import com.elsator.android.views.videoActivity.GalleZaUiState
import com.elsator.android.views.videoActivity.GalleZaView
import com.elsator.android.views.widgets.ElsatorVideoPlayer
import com.elsator.android.views.widgets.UIComponentErrorStates
import com.elsator.android.views.widgets.UIComponentVideoPlayer2
import com.elsator.android.views.widgets.UIComponentVideoPlayer5
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.activities.ExpandedImageActivity
import dialogs.FestivalDialogFragment
import app.analytics3.Analytics
import actions.HeaderViewHolder
import app.chat.ChatAttachmentView
import app.chat.model4.ActionType
import app.chat.model.AttachmentType
import app.chat.ui2.ChatWindowBridge
import app.chat.ui2.MediaUtils
import app.chat.ui2.MediaPicker
import app.chat.ui3.ChatUiUtils
import app.chat.ui3.goBack
import app.chat2.AddAttachmentFragment
import chips.ChipEpoxyModel
import app.creators.followers.FollowersFragment
import app.creators.followers.UserFollowingFollowersFragment
import app.imagetext.ImageTextSnippetView
import app.player2.HomeItemBinder
import app.player2.PlayerFragment
import app.player2.VideoPlaybackListener
import app.popularshows.PopularShowsFragment
import app.premium.ActionRunnable
import app.premium.PremiumBenefitsUnlockedFragment
import app.series.ShortsFragment
import app.series.SeriesFragment
import app.shows.ShowsListFragment
import app.shows.chips.ShowChipModel
import app.viewbinding.DialogPlaybackSpeedBinding
import analytics4.AnalyticsLogger
import meldevel.ShowEpoxyModel
import app.payment.VideoPlayerListener
import app.chat.model3.ChatBaseAction
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Click listener shared by many screens; [kind] picks the action that runs on [target].
 */
@Suppress("RedundantSuppression", "RedundantCompanionReference")
class ClickDispatcher(
    val target: Any,
    val kind: Int,
) : android.view.View.OnClickListener {
    /**
     * All behaviour comes from target and kind. The clicked view v is never read, so one
     * dispatcher can be attached to any view.
     */
    override fun onClick(v: android.view.View) {
        when (kind) {
        0 -> { (target as ExpertModel).clickListener.invoke() }
        // The root fades to fully transparent over 500 ms. ActionRunnable(fragment, 1) is passed
        // to withEndAction, so it runs only when that animation ends normally, not while the fade
        // is still visible.
        1 -> { val fragment = (target as PremiumBenefitsUnlockedFragment)
                    fragment.binding.root.animate().alpha(0F).setDuration(500).withEndAction(ActionRunnable(fragment, 1)) }
        // 2: the player info panel's question tap (CommonItemAdapter.holder, absent in this adapter version); nothing builds kind 2.
        3 -> { (target as PopularShowsFragment).goBack() }
        // Nothing happens unless the view has an interaction, that interaction is a
        // ChatWindowBridge whose fragmentRef still returns a fragment, and the current data
        // carries a clickAction.
        4 -> {
            val view = (target as ImageTextSnippetView)
            val listener = view.interaction
            if (listener != null) {
                val dataImpl = view.currentData
                val fragmentRef = (listener as ChatWindowBridge).fragmentRef
                // fragmentRef.get() is read again inside the let. If it has become null since this
                // check, the safe call skips performActions instead of throwing.
                if (fragmentRef.get() != null) {
                    // The single click action is copied into a one-element ChatBaseAction list of
                    // its type and data, and sent as a GENERIC_ACTIONABLE action.
                    dataImpl?.clickAction
                        ?.let { fragmentRef.get()?.performActions(listOf(ChatBaseAction(it.type, it.data)), ActionType.GENERIC_ACTIONABLE) }
                }
            }
        }
        // The model passes its own filter to its clickListener, so the callback learns which chip
        // was tapped.
        5 -> { (target as ShowChipModel).run { clickListener(filter) } }
        6 -> { (target as ChipEpoxyModel).onClickListener.invoke() }
        7 -> {
            val self = target as ChatAttachmentView
            // A null iconType skips the whole branch, including the analytics event below.
            self.attachmentData?.iconType?.let { attachmentType ->
                val interaction = self.interaction?.attachmentInteraction ?: return@let
                val listener = interaction as AddAttachmentFragment
                when (attachmentType) {
                    AttachmentType.CAMERA -> listener.startMediaChooser()
                    AttachmentType.LIBRARY -> listener.startMediaPicker()
                    // The PDF branch starts the system file picker through the fragment's activity
                    // launcher, limited to the application/pdf MIME type.
                    AttachmentType.PDF -> MediaPicker.launchFilePicker(listener.activityLauncher, listOf("application/pdf"))
                    // Audio and location close the sheet; the host opens their input below.
                    else -> MediaUtils.popBackStack2(listener)
                }
                // var1 carries the attachment type's toString(), for example the CAMERA constant
                // for a camera tap. source marks the tap as coming from the bottom-sheet icon.
                val attributes = hashMapOf<String?, Any?>(
                    "var1" to attachmentType.toString(),
                    "source" to "bottomSheetAttachmentIcon"
                )
                Analytics.Instance.logEvent("CLICKED_ATTACHMENT_TYPE", attributes)
                // This step runs for every attachment type, not only the ones that close the
                // sheet. The host, cast to ChatSDKMainActivity, gets the same type together with
                // the fragment's initial input text and reply data.
                listener.attachmentHost?.let {
                    (it as ChatSDKMainActivity).openInputForIcon(
                        attachmentType,
                        listener.initialInputText,
                        listener.initialReplyData
                    )
                }
            }
        }
        // 8: a chat bubble's loader tap (ChatBubbleData has no state/refresh); nothing builds kind 8.
        // 9: MaterialDatePicker's own header-toggle lambda; the library runs its own copy.
        10 -> { (target as SubscriptionHistoryFragment).onBackClicked() }
        11 -> {
            // The click is logged before the dialog closes. dismissAllowingStateLoss avoids the
            // exception a plain dismiss raises once the host's state has been saved.
            val fragment = target as FestivalDialogFragment
            AnalyticsLogger.createEvent("festival_dialog").apply {
                putParam("status", "clicked")
                send()
            }
            fragment.dismissAllowingStateLoss()
        }
        12 -> { (target as UserFollowingFollowersFragment).goBack() }
        // The last visible position is recorded before scrolling, so the event shows how deep the
        // user had gone. For example, if item 37 is visible, 37 is logged. If the layout manager
        // is not a LinearLayoutManager, the parameter is null.
        13 -> {
            val fragment = target as FollowersFragment
            val event = AnalyticsLogger.createEvent("category_scroll_back_to_top")
            event.putParam("last_section_index", (fragment.binding.rcvAll.layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition()).send()
            // After starting the smooth scroll to the top, the back-to-top button is hidden
            // straight away rather than waiting for the scroll to finish.
            fragment.binding.rcvAll.smoothScrollToPosition(0)
            fragment.binding.scrollBack.hide()
        }
        14 -> { (target as ExpandedImageActivity).closePreview() }
        // 15, 16: dialogs of the chat SDK's main activity (obfuscated com.zomato.chatsdk.activities.b/d, absent); nothing builds kinds 15 or 16.
        17 -> { (target as home.ChipEpoxyModel).onClickListener.invoke() }
        // The current pager index is read before goBack, so the event records the page the user
        // was on when leaving.
        18 -> {
            val fragment = (target as ShortsFragment)
            AnalyticsLogger.createEvent("shorts_back_clicked").apply {
                putParam("index", fragment.binding.seriesViewPager.currentItem)
                putParam("source_screen", fragment.sourceScreen)
                putParam("source_section", fragment.sourceSection)
                send()
            }
            fragment.goBack()
        }
        19 -> {
            val self = target as SeriesFragment
            val sr = self.series
            val screen = self.sourceScreen
            val section = self.sourceSection
            // The paywall opens for the fragment's current series and keeps the fragment's source
            // screen and section. The other arguments are fixed at null, 0 and null.
            self.addPaywallFragment(sr, null, 0, screen, section, null)
        }

        20 -> { (target as NewReleaseModel).clickListener.invoke() }
        // A null clickListener returns from onClick itself, so no event is sent and no chat opens.
        21 -> {
            val listener = (target as GalleZaView).clickListener
                ?: return
            val binder = listener as HomeItemBinder
            val item = binder.item
            // Every id is read through safe calls, so missing series, video or show objects are
            // logged as null rather than throwing.
            AnalyticsLogger.createEvent("creator_chat").apply {
                putParam("status", "creator_chat_clicked")
                val vm = binder.viewModel
                putParam("source_screen", vm.sourceScreen)
                putParam("source_section", vm.sourceSection)
                putParam("series_id", vm.series?.id)
                putParam("video_id", vm.currentVideo?.id)
                putParam("show_slug", vm.show?.slug)
                send()
            }
            val vm = binder.viewModel


            // The chat metadata replaces each missing item field with a neutral value: an empty
            // string, false or an empty prompt list. maxRetryCount falls back to 10 when the item
            // gives none.
            PlayerFragment.openGalleZa(vm, GalleZaMetaData(
                vm.sourceScreen,
                "creator_chat",
                GalleZaUiState(
                    item.displayName.orEmpty(),
                    item.avatar.orEmpty(),
                    item.bio.orEmpty(),
                    item.isOnline ?: false,
                    item.prompts ?: listOf(),
                    item.message.orEmpty(),
                    item.chatCta.orEmpty(),
                    false,
                    false
                ),
                null,
                vm.series?.slug.orEmpty(),
                item.maxRetryCount ?: 10

            ))
        }
        22 -> {
            val fragment = target as ShowsListFragment
            // source_screen gets a "_list" suffix, so a sourceScreen of "home" is logged as
            // "home_list".
            AnalyticsLogger.createEvent("show").apply {
                putParam("status", "back_clicked")
                putParam("source_screen", fragment.sourceScreen + "_list")
                putParam("source_section", fragment.sourceSection)
                send()
            }
            // Going back through the activity's OnBackPressedDispatcher runs any registered back
            // callbacks, just as a system back press would. requireActivity throws if the fragment
            // is detached.
            fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        // The speed sheet opens only when the player's listener is a VideoPlaybackListener. Any
        // other listener, or none, makes the tap do nothing.
        23 -> {
            ((target as ElsatorVideoPlayer).listener as? VideoPlaybackListener)?.let { it ->
                it.fragment.let { fragment ->
                    fragment.series?.let {
                        // This series event is sent before the isAdded check, so it is still
                        // logged when the sheet is not shown.
                        fragment.buildSeriesEvent(it, "playback_icon_clicked").apply {
                            putParam("auto_play_type", fragment.viewModel?.getTrackingName())
                            send()
                        }
                    }
                    // A detached fragment stops here because requireContext and layoutInflater
                    // need an attached fragment.
                    if (!fragment.isAdded) return@let
                    val dialog = BottomSheetDialog(fragment.requireContext(), R.style.BottomSheetDialog)
                    val dialogPlaybackSpeedBinding = DialogPlaybackSpeedBinding.inflate(fragment.layoutInflater)

                    // The title shows the current speed, for example "Playback speed (1.25x)".
                    dialogPlaybackSpeedBinding.tvTitle.text = "Playback speed (${fragment.playbackSpeed}x)"
                    // The speed is matched by exact float equality. 1.0 and any value not listed,
                    // such as 2.0, pre-select the 1x chip.
                    when (fragment.playbackSpeed) {
                        0.5f -> dialogPlaybackSpeedBinding.speedChips.check(R.id.chip05)
                        0.75f -> dialogPlaybackSpeedBinding.speedChips.check(R.id.chip075)
                        1.25f -> dialogPlaybackSpeedBinding.speedChips.check(R.id.chip125)
                        1.5f -> dialogPlaybackSpeedBinding.speedChips.check(R.id.chip15)
                        1.75f -> dialogPlaybackSpeedBinding.speedChips.check(R.id.chip175)
                        else -> dialogPlaybackSpeedBinding.speedChips.check(R.id.chip10)
                    }

                    // The initial chip is checked before this listener is attached, so opening the
                    // sheet does not count as a speed change. The id is wrapped in a list and
                    // NO_ID is filtered out, so clearing the selection changes nothing.
                    dialogPlaybackSpeedBinding.speedChips.setOnCheckedChangeListener { view, id -> val chips = listOf(id).filter { it != View.NO_ID }
                        if (chips.isNotEmpty()) {
                            // Each chip id maps to its speed. An unknown id resets playback to
                            // 1.0.
                            fragment.playbackSpeed = when (chips.first()) {
                                R.id.chip05 -> 0.5f
                                R.id.chip075 -> 0.75f
                                R.id.chip10 -> 1.0f
                                R.id.chip125 -> 1.25f
                                R.id.chip15 -> 1.5f
                                R.id.chip175 -> 1.75f
                                else -> 1.0f
                            }
                            // The new speed is applied to the player at once. The sheet stays
                            // open, so several speeds can be tried in a row.
                            fragment.binding.playerView.setPlaybackSpeed(fragment.playbackSpeed)

                            AnalyticsLogger.createEvent("playback_speed_changed").apply {
                                putParam("playback_speed", fragment.playbackSpeed)
                                send()
                            }
                        }
                    }

                    // The viewed event is sent only when the fragment has a view model, and it
                    // records the speed as it was when the sheet opened.
                    if (fragment.viewModel != null) {
                        val currentPlaybackSpeed = fragment.playbackSpeed

                        AnalyticsLogger.createEvent("playback_bottom_sheet_viewed").apply {
                            putParam("playback_speed", currentPlaybackSpeed)
                            send()
                        }
                    }

                    // The binding's root becomes the sheet's content before show, so the sheet
                    // appears with the chips already set.
                    dialog.setContentView(dialogPlaybackSpeedBinding.root)
                    dialog.show()
                }
            }
        }
        24 -> {
            val self = target as UIComponentErrorStates
            // The error view's proceedData is handed back to its listener. With no listener, the
            // tap is ignored.
            self.listener?.onProceed(self.proceedData)
        }
        25 -> {
            val self = target as UIComponentVideoPlayer2
            // Taps do nothing until a video URI is set and the component is playable.
            if (self.videoUri != null && self.playable) {
                // A missing player counts as not playing, so the tap goes to the play branch.
                if (self.playerView?.player?.isPlaying ?: false) {
                    // When pausing, onAccept is called and userPaused is set before playback stops
                    // and the icon switches to play.
                    self.playPauseClickListener?.onAccept()
                    self.userPaused = true
                    self.playerView?.player?.playWhenReady = false
                    self.playIcon?.setImageResource(androidx.media3.ui.R.drawable.exo_icon_play)
                } else {
                    // When resuming, onReject is called, userPaused is cleared and the cover image
                    // is hidden so the video shows. Then playback starts and the icon switches to
                    // pause.
                    self.playPauseClickListener?.onReject()
                    self.userPaused = false
                    self.videoImage?.visibility = View.GONE
                    self.playerView?.play()
                    self.playIcon?.setImageResource(androidx.media3.ui.R.drawable.exo_icon_pause)
                }
            }
        }
        26 -> {
            val self = target as UIComponentVideoPlayer5
            // The same guard as the other player applies: a URI must be set and isPlayable must be
            // true.
            if (self.videoUri != null && self.isPlayable) {
                if (self.player?.isPlaying ?: false) {
                    // The pause branch sets playRequested to true and stops playback through
                    // playWhenReady rather than by releasing the player.
                    self.playRequested = true
                    self.player?.playWhenReady = false
                    self.playIcon?.setImageResource(androidx.media3.ui.R.drawable.exo_icon_play)
                    // The payment-funnel event is sent only when a video listener exists. It is
                    // cast to VideoPlayerListener, and its activity supplies the payment and order
                    // context.
                    self.videoListener?.let {
                        (it as VideoPlayerListener).activity.let { a ->
                            AnalyticsLogger.createEvent("payment_funnel").apply {
                                putParam("status", "payment_failure_video_pause_clicked")
                                putParam("screen", a.screen)
                                putParam("payment_mode", a.paymentMode)
                                putParam("payment_method", a.paymentMethod)
                                putParam("payment_gateway", a.paymentGateway)
                                putParam("source_screen", a.sourceScreen)
                                putParam("source_section", a.sourceSection)
                                putParam("series_id", a.series?.id)
                                putParam("order_id", a.createOrderResponse?.elsatorOrderId)
                                putParam("plan_id", a.premiumPlan?.id)
                                putParam("is_curated_series", a.series?.isCuratedSeries)
                                send()
                            }
                        }
                    }
                } else {
                    // The play branch clears playRequested and restarts playback through
                    // playWhenReady.
                    self.playRequested = false
                    self.player?.playWhenReady = true
                    self.playIcon?.setImageResource(androidx.media3.ui.R.drawable.exo_icon_pause)
                    self.videoListener?.let {
                        (it as VideoPlayerListener).activity.let { a ->
                            AnalyticsLogger.createEvent("payment_funnel").apply {
                                // This branch sends the same parameters as the pause branch. Only
                                // the status value differs, so both taps can be compared in one
                                // funnel.
                                putParam("status", "payment_failure_video_play_clicked")
                                putParam("screen", a.screen)
                                putParam("payment_mode", a.paymentMode)
                                putParam("payment_method", a.paymentMethod)
                                putParam("payment_gateway", a.paymentGateway)
                                putParam("source_screen", a.sourceScreen)
                                putParam("source_section", a.sourceSection)
                                putParam("series_id", a.series?.id)
                                putParam("order_id", a.createOrderResponse?.elsatorOrderId)
                                putParam("plan_id", a.premiumPlan?.id)
                                putParam("is_curated_series", a.series?.isCuratedSeries)
                                send()
                            }
                        }
                    }
                }
            }
        }
        // 27: the UI kit's icon action provider's own menu lambda (SushiIconActionProvider, absent); nothing builds kind 27.
        28 -> { (target as ShowEpoxyModel).clickListener.invoke() }

            else -> {
                (target as HeaderViewHolder).interaction?.onHeaderAction()
            }
        }
    }
}
