/*
 * Shows a prebooking paywall. It reads the source screen and section from its arguments, asks
 * PrebookPaywallViewModel for the plan and renders each PreBookViewState that viewState emits. A
 * Result fills the banner, price, plan card, FAQ list and CTA text, and keeps the popup content
 * and upskillingType for later. Tapping the CTA opens a bottom-sheet confirmation whose button
 * posts the prebooking through the view model. The later PostResult publishes a home refresh on
 * RxBus and clears the MainActivity stack. Screen views, back, CTA and popup actions each send a
 * "payment_funnel" event tagged with type, source screen and source section.
 */
package com.elsator.android.views.premiumFragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elsator.android.R
import com.elsator.android.data.model.PremiumItemCommon
import com.elsator.android.data.model.PremiumQnA
import com.elsator.android.databinding.ActivityPayWallPrebookBinding
import com.elsator.android.databinding.BsDialogPreBookPaywallBinding
import com.elsator.android.enums.RxEventType
import com.elsator.android.manager.EventsManager
import com.elsator.android.manager.ImageManager
import com.elsator.android.rx.RxBus
import com.elsator.android.rx.RxEvent
import com.elsator.android.views.base.BaseFragment
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter
import com.elsator.android.views.mainActivity.MainActivity

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class PrebookPaywallFragment : BaseFragment() {
    private lateinit var binding: ActivityPayWallPrebookBinding

    val viewModel by viewModels<PrebookPaywallViewModel>()

    /**
     * Taken from the banner on each Result and null until then; if still null when the popup
     * button is tapped, no post is made.
     */
    var upskillingType: String? = null
    var sourceSection: String? = null
    /**
     * Defaults to "premium_tab" and is replaced only when the arguments contain a "source_screen"
     * key.
     */
    var sourceScreen: String? = "premium_tab"

    /**
     * Popup texts and icon come from the last Result; any null field leaves the matching popup
     * view text null.
     */
    var prebookingConfirmPopup: PremiumItemCommon? = null

    override fun onAttach(context: Context) {
        super.onAttach(
            context
        )
    }

    companion object {
        val TAG = "PrebookPaywallFragment"
        /**
         * Null parameters are left out of the bundle, so for example newInstance() keeps
         * sourceScreen at "premium_tab" and sourceSection null.
         */
        fun newInstance(sourceScreen: String? = null, sourceSection: String? = null): PrebookPaywallFragment {
            return PrebookPaywallFragment().apply {
                arguments = Bundle().apply {
                    sourceScreen?.let { putString("source_screen", it) }
                    sourceSection?.let { putString("source_section", it) }
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityPayWallPrebookBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read here, before any listener or collector is set up, so every funnel event carries the
        // argument values rather than the defaults.
        arguments?.let {
            if (it.containsKey("source_screen")) {
                sourceScreen = it.getString("source_screen")
            }
            if (it.containsKey("source_section")) {
                sourceSection = it.getString("source_section")
            }
        }

        binding.ivBack.setOnClickListener {
            EventsManager.setEventName("payment_funnel").addProperty("status", "prebook_screen_back_clicked")
                .addProperty("type", upskillingType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()
            popBackStack()
        }

        binding.ctaCont.setOnClickListener {
            // While the uiState overlay reports itself visible, the tap is ignored and no event or
            // popup follows.
            if (binding.uiState.isThisVisible())
                return@setOnClickListener

            EventsManager.setEventName("payment_funnel").addProperty("status", "prebook_screen_cta_clicked")
                .addProperty("type", upskillingType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()

            showPrebookConfirmPopUp()
        }

        // Each emission first hides the previous overlay. The collector runs in the view lifecycle
        // scope, so it stops when the view is destroyed and does not touch the binding after that.
        viewModel.viewState.onEach { viewState ->
            binding.uiState.hideThis()
            when (viewState) {
                PreBookViewState.Loading -> {
                    binding.uiState.showProgress()
                }
                is PreBookViewState.Result -> {
                    // Once mainCont is visible, the Error, Empty and NoNetwork branches below show
                    // only a toast and keep the loaded content on screen.
                    binding.mainCont.visibility = View.VISIBLE

                    ImageManager.loadImage(binding.ivTopImg, viewState.item.banner?.imageUrl)

                    binding.tvTitle.text = viewState.item.banner?.title

                    upskillingType = viewState.item.banner?.upskillingType

                    binding.uiState.hideThis()

                    // Both amount labels show the same discounted price through the rs_x format
                    // string.
                    binding.tvAmount.text = getString(R.string.rs_x, viewState.item.plan?.discountedPrice?.toString())

                    binding.tvAmount1.text = getString(R.string.rs_x, viewState.item.plan?.discountedPrice?.toString())

                    binding.tvPlanTitle.text = viewState.item.plan?.title

                    // Only one plan is shown, so it is always drawn in its selected style.
                    binding.ivSelected.visibility = View.VISIBLE
                    binding.ivSelector.alpha = 1f

                    binding.planCard.setCardBackgroundColor(Color.parseColor("#232323"))
                    binding.planTopLayout.setBackgroundResource(R.drawable.bg_top_rnd_white_4_10)

                    // setFaq builds the list only on the first Result that has FAQ items; later
                    // Results leave it unchanged.
                    setFaq(viewState.item.faq)
                    if (viewState.item.cta != null) {
                        binding.tvBuyNowColor.text = viewState.item.cta
                    }
                    // Cached for showPrebookConfirmPopUp, which reads it only when the popup
                    // opens.
                    prebookingConfirmPopup = viewState.item.prebookingConfirmPopup

                    EventsManager.setEventName("payment_funnel").addProperty("status", "prebook_screen_viewed")
                        .addProperty("type", upskillingType)
                        .addProperty("source_screen", sourceScreen)
                        .addProperty("source_section", sourceSection)
                        .send()
                }
                is PreBookViewState.Error -> {
                    // The API message fills both the title and subtitle of the error state.
                    if (binding.mainCont.isVisible) {
                        showToast(viewState.message, Toast.LENGTH_SHORT)
                    } else binding.uiState.showApiErrorState(viewState.message, viewState.message)
                }
                is PreBookViewState.Empty -> {
                    if (binding.mainCont.isVisible) {
                        showToast(viewState.title, Toast.LENGTH_SHORT)
                    } else binding.uiState.showEmptyState(
                        viewState.title,
                        getString(viewState.subtitle)
                    )
                }
                is PreBookViewState.NoNetwork -> {
                    if (binding.mainCont.isVisible) {
                        showToast(getString(R.string.no_internet), Toast.LENGTH_SHORT)
                    } else binding.uiState.showNoNetWorkState()
                }
                is PreBookViewState.PostResult -> {
                    // The isAdded check runs before the activity is cast to MainActivity and its
                    // stack is cleared after a successful post.
                    if (isAdded) {
                        RxBus.publish(RxEvent.Action(RxEventType.REFRESH_HOME_SCREEN))
                        (activity as MainActivity).clearStack()
                    }
                }
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // Called after the collector is launched, so the Loading and later states for this request
        // reach the view.
        viewModel.fetchPrebookPlan()
    }

    /**
     * Uses let without a safe call, so a null faq still runs the block and is then skipped by
     * isNullOrEmpty. The adapter check means that only the first non-empty list is shown.
     */
    fun setFaq(faq: PremiumItemCommon?) {
        faq?.faqList.let { faqList ->
            if (!faqList.isNullOrEmpty()) {
                if (binding.faqLayout.rcvQuestions?.adapter == null) {
                    binding.faqLayout.root.visibility = View.VISIBLE

                    binding.faqLayout.tvFaqsTitle.text =faq?.title
                    // Items are handed to the adapter, but its click, scroll-back and pagination
                    // callbacks take no action here.
                    val faqAdapter = PremiumQnaAdapter(requireContext(),object : PremiumQnaAdapter.Listener {
                            override fun onItemClick(position: Int, item: Any) {
                                if(item is PremiumQnA){

                                }
                            }

                            override fun onScrollBack(back: Boolean) {}

                            override fun onPagination(page: Int, totalPage: Int) {}
                        })
                    faqAdapter.addItems(
                        faq?.faqList as ArrayList<Any>,
                        false,
                        faq?.faqList?.size ?: 0
                    )
                    // The list is laid out vertically in normal order, not reversed.
                    binding.faqLayout.rcvQuestions.layoutManager =
                        LinearLayoutManager(
                            requireContext(),
                            RecyclerView.VERTICAL,
                            false
                        )
                    // The source screen is set before the adapter is attached, and item-viewed
                    // events are enabled only afterwards.
                    binding.faqLayout.rcvQuestions.setSourceScreen(sourceScreen)
                    binding.faqLayout.rcvQuestions.adapter = faqAdapter
                    binding.faqLayout.rcvQuestions.setItemViewedEvents()
                }
            }
        }
    }

    /**
     * Does nothing once the fragment is detached. Otherwise it builds a new dialog on every call
     * from the cached prebookingConfirmPopup and logs the popup view at once.
     */
    fun showPrebookConfirmPopUp() {
        if (isAdded) {
            val bottomSheet = BottomSheetDialog(requireContext(), R.style.AppBottomSheetDialogTheme)
            val bindingPrebookConfirm = BsDialogPreBookPaywallBinding.inflate(layoutInflater)

            bindingPrebookConfirm.tvTitle.text = prebookingConfirmPopup?.title
            bindingPrebookConfirm.tvSubtitle.text = prebookingConfirmPopup?.subtitle
            bindingPrebookConfirm.btnCta.text = prebookingConfirmPopup?.cta

            ImageManager.loadImage(bindingPrebookConfirm.ivIcon, prebookingConfirmPopup?.icon)

            EventsManager.setEventName("payment_funnel").addProperty("status", "prebook_screen_popup_viewed")
                .addProperty("type", upskillingType)
                .addProperty("source_screen", sourceScreen)
                .addProperty("source_section", sourceSection)
                .send()

            bindingPrebookConfirm.btnCta.setOnClickListener {
                EventsManager.setEventName("payment_funnel").addProperty("status", "prebook_screen_popup_cta_clicked")
                    .addProperty("type", upskillingType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .send()

                // With a known type the view model posts the prebooking and the result comes back
                // as PostResult; with none, only the home refresh is published.
                if (this.upskillingType != null) {
                    viewModel.prebookPlanPost(this.upskillingType!!)
                }
                else {
                    RxBus.publish(RxEvent.Action(RxEventType.REFRESH_HOME_SCREEN))
                }
                // Dismissed in both branches, so the sheet closes before the post result arrives.
                bottomSheet.dismiss()
            }

            bindingPrebookConfirm.ivClose.setOnClickListener {
                EventsManager.setEventName("payment_funnel").addProperty("status", "prebook_screen_popup_close_clicked")
                    .addProperty("type", upskillingType)
                    .addProperty("source_screen", sourceScreen)
                    .addProperty("source_section", sourceSection)
                    .send()
                bottomSheet.dismiss()
            }

            // The content is set before show so the sheet opens already filled.
            bottomSheet.setContentView(bindingPrebookConfirm.root)
            // With cancel off, back and outside taps do nothing, so only btnCta or ivClose close
            // the sheet.
            bottomSheet.setCancelable(false)
            bottomSheet.show()

            // Applied after show, when the dialog window exists; the safe call skips it if the
            // window is null.
            bottomSheet.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            bottomSheet.setOnDismissListener {
            }
        }
    }
}
