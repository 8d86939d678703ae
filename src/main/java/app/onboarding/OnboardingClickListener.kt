/*
 * Handles onboarding clicks, with the behaviour chosen by the position given at construction:
 * position 0 submits the selected categories, and any other position expands the category list.
 * Submitting logs an analytics event with the selected ids serialized to JSON by the ApiClient
 * Gson instance, shows the loading state, then asks the view model to save the channels. Expanding
 * shows every category in the adapter, hides the view-more link, and stretches the items list
 * between the header and the button container.
 */
package app.onboarding

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import analytics4.AnalyticsLogger
import auth.ApiClient
import com.elsator.android.views.onboarding.OnboardingActivityV7

class OnboardingClickListener(
    val activity: OnboardingActivityV7,
    val position: Int
) :
    View.OnClickListener {

    override fun onClick(view: View) {

        when (position) {
            0 -> {
                activity.binding.apply {
                    // When states.isProgressShown() is true the click ends here, with no event and no save.
                    if (states.isProgressShown())
                        return
                    AnalyticsLogger.createEvent("onboarding")
                        .putParam("status", "items_submitted")
                        .putParam("source_screen", activity.sourceScreen)
                        .putParam("facebook_deep_link", activity.facebookDeepLink)
                        .putParam("campaign_uri", activity.campaignUri)
                        .putParam("selected_ids", ApiClient.getGson().toJson(activity.categoryAdapter?.selectedCategories))
                        .send()

                    states.showLoading()

                    // With a null adapter, null is passed as the selection; with a null view
                    // model, the safe call skips the save entirely.
                    activity.viewModel?.saveOnboardingChannels(activity.categoryAdapter?.selectedCategories)
                }
            }

            else -> {
                activity.categoryAdapter?.apply {
                    // Replaces the visible subset with the full category list.
                    visibleCategories.clear()
                    visibleCategories.addAll(categories)
                    notifyDataSetChanged()
                }
                activity.binding.apply {
                    tvViewMore.visibility = View.GONE
                    // In ConstraintLayout a height of 0 means the view is sized by its
                    // constraints, so with the top and bottom links below the list fills the space
                    // between header and buttons; reassigning layoutParams makes the view apply
                    // the new height.
                    rcvItems.layoutParams.height = 0
                    rcvItems.layoutParams = rcvItems.layoutParams

                    // Cloned from root, so only rcvItems' vertical constraints change.
                    val cst = ConstraintSet()
                    cst.clone(root)
                    cst.connect(rcvItems.id, ConstraintSet.TOP, headerLayout.id, ConstraintSet.BOTTOM)
                    cst.connect(rcvItems.id, ConstraintSet.BOTTOM, btnCont.id, ConstraintSet.TOP)
                    cst.applyTo(root)
                }

                // Logged after the layout change, with no selection data, unlike the submit event.
                AnalyticsLogger.createEvent("onboarding")
                    .putParam("status", "view_more_clicked")
                    .putParam("source_screen", activity.sourceScreen)
                    .send()
            }
        }
    }
}
