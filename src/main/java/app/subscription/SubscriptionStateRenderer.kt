/*
 * Applies one ScreenState to the fragment's view binding. Loading hides the card, content and
 * progress and shows the loader. Error hides them and shows the message in the empty-state view.
 * Success stores the data on the fragment, sets dataLoaded, and styles the card: it uses an active
 * look with colours, header gradient, badge and progress when the autopay status equals "Active"
 * ignoring case, and a plain look otherwise. Up to three detail rows then fill the plan, billing
 * and days text. The binding is force-unwrapped, so render must run only while the fragment's view
 * exists.
 */
package app.subscription

import android.view.View

import androidx.core.content.ContextCompat

import com.elsator.android.R
import analytics4.AnalyticsLogger
import analytics4.ImageLoader

class SubscriptionStateRenderer(
    private val state: ScreenState,
    private val fragment: SubscriptionFragment
) {

    fun render() {
        when (state) {

            is ScreenState.LoadingState -> {
                fragment.binding!!.run {
                    cardSubscription.visibility = View.GONE
                    layoutContent.visibility = View.GONE
                    layoutProgress.visibility = View.GONE
                    emptyStates.showLoading()
                }
            }

            is ScreenState.Success -> {
                fragment.binding!!.emptyStates.hideProgress()
                // The click listener and refresh collector also read fragment.data, so they see
                // this latest successful data.
                fragment.data = state.data

                val rows = fragment.getData().subcription_detail_rows

                // a missing row list is treated like a filled one
                if (rows != null && rows.isEmpty()) {
                    // An empty row list shows the content but hides the card and progress, and
                    // sends no data-loaded event.
                    fragment.run {
                        // True only when the flag is exactly true, so null counts as false;
                        // SubscriptionClickListener uses it to pick the history screen.
                        dataLoaded = getData().isSubscriptionHistoryNewUiEnabled == true
                        binding!!.run {
                            cardSubscription.visibility = View.GONE
                            layoutProgress.visibility = View.GONE
                            layoutContent.visibility = View.VISIBLE
                        }
                    }
                } else {
                    fragment.run {
                        dataLoaded = getData().isSubscriptionHistoryNewUiEnabled == true
                        binding!!.run {
                            cardSubscription.visibility = View.VISIBLE
                            layoutProgress.visibility = View.VISIBLE


                            // data was just set from state.data, so this fails only when the state
                            // carried null data.
                            if (fragment.data != null) {
                                AnalyticsLogger.createEvent("subscription_data_loaded").apply {
                                    putParam("subscription_status", fragment.getData().display_autopay_status ?: "")
                                    putParam("subscription_plan", fragment.getData().subcription_detail_rows?.getOrNull(0)?.value ?: "")
                                    send()
                                }
                            }

                            layoutContent.visibility = View.VISIBLE

                            val status =
                                fragment.getData().display_autopay_status ?: ""

                            // For example "ACTIVE" or "active" take this branch; a null status
                            // becomes "" and takes the plain branch.
                            if (status.equals("Active", ignoreCase = true)) {

                                // Rows 0, 1 and 2 give the plan, billing and days icons; a missing
                                // row passes a null icon to the loader.
                                ImageLoader.loadWithPlaceholder(
                                    ivPlanIcon,
                                    fragment.getData()
                                        .subcription_detail_rows
                                        ?.getOrNull(0)
                                        ?.icon
                                )

                                ImageLoader.loadWithPlaceholder(
                                    ivBillingIcon,
                                    fragment.getData()
                                        .subcription_detail_rows
                                        ?.getOrNull(1)
                                        ?.icon
                                )

                                ImageLoader.loadWithPlaceholder(
                                    ivDaysIcon,
                                    fragment.getData()
                                        .subcription_detail_rows
                                        ?.getOrNull(2)
                                        ?.icon
                                )

                                cardSubscription.setCardBackgroundColor(
                                    ContextCompat.getColor(fragment.requireContext(), R.color.black_8)
                                )

                                cardSubscription.setStrokeColor(
                                    ContextCompat.getColor(
                                        fragment.requireContext(),
                                        R.color.subscription_card_border_color
                                    )
                                )

                                layoutHeader.setBackgroundResource(R.drawable.profile_bg_gradient)
                                activeBadge.visibility = View.VISIBLE
                                divider.setBackgroundColor(ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.subscription_card_border_color
                                ))

                                layoutProgress.visibility = View.VISIBLE
                                // A null percentage gives 0.
                                progressBar.progress =
                                    fragment.getData().subscription_progerss_bar_percentage?.toInt() ?: 0

                            } else {
                                // The badge, header and divider go back to the layout's plain style.
                                // Card colours keep what an earlier render set.
                                fragment.binding!!.tvPlanValue.setTextColor(fragment.resources.getColor(R.color.white_10_new))

                                // The plan value colour set just above is never reset in the
                                // active branch, so it carries over if the status later becomes
                                // active.
                                fragment.binding!!.layoutProgress.visibility = View.GONE
                                activeBadge.visibility = View.GONE
                                layoutHeader.background = null
                                divider.background = null
                                // The icons load the same way as in the active branch.
                                ImageLoader.loadWithPlaceholder(
                                    ivPlanIcon,
                                    fragment.getData()
                                        .subcription_detail_rows
                                        ?.getOrNull(0)
                                        ?.icon
                                )

                                ImageLoader.loadWithPlaceholder(
                                    ivBillingIcon,
                                    fragment.getData()
                                        .subcription_detail_rows
                                        ?.getOrNull(1)
                                        ?.icon
                                )

                                ImageLoader.loadWithPlaceholder(
                                    ivDaysIcon,
                                    fragment.getData()
                                        .subcription_detail_rows
                                        ?.getOrNull(2)
                                        ?.icon
                                )
                            }
                        }
                    }
                }

                // Runs for every Success, after either branch; a null row list becomes empty, so
                // no text is set.
                val detailRows = fragment.getData().subcription_detail_rows ?: emptyList()

                // Each row fills its text pair only when it exists; with two rows, for example,
                // the days text keeps whatever an earlier render set.
                if (detailRows.isNotEmpty()) {
                    fragment.binding!!.run {
                        tvPlanKey.text = detailRows[0].key ?: ""
                        tvPlanValue.text = detailRows[0].value ?: ""
                    }
                }

                if (detailRows.size > 1) {
                    fragment.binding!!.run {
                        tvBillingKey.text = detailRows[1].key ?: ""
                        tvBillingValue.text = detailRows[1].value ?: ""
                    }
                }

                if (detailRows.size > 2) {
                    fragment.binding!!.run {
                        tvDaysKey.text = detailRows[2].key ?: ""
                        tvDaysValue.text = detailRows[2].value ?: ""
                        // Set for three or more rows in both looks, so a plain-look state still
                        // gets a progress value even though its progress layout is hidden.
                        progressBar.progress =
                            fragment.getData().subscription_progerss_bar_percentage?.toInt() ?: 0
                    }
                }
            }

            is ScreenState.Error -> {
                fragment.binding!!.run {
                    layoutContent.visibility = View.GONE
                    layoutProgress.visibility = View.GONE
                    emptyStates.hideProgress()

                    // The same message is sent below as the event's error_message.
                    emptyStates.setEmptyStateTitleV2(state.message)
                    // render leaves fragment.data unchanged on error, so clicks and refresh events
                    // still read the last successful data.
                    cardSubscription.visibility = View.GONE
                    AnalyticsLogger.createEvent("subscription_data_error").putParam("error_message", state.message).send()
                }
            }
        }
    }
}
