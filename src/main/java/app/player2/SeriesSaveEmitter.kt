/*
 * Suspend lambda that emits the series to the saved-events flow. It pairs the series with true
 * when action is "save" and with false for any other action.
 */
package app.player2

import com.elsator.android.data.model.Series
import kotlinx.coroutines.CoroutineScope

class SeriesSaveEmitter(
    private val action: String,
    private val fragment: PlayerFragment,
    private val series: Series,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val s = series
        val safeFlow = fragment.seriesActionEvents.mutableSavedEvents

        if (action == "save") {
            safeFlow.emit(Pair(s, true))
        } else {
            safeFlow.emit(Pair(s, false))
        }
    }
}
