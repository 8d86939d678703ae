package app.interest

import android.app.Dialog
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import analytics4.AnalyticsLogger
import app.album.AlbumSelectionListener
import app.analytics2.AppUtils2
import app.chat.dialogs.ChatDialog
import app.chat.listener.DateRangePickerView
import app.chat.model5.FeedbackRatingViewData
import app.chat.model5.RatingTagsData
import app.chat.ui2.FeedbackQuestionsView
import app.chat.ui2.ScaleAnimator
import app.chat.ui3.ChatUiUtils
import app.snippet2.loadImage
import io.reactivex.android.schedulers.AndroidSchedulers
import app.media3.MediaItem2
import app.chat.model5.MediaSource2
import app.media3.VideoItem
import app.media4.MediaItemView
import app.media4.SelectAlbumView
import app.mediapicker2.MediaGridViewHolderFactory
import app.mediapicker2.MediaPickerConfig
import app.mediapicker2.MediaSelectionAdapter
import app.resources.AppGlobals
import app.serverconfig.ErrorCode
import app.network3.NetworkUtils
import io.reactivex.schedulers.Schedulers
import app.welvanor.PaywallAdapterListener
import app.welvanor.WelvaNorFragment
import app.welvanor.TrialStepAdapter
import app.viewbinding.CommentInputBinding
import app.viewbinding.PaywallBinding
import comments.CommentsBottomSheet
import comments.PostCommentCallback
import com.elsator.android.R
import com.elsator.android.data.model.CommentRequestBody
import com.elsator.android.data.model.InterestCategory
import com.elsator.android.views.latestsubscriptionoffer.domain.model.TrialStep
import com.zomato.chatsdk.activities.FeedbackActivity
import com.zomato.chatsdk.chatuikit.snippets.ChatDynamicFormView
import com.zomato.chatsdk.views.ErrorStateBannerView
import com.zomato.chatsdk.views.FeedbackRateView
import dialogs.CommonInfoBottomSheet

