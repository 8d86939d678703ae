/*
 * Carries app-wide saved and liked changes as (series, new flag) pairs. Both flows have no replay
 * or buffer, so a collector sees only events emitted after it subscribes, and emit waits for
 * subscribers to receive them.
 */
package app.mylibrary.viewmodel

import com.elsator.android.data.model.Series
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class SeriesActionEvents {
    val mutableSavedEvents = MutableSharedFlow<Pair<Series, Boolean>>()
    val savedEvents: SharedFlow<Pair<Series, Boolean>> = mutableSavedEvents.asSharedFlow()

    val mutableLikedEvents = MutableSharedFlow<Pair<Series, Boolean>>()
    val likedEvents: SharedFlow<Pair<Series, Boolean>> = mutableLikedEvents.asSharedFlow()

}
