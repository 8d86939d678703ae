package com.elsator.android.views.videoActivity

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.Series
import com.elsator.android.data.model.Show
import com.elsator.android.data.model.VideoContentUnit
import com.elsator.android.databinding.BsSeriesFeedbackBinding
import com.elsator.android.databinding.FragmentSeriesPlayerV2Binding
import com.elsator.android.manager.EventsManager
import com.elsator.android.utils.CommonUtil
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.mainActivity.MainActivity

class SeriesPlayerFragmentV2 : BaseFragment(), VideoActivityModule.Listener {

    var autoPlayType = ""

    private var viewModel: VideoActivityViewModel? = null

    private var sourceScreen: String = ""
    private var sourceSection: String = ""

    lateinit var binding: FragmentSeriesPlayerV2Binding

    var series: Series? = null

    var videoItem: VideoContentUnit? = null

    var show: Show? = null

    /**
     * Pauses playback, turns off PiP and opens a bottom sheet that the user can leave only through
     * the close or submit button.
     */
    private fun showSeriesFeedbackDialog(outcome: String) {
        if (isAdded.not()) {
            return
        }
        (activity as MainActivity).setupPip(false)
        // This is read before pauseV1 runs, so the dismiss listener gets the state from before the
        // dialog opened.
        val isPlaying = binding.mPlayer.isPlaying
        binding.mPlayer.pauseV1(true)

        val bottomSheetDialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialog)
        val bsBinding = BsSeriesFeedbackBinding.inflate(layoutInflater)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED

        val userConfig = getUserConfig()
        // The showFeebackButton check comes first, so with that flag on, the outcome only matters
        // to the close handler. Here any outcome other than "like" takes the dislike path.
        when {
            userConfig?.showFeebackButton == true -> {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "series_feedback_dialog_viewed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()
            }
            outcome == "like" -> {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "series_like_feedback_dialog_viewed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()
                bsBinding.tvTitle.text = "Thanks for the feedback!"
                bsBinding.tvSubTitle.text =
                    "Tell us what you liked about the video, it helps us create better content"
            }
            else -> {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "series_dislike_feedback_dialog_viewed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()
            }
        }

        bsBinding.ivClose.setOnClickListener {
            if (isAdded.not()) {
                return@setOnClickListener
            }
            // The config is read again at close time, not reused from when the dialog opened.
            if (getUserConfig()?.showFeebackButton == true) {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "series_feedback_dialog_closed")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .send()
            } else {
                // Only the exact value "dislike" counts as a dislike here; every other outcome is
                // recorded as a like.
                if (outcome == "dislike") {
                    EventsManager.setEventName("series_actions")
                        .addProperty("status", "series_dislike_feedback_dialog_closed")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .addProperty("feedback", bsBinding.inputEt.text.toString())
                        .send()
                    // The two flags are always set as opposites.
                    series?.isDisLiked = true
                    series?.isLiked = false
                    // Only the dislike flag is passed; the like and feedback arguments stay null.
                    viewModel?.reviewLikeDislike(series?.slug, null, series?.isDisLiked, null)
                } else {
                    series?.isDisLiked = false
                    series?.isLiked = true
                    EventsManager.setEventName("series_actions")
                        .addProperty("status", "series_like_feedback_dialog_closed")
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .addProperty("series_id", series?.id)
                        .addProperty("video_id", videoItem?.id)
                        .addProperty("auto_play_type", autoPlayType)
                        .addProperty("show_slug", show?.slug)
                        .addProperty("feedback", bsBinding.inputEt.text.toString())
                        .send()
                    // Only the like flag is passed; the dislike and feedback arguments stay null.
                    viewModel?.reviewLikeDislike(series?.slug, series?.isLiked, null, null)
                }
                // This runs only after the series flags are changed, so it sees the new like or
                // dislike state.
                updateCurrentVideoItem()
            }
            bottomSheetDialog.dismiss()
        }
        bsBinding.inputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // no op
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // no op
            }

            override fun afterTextChanged(s: Editable?) {
                // If the text is null, the counter reads "null/200". The 200 is shown as the
                // limit, but the text is not cut here.
                bsBinding.charCountTv.text = "${s?.length}/200"
            }
        })
        // The 300 ms delay lets the sheet show before the keyboard opens and the field takes
        // focus.
        bsBinding.inputEt.postDelayed({
            CommonUtil.showKeyboard(requireContext())
            bsBinding.inputEt.requestFocus()
        }, 300)
        bsBinding.submit.setOnClickListener {
            if (isAdded.not()) {
                return@setOnClickListener
            }
            val feedback = bsBinding.inputEt.text.toString()
            // If the text is empty, nothing happens and the sheet stays open.
            if (CommonUtil.textIsNotEmpty(feedback)) {
                EventsManager.setEventName("series_actions")
                    .addProperty("status", "series_feedback_dialog_submitted")
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .addProperty("series_id", series?.id)
                    .addProperty("video_id", videoItem?.id)
                    .addProperty("auto_play_type", autoPlayType)
                    .addProperty("show_slug", show?.slug)
                    .addProperty("feedback", bsBinding.inputEt.text.toString())
                    .send()
                // Only the text is sent; the like and dislike arguments are null.
                viewModel?.reviewLikeDislike(series?.slug, null, null, bsBinding.inputEt.text.toString())
                bottomSheetDialog.dismiss()
                showToast("Feedback Submitted", 0)
            }
        }
        bottomSheetDialog.setContentView(bsBinding.root)
        // Since the sheet cannot be cancelled, every dismiss comes from the close or submit
        // button.
        bottomSheetDialog.setCancelable(false)
        bottomSheetDialog.show()
        // The input field and submit button stay above the keyboard, and the keyboard is kept
        // open.
        bottomSheetDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
        )
        // This runs for both buttons, so playback and PiP are restored however the sheet closes.
        bottomSheetDialog.setOnDismissListener {
            binding.mPlayer.playV1(!isPlaying)
            (activity as MainActivity).setupPip(true)
        }
    }

    /**
     * This only writes a log line; it changes no view.
     */
    fun updateautoplayvisibility(isVisible: Boolean, source: String) {
        Log.e("autoplay-test", "isVisible=$isVisible source=$source")
    }

}
