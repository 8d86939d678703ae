/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor stores a
 * target, an argument and an integer kind, and onClick switches on kind, casts target and argument
 * to the pair of types that branch expects, and runs that branch's work. Most branches log an
 * analytics event first and then navigate, start an activity, dismiss a dialog or forward to an
 * interaction callback held by the target. The three fields never change after construction, so an
 * instance does the same thing on every click of the view it is attached to. Any kind with no
 * branch of its own falls into the else branch, which treats target as a HomeDataItem and argument
 * as a SearchViewHolder.
 */
package com.elsator.android.views.aiChat

import actions.HeaderViewHolder
import analytics4.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import app.chat.model.AttachmentIconData
import app.cancelreason.CancelReasonAdapter
import app.log.ScrLogger
import app.chat.model5.ActionableButtonWithSubtitle
import app.chat.model5.ActionableIcon
import app.chat.ui3.performHapticTap
import app.chat.model5.MediaSource2
import symelix.TextData
import app.chat.ui3.ChatUiUtils
import app.chat.ui2.ChatWindowBridge
import app.chat.ui2.AttachmentClickHandler
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.ElsatorApplication
import com.elsator.android.data.model.BrandCTA
import com.elsator.android.data.model.HomeDataItem
import com.elsator.android.data.model.PremiumItemPlan
import com.elsator.android.data.model.ReportIssueRequestBody
import com.elsator.android.data.model.TrialPremiumPlanResponse
import com.elsator.android.data.model.UPIAppDetail
import com.elsator.android.views.cancelSubscription.data.model.CancelReason
import com.elsator.android.views.homeFragment.HomeFragment2
import com.elsator.android.views.homeFragment.HomeInnerTabFragment
import com.elsator.android.views.mainActivity.MainActivity
import app.main.MainNavigator
import com.elsator.android.views.newAndHot.NewAndHotFragment
import com.elsator.android.views.payments.PaymentActivityV3
import com.elsator.android.views.payout.AutopayHelpDialog
import com.elsator.android.views.payout.AutopayInfoDialog
import com.elsator.android.views.payout.PayWallActivity
import com.elsator.android.views.payout.PayWallActivityV8
import com.elsator.android.views.payout.SubsRenewalActivity
import com.elsator.android.views.subscriptionhistory.domain.model.SubscriptionHistoryItem
import com.elsator.android.views.subscriptionhistory.presentation.SubscriptionHistoryAdapter
import com.zomato.chatsdk.activities.ActionInputBottomSheet
import com.zomato.chatsdk.activities.ChatSDKMainActivity
import com.zomato.chatsdk.chatuikit.snippets.ChatInputAttachmentView
import com.zomato.chatsdk.chatuikit.snippets.ChatInputSnippet
import com.zomato.chatsdk.chatuikit.snippets.ClosingBannerViewType1
import com.zomato.chatsdk.chatuikit.snippets.TicketInputAttachmentListener
import com.zomato.chatsdk.chatuikit.snippets.TicketInputSnippet
import home.CategorySeriesViewHolder
import app.data.imagetext.ImageTextSnippetType37View
import app.data.imagetext.V2ImageTextSnippetDataType37
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import app.container.BasePaymentActivity
import app.intro.video.PayWallFragment
import app.permission.MediaPermissions
import app.media3.MediaType
import app.player2.PlayerFragment
import search.SearchViewHolder
import app.series.SeriesFragment
import app.tracking.TapImpressionTracker
import app.analytics2.AppUtils2
import app.viewbinding.AutoplayVideoBinding
import app.viewbinding.FragmentSeriesBinding
import app.viewbinding.ItemChatAiTextBinding

/**
 * Shared click listener: [kind] selects which handler runs on [target] and [argument].
 */
class ClickDispatcher : View.OnClickListener {
    /**
     * Selects the branch in onClick. Each value is tied to one fixed pair of target and argument
     * types, so a caller must pass the pair its kind expects; a mismatched pair makes the hard
     * casts throw ClassCastException on the first click.
     */
    val kind: Int

