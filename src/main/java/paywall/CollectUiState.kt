/*
 * Renders the paywall fragment from the view model's TrialPlanState flow, handling each emitted
 * state in order. Loading shows the progress indicator. Success hides it and applies every
 * non-null section of the state to the view binding. Error hides it, hides the states view and
 * shows a toast. Success sections run in a fixed order and several write to the same views, so
 * later sections overwrite earlier ones. Success also stores the selected plan in the fragment's
 * premiumPlan field, which PaywallPlayerCallback reads when it logs a close.
 */
package paywall

import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.elsator.android.views.commonAdapter.PremiumQnaAdapter

/**
 * Written as an extension on the fragment so it reaches the fragment's binding, view model and
 * fields directly; as a suspend function it stays inside collect while the flow keeps emitting and
 * returns only when collection ends.
 */
internal suspend fun ElsatorPlusPaywallFragment.collectUiState() {
    viewModel.uiState.collect { state ->
        when (state) {
            is TrialPlanState.Loading -> {
                // Loading only shows progress, and the views keep whatever an earlier Success put
                // in them.
                showProgress()
            }
            is TrialPlanState.Success -> {
                // Every view update below goes through binding?.let, so with a null binding the
                // views are skipped, while premiumPlan and premiumCta are still assigned.
                hideProgress()
                
                // Update trial data if available
                state.trialData?.let { trialData ->
                    try {
                        // Sections wrapped in try catch their own exceptions, so a failing section
                        // only logs and the sections after it still run.
                        binding?.let { binding ->
                            trialData.planType?.let { binding.planTypeTv.text = it }
                            trialData.trialPrice?.let { binding.trialPriceTv.text = it.toString() }
                            // A durationText of month shows as /month. The button text set below
                            // turns a trialPrice printed as 99 into Start 7-Days Trial with ₹99,
                            // unless a non-null state.buyCta, applied later, replaces it.
                            trialData.durationText?.let { binding.durationTv.text = "/$it" }
                            trialData.durationSubtitle?.let { binding.durationSubtitleTv.text = it }
                            // durationTitle is only logged; no view shows it.
                            trialData.durationTitle?.let { Log.d("ElsatorPlusPaywallFragment", "Duration title: $it") }
                            trialData.cancelTitle?.let { 
                                binding.cancelTitleTv.text = it
                                Log.d("ElsatorPlusPaywallFragment", "Cancel title: $it")
                            }
                            
                            // Update button text with trial price
                            trialData.trialPrice?.let { price ->
                                binding.buyCtaTv.text = "Start 7-Days Trial with ₹$price"
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("ElsatorPlusPaywallFragment", "Error updating trial data: ${e.message}")
                    }
                }
                
                // Update selected plan if available
                state.selectedPlan?.let { selectedPlan ->
                    premiumPlan = selectedPlan
                    
                    // premiumPlan is stored before this try, so it keeps the plan even if a view
                    // update throws. The plan's price, cycle and subtitle write the same views
                    // that trialData filled above, so when both are present the plan's values stay
                    // on screen.
                    try {
                        binding?.let { binding ->
                            // Update trial price display
                            selectedPlan.discountedPrice?.let { price ->
                                binding.trialPriceTv.text = "₹${price.toInt()}"
                            }
                            
                            // Update duration display
                            selectedPlan.priceCycle?.let { binding.durationTv.text = "/$it" }
                            selectedPlan.subTitle?.let { binding.durationSubtitleTv.text = it }
                            
                            Log.d("ElsatorPlusPaywallFragment", "Updated selected plan: ${selectedPlan.title}")
                        }
                    } catch (e: Exception) {
                        Log.e("ElsatorPlusPaywallFragment", "Error updating selected plan: ${e.message}")
                    }
                }
                
                // Update video player with banner video
                val bannerVideoUrl = state.bannerVideo
                // Further down, a missing background is passed to the player as an empty string
                // and a missing duration as 0L.
                val bannerVideoBackground = state.bannerVideoBackground
                val bannerVideoDuration = state.bannerVideoDuration
                
                try {
                    Log.d(
                        "ElsatorPlusPaywallFragment",
                        "Updating video player with URL: $bannerVideoUrl"
                    )
                    binding?.let { binding ->
                        val videoContainer = binding.videoPlayerContainer
                        
                        // The container is shown only when the URL is non-empty and the player is
                        // initialized; a null or empty URL, or a player not yet set up, sets it to
                        // GONE.
                        bannerVideoUrl?.takeIf { it.isNotEmpty() }?.let { videoUrl ->
                            // The lateinit player may not be set up yet
                            val initializedPlayer = try {
                                // Reading a lateinit property before assignment throws
                                // UninitializedPropertyAccessException, and turning that into null
                                // sends the case to the hide branch instead of skipping the rest
                                // of the video block.
                                videoPlayer
                            } catch (e: UninitializedPropertyAccessException) {
                                null
                            }
                            initializedPlayer?.let { player ->
                                // Show video container
                                videoContainer.visibility = View.VISIBLE
                                
                                // Set the video URI
                                val videoUri = Uri.parse(videoUrl)
                                // Each Success that carries a usable URL calls setVideoUri again,
                                // not only the first one.
                                player.setVideoUri(
                                    videoUri, 
                                    bannerVideoDuration ?: 0L, 
                                    bannerVideoBackground ?: ""
                                )
                                
                                Log.d(
                                    "ElsatorPlusPaywallFragment",
                                    "Video player updated successfully"
                                )
                            } ?: run {
                                Log.w(
                                    "ElsatorPlusPaywallFragment",
                                    "Video player not initialized or no video URL"
                                )
                                videoContainer.visibility = View.GONE
                            }
                        } ?: run {
                            // Hide video container if no video URL
                            videoContainer.visibility = View.GONE
                            Log.w(
                                "ElsatorPlusPaywallFragment",
                                "Video player not initialized or no video URL"
                            )
                        }
                    }
                } catch (e: Exception) {
                    Log.e(
                        "ElsatorPlusPaywallFragment",
                        "Error updating banner video: ${e.message}"
                    )
                }
                
                // Update button text if available
                state.buyCta?.let { buyCtaText ->
                    binding?.let { binding -> binding.buyCtaTv.text = buyCtaText }
                }
                
                // Update cancel popup data if available
                state.cancelPopup?.let { cancelPopup ->
                    premiumCta = cancelPopup
                    
                    // The cancel popup is stored in premiumCta and logged; no view changes here.
                    try {
                        Log.d(
                            "ElsatorPlusPaywallFragment",
                            "Cancel popup data updated: ${cancelPopup.title}"
                        )
                    } catch (e: Exception) {
                        Log.e(
                            "ElsatorPlusPaywallFragment",
                            "Error updating cancel popup: ${e.message}"
                        )
                    }
                }
                
                // Update autopay info if available
                state.autopayInfo?.let { autopayInfo ->
                    try {
                        // Autopay info is only logged; no view or field changes.
                        Log.d(
                            "ElsatorPlusPaywallFragment",
                            "Autopay info updated: ${autopayInfo.title}"
                        )
                    } catch (e: Exception) {
                        Log.e(
                            "ElsatorPlusPaywallFragment",
                            "Error updating autopay info: ${e.message}"
                        )
                    }
                }
                
                // Update FAQ data if available
                state.faq?.let { faq ->
                    Log.d("ElsatorPlusPaywallFragment", "FAQ data received: ${faq.faqList?.size} items")
                    
                    // When faq itself is null the FAQ section's visibility is left as it was; only
                    // a non-null faq with a null or empty list hides it.
                    binding?.let { binding ->
                        val faqs = binding.faqLayout
                        val faqRoot = faqs.root
                        
                        faq.faqList?.takeIf { it.isNotEmpty() }?.let { faqList ->
                            val questionsList = faqs.rcvQuestions
                            
                            faqRoot.visibility = View.VISIBLE
                            // Prevent duplicate adapter bind if questionsList already has an adapter
                            if (questionsList.adapter == null) {
                                // Only the first state carrying FAQs binds the list. Later ones
                                // keep the section shown without rebinding.
                                
                                // Set title
                                faqs.tvFaqsTitle.text = faq.title
                                
                                // Setup RecyclerView with FAQ items
                                val adapter = PremiumQnaAdapter(requireContext(), FaqItemListener(fragment = this@collectUiState))
                                // The third argument is the list size, so a list of 4 FAQs is
                                // passed with a count of 4.
                                adapter.addItems(faqList as ArrayList<Any>, false, faq.faqList?.size ?: 0)
                                
                                questionsList.layoutManager = LinearLayoutManager(
                                    requireContext(), 
                                    LinearLayoutManager.VERTICAL, 
                                    false
                                )
                                // The source screen, layout manager and adapter are all set on the
                                // list before trackVisibleItems is called.
                                questionsList.sourceScreen = sourceScreen
                                questionsList.adapter = adapter
                                questionsList.trackVisibleItems()
                            }
                        } ?: run {
                            // A null or empty FAQ list hides the whole section, including one
                            // shown by an earlier state, while any adapter already bound stays
                            // attached.
                            faqRoot.visibility = View.GONE
                        }
                    }
                }
                
                // Update limited offer titles if available
                state.limitedOffer?.let { limitedOffer ->
                    try {
                        binding?.let { binding ->
                            limitedOffer.title?.let { title ->
                                Log.d(
                                    "ElsatorPlusPaywallFragment",
                                    "Limited offer title: $title"
                                )
                            }
                            // The bold title gets a trailing no-break space (U+00A0), so a line
                            // break cannot fall right after it.
                            limitedOffer.boldTitle?.let { boldTitle ->
                                binding.limitedOfferBoldTitleTv.text = "$boldTitle\u00a0"
                                Log.d("ElsatorPlusPaywallFragment", "Limited offer bold title: $boldTitle")
                            }
                            limitedOffer.title?.let { title ->
                                val words = title.split(" ")
                                // The title is split on single spaces. For Offer ends today only,
                                // the title view gets Offer, the second word ends is not shown,
                                // and the subtitle gets today only. A title of fewer than three
                                // words leaves both views unchanged.
                                if (words.size >= 3) {
                                    binding.limitedOfferTitleTv.text = words[0]
                                    binding.limitedOfferSubtitleTv.text = words.drop(2).joinToString(" ")
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e(
                            "ElsatorPlusPaywallFragment",
                            "Error updating limited offer: ${e.message}"
                        )
                    }
                }
            }
            is TrialPlanState.Error -> {
                hideProgress()
                // Nothing in this function sets the states view visible again.
                binding!!.states.visibility = View.GONE
                val errorMessage = state.errorMessage
                
                try {
                    // The toast shows the state's errorMessage for the long duration, and a
                    // failure while showing it is only logged.
                    showToast(errorMessage, Toast.LENGTH_LONG)
                } catch (e: Exception) {
                    Log.e(
                        "ElsatorPlusPaywallFragment",
                        "Error showing error message: ${e.message}"
                    )
                }
            }
        }
    }
}
