package app.player2

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** Hands on like changes made in the player (SeriesActions) to whoever collects [likeChanges]. */
object LikeUpdateEmitter {

    data class LikeUpdate(val type: LikedSourceCtaType, val source: String, val isLiked: Boolean)

    private val changes = MutableSharedFlow<LikeUpdate>(extraBufferCapacity = 16)
    val likeChanges: SharedFlow<LikeUpdate> = changes.asSharedFlow()

    suspend fun emitLikeChanged(type: LikedSourceCtaType, source: String, isLiked: Boolean) {
        changes.emit(LikeUpdate(type, source, isLiked))
    }
}
