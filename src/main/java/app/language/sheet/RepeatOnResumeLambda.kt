/*
 * While the sheet is resumed, copies each non-null language state into the fragment and its
 * adapter, and dismisses the sheet on an empty home event; leaving RESUMED cancels both
 * collectors.
 */
package app.language.sheet

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.elsator.android.views.homeFragment.HomeEvent
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Binds ViewModel state and events to the views.
 */
internal suspend fun LanguageSheetFragment.repeatOnResume() = repeatOnLifecycle(Lifecycle.State.RESUMED) {

    launch {
        // collectLatest drops an unfinished update when a newer state arrives, and null states are
        // skipped.
        viewModel.languageDataFlow.filterNotNull().collectLatest { state ->
            languages = state.languages

            languageAdapter?.setData(state.languages)
        }
    }

    viewModel.events.onEach {
        when (val event: HomeEvent = it) {
            HomeEvent.Empty -> dismiss()
        }
    }.launchIn(this)
}
