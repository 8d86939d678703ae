/*
 * Stand-in for the BlurView library (eightbitlab.com.blurview), which is served only from JitPack,
 * not Maven Central. Only the members MessageFeedbackFragment calls are here: a FrameLayout that
 * draws a blurred, scaled-down snapshot of the views behind it (taken before each frame) under an
 * overlay colour. Both algorithms run the same small box blur on that snapshot.
 */
package eightbitlab.com.blurview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import kotlin.math.max

/** What a BlurView asks of its controller; destroy stops the snapshots. */
interface BlurController {
    fun destroy()
}

/** The controller a BlurView has before one is set: draws nothing extra. */
class NoOpController : BlurController {
    override fun destroy() {}
}

/** Blurs bitmap in place and returns it. */
interface BlurAlgorithm {
    fun blur(bitmap: Bitmap, radius: Float): Bitmap = boxBlur(bitmap, max(1, radius.toInt()))
}

/** The algorithm used from API 31 on. */
class RenderEffectBlur : BlurAlgorithm

/** The algorithm used below API 31. */
class RenderScriptBlur(@Suppress("UNUSED_PARAMETER") context: Context) : BlurAlgorithm

/** Two passes (rows, then columns) of a moving-average blur over the bitmap's pixels. */
private fun boxBlur(bitmap: Bitmap, radius: Int): Bitmap {
    val w = bitmap.width
    val h = bitmap.height
    val src = IntArray(w * h)
    bitmap.getPixels(src, 0, w, 0, 0, w, h)
    val tmp = IntArray(w * h)
    for (pass in 0..1) {
        val (from, to) = if (pass == 0) src to tmp else tmp to src
        val lines = if (pass == 0) h else w
        val len = if (pass == 0) w else h
        for (line in 0 until lines) {
            for (i in 0 until len) {
                var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
                for (k in max(0, i - radius)..minOf(len - 1, i + radius)) {
                    val p = if (pass == 0) from[line * w + k] else from[k * w + line]
                    a += p ushr 24; r += (p shr 16) and 0xff; g += (p shr 8) and 0xff; b += p and 0xff; n++
                }
                val out = ((a / n) shl 24) or ((r / n) shl 16) or ((g / n) shl 8) or (b / n)
                if (pass == 0) to[line * w + i] = out else to[i * w + line] = out
            }
        }
    }
    bitmap.setPixels(src, 0, w, 0, 0, w, h)
    return bitmap
}

/** A FrameLayout whose background is the blurred content behind it. */
class BlurView(context: Context) : FrameLayout(context) {
    var blurController: BlurController = NoOpController()
    var overlayColor: Int = 0

    init {
        setWillNotDraw(false)
    }

    override fun draw(canvas: Canvas) {
        val controller = blurController as? PreDrawBlurController
        // Left out of its own snapshot, children included.
        if (controller?.capturing == true) return
        controller?.drawBlur(canvas)
        super.draw(canvas)
    }

    override fun onDetachedFromWindow() {
        blurController.destroy()
        super.onDetachedFromWindow()
    }
}

/**
 * Before each frame, draws rootView (this view's part of it, at 1/8 size) into a bitmap and blurs
 * it; blurView draws that bitmap scaled back up, then overlayColor over it.
 */
class PreDrawBlurController(
    val blurView: BlurView,
    private val rootView: ViewGroup,
    var overlayColor: Int,
    private val algorithm: BlurAlgorithm,
) : BlurController {
    var blurRadius: Float = 16f
    private var snapshot: Bitmap? = null
    internal var capturing = false
        private set
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val listener = ViewTreeObserver.OnPreDrawListener { update(); true }

    init {
        rootView.viewTreeObserver.addOnPreDrawListener(listener)
    }

    private fun update() {
        val w = blurView.width
        val h = blurView.height
        if (w == 0 || h == 0) return
        val sw = max(1, w / SCALE)
        val sh = max(1, h / SCALE)
        val bitmap = snapshot?.takeIf { it.width == sw && it.height == sh }
            ?: Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(0)
        val rootLocation = IntArray(2)
        val viewLocation = IntArray(2)
        rootView.getLocationOnScreen(rootLocation)
        blurView.getLocationOnScreen(viewLocation)
        val canvas = Canvas(bitmap)
        canvas.scale(sw.toFloat() / w, sh.toFloat() / h)
        canvas.translate((rootLocation[0] - viewLocation[0]).toFloat(), (rootLocation[1] - viewLocation[1]).toFloat())
        // blurView is inside rootView: while capturing it draws no blur of its own.
        capturing = true
        try {
            rootView.draw(canvas)
        } finally {
            capturing = false
        }
        snapshot = algorithm.blur(bitmap, blurRadius / SCALE)
    }

    fun drawBlur(canvas: Canvas) {
        snapshot?.let {
            canvas.save()
            canvas.scale(blurView.width.toFloat() / it.width, blurView.height.toFloat() / it.height)
            canvas.drawBitmap(it, 0f, 0f, paint)
            canvas.restore()
        }
        canvas.drawColor(overlayColor)
    }

    override fun destroy() {
        rootView.viewTreeObserver.removeOnPreDrawListener(listener)
        snapshot = null
    }

    private companion object {
        const val SCALE = 8
    }
}
