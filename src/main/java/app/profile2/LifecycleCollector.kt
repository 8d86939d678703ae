/*
 * Binds the view model's state flow to the profile screen's views for as long as the fragment's
 * view is at least STARTED. Loading only starts the shimmer, while Success and Error stop it and
 * swap between the success and error containers. Success also fills the header (avatar, name,
 * phone, offer), sets up the three subscription rows, plan card and avatar border from the
 * subscription status, colors the autopay text and shows any delete-account message. It also
 * writes viewModel.label and hasCheckedUpdate. Several views here are only ever made visible and
 * never hidden again, so they keep the state left by an earlier emission.
 */
package app.profile2

import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import analytics4.ImageLoader
import com.elsator.android.R
import kotlinx.coroutines.flow.collectLatest
import profile.SubscriptionStatus
import app.chat4.setGone

internal suspend fun ProfileFragment.collectLifecycle() {
    // Collection is tied to the view lifecycle rather than the fragment, so binding is not touched
    // once the view is gone. The flow is collected again each time the view returns to STARTED,
    // and this call suspends until the view lifecycle is destroyed.
    viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels the handling of a state that is still in progress when a newer one
        // arrives.
        viewModel.state.collectLatest { uiState ->
            when (uiState) {
                is UiState.Loading -> binding.shimmerLayout.startShimmer()
                is UiState.Success -> {
                    binding.apply {
                        // Each Success emission hides the error container and shows the success
                        // one before any data is bound.
                        shimmerLayout.stopShimmer()
                        errorState.setGone(true)
                        successState.setGone(false)
                        val responseData = uiState.data
                        val userId = responseData.userId
                        val deleteAccMsg = responseData.deleteAccountMsg
                        val offerBtnTxt = responseData.offerBtn
                        val profileImgUrl = responseData.profileImage
                        val status = responseData.status
                        val subscriptionPlan = responseData.subscriptionPlan
                        // This is null when there is no subscription plan, and a null autopay
                        // status falls through to the default colors further down.
                        val autoPayStatus = subscriptionPlan?.displayAutoPay

                        viewModel.label = userId
                        // hasCheckedUpdate takes the response's openHistoryOnManageSubCta value
                        // and is overwritten on every Success emission.
                        hasCheckedUpdate = responseData.openHistoryOnManageSubCta
                        // With no image URL, the avatar keeps whatever it already shows.
                        if (profileImgUrl != null) {
                            ImageLoader.loadWithPlaceholder(ivAvatar, profileImgUrl)
                        }
                        tvOffer.text = responseData.offer
                        tvName.text = responseData.name

                        // A null phone number sets the text to null, which clears the view.
                        tvPhone.text = responseData.phoneNo
                            ?.let { phone ->
                                val context = requireContext()
                                // Splits off the first three characters: "+1234567" gives prefix
                                // "+12" and rest "34567", shown as "+12 34567".
                                val prefix = phone.take(3)
                                val rest = phone.drop(3)
                                SpannableString("$prefix $rest").apply {
                                    setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_8)),
                                        0, prefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                    // The second span starts one past the prefix to skip the
                                    // inserted space and runs to the full spanned length. In "+12
                                    // 34567" the first span covers 0 to 3 and this one covers 4 to
                                    // 9.
                                    setSpan(
                                        ForegroundColorSpan(ContextCompat.getColor(context, R.color.white_4)),
                                        prefix.length + 1, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        // With a null status, the whole subscription section is skipped, including
                        // the autopay colors and the delete-account message.
                        if (status != null) {
                            // Every status other than NOT_PURCHASED gets the three rows set up
                            // with icons, titles and status text. For statuses that reach the else
                            // branch below, the rows are then hidden anyway.
                            if (status != SubscriptionStatus.NOT_PURCHASED) {
                                currentPlanRow.leftIcon.setImageResource(R.drawable.ic_current_plan)
                                autoPayRow.leftIcon.setImageResource(R.drawable.ic_auto_pay_status)
                                manageSubscriptionRow.leftIcon.setImageResource(R.drawable.ic_manage_subscription)

                                currentPlanRow.subscriptionStatus.setGone(false)
                                autoPayRow.subscriptionStatus.setGone(false)
                                manageSubscriptionRow.subscriptionStatus.setGone(false)
                                currentPlanRow.rightIcon.setGone(true)
                                autoPayRow.rightIcon.setGone(true)
                                manageSubscriptionRow.rightIcon.setGone(true)

                                currentPlanRow.title.text = getString(R.string.current_plan)
                                autoPayRow.title.text = getString(R.string.autopay_status)
                                manageSubscriptionRow.title.text = getString(R.string.manage_subscription)
                                // A null plan leaves the current-plan status text null.
                                currentPlanRow.subscriptionStatus.text = subscriptionPlan?.currentPlan
                                autoPayRow.subscriptionStatus.text = autoPayStatus
                                // Reverses the two settings above for the manage row only. It ends
                                // with its right icon and no status text, while the other two rows
                                // show status text and no right icon.
                                manageSubscriptionRow.subscriptionStatus.setGone(true)
                                manageSubscriptionRow.rightIcon.setGone(false)
                                autoPayRow.divider.setGone(false)
                            }

                            // The offer card is shown when button text exists but is never hidden
                            // here.
                            if (offerBtnTxt != null) {
                                buySubscriptionCard.setGone(false)
                                tvOfferBtn.text = offerBtnTxt
                            }

                            // ACTIVE and NOT_ACTIVE get their own styling, while NOT_PURCHASED and
                            // any other status take the else branch.
                            when (status) {
                                SubscriptionStatus.ACTIVE -> {
                                    ivAvatar.strokeColor = ColorStateList.valueOf(
                                        ContextCompat.getColor(requireContext(), R.color.profile_border_color)
                                    )
                                    // getDimension returns the size already converted to pixels.
                                    ivAvatar.strokeWidth = resources.getDimension(R.dimen._2sdp)
                                    profileHeader.background = ContextCompat.getDrawable(
                                        requireContext(),
                                        R.drawable.profile_header
                                    )


                                    planSubscription.setGone(false)
                                    line.setGone(false)
                                    line.setBackgroundColor(
                                        resources.getColor(R.color.subscription_card_border_color)
                                    )
                                }

                                SubscriptionStatus.NOT_ACTIVE -> {
                                    planSubscription.setGone(false)

                                    tvPlanIcon.setCompoundDrawablesWithIntrinsicBounds(
                                        null, null, ContextCompat.getDrawable(
                                            requireContext(), R.drawable.ic_not_active
                                        ), null
                                    )
                                    planBackground.setBackgroundColor(
                                        ContextCompat.getColor(requireContext(), R.color.black_4)
                                    )
                                    tvPlanName.setTextColor(
                                        ContextCompat.getColor(requireContext(), R.color.white_6)
                                    )
                                    planSubscription.strokeColor =
                                        ContextCompat.getColor(requireContext(), R.color.black_6)
                                    autoPayRow.subscriptionStatus.setTextColor(
                                        ContextCompat.getColor(requireContext(), R.color.white_10_new)
                                    )
                                    line.setGone(false)
                                    line.setBackgroundColor(resources.getColor(R.color.black_6))

                                }

                                else -> {
                                    planSubscription.setGone(false)
                                    // Hides all three subscription rows, so the row setup above
                                    // has no visible effect for these statuses.
                                    currentPlanRow.root.setGone(true)
                                    autoPayRow.root.setGone(true)
                                    manageSubscriptionRow.root.setGone(true)
                                    tvPlanIcon.setCompoundDrawablesWithIntrinsicBounds(
                                        null, null, ContextCompat.getDrawable(
                                            requireContext(), R.drawable.ic_not_purchased
                                        ), null
                                    )
                                    planBackground.setBackgroundColor(
                                        ContextCompat.getColor(requireContext(), R.color.black_4)
                                    )
                                    tvPlanName.setTextColor(
                                        ContextCompat.getColor(requireContext(), R.color.white_6)
                                    )
                                    planSubscription.strokeColor =
                                        ContextCompat.getColor(requireContext(), R.color.black_6)
                                }
                            }
                            // Handle autopay status colors
                            when {
                                // The autopay checks are exact, case-sensitive string matches, and
                                // a null autopay status matches neither.
                                autoPayStatus == "Active" -> {
                                    autoPayRow.subscriptionStatus.setTextColor(
                                        ContextCompat.getColor(requireContext(), R.color.status_text_color)
                                    )
                                    currentPlanRow.subscriptionStatus.setTextColor(
                                        ContextCompat.getColor(requireContext(), R.color.white_2)
                                    )
                                }

                                // A cancelled autopay colors both status texts white_10_new only
                                // when the status is NOT_ACTIVE. "Cancelled" with ACTIVE falls to
                                // the else branch, giving accent1 and white_8.
                                autoPayStatus == "Cancelled" && status == SubscriptionStatus.NOT_ACTIVE -> {
                                    autoPayRow.subscriptionStatus.setTextColor(
                                        ContextCompat.getColor(requireContext(), R.color.white_10_new)
                                    )
                                    currentPlanRow.subscriptionStatus.setTextColor(
                                        ContextCompat.getColor(requireContext(), R.color.white_10_new)
                                    )
                                }

                                else -> {
                                    autoPayRow.subscriptionStatus.setTextColor(
                                        ContextCompat.getColor(requireContext(), R.color.accent1)

                                    )
                                    currentPlanRow.subscriptionStatus.setTextColor(
                                        ContextCompat.getColor(requireContext(), R.color.white_8)
                                    )
                                }
                            }
                            // Handle delete account message
                            if (!deleteAccMsg.isNullOrBlank()) {
                                // Shown only when the message has non-whitespace text. A blank or
                                // null message leaves the error icon and text as they were.
                                ivError.setGone(false)
                                tvErrorMsg.setGone(false)
                                tvErrorMsg.text = deleteAccMsg
                                // This runs after the status styling, so the accent border
                                // replaces the ACTIVE border color.
                                ivAvatar.strokeColor = ColorStateList.valueOf(
                                    ContextCompat.getColor(requireContext(), R.color.accent1)
                                )
                                ivAvatar.strokeWidth = resources.getDimension(R.dimen._2sdp)
                            }
                        }

                    }
                }

                // Error
                is UiState.Error -> {
                    binding.apply {
                        // Error stops the shimmer and swaps to the error container. Loading
                        // toggles neither container, so the last one shown stays visible while the
                        // shimmer runs.
                        shimmerLayout.stopShimmer()
                        errorState.setGone(false)
                        successState.setGone(true)
                    }
                }
            }
        }
    }
}