/** Click listener shared by several views; [type] selects the behaviour. */
class ClickHandler(
    val target: Any?,
    val argument: Any?,
    val type: Int,
) : View.OnClickListener {
    /**
     * Each branch casts target and argument to the pair of types its type value expects. A
     * mismatched pair throws ClassCastException when the view is clicked.
     */
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val category = target as InterestCategory
                val adapter = argument as InterestCategoryAdapter
                
                // The flag is read before the listener runs, so the select or deselect event
                // reflects the state at the moment of the click.
                val wasSelected = category.isSelected
                adapter.categoryClickListener(category)
                
                // The count is taken after the listener runs, from the adapter's current list.
                val selectedCount = adapter.currentList.count { it.isSelected }
                if (wasSelected) {
                    adapter.categoryDeselectedListener(category, selectedCount)
                } else {
                    adapter.categorySelectedListener(category, selectedCount)
                }
            }
            1 -> {
                val ratingView = target as FeedbackQuestionsView
                val tag = argument as RatingTagsData
                
                if (ScaleAnimator.instance == null) {
                    ScaleAnimator.instance = ScaleAnimator()
                }
                ScaleAnimator.instance!!.playScaleAnimation(view, 0.85f, 0.1f, 0.05f)
                // A null view throws here, after the animation has already been started.
                ChatUiUtils.performHapticTap(view!!)
                
                val questionId = ratingView.questionData?.questionId
                val tagId = tag.ratingId
                if (questionId != null) {
                    val viewModel = (ratingView.interaction as FeedbackActivity.b).`this$0`.g0
                    if (viewModel != null) {
                        val questions = viewModel.repository.feedbackData?.header?.questions
                        
                        val question = questions?.find { it.questionId == questionId }
                        val answer = question?.answers?.find { it.answerId == tagId }
                        
                        // In a singleSelect question, choosing a new answer clears every other
                        // answer first. Tapping the answer already chosen skips the clear and
                        // turns it off, so the question can end with no answer.
                        if (answer != null && !answer.selected && question?.questionType == "singleSelect") {
                            question?.answers?.forEach { it.selected = false }
                        }
                        if (answer != null) {
                            // The flag flips, so a chosen answer becomes unchosen and the reverse.
                            answer.selected = !answer.selected
                        }
                        
                        // Both values are posted even when no matching question or answer was
                        // found; question may then be null.
                        viewModel.loadingLiveData.setValue(question)
                        viewModel.done.setValue(true)
                    }
                }
            }
            2 -> {
                val dialog = target as Dialog
                val interaction = argument as ChatDialog.DialogInteraction
                
                // The dialog is closed before the callback runs.
                dialog.dismiss()
                interaction.onSecondaryClick()
            }
            3 -> {
                val rangePicker = target as DateRangePickerView
                val callback = argument as DateRangePickerView.Callback2?
                val id = rangePicker.data?.rangeId
                // Nothing happens when the picker has no range id or there is no callback.
                if (id != null && callback != null) {
                    (callback as ChatDynamicFormView.d).`this$0`.b?.e(id)
                }
            }
            4 -> {
                val selectionListener = target as AlbumSelectionListener?
                val albumView = argument as SelectAlbumView
                if (selectionListener != null) {
                    val title = albumView.data?.title
                    val config = selectionListener as MediaPickerConfig
                    val viewModel = config.listViewModel
                    // The title is stored before the activity finishes.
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
                    
                    // The source defaults to PHOTO_UPLOAD when the arguments carry none.
                    var source = arguments.getSerializable("source") as MediaSource2?
                    if (source == null) {
                        source = MediaSource2.PHOTO_UPLOAD
                    }
                    val selectedItems = mediaManager.selectedItems
                    if (selectedItems != null) {
                        // The earlier selection is kept as a snapshot so its rows can be redrawn
                        // below, such as the single pick replaced in EDIT_PROFILE mode.
                        previousSelected = ArrayList(selectedItems.values)
                    }
                    
                    // Tapping a chosen item removes it from the map by uri and clears the flag on
                    // the removed instance.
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
                        // Duration limits are in seconds and default to at most 30 and at least 1
                        // when the arguments carry none.
                        val maxVideoDuration = arguments.getInt("max_video_seconds_allowed", 30)
                        val minVideoDuration = arguments.getInt("min_video_seconds_allowed", 1)
                        var isWithinDuration = true
                        
                        val size = if (mediaManager.selectedItems == null) 0 else mediaManager.selectedItems!!.size
                        // The count limit is checked before duration, so a full selection rejects
                        // even a video of valid length.
                        if (size >= maxCount) {
                            Toast.makeText(context, AppGlobals.getStringWithArg(R.string.limit_exceeded, maxCount), Toast.LENGTH_SHORT).show()
                            isWithinDuration = false
                        } else if (mediaItem2 is VideoItem) {
                            // Duration is divided by 1000 and rounded up to whole seconds. For
                            // example, 30001 becomes 31, which fails the default 30-second limit.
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
                        // When either check failed, the selection stays as it was; the count and
                        // redraw below still run.
                        if (selectedCount >= maxCount || !isWithinDuration) {
                            // Canceled selection
                        } else {
                            if (mediaManager.selectedItems == null) {
                                mediaManager.selectedItems = LinkedHashMap()
                            }
                            mediaItem2.selected = true
                            val selectedItems = mediaManager.selectedItems
                            selectedItems?.put(mediaItem2.uri, mediaItem2)
                        }
                    }
                    
                    // The count is published on every tap, rejected ones included.
                    val selectedCount = if (mediaManager.selectedItems == null) 0 else mediaManager.selectedItems!!.size
                    viewModel.selectedCountLiveData.value = selectedCount
                    
                    val items = mediaAdapter.items
                    // indexOf gives -1 when the item is not in the adapter list, and such rows are
                    // skipped.
                    val selectedPosition = items.indexOf(mediaItem2)
                    if (selectedPosition >= 0 && selectedPosition < items.size) {
                        mediaAdapter.notifyItemChanged(selectedPosition)
                    }
                    
                    // Rows that were chosen before are redrawn too, because clearing or removing
                    // can change how they look.
                    if (previousSelected != null) {
                        for (item in previousSelected) {
                            val position = items.indexOf(item)
                            if (position >= 0 && position < items.size) {
                                mediaAdapter.notifyItemChanged(position)
                            }
                        }
                    }
                    viewModel.updateDoneButtonState()
                }
            }
            6 -> {
                val binding = target as PaywallBinding
                val fragment = argument as WelvaNorFragment
                // A tap while the buy button shows loading does nothing.
                if (!binding.states.isProgressShown()) {
                    val plan = fragment.premiumItemPlan
                    
                    // Two events go out with the same parameters; only payment_funnel also carries
                    // the status buy_click.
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
                    
                    fragment.appsFlyerTracker.logAddToCart(
                        fragment.series?.id, 
                        fragment.screen, 
                        fragment.series?.title
                    )
                    // The purchase starts after both events and the add-to-cart log; plan may be
                    // null here.
                    fragment.openPlayBillingOrPaymentScreen(plan, null, fragment.screen, fragment.sourceScreen, fragment.sourceSection)
                }
            }
            7 -> {
                val stepListener = target as TrialStepAdapter.TrialStepListener?
                val step = argument as TrialStep
                if (stepListener != null) {
                    val stepNumber = step.stepNumber
                    val paywallListener = stepListener as PaywallAdapterListener
                    // Only step 3 reacts to a tap.
                    if (stepNumber == 3) {
                        val fragment = paywallListener.fragment
                        // Any failure while building or showing the sheet is logged and shown as
                        // an error rather than thrown out of the click.
                        try {
                            val autopayPopup = fragment.autopayPopup
                            if (autopayPopup != null) {
                                val infoDialog = CommonInfoBottomSheet.newInstance(autopayPopup.title, autopayPopup.subTitle)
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
                val listener = target as ErrorStateBannerView.a_2
                val errorBanner = argument as ErrorStateBannerView
                listener.a(errorBanner.a)
            }
            9 -> {
                val rateView = target as FeedbackRateView
                val data = argument as FeedbackRatingViewData
                // Taps do nothing while j is false.
                if (!rateView.j) return
                
                if (ScaleAnimator.instance == null) {
                    ScaleAnimator.instance = ScaleAnimator()
                }
                ScaleAnimator.instance!!.playScaleAnimation(view, 0.7f, 0.2f, 0.1f)
                ChatUiUtils.performHapticTap(view!!)
                
                // Only an unchosen rating changes. Every rating is cleared and this one set, so
                // tapping the rating already chosen leaves it chosen.
                if (!data.selected) {
                    val list = rateView.k
                    list?.forEach { it.selected = false }
                    data.selected = !data.selected
                }
                
                // n is called on every accepted tap, including a tap on the rating already chosen.
                rateView.n?.a(data)
                
                // Refresh UI for ratings
                rateView.k?.let { list ->
                    for (i in list.indices) {
                        val viewData = list[i]
                        // Child i is matched to list entry i, and children that are not an
                        // ImageView are skipped.
                        val imageView = rateView.getChildAt(i)?.let { it as? ImageView }
                        if (imageView != null) {
                            imageView.loadImage(if (viewData.selected) viewData.selectedData else viewData.unSelectedData)
                        }
                    }
                }
            }
            else -> {
                // Every type not listed above ends up here, so this branch expects the comment
                // binding and bottom sheet.
                val binding = target as CommentInputBinding
                val bottomSheet = argument as CommentsBottomSheet
                val commentText = binding.commentInput.text.toString()
                // Blank text sends neither the event nor the request.
                if (AppUtils2.isNotBlank(commentText)) {
                    val analyticsEvent = AnalyticsLogger.createEvent("comments")
                    analyticsEvent.putParam("series_id", bottomSheet.series?.id)
                    analyticsEvent.putParam("series_slug", bottomSheet.series?.slug)
                    analyticsEvent.putParam("series_title", bottomSheet.series?.title)
                    analyticsEvent.putParam("status", "post_comment_clicked")
                    analyticsEvent.putParam("comment_text", commentText)
                    analyticsEvent.putParam("source_screen", bottomSheet.sourceScreen)
                    analyticsEvent.putParam("source_section", bottomSheet.sourceSection)
                    analyticsEvent.send()
                    
                    val viewModel = bottomSheet.viewModel
                    if (viewModel != null) {
                        // A null series, slug or mLanguage throws before any request is made.
                        val series = bottomSheet.series!!
                        val repository = viewModel.repository
                        if (NetworkUtils.isConnected(repository.mContext)) {
                            val params = HashMap<String, String>()
                            params["lang"] = repository.mLanguage!!
                            val appDisposable = repository.mAppDisposable
                            val apiService = repository.mApiService
                            val slug = series.slug!!
                            // The request runs on the IO scheduler, and PostCommentCallback
                            // receives the result on the main thread.
                            val disposable = apiService.postComment(slug, CommentRequestBody(null, commentText))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeWith(PostCommentCallback(repository))
                            // The subscription is held by the repository's disposable container.
                            appDisposable.add(disposable)
                        } else {
                            // When offline, CONNECTION_OFF is reported through the repository
                            // listener and no request is sent.
                            val errorCode = ErrorCode.CONNECTION_OFF
                            repository.listener.onApiFailure(errorCode.code, errorCode.message)
                        }
                    }
                }
            }
        }
    }
}
