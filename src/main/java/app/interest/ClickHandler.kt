/*
 * Dispatches view clicks by the numeric type. Each kind casts target and argument to the types it
 * expects and acts on them, so a wrong pairing fails with an exception at click time. The kinds
 * dismiss a permission dialog, forward date range picker taps, choose an album, and select media
 * in a grid under count and video length limits. They also start a paywall purchase with
 * analytics, show trial step info, forward error banner actions and handle feedback rating taps.
 * Kinds without a branch do nothing.
 */
package app.interest

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import analytics4.AnalyticsLogger
import app.album.AlbumSelectionListener
import app.chatsdk.permissions.PermissionUtils
import app.chat.listener.DateRangePickerView
import app.chat.model5.FeedbackRatingViewData
import app.chat.ui2.ScaleAnimator
import app.chat.ui3.ChatUiUtils
import app.snippet2.loadImage
import app.media3.MediaItem2
import app.chat.model5.MediaSource2
import app.media3.VideoItem
import app.media4.MediaItemView
import app.media4.SelectAlbumView
import app.mediapicker2.MediaGridViewHolderFactory
import app.mediapicker2.MediaPickerConfig
import app.mediapicker2.MediaSelectionAdapter
import app.resources.AppGlobals
import app.welvanor.PaywallAdapterListener
import app.welvanor.WelvaNorFragment
import app.welvanor.TrialStepAdapter
import app.viewbinding.PaywallBinding
import com.elsator.android.R
import com.elsator.android.views.latestsubscriptionoffer.domain.model.TrialStep
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import dialogs.CommonInfoBottomSheet

