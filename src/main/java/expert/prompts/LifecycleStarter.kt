/*
 * Binds the prompts view model's state to the fragment's views while the fragment is at least
 * started. repeatOnLifecycle restarts collection on each start and cancels it on stop.
 * collectLatest drops the handling of a state when a newer one arrives. A success state hides the
 * loader, shows the category title, chips and prompt lists, and feeds both adapters. A loading
 * state does the reverse, and error and no-network states leave the views as they are.
 */
package expert.prompts

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import app.chat4.ViewUtils

class LifecycleStarter(private val fragment: LearningJourneyChatFragment) {

    /**
     * Suspends until the fragment's lifecycle is destroyed, so call it from a coroutine tied to
     * the fragment.
     */
    suspend fun start() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            (fragment.viewModel.value as PromptsViewModel).state
                .collectLatest { state ->
                    when (state) {
                        is ExpertState.SuccessState -> {
                            ViewUtils.hide(fragment.binding.loaderPB, true)
                            ViewUtils.show(fragment.binding.categoryTitleTv)
                            ViewUtils.show(fragment.binding.categoryChipsRv)
                            ViewUtils.show(fragment.binding.promptsRv)
                            fragment.categoryChipsAdapter.setData(state.tabs)
                            fragment.promptsAdapter.setData(state.prompts)
                        }
                        is ExpertState.ErrorState -> {
                        }
                        // LoadingState is matched by equality rather than by a type check.
                        ExpertState.LoadingState -> {
                            ViewUtils.show(fragment.binding.loaderPB)
                            ViewUtils.hide(fragment.binding.categoryTitleTv, true)
                            ViewUtils.hide(fragment.binding.categoryChipsRv, true)
                            ViewUtils.hide(fragment.binding.promptsRv, true)
                        }
                        is ExpertState.NoNetworkState -> {
                        }
                    }
                }
        }
    }
}
