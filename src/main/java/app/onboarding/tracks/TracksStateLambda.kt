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
        // The adapter receives every state, including Loading and the non-Loaded ones.
        fragment.tracksAdapter.setData(state)
        // e is hidden on every state and shown again only for Loading.
        fragment.binding.e.visibility = View.GONE
        if (state is TrackOnboardingState.Loaded) {
            // The grid manager marks first setup; other states install a linear manager, so a
            // later Loaded repeats this block and the screen_viewed event.
            if (fragment.binding.f.layoutManager !is WrapContentGridLayoutManager) {
                // first initialisation
                AnalyticsLogger.createEvent("onboarding").putParam("status", "screen_viewed").send()

                // Span count 2 must match the grid's 2 columns.
                fragment.tracksAdapter.setSpanCount(2)

                fragment.binding.f.apply {
                    layoutManager = WrapContentGridLayoutManager(fragment.requireActivity(), 2)
                    (layoutManager as WrapContentGridLayoutManager).spanSizeLookup = fragment.tracksAdapter.spanSizeLookup
                }

                fragment.binding.c.text = state.cta

                fragment.binding.c.visibility = View.VISIBLE

                fragment.binding.g.text = state.title
                fragment.binding.h.text = state.subTitle
                fragment.binding.b.text = state.description

                // g gets the title text but stays hidden.
                fragment.binding.g.visibility = View.GONE
                fragment.binding.h.visibility = View.VISIBLE
                fragment.binding.b.visibility = View.VISIBLE
            }
            // Runs on every Loaded state, so c's enabled state follows the current selection.
            if (state.selected) fragment.binding.c.isEnabled = true
            else fragment.binding.c.isEnabled = false
        } else if (state is TrackOnboardingState.Loading) {
            fragment.binding.e.visibility = View.VISIBLE
        } else {
            fragment.binding.f.apply {
                layoutManager = WrapContentLinearLayoutManager(fragment.requireActivity())
            }
        }
    }
}