    /**
     * Usually the fragment, activity, adapter, holder or view whose state the branch reads or acts
     * on. In some branches, such as 15, 18, 28 and the else branch, the data object comes here and
     * the view or fragment comes as the argument instead.
     */
    val target: Any?
    val argument: Any?

    constructor(target: Any?, argument: Any?, kind: Int) {
        // The three values are captured once here and read on every click; a new listener is
        // needed for a different target, argument or kind.
        this.target = target
        this.argument = argument
        this.kind = kind
    }

    /**
     * The clicked view itself is used only by kind 14, which forwards it and plays a haptic tap on
     * it; every other branch works from target and argument alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Kind 0 hands the item's binding to the chat adapter's copyResponse and does nothing
            // else.
            0 -> (target as AiChatAdapter).copyResponse(argument as ItemChatAiTextBinding)
            // The holder's click handler is the listener its bind sets for the item; it is run here.
            1 -> (target as SubscriptionHistoryAdapter.SubscriptionHistoryViewHolder).itemView.callOnClick()
            // Kind 2 logs a renewal click from the home screen, then opens renewal through a
            // MainNavigator built on the fragment's activity, which must be a MainActivity for the
            // cast to pass. The navigator and the event get the raw item type, while openRenewal
            // gets an empty string in place of a null type.
            2 -> {
                // target as NewAndHotFragment
                val newAndHotFragment = target as NewAndHotFragment
                // argument as HomeDataItem
                val homeDataItem = argument as HomeDataItem
                val analyticsEvent = AnalyticsLogger.createEvent("renewal")
                analyticsEvent.putParam("source_screen", "home")
                analyticsEvent.putParam("source_section", homeDataItem.type)
                analyticsEvent.putParam("status", "clicked")
                analyticsEvent.send()
                MainNavigator(newAndHotFragment.activity as MainActivity, "home", homeDataItem.type).openRenewal("home", homeDataItem.type ?: "")
            }
            // Kind 17 sends a file of the tapped icon's type along with the typed text and the
            // snippet's reply data.
            17 -> {
                // target as ChatInputSnippet
                val chatInputSnippet = target as ChatInputSnippet
                // argument as AttachmentIconData
                val attachmentIconData = argument as AttachmentIconData
                // Safe cast: when the snippet has no interaction, or one of another type, the
                // click does nothing.
                val chatInputInteraction = chatInputSnippet.interaction as? ChatInputSnippet.ChatInputInteraction
                if (chatInputInteraction != null) {
                    val icon = attachmentIconData.icon
                    // A missing field or null text becomes an empty string, and surrounding spaces
                    // are dropped; for example "  hi " is sent as "hi".
                    val inputText = chatInputSnippet.inputField?.text?.toString()?.trim() ?: ""
                    chatInputInteraction.sendFile(attachmentIconData.iconType, inputText, chatInputSnippet.replyData)
                }
            }
            // Kind 16 acts as the ticket input's send button. When the attachment view can send,
            // the text goes out through the ticket snippet's interaction; when it cannot, the
            // view's disabled message, if any, is shown as a short toast.
            16 -> {
                // target as ChatInputAttachmentView
                val attachmentView = target as ChatInputAttachmentView
                // argument as Context
                val context = argument as Context
                if (attachmentView.canSend) {
                    val interaction = attachmentView.interaction
                    if (interaction != null) {
                        // A non-null interaction has to be a TicketInputAttachmentListener, or
                        // this hard cast throws; its ticketInput is the snippet whose field holds
                        // the message.
                        val ticketInputSnippet = (interaction as TicketInputAttachmentListener).ticketInput
                        // Safe cast, so an interaction of another type skips only the send and
                        // still reaches the reset below.
                        val ticketInteraction = ticketInputSnippet.interaction as? TicketInputSnippet.Interaction
                        if (ticketInteraction != null) {
                            val message = ticketInputSnippet.inputField?.text?.toString()?.trim() ?: ""
                            val replyData = ticketInputSnippet.replyData
                            ticketInteraction.sendText(message, replyData)
                        }
                        // This reset runs whenever an interaction exists, even when it is not a
                        // TicketInputSnippet.Interaction and no message was sent.
                        ticketInputSnippet.updateInputState()
                        // The message is read before this clear, so the text that was sent is the
                        // text the user saw; reversing the order would send an empty string.
                        ticketInputSnippet.clearInput()
                    }
                } else {
                    // Only this path uses the Context argument, to show the toast; a null message
                    // shows nothing.
                    val disabledMessage = attachmentView.disabledMessage
                    if (disabledMessage != null) {
                        Toast.makeText(context, disabledMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            }
            // Kind 15 opens the attachment picker for a tapped icon. It needs an icon, an
            // interaction on the attachment view and a TicketInputSnippet.Interaction, and the
            // click does nothing when any of these is missing.
            15 -> {
                // target as AttachmentIconData
                val attachmentIconData = target as AttachmentIconData
                // argument as ChatInputAttachmentView
                val attachmentView = argument as ChatInputAttachmentView
                val icon = attachmentIconData.icon
                if (icon != null) {
                    val interaction = attachmentView.interaction
                    if (interaction != null) {
                        val iconType = attachmentIconData.iconType
                        val ticketInputSnippet = (interaction as TicketInputAttachmentListener).ticketInput
                        val ticketInteraction = ticketInputSnippet.interaction as? TicketInputSnippet.Interaction
                        if (ticketInteraction != null) {
                            // Unlike the send path, this text is not trimmed before it is passed
                            // on.
                            val initialInputText = ticketInputSnippet.inputField?.text?.toString() ?: ""
                            val replyData = ticketInputSnippet.replyData
                            // The gallery picker reselects the media already picked from the
                            // gallery from the chat's selected media.
                            (ticketInteraction as? ChatWindowBridge)?.withFragment {
                                // Example: if the selected media are one gallery item and one item
                                // from another source, only the gallery item's uri goes into the
                                // list; no view model or no selection gives an empty list.
                                val galleryUris = ArrayList<Any>(viewModel?.selectedMediaItems?.value.orEmpty()
                                    .filter { it.uploadSource == MediaSource2.GALLERY }.map { it.uri })
                                // The handler runs on the receiver that withFragment supplies, and
                                // gets the icon type, icon config, preselected uris, typed text
                                // and reply data; if the interaction is not a ChatWindowBridge,
                                // nothing opens.
                                AttachmentClickHandler(iconType, attachmentIconData.mediaIconsConfig, galleryUris, initialInputText, replyData).invoke(this)
                            }
                        }
                    }
                }
            }
            // Kind 9 logs a brand CTA click with the series id, CTA text, sources, tracking name
            // and show slug, logs the link to logcat, then hands the link to whatever app handles
            // a VIEW intent.
            9 -> {
                // target as PlayerFragment
                val playerFragment = target as PlayerFragment
                // argument as BrandCTA
                val brandCTA = argument as BrandCTA
                val analyticsEvent = AnalyticsLogger.createEvent("advertisement")
                analyticsEvent.putParam("status", "brand_cta_clicked")
                analyticsEvent.putParam("series_id", playerFragment.series?.id)
                analyticsEvent.putParam("brand_cta", brandCTA.cta)
                analyticsEvent.putParam("source_screen", playerFragment.sourceScreen)
                analyticsEvent.putParam("source_section", playerFragment.sourceSection)
                analyticsEvent.putParam("index", AppUtils2.retryCount)
                analyticsEvent.putParam("screen", "video")
                analyticsEvent.putParam("auto_play_type", playerFragment.viewModel?.getTrackingName())
                analyticsEvent.putParam("show_slug", playerFragment.show?.slug)
                analyticsEvent.send()
                Log.d("BrandCTA", "link " + brandCTA.link)
                // A Uri is built only when the link is non-null, and only then is the VIEW intent
                // started from the player fragment.
                brandCTA.link?.let { playerFragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(it))) }
            }
            // Kind 14 forwards the header icon's action to the holder's interaction, if one is
            // set. The haptic tap below runs even when there is no interaction.
            14 -> {
                // target as HeaderViewHolder
                val headerViewHolder = target as HeaderViewHolder
                // argument as ChatInteractionHeader2
                val header = argument as ActionableIcon
                // The tapped view is wrapped in a WeakReference, so holding the reference does not
                // keep the view reachable (as the holder's own icon listener does).
                headerViewHolder.interaction?.onHeaderData(header.action, WeakReference(view))
                view.performHapticTap()
            }
            // Kind 18 passes the closing banner's action button to the banner view's interaction;
            // with no interaction the click is ignored, and a null button is passed on as it is.
            18 -> {
                // target as ClosingBannerData
                val closingBannerData = target as ActionableButtonWithSubtitle
                // argument as ClosingBannerViewType1
                val closingBannerView = argument as ClosingBannerViewType1
                val button = closingBannerData.actionButton
                val interaction = closingBannerView.interaction
                if (interaction != null) {
                    interaction.onButtonClicked(button)
                }
            }
            // kind 19 clicked a content item of chatlist.ChatHierarchyHandler, a chat SDK view nothing in the app builds.
            // kinds 11 and 12 handed feedback text and icon clicks to chatfeedback.MessageFeedbackRepository, a chat SDK
            // class nothing in the app builds.
            3 -> {
                // target as PremiumItemPlan
                val premiumItemPlan = target as PremiumItemPlan
                // argument as NewAndHotFragment
                val newAndHotFragment = argument as NewAndHotFragment
                // Kind 3 is a buy click on a plan in the new-and-hot screen. It sends two events
                // under different names that carry the same coupon code and plan id, then a
                // parameterless attribution event, and only then opens a paywall.
                val analyticsEvent = AnalyticsLogger.createEvent("payment_funnel").putParam("status", "buy_click").putParam("source_screen", "new_n_hot")
                analyticsEvent.putParam("coupon_code", premiumItemPlan.appliedCouponCode)
                analyticsEvent.putParam("plan_id", premiumItemPlan.id)
                analyticsEvent.send()
                val analyticsEvent1 = AnalyticsLogger.createEvent("buy_clicked")
                analyticsEvent1.putParam("source_screen", "new_n_hot")
                analyticsEvent1.putParam("coupon_code", premiumItemPlan.appliedCouponCode)
                analyticsEvent1.putParam("plan_id", premiumItemPlan.id)
                analyticsEvent1.send()
                ElsatorApplication.getInstance().getAttributionLib().logEvent("new_n_hot_cta", emptyMap<String, Any?>())
                val config = newAndHotFragment.config
                // The Elsator Plus paywall is used only when config exists and the flag is set.
                // Otherwise PayWallActivityV8 opens, with the trial paywall turned off when config
                // is null.
                if (config != null && config.isElsatorPlusPaywall) {
                    PayWallActivity.start(newAndHotFragment.requireContext(), "new_n_hot_cta", "new_n_hot_series", null)
                } else {
                    val config = newAndHotFragment.config
                    val z = config?.showTrialPlanPaywall ?: false
                    PayWallActivityV8.launch(z, newAndHotFragment.requireContext(), "new_n_hot_cta", "new_n_hot_series", null, "")
                }
            }
            // Kind 4 reports the tapped button's action, with the sheet's parent message and
            // selected snippet, to the sheet's listener, which has to be a ChatSDKMainActivity for
            // the cast to pass. The sheet is dismissed whether or not a listener is set, and only
            // after the listener has been called.
            4 -> {
                // target as ActionInputBottomSheet
                val actionInputBottomSheet = target as ActionInputBottomSheet
                // argument as ActionableButtonWithSubtitle
                val actionableButtonWithSubtitle = argument as ActionableButtonWithSubtitle
                val listener = actionInputBottomSheet.listener
                if (listener != null) {
                    (listener as ChatSDKMainActivity).onBottomSheetClosed(actionableButtonWithSubtitle.actionButton?.action, actionInputBottomSheet.parentMessageData, actionInputBottomSheet.selectedSnippetData)
                }
                actionInputBottomSheet.dismiss()
            }
            // Kind 5 follows the same steps as kind 4, but the action comes from the tapped
            // TextData's clickAction rather than from a button.
            5 -> {
                // target as ActionInputBottomSheet
                val actionInputBottomSheet = target as ActionInputBottomSheet
                // argument as TextData
                val textData = argument as TextData
                val listener = actionInputBottomSheet.listener
                if (listener != null) {
                    (listener as ChatSDKMainActivity).onBottomSheetClosed(textData.clickAction, actionInputBottomSheet.parentMessageData, actionInputBottomSheet.selectedSnippetData)
                }
                actionInputBottomSheet.dismiss()
            }
            // Kind 6 handles the right button of a type-37 image-text snippet. With no right
            // button nothing happens. Otherwise the tap is tracked only when ScrLogger.logger is
            // set, and the button's click action goes to the view's interaction together with the
            // view's own snippet data, not the target's.
            6 -> {
                // target as ImageTextSnippetData
                val imageTextSnippetData = target as V2ImageTextSnippetDataType37
                // argument as ImageTextClickData
                val imageTextClickData = argument as ImageTextSnippetType37View
                val actionData2 = imageTextSnippetData.rightButton
                if (actionData2 != null) {
                    if (ScrLogger.logger != null) {
                        TapImpressionTracker.trackSnippetClicked(actionData2)
                    }
                    val listener = imageTextClickData.interaction
                    if (listener != null) {
                        listener.handleAction(imageTextClickData.snippetData, actionData2.clickAction)
                    }
                }
            }
            // Kind 7 reports a category item click to the holder's listener, passing the holder's
            // absolute adapter position for both position arguments.
            7 -> {
                // target as CategorySeriesViewHolder
                val categorySeriesViewHolder = target as CategorySeriesViewHolder
                // argument as HomeDataItem?
                val item = argument as HomeDataItem?
                val itemClickListener = categorySeriesViewHolder.listener
                val absoluteAdapterPosition = categorySeriesViewHolder.absoluteAdapterPosition
                val absoluteAdapterPosition2 = categorySeriesViewHolder.absoluteAdapterPosition
                // Example: an item of type learning_path_series passes -1008, while a null item or
                // a type outside the three listed passes -1011, since a null type is never in the
                // list.
                itemClickListener.onItemClick(item, absoluteAdapterPosition, absoluteAdapterPosition2, if (listOf("category_series_v2", "category_series_horizontal", "learning_path_series").contains(item?.type)) -1008 else -1011)
            }
            // Kind 8 toggles the shorts video and does nothing while AppUtils2.isPaused is set. A
            // player that exists and is playing gets paused; every other case, including a missing
            // player, takes the play path. Each path logs its own status with the same series,
            // show and source fields, reading seriesFragment.series again for each field.
            8 -> {
                // target as FragmentSeriesBinding
                val fragmentSeriesBinding = target as FragmentSeriesBinding
                // argument as SeriesFragment
                val seriesFragment = argument as SeriesFragment
                if (!AppUtils2.isPaused) {
                    val videoPlayer = fragmentSeriesBinding.mPlayer
                    if (videoPlayer.player != null && videoPlayer.player?.isPlaying == true) {
                        val analyticsEvent = AnalyticsLogger.createEvent("elsator_shorts")
                        analyticsEvent.putParam("status", "shorts_video_pause_clicked")
                        val series = seriesFragment.series
                        analyticsEvent.putParam("series_id", series?.id)
                        val series2 = seriesFragment.series
                        analyticsEvent.putParam("series_slug", series2?.slug)
                        val series3 = seriesFragment.series
                        analyticsEvent.putParam("show_id", series3?.show?.id)
                        val series4 = seriesFragment.series
                        analyticsEvent.putParam("show_slug", series4?.show?.slug)
                        analyticsEvent.putParam("source_screen", seriesFragment.sourceScreen)
                        analyticsEvent.putParam("source_section", seriesFragment.sourceSection)
                        analyticsEvent.send()
                        Log.d("v", "play paused")
                        // pauseClicked is set true here and set back to false on the play path, so
                        // it follows the last tap of this control.
                        videoPlayer.pauseClicked = true
                        videoPlayer.player?.playWhenReady = false
                    } else {
                        val analyticsEvent2 = AnalyticsLogger.createEvent("elsator_shorts")
                        analyticsEvent2.putParam("status", "shorts_video_play_clicked")
                        val series5 = seriesFragment.series
                        analyticsEvent2.putParam("series_id", series5?.id)
                        val series6 = seriesFragment.series
                        analyticsEvent2.putParam("series_slug", series6?.slug)
                        val series7 = seriesFragment.series
                        analyticsEvent2.putParam("show_id", series7?.show?.id)
                        val series8 = seriesFragment.series
                        analyticsEvent2.putParam("show_slug", series8?.show?.slug)
                        analyticsEvent2.putParam("source_screen", seriesFragment.sourceScreen)
                        analyticsEvent2.putParam("source_section", seriesFragment.sourceSection)
                        analyticsEvent2.send()
                        videoPlayer.pauseClicked = false
                        videoPlayer.play()
                    }
                }
            }
            // Kind 10 is the block-user action from the player's bottom sheet. While the fragment
            // is added, it logs the block with the creator and video ids, submits a report whose
            // user id is the current video's creator, and dismisses the sheet. If the fragment is
            // not added, nothing is logged and the sheet stays open.
            10 -> {
                // target as PlayerFragment
                val playerFragment = target as PlayerFragment
                // argument as BottomSheetDialog
                val bottomSheetDialog = argument as BottomSheetDialog
                if (playerFragment.isAdded) {
                    val analyticsEvent = AnalyticsLogger.createEvent("block_user")
                    analyticsEvent.putParam("blocked_user_id", playerFragment.currentVideo?.creator?.id)
                    analyticsEvent.putParam("video_id", playerFragment.currentVideo?.id)
                    analyticsEvent.putParam("source_screen", "video-play")
                    analyticsEvent.putParam("search_query", playerFragment.searchQuery)
                    analyticsEvent.putParam("auto_play_type", playerFragment.viewModel?.getTrackingName())
                    analyticsEvent.putParam("show_slug", playerFragment.show?.slug)
                    analyticsEvent.send()
                    val reportIssue = ReportIssueRequestBody()
                    reportIssue.userIdd = playerFragment.currentVideo?.creator?.id
                    // With no view model the report is skipped, but the sheet is still dismissed
                    // on the next line.
                    playerFragment.viewModel?.submitReport(reportIssue)
                    bottomSheetDialog.dismiss()
                }
            }
            // Kind 13 starts the media permission request for the given media type. The launcher
            // is cast to one taking a string array; because of type erasure this cast is not
            // checked at run time.
            13 -> {
                // target as ActivityResultLauncher<*>
                val activityResultLauncher = target as ActivityResultLauncher<*>
                // argument as MediaType
                val mediaType = argument as MediaType
                @Suppress("UNCHECKED_CAST")
                MediaPermissions.launchMediaPermissions(activityResultLauncher as ActivityResultLauncher<Array<String>>, mediaType)
            }
            // Kind 20 picks a UPI app from the list, using index 1 when the order response asks to
            // show pay-with-any-UPI and index 0 otherwise.
            20 -> {
                // target as PaymentActivityV3
                val paymentActivityV3 = target as PaymentActivityV3
                // argument as ArrayList<*>
                val arrayList = argument as ArrayList<*>
                var isOk = 0
                val orderResponse = paymentActivityV3.createOrderResponse
                if (orderResponse != null) {
                    // Example: showPayWithAnyUpi true selects arrayList[1], while false, null or
                    // no order response at all keeps isOk at 0 and selects arrayList[0].
                    isOk = if (orderResponse.showPayWithAnyUpi == true) 1 else 0
                }
                paymentActivityV3.onUpiAppSelected(arrayList[isOk] as UPIAppDetail)
            }
            // Kind 21 logs the go-to-settings click, opens the system notification settings page
            // for this app's package, and then dismisses the dialog held in the ObjectRef.
            21 -> {
                // target as BasePaymentActivity
                val basePaymentActivity = target as BasePaymentActivity
                // argument as Ref.ObjectRef<BottomSheetDialog>
                val objectRef = argument as Ref.ObjectRef<BottomSheetDialog>
                AnalyticsLogger.createEvent("notification").putParam("status", "goto_settings_clicked").send()
                // Any exception from building or starting the intent is caught and dropped, so the
                // dialog below is dismissed either way.
                try {
                    val intent = Intent()
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                    intent.putExtra("android.provider.extra.APP_PACKAGE", basePaymentActivity.packageName)
                    basePaymentActivity.startActivity(intent)
                } catch (e: Exception) {
                }
                // element is read at click time rather than when the listener was built, so the
                // dialog assigned to the shared ref after construction is the one that gets
                // dismissed.
                objectRef.element.dismiss()
            }
            // kind 22 ran BasePaymentActivity.handleDialogAction, which nothing in the app has or builds.
            23 -> {
                // target as AutopayInfoDialog
                val autopayInfoDialog = target as AutopayInfoDialog
                // argument as AutoplayVideoBinding
                val autoplayVideoBinding = argument as AutoplayVideoBinding
                // Kind 23 replays the autopay info video. It logs the replay with the dialog's
                // sources, hides the thumbnail, clears videoEnded and calls play on the binding's
                // player.
                val analyticsEvent = AnalyticsLogger.createEvent("payment_funnel")
                analyticsEvent.putParam("status", "autoplay_info_replay_clicked")
                analyticsEvent.putParam("source_screen", autopayInfoDialog.sourceScreen)
                analyticsEvent.putParam("source_section", autopayInfoDialog.sourceSection)
                analyticsEvent.send()
                // The thumbnail is hidden and videoEnded is reset before play is called, so the
                // replay starts from a state that is no longer marked as ended.
                autoplayVideoBinding.thumbnail.visibility = View.GONE
                autoplayVideoBinding.videoPlayer.videoEnded = false
                autoplayVideoBinding.videoPlayer.play()
            }
            24 -> {
                // target as SubsRenewalActivity
                val subsRenewalActivity = target as SubsRenewalActivity
                // argument as PremiumItemPlan
                val premiumItemPlan = argument as PremiumItemPlan
                // Kind 24 is a buy click on the resell popup. It sends two events under different
                // names and then an attribution event before opening billing for the tapped plan.
                // The logged plan id comes from renewInfo, not from the tapped plan, so the two
                // can differ.
                val analyticsEvent = AnalyticsLogger.createEvent("payment_funnel").putParam("status", "buy_click").putParam("screen", "resell_popup")
                analyticsEvent.putParam("source_screen", subsRenewalActivity.sourceScreen)
                analyticsEvent.putParam("source_section", subsRenewalActivity.sourceSection)
                analyticsEvent.putParam("plan_id", subsRenewalActivity.renewInfo?.plan?.id)
                analyticsEvent.send()
                val analyticsEvent2 = AnalyticsLogger.createEvent("buy_clicked")
                analyticsEvent2.putParam("screen", "resell_popup")
                analyticsEvent2.putParam("source_screen", subsRenewalActivity.sourceScreen)
                analyticsEvent2.putParam("source_section", subsRenewalActivity.sourceSection)
                analyticsEvent2.putParam("plan_id", subsRenewalActivity.renewInfo?.plan?.id)
                analyticsEvent2.send()
                subsRenewalActivity.getAttributionLib().logEvent("resell_popup", emptyMap<String, Any?>())
                // The tapped plan is passed with a null second argument and with the activity's
                // own screen and source values, unchanged.
                subsRenewalActivity.openPlayBillingOrPaymentScreen(premiumItemPlan, null, subsRenewalActivity.screen, subsRenewalActivity.sourceScreen, subsRenewalActivity.sourceSection)
            }
            // Kind 25 passes the tapped reason straight to the adapter's onReasonSelected
            // callback.
            25 -> {
                // target as CancelReasonAdapter
                val cancelReasonAdapter = target as CancelReasonAdapter
                // argument as CancelReason
                val cancelReason = argument as CancelReason
                cancelReasonAdapter.onReasonSelected.invoke(cancelReason)
            }
            // Kind 26 runs the same renewal steps as kind 2, but from HomeFragment2, whose
            // activity has to be a MainActivity.
            26 -> {
                // target as HomeFragment2
                val homeFragment2 = target as HomeFragment2
                // argument as HomeDataItem
                val homeDataItem = argument as HomeDataItem
                val analyticsEvent = AnalyticsLogger.createEvent("renewal")
                analyticsEvent.putParam("source_screen", "home")
                analyticsEvent.putParam("source_section", homeDataItem.type)
                analyticsEvent.putParam("status", "clicked")
                analyticsEvent.send()
                MainNavigator(homeFragment2.activity as MainActivity, "home", homeDataItem.type).openRenewal("home", homeDataItem.type ?: "")
            }
            // Kind 27 closes the welcome-back nudge. It clears the activity's isWelcomeNudgeShown
            // flag first, then logs the close, then dismisses whichever dialog the shared ref
            // holds at click time.
            27 -> {
                // target as HomeInnerTabFragment
                val homeInnerTabFragment = target as HomeInnerTabFragment
                // argument as Ref.ObjectRef<BottomSheetDialog>
                val objectRef2 = argument as Ref.ObjectRef<BottomSheetDialog>
                (homeInnerTabFragment.activity as MainActivity).isWelcomeNudgeShown = false
                AnalyticsLogger.createEvent("welcome_back_nudge").putParam("status", "close_clicked").send()
                objectRef2.element.dismiss()
            }
            // Kind 28 opens the cancel-anytime help dialog only when the plan response carries a
            // cancelPopup; otherwise the click does nothing and nothing is logged.
            28 -> {
                // target as TrialPremiumPlanResponse
                val trialPremiumPlanResponse = target as TrialPremiumPlanResponse
                // argument as PayWallFragment
                val payWallFragment = argument as PayWallFragment
                if (trialPremiumPlanResponse.cancelPopup != null) {
                    val analyticsEvent = AnalyticsLogger.createEvent("payment_funnel")
                    analyticsEvent.putParam("status", "cancel_anytime_clicked")
                    analyticsEvent.putParam("screen", payWallFragment.screen)
                    analyticsEvent.putParam("source_screen", payWallFragment.sourceScreen)
                    analyticsEvent.putParam("source_section", payWallFragment.sourceSection)
                    analyticsEvent.putParam("plan_id", payWallFragment.premiumPlan?.id)
                    analyticsEvent.send()
                    val notNull = trialPremiumPlanResponse.cancelPopup!!
                    val newInstance = AutopayHelpDialog.newInstance(notNull)
                    val childFragmentManager = payWallFragment.childFragmentManager
                    newInstance.show(childFragmentManager, "c")
                }
            }
            else -> {
                // target as HomeDataItem
                val homeDataItem2 = target as HomeDataItem
                // argument as SearchViewHolder
                val searchViewHolder = argument as SearchViewHolder
                // The else branch reports the tapped search result's show to the holder's
                // onClickListener, together with the holder's absolute adapter position; an item
                // with no show is ignored. Every kind without a branch above lands here, so the
                // casts require the HomeDataItem and SearchViewHolder pair.
                homeDataItem2.show?.let {
                    searchViewHolder.onClickListener.invoke(searchViewHolder.absoluteAdapterPosition, it)
                }
            }
        }
    }
}
