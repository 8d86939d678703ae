/*
 * Renders one TrackOnboardingState into the onboarding fragment's views. The adapter always gets
 * the state first. The view changes then depend on the kind of state.
 */
package app.onboarding.tracks

import analytics4.AnalyticsLogger
import android.view.View
import com.elsator.android.utils.WrapContentLinearLayoutManager
import com.elsator.android.views.widgets.WrapContentGridLayoutManager

internal class TracksStateLambda(
    private val fragment: DefaultTrackOnboardingFragment,
    private val state: TrackOnboardingState
) {

    fun run() {
        fragment.tracksAdapter.setData(state)
        // The loader is hidden on every state and shown again only for Loading.
        fragment.binding.loader.visibility = View.GONE
        if (state is TrackOnboardingState.Loaded) {
            // The layout manager type doubles as a "first Loaded" flag. Setup and the
            // screen_viewed event therefore run once, and later Loaded states only refresh the
            // CTA.
            if (fragment.binding.rcvAll.layoutManager !is WrapContentGridLayoutManager) {
                // first initialisation
                AnalyticsLogger.createEvent("onboarding").putParam("status", "screen_viewed").send()

                // The adapter and the grid both use two spans. The grid's span size lookup comes
                // from the adapter.
                fragment.tracksAdapter.setSpanCount(2)

                fragment.binding.rcvAll.apply {
                    layoutManager = WrapContentGridLayoutManager(fragment.requireActivity(), 2)
                    (layoutManager as WrapContentGridLayoutManager).spanSizeLookup = fragment.tracksAdapter.spanSizeLookup
                }

                fragment.binding.cta.text = state.cta

                fragment.binding.cta.visibility = View.VISIBLE

                fragment.binding.title.text = state.title
                fragment.binding.tvSubtitle.text = state.subTitle
                fragment.binding.body.text = state.description

                // The title gets its text but stays hidden.
                fragment.binding.title.visibility = View.GONE
                fragment.binding.tvSubtitle.visibility = View.VISIBLE
                fragment.binding.body.visibility = View.VISIBLE
            }
            // Runs on every Loaded state, so the CTA's enabled state follows the current selection.
            if (state.selected) fragment.binding.cta.isEnabled = true
            else fragment.binding.cta.isEnabled = false
        } else if (state is TrackOnboardingState.Loading) {
            fragment.binding.loader.visibility = View.VISIBLE
        } else {
            fragment.binding.rcvAll.apply {
                layoutManager = WrapContentLinearLayoutManager(fragment.requireActivity())
            }
        }
    }
}
