/*
 * Markwon passes each image node's AsyncDrawable to the loader, which starts one Glide request for
 * it. The loader keeps the request's target in targets until the image arrives, Glide clears it,
 * or Markwon cancels it, so cancel can stop the right request. The text view's drawable callbacks
 * are dropped before new text is set and set up again afterwards, so loaded images redraw the view
 * that shows them.
 */
package markdown

import android.graphics.drawable.Drawable
import android.text.Spanned
import android.widget.TextView
import app.resources.AppGlobals
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.image.AsyncDrawable
import io.noties.markwon.image.AsyncDrawableLoader
import io.noties.markwon.image.AsyncDrawableScheduler
import io.noties.markwon.image.ImageSpanFactory
import org.commonmark.node.Image

/**
 * Markwon plugin that shows markdown images (`![](url)`) in chat answers, loading each one with
 * Glide into its AsyncDrawable.
 */
class ImageDecoderFactory : AbstractMarkwonPlugin() {

    /**
     * Holds one entry for each drawable whose load is still pending; the entry is removed on
     * ready, on clear or on cancel.
     */
    private val targets = HashMap<AsyncDrawable, CustomTarget<Drawable>>()

    private val loader = object : AsyncDrawableLoader() {
        override fun load(drawable: AsyncDrawable) {
            val target = object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    targets.remove(drawable)
                    // A drawable whose span has already left the view gets no result.
                    if (drawable.isAttached) drawable.setResult(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                    targets.remove(drawable)
                }
            }
            // The target is stored before into() because a memory-cache hit can call
            // onResourceReady during into(); storing it afterwards would leave a stale entry
            // behind.
            targets[drawable] = target
            Glide.with(AppGlobals.getContext()).load(drawable.destination).into(target)
        }

        override fun cancel(drawable: AsyncDrawable) {
            // A drawable that has already finished loading has no entry, so cancelling it does
            // nothing.
            targets.remove(drawable)?.let { Glide.with(AppGlobals.getContext()).clear(it) }
        }

        // Null means the image's space stays empty until Glide delivers it.
        override fun placeholder(drawable: AsyncDrawable): Drawable? = null
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // ImageSpanFactory builds the span for each Image node, and that span's drawable is what
        // reaches the loader.
        builder.setFactory(Image::class.java, ImageSpanFactory())
    }

    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        builder.asyncDrawableLoader(loader)
    }

    override fun beforeSetText(textView: TextView, markdown: Spanned) {
        // Detaches the drawables of the previous text so they stop invalidating this view.
        AsyncDrawableScheduler.unschedule(textView)
    }

    override fun afterSetText(textView: TextView) {
        // Attaches the new text's drawables so each finished load redraws the view.
        AsyncDrawableScheduler.schedule(textView)
    }
}
