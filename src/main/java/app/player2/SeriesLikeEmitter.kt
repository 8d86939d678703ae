/*
 * Emits the series with true only when isLiked is true, otherwise false (null included), to the
 * fragment's liked-events flow.
 */
package app.player2

import com.elsator.android.data.model.Series

class SeriesLikeEmitter(
    val series: Series,
    val viewModel: PlayerFragment,
) {
    suspend fun emitLikeState() {
        series.let {
            if (it.isLiked == true)
                viewModel.seriesActionEvents.mutableLikedEvents.emit(Pair(it, true))
            else
                viewModel.seriesActionEvents.mutableLikedEvents.emit(Pair(it, false))
        }
    }
}
