/*
 * Bundles five unrelated three-argument callbacks into one class, chosen by kind: writing a named
 * JSON field (0), reporting video playback progress (1), and three coroutine cancellation handlers
 * (2, 3, and any other kind). The adapter field holds the one captured object each branch needs,
 * and p1 to p3 are cast differently in each branch. Kind 3 returns a handler lambda; every other
 * branch returns Unit.
 */
package com.zomato.commons.network

import com.google.gson.TypeAdapter
import com.elsator.android.views.widgets.ElsatorVideoPlayer
import app.player2.PlayerFragment
import app.player2.VideoPlaybackListener
import com.google.gson.stream.JsonWriter
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.Semaphore
import kotlin.coroutines.CoroutineContext

/**
 * The behaviour is picked by kind, and adapter must match the type that branch casts to, otherwise
 * invoke throws ClassCastException.
 */
class SwitchFunction3 (
    val adapter : Any?,
    val kind: Int
): Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (this.kind) {
            0 -> {
                val jsonWriter = this.adapter as JsonWriter
                val name = p1 as String
                @Suppress("UNCHECKED_CAST")
                val jsonAdapter = p3 as TypeAdapter<Any?>
                // The name must come before the value, or JsonWriter throws IllegalStateException
                // inside an object.
                jsonWriter.name(name)
                jsonAdapter.write(jsonWriter, p2)
                Unit
            }
            1 -> {
                val holder = this.adapter as ElsatorVideoPlayer
                val currentTime = p1 as Long
                val duration = p2 as Long
                val bufferedDiff = p3 as Int
                // Milliseconds to whole seconds; for example 10999 ms gives 10, which fires both
                // the five-second and the ten-second callback.
                val seconds = currentTime / 1000L
                if (seconds > 0L && seconds.toInt() % 5 == 0) {
                    val triggerTime = seconds
                    (holder.listener as? ElsatorVideoPlayer.Listener)?.onFiveSecondsPlayed(currentTime)
                    if (seconds.toInt() % 10 == 0) (holder.listener as? ElsatorVideoPlayer.Listener)?.onTenSecondsPlayed(currentTime)
                    (holder.listener as? VideoPlaybackListener)?.let { listener ->
                        val root = listener.fragment
                        val isRefreshing = root.viewModel?.isRefreshing
                        // The playback-second notice is sent only while the fragment's viewModel
                        // reports isRefreshing as true; a null viewModel skips it.
                        if (isRefreshing != null && isRefreshing.value as Boolean) {
                            PlayerFragment.onPlaybackSecond(root, triggerTime)
                        }
                    }
                }
                Unit
            }
            2 -> {
                // The cancellation handler of a resumed continuation gets the cause only.
                @Suppress("UNCHECKED_CAST")
                (this.adapter as ((Throwable) -> Unit)?)?.invoke(p1 as Throwable)
                Unit
            }
            3 -> {
                // A cancelled select on the mutex releases the lock taken for its owner.
                val mutex = this.adapter as Mutex
                // Captured so the returned lambda unlocks with the same owner that took the lock.
                val owner = p2;
                { _: Throwable, _: Any?, _: CoroutineContext -> mutex.unlock(owner) }
            }
            else -> {
                // A cancelled acquire gives its permit back.
                (this.adapter as Semaphore).release()
                Unit
            }
        }
    }

}
