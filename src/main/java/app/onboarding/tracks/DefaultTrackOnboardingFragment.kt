/*
 * Shows the default onboarding tracks in a two-column grid and submits the chosen ones when the
 * call-to-action is tapped. Track taps go from the adapter to the view model, and its uiState flow
 * feeds every Loaded emission back into the texts and the adapter. A second flow carries one-off
 * events, either a toast or, for any other event, leaving the screen. Both collectors run on the
 * view lifecycle scope, and binding must be set in onCreateView before onViewCreated reads it.
 */
package app.onboarding.tracks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.container.BaseFragment
import app.ui3.GridSpacingDecoration
import app.viewbinding.OnboardingTrackBinding
import com.elsator.android.R
import com.elsator.android.onboarding.defaulttrack.ui.DefaultTracksAdapter
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class DefaultTrackOnboardingFragment : BaseFragment() {

    lateinit var binding: OnboardingTrackBinding

    private val tracksViewModel by viewModels<DefaultTrackViewModel>()
    val viewModel: DefaultTrackViewModel get() = tracksViewModel

    lateinit var tracksAdapter: DefaultTracksAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return OnboardingTrackBinding.inflate(inflater, container, false).apply { binding = this }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cta.setOnClickListener {
            // Submits only from a Loaded state, so a tap during loading, an error or no network
            // does nothing.
            tracksViewModel.submitContinue(
                tracksViewModel.uiState.value as? TrackOnboardingState.Loaded ?: return@setOnClickListener
            )
        }

        // The close button keeps its layout space but is hidden and disabled, so the user cannot
        // leave this screen by tapping it.
        binding.ivClose.isInvisible = true
        binding.ivClose.isEnabled = false
        binding.ivClose.setOnClickListener { dismiss() }

        tracksAdapter = DefaultTracksAdapter { track -> tracksViewModel.onTrackSelected(track) }
        binding.rcvAll.adapter = tracksAdapter.adapter
        binding.rcvAll.itemAnimator = null
        // A pool size of zero keeps no spare item views of this type, so each one is inflated
        // fresh.
        binding.rcvAll.recycledViewPool.setMaxRecycledViews(R.layout.view_track_model, 0)
        binding.rcvAll.addItemDecoration(
            GridSpacingDecoration(
                spanCount = 2,
                spacing = resources.getDimension(R.dimen._4sdp).toInt(),
                includeEdge = false
            )
        )


        tracksViewModel.errorMessage.filterNotNull().onEach {
            // Null values are filtered out above, ShowToast shows its message, and every other
            // event leaves the screen.
            if (it is OnboardingEvent.ShowToast) {
                Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
            } else {
                dismiss()
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        tracksViewModel.uiState.onEach {
            if (it is TrackOnboardingState.Loaded) {
                binding.title.text = it.title
                binding.tvSubtitle.text = it.subTitle

                binding.cta.text = it.cta
                binding.body.text = it.description

                tracksAdapter.setData(it)
            }
        }.launchIn(viewLifecycleOwner.lifecycleScope)

        // The view model outlives the view, so after the view is recreated the collector above
        // redraws a Loaded state without a second request.
        if (tracksViewModel.uiState.value !is TrackOnboardingState.Loaded) {
            viewLifecycleOwner.lifecycleScope.launch {
                tracksViewModel.loadDefaultTracks()
            }
        }
    }

    // Closing hands over to the main screen, as a finished onboarding does.
    private fun dismiss() {
        OnboardingEventLambda(this, OnboardingEvent.Dismiss).run()
    }

}
