/*
 * Holds the screen title and a state flow of shows, starting empty, for MeldeVelFragment.
 */
package meldevel

import androidx.lifecycle.ViewModel
import com.elsator.android.data.model.Show
import kotlinx.coroutines.flow.MutableStateFlow

class MeldeVelViewModel : ViewModel() {

    var title: String? = null

    private val mutableShows = MutableStateFlow(emptyList<Show>())
    val shows: MutableStateFlow<List<Show>> = mutableShows

}
