/*
 * Shows a prebook course paywall. It loads a plan through the view model and renders a video, the
 * title, a syllabus list and the price. Either CTA opens a confirm bottom sheet, whose button
 * posts the prebooking; a post result refreshes home and clears the host's stack. The view state
 * collector fills prebookingConfirmPopup and upskillingType, which the popup later reads, so the
 * popup only has content once a Result has arrived. scrollPosition and isFragmentAdded decide
 * whether the video may resume in onResume and playVideo.
 */
package com.elsator.android.views.premiumFragment

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.databinding.ActivityPayWallCoursesBinding
import com.elsator.android.databinding.BsDialogPreBookPaywallBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.SyllabusAdapter
import com.elsator.android.views.mainActivity.MainActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PrebookCoursePaywallFragment : BaseFragment() {

    /**
     * Scoped to this fragment through viewModels(), so it lives as long as the fragment does, not
     * just its view.
     */
    val viewModel: PrebookPaywallViewModel by viewModels()
    /**
     * Keeps "premium_tab" unless the arguments carry a "source_screen" key; it is sent with every
     * payment_funnel event.
     */
    var sourceScreen: String? = "premium_tab"
    var sourceSection: String? = null
    private lateinit var binding: ActivityPayWallCoursesBinding
    /**
     * Taken from the loaded item's banner; while it is null, the popup CTA only publishes a home
     * refresh and posts nothing.
     */
    var upskillingType: String? = null
    /**
     * Stays null until a Result with a syllabus arrives, and the bottom sheet then shows null
     * texts.
     */
    private var prebookingConfirmPopup: PremiumItemCommon? = null
    /**
     * Set while the popup or a child paywall covers this screen, so that onResume does not restart
     * the video. playVideo and the popup's close button clear it; the popup CTA does not.
     */
    var isFragmentAdded: Boolean = false
    /**
     * The last vertical scroll offset; playback is only resumed while it is under 350.
     */
    var scrollPosition = 0

    companion object {
        /**
         * A null argument adds no key, so onViewCreated keeps the field default: newInstance()
         * leaves sourceScreen as "premium_tab" and sourceSection as null.
         */
        fun newInstance(sourceScreen: String? = null, sourceSection: String? = null): PrebookCoursePaywallFragment {
            val fragment = PrebookCoursePaywallFragment()
            fragment.arguments = Bundle().apply {
                sourceScreen?.let { putString("source_screen", it) }
                sourceSection?.let { putString("source_section", it) }
            }

            return fragment
        }

        val TAG = "PrebookCoursePaywallFragment"
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = ActivityPayWallCoursesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the player only when the fragment itself is destroyed, not when its view is, so it
        // relies on binding still holding the last view.
        binding.videoPlayer.releaseExoPlayer()
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume so the video never keeps playing while the fragment is not in the
        // foreground.
        binding.videoPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // Example: returning with scrollPosition 400 leaves the video paused; at 120 with no popup
        // or child paywall flagged, it plays.
        if (!isFragmentAdded) {
            if (scrollPosition < 350) binding.videoPlayer.play()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The containsKey check means an absent key leaves the field default untouched, rather
        // than overwriting it with null.
        if (arguments?.containsKey("source_screen") == true) {
            sourceScreen = arguments?.getString("source_screen")
        }
        if (arguments?.containsKey("source_section") == true) {
            sourceSection = arguments?.getString("source_section")
        }

        binding.ctaCont.setOnClickListener {
            // Taps are ignored while the progress, error or empty overlay is up, so the popup
            // cannot open before the plan has loaded.
            if (binding.uiState.isThisVisible()) return@setOnClickListener

            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "prebook_syllabus_screen_bottom_cta_clicked")
                .addProperty("type", upskillingType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()

            showPrebookConfirmPopUp()
        }

        // The top CTA; its label comes from the syllabus paywall's cta title, and it differs from
        // the bottom CTA only in the event status.
        binding.ctaUnlock.setOnClickListener {
            if (binding.uiState.isThisVisible()) return@setOnClickListener

            EventsManager.setEventName("payment_funnel")
                .addProperty("status", "prebook_syllabus_screen_top_cta_clicked")
                .addProperty("type", upskillingType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()

            showPrebookConfirmPopUp()
        }

        // scrollPosition follows the live offset in both directions, so it holds the current
        // offset. Playback itself follows the live offset: paused beyond 350,
        // playing at or below it.
        binding.nestedScrollView.setOnScrollChangeListener { v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY != oldScrollY) {
                scrollPosition = scrollY
            }
            if (scrollY > 350) {
                binding.videoPlayer.pause()
            } else {
                binding.videoPlayer.play()
            }
        }

        // Collected on the view lifecycle scope, so collection stops with the view. Each emission
        // first hides the overlay and then shows at most one state.
        viewModel.viewState.onEach { result ->
            binding.uiState.hideThis()
            when (result) {
                PreBookViewState.Loading -> binding.uiState.showProgress()

                is PreBookViewState.Error -> {
                    // if the main content is visible and it is some error then we will show a toast
                    if (binding.mainCont.isVisible) {
                        // The message is passed as both the title and the subtitle of the error
                        // state.
                        showToast(result.message, Toast.LENGTH_SHORT)
                    } else {
                        binding.uiState.showApiErrorState(result.message, result.message)
                    }
                }

                is PreBookViewState.NoNetwork -> {
                    // if the main content is visible and it is some error then we will show a toast
                    if (binding.mainCont.isVisible) {
                        showToast(getString(R.string.toast_network_error), Toast.LENGTH_SHORT)
                    } else {
                        binding.uiState.showNoNetWorkState()
                    }
                }

                is PreBookViewState.Empty -> {
                    // if the main content is visible and it is some error then we will show a toast
                    if (binding.mainCont.isVisible) {
                        showToast(result.title, Toast.LENGTH_SHORT)
                    } else {
                        // title is used as text, while subtitle is a string resource id resolved
                        // here.
                        binding.uiState.showEmptyState(
                            result.title,
                            getString(result.subtitle)
                        )
                    }
                }

                is PreBookViewState.PostResult -> {
                    // The isAdded check keeps activity from being null. The refresh is published
                    // before clearing the host's stack.
                    if (isAdded) {
                        // publish event for reloading home tabs and clearing the back stack in main activity
                        RxBus.publish(RxEvent.Action(RxEventType.REFRESH_HOME_SCREEN))
                        (activity as MainActivity).clearStack()
                    }
                }

                is PreBookViewState.Result -> {
                    // Without a syllabus paywall nothing is rendered: the user gets a generic
                    // toast and the screen is popped.
                    if (result.item.syllabusPaywall != null) {

                        prebookingConfirmPopup = result.item.prebookingConfirmPopup
                        binding.mainCont.isVisible = true
                        upskillingType = result.item.banner?.upskillingType

                        // Load video
                        if (result.item.syllabusPaywall?.videoUrl != null){
                            // The video starts at position 0.
                            Uri.parse(result.item.syllabusPaywall?.videoUrl)?.let {
                                binding.videoPlayer.setVideoUri(it, 0L, "")
                            }
                        }

                        binding.tvTitle.text = result.item.syllabusPaywall.title
                        binding.tvDays.text = result.item.syllabusPaywall.duration?.title
                        binding.tvModules.text = result.item.syllabusPaywall.modules?.title
                        binding.ctaUnlock.text = result.item.syllabusPaywall.cta?.title
                        binding.tvSyllabusTitle.text = result.item.syllabusPaywall.syllabus?.title

                        // sequencePrefix, icon and syllabusItems must all be present; a missing
                        // one throws NullPointerException here, before the list is set.
                        val adapter = SyllabusAdapter(
                            requireContext(),
                            result.item.syllabusPaywall.syllabus?.sequencePrefix!!,
                            result.item.syllabusPaywall.syllabus.icon!!,
                            result.item.syllabusPaywall.syllabus.syllabusItems!!,
                        ) { position, id ->

                            isFragmentAdded = true
                            binding.videoPlayer.pause()
                            val fragment = PrebookPaywallFragment.newInstance(
                                "prebook_syllabus_screen_$position",
                                "prebook_syllabus_screen_${id}"
                            )
                            baseAddFragment(fragment, PrebookPaywallFragment.TAG)
                        }
                        // A missing plan or price passes null into the text_price format, not
                        // zero.
                        binding.tvAmount1.text =
                            getString(R.string.text_price, result.item.plan?.discountedPrice?.toString())
                        // The buy-now label keeps its layout text when the item's cta is null.
                        result.item.cta?.let { binding.tvBuyNowColor.text = it }

                        binding.rcvSyllabus.layoutManager = WrapContentLinearLayoutManager(requireContext())
                        binding.rcvSyllabus.adapter = adapter

                        // Sent on every Result that has a syllabus, so a reload counts as another
                        // view.
                        EventsManager.setEventName("payment_funnel")
                            .addProperty("status", "prebook_syllabus_screen_viewed")
                            .addProperty("type", upskillingType)
                            .addProperty("source_screen", sourceScreen)
                            .addProperty("source_section", sourceSection)
                            .send()
                    } else {
                        showToast(getString(R.string.err_something_went_wrong_msg), Toast.LENGTH_SHORT)
                        popBackStack()
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        //Call API
        viewModel.fetchPrebookPlan()
    }

    /**
     * Clears the overlay flag and resumes playback under the same 350 threshold as onResume.
     */
    fun playVideo(){
        if (isFragmentAdded) isFragmentAdded = false
        if (scrollPosition < 350) binding.videoPlayer.play()
    }

    fun showPrebookConfirmPopUp() {
        // Guards requireContext and layoutInflater, which need the fragment to be attached.
        if (isAdded) {
            // Set before pausing so that onResume, which fires while the sheet is up, does not
            // restart the video.
            isFragmentAdded = true
            binding.videoPlayer.pause()
            val bsd = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)

            val bsdBinding = BsDialogPreBookPaywallBinding.inflate(layoutInflater)

            with(bsdBinding) {

                tvTitle.text = prebookingConfirmPopup?.title
                tvSubtitle.text = prebookingConfirmPopup?.subtitle
                btnCta.text = prebookingConfirmPopup?.cta
                ImageManager.loadImage(ivIcon, prebookingConfirmPopup?.icon)

                // events
                EventsManager.setEventName("payment_funnel")
                    .addProperty("status", "prebook_syllabus_screen_popup_viewed")
                    .addProperty("type", upskillingType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .send()

                btnCta.setOnClickListener {
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "prebook_syllabus_screen_popup_cta_clicked")
                        .addProperty("type", upskillingType)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .send()
                    // call post API
                    if (upskillingType != null) {
                        // The post's outcome comes back through viewState as PostResult or as an
                        // error state.
                        viewModel.prebookPlanPost(upskillingType!!)
                    } else {
                        RxBus.publish(RxEvent.Action(RxEventType.REFRESH_HOME_SCREEN))
                    }
                    // Dismissing fires the dismiss listener below, which restarts the video.
                    bsd.dismiss()
                }

                ivClose.setOnClickListener {
                    // Only this path clears the flag, because the CTA path expects to leave the
                    // screen.
                    isFragmentAdded = false
                    EventsManager.setEventName("payment_funnel")
                        .addProperty("status", "prebook_syllabus_screen_popup_close_clicked")
                        .addProperty("type", upskillingType)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .send()
                    bsd.dismiss()
                }
            }

            bsd.setContentView(bsdBinding.root)
            // Back presses and outside taps do not close the sheet, so only the CTA and close
            // buttons dismiss it.
            bsd.setCancelable(false)
            bsd.show()
            bsd.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            // The video resumes on any dismiss, without the 350 scroll check that onResume and
            // playVideo apply.
            bsd.setOnDismissListener {
                binding.videoPlayer.play()

            }
        }
    }
}
