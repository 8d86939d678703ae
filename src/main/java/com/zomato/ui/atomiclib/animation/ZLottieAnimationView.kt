package com.zomato.ui.atomiclib.animation

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import app.anim.LottieAnimatorListener
import app.anim.LottieResultListener as LoadFailureListener
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.LottieListener
import com.airbnb.lottie.LottieTask
import image.model.ImageData
import ui.animation.LottieResultListener

/**
 * A Lottie view that loads its animation from an ImageData url. A play asked for while the
 * composition is still loading is kept in playRequest and started once it is set
 * (ui.animation.LottieResultListener, mode 1); load failures go through app.anim.LottieResultListener
 * to the listener given to setFailureListener.
 */
open class ZLottieAnimationView @JvmOverloads constructor(
    context: Context,
    private val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr) {

    /** How a loaded animation starts: autoPlay false leaves it stopped until play(). */
    class AnimationConfig(val autoPlay: Boolean = true)

    var isCancelled = false
    var isStopped = false
    var isLoadingComposition = false
    var playRequest: Boolean? = null

    /** The caller's failure listener. */
    @JvmField
    var t: LottieListener<Throwable>? = null

    /** The composition task being loaded, cleared when it fails. */
    @JvmField
    var r: LottieTask<LottieComposition>? = null

    private var loadedListener: LottieListener<LottieComposition>? = null
    private var loadFailedListener: LottieListener<Throwable>? = null

    /** Width divided by height; -1 leaves the measured size as it is. */
    var aspectRatio: Float = -1f
        set(value) {
            field = value
            requestLayout()
        }

    override fun setFailureListener(listener: LottieListener<Throwable>?) {
        t = listener
    }

    fun setAnimatorListener(listener: Animator.AnimatorListener) {
        addAnimatorListener(LottieAnimatorListener(listener, this))
    }

    @Suppress("UNCHECKED_CAST")
    fun loadImage(data: ImageData?, animationConfig: AnimationConfig = AnimationConfig()) {
        val url = data?.url
        if (url.isNullOrBlank()) return
        repeatCount = when {
            data.shouldNotRepeat == true || data.repeat == false -> 0
            else -> data.repeatCount ?: LottieDrawable.INFINITE
        }
        playRequest = null
        isLoadingComposition = true
        r?.let { old ->
            loadedListener?.let { old.removeListener(it) }
            loadFailedListener?.let { old.removeFailureListener(it) }
        }
        val task = LottieCompositionFactory.fromUrl(context, url)
        r = task
        val onLoaded = LottieResultListener(this, attrs, 1) as LottieListener<LottieComposition>
        val onFailed = LoadFailureListener(this) as LottieListener<Throwable>
        loadedListener = onLoaded
        loadFailedListener = onFailed
        task.addListener(onLoaded)
        task.addFailureListener(onFailed)
        if (data.animate != false && animationConfig.autoPlay) play()
    }

    /** Plays now, or once the composition being loaded is set. */
    fun play() {
        isStopped = false
        if (isLoadingComposition) {
            playRequest = true
        } else {
            playRequest = null
            playAnimation()
        }
    }

    fun stop() {
        playRequest = null
        isStopped = true
        cancelAnimation()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (aspectRatio > 0f && measuredWidth > 0) {
            setMeasuredDimension(measuredWidth, (measuredWidth / aspectRatio).toInt())
        }
    }
}
