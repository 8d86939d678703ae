/*
 * Concrete renderer adapter that adds lifecycle work on top of RendererAdapter. It keeps a
 * coroutine scope on the Default dispatcher tied to the attached RecyclerView, posts a
 * TaskRunnable to the main looper after every bind, and, when a view attaches, reports an
 * impression for each tracking item the first time it is seen and installs a touch listener. The
 * scope is recreated on each attach and cancelled on detach.
 */
package chatadapter

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.actions.ChatTouchListener
import app.config.ConfigMarker
import app.log.ScrLogger
import app.profile.TaskRunnable
import app.tracking.TapImpressionTracker
import app.tracking4.BaseTrackingData
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel

open class MainRendererAdapter(renderers: List<Any?>) : RendererAdapter<ConfigMarker>(renderers) {

    var scope: CoroutineScope? = null
    val handler: Handler = Handler(Looper.getMainLooper())
    val exceptionHandler = CoroutineErrorHandler(CoroutineExceptionHandler.Key)

    /**
     * Any earlier scope is cancelled before the new one is made, so re-attaching leaves only one
     * live scope; the error handler logs uncaught failures in it.
     */
    final override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        scope?.cancel()
        scope = CoroutineScope(Dispatchers.Default + exceptionHandler)
    }

    final override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // The task runs later on the main thread, after this bind returns, with the position as it
        // was at bind time.
        val task = TaskRunnable(this, position)
        handler.post(task)
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        scope?.cancel()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    final override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        // position >= 0 on its own already excludes NO_POSITION (-1) and Int.MIN_VALUE; the size
        // check then keeps items[position] in range.
        if (position != RecyclerView.NO_POSITION && position != Int.MIN_VALUE && position >= 0) {
            if (position < (items.size)) {
                val renderer = getRenderer(position)
                // The cast throws ClassCastException for any item that isn't a ConfigMarker.
                val item = items[position] as ConfigMarker
                (items[position] as? BaseTrackingData)?.let { trackProvider ->
                    with(trackProvider) {
                        // report the impression only once per item
                        if (!enabled) {
                            // enabled serves as the already-reported flag and is set before the
                            // logger check, so an item first seen while ScrLogger.logger is null
                            // is not reported later.
                            enabled = true
                            ScrLogger.logger?.let {
                                TapImpressionTracker.trackImpression(this, null)
                            }
                        }

                        // Falls back to the holder's own itemView when the renderer returns no
                        // decorated view.
                        val view: View? = renderer.decorateView(holder.itemView)
                            ?: holder.itemView

                        // Set again each time the view attaches, replacing any earlier touch
                        // listener on that view.
                        view?.setOnTouchListener(
                            ChatTouchListener(trackProvider, 5)
                        )
                    }
                }
            }
        }
    }

    final override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

}
