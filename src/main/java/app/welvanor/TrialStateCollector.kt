/*
 * Renders WelvaNorState emissions onto WelvaNorFragment. Loading shows progress. Success hides it
 * and fills in the offer texts, the steps adapter, the CTA label, the popup data and the banner
 * video. Error hides the content layout and shows the message. Each Success section reads the
 * binding itself and skips its view updates when that binding is null, while Error throws instead.
 */
package app.welvanor

import android.net.Uri
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.util.Log
import android.view.View
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs appear under the fragment's tag rather than this class's name.
 */
private const val TAG = "WelvaNorFragment"

/**
 * Applies each WelvaNorState to the fragment. In Success every field is optional: a null
 * field leaves the fragment's current value as it is. A failure in one section is logged and does
 * not stop the sections after it.
 */
internal class TrialStateCollector(
    private val welvaNorFragment: WelvaNorFragment
) : FlowCollector<WelvaNorState> {
    
    override suspend fun emit(state: WelvaNorState) {
        when (state) {
            is WelvaNorState.LoadingState -> {
                welvaNorFragment.showProgress()
            }

            is WelvaNorState.Success -> {
                welvaNorFragment.hideProgress()
                val plan = state.selectedPlan
                if (plan != null) {
                    // The plan is only replaced with a non-null value; PaywallVideoListener reads
                    // its id for analytics.
                    welvaNorFragment.premiumItemPlan = plan
                }

                val trialData = state.trialData
                if (trialData != null) {
                    try {
                        val fragmentBinding = welvaNorFragment.binding
                        if (fragmentBinding != null) {
                            // Within trialData a null title becomes an empty string, so these
                            // views are cleared rather than left as they were.
                            fragmentBinding.tvOfferBadge.text = trialData.offerTitle ?: ""
                            fragmentBinding.tvWelvaNorText.text = trialData.durationTitle ?: ""
                            fragmentBinding.tvTrialPrice.text = trialData.trialPrice ?: ""
                            // Only a non-empty cancelTitle gets the underline; a null or empty one
                            // always yields an empty string.
                            fragmentBinding.tvCancellationPolicy.text = if (!trialData.cancelTitle.isNullOrEmpty()) {
                                val cancelText = trialData.cancelTitle!!
                                try {
                                    val spannableString = SpannableString(cancelText)
                                    // The search ignores case and only the first match is
                                    // underlined. For "Tap to Cancel anytime" the index is 7 and
                                    // the span covers 7 to 13, keeping the original capital C.
                                    val cancelIndex = cancelText.indexOf("cancel", ignoreCase = true)
                                    if (cancelIndex != -1) {
                                        val cancelEndIndex = cancelIndex + "cancel".length
                                        spannableString.setSpan(
                                            UnderlineSpan(),
                                            cancelIndex,
                                            cancelEndIndex,
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                        )
                                    }
                                    spannableString
                                } catch (e: Exception) {
                                    Log.w(TAG, "Error creating underlined cancel text: ${e.message}")
                                    // If building the span fails, the plain text is shown without
                                    // an underline.
                                    cancelText
                                }
                            } else {
                                trialData.cancelTitle ?: ""
                            }
                        }
                    } catch (e: Exception) {
                        Log.w(TAG, "Error updating trial data: ${e.message}")
                    }
                }

                val trialInstructions = state.trialInstructions
                if (trialInstructions != null) {
                    try {
                        val fragmentBinding = welvaNorFragment.binding
                        if (fragmentBinding != null) {
                            fragmentBinding.tvHowTrialWorksTitle.text = trialInstructions.sectionTitle ?: ""
                            // The section title and the steps are only set together, and only when
                            // the binding exists.
                            welvaNorFragment.trialStepsAdapter.submitInstructions(trialInstructions)
                        }
                    } catch (e: Exception) {
                        Log.w(TAG, "Error updating trial instructions: ${e.message}")
                    }
                }

                val buyCta = state.buyCta
                if (buyCta != null) {
                    try {
                        Log.d(TAG, "Updating CTA button text: $buyCta")
                        val fragmentBinding = welvaNorFragment.binding
                        if (fragmentBinding != null) {
                            // A blank CTA such as "  " leaves tvStartTrial showing whatever text
                            // it already had.
                            if (buyCta.isNotBlank()) {
                                fragmentBinding.tvStartTrial.text = buyCta
                                Log.d(TAG, "CTA button text updated successfully")
                            } else {
                                Log.w(TAG, "CTA text is empty, keeping default text")
                            }
                        }
                    } catch (e: Exception) {
                        Log.w(TAG, "Error updating CTA button text: ${e.message}")
                    }
                }

                val cancelPopup = state.cancelPopup
                if (cancelPopup != null) {
                    try {
                        // The popup and autopay sections only store data on the fragment, so they
                        // update even when the binding is null.
                        welvaNorFragment.premiumCta = cancelPopup
                        Log.d(TAG, "Cancel popup data updated successfully")
                    } catch (e: Exception) {
                        Log.w(TAG, "Error updating cancel popup data: ${e.message}")
                    }
                }

                val autopayInfo = state.autopayInfo
                if (autopayInfo != null) {
                    try {
                        welvaNorFragment.autopayPopup = autopayInfo
                        Log.d(TAG, "Autopay info data updated successfully")
                    } catch (e: Exception) {
                        Log.w(TAG, "Error updating autopay info data: ${e.message}")
                    }
                }

                val bannerVideo = state.bannerVideo
                if (bannerVideo != null) {
                    // Duration and background are read only when a video URL is present; without
                    // one they are ignored.
                    val bannerVideoDuration = state.bannerVideoDuration
                    val bannerVideoBackground = state.bannerVideoBackground
                    try {
                        Log.d(TAG, "Updating video player with URL: $bannerVideo")
                        val fragmentBinding = welvaNorFragment.binding
                        // The binding is required even though the player is a separate fragment
                        // field. A missing player only logs a warning.
                        if (fragmentBinding != null) {
                            val videoPlayer = welvaNorFragment.videoPlayer
                            if (videoPlayer != null) {
                                // A null background is passed as an empty string, a null duration as 0.
                                videoPlayer.setVideoUri(
                                    Uri.parse(bannerVideo),
                                    bannerVideoDuration ?: 0L,
                                    bannerVideoBackground ?: ""
                                )
                                Log.d(TAG, "Video player updated successfully")
                            } else {
                                Log.w(TAG, "Video player not initialized")
                            }
                        }
                    } catch (e: Exception) {
                        Log.w(TAG, "Error updating video player: ${e.message}")
                    }
                }
            }

            is WelvaNorState.Error -> {
                welvaNorFragment.hideProgress()
                // Unlike the Success sections, a missing binding here throws; the exception leaves
                // emit and ends the collection in TrialStateObserver.
                val fragmentBinding = welvaNorFragment.binding ?: throw IllegalStateException("Binding is null. Fragment view may have been destroyed.")
                // This collector never sets contentLayout back to VISIBLE, so a later Success does
                // not show it again.
                fragmentBinding.contentLayout.visibility = View.GONE
                welvaNorFragment.showError(state.errorMessage)
            }
        }

    }
}