/** Click listener shared by several views; [type] selects the behaviour. */
class ClickHandler(
    val target: Any?,
    val argument: Any?,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // Kind 0 (interest chip tap) dropped: InterestCategoryAdapter of this tree handles the tap inline with its own callbacks; nothing builds kind 0.
            // Kind 1 (feedback rating tag tap, scrambled FeedbackActivity internals) dropped: FeedbackQuestionsView handles its tag taps inline; nothing builds kind 1.
            2 -> {
                val dialog = target as Dialog
                val interaction = argument as PermissionUtils.DialogInteraction
                
                // The dialog is dismissed before the secondary action runs, so the callback always
                // sees it closed.
                dialog.dismiss()
                interaction.onSecondaryClick()
            }
            3 -> {
                val rangePicker = target as DateRangePickerView
                val callback = argument as DateRangePickerView.Callback?
                val id = rangePicker.data?.id
                // The picker's id comes from its bound data, and the tap is dropped when that data
                // or the callback is missing.
                if (id != null && callback != null) {
                    callback.onPickerClicked(id)
                }
            }
            4 -> {
                val selectionListener = target as AlbumSelectionListener?
                val albumView = argument as SelectAlbumView
                // A null listener ignores the tap. Otherwise the listener must be a
                // MediaPickerConfig; the album title is stored on the media manager and the picker
                // activity is then finished.
                if (selectionListener != null) {
                    val title = albumView.data?.title
                    val config = selectionListener as MediaPickerConfig
                    val viewModel = config.listViewModel
                    viewModel.mediaManager.setSelectedTitle(title)
                    viewModel.view.activity.finish()
                }
            }
            5 -> {
                val selectionListener = target as MediaGridViewHolderFactory.MediaSelectionListener?
                val mediaItemView = argument as MediaItemView
                var previousSelected: ArrayList<MediaItem2?>? = null
                if (selectionListener != null) {
                    val mediaItem2 = mediaItemView.photo!!
                    val adapter = selectionListener as MediaSelectionAdapter
                    val viewModel = adapter.viewModel
                    val arguments = viewModel.arguments
                    val context = viewModel.context
                    val mediaAdapter = viewModel.mediaAdapter
                    val mediaManager = viewModel.mediaManager
                    
                    // A missing source argument counts as PHOTO_UPLOAD, which takes the
                    // multi-select path below.
                    var source = arguments.getSerializable("source") as MediaSource2?
                    if (source == null) {
                        source = MediaSource2.PHOTO_UPLOAD
                    }
                    // The values are copied before any change, so the earlier picks survive an
                    // edit-profile tap that clears them and their rows can still be refreshed
                    // below.
                    val selectedItems = mediaManager.selectedItems
                    if (selectedItems != null) {
                        previousSelected = ArrayList(selectedItems.values)
                    }
                    
                    // Tapping a selected item removes it by uri and unmarks it, and no limits
                    // apply to deselection.
                    if (mediaItem2.selected) {
                        val selectedItems = mediaManager.selectedItems
                        selectedItems?.remove(mediaItem2.uri)?.selected = false
                    } else if (source == MediaSource2.EDIT_PROFILE) {
                        if (mediaManager.selectedItems == null) {
                            mediaManager.selectedItems = LinkedHashMap()
                        } else {
                            mediaManager.clearSelection()
                        }
                        mediaItem2.selected = true
                        val selectedItems = mediaManager.selectedItems
                        selectedItems?.put(mediaItem2.uri, mediaItem2)
                    } else {
                        val maxCount = viewModel.maxSelectLimit
                        val maxVideoDuration = arguments.getInt("max_video_seconds_allowed", 30)
                        val minVideoDuration = arguments.getInt("min_video_seconds_allowed", 1)
                        var isWithinDuration = true
                        
                        // The count limit is checked first; at the limit a toast shows and the
                        // video length check is skipped.
                        val size = if (mediaManager.selectedItems == null) 0 else mediaManager.selectedItems!!.size
                        if (size >= maxCount) {
                            Toast.makeText(context, AppGlobals.getStringWithArg(R.string.limit_exceeded, maxCount), Toast.LENGTH_SHORT).show()
                            isWithinDuration = false
                        } else if (mediaItem2 is VideoItem) {
                            // Duration is divided by 1000 and rounded up: 30500 becomes 31 and is
                            // refused against the default maximum of 30, while 500 becomes 1 and
                            // passes the default minimum of 1.
                            val actualDuration = Math.ceil(mediaItem2.duration / 1000.0).toInt()
                            if (actualDuration > maxVideoDuration) {
                                Toast.makeText(context, AppGlobals.getStringWithArg(R.string.max_video_duration, maxVideoDuration), Toast.LENGTH_SHORT).show()
                                isWithinDuration = false
                            } else if (actualDuration < minVideoDuration) {
                                Toast.makeText(context, AppGlobals.getStringWithArg(R.string.min_video_duration, minVideoDuration), Toast.LENGTH_SHORT).show()
                                isWithinDuration = false
                            }
                        }
                        
                        val selectedCount = if (mediaManager.selectedItems == null) 0 else mediaManager.selectedItems!!.size
                        // Despite its name, isWithinDuration also goes false on the count limit,
                        // so either failure leaves the item unselected.
                        if (selectedCount >= maxCount || !isWithinDuration) {
                            // Canceled selection
                        } else {
                            // The map is created on first use, and LinkedHashMap keeps the picks
                            // in tap order.
                            if (mediaManager.selectedItems == null) {
                                mediaManager.selectedItems = LinkedHashMap()
                            }
                            mediaItem2.selected = true
                            val selectedItems = mediaManager.selectedItems
                            selectedItems?.put(mediaItem2.uri, mediaItem2)
                        }
                    }
                    
                    val selectedCount = if (mediaManager.selectedItems == null) 0 else mediaManager.selectedItems!!.size
                    // The count is published even when the tap was refused, so observers always
                    // get the current size.
                    viewModel.selectedCountLiveData.value = selectedCount
                    
                    val items = mediaAdapter.items
                    // Only the tapped row and the earlier picks are redrawn, not the whole grid;
                    // indexOf gives -1 for items no longer in the adapter, and the bounds check
                    // skips those.
                    val selectedPosition = items.indexOf(mediaItem2)
                    if (selectedPosition >= 0 && selectedPosition < items.size) {
                        mediaAdapter.notifyItemChanged(selectedPosition)
                    }
                    
                    if (previousSelected != null) {
                        for (item in previousSelected) {
                            val position = items.indexOf(item)
                            if (position >= 0 && position < items.size) {
                                mediaAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                    // The done button is updated last, after the selection and count are settled.
                    viewModel.updateDoneButtonState()
                }
            }
            6 -> {
                val binding = target as PaywallBinding
                val fragment = argument as WelvaNorFragment
                // Taps are ignored while the progress state is shown, so repeated taps during
                // loading start nothing.
                if (!binding.states.isProgressShown()) {
                    // The plan may be null; its fields are then sent as null, and the null plan is
                    // still passed on to the payment screen.
                    val plan = fragment.premiumItemPlan
                    
                    // Both events carry the same screen, source, coupon, plan and price fields;
                    // only payment_funnel adds a buy_click status.
                    val analyticsEvent1 = AnalyticsLogger.createEvent("payment_funnel")
                    analyticsEvent1.putParam("status", "buy_click")
                    analyticsEvent1.putParam("screen", fragment.screen)
                    analyticsEvent1.putParam("source_screen", fragment.sourceScreen)
                    analyticsEvent1.putParam("source_section", fragment.sourceSection)
                    analyticsEvent1.putParam("coupon_code", plan?.appliedCouponCode)
                    analyticsEvent1.putParam("plan_id", plan?.id)
                    analyticsEvent1.putParam("facebook_deep_link", fragment.facebookDeepLink)
                    analyticsEvent1.putParam("campaign_uri", fragment.campaignUri)
                    analyticsEvent1.putParam("deal_price", plan?.dealPrice)
                    analyticsEvent1.send()
                    
                    val analyticsEvent2 = AnalyticsLogger.createEvent("buy_clicked")
                    analyticsEvent2.putParam("screen", fragment.screen)
                    analyticsEvent2.putParam("source_screen", fragment.sourceScreen)
                    analyticsEvent2.putParam("source_section", fragment.sourceSection)
                    analyticsEvent2.putParam("coupon_code", plan?.appliedCouponCode)
                    analyticsEvent2.putParam("plan_id", plan?.id)
                    analyticsEvent2.putParam("facebook_deep_link", fragment.facebookDeepLink)
                    analyticsEvent2.putParam("campaign_uri", fragment.campaignUri)
                    analyticsEvent2.putParam("deal_price", plan?.dealPrice)
                    analyticsEvent2.send()
                    
                    // The add-to-cart call uses the series id and title, both null when no series
                    // is set.
                    fragment.appsFlyerTracker.logAddToCart(
                        fragment.series?.id, 
                        fragment.screen, 
                        fragment.series?.title
                    )
                    // The billing or payment screen opens only after all tracking has been sent.
                    fragment.openPlayBillingOrPaymentScreen(plan, null, fragment.screen, fragment.sourceScreen, fragment.sourceSection)
                }
            }
            7 -> {
                val stepListener = target as TrialStepAdapter.TrialStepListener?
                val step = argument as TrialStep
                // Only step number 3 reacts; other steps and a null listener do nothing. The
                // listener must be a PaywallAdapterListener so its fragment can be reached.
                if (stepListener != null) {
                    val stepNumber = step.stepNumber
                    val paywallListener = stepListener as PaywallAdapterListener
                    if (stepNumber == 3) {
                        val fragment = paywallListener.fragment
                        // Failures while building or showing the sheet are logged and turned into
                        // an error message instead of escaping the click.
                        try {
                            val autopayPopup = fragment.autopayPopup
                            if (autopayPopup != null) {
                                val infoDialog = CommonInfoBottomSheet.newInstance(autopayPopup.title, autopayPopup.subTitle)
                                // The sheet is shown on the fragment's child fragment manager
                                // under a fixed tag.
                                infoDialog.show(fragment.childFragmentManager, "CommonInfoBottomSheetDialog")
                            } else {
                                Log.w("WelvaNorFragment", "Autopay info not available")
                                fragment.showError("Autopay information not available")
                            }
                        } catch (e: Exception) {
                            Log.e("WelvaNorFragment", "Error showing autopay info dialog: " + e.message)
                            fragment.showError("Error showing autopay information: " + e.message)
                        }
                    }
                }
            }
            8 -> {
                val listener = target as ErrorStateBannerView.Listener
                val errorBanner = argument as ErrorStateBannerView
                // The banner's bound data is handed to the listener as it stands.
                listener.onBannerAction(errorBanner.data)
            }
            9 -> {
                val rateView = target as FeedbackRateView
                val data = argument as FeedbackRatingViewData
                // Taps do nothing while rating is disabled.
                if (!rateView.isRatingEnabled) return
                
                // The shared ScaleAnimator is created on first use and reused by later taps.
                if (ScaleAnimator.instance == null) {
                    ScaleAnimator.instance = ScaleAnimator()
                }
                ScaleAnimator.instance!!.playScaleAnimation(view, 0.7f, 0.2f, 0.1f)
                // The clicked view must be non-null here, or this call throws.
                ChatUiUtils.performHapticTap(view!!)
                
                // Picking a new rating clears every other one first, so only one stays chosen; a
                // tap on the current rating leaves it selected rather than toggling it off.
                if (!data.selected) {
                    val list = rateView.ratings
                    list?.forEach { it.selected = false }
                    data.selected = !data.selected
                }
                
                // The listener is called on every accepted tap, including a tap on the rating already chosen.
                rateView.listener?.onFeedbackRated(data)
                
                // Refresh UI for ratings
                rateView.ratings?.let { list ->
                    for (i in list.indices) {
                        val viewData = list[i]
                        // Child i is matched to rating i, and missing children or ones that are
                        // not ImageViews are skipped.
                        val imageView = rateView.getChildAt(i)?.let { it as? ImageView }
                        if (imageView != null) {
                            imageView.loadImage(if (viewData.selected) viewData.selectedData else viewData.unSelectedData)
                        }
                    }
                }
            }
            // Else (post from comments.CommentsBottomSheet) dropped: that sheet stands nowhere in the tree and nothing opens it or builds this kind.
            else -> {}
        }
    }
}
